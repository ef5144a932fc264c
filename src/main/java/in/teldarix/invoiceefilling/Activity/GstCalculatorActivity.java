/*
 * Shows a two-tab GST calculator (Product and Service) and keeps the locally stored HSN and SAC
 * code tables in step with the server. onCreate reads the last saved modification stamps from the
 * "All HSN SAC Data" preferences. It then starts an asynchronous Volley check through
 * getModifiedData and at once fills CommonConstants.HsnList and SacList from the local database.
 * When a stamp from the server differs from the saved one, getSacData or getHsnData downloads the
 * full table in the background, replaces the database rows and the static list, and reports
 * per-row progress. The new stamp is stored only after the rows are written, so a failed download
 * is repeated at the next check.
 */
package in.teldarix.invoiceefilling.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Adapter.ViewPagerAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.HsnSac;
import in.teldarix.invoiceefilling.Database.Database;
import in.teldarix.invoiceefilling.Fragment.Calculator.CalcProductFragment;
import in.teldarix.invoiceefilling.Fragment.Calculator.CalcServiceFragment;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.Helper.URL_Read;
import in.teldarix.invoiceefilling.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GstCalculatorActivity extends AppCompatActivity {

    /**
     * Used as the log tag, the analytics screen name and the event label.
     */
    private final String TAG = GstCalculatorActivity.class.getSimpleName();
    private Toolbar toolbar;
    private ImageView navbutton;
    private TextView actionbarTittle;
    private Helper helper;
    private TabLayout viewaddtab;
    private ViewPager viewaddtabviewpager;
    /**
     * Index of the tab selected at start: 0 is Product and 1 is Service, as added in
     * setupViewPager; stays 0 when the intent carries no extras.
     */
    private int position = 0;
    int k = 0, l = 0;
    /**
     * Non-cancelable spinner for the modification check; it is dismissed by the success handler,
     * the error handler and the offline branch.
     */
    private AlertDialog serverProgressDialog;
    /**
     * Stamps saved after the last completed download; they read as "" until one completes, so any
     * non-empty stamp from the server starts a download.
     */
    private String modifyHSNDateTime, modifySACDateTime;
    private Database db;
    /**
     * Preferences file shared by the check and both download tasks: record totals, server messages
     * and modification stamps.
     */
    private SharedPreferences sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_gst_calculator);
        helper = new Helper(this);

        // On API 21+ the status bar background is drawn in colorPrimaryDark; clearing the
        // translucent flag keeps that colour visible.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        // Set an Toolbar to replace the ActionBar.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        actionbarTittle = (TextView) findViewById(R.id.actionbarTitle);
        actionbarTittle.setText("GST Calculator");

        navbutton = (ImageView) findViewById(R.id.navbutton);
        navbutton.setImageResource(R.drawable.backicon);
        navbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        db = new Database(this);
        sharedPref = getSharedPreferences("All HSN SAC Data", Context.MODE_PRIVATE);

        // A caller can pass "position" to open a chosen tab, for example 1 for Service.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            position = extras.getInt("position");
            Helper.log(TAG, String.valueOf(position));
        }

        db = new Database(this);
        sharedPref = getSharedPreferences("All HSN SAC Data", Context.MODE_PRIVATE);
        //Previously Saved Values
        modifyHSNDateTime = sharedPref.getString("hsn modified date time", "");
        modifySACDateTime = sharedPref.getString("sac modified date time", "");
        // The request is asynchronous, so the static lists below are filled from the database
        // before any response arrives.
        getModifiedData(CommonConstants.CHECKMODIFIEDDATA);
        CommonConstants.HsnList = db.getAllHsn();
        CommonConstants.SacList = db.getAllSac();

        viewaddtabviewpager = (ViewPager) findViewById(R.id.viewpager);
        viewaddtab = (TabLayout) findViewById(R.id.tablayout);
        // The adapter must be set before setupWithViewPager, which builds the tabs from the
        // adapter's page titles.
        setupViewPager(viewaddtabviewpager);
        viewaddtab.setupWithViewPager(viewaddtabviewpager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a screen view on every resume, not only on first creation.
        AppController.getInstance().trackScreenView(TAG);
    }

    /**
     * Shows the spinner and, if online, sends a GET whose JSON carries hsnCount, an hsnDate array,
     * sacCount and a sacDate array. For each array only the last element's lastModifiedDate and
     * message are kept. An empty array leaves both as "", which counts as unchanged only if the
     * saved stamp is also "".
     */
    private void getModifiedData(String url) {
        AppController.getInstance().trackEvent("Check HSN/SAC Data API", getResources().getString(R.string.API),TAG);
        Helper.log(TAG, url);

        serverProgressDialog = new SpotsDialog(GstCalculatorActivity.this, R.style.Custom);
        serverProgressDialog.setCancelable(false);
        serverProgressDialog.show();
        // When offline no request is sent; the spinner closes and the lists keep the database
        // contents loaded in onCreate.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest strRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                JSONObject jsonResponse = new JSONObject(response);
                                String totalHsnRecord = jsonResponse.getString("hsnCount");
                                JSONArray hsnArr = jsonResponse.getJSONArray("hsnDate");

                                String hsnLastModifiedDateTime = "", hsnUpdateDateMsg = "";
                                // With two entries, the second one's date and message overwrite
                                // the first's.
                                for (int j = 0; j < hsnArr.length(); j++) {
                                    JSONObject jsonObject = hsnArr.getJSONObject(j);
                                    hsnLastModifiedDateTime = jsonObject.getString("lastModifiedDate");
                                    hsnUpdateDateMsg = jsonObject.getString("message");

                                }

                                String totalSacRecord = jsonResponse.getString("sacCount");
                                JSONArray sacArr = jsonResponse.getJSONArray("sacDate");

                                String sacLastModifiedDateTime = "", sacUpdateDateMsg = "";
                                for (int j = 0; j < sacArr.length(); j++) {
                                    JSONObject jsonObject = sacArr.getJSONObject(j);
                                    sacLastModifiedDateTime = jsonObject.getString("lastModifiedDate");
                                    sacUpdateDateMsg = jsonObject.getString("message");

                                }

                                Helper.log(TAG, hsnLastModifiedDateTime);
                                Helper.log(TAG, hsnUpdateDateMsg);

                                Helper.log(TAG, sacLastModifiedDateTime);
                                Helper.log(TAG, sacUpdateDateMsg);
                                // The server counts stored here become the progress-bar maximums
                                // in the tasks' onPreExecute. After a download they are
                                // overwritten with the number of rows actually inserted.
                                SharedPreferences.Editor editor = sharedPref.edit();

                                editor.putString("total hsn records", totalHsnRecord);
                                editor.putString("hsn update date msg", hsnUpdateDateMsg);

                                editor.putString("total sac records", totalSacRecord);
                                editor.putString("sac update date msg", sacUpdateDateMsg);

                                editor.apply();
                                editor.commit();

                                //GetSacData
                                if (!modifySACDateTime.equalsIgnoreCase(sacLastModifiedDateTime)) {
                                    new getSacData().execute(CommonConstants.GETALLSACDATA, sacLastModifiedDateTime);
                                } else {
                                    CommonConstants.SacList = db.getAllSac();
                                }

                                //GetHsnData
                                if (!modifyHSNDateTime.equalsIgnoreCase(hsnLastModifiedDateTime)) {
                                    // Each task's onPreExecute runs as soon as execute() is
                                    // called, so both progress dialogs can appear together when
                                    // both tables changed.
                                    new getHsnData().execute(CommonConstants.GETALLHSNDATA, hsnLastModifiedDateTime);
                                } else {
                                    CommonConstants.HsnList = db.getAllHsn();
                                }

                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(GstCalculatorActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "JSON Exception: " + e);
                                e.printStackTrace();
                            } finally {
                                // Closes the spinner whether parsing succeeded or failed.
                                if (serverProgressDialog.isShowing())
                                    serverProgressDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or server error only the spinner is closed and the error is
                    // logged; nothing is retried until the next check.
                    try {
                        if (serverProgressDialog.isShowing())
                            serverProgressDialog.dismiss();
                        Helper.log(TAG, "Error Server: " + error.getMessage());
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(GstCalculatorActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            AppController.getInstance().addToRequestQueue(strRequest);
        } else {
            if (serverProgressDialog.isShowing())
                serverProgressDialog.dismiss();
        }
    }

    /**
     * Pages are added in tab order, so index 0 is Product and index 1 is Service; position picks
     * one of these.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new CalcProductFragment(), "Product");
        adapter.addFragment(new CalcServiceFragment(), "Service");
        viewPager.setAdapter(adapter);
        viewaddtabviewpager.setCurrentItem(position);
    }

    /**
     * Downloads all SAC codes, replaces the locally stored ones and shows the progress.
     */
    class getSacData extends AsyncTask<String, String, String> {
        /**
         * Created in onPreExecute, so it exists before doInBackground's finally block and
         * onPostExecute use it.
         */
        private ProgressDialog mProgress;
        /**
         * urls[0] is the endpoint and urls[1] is the server stamp to save on success. If the
         * connection or read throws, the task returns "noInternet". A body that equals
         * "noInternet" is returned without parsing.
         */
        protected String doInBackground(String... urls) {
            Helper.log("url", "" + urls[0]);
            URL url;
            String response = "";
            try {
                url = new URL(urls[0]);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                // 80000 ms is 80 seconds, and it applies only to opening the connection.
                conn.setConnectTimeout(80000);
                conn.setRequestProperty("empID", AppController.getInstance().getUserId_2());
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                conn.setRequestProperty("sessionKey", Helper.encodeTobase64(AppController.getInstance().getSessionKey()));
                conn.setRequestProperty("XSRF-TOKEN", AppController.getInstance().getCsrfToken());
                // The request sends the user id, the encoded session key and the XSRF token as
                // headers.
                response = URL_Read.ReadFromURL(conn.getInputStream());

                Helper.log(TAG, "Response: " + response);
                if (!response.equalsIgnoreCase("noInternet")) {
                    //Getting SAC
                    try {
                        JSONObject jPayloadObject = new JSONObject(response);
                        JSONArray jSacArray = jPayloadObject.getJSONArray("sacDetail");
                        int sacSize = jSacArray.length();
                        int totalSac = 0;
                        // Every row is parsed into memory first. A malformed entry therefore
                        // throws before deleteAllSac runs and leaves the stored table as it was.
                        ArrayList<HsnSac> sacRows = new ArrayList<>();
                        for (int j = 0; j < sacSize; j++) {
                            JSONObject jSacObject = jSacArray.getJSONObject(j);
                            String sacId = jSacObject.getString("serviceID");
                            String SectionNo = jSacObject.getString("sectionNo");
                            String SectionName = jSacObject.getString("sectionName");
                            String headingNo = jSacObject.getString("headingNo");
                            String HeadingName = jSacObject.getString("headingName");
                            String GroupNo = jSacObject.getString("groupNo");
                            String GroupName = jSacObject.getString("groupName");
                            String ServiceCode = jSacObject.getString("serviceCode");
                            String Description = jSacObject.getString("description");
                            String GstRate = jSacObject.getString("gstRate");
                            String ITC = jSacObject.getString("itc");
                            HsnSac hsnSac = new HsnSac(sacId, SectionNo, SectionName, headingNo, HeadingName, ServiceCode, GroupNo, GroupName, Description, GstRate, ITC);
                            sacRows.add(hsnSac);
                        }
                        // Old rows are removed and the static list is replaced by a new one, which
                        // fills as each row is stored.
                        db.deleteAllSac();
                        CommonConstants.SacList = new ArrayList<>();
                        for (HsnSac hsnSac : sacRows) {
                            db.createSac(hsnSac);
                            totalSac++;
                            CommonConstants.SacList.add(hsnSac);
                            // Reports each inserted row: for 1200 rows the bar moves 1, 2, … 1200.
                            publishProgress(String.valueOf(totalSac));
                        }
                        Helper.log("LandingPage", "SAC API: " + totalSac);

                        SharedPreferences.Editor editor = sharedPref.edit();

                        // The actual insert count replaces the server count, so the next
                        // download's bar maximum matches what was stored.
                        editor.putString("total sac records", String.valueOf(totalSac));
                        // Saved last: if anything above throws, the old stamp remains and the next
                        // check downloads again.
                        editor.putString("sac modified date time", urls[1]);

                        editor.apply();
                        editor.commit();
                    } catch (Exception e) {
                        AppController.getInstance().trackException(e);
                        e.printStackTrace();
                    } finally {
                        // Closes the dialog once parsing and storing end, whether they succeeded
                        // or not.
                        if (mProgress.isShowing())
                            mProgress.dismiss();
                    }
                }
            } catch (Exception e) {
                AppController.getInstance().trackException(e);
                e.printStackTrace();
                // Connection or read failures end here; onPostExecute only logs the result and
                // closes the dialog.
                return "noInternet";
            }
            return response;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Helper.log("data", result);
            if (mProgress.isShowing())
                mProgress.dismiss();
        }

        protected void onProgressUpdate(String... progress) {
            // Progress arrives as strings and is parsed back to an int for the bar.
            mProgress.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPreExecute() {
            AppController.getInstance().trackEvent("Get SAC data API", getResources().getString(R.string.API),TAG);
            sharedPref.getString("sac update date msg", "");
            // The maximum comes from "total sac records", which holds the server's sacCount, or
            // the inserted count after a download. The default is "0" and the value must be
            // numeric for parseInt. For example, "1200" gives a bar from 0 to 1200.
            String total = sharedPref.getString("total sac records", "0");
            int maxTotal = Integer.parseInt(total);

            mProgress = new ProgressDialog(GstCalculatorActivity.this);
            mProgress.setIndeterminate(false);
            mProgress.setCancelable(false);
            mProgress.setProgress(0);
            mProgress.setMax(maxTotal);
            mProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgress.setMessage("Loading SAC Codes and rates declared by Govt.");
            mProgress.show();
        }
    }

    /**
     * Downloads all HSN codes, replaces the locally stored ones and shows the progress.
     */
    class getHsnData extends AsyncTask<String, String, String> {

        /**
         * Created in onPreExecute before doInBackground or onPostExecute touch it.
         */
        private ProgressDialog hsnProgress;

        /**
         * Same flow as the SAC task, but it reads "hsnDetail" and the cess fields and uses a
         * longer connect timeout. urls[1] is the HSN stamp saved on success.
         */
        protected String doInBackground(String... urls) {
            Helper.log("url", "" + urls[0]);
            URL url;
            String response = "";
            try {
                url = new URL(urls[0]);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                // 100000 ms is 100 seconds, and it applies only to opening the connection.
                conn.setConnectTimeout(100000);
                conn.setRequestProperty("empID", AppController.getInstance().getUserId_2());
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                conn.setRequestProperty("sessionKey", Helper.encodeTobase64(AppController.getInstance().getSessionKey()));
                conn.setRequestProperty("XSRF-TOKEN", AppController.getInstance().getCsrfToken());
                response = URL_Read.ReadFromURL(conn.getInputStream());

                if (!response.equalsIgnoreCase("noInternet")) {
                    //Getting HSN
                    try {
                        JSONObject jPayloadObject = new JSONObject(response);
                        JSONArray jHsnArray = jPayloadObject.getJSONArray("hsnDetail");
                        int hsnSize = jHsnArray.length();
                        int totalHsn = 0;
                        // Rows are parsed fully before deleteAllHsn, so a bad entry leaves the
                        // stored HSN table intact.
                        ArrayList<HsnSac> hsnRows = new ArrayList<>();
                        for (int j = 0; j < hsnSize; j++) {
                            JSONObject jHsnObject = jHsnArray.getJSONObject(j);
                            String hsnId = jHsnObject.getString("hsnID");
                            String hsnCode = jHsnObject.getString("hsnCode");
                            String description = jHsnObject.getString("description");
                            String gstRate = jHsnObject.getString("gstRate");
                            String cessRate = jHsnObject.getString("cessRate");
                            String cessAdditionalAmt = jHsnObject.getString("cessAditionalAmt");


                            String chapterNo = jHsnObject.getString("chapterNo");
                            String chapter = jHsnObject.getString("chapter");

                            HsnSac hsnSac = new HsnSac(hsnId, hsnCode, description, gstRate, cessRate, cessAdditionalAmt, chapterNo, chapter);
                            hsnRows.add(hsnSac);
                        }
                        db.deleteAllHsn();
                        // The HSN list is rebuilt from scratch, so callers reading HsnList during
                        // the download see only the entries stored so far.
                        CommonConstants.HsnList = new ArrayList<>();
                        for (HsnSac hsnSac : hsnRows) {
                            db.createHsn(hsnSac);
                            totalHsn++;
                            CommonConstants.HsnList.add(hsnSac);
                            // One progress update per inserted row, counted from 1 up to the row
                            // total.
                            publishProgress(String.valueOf(totalHsn));
                        }
                        Helper.log("LandingPage", "HSN API: " + totalHsn);

                        SharedPreferences.Editor editor = sharedPref.edit();

                        // The stored total becomes the actual inserted count, which is the maximum
                        // used by the next download's bar.
                        editor.putString("total hsn records", String.valueOf(totalHsn));
                        // The stamp is saved only after every row is stored; a failure earlier
                        // leaves the old stamp, so the next check repeats the download.
                        editor.putString("hsn modified date time", urls[1]);

                        editor.apply();
                        editor.commit();
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(GstCalculatorActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        e.printStackTrace();
                    } finally {
                        if (hsnProgress.isShowing())
                            hsnProgress.dismiss();
                    }
                }
            } catch (Exception e) {
                Helper.sendCrashReportDetails(GstCalculatorActivity.this, e.getMessage(), e.getStackTrace());
                AppController.getInstance().trackException(e);
                e.printStackTrace();
                // Returned when the connection or read fails; onPostExecute then only logs and
                // closes the dialog.
                return "noInternet";
            }
            return response;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Helper.log("data", result);
            if (hsnProgress.isShowing())
                hsnProgress.dismiss();
        }

        protected void onProgressUpdate(String... progress) {
            // Parses the row count string back to an int for the horizontal bar.
            hsnProgress.setProgress(Integer.parseInt(progress[0]));
        }


        @Override
        protected void onPreExecute() {
            AppController.getInstance().trackEvent("Get HSN Data API", getResources().getString(R.string.API),TAG);
            sharedPref.getString("hsn update date msg", "");
            // The maximum comes from "total hsn records", which is set by the check's hsnCount or
            // by the last download's count; it defaults to "0".
            String total = sharedPref.getString("total hsn records", "0");
            int maxTotal = Integer.parseInt(total);
            hsnProgress = new ProgressDialog(GstCalculatorActivity.this);
            hsnProgress.setIndeterminate(false);
            hsnProgress.setProgress(0);
            hsnProgress.setMax(maxTotal);
            hsnProgress.setCancelable(false);
            hsnProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            hsnProgress.setMessage("Loading HSN Codes and rates declared by Govt.");
            hsnProgress.show();
        }
    }

}
