package in.teldarix.invoiceefilling.Activity.GSTR9PanWise;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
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

import in.teldarix.invoiceefilling.Adapter.CustomSpinnerAdapter2;
import in.teldarix.invoiceefilling.Adapter.ViewPagerAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.FinancialYear;
import in.teldarix.invoiceefilling.Fragment.GSTR9PanWise.GSTR9PanBusinessFragment;
import in.teldarix.invoiceefilling.Fragment.GSTR9PanWise.ITCPan.GSTR9PanITCFragment;
import in.teldarix.invoiceefilling.Fragment.GSTR9PanWise.OthersPan.GSTR9PanOthersFragment;
import in.teldarix.invoiceefilling.Fragment.GSTR9PanWise.TurnoverPan.GSTR9PanTurnoverFragment;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;

/**
 * The PAN-wise GSTR-9 (all GSTINs under the company's PAN) for a financial year picked from a
 * spinner of distinct periods: business details, turnover, ITC and the "Others" tables as tabs,
 * each loading its own figures for FINANCIALPERIODPAN. Row taps open the GSTIN-wise screens.
 */
public class GSTR9PanActivity extends AppCompatActivity {

    private final String TAG = GSTR9PanActivity.class.getSimpleName();

    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.simpleSpinner)
    Spinner simpleSpinner;

    /**
     * The financial year picked in the spinner, such as "2024-2025". The PAN-wise fragments and
     * the GSTIN-wise screens read it when they load. It holds "2017-2018" until the spinner
     * reports a selection.
     */
    public static String FINANCIALPERIODPAN = "2017-2018";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_gstr9_pan);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("GSTR 9 PAN Wise");
        ButterKnife.bind(this);

        // As the other headers: the company name, then the GSTIN (held in selectedCompanyName).
        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyName);
        type.setText("Annual Return");

        // Distinct financial periods, in first-seen order.
        final ArrayList<String> periods = new ArrayList<>();
        for (FinancialYear e : CommonConstants.financialYearArrayList) {
            if (!periods.contains(e.getFinancialPeriod())) {
                periods.add(e.getFinancialPeriod());
            }
        }
        simpleSpinner.setAdapter(new CustomSpinnerAdapter2(getApplicationContext(), periods, ""));
        simpleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner may report the year already shown again (first layout).
                if (viewpager.getAdapter() != null && periods.get(position).equals(FINANCIALPERIODPAN)) {
                    return;
                }
                // The period is set before the pager is rebuilt, so every tab loads that year.
                FINANCIALPERIODPAN = periods.get(position);
                Helper.log(TAG, FINANCIALPERIODPAN);
                financial_year.setText(FINANCIALPERIODPAN);
                setupViewPager();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        tablayout.setupWithViewPager(viewpager);
        // The latest period is selected first, and the listener builds the pager.
        simpleSpinner.setSelection(periods.size() - 1);
    }

    private void setupViewPager() {
        // The tabs of an earlier year, and the tables nested in them (kept in this manager too),
        // go first: a new adapter would otherwise take them back by tag and not load the year.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            transaction.remove(fragment);
        }
        transaction.commitNowAllowingStateLoss();
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new GSTR9PanBusinessFragment(), "Business");
        adapter.addFragment(new GSTR9PanTurnoverFragment(), "Turnover");
        adapter.addFragment(new GSTR9PanITCFragment(), "ITC");
        adapter.addFragment(new GSTR9PanOthersFragment(), "Others");
        // Every tab stays created: a nested tab page rebuilt by its parent would come back blank.
        viewpager.setOffscreenPageLimit(adapter.getCount());
        viewpager.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return false;
    }
}
