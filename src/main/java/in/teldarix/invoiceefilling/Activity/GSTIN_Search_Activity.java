/*
 * Lets the user type a GSTIN, checks it while typing and, on a button press, fetches that
 * taxpayer's details from the server to show them in a details panel, or shows a message view
 * instead. The text watcher checks the first two characters against the state code list and the
 * full 15-character value with GSTINValidator, storing the result in the shared `valid` flag. The
 * button handler reads that flag before calling GSTIN_Search. GSTIN_Search shows a progress
 * dialog, queues a Volley GET and leaves the dialog to be dismissed by whichever path ends the
 * request: parsed response, error response or no connection.
 */
package in.teldarix.invoiceefilling.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.GSTINValidator;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GSTIN_Search_Activity extends AppCompatActivity {
   /**
    * Used as the log tag and as the screen and event name sent to AppController analytics.
    */
   private final String TAG = GSTIN_Search_Activity.class.getSimpleName();
   private TextView actionbarTitle;
   private ImageView navbutton;
   private EditText Search_gstin;
   private Button Get_Details;
   private TextView GSTIN_Details;
   private TextView NameOFBusinee;
   private TextView TaxPayerType;
   private TextView ConstituionOFBusiness;
   private TextView Status;
   private TextView State;
   private TextView DateofRegistration;
   private ScrollView GSTetailsData;
   private TextView NodataAvailable;
   private Helper help;
   private AlertDialog getSalesInvoiceProgressDialog;
   /**
    * Written only by the text watcher and read only by the Get_Details click handler, so a request
    * is sent only for text that last passed the full GSTIN check.
    */
   private boolean valid = false;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Helper.noscreenshot(this);
      setContentView(R.layout.gstin_search);
      Window window = getWindow();
      // setStatusBarColor below takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
      // the translucent status flag cleared, so both flags are adjusted before the colour is
      // applied.
      if (Build.VERSION.SDK_INT >= 19) {
         window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      }
      if (Build.VERSION.SDK_INT >= 21) {
         window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
         window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
      }
      actionbarTitle = findViewById(R.id.actionbarTitle);
      actionbarTitle.setText("GSTIN Taxpayer");
      navbutton = findViewById(R.id.navbutton);
      navbutton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            onBackPressed();
         }
      });
      help = new Helper(this);
      Search_gstin = findViewById(R.id.Search_gstin);
      Get_Details = findViewById(R.id.Get_Details);
      GSTIN_Details = findViewById(R.id.GSTIN_Details);
      NameOFBusinee = findViewById(R.id.NameOFBusinee);
      TaxPayerType = findViewById(R.id.TaxPayerType);
      ConstituionOFBusiness = findViewById(R.id.ConstituionOFBusiness);
      Status = findViewById(R.id.Status);
      State = findViewById(R.id.State);
      DateofRegistration = findViewById(R.id.DateofRegistration);
      GSTetailsData = findViewById(R.id.GSTetailsData);
      NodataAvailable = findViewById(R.id.NodataAvailable);

      // AllCaps upper-cases typed letters and LengthFilter stops input at 15 characters, so the
      // watcher never sees more than 15 characters and the length == 15 branch is the full-length
      // case.
      Search_gstin.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(15)});

      Search_gstin.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

         }

         @Override
         public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

         }

         @Override
         public void afterTextChanged(Editable editable) {
            String x = String.valueOf(editable);
            // Once two characters are present, the prefix is compared case-insensitively with each
            // entry of CommonConstants.statecodes. A single character is not checked, and a prefix
            // found in the list sets no error here.
            if (x.length() >= 2) {
               boolean istrue = false;
               for (String code : CommonConstants.statecodes) {
                  if (code.equalsIgnoreCase(x.substring(0, 2))) {
                     istrue = true;
                     break;
                  }
               }
               if (!istrue)
                  Search_gstin.setError("Invalid state code.");
            }
            // valid is true only when the text is exactly 15 characters long and passes the
            // GSTIN check. Any other text leaves it false.
            valid = false;
            // Only a full 15-character value is run through GSTINValidator. For example, 14
            // characters leave valid false with no GSTIN error, and the click handler then sends
            // nothing.
            if (x.length() == 15) {
               if (GSTINValidator.validfGSTIN(x)) {
                  valid = true;
                  Search_gstin.setError(null);
               } else {
                  valid = false;
                  Search_gstin.setError("Invalid GSTIN Number");
               }
            }
         }
      });

      Get_Details.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Trimmed text that is empty shows an error. Other text records the button event, and
            // a request is sent only if the watcher last marked it valid; for text that is not
            // valid, the click only records the event.
            String gstin = Search_gstin.getText().toString().trim();
            if (gstin.equalsIgnoreCase("")) {
               Search_gstin.setError("Please enter GSTIN");
            } else {
               AppController.getInstance().trackEvent("Get GSTIN Details Button", getResources().getString(R.string.BUTTON), TAG);
               if (valid) {
                  GSTIN_Search(gstin);
                  InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                  if (imm != null) {
                     // The keyboard is hidden using the window token of the view that currently
                     // has focus, after the request has been queued.
                     imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                  }
               }
            }
         }
      });
   }

   /**
    * The value is added as the gstin query parameter on CommonConstants.GETGSTINUSER via
    * Uri.Builder, which percent-encodes it. The request runs only if HomeScreen.homeConnDetector
    * reports a connection.
    */
   private void GSTIN_Search(String cin) {
      AppController.getInstance().trackEvent("GSTIN Search API", getResources().getString(R.string.API), TAG);
      Uri uri = Uri.parse(CommonConstants.GETGSTINUSER).buildUpon().appendQueryParameter("gstin", cin).build();
      String Api_URL = uri.toString();
      Helper.log(TAG, Api_URL);
      // A new non-cancelable dialog is created on every search and kept in the field so the
      // asynchronous listeners can dismiss it.
      getSalesInvoiceProgressDialog = new SpotsDialog(GSTIN_Search_Activity.this, R.style.Custom);
      getSalesInvoiceProgressDialog.setCancelable(false);
      getSalesInvoiceProgressDialog.show();
      if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
         final StringRequest jsonArrayRequest = new StringRequest(Request.Method.GET, Api_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
               Helper.log(TAG, response);
               try {
                  JSONObject mainObj = new JSONObject(response);
                  // gstinDetail is either the string "invalid" or an array of taxpayer objects.
                  // org.json's getString coerces an array to its JSON text, which does not equal
                  // "invalid", so arrays reach the else branch.
                  if (mainObj.getString("gstinDetail").equalsIgnoreCase("invalid")) {
                     NodataAvailable.setText(mainObj.getString("gstinDetail"));
                     GSTetailsData.setVisibility(View.GONE);
                     NodataAvailable.setVisibility(View.VISIBLE);
                  } else {
                     JSONArray mainArr = mainObj.getJSONArray("gstinDetail");
                     // Each array entry writes into the same views, so with several entries the
                     // last one is what remains on screen. getString throws if any listed key is
                     // missing, which skips to the catch.
                     for (int i = 0; i < mainArr.length(); i++) {
                        JSONObject object = mainArr.getJSONObject(i);
                        String gstin = object.getString("gstin");
                        String legalNameOfBusiness = object.getString("legalNameOfBusiness");
                        String state = object.getString("state");
                        String center = object.getString("center");
                        String dateOfRegistration = object.getString("dateOfRegistration");
                        String constitutionOfBusiness = object.getString("constitutionOfBusiness");
                        String taxpayerType = object.getString("taxpayerType");
                        String natureOfBusinessActivity = object.getString("natureOfBusinessActivity");
                        String gstnStatus = object.getString("gstnStatus");
                        String dateOfCancellation = object.getString("dateOfCancellation");
                        GSTIN_Details.setText(gstin);
                        NameOFBusinee.setText(legalNameOfBusiness);
                        TaxPayerType.setText(taxpayerType);
                        ConstituionOFBusiness.setText(constitutionOfBusiness);
                        Status.setText(gstnStatus);
                        // The state label is looked up from the first two characters of the
                        // returned gstin through Helper.getStateName.
                        State.setText(Helper.getStateName(gstin.substring(0, 2)));
                        DateofRegistration.setText(dateOfRegistration);
                        GSTetailsData.setVisibility(View.VISIBLE);
                        NodataAvailable.setVisibility(View.GONE);
                     }
                  }
               } catch (Exception ex) {
                  Helper.sendCrashReportDetails(GSTIN_Search_Activity.this, ex.getMessage(), ex.getStackTrace());
                  AppController.getInstance().trackException(ex);
                  Helper.log(TAG, "Error " + CommonConstants.GETGSTINUSER + " :" + ex);
                  ex.printStackTrace();
               } finally {
                  if (getSalesInvoiceProgressDialog.isShowing()) {
                     getSalesInvoiceProgressDialog.dismiss();
                  }
               }
            }
         }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
               try {
                  // Any Volley error dismisses the dialog and swaps the details panel for the
                  // message view, then picks the message text by error subclass. An error type not
                  // listed below leaves the previous message text in place.
                  if (getSalesInvoiceProgressDialog.isShowing())
                     getSalesInvoiceProgressDialog.dismiss();
                  GSTetailsData.setVisibility(View.GONE);
                  NodataAvailable.setVisibility(View.VISIBLE);
                  if (error instanceof NetworkError) {
                     // Error indicating that there was a Network Connectivity problem. Possibly because the network is down, or there is no internet connectivity.
                     NodataAvailable.setText(getResources().getString(R.string.networkError));
                  } else if (error instanceof ServerError) {
                     // Indicates that the server responded with a error response
                     NodataAvailable.setText(getResources().getString(R.string.serverError));
                     // A server error additionally shows a popup built from the HTTP status code
                     // of the response.
                     Helper.errorCodePopup(GSTIN_Search_Activity.this, error.networkResponse.statusCode);
                  } else if (error instanceof AuthFailureError) {
                     //Error indicating that there was an Authentication Failure while performing the request
                     NodataAvailable.setText(getResources().getString(R.string.authFailureError));
                  } else if (error instanceof ParseError) {
                     // Indicates that the server response could not be parsed
                     NodataAvailable.setText(getResources().getString(R.string.networkError));
                  } else if (error instanceof TimeoutError) {
                     //Indicates that the connection or the socket timed out
                     NodataAvailable.setText(getResources().getString(R.string.timeoutError));
                  }
                  Helper.log(TAG, "Error: " + error);
               } catch (Exception ex) {
                  Helper.sendCrashReportDetails(GSTIN_Search_Activity.this, ex.getMessage(), ex.getStackTrace());
                  AppController.getInstance().trackException(ex);
                  Helper.log(TAG, ex.getMessage());
               }
            }
         }) {
            @Override
            public Map<String, String> getHeaders() {
               Helper.log(TAG, "Header Added");
               return AppController.addHeaders();
            }
         };
         // The request runs asynchronously on the shared queue; Volley delivers onResponse or
         // onErrorResponse on the main thread, which lets both listeners touch views directly.
         AppController.getInstance().addToRequestQueue(jsonArrayRequest);
      } else {
         // Without a connection no request is made; the dialog is dismissed and the no-internet
         // text is set on the message view.
         if (getSalesInvoiceProgressDialog.isShowing())
            getSalesInvoiceProgressDialog.dismiss();
         NodataAvailable.setText(getResources().getString(R.string.noInternet));
      }
   }

   @Override
   protected void onResume() {
      super.onResume();
      // A screen view is recorded on every resume, not only on first creation.
      AppController.getInstance().trackScreenView(TAG);
   }
}
