/*
 * Collects an organisation's address, contact and login details, checks them, and forwards them
 * with the values received from the previous screen. onCreate copies the incoming extras into
 * fields, binds the inputs and fills the state spinner from CommonConstants.statesList. The Next
 * listener reads all of these later, so they must be captured in onCreate before any tap.
 * Validation marks every failing input in a single pass and starts the next activity only when
 * none failed. A screen view is reported on each resume.
 */
package in.teldarix.invoiceefilling.Activity.Admin;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

/**
 * The second step of organisation creation: address, contact person and the login of the new
 * organisation. Next passes these and the first step's extras, 16 in all, to
 * GETOrganisationDetailsActivity3.
 */
public class GETOrganaisationDetailsActivity2 extends AppCompatActivity {

    /**
     * Simple class name, used as the analytics label for both the screen view and the Next button
     * event.
     */
    private final String TAG = GETOrganaisationDetailsActivity2.class.getSimpleName();
    private TextView actionbarTitle;
    private ImageView navbutton;
    private EditText address, city, pincode, contactName, phone, email, username, password;
    private Spinner spinState;
    private Button next;
    /**
     * Copied from the previous screen's extras; a missing key or a missing bundle leaves them
     * null, and null is then forwarded as is.
     */
    private String OrgName, GSTION, Pan, GstinDate, TypeOfDealer, BusinessType, Entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_getorganisation_details2);
        Window window = this.getWindow();
        // The translucent flag is cleared from KitKat on, but the colour itself can only be set
        // from Lollipop, where setStatusBarColor exists and needs
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
        actionbarTitle = findViewById(R.id.actionbarTitle);
        actionbarTitle.setText("Create Organisation");

        navbutton = findViewById(R.id.navbutton);
        navbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's navigation icon acts like the system back key.
                onBackPressed();
            }
        });

        // The first step's values, passed on unchanged.
        Bundle extras = getIntent().getExtras();
        // Without extras all seven fields stay null; the screen still opens, and Next does not
        // check them.
        if (extras != null) {
            OrgName = extras.getString("OrgName");
            GSTION = extras.getString("GSTION");
            Pan = extras.getString("Pan");
            GstinDate = extras.getString("GstinDate");
            TypeOfDealer = extras.getString("TypeOfDealer");
            BusinessType = extras.getString("BusinessType");
            Entity = extras.getString("Entity");
        }

        address = findViewById(R.id.address);
        city = findViewById(R.id.city);
        pincode = findViewById(R.id.pincode);
        contactName = findViewById(R.id.contactName);
        phone = findViewById(R.id.phone);
        email = findViewById(R.id.email);
        username = findViewById(R.id.username);
        password = findViewById(R.id.password);
        spinState = findViewById(R.id.spinState);

        // The states come from a fixed list, so they need no validation; the first entry is
        // selected until the user picks another.
        ArrayAdapter<String> stateAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, CommonConstants.statesList);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinState.setAdapter(stateAdapter);

        next = findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every empty field gets its error at once.
                boolean validation = true;
                // Text inputs are trimmed, so input of spaces only counts as empty and surrounding
                // spaces never reach the next screen.
                String Add = address.getText().toString().trim();
                String City = city.getText().toString().trim();
                String Pincode = pincode.getText().toString().trim();
                String ContactPersoneName = contactName.getText().toString().trim();
                String Phone = phone.getText().toString().trim();
                String Email = email.getText().toString().trim();
                String USERNAME = username.getText().toString().trim();
                // The password alone is not trimmed: spaces around it stay part of it, and a
                // password of only spaces passes the empty check.
                String PASSWORD = password.getText().toString();
                if (Add.equals("")) {
                    validation = false;
                    address.setError("Please Enter Address");
                }
                if (City.equals("")) {
                    validation = false;
                    city.setError("Please Enter City");
                }
                // Checks length only, after trimming: "560001" passes, while "56000" or "5600011"
                // fails; the characters themselves are not checked.
                if (Pincode.length() != 6) {
                    validation = false;
                    pincode.setError("Please Enter a 6 digit Pincode");
                }
                if (ContactPersoneName.equals("")) {
                    validation = false;
                    contactName.setError("Please Enter Contact Person Name");
                }
                // Also length only: "9876543210" passes, but "09876543210", with 11 characters,
                // fails.
                if (Phone.length() != 10) {
                    validation = false;
                    phone.setError("Please Enter a 10 digit Phone Number");
                }
                // An empty string does not match Patterns.EMAIL_ADDRESS, so this check also covers
                // an empty email field.
                if (!Patterns.EMAIL_ADDRESS.matcher(Email).matches()) {
                    validation = false;
                    email.setError("Please Enter a valid Email");
                }
                if (USERNAME.equals("")) {
                    validation = false;
                    username.setError("Please Enter Username");
                }
                if (PASSWORD.equals("")) {
                    validation = false;
                    password.setError("Please Enter Password");
                }
                // Logged on every tap, before the result is acted on, so failed attempts are
                // counted too.
                AppController.getInstance().trackEvent("Create Organisation Second Button", getResources().getString(R.string.BUTTON), TAG);
                // The intent is built only if all eight checks passed. This activity is not
                // finished, so pressing back on the next screen returns here.
                if (validation) {
                    Intent intent = new Intent(GETOrganaisationDetailsActivity2.this, GETOrganisationDetailsActivity3.class);
                    intent.putExtra("OrgName", OrgName);
                    intent.putExtra("TypeOfDealer", TypeOfDealer);
                    intent.putExtra("Pincode", Pincode);
                    intent.putExtra("City", City);
                    intent.putExtra("Add", Add);
                    // The spinner's displayed text is sent, not its position.
                    intent.putExtra("State", spinState.getSelectedItem().toString());
                    intent.putExtra("ContactPersoneName", ContactPersoneName);
                    intent.putExtra("Email", Email);
                    intent.putExtra("Pan", Pan);
                    intent.putExtra("GSTION", GSTION);
                    intent.putExtra("BusinessType", BusinessType);
                    intent.putExtra("Entity", Entity);
                    intent.putExtra("USERNAME", USERNAME);
                    intent.putExtra("PASSWORD", PASSWORD);
                    intent.putExtra("Phone", Phone);
                    intent.putExtra("GstinDate", GstinDate);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the next step counts as another view.
        AppController.getInstance().trackScreenView(TAG);
    }
}
