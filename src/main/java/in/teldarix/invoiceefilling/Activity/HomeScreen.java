/*
 * Runs the home screen shown after login. It loads the user's products into a grid, offers
 * shortcut cards to graph and report screens, hosts a side-drawer menu, and handles logout and
 * exit. onCreate binds the views. It then either runs logoutSession, when launched with the EXIT
 * extra, or requests the product list. onResume fills a shared static list of financial periods
 * while that list is empty, and asks the server for the current app version until one answer has
 * been processed. A version mismatch opens an update dialog whose action depends on
 * SplashActivity.IPADDRESS; one branch downloads a package with an AsyncTask, compares its
 * signature with the installed app and hands it to the system installer. Every server call is a
 * Volley request queued through AppController, with headers from AppController.addHeaders.
 */
package in.teldarix.invoiceefilling.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.iid.FirebaseInstanceId;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Activity.Dashboard.AdityaBirla.ABEfilingGraphActivity;
import in.teldarix.invoiceefilling.Activity.Dashboard.AdityaBirla.ABGstPayablevsCashActivity;
import in.teldarix.invoiceefilling.Activity.Dashboard.AdityaBirla.ABGstr1vs3bGraphActivity;
import in.teldarix.invoiceefilling.Activity.Dashboard.AdityaBirla.ABGstr2vs3bGraphActivity;
import in.teldarix.invoiceefilling.Activity.Reports.LedgerReport.LedgerReportActivity;
import in.teldarix.invoiceefilling.Adapter.GridTestAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.FinancialYear;
import in.teldarix.invoiceefilling.Constants.Product;
import in.teldarix.invoiceefilling.Fragment.HomeSideMenuFragment;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.ConnectionDetector;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeScreen extends AppCompatActivity {

    private final String TAG = HomeScreen.class.getSimpleName();
    /**
     * Static, so each new HomeScreen replaces it. It is built in onCreate and used in
     * onOptionsItemSelected to open and close the drawer when the toolbar's home icon is tapped.
     */
    private static ActionBarDrawerToggle mDrawerToggle;
    /**
     * Assigned in onCreate. Being public and static, it can be reached from outside this class and
     * always refers to the drawer of the most recently created instance.
     */
    public static DrawerLayout drawer_layout;
    /**
     * Rebuilt on every successful product load, because getProductList swaps categoriesList for a
     * new list instance and the old adapter would keep the old one.
     */
    private GridTestAdapter customAndroidGridViewAdapter;
    private Activity activity;
    // Other screens use it too, also when the process comes back on one of them.
    public static ConnectionDetector homeConnDetector = ConnectionDetector.getInstance(AppController.getInstance());
    private SharedPreferences gcmPref;
    /**
     * Starts empty, so the grid set up in onCreate shows nothing until a product response arrives.
     */
    private ArrayList<Product> categoriesList = new ArrayList<Product>();
    /**
     * getProductProgressDialog is shared by the product load and the server logout request.
     * getHomeProgressDialog belongs to the financial-period request.
     */
    private AlertDialog getProductProgressDialog, getHomeProgressDialog;
    /**
     * Created in onPreExecute, updated by updateProgress and dismissed by showDownloadResult, all
     * on the main thread.
     */
    private ProgressDialog bar;
    /**
     * Stays true until a version response is parsed and the installed package info is read. Until
     * then, every onResume sends the version request again.
     */
    private boolean updateAvailable = true;
    /**
     * Holds the server's updateFlag. When it is "Y" (any case), updateApp leaves out the negative
     * button, and because that dialog cannot be cancelled, the positive button is the only way to
     * close it.
     */
    private String compulsaryUpdate = "N";
    /**
     * Set only in the second update branch, just before a download. OpenNewVersion appends AppName
     * to the download directory path to locate the file.
     */
    private String AppURL = "", AppName = "";

    @BindView(R.id.gridView1)
    GridView gridView1;

    @BindView(R.id.full_view)
    LinearLayout full_view;

    @BindView(R.id.match)
    RelativeLayout match;

    @BindView(R.id.ll_bottom_menu_1)
    LinearLayout ll_bottom_menu_1;

    @BindView(R.id.ll_bottom_menu_2)
    LinearLayout ll_bottom_menu_2;

    @BindView(R.id.ll_bottom_menu_3)
    LinearLayout ll_bottom_menu_3;

    @BindView(R.id.ll_bottom_menu_4)
    LinearLayout ll_bottom_menu_4;

    @BindView(R.id.company_name)
    TextView company_name;

    @BindView(R.id.company_gstin)
    TextView company_gstin;

    @BindView(R.id.company_state)
    TextView company_state;

    @BindView(R.id.rr_company_selection)
    RelativeLayout rr_company_selection;

    /**
     * Message label inside rr_NoConnection. The request error handlers and the offline branches
     * write their error text here.
     */
    @BindView(R.id.list)
    TextView list;

    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;

    @BindView(R.id.btnRetry)
    Button btnRetry;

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

    @BindView(R.id.cardViewHealth)
    CardView cardViewHealth;

    /**
     * Holds the shortcut cards. getProductList hides it when no product is named DASHBOARD, and
     * nothing in this class shows it again.
     */
    @BindView(R.id.ll_cards)
    LinearLayout ll_cards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Helper.noscreenshot(this);

        setContentView(R.layout.activity_home_screen1);

        Window window = getWindow();

        // setStatusBarColor only takes effect when the translucent-status flag is cleared and the
        // system-bar-backgrounds flag is set, so both steps are needed for the colour to apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // change the status bar color
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.ledger_blue));
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.ledger_blue)));

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Taps on this icon reach onOptionsItemSelected as android.R.id.home and are passed to the
        // drawer toggle.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.drawer_icon); // set drawable icon
        getSupportActionBar().setTitle("Tax Efiling");

        // Must come after setContentView and before any bound field is used; the visibility calls
        // just below would throw on unbound null fields.
        ButterKnife.bind(this);
        activity = HomeScreen.this;
        // Replaces the static detector with one built from this activity, before getProductList or
        // onResume use it.
        homeConnDetector = ConnectionDetector.getInstance(HomeScreen.this);
        gcmPref = getSharedPreferences(getPackageName(), Activity.MODE_PRIVATE);

        // Both views start hidden, and nothing in this class shows them again.
        match.setVisibility(View.GONE);
        cardView2.setVisibility(View.GONE);

        Helper.setCompany(company_name, company_gstin, company_state, "", "", "");

        rr_company_selection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeScreen.this, CompanyListActivity.class);
                startActivity(intent);
            }
        });

        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);

        Helper.log(TAG, "Token:- " + FirebaseInstanceId.getInstance().getToken());

        // Gives the grid an adapter over the still-empty list, so it exists before the product
        // response arrives.
        customAndroidGridViewAdapter = new GridTestAdapter(HomeScreen.this, categoriesList, "Home");
        gridView1.setAdapter(customAndroidGridViewAdapter);

        cardViewHealth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeScreen.this, GstinHealthReportDetailsActivity.class);
                startActivity(intent);
            }
        });

        cardView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeScreen.this, ABEfilingGraphActivity.class);
                startActivity(intent);
            }
        });

        cardView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeScreen.this, LedgerReportActivity.class);
                startActivity(intent);
            }
        });

        cardView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeScreen.this, ABGstr1vs3bGraphActivity.class);
                startActivity(intent);
            }
        });

        cardView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeScreen.this, ABGstr2vs3bGraphActivity.class);
                startActivity(intent);
            }
        });

        cardView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeScreen.this, ABGstPayablevsCashActivity.class);
                startActivity(intent);
            }
        });

        // The logout and exit confirmations relaunch this activity with EXIT set to true and a
        // cleared task. That new instance goes straight to logoutSession, skipping the product
        // load and leaving LOGINCHECK unchanged.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            logoutSession();
        }
        else {
            // With LOGINCHECK true, onCreateOptionsMenu shows the logout menu.
            CommonConstants.LOGINCHECK = true;
            getProductList();
        }

        // Rebuilds the side-menu fragment each time the drawer closes, and refreshes the options
        // menu on open and on close.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawer_layout, toolbar, R.string.open, R.string.close) {

            @Override
            public void onDrawerClosed(View view) {
                invalidateOptionsMenu();
                setNavigationDrawerFragment();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu();
            }
        };

        // Installs the first side-menu fragment. Each later call replaces it in R.id.frame.
        setNavigationDrawerFragment();
        drawer_layout.setDrawerListener(mDrawerToggle);

        try {
            // The returned info is not kept. A failed lookup of this app's own package is sent as
            // a crash report.
            getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());
            e.printStackTrace();
        }

        ll_bottom_menu_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeScreen.this, ProfileActivity.class);
                startActivity(intent);
            }
        });

        // The second, third and fourth bottom items only show the coming-soon toast.
        ll_bottom_menu_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(HomeScreen.this, getResources().getString(R.string.comingSoon),
                        Toast.LENGTH_SHORT).show();
            }
        });

        ll_bottom_menu_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(HomeScreen.this, getResources().getString(R.string.comingSoon),
                        Toast.LENGTH_SHORT).show();
            }
        });

        ll_bottom_menu_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(HomeScreen.this, getResources().getString(R.string.comingSoon),
                        Toast.LENGTH_SHORT).show();
            }
        });

        // Retrying reruns the whole product load. That load hides the error panel, shows the
        // spinner again and sends a new request, or shows the no-internet text at once when
        // offline.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getProductList();
            }
        });

    }

    /**
     * Opens the downloaded package with the package-archive MIME type, which hands it to the
     * system installer. location comes from downloadApk and ends in "/", so TaxEfiling/ plus
     * TaxEfilingD.apk gives the full path. Request code 1 means onActivityResult runs afterwards.
     */
    private void OpenNewVersion(String location) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Helper.log(TAG, location + AppName);
        intent.setDataAndType(Uri.fromFile(new File(location + AppName)), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, 1);
    }

    /**
     * Shows a dialog that cannot be cancelled, with the installed and server version names. The
     * positive action is chosen by comparing SplashActivity.IPADDRESS, ignoring case, with three
     * fixed base addresses: the first opens the app's store page, the second downloads a build
     * directly, and the third and any other address just close the dialog.
     */
    private void updateApp(String versionName, String newVersionName) {

        AlertDialog.Builder alert = new AlertDialog.Builder(HomeScreen.this);
        alert.setCancelable(false);
        alert.setTitle("New Version Available");
        alert.setMessage("You are using old Version " + versionName + " Please, update app to new version " + newVersionName);

        String positive, negative;

        OnClickListener positiveListener, negativeListener;

        // First address: log an analytics event, then open the store details page for this package
        // with ACTION_VIEW. The fixed referrer value is sent as the ah query parameter.
        if (SplashActivity.IPADDRESS.equalsIgnoreCase("https://gst.app.example/gstsvrc-0.0.1/")) {

            positive = "UPDATE";

            positiveListener = new OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    AppController.getInstance().trackEvent("App Update", getResources().getString(R.string.BUTTON), TAG);
                    final String appPackageName = "in.teldarix.invoiceefilling";
                    final String referrer = "qS-I32SOZaoeP7nfoLQLHxXnqSU";
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName + "&ah=" + referrer));
                    startActivity(intent);
                }
            };

        }
        else if (SplashActivity.IPADDRESS.equalsIgnoreCase("https://demo.app.example/gstsvrc-0.0.1/")) {

            // Second address: the dialog closes and the download target is set. On API 23 and
            // later the download starts only if write permission is already granted. Otherwise
            // isStoragePermissionGranted shows the request and this tap starts nothing, because
            // onRequestPermissionsResult does not start the download afterwards.
            positive = "OK";
            positiveListener = new OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    arg0.dismiss();

                    AppURL = "http://203.0.113.10/app/Tax%20Efiling/Demo/";
                    AppName = "TaxEfilingD.apk";

                    if (Build.VERSION.SDK_INT >= 23) {
                        if (isStoragePermissionGranted()) {
                            new DownloadNewVersion().execute(AppURL, AppName);
                        }
                    } else {
                        new DownloadNewVersion().execute(AppURL, AppName);
                    }
                }
            };

        }
        else if (SplashActivity.IPADDRESS.equalsIgnoreCase("https://test.app.example/gstsvrc-0.0.1/")) {

            // Third address and every other address: the positive button only closes the dialog.
            positive = "OK";
            positiveListener = new OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    arg0.dismiss();
                }
            };

        }
        else {

            positive = "OK";
            positiveListener = new OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    arg0.dismiss();
                }
            };
        }

        alert.setPositiveButton(positive, positiveListener);

        // When updateFlag is "Y", no negative button is added, so with setCancelable(false) the
        // user has to take the positive action.
        if (!compulsaryUpdate.equalsIgnoreCase("Y")) {

            negative = "NO, THANKS";
            negativeListener = new OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    arg0.dismiss();
                }
            };

            alert.setNegativeButton(negative, negativeListener);
        }

        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    /**
     * Returns true at once below API 23 or when write permission is held. Otherwise it starts the
     * system permission request and returns false straight away; the user's answer arrives later
     * in onRequestPermissionsResult. Callers are the second update branch and deleteAPK, so either
     * one can trigger the prompt.
     */
    private boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Helper.log(TAG, "Permission is granted");
                return true;
            }
            else {

                Helper.log(TAG, "Permission is revoked");
                // onRequestPermissionsResult never checks request code 666; it treats every
                // request alike.
                ActivityCompat.requestPermissions(HomeScreen.this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 666);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Helper.log(TAG, "Permission is granted");
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {

                AlertDialog.Builder builder = new AlertDialog.Builder(HomeScreen.this);
                builder.setMessage("We require a write permission. Please allow it in Settings.")
                        .setCancelable(false)
                        .setPositiveButton("Settings", new OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The package scheme plus this app's name forms the URI the
                                // app-details settings action expects, so the settings screen
                                // opens on this app.
                                i.setData(Uri.fromParts("package", HomeScreen.this.getPackageName(), null));
                                HomeScreen.this.startActivityForResult(i, 1000);
                            }
                        });

                AlertDialog alert = builder.create();
                alert.setTitle("Permission Required");
                alert.show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Helper.log(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
            }
            else if (Build.VERSION.SDK_INT >= 23 && !shouldShowRequestPermissionRationale(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                AlertDialog.Builder builder = new AlertDialog.Builder(HomeScreen.this);
                builder.setMessage("We require a write permission. Please allow it in Settings.")
                        .setCancelable(false)
                        .setPositiveButton("Settings", new OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                i.setData(Uri.fromParts("package", HomeScreen.this.getPackageName(), null));
                                HomeScreen.this.startActivityForResult(i, 1000);
                            }
                        });

                AlertDialog alert = builder.create();
                alert.setTitle("Permission Required");
                alert.show();
            }
            else if (Build.VERSION.SDK_INT >= 23 && (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)) {

                requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 666);
            }
        }
    }

    private void deleteAPK() {
        // Deletes nothing without write permission, and in that case the check itself raises the
        // permission request. The code runs when the installed version matches the server and
        // after a failed download.
        if (isStoragePermissionGranted()) {

            // Same directory that downloadApk writes into.
            String dir_path = Environment.getExternalStorageDirectory() + "/" + "TaxEfiling" + "/";

            File dir = new File(dir_path);
            if (dir.isDirectory())
            {
                String[] children = dir.list();
                // list() returns null when the path cannot be read, so the loop is skipped.
                if(children != null) {
                    for (int i = 0; i < children.length; i++) {
                        // Removes each entry directly inside the directory. File.delete returns
                        // false, without throwing, for a subdirectory that is not empty, and the
                        // result is ignored.
                        new File(dir, children[i]).delete();
                    }
                }
            }

            // Both log lines run even when the directory is missing or a delete failed.
            Helper.log(TAG, dir.getAbsolutePath());
            Helper.log(TAG, "APK deleted");
        }
    }

    /**
     * Returns false when the archive cannot be parsed, has no signatures, or declares a package
     * name other than this app's. Otherwise it reads the installed package's signatures and
     * compares the two arrays with Arrays.equals, which needs equal length and equal signatures in
     * the same order. For example, one matching signer on each side gives true, while an archive
     * with one extra signer fails on length.
     */
    private boolean hasSameSignatureAsApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installedInfo.signatures != null && Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Inner class, so it reads and writes the activity's fields (bar, AppName) and calls its
     * methods. params[0] is the base URL and params[1] the file name; the Boolean result is true
     * only after a complete download whose signature matched and whose installer was started.
     */
    class DownloadNewVersion extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {

            return downloadApk(params);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            updateProgress(values);
        }

        @Override
        protected void onPostExecute(Boolean result) {

            Boolean availableSpace = result;

            showDownloadResult(availableSpace);
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            bar = new ProgressDialog(HomeScreen.this);
            bar.setCancelable(false);
            bar.setMessage("Downloading...");
            bar.setIndeterminate(true);
            bar.setCanceledOnTouchOutside(false);
            bar.show();
        }

        /**
         * The request URL is the base plus the file name with nothing between them, so the base
         * must end in "/", as the one set in updateApp does. It creates the directory, replaces
         * any earlier copy of the file, checks free space against the reported length, and copies
         * the body while publishing percentages. The file is then verified and handed to the
         * installer. Any exception is reported and turned into false, and the finally block
         * releases the streams and the connection.
         */
        private Boolean downloadApk(String... params) {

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

                String path = Environment.getExternalStorageDirectory() + "/" + "TaxEfiling" + "/";
                File file = new File(path);
                // The result is ignored; mkdirs also returns false when the directory already
                // exists. If the directory really cannot be created, the FileOutputStream below
                // throws, which ends in false.
                file.mkdirs();
                File outputFile = new File(file, params[1]);

                // Removes a file of the same name left by an earlier run.
                if (outputFile.exists())
                    outputFile.delete();

                fos = new FileOutputStream(outputFile);
                is = c.getInputStream();
                // getContentLength reports the body length in bytes, or -1 when the server sends
                // none. The MB figure, used only in the log, uses integer division: 25,690,112 /
                // 1,048,576 = 24.5, which is logged as 24.
                int totalSize = c.getContentLength();
                long totalmins = (totalSize) / (1024 * 1024);

                StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                // This is block size times free block count. For example, 4096 × 1,000,000 gives
                // 4,096,000,000 bytes. The long casts keep the product from overflowing int.
                long remain = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();
                // Used only for the log: 4,096,000,000 / 1,048,576 = 3906.25, which truncates to
                // 3906.
                long remainmb = remain / (1024 * 1024);

                Helper.log(TAG, "Available Size :" + remain + " Bytes");
                Helper.log(TAG, "App Size :" + totalSize + " Bytes");

                Helper.log(TAG, "Available Size :" + remainmb + " MB");
                Helper.log(TAG, "App Size :" + totalmins + " MB");

                // Compares raw bytes, not the rounded MB values. With too little space it returns
                // false without reading the body, and showDownloadResult then shows the
                // server-error toast.
                if (remain >= totalSize) {

                    // Copies the body in chunks of up to 1024 bytes.
                    byte[] buffer = new byte[1024];
                    int len1 = 0;
                    int per = 0;
                    int downloaded = 0;

                    while ((len1 = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len1);
                        downloaded += len1;
                        // The 100L makes the product a long, so large downloads don't overflow
                        // int; 25,000,000 × 100 is over 2,147,483,647. Example: 12,845,056 of
                        // 25,690,112 bytes gives 50.
                        per = (int) ((downloaded * 100L) / totalSize);
                        // Sent for every chunk, so updateProgress often gets the same percentage
                        // many times in a row.
                        this.publishProgress(per);
                    }
                    fos.close();
                    is.close();

                    Helper.log(TAG, "Downloaded App Size :" + downloaded + " Bytes");

                    // A mismatch deletes the file and returns false before the installer is
                    // opened.
                    if (!hasSameSignatureAsApp(outputFile)) {
                        Helper.log(TAG, "Downloaded APK signature does not match the installed app");
                        outputFile.delete();
                        return false;
                    }

                    // Uses the AppName field for the file name. Its only caller passes that same
                    // field as params[1], so both name the same file.
                    OpenNewVersion(path);

                } else {
                    return false;
                }
            } catch (Exception e) {
                Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());
                Helper.log(TAG, "Update Error: " + e.getMessage());
                return false;
            } finally {
                try { if (fos != null) fos.close(); } catch (Exception ignored) { }
                try { if (is != null) is.close(); } catch (Exception ignored) { }
                if (c != null) c.disconnect();
            }
            // Reached only after the installer activity has been started.
            return true;
        }

        /**
         * Switches the dialog from spinner to a 0–100 bar on the first update. For example, 57
         * shows "Downloading... 57%", and anything above 99 shows "Finishing...".
         */
        protected void updateProgress(Integer... values) {

            super.onProgressUpdate(values);
            bar.setIndeterminate(false);
            bar.setMax(100);
            bar.setProgress(values[0]);

            String msg = "";
            if (values[0] > 99) {
                msg = "Finishing... ";
            }
            else {
                msg = "Downloading... " + values[0] + "%";
            }
            bar.setMessage(msg);
        }

        /**
         * Closes the progress dialog. On failure it also clears the download directory through
         * deleteAPK, which may raise the permission prompt. Every failure cause gets the same
         * server-error text.
         */
        protected void showDownloadResult(Boolean result) {

            super.onPostExecute(result);
            bar.dismiss();

            if (result) {

                Toast.makeText(getApplicationContext(), "Download Complete", Toast.LENGTH_SHORT).show();

            } else {
                deleteAPK();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Converts density-independent pixels to rounded screen pixels: 16 dp becomes 32 px at density
     * 2.0 and 24 px at density 1.5.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.logout, menu);

        if (CommonConstants.LOGINCHECK)
            return true;

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                mDrawerToggle.onOptionsItemSelected(item);
                break;

            case R.id.logout:

                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setMessage("Are you sure you want to logout");
                alert.setPositiveButton("Yes", new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                        AppController.getInstance().trackEvent("Logout From App", getResources().getString(R.string.BUTTON), TAG);

                        // The new instance sees EXIT in onCreate and runs logoutSession. Because
                        // Session is false, it takes the server-logout branch.
                        Intent inte = new Intent(HomeScreen.this, HomeScreen.class);
                        inte.putExtra("EXIT", true);
                        inte.putExtra("Session", false);
                        inte.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(inte);
                        finish();
                    }
                });

                alert.setNegativeButton("No", new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                });

                AlertDialog alertDialog = alert.create();
                alertDialog.show();

                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Exit");
        alert.setMessage("Are you sure you want to exit?");
        alert.setPositiveButton("Yes", new OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {

                AppController.getInstance().trackEvent("Close App", getResources().getString(R.string.BUTTON), TAG);

                Intent inte = new Intent(HomeScreen.this, HomeScreen.class);
                inte.putExtra("EXIT", true);
                inte.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(inte);
                finish();
            }
        });

        alert.setNegativeButton("No", new OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });

        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    @Override
    protected void onDestroy() {
        Helper.log(TAG, "App got exit .. Perform action before exit");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView(TAG);

        if (CommonConstants.financialYearArrayList.size() < 1)
            getFinancialPeriodData(CommonConstants.FINANCIALPERIODDATA);

        if (updateAvailable)
            getCurrentVersion(CommonConstants.CHECKAPPVERSION);
    }

    /**
     * Each call puts a new side-menu fragment into R.id.frame and adds a back-stack entry.
     * onBackPressed here never calls super, so pressing back does not remove those entries.
     */
    private void setNavigationDrawerFragment() {

        HomeSideMenuFragment searchHospitalFragment = new HomeSideMenuFragment();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.frame, searchHospitalFragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * The analytics event is recorded even when offline. Offline, nothing is sent, so
     * updateAvailable stays true and the next onResume tries again.
     */
    private void getCurrentVersion(String url) {

        AppController.getInstance().trackEvent("Get Current Version API", getResources().getString(R.string.API), TAG);

        Helper.log(TAG, url);

        JSONObject object = new JSONObject();

        if (homeConnDetector.isConnectingToInternet()) {

            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, url, object,

                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            Helper.log(TAG, response.toString());

                            try {

                                // Only the first element of the version array is read. A missing
                                // key throws, is reported, and leaves updateAvailable true.
                                JSONObject jObj = response.getJSONArray("version").getJSONObject(0);

                                String versionCode = jObj.getString("versionCode");
                                String versionName = jObj.getString("versionName");
                                String updateFlag = jObj.getString("updateFlag");

                                // Stored before the comparison, so updateApp sees the flag from
                                // this response.
                                compulsaryUpdate = updateFlag;

                                try {

                                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                                    // The installed versionCode is an int, turned into a string
                                    // for a case-insensitive string comparison with the server
                                    // value.
                                    String appVersionCode = String.valueOf(pInfo.versionCode).trim();
                                    String appVersionName = String.valueOf(pInfo.versionName).trim();

                                    Helper.log(TAG, "Version Code: " + appVersionCode);

                                    // Cleared before the dialog opens, so later resumes do not ask
                                    // again or open a second dialog.
                                    updateAvailable = false;
                                    // Any difference starts the update dialog, whether the server
                                    // value is higher or lower. For example, installed "42" and
                                    // server "43" opens updateApp, while "42" on both sides clears
                                    // the download directory instead.
                                    if (!appVersionCode.equalsIgnoreCase(versionCode))
                                    {
                                        updateApp(appVersionName, versionName);
                                    }
                                    else {
                                        deleteAPK();
                                    }

                                } catch (Exception e) {
                                    Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());
                                    AppController.getInstance().trackException(e);
                                    e.printStackTrace();
                                }

                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Errors are only logged, and updateAvailable stays true, so the next
                            // onResume retries.
                            try {

                                Helper.log(TAG, "Error: " + error);

                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, e.getMessage());
                            }
                        }
                    }) {

                // Every request in this class adds the same AppController headers.
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };

            AppController.getInstance().addToRequestQueue(jsonRequest);

        }

    }

    /**
     * Builds the URL from the stored role and company ids; appendQueryParameter encodes their
     * values. The spinner shows while the content and the error panel are hidden and Retry is
     * visible. On success the grid shows only products flagged for mobile. Failures fill the error
     * panel from the error type, and offline shows the no-internet text at once.
     */
    private void getProductList() {

        String url = Uri.parse(CommonConstants.GETPRODUCTLIST).buildUpon()
                .appendQueryParameter("roleId", AppController.getInstance().getUserRoleId())
                .appendQueryParameter("companyId", AppController.getInstance().getUserLoginCompanyId())
                .build().toString();

        Helper.log(TAG, url);

        getProductProgressDialog = new SpotsDialog(HomeScreen.this, R.style.Custom);
        getProductProgressDialog.setCancelable(true);
        getProductProgressDialog.show();

        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);

        JSONObject object = new JSONObject();

        if (homeConnDetector.isConnectingToInternet()) {

            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, url, object,

                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            Helper.log(TAG, response.toString());

                            try {

                                // A new list instance, which is why a new adapter is built further
                                // down.
                                categoriesList = new ArrayList<Product>();

                                JSONArray jsonCategories = response.getJSONArray("productList");
                                // getString throws when any key is missing. That aborts the whole
                                // loop into the catch, which leaves the content and the error
                                // panel hidden and only dismisses the spinner.
                                for (int i = 0; i < jsonCategories.length(); ++i) {
                                    JSONObject category = jsonCategories.getJSONObject(i);
                                    String id = category.getString("ProductId");
                                    String name = category.getString("Prod_name");
                                    String action = category.getString("Action");
                                    // The value is discarded, but the key must still be present or
                                    // the parse aborts.
                                    category.getString("Role_name");
                                    String parentId = category.getString("ParentId");
                                    String role_id = category.getString("Role_Id");
                                    String seq_no = category.getString("Seq_No");
                                    String levelId = category.getString("levelId");
                                    String orgTypeId = category.getString("Org_type_Id");
                                    String orgType = category.getString("Org_type");
                                    String profImage = category.getString("image");
                                    String defaultImage = category.getString("default_image");
                                    String description = category.getString("decription");
                                    String landingPage = Helper.nullcheckString(category.getString("android_Landing_Page"));

                                    Product feltCategory = new Product(id, name, action, parentId, role_id, seq_no, levelId, orgTypeId, orgType, profImage, defaultImage, description, landingPage);

                                    // Only entries whose isMobile reads "1" are kept. Every other
                                    // entry is parsed and then dropped.
                                    if (Helper.nullcheckString(category.getString("isMobile")).equalsIgnoreCase("1")) {
                                        categoriesList.add(feltCategory);
                                    }
                                }

                                // A product named DASHBOARD, in any case, keeps the shortcut cards
                                // visible. Without one, ll_cards is hidden.
                                if (categoriesList.size() >= 1) {

                                    boolean isMIS = false;

                                    for (Product b : categoriesList) {
                                        if (b.getName().equalsIgnoreCase("DASHBOARD")) {
                                            isMIS = true;
                                            break;
                                        }
                                    }

                                    if (!isMIS)
                                        ll_cards.setVisibility(View.GONE);

                                    customAndroidGridViewAdapter = new GridTestAdapter(HomeScreen.this, categoriesList, "Home");
                                    gridView1.setAdapter(customAndroidGridViewAdapter);
                                    full_view.setVisibility(View.VISIBLE);

                                } else {
                                    // No mobile products: the error panel shows a fixed message
                                    // and the Retry button is hidden.
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    btnRetry.setVisibility(View.GONE);
                                    list.setText("Product not available on Mobile. Please check on web");
                                }

                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                e.printStackTrace();
                            } finally {

                                // Runs after both the success path and a parse failure, so the
                                // spinner closes in both cases.
                                if (getProductProgressDialog.isShowing())
                                    getProductProgressDialog.dismiss();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                if (getProductProgressDialog.isShowing())
                                    getProductProgressDialog.dismiss();

                                rr_NoConnection.setVisibility(View.VISIBLE);

                                if (error instanceof NetworkError) {
                                    list.setText(getResources().getString(R.string.networkError));
                                }
                                else if (error instanceof ServerError) {
                                    list.setText(getResources().getString(R.string.serverError));
                                    Helper.errorCodePopup(HomeScreen.this, error.networkResponse.statusCode);
                                }
                                else if (error instanceof AuthFailureError) {
                                    list.setText(getResources().getString(R.string.authFailureError));
                                }
                                else if (error instanceof ParseError) {
                                    list.setText(getResources().getString(R.string.networkError));
                                }
                                else if (error instanceof TimeoutError) {
                                    list.setText(getResources().getString(R.string.timeoutError));
                                }

                                Helper.log(TAG, "Error: " + error);

                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());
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

            AppController.getInstance().addToRequestQueue(jsonRequest);

        } else {

            // Offline: no request is sent, and the no-internet message replaces the content.
            if (getProductProgressDialog.isShowing())
                getProductProgressDialog.dismiss();

            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }

    }

    /**
     * Appends every returned period to the static CommonConstants.financialYearArrayList, which
     * other screens share, without clearing it first. onResume only checks that the list is empty,
     * so a second resume before the answer arrives sends another request, and both answers get
     * appended.
     */
    private void getFinancialPeriodData(String url) {

        AppController.getInstance().trackEvent("Get Financial Period API", getResources().getString(R.string.API), TAG);

        Helper.log(TAG, url);

        getHomeProgressDialog = new SpotsDialog(HomeScreen.this, R.style.Custom);
        getHomeProgressDialog.setCancelable(true);
        getHomeProgressDialog.show();

        JSONObject object = new JSONObject();

        if (homeConnDetector.isConnectingToInternet()) {

            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, url, object,

                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            Helper.log(TAG, response.toString());

                            try {

                                JSONArray jsonReturnsArray = response.getJSONArray("response");
                                for (int k = 0; k < jsonReturnsArray.length(); ++k) {

                                    JSONObject returnsArray = jsonReturnsArray.getJSONObject(k);
                                    String id = returnsArray.getString("id");
                                    String returnMonth = returnsArray.getString("returnMonth");
                                    String value = returnsArray.getString("value");
                                    String financialYear = returnsArray.getString("fincialYear");

                                    // Shortens the month label, for example "July-2018" becomes
                                    // "Jul-2018"; substring(4) drops the first four characters.
                                    if (returnMonth.contains("July"))
                                        returnMonth = "Jul" + returnMonth.substring(4);

                                    FinancialYear feltCategory = new FinancialYear(id, returnMonth, value, financialYear);
                                    CommonConstants.financialYearArrayList.add(feltCategory);

                                }

                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                e.printStackTrace();
                            } finally {

                                // Closes the spinner after success and after a parse failure
                                // alike.
                                if (getHomeProgressDialog.isShowing())
                                    getHomeProgressDialog.dismiss();

                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {

                                if (getHomeProgressDialog.isShowing())
                                    getHomeProgressDialog.dismiss();

                                Helper.log(TAG, "Error: " + error);

                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());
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

            AppController.getInstance().addToRequestQueue(jsonRequest);

        } else {

            if (getHomeProgressDialog.isShowing())
                getHomeProgressDialog.dismiss();
        }
    }

    /**
     * With Session true it clears local state at once. Both callers in this class leave Session
     * false, so they take the other branch, which first posts the user id to the logout endpoint.
     * The local cleanup then runs only after a successful response. Cleanup ends the stored login,
     * empties the shared report lists, clears LOGINCHECK, resets month and year to 0, and opens
     * LoginPage in a new task.
     */
    private void logoutSession() {

        if (getIntent().getBooleanExtra("Session", false)) {

            AppController.getInstance().logout();

            // financialYearArrayList is not cleared here, so periods loaded earlier stay for the
            // next login.
            CommonConstants.organisationlist.clear();
            CommonConstants.suborganisationlist.clear();
            CommonConstants.companieslist.clear();
            CommonConstants.returnslist.clear();

            CommonConstants.returnGSTR1list.clear();
            CommonConstants.returnGSTR1Otherlist.clear();
            CommonConstants.returnGSTR1OtherDetail.clear();
            CommonConstants.returnGSTR1HSNDetail.clear();
            CommonConstants.returnGSTR2HSNDetail.clear();

            CommonConstants.returnGSTR2list.clear();
            CommonConstants.returnGSTR2Otherlist.clear();
            CommonConstants.returnGSTR2Alist.clear();
            CommonConstants.returnGSTR2ITClist.clear();
            CommonConstants.returnGSTR2OtherDetail.clear();

            CommonConstants.returnGSTR1Alist.clear();
            CommonConstants.returnGSTR3Blist.clear();

            CommonConstants.eachGSTR1TenInvoicelist.clear();
            CommonConstants.eachGSTR1Invoicelist.clear();

            CommonConstants.eachGSTR2TenInvoicelist.clear();
            CommonConstants.eachGSTR2Invoicelist.clear();

            CommonConstants.invoiceList.clear();

            CommonConstants.gstr2alist.clear();
            CommonConstants.invDetailList.clear();

            CommonConstants.mismatchReportList.clear();
            CommonConstants.mismatchDetailReportList.clear();

            CommonConstants.mismatch1AReportList.clear();
            CommonConstants.mismatch1ADetailReportList.clear();

            CommonConstants.notificationList.clear();

            CommonConstants.LOGINCHECK = false;

            CommonConstants.month = 0;
            CommonConstants.year = 0;

            Intent intent = new Intent(HomeScreen.this, LoginPage.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();

        } else {

            String url = Uri.parse(CommonConstants.LOGOUT).buildUpon().build().toString();

            Helper.log(TAG, url);

            // Reuses the product-load dialog field, so this and getProductList share the same
            // spinner handling.
            getProductProgressDialog = new SpotsDialog(HomeScreen.this, R.style.Custom);
            getProductProgressDialog.setCancelable(true);
            getProductProgressDialog.show();

            full_view.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.GONE);
            btnRetry.setVisibility(View.VISIBLE);

            JSONObject object = new JSONObject();
            try {
                object.put("userID", AppController.getInstance().getUserId_2());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (homeConnDetector.isConnectingToInternet()) {

                JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, object,

                        new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {

                                Helper.log(TAG, response.toString());

                                try {

                                    // Local logout happens only after the server answers. After an
                                    // error or when offline, the user stays on this screen with
                                    // the error panel, where Retry reloads products rather than
                                    // retrying logout.
                                    AppController.getInstance().logout();

                                    CommonConstants.organisationlist.clear();
                                    CommonConstants.suborganisationlist.clear();
                                    CommonConstants.companieslist.clear();
                                    CommonConstants.returnslist.clear();

                                    CommonConstants.returnGSTR1list.clear();
                                    CommonConstants.returnGSTR1Otherlist.clear();
                                    CommonConstants.returnGSTR1OtherDetail.clear();
                                    CommonConstants.returnGSTR1HSNDetail.clear();
                                    CommonConstants.returnGSTR2HSNDetail.clear();

                                    CommonConstants.returnGSTR2list.clear();
                                    CommonConstants.returnGSTR2Otherlist.clear();
                                    CommonConstants.returnGSTR2Alist.clear();
                                    CommonConstants.returnGSTR2ITClist.clear();
                                    CommonConstants.returnGSTR2OtherDetail.clear();

                                    CommonConstants.returnGSTR1Alist.clear();
                                    CommonConstants.returnGSTR3Blist.clear();

                                    CommonConstants.eachGSTR1TenInvoicelist.clear();
                                    CommonConstants.eachGSTR1Invoicelist.clear();

                                    CommonConstants.eachGSTR2TenInvoicelist.clear();
                                    CommonConstants.eachGSTR2Invoicelist.clear();

                                    CommonConstants.invoiceList.clear();

                                    CommonConstants.gstr2alist.clear();
                                    CommonConstants.invDetailList.clear();

                                    CommonConstants.mismatchReportList.clear();
                                    CommonConstants.mismatchDetailReportList.clear();

                                    CommonConstants.mismatch1AReportList.clear();
                                    CommonConstants.mismatch1ADetailReportList.clear();

                                    CommonConstants.notificationList.clear();

                                    CommonConstants.LOGINCHECK = false;

                                    CommonConstants.month = 0;
                                    CommonConstants.year = 0;

                                    Intent intent = new Intent(HomeScreen.this, LoginPage.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();

                                } catch (Exception e) {
                                    Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());
                                    AppController.getInstance().trackException(e);
                                    e.printStackTrace();
                                } finally {

                                    if (getProductProgressDialog.isShowing())
                                        getProductProgressDialog.dismiss();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                try {
                                    if (getProductProgressDialog.isShowing())
                                        getProductProgressDialog.dismiss();

                                    // Same error display as getProductList; nothing local is
                                    // cleared on this path.
                                    rr_NoConnection.setVisibility(View.VISIBLE);

                                    if (error instanceof NetworkError) {
                                        list.setText(getResources().getString(R.string.networkError));
                                    } else if (error instanceof ServerError) {
                                        list.setText(getResources().getString(R.string.serverError));
                                        Helper.errorCodePopup(HomeScreen.this, error.networkResponse.statusCode);
                                    } else if (error instanceof AuthFailureError) {
                                        list.setText(getResources().getString(R.string.authFailureError));
                                    } else if (error instanceof ParseError) {
                                        list.setText(getResources().getString(R.string.networkError));
                                    } else if (error instanceof TimeoutError) {
                                        list.setText(getResources().getString(R.string.timeoutError));
                                    }

                                    Helper.log(TAG, "Error: " + error);

                                } catch (Exception e) {
                                    Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());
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

                AppController.getInstance().addToRequestQueue(jsonRequest);

            } else {

                // Offline: no request is sent and nothing local is cleared.
                if (getProductProgressDialog.isShowing())
                    getProductProgressDialog.dismiss();

                rr_NoConnection.setVisibility(View.VISIBLE);
                list.setText(getResources().getString(R.string.noInternet));
            }
        }
    }

}
