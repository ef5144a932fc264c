/*
 * Parses a Volley response body as a JSON object and adds each response header to it under
 * "headers", with every header name rewritten by canonical. A charset or JSON failure becomes a
 * ParseError instead of a result.
 */
package in.teldarix.invoiceefilling.Helper;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON request whose response also carries the HTTP response headers, under "headers". Header
 * names are case-insensitive on the wire, so they are given in their usual form ("Set-Cookie").
 */
public class MetaRequest extends JsonObjectRequest {

    public MetaRequest(int method, String url, JSONObject jsonRequest,
                       Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header and falls back to utf-8 when none is
            // named. A charset Java does not support throws UnsupportedEncodingException.
            String json = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            // The body must be a JSON object; an empty body or a top-level array throws
            // JSONException.
            JSONObject jsonResponse = new JSONObject(json);
            JSONObject headers = new JSONObject();
            for (Map.Entry<String, String> header : response.headers.entrySet())
                headers.put(canonical(header.getKey()), header.getValue());
            jsonResponse.put("headers", headers);
            return Response.success(jsonResponse, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    private static String canonical(String name) {
        StringBuilder out = new StringBuilder(name.length());
        boolean start = true;
        for (char c : name.toCharArray()) {
            out.append(start ? Character.toUpperCase(c) : Character.toLowerCase(c));
            // Upper-cases the first character and each one right after a hyphen, and lower-cases
            // the rest: "content-TYPE" becomes "Content-Type", and an empty name stays empty.
            start = c == '-';
        }
        return out.toString();
    }
}
