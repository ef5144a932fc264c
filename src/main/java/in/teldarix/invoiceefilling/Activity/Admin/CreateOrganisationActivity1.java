/*
 * Collects the first set of organisation details and checks them before moving on. Spinner choices
 * come from two static arrays that the edit screen also uses. Next checks the text fields and the
 * picked date all at once and marks each bad field. It then passes all seven values as intent
 * extras to the next step, and this step stays on the back stack.
 */
package in.teldarix.invoiceefilling.Activity.Admin;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

/**
 * The first step of organisation creation: name, GSTIN, PAN, GSTIN registration date, dealer
 * type, business type and legal entity. Next passes them on to GETOrganaisationDetailsActivity2.
 */
public class CreateOrganisationActivity1 extends AppCompatActivity {

    /**
     * Used as the screen name in analytics.
     */
    private final String TAG = CreateOrganisationActivity1.class.getSimpleName();

    /**
     * Choices of the dealer type and legal entity spinners, shared with EditOrgnisationActivity.
     */
    static final String[] dealerTypes = {"Regular", "Composition", "Input Service Distributor", "Casual Taxable Person", "Non Resident Taxable Person"};
    /**
     * Order matters: the first entry of each array is what a new spinner shows before the user
     * picks anything.
     */
    static final String[] entityTypes = {"Proprietorship", "Partnership", "Private Limited Company", "Public Limited Company", "Limited Liability Partnership", "Hindu Undivided Family", "Trust", "Others"};

    private TextView actionbarTitle, gstinDate;
    private ImageView navbutton;
    private EditText orgName, gstin, pan, businessType;
    private Spinner spinDealerType, spinEntity;
    private Button next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_create_organisation1);
        Window window = this.getWindow();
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
                onBackPressed();
            }
        });

        orgName = findViewById(R.id.orgName);
        gstin = findViewById(R.id.gstin);
        pan = findViewById(R.id.pan);
        businessType = findViewById(R.id.businessType);
        gstinDate = findViewById(R.id.gstinDate);
        spinDealerType = findViewById(R.id.spinDealerType);
        spinEntity = findViewById(R.id.spinEntity);

        // Because a spinner always has a selection, dealer type and legal entity need no
        // validation; they default to the first entry.
        ArrayAdapter<String> dealerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, dealerTypes);
        dealerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinDealerType.setAdapter(dealerAdapter);

        ArrayAdapter<String> entityAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, entityTypes);
        entityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinEntity.setAdapter(entityAdapter);

        // The date is written as "dd-MM-yyyy".
        gstinDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Helper.dateSetStartEnd is given the TextView and writes the picked date into it.
                Helper.dateSetStartEnd(CreateOrganisationActivity1.this, gstinDate);
            }
        });

        next = findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every empty field gets its error at once.
                boolean validation = true;
                String OrgName = orgName.getText().toString().trim();
                // GSTIN and PAN are upper-cased before the checks below and before being passed
                // on, so lower-case input is accepted.
                String GSTION = gstin.getText().toString().trim().toUpperCase();
                String Pan = pan.getText().toString().trim().toUpperCase();
                String BusinessType = businessType.getText().toString().trim();
                String GstinDate = gstinDate.getText().toString().trim();
                if (OrgName.equals("")) {
                    validation = false;
                    orgName.setError("Please Enter Organisation Name");
                }
                // Only the length is checked after trimming. For example, " 27ABCDE1234F1Z5 "
                // trims to 15 characters and passes.
                if (GSTION.length() != 15) {
                    validation = false;
                    gstin.setError("Please Enter a 15 character GSTIN");
                }
                // PAN is likewise checked for length only: exactly 10 characters after trimming.
                if (Pan.length() != 10) {
                    validation = false;
                    pan.setError("Please Enter a 10 character PAN");
                }
                if (GstinDate.equals("")) {
                    validation = false;
                    gstinDate.setError("Please Select GSTIN Registration Date");
                }
                if (BusinessType.equals("")) {
                    validation = false;
                    businessType.setError("Please Enter Business Type");
                }
                // The tap is tracked even when validation fails.
                AppController.getInstance().trackEvent("Create Organisation First Button", getResources().getString(R.string.BUTTON), TAG);
                if (validation) {
                    Intent intent = new Intent(CreateOrganisationActivity1.this, GETOrganaisationDetailsActivity2.class);
                    intent.putExtra("OrgName", OrgName);
                    intent.putExtra("GSTION", GSTION);
                    intent.putExtra("Pan", Pan);
                    intent.putExtra("GstinDate", GstinDate);
                    // Spinner values are passed as their display text, for example "Regular", not
                    // as positions.
                    intent.putExtra("TypeOfDealer", spinDealerType.getSelectedItem().toString());
                    intent.putExtra("BusinessType", BusinessType);
                    intent.putExtra("Entity", spinEntity.getSelectedItem().toString());
                    // startActivity is called without finish, so Back from the next step returns
                    // to this filled-in form.
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView(TAG);
    }
}
