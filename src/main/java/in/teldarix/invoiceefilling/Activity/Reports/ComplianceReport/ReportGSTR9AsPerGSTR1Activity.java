/*
 * Shows the GSTR 9 report screen: a company header, a spinner of distinct financial periods, and a
 * view pager whose one "Turnover" tab holds a fresh report fragment. onCreate binds the views and
 * fills the spinner. It then selects the last period, and that selection callback builds the first
 * page. Each later pick first writes the period into the public static FINANCIALPERIODREPORT, then
 * rebuilds the pager. So the new fragment is created after the value is set, and the value
 * outlives this activity instance.
 */
package in.teldarix.invoiceefilling.Activity.Reports.ComplianceReport;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Activity.GSTR9.GSTR9Activity;
import in.teldarix.invoiceefilling.Adapter.CustomSpinnerAdapter2;
import in.teldarix.invoiceefilling.Adapter.ViewPagerAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.FinancialYear;
import in.teldarix.invoiceefilling.Fragment.Report.GSTR9.GSTR9TurnoverReportFragment;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;

public class ReportGSTR9AsPerGSTR1Activity extends AppCompatActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.company_name)
    TextView company_name;
    @BindView(R.id.company_gstin)
    TextView company_gstin;
    @BindView(R.id.company_state)
    TextView company_state;
    @BindView(R.id.simpleSpinner)
    Spinner simpleSpinner;
    private final String TAG = ReportGSTR9AsPerGSTR1Activity.class.getSimpleName();
    private Activity activity;
    /**
     * Starts at "2017-2018" and keeps the last selected period across activity instances because
     * it is static.
     */
    public static String FINANCIALPERIODREPORT = "2017-2018";
    /**
     * Index of the selected tab, set by the tab listener; setupViewPager copies it into
     * currentPosition.
     */
    private int position = 0;
    private int currentPosition = 0;
    private SpotsDialog getGstr9ProgressDialog;
    private ArrayList<FinancialYear> tempDropDown = new ArrayList<>();
    private String periodGSTINCall = "";

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The action-bar Up arrow closes the screen; the method returns false whatever item was
        // chosen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return false;
    }

    private void setupViewPager(ViewPager viewPager) {
        currentPosition = position;
        // Each call builds a new adapter and fragment, so a period change replaces the report page
        // rather than refreshing it. The earlier page and the tables nested in it (kept in this
        // manager too) go first: a new adapter would otherwise take them back by tag.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            transaction.remove(fragment);
        }
        // Committing now, not later, empties the manager before the new adapter attaches. Allowing
        // state loss keeps this from throwing if state was already saved.
        transaction.commitNowAllowingStateLoss();
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new GSTR9TurnoverReportFragment(), "Turnover");
        viewPager.setAdapter(adapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_report_gstr9_as_per_gstr1);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor exists only from API 21. The two flag changes above are what let the
        // colour show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        // Assumes the theme supplies an action bar; without one getSupportActionBar() returns null
        // and these calls throw.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("GSTR 9");
        // Must follow setContentView, because binding looks the ids up in the window's content;
        // before this line the view fields are null.
        ButterKnife.bind(this);
        activity = this;
        Helper.setCompany(company_name,company_gstin,company_state,"","","");

        tempDropDown = new ArrayList<>();
        // Copies the shared year list one entry at a time.
        for (int i = 0; i < CommonConstants.financialYearArrayList.size(); i++) {
            tempDropDown.add(CommonConstants.financialYearArrayList.get(i));
        }
        // Distinct financial periods for the spinner
        ArrayList<String> temp = new ArrayList<String>();
        for (FinancialYear e : CommonConstants.financialYearArrayList) {
            // contains() is a linear scan, so the first-seen order is kept and each period appears
            // once. For example, periods "2017-2018", "2017-2018", "2018-2019" give two spinner
            // rows.
            if (!(temp.contains(e.getFinancialPeriod()))) {
                temp.add(e.getFinancialPeriod());
            }
        }
        Helper.log(TAG, "Size: " + temp.size());
        CustomSpinnerAdapter2 customSpinnerAdapter2 = new CustomSpinnerAdapter2(getApplicationContext(), temp, "");
        simpleSpinner.setAdapter(customSpinnerAdapter2);
        simpleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This position is the spinner row and hides the tab-index field of the same name.
                String selectedPeriod = temp.get(position);
                Helper.log(TAG, "" + selectedPeriod);
                FINANCIALPERIODREPORT = selectedPeriod;
                // Rebuilt on every pick, including the initial selection set at the end of
                // onCreate.
                setupViewPager(viewpager);
                // Asks the framework to rebuild the options menu for the new period.
                invalidateOptionsMenu();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        tablayout.setupWithViewPager(viewpager);
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only records the index; switching pages is left to the tablayout/viewpager link
                // set up above.
                position = tab.getPosition();

                Helper.log("selectedposition", " " + position);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

        });
        // Picks the last distinct period; with three periods this is index 2.
        simpleSpinner.setSelection(temp.size() - 1);

    }

}
