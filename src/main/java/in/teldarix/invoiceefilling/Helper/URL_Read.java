package in.teldarix.invoiceefilling.Helper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads a whole HTTP response body into a String.
 */
public class URL_Read {

    /**
     * Reads the stream to its end as UTF-8, joining the lines with "\n", and closes it. A read
     * failure is thrown to the caller, which reports it as "noInternet".
     */
    public static String ReadFromURL(InputStream inputStream) throws IOException {
        StringBuilder response = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                if (response.length() > 0) {
                    response.append("\n");
                }
                response.append(line);
            }
        } finally {
            reader.close();
        }
        return response.toString();
    }
}
