/*
 * Shows the home screen, wires its bottom menu bar, and on each resume refreshes the shared
 * financial-period list and, while updateAvailable is true, asks the server for the current app
 * version. When the server's version code differs from the installed one, updateApp opens a dialog
 * whose update button depends on the server address in SplashActivity.IPADDRESS: it opens a store
 * page, downloads an APK, or only dismisses. DownloadNewVersion downloads on a background thread
 * into a TaxEfiling folder on external storage, compares the archive's signatures with the
 * installed package's, and hands the file to the installer. deleteAPK empties that folder after a
 * failed download or when no update is needed. When the activity's own intent carries EXIT set to
 * true, onCreate clears the shared CommonConstants state and ends the process.
 */
package in.teldarix.invoiceefilling.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.FinancialYear;
import in.teldarix.invoiceefilling.Constants.Grid;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.ConnectionDetector;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeScreen1Activity extends AppCompatActivity {

    /**
     * Used as the log tag and as the screen and event label in the tracking calls.
     */
    private final String TAG = HomeScreen1Activity.class.getSimpleName();
    /**
     * Starts true so the first onResume requests the version. It is set false once a version
     * response parses past the version fields, so later resumes skip the check. A failed request,
     * or a response missing those fields, leaves it true, and the next resume asks again.
     */
    private boolean updateAvailable = true;
    /**
     * Private preferences file named after the package, opened in onCreate.
     */
    private SharedPreferences gcmPref;
    /**
     * Progress dialog shared by the download task's callbacks: created in onPreExecute, updated in
     * updateProgress, dismissed in showDownloadResult.
     */
    private ProgressDialog bar;
    /**
     * compulsaryUpdate holds the server's updateFlag; "Y" removes the decline button from the
     * update dialog. AppURL and AppName are set only by the demo-server update button, and AppName
     * is appended to the folder path in OpenNewVersion.
     */
    private String compulsaryUpdate = "N", AppURL = "", AppName = "";
    private Activity activity;
    /**
     * Static and assigned in onCreate. Both request methods call it and run only from onResume,
     * which follows onCreate, so it is set before first use.
     */
    private static ConnectionDetector homeConnDetector;
    /**
     * The nine Grid tiles built in onCreate, in display order.
     */
    private ArrayList<Grid> categoriesList;

    /**
     * Bound by ButterKnife.bind in onCreate, so each id must exist in activity_home_screen1.
     */
    @BindView(R.id.cardView1)
            CardView cardView1;
    @BindView(R.id.cardView2)
            CardView cardView2;
    @BindView(R.id.cardView3)
            CardView cardView3;
    @BindView(R.id.cardView4)
            CardView cardView4;
    @BindView(R.id.cardView5)
            CardView cardView5;
    /**
     * The first bottom entry opens ProfileActivity, and the other three only show the coming-soon
     * toast.
     */
    @BindView(R.id.ll_bottom_menu_1)
            LinearLayout ll_bottom_menu_1;
    @BindView(R.id.ll_bottom_menu_2)
            LinearLayout ll_bottom_menu_2;
    @BindView(R.id.ll_bottom_menu_3)
            LinearLayout ll_bottom_menu_3;
    @BindView(R.id.ll_bottom_menu_4)
            LinearLayout ll_bottom_menu_4;

    /**
     * location must end with a path separator because AppName is appended directly, for example
     * ".../TaxEfiling/" + "TaxEfilingD.apk". The APK MIME type routes the file URI to the package
     * installer. The intent is started from downloadApk on the task's background thread.
     */
    private void OpenNewVersion(String location) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Helper.log(TAG, location + AppName);
        intent.setDataAndType(Uri.fromFile(new File(location + AppName)),
                "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, 1);
    }

    /**
     * Returns false if the archive cannot be parsed, carries no signatures, or this package's own
     * info cannot be found. Otherwise it requires the two signature arrays to be equal element by
     * element, in the same order and of the same length.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installedInfo.signatures != null && Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException ex) {
            return false;
        }
    }

    /**
     * Removes every entry directly inside the folder, not only APK files. File.delete fails on a
     * non-empty subdirectory, so nested content stays. Without storage permission this only
     * triggers the permission request and deletes nothing. It is called when the version matches
     * and after a failed download.
     */
    private void deleteAPK() {
        if (isStoragePermissionGranted()) {
            final String dirPath = Environment.getExternalStorageDirectory() + "/TaxEfiling/";
            File dir = new File(dirPath);
            if (dir.isDirectory()) {
                String[] children = dir.list();
                if (children != null) {
                    for (int i = 0; i < children.length; i++) {
                        new File(dir, children[i]).delete();
                    }
                }
            }
            Helper.log(TAG, dir.getAbsolutePath());
            Helper.log(TAG, "APK deleted");
        }
    }

    /**
     * Sends a GET with an empty JSON body, and does nothing when offline. The response must hold a
     * "version" array whose first object has versionCode, versionName and updateFlag.
     */
    private void getCurrentVersion(String url) {
        AppController.getInstance().trackEvent("Get Current Version API", getResources().getString(R.string.API), TAG);
        Helper.log(TAG, url);
        JSONObject inputRegJObj = new JSONObject();
        if (homeConnDetector.isConnectingToInternet()) {
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, url, inputRegJObj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Helper.log(TAG, response.toString());
                    try {
                        // Only the first array element is read; an empty array throws here and is
                        // handled by the catch below.
                        JSONObject jsonObject = response.getJSONArray("version").getJSONObject(0);
                        String versionCode = jsonObject.getString("versionCode");
                        String versionName = jsonObject.getString("versionName");
                        // Stored before the comparison so updateApp can read it when it builds the
                        // dialog buttons.
                        compulsaryUpdate = jsonObject.getString("updateFlag");
                        PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        // The installed versionCode is an int turned into text, so the comparison
                        // is on strings. 12 matches "12", but "012" does not and would prompt an
                        // update. Any mismatch, higher or lower, shows the dialog.
                        String version = String.valueOf(pInfo.versionCode).trim();
                        String versionN = String.valueOf(pInfo.versionName).trim();
                        Helper.log(TAG, "Version Code: " + version);
                        // Cleared before branching, so a parsed response stops further checks for
                        // this activity instance whether or not the dialog appears.
                        updateAvailable = false;
                        if (!version.equalsIgnoreCase(versionCode)) {
                            updateApp(versionN, versionName);
                        } else {
                            deleteAPK();
                        }
                    } catch (Exception ex) {
                        Helper.sendCrashReportDetails(null, ex.getMessage(), ex.getStackTrace());
                        AppController.getInstance().trackException(ex);
                        ex.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // Only logs, so updateAvailable stays true and the next resume retries.
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception ex) {
                        Helper.sendCrashReportDetails(null, ex.getMessage(), ex.getStackTrace());
                        AppController.getInstance().trackException(ex);
                        Helper.log(TAG, ex.getMessage());
                    }
                }
            }) {

                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }

            };
            // Volley runs the request off the main thread and delivers both listeners on the main
            // thread, so the dialog and list updates happen there.
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        }
    }

    /**
     * Called on every resume, so CommonConstants.financialYearArrayList is rebuilt from the server
     * each time the screen returns to the foreground.
     */
    private void getFinancialPeriodData(String url) {
        AppController.getInstance().trackEvent("Get Financial Period API", getResources().getString(R.string.API), TAG);
        Helper.log(TAG, url);
        JSONObject inputRegJObj = new JSONObject();
        if (homeConnDetector.isConnectingToInternet()) {
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, url, inputRegJObj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Helper.log(TAG, response.toString());
                    try {
                        // The shared list is emptied once the array is read, then entries are
                        // appended. If one element is malformed, the loop stops, but the
                        // entries added before it stay.
                        JSONArray jsonArray = response.getJSONArray("response");
                        CommonConstants.financialYearArrayList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element needs all four string keys. A missing key makes
                            // getString throw, which ends the loop at that element.
                            JSONObject constantsObjectdata = jsonArray.getJSONObject(i);
                            String id = constantsObjectdata.getString("id");
                            String financialYear = constantsObjectdata.getString("returnMonth");
                            String financialYearDisplay = constantsObjectdata.getString("value");
                            String financialYearName = constantsObjectdata.getString("fincialYear");
                            FinancialYear year = new FinancialYear(id, financialYear, financialYearDisplay, financialYearName);
                            CommonConstants.financialYearArrayList.add(year);
                        }
                    } catch (Exception ex) {
                        Helper.sendCrashReportDetails(null, ex.getMessage(), ex.getStackTrace());
                        AppController.getInstance().trackException(ex);
                        ex.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // On a network error the shared list keeps whatever it held before this
                        // call.
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception ex) {
                        Helper.sendCrashReportDetails(null, ex.getMessage(), ex.getStackTrace());
                        AppController.getInstance().trackException(ex);
                        Helper.log(TAG, ex.getMessage());
                    }
                }
            }) {

                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }

            };
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        }
    }

    /**
     * Has a side effect. When permission is missing on API 23+, it starts the system request with
     * code 1 and returns false at once. The answer arrives later in onRequestPermissionsResult,
     * and the caller's action does not run for this call. Below API 23 the permission comes with
     * installation, so it returns true.
     */
    private boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Helper.log(TAG, "Permission is granted");
                return true;
            } else {
                Helper.log(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Helper.log(TAG, "Permission is granted");
            return true;
        }
    }

    /**
     * version and versionNew are the installed and server version names, shown in the message. The
     * update button depends on a case-insensitive match of SplashActivity.IPADDRESS: the first
     * address opens the store page, the demo address downloads an APK, and the test address or any
     * other only dismisses. Because setCancelable(false) is used, a dialog without the decline
     * button can be closed only with the positive button.
     */
    private void updateApp(String version, String versionNew) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(HomeScreen1Activity.this);
        builder.setCancelable(false);
        builder.setTitle("New Version Available");
        builder.setMessage("You are using old Version " + version + " Please, update app to new version " + versionNew);
        final String str1 = "OK";
        final String str = "NO, THANKS";
        String str2;

        if (SplashActivity.IPADDRESS.equalsIgnoreCase("https://gst.service.example/gstsvrc-0.0.1/")) {
            str2 = "UPDATE";
            builder.setPositiveButton(str2, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            AppController.getInstance().trackEvent("App Update", getResources().getString(R.string.BUTTON), TAG);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // Opens the listing through ACTION_VIEW, so whichever app handles the
                            // URI shows it; nothing is downloaded by this activity in this branch.
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=in.teldarix.invoiceefilling&ah=qS-I32SOZaoeP7nfoLQLHxXnqSU"));
                            startActivity(intent);
                        }
                    }
            );
        } else if (SplashActivity.IPADDRESS.equalsIgnoreCase("https://demo.service.example/gstsvrc-0.0.1/")) {
            str2 = str1;
            builder.setPositiveButton(str2, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            // Sets the shared fields just before the download, because
                            // OpenNewVersion later reads AppName.
                            AppURL = "http://203.0.113.10/app/Tax%20Efiling/Demo/";
                            AppName = "TaxEfilingD.apk";
                            DownloadNewVersion downloadNewVersion = null;
                            // On API 23+ the download starts only if storage permission is already
                            // granted. Otherwise the request is issued and the user has to tap
                            // again after granting.
                            if (Build.VERSION.SDK_INT >= 23) {
                                if (isStoragePermissionGranted()) {
                                    downloadNewVersion = new DownloadNewVersion();
                                    downloadNewVersion.execute(AppURL, AppName);
                                }
                            } else {
                                downloadNewVersion = new DownloadNewVersion();
                                downloadNewVersion.execute(AppURL, AppName);
                            }
                        }
                    }
            );
        } else if (SplashActivity.IPADDRESS.equalsIgnoreCase("https://test.service.example/gstsvrc-0.0.1/")) {
            str2 = str1;
            builder.setPositiveButton(str2, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    }
            );
        } else {
            str2 = str1;
            builder.setPositiveButton(str2, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    }
            );
        }

        // With updateFlag "Y" (case-insensitive) there is no decline option, so the update cannot
        // be skipped from this dialog.
        if (!compulsaryUpdate.equalsIgnoreCase("Y")) {
            builder.setNegativeButton(str, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) { //cancel the dialog
                            dialog.dismiss();
                        }
                    }
            );
        }
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Replaces the default back action with a confirmation. Yes starts HomeScreen with EXIT and
     * clear-task flags, which removes the current task's activities before this one finishes.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeScreen1Activity.this);
        builder.setTitle("Exit");
        builder.setMessage("Are you sure you want to exit?");
        String yes = "Yes";
        String no = "No";
        builder.setPositiveButton(yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AppController.getInstance().trackEvent("Close App", getResources().getString(R.string.BUTTON), TAG);
                        Intent loginPage = new Intent(HomeScreen1Activity.this, HomeScreen.class);
                        loginPage.putExtra("EXIT", true);
                        loginPage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(loginPage);
                        finish();
                    }
                }
        );
        builder.setNegativeButton(no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }
        );
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Steps run in order: block screenshots, set the layout and status bar, bind views, build the
     * tiles, then handle EXIT. Listeners are attached only after ButterKnife.bind, because the
     * views are null before it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);//No screenshot
        setContentView(R.layout.activity_home_screen1);
        Window w = getWindow();
        // Translucent status is cleared first, because a translucent bar would ignore the colour
        // set below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(ContextCompat.getColor(this, R.color.ledger_blue));
        }
        ButterKnife.bind(this);
        activity = this;

        Grid grid = new Grid("GST FILING MONTHLY", "", R.drawable.gst_monthly_filing);
        Grid grid1 = new Grid("RECONCILIATION", "", R.drawable.reconciliation);
        Grid grid2 = new Grid("OPERATIONAL DASHBOARD", "", R.drawable.operational_dashboard);
        Grid grid3 = new Grid("MANAGEMENT DASHBOARD", "", R.drawable.management_dashboard);
        Grid grid4 = new Grid("ANNUAL RETURN", "", R.drawable.annual_return);
        Grid grid5 = new Grid("AUDIT", "", R.drawable.audit);
        Grid grid6 = new Grid("NOTICE/CASE MANAGEMENT", "", R.drawable.case_management);
        Grid grid7 = new Grid("COMPLIANCE MANGEMENT", "", R.drawable.home_menu_compliance);
        Grid grid8 = new Grid("BUSINESS SERVICE", "", R.drawable.home_menu_business_service);

        categoriesList = new ArrayList<>();
        categoriesList.add(grid);
        categoriesList.add(grid1);
        categoriesList.add(grid2);
        categoriesList.add(grid3);
        categoriesList.add(grid4);
        categoriesList.add(grid5);
        categoriesList.add(grid6);
        categoriesList.add(grid7);
        categoriesList.add(grid8);


        // EXIT is read from this activity's own launch intent. When true, the session and every
        // shared list are reset, and System.exit ends the process, so the lines below never run in
        // that case.
        if (getIntent().getBooleanExtra("EXIT", false)) {//Logout
            AppController.getInstance().logout();/*LOGOUT*/
            /*CLEAR THE COMMON CONSTANTS*/
            CommonConstants.organisationlist.clear();
            CommonConstants.suborganisationlist.clear();
            CommonConstants.companieslist.clear();
            CommonConstants.returnslist.clear();
            /*CLEAR THE COMMON CONSTANTS OF GSTR1*/
            CommonConstants.returnGSTR1list.clear();
            CommonConstants.returnGSTR1Otherlist.clear();
            CommonConstants.returnGSTR1OtherDetail.clear();
            CommonConstants.returnGSTR1HSNDetail.clear();

            /*CLEAR THE COMMON CONSTANTS OF GSTR2*/
            CommonConstants.returnGSTR2HSNDetail.clear();
            CommonConstants.returnGSTR2list.clear();
            CommonConstants.returnGSTR2Otherlist.clear();
            CommonConstants.returnGSTR2Alist.clear();
            CommonConstants.returnGSTR2ITClist.clear();
            CommonConstants.returnGSTR2OtherDetail.clear();

            /*CLEAR THE COMMON CONSTANTS*/
            CommonConstants.returnGSTR1Alist.clear();
            CommonConstants.returnGSTR3Blist.clear();
            CommonConstants.eachGSTR1TenInvoicelist.clear();
            CommonConstants.eachGSTR1Invoicelist.clear();
            CommonConstants.eachGSTR2TenInvoicelist.clear();
            CommonConstants.eachGSTR2Invoicelist.clear();
            CommonConstants.invoiceList.clear();
            CommonConstants.gstr2alist.clear();
            /*TRACK CONSTANTS*/
            CommonConstants.invDetailList.clear();
            CommonConstants.mismatchReportList.clear();
            CommonConstants.mismatchDetailReportList.clear();
            CommonConstants.mismatch1AReportList.clear();
            CommonConstants.mismatch1ADetailReportList.clear();
            /*NOTIFICATION CONSTANTS*/
            CommonConstants.notificationList.clear();
            // Also resets the login flag and the stored month and year, so onCreateOptionsMenu
            // hides the logout menu in any later instance within this process.
            CommonConstants.LOGINCHECK = false;
            CommonConstants.month = 0;
            CommonConstants.year = 0;
            /*FOR LOGOUT finish*/
            finish();
            System.exit(0);
        }
        // Returns the shared detector for this context, which both request methods use on resume.
        homeConnDetector = ConnectionDetector.getInstance(this); //Connection Detector Class
        gcmPref = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ex) {
            Helper.sendCrashReportDetails(null, ex.getMessage(), ex.getStackTrace());
            ex.printStackTrace();
        }

        ll_bottom_menu_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent menuIntent = new Intent(HomeScreen1Activity.this, ProfileActivity.class);
                startActivity(menuIntent);
            }
        });
        ll_bottom_menu_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(HomeScreen1Activity.this, getResources().getString(R.string.comingSoon), Toast.LENGTH_SHORT).show();
            }
        });
        ll_bottom_menu_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(HomeScreen1Activity.this, getResources().getString(R.string.comingSoon), Toast.LENGTH_SHORT).show();
            }
        });
        ll_bottom_menu_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(HomeScreen1Activity.this, getResources().getString(R.string.comingSoon), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * The menu is always inflated, but returning false keeps it from showing, so logout appears
     * only while CommonConstants.LOGINCHECK is true.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.logout, menu);
        if (CommonConstants.LOGINCHECK) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Any selected menu item opens the logout confirmation. Yes starts HomeScreen with EXIT and
     * clear-task flags, as the back dialog does. The super call returns right after show(), before
     * the user answers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeScreen1Activity.this);
        builder.setMessage("Are you sure you want to logout");
        String yes = "Yes";
        String no = "No";
        builder.setPositiveButton(yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                AppController.getInstance().trackEvent("Logout From App", getResources().getString(R.string.BUTTON), TAG);
                Intent loginPage = new Intent(HomeScreen1Activity.this, HomeScreen.class);
                loginPage.putExtra("EXIT", true);
                loginPage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(loginPage);
                finish();
            }
        });

        builder.setNegativeButton(no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles code 1, the code isStoragePermissionGranted uses. For each entry whose result is not
     * granted, a new request is issued, for READ_PHONE_STATE, also with code 1. When every result
     * is granted, nothing happens and the pending action is not resumed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, new
                                    String[]{android.Manifest.permission.READ_PHONE_STATE}, 1);
                        }
                    }
                }
        }
    }

    /**
     * The financial periods are fetched on every resume. The version check runs only until a
     * response has been parsed once in this instance.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView(TAG);
        getFinancialPeriodData(CommonConstants.FINANCIALPERIODDATA);
        if (updateAvailable) {
            getCurrentVersion(CommonConstants.CHECKAPPVERSION);
        }
    }

    /**
     * Null-safe close whose IOException is ignored, so cleanup in finally cannot replace the
     * exception or result already chosen.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Takes the base URL and file name in that order and joins them with no separator. It yields
     * true only when the file was fully written, fit in free space, matched this app's signatures,
     * and the installer was started.
     */
    class DownloadNewVersion extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            return downloadApk(params);
        }

        @Override
        protected void onPostExecute(Boolean r) {
            showDownloadResult(r);
        }

        protected Boolean downloadApk(String... params) {
            HttpURLConnection c = null;
            FileOutputStream fos = null;
            InputStream is = null;
            try {
                Helper.log(TAG, params[0] + params[1]);
                URL url = new URL(params[0] + params[1]);
                c = (HttpURLConnection) url.openConnection();
                c.setRequestMethod("GET");
                c.setDoOutput(false);
                c.connect();
                final String dirPath = Environment.getExternalStorageDirectory() + "/TaxEfiling/";
                File dir = new File(dirPath);
                // mkdirs result is not checked. If the folder cannot be made, the FileOutputStream
                // below throws and the catch returns false.
                dir.mkdirs();
                File file = new File(dir, params[1]);
                if (file.exists())
                    file.delete();
                fos = new FileOutputStream(file);
                is = c.getInputStream();
                // getContentLength returns -1 when the server sends no length. Then the space
                // check below cannot fail, and progress stays at 0.
                int total_size = c.getContentLength();
                // Integer division truncates, so 5,500,000 bytes logs as 5 MB; the value is only
                // logged.
                long sizeMB = total_size / 1048576;
                StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                // The casts to long keep the product from overflowing int, for example 4,096 bytes
                // × 1,000,000 blocks = 4,096,000,000.
                long bytesAvailable = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();
                long megAvailable = bytesAvailable / 1048576;
                Helper.log(TAG, "Available Size :" + bytesAvailable + " Bytes");
                Helper.log(TAG, "App Size :" + total_size + " Bytes");
                Helper.log(TAG, "Available Size :" + megAvailable + " MB");
                Helper.log(TAG, "App Size :" + sizeMB + " MB");

                // Returns before any bytes are read when the free space is smaller than the
                // declared size. finally still closes the streams, and the empty file is later
                // removed by deleteAPK.
                if (bytesAvailable < total_size) {
                    return false;
                }
                byte[] buffer = new byte[1024];
                int len1 = 0;
                int per = 0;
                int downloaded = 0;
                while ((len1 = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len1);
                    downloaded += len1;
                    // The 100L keeps the product in long, because 30,000,000 × 100 would overflow
                    // int. For example, 2,500,000 of 10,000,000 bytes gives 25.
                    per = total_size > 0 ? (int) (downloaded * 100L / total_size) : 0;
                    publishProgress(per);
                }
                // Closed here so every byte is on disk before the archive is parsed. The later
                // closeQuietly calls in finally then close them again.
                fos.close();
                is.close();
                Helper.log(TAG, "Downloaded App Size :" + downloaded + " Bytes");
                // A mismatch returns false, so the file is never offered to the installer, and
                // showDownloadResult deletes it.
                if (!isSignedLikeThisApp(file)) {
                    Helper.log(TAG, "Downloaded APK signature does not match");
                    return false;
                }
                OpenNewVersion(dirPath);
            } catch (Exception e) {
                Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());
                Helper.log(TAG, "Update Error: " + e.getMessage());
                return false;
            } finally {
                closeQuietly(fos);
                closeQuietly(is);
                if (c != null) {
                    c.disconnect();
                }
            }
            // Reached only when no exception occurred and none of the early returns fired.
            return true;
        }

        /**
         * Runs on the main thread through onPostExecute. It dismisses the dialog created in
         * onPreExecute, and on false it empties the download folder before showing the
         * server-error toast.
         */
        protected void showDownloadResult(Boolean bool) {
            super.onPostExecute(bool);
            bar.dismiss();
            if (bool) {
                Toast.makeText(getApplicationContext(), "Download Complete", Toast.LENGTH_SHORT).show();
            } else {
                deleteAPK();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Runs on the main thread before doInBackground, so bar exists by the time any progress
         * update or result arrives.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            bar = new ProgressDialog(HomeScreen1Activity.this);
            bar.setCancelable(false);
            bar.setMessage("Downloading...");
            bar.setIndeterminate(true);
            bar.setCanceledOnTouchOutside(false);
            bar.show();
        }

        @Override
        protected void onProgressUpdate(final Integer... values) {
            updateProgress(values);
        }

        /**
         * The first update switches the dialog from spinner to a 0–100 bar. At 100 it shows
         * "Finishing..."; otherwise it shows the percentage, which stays at 0% when the length is
         * unknown.
         */
        protected void updateProgress(final Integer... values) {
            super.onProgressUpdate(values);
            bar.setIndeterminate(false);
            bar.setMax(100);
            bar.setProgress(values[0]);
            String msg = "";
            if (values[0] > 99) {
                msg = "Finishing... ";
            } else {
                msg = "Downloading... " + values[0] + "%";
            }
            bar.setMessage(msg);
        }
    }

}
