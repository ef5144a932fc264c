/*
 * Shows, edits and stores one set of e-invoice price settings: 22 text fields covering engine,
 * IRN, B2C, additional GSTIN, additional IRN and additional B2C values for the basic, standard,
 * professional and enterprise tiers. onCreate asks EInvoiceDao for the stored row through
 * fetchAllTasks. If a row exists, its values fill the fields. If none exists, a new row is built
 * from the fields' initial text and inserted. The save button rebuilds the whole row from the
 * fields and writes it with updateTask, keyed by the uid kept in id. The calculate button opens
 * EInvoicePriceCalculatorActivity.
 */
package in.teldarix.invoiceefilling.Activity.EInvoice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.teldarix.invoiceefilling.Constants.EInvoice.EInvoiceInputGson;
import in.teldarix.invoiceefilling.Database.DatabaseClient;
import in.teldarix.invoiceefilling.Database.EInvoiceDao;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

public class EInvoiceSettingActivity extends AppCompatActivity {
    private static final String TAG = "EInvoiceSettingActivity";

    /**
     * Set in onCreate and used there only as the context passed to DatabaseClient.getInstance.
     */
    private static Activity activity;
    /**
     * Assigned in onCreate before either click listener is attached, so both listeners can rely on
     * it being non-null.
     */
    public static EInvoiceDao connectionDb;

    @BindView(R.id.e_invoice_per_pan_basic_engine)
    EditText e_invoice_per_pan_basic_engine;

    @BindView(R.id.e_invoice_per_pan_stand_engine)
    EditText e_invoice_per_pan_stand_engine;

    @BindView(R.id.e_invoice_per_pan_prof_engine)
    EditText e_invoice_per_pan_prof_engine;

    @BindView(R.id.e_invoice_per_pan_entp_engine)
    EditText e_invoice_per_pan_entp_engine;

    @BindView(R.id.e_invoice_per_pan_basic_irn)
    EditText e_invoice_per_pan_basic_irn;

    @BindView(R.id.e_invoice_per_pan_stand_irn)
    EditText e_invoice_per_pan_stand_irn;

    @BindView(R.id.e_invoice_per_pan_prof_irn)
    EditText e_invoice_per_pan_prof_irn;

    @BindView(R.id.e_invoice_per_pan_entp_irn)
    EditText e_invoice_per_pan_entp_irn;

    /**
     * Only the professional and enterprise tiers have B2C fields. The basic and standard B2C
     * values are written as the fixed string "0" on both insert and save.
     */
    @BindView(R.id.e_invoice_per_pan_prof_b2c)
    EditText e_invoice_per_pan_prof_b2c;

    @BindView(R.id.e_invoice_per_pan_entp_b2c)
    EditText e_invoice_per_pan_entp_b2c;

    @BindView(R.id.e_invoice_per_pan_basic_add_gstin)
    EditText e_invoice_per_pan_basic_add_gstin;

    @BindView(R.id.e_invoice_per_pan_stand_add_gstin)
    EditText e_invoice_per_pan_stand_add_gstin;

    @BindView(R.id.e_invoice_per_pan_prof_add_gstin)
    EditText e_invoice_per_pan_prof_add_gstin;

    @BindView(R.id.e_invoice_per_pan_entp_add_gstin)
    EditText e_invoice_per_pan_entp_add_gstin;

    @BindView(R.id.e_invoice_per_pan_basic_add_irn)
    EditText e_invoice_per_pan_basic_add_irn;

    @BindView(R.id.e_invoice_per_pan_stand_add_irn)
    EditText e_invoice_per_pan_stand_add_irn;

    @BindView(R.id.e_invoice_per_pan_prof_add_irn)
    EditText e_invoice_per_pan_prof_add_irn;

    @BindView(R.id.e_invoice_per_pan_entp_add_irn)
    EditText e_invoice_per_pan_entp_add_irn;

    @BindView(R.id.e_invoice_per_pan_basic_add_b2c)
    EditText e_invoice_per_pan_basic_add_b2c;

    @BindView(R.id.e_invoice_per_pan_stand_add_b2c)
    EditText e_invoice_per_pan_stand_add_b2c;

    @BindView(R.id.e_invoice_per_pan_prof_add_b2c)
    EditText e_invoice_per_pan_prof_add_b2c;

    @BindView(R.id.e_invoice_per_pan_entp_add_b2c)
    EditText e_invoice_per_pan_entp_add_b2c;

    @BindView(R.id.calculate_price)
    TextView calculate_price;

    @BindView(R.id.save)
    TextView save;

    /**
     * Uid of the stored row. It stays 0 until onCreate finds an existing row, and save treats 0 as
     * a signal to look the uid up again.
     */
    private int id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);

        setContentView(R.layout.activity_einvoice_setting);
        Window window = getWindow();
        // Clearing the translucent status flag, together with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS on
        // API 21+, lets setStatusBarColor actually paint the status bar; without the flag the
        // colour has no effect.
        if(Build.VERSION.SDK_INT >= 19)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        // Keeps the keyboard closed when the screen opens, even though it is full of EditTexts.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        activity = this;

        // Must come after setContentView and before any bound field is read. Until this call every
        // @BindView field is null.
        ButterKnife.bind(this);
        // Relies on the theme providing a support action bar; getSupportActionBar returning null
        // would throw here. The up arrow is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setTitle("E-Invoice");


        // The DAO calls here and in the save listener are made directly on the calling thread,
        // with no callback.
        connectionDb = DatabaseClient.getInstance(activity).getAppDatabase().eInvoiceDao();

        // Expected to return the single stored settings row, or null when nothing has been saved
        // yet.
        EInvoiceInputGson taskList = connectionDb.fetchAllTasks();
        if (taskList != null) {
            // Remembering the uid lets save update this same row without querying again.
            id = taskList.getUid();
            e_invoice_per_pan_basic_engine.setText(taskList.getBasic_engine());
            e_invoice_per_pan_stand_engine.setText(taskList.getStandard_engine());
            e_invoice_per_pan_prof_engine.setText(taskList.getProfessional_engine());
            e_invoice_per_pan_entp_engine.setText(taskList.getEnterprise_engine());

            e_invoice_per_pan_basic_irn.setText(taskList.getBasic_irn());
            e_invoice_per_pan_stand_irn.setText(taskList.getStandard_irn());
            e_invoice_per_pan_prof_irn.setText(taskList.getProfessional_irn());
            e_invoice_per_pan_entp_irn.setText(taskList.getEnterprise_irn());

            e_invoice_per_pan_prof_b2c.setText(taskList.getProfessional_b2c());
            e_invoice_per_pan_entp_b2c.setText(taskList.getEnterprise_b2c());

            e_invoice_per_pan_basic_add_gstin.setText(taskList.getBasic_add_gstin());
            e_invoice_per_pan_stand_add_gstin.setText(taskList.getStandard_add_gstin());
            e_invoice_per_pan_prof_add_gstin.setText(taskList.getProfessional_add_gstin());
            e_invoice_per_pan_entp_add_gstin.setText(taskList.getEnterprise_add_gstin());

            e_invoice_per_pan_basic_add_irn.setText(taskList.getBasic_add_irn());
            e_invoice_per_pan_stand_add_irn.setText(taskList.getStandard_add_irn());
            e_invoice_per_pan_prof_add_irn.setText(taskList.getProfessional_add_irn());
            e_invoice_per_pan_entp_add_irn.setText(taskList.getEnterprise_add_irn());

            e_invoice_per_pan_basic_add_b2c.setText(taskList.getBasic_add_b2c());
            e_invoice_per_pan_stand_add_b2c.setText(taskList.getStandard_add_b2c());
            e_invoice_per_pan_prof_add_b2c.setText(taskList.getProfessional_add_b2c());
            e_invoice_per_pan_entp_add_b2c.setText(taskList.getEnterprise_add_b2c());
        }

        else {
            // First run with no stored row. A row is built from the fields' current text, which is
            // whatever the layout preset, so that save later has a row to update. id stays 0
            // because the new uid is not read back.
            EInvoiceInputGson eInv = new EInvoiceInputGson();
            eInv.setUserId(AppController.getInstance().getUserId_2());
            eInv.setBasic_engine(e_invoice_per_pan_basic_engine.getText().toString());
            eInv.setStandard_engine(e_invoice_per_pan_stand_engine.getText().toString());
            eInv.setProfessional_engine(e_invoice_per_pan_prof_engine.getText().toString());
            eInv.setEnterprise_engine(e_invoice_per_pan_entp_engine.getText().toString());

            eInv.setBasic_irn(e_invoice_per_pan_basic_irn.getText().toString());
            eInv.setStandard_irn(e_invoice_per_pan_stand_irn.getText().toString());
            eInv.setProfessional_irn(e_invoice_per_pan_prof_irn.getText().toString());
            eInv.setEnterprise_irn(e_invoice_per_pan_entp_irn.getText().toString());

            //B2C
            eInv.setBasic_b2c("0");
            eInv.setStandard_b2c("0");
            eInv.setProfessional_b2c(e_invoice_per_pan_prof_b2c.getText().toString());
            eInv.setEnterprise_b2c(e_invoice_per_pan_entp_b2c.getText().toString());

            // Additional GSTIN
            eInv.setBasic_add_gstin(e_invoice_per_pan_basic_add_gstin.getText().toString());
            eInv.setStandard_add_gstin(e_invoice_per_pan_stand_add_gstin.getText().toString());
            eInv.setProfessional_add_gstin(e_invoice_per_pan_prof_add_gstin.getText().toString());
            eInv.setEnterprise_add_gstin(e_invoice_per_pan_entp_add_gstin.getText().toString());

            // Additional IRN
            eInv.setBasic_add_irn(e_invoice_per_pan_basic_add_irn.getText().toString());
            eInv.setStandard_add_irn(e_invoice_per_pan_stand_add_irn.getText().toString());
            eInv.setProfessional_add_irn(e_invoice_per_pan_prof_add_irn.getText().toString());
            eInv.setEnterprise_add_irn(e_invoice_per_pan_entp_add_irn.getText().toString());

            // Additional B2C
            eInv.setBasic_add_b2c(e_invoice_per_pan_basic_add_b2c.getText().toString());
            eInv.setStandard_add_b2c(e_invoice_per_pan_stand_add_b2c.getText().toString());
            eInv.setProfessional_add_b2c(e_invoice_per_pan_prof_add_b2c.getText().toString());
            eInv.setEnterprise_add_b2c(e_invoice_per_pan_entp_add_b2c.getText().toString());

            // After this insert, fetchAllTasks is expected to find a row, which the save listener
            // depends on when id is 0.
            connectionDb.insertTask(eInv);
        }

        calculate_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the calculator with no extras; nothing from these fields is passed in the
                // intent.
                Intent registerIntent = new Intent(EInvoiceSettingActivity.this, EInvoicePriceCalculatorActivity.class);
                startActivity(registerIntent);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a full replacement row. Every column is overwritten from the current
                // field text, including the user id, so a field left blank is saved as an empty
                // string.
                EInvoiceInputGson eInv = new EInvoiceInputGson();
                // Example: on first launch the row was inserted in onCreate and id is 0, so the
                // uid comes from fetchAllTasks(). On a later launch id already holds the stored
                // uid, say 1, and no query is made.
                eInv.setUid(id == 0 ? connectionDb.fetchAllTasks().getUid() : id);
                eInv.setUserId(AppController.getInstance().getUserId_2());
                eInv.setBasic_engine(e_invoice_per_pan_basic_engine.getText().toString());
                eInv.setStandard_engine(e_invoice_per_pan_stand_engine.getText().toString());
                eInv.setProfessional_engine(e_invoice_per_pan_prof_engine.getText().toString());
                eInv.setEnterprise_engine(e_invoice_per_pan_entp_engine.getText().toString());

                eInv.setBasic_irn(e_invoice_per_pan_basic_irn.getText().toString());
                eInv.setStandard_irn(e_invoice_per_pan_stand_irn.getText().toString());
                eInv.setProfessional_irn(e_invoice_per_pan_prof_irn.getText().toString());
                eInv.setEnterprise_irn(e_invoice_per_pan_entp_irn.getText().toString());

                //B2C
                eInv.setBasic_b2c("0");
                eInv.setStandard_b2c("0");
                eInv.setProfessional_b2c(e_invoice_per_pan_prof_b2c.getText().toString());
                eInv.setEnterprise_b2c(e_invoice_per_pan_entp_b2c.getText().toString());

                // Additional GSTIN
                eInv.setBasic_add_gstin(e_invoice_per_pan_basic_add_gstin.getText().toString());
                eInv.setStandard_add_gstin(e_invoice_per_pan_stand_add_gstin.getText().toString());
                eInv.setProfessional_add_gstin(e_invoice_per_pan_prof_add_gstin.getText().toString());
                eInv.setEnterprise_add_gstin(e_invoice_per_pan_entp_add_gstin.getText().toString());

                // Additional IRN
                eInv.setBasic_add_irn(e_invoice_per_pan_basic_add_irn.getText().toString());
                eInv.setStandard_add_irn(e_invoice_per_pan_stand_add_irn.getText().toString());
                eInv.setProfessional_add_irn(e_invoice_per_pan_prof_add_irn.getText().toString());
                eInv.setEnterprise_add_irn(e_invoice_per_pan_entp_add_irn.getText().toString());

                // Additional B2C
                eInv.setBasic_add_b2c(e_invoice_per_pan_basic_add_b2c.getText().toString());
                eInv.setStandard_add_b2c(e_invoice_per_pan_stand_add_b2c.getText().toString());
                eInv.setProfessional_add_b2c(e_invoice_per_pan_prof_add_b2c.getText().toString());
                eInv.setEnterprise_add_b2c(e_invoice_per_pan_entp_add_b2c.getText().toString());

                // The returned count is treated as success when above 0, meaning a row with this
                // uid was found and updated.
                int result = connectionDb.updateTask(eInv);
                if (result > 0)
                    Toast.makeText(EInvoiceSettingActivity.this, "Price Updated Successfully", Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(EInvoiceSettingActivity.this, "Price Not Updated. Please try again", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local id shadows the field id, which is not touched here.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        // Returns false for every item, including home after finish() has been called.
        return false;
    }
}
