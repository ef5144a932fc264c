/*
 * Shows an e-invoice price estimate that updates as the user types. onCreate loads one pricing
 * record from the local database, fills the count fields with defaults and then attaches
 * listeners. Every edit to a count field and every package change runs Validation and, if it
 * passes, calculatePrice, which reads the current field text and selected package and writes three
 * rupee amounts. Choosing B2B or B2C zeroes and hides the count that type does not use, and that
 * text change itself triggers a recalculation. The selected type and package live in fields that
 * the listeners and both methods share.
 */
package in.teldarix.invoiceefilling.Activity.EInvoice;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.teldarix.invoiceefilling.Adapter.CustomSpinnerAdapter;
import in.teldarix.invoiceefilling.Constants.EInvoice.EInvoiceInputGson;
import in.teldarix.invoiceefilling.Constants.OrgComp;
import in.teldarix.invoiceefilling.Database.DatabaseClient;
import in.teldarix.invoiceefilling.Database.EInvoiceDao;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;

public class EInvoicePriceCalculatorActivity extends AppCompatActivity {

    private static final String TAG = "EInvoicePriceCalculatorActivity";
    String[] invoiceTypes = {"B2B", "B2C", "Both"};
    String[] packageNames = {"Basic", "Standard", "Professional", "Enterprise"};
    /**
     * Counts from the last calculation; calculatePrice overwrites all three from the field text on
     * each run.
     */
    long gstinCount = 1;
    long irnCount = 0;
    long b2cCount = 0;
    /**
     * Pricing record for all four packages, loaded once in onCreate and read by calculatePrice and
     * by the default field values.
     */
    EInvoiceInputGson priceConfig;
    /**
     * Both defaults match the first entry of their spinner lists, so calculations before any
     * selection use B2B and Basic.
     */
    String selectedInvoiceType = "B2B";
    String selectedPackage = "Basic";
    private CustomSpinnerAdapter customTypeOfInvoiceSpinnerAdapter;
    private CustomSpinnerAdapter customPackageSpinnerAdapter;
    /**
     * Static, and reassigned on every onCreate.
     */
    public static EInvoiceDao connectionDb;
    private Activity activity;

    @BindView(R.id.number_of_gstin)
    EditText number_of_gstin;
    @BindView(R.id.spinner_type_of_invoice)
    Spinner spinner_type_of_invoice;
    @BindView(R.id.ll_irn_generation)
    LinearLayout ll_irn_generation;
    @BindView(R.id.irn_generation)
    EditText irn_generation;
    @BindView(R.id.ll_b2c_generation)
    LinearLayout ll_b2c_generation;
    @BindView(R.id.b2c_generation)
    EditText b2c_generation;
    @BindView(R.id.spinner_package)
    Spinner spinner_package;
    @BindView(R.id.amount_per_month)
    TextView amount_per_month;
    @BindView(R.id.average_inr_cost)
    TextView average_inr_cost;
    @BindView(R.id.total_price)
    TextView total_price;

    /**
     * Returns true when calculatePrice may run. It stops at the first failing field, so only one
     * error shows at a time. The GSTIN count is always checked; IRN and B2C counts are checked
     * only for their own invoice type, and "Both" needs nothing beyond the GSTIN count.
     */
    private boolean Validation() {
        // Rejects empty text and the literal text "0".
        if (number_of_gstin.getText().toString().equalsIgnoreCase("") || number_of_gstin.getText().toString().equalsIgnoreCase("0")) {
            number_of_gstin.setError("Atleast 1 Gstin is required");
            return false;
        } else {
            number_of_gstin.setError(null);
        }
        // For B2C the IRN field has already been set to "0" by the type spinner, so only the B2C
        // count is required.
        if (selectedInvoiceType.equalsIgnoreCase("B2C")) {
            if (b2c_generation.getText().toString().equalsIgnoreCase("") || b2c_generation.getText().toString().equalsIgnoreCase("0")) {
                b2c_generation.setError("Please enter some value");
                return false;
            } else {
                b2c_generation.setError(null);
            }
        }
        // For B2B the B2C field holds "0", so only the IRN count is required.
        if (selectedInvoiceType.equalsIgnoreCase("B2B")) {
            if (irn_generation.getText().toString().equalsIgnoreCase("") || irn_generation.getText().toString().equalsIgnoreCase("0")) {
                irn_generation.setError("Please enter some value");
                return false;
            } else {
                irn_generation.setError(null);
            }
        }
        return true;
    }

    /**
     * Total = package base price + charges for IRN and B2C counts above the package's included
     * amounts + a charge for each GSTIN after the first. The four package branches differ only in
     * which priceConfig getters they read. If selectedPackage matches none of them, every
     * component stays 0 and the total is 0.
     */
    private void calculatePrice() {
        gstinCount = Integer.parseInt(Helper.nullcheckInt(number_of_gstin.getText().toString()));
        irnCount = Integer.parseInt(Helper.nullcheckInt(irn_generation.getText().toString()));
        b2cCount = Integer.parseInt(Helper.nullcheckInt(b2c_generation.getText().toString()));
        double basePrice = 0.0, extraIrnPrice = 0.0, extraB2CPrice = 0.0, checkHighestPrice = 0.0, totalPrice = 0.0
                , addGstinPrice = 0.0, perMonthcost = 0.0, averagecost = 0.0;

        if (selectedPackage.equalsIgnoreCase("Basic")) {
            basePrice = Double.parseDouble(Helper.nullcheckDouble(priceConfig.getBasic_engine()));
            // Holds how many IRNs exceed the included amount; the same variable is reused for the
            // B2C excess below. Zero or negative means nothing extra is charged.
            checkHighestPrice = (irnCount - Integer.parseInt(Helper.nullcheckInt(priceConfig.getBasic_irn())));
            if (checkHighestPrice > 0) {
                extraIrnPrice = (checkHighestPrice * Double.parseDouble(Helper.nullcheckDouble(priceConfig.getBasic_add_irn())));

            } else {
                extraIrnPrice = 0;
            }
            checkHighestPrice = (b2cCount - Integer.parseInt(Helper.nullcheckInt(priceConfig.getBasic_b2c())));
            if (checkHighestPrice > 0) {
                extraB2CPrice = (checkHighestPrice * Double.parseDouble(Helper.nullcheckDouble(priceConfig.getBasic_add_b2c())));

            } else {
                extraB2CPrice = 0;
            }
            addGstinPrice = Double.parseDouble(Helper.nullcheckDouble(priceConfig.getBasic_add_gstin()));

        } else if (selectedPackage.equalsIgnoreCase("Standard")) {
            basePrice = Double.parseDouble(Helper.nullcheckDouble(priceConfig.getStandard_engine()));
            checkHighestPrice = (irnCount - Integer.parseInt(Helper.nullcheckInt(priceConfig.getStandard_irn())));
            if (checkHighestPrice > 0) {
                extraIrnPrice = (checkHighestPrice * Double.parseDouble(Helper.nullcheckDouble(priceConfig.getStandard_add_irn())));

            } else {
                extraIrnPrice = 0;
            }
            checkHighestPrice = (b2cCount - Integer.parseInt(Helper.nullcheckInt(priceConfig.getStandard_b2c())));
            if (checkHighestPrice > 0) {
                extraB2CPrice = (checkHighestPrice * Double.parseDouble(Helper.nullcheckDouble(priceConfig.getStandard_add_b2c())));
            } else {
                extraB2CPrice = 0;
            }
            addGstinPrice = Double.parseDouble(Helper.nullcheckDouble(priceConfig.getStandard_add_gstin()));

        } else if (selectedPackage.equalsIgnoreCase("Professional")) {
            basePrice = Double.parseDouble(Helper.nullcheckDouble(priceConfig.getProfessional_engine()));
            checkHighestPrice = (irnCount - Integer.parseInt(Helper.nullcheckInt(priceConfig.getProfessional_irn())));
            if (checkHighestPrice > 0) {
                extraIrnPrice = (checkHighestPrice * Double.parseDouble(Helper.nullcheckDouble(priceConfig.getProfessional_add_irn())));

            } else {
                extraIrnPrice = 0;
            }
            checkHighestPrice = (b2cCount - Integer.parseInt(Helper.nullcheckInt(priceConfig.getProfessional_b2c())));
            if (checkHighestPrice > 0) {
                extraB2CPrice = (checkHighestPrice * Double.parseDouble(Helper.nullcheckDouble(priceConfig.getProfessional_add_b2c())));
            } else {
                extraB2CPrice = 0;
            }
            addGstinPrice = Double.parseDouble(Helper.nullcheckDouble(priceConfig.getProfessional_add_gstin()));

        } else if (selectedPackage.equalsIgnoreCase("Enterprise")) {
            basePrice = Double.parseDouble(Helper.nullcheckDouble(priceConfig.getEnterprise_engine()));
            checkHighestPrice = (irnCount - Integer.parseInt(Helper.nullcheckInt(priceConfig.getEnterprise_irn())));
            if (checkHighestPrice > 0) {
                extraIrnPrice = (checkHighestPrice * Double.parseDouble(Helper.nullcheckDouble(priceConfig.getEnterprise_add_irn())));

            } else {
                extraIrnPrice = 0;
            }
            checkHighestPrice = (b2cCount - Integer.parseInt(Helper.nullcheckInt(priceConfig.getEnterprise_b2c())));
            if (checkHighestPrice > 0) {
                extraB2CPrice = (checkHighestPrice * Double.parseDouble(Helper.nullcheckDouble(priceConfig.getEnterprise_add_b2c())));
            } else {
                extraB2CPrice = 0;
            }
            addGstinPrice = Double.parseDouble(Helper.nullcheckDouble(priceConfig.getEnterprise_add_gstin()));
        }

        // Example: Basic with base 1000, 100 included IRNs at 2 each beyond that, and 500 per
        // extra GSTIN. With 150 IRNs and 3 GSTINs: 1000 + 50×2 + 2×500 = 2100, per month 175,
        // average 2100 / 150 = 14.
        totalPrice = basePrice + extraIrnPrice + extraB2CPrice + (addGstinPrice * (gstinCount - 1));// first gstin is included, each further one is charged

        perMonthcost = totalPrice / 12;// average cost per month
        // Double division; with a zero invoice count the average is left at 0.
        if (irnCount + b2cCount > 0) {
            averagecost = (double) totalPrice / (double) (irnCount + b2cCount);// average cost per generated invoice
        }


        // Each amount is prefixed with the rupee sign after two-decimal formatting by Helper.
        amount_per_month.setText(String.format("₹%s", Helper.format2DecAmountDouble(perMonthcost)));
        average_inr_cost.setText(String.format("₹%s", Helper.format2DecAmountDouble(averagecost)));
        total_price.setText(String.format("₹%s", Helper.format2DecAmountDouble(totalPrice)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Respond to the action bar's Up/Home button
        switch (item.getItemId()) {
            // Up/Home closes the screen and returns to the previous one in the back stack.
            case android.R.id.home:
                finish();
                break;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_einvoice_price_calculator);
        Window window = getWindow();
        // Clearing translucency and drawing the system bar background lets the status bar take
        // colorPrimaryDark on API 21+.
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        // Reference to the current instance; it is set each time this screen is
        // created.
        activity = this;
        ButterKnife.bind(this);

        // The DAO is fetched before priceConfig is read, because the default field values below
        // depend on it.
        connectionDb = DatabaseClient.getInstance(activity).getAppDatabase().eInvoiceDao();
        priceConfig = connectionDb.fetchAllTasks();

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setTitle("E-Invoice Calculator");

        // These defaults are set before the TextWatchers are attached, so they do not trigger a
        // calculation by themselves.
        number_of_gstin.setText("1");
        irn_generation.setText(Helper.nullcheckString(priceConfig.getBasic_irn()));
        b2c_generation.setText(Helper.nullcheckString(priceConfig.getBasic_b2c()));

        number_of_gstin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A true result means valid, so the price is recalculated on each keystroke that
                // leaves the fields valid.
                boolean cancel = Validation();
                if (cancel) {
                    calculatePrice();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        irn_generation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean cancel = Validation();
                if (cancel) {
                    calculatePrice();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        b2c_generation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean cancel = Validation();
                if (cancel) {
                    calculatePrice();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The list order must match the position indexes the type spinner listener reads.
        final ArrayList<OrgComp> invoiceTypeList = new ArrayList<>();
        OrgComp B2B = new OrgComp();
        B2B.setName("B2B");
        invoiceTypeList.add(B2B);
        OrgComp B2C = new OrgComp();
        B2C.setName("B2C");
        invoiceTypeList.add(B2C);
        OrgComp both = new OrgComp();
        both.setName("Both");
        invoiceTypeList.add(both);
        customTypeOfInvoiceSpinnerAdapter = new CustomSpinnerAdapter(this, invoiceTypeList);
        spinner_type_of_invoice.setAdapter(customTypeOfInvoiceSpinnerAdapter);

        // Same list order as the Basic, Standard, Professional and Enterprise branches in
        // calculatePrice.
        final ArrayList<OrgComp> packageList = new ArrayList<>();
        OrgComp Basic = new OrgComp();
        Basic.setName("Basic");
        packageList.add(Basic);
        OrgComp Standard = new OrgComp();
        Standard.setName("Standard");
        packageList.add(Standard);
        OrgComp Professional = new OrgComp();
        Professional.setName("Professional");
        packageList.add(Professional);
        OrgComp Enterprise = new OrgComp();
        Enterprise.setName("Enterprise");
        packageList.add(Enterprise);
        customPackageSpinnerAdapter = new CustomSpinnerAdapter(this, packageList);
        spinner_package.setAdapter(customPackageSpinnerAdapter);

        spinner_type_of_invoice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The hidden count is set to "0" so it adds no excess charge; that setText fires
                // the field's TextWatcher, which recalculates under the new type.
                selectedInvoiceType = invoiceTypeList.get(position).getName();
                if (selectedInvoiceType.equalsIgnoreCase("B2B")) {
                    b2c_generation.setText("0");
                    ll_b2c_generation.setVisibility(View.GONE);
                    ll_irn_generation.setVisibility(View.VISIBLE);
                } else if (selectedInvoiceType.equalsIgnoreCase("B2C")) {
                    irn_generation.setText("0");
                    ll_irn_generation.setVisibility(View.GONE);
                    ll_b2c_generation.setVisibility(View.VISIBLE);
                } else {
                    // Both: both counts are shown and keep their current values.
                    ll_irn_generation.setVisibility(View.VISIBLE);
                    ll_b2c_generation.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner_package.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing the package only alters which priceConfig values calculatePrice reads,
                // so it recalculates directly.
                selectedPackage = packageList.get(position).getName();
                boolean cancel = Validation();
                if (cancel) {
                    calculatePrice();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
