package in.teldarix.invoiceefilling.Activity.GSTR9;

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
import in.teldarix.invoiceefilling.Fragment.GSTR9.ITC.GSTR9ITC6Fragment;
import in.teldarix.invoiceefilling.Fragment.GSTR9.ITC.GSTR9ITC7Fragment;
import in.teldarix.invoiceefilling.Fragment.GSTR9.Others.GSTR9Others15Fragment;
import in.teldarix.invoiceefilling.Fragment.GSTR9.Others.GSTR9Others16Fragment;
import in.teldarix.invoiceefilling.Fragment.GSTR9.Others.GSTR9Others17Fragment;
import in.teldarix.invoiceefilling.Fragment.GSTR9.Others.GSTR9Others18Fragment;
import in.teldarix.invoiceefilling.Fragment.GSTR9.Others.GSTR9Others19Fragment;
import in.teldarix.invoiceefilling.Fragment.GSTR9.PLA.GSTR9PLAFragment;
import in.teldarix.invoiceefilling.Fragment.GSTR9.Turnover.GSTR9TurnoverFragment;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;

/**
 * The company's own GSTR-9 (tables 4 to 19) for a financial year picked from a spinner of
 * distinct periods. Each table group is a tab whose fragment loads its own figures for
 * FINANCIALPERIOD.
 */
public class GSTR9Activity extends AppCompatActivity {

    private final String TAG = GSTR9Activity.class.getSimpleName();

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
     * The financial year picked in the spinner, such as "2024-2025". The table fragments and
     * GSTR9Others15MonthlyActivity read it when they load. It holds "2017-2018" until the spinner
     * reports a selection.
     */
    public static String FINANCIALPERIOD = "2017-2018";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_gstr9);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("GSTR 9");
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
                if (viewpager.getAdapter() != null && periods.get(position).equals(FINANCIALPERIOD)) {
                    return;
                }
                // The period is set before the pager is rebuilt, so every tab loads that year.
                FINANCIALPERIOD = periods.get(position);
                Helper.log(TAG, FINANCIALPERIOD);
                financial_year.setText(FINANCIALPERIOD);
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
        adapter.addFragment(new GSTR9TurnoverFragment(), "Turnover");
        adapter.addFragment(GSTR9ITC6Fragment.newInstance(new ArrayList<>(), null), "6. ITC Availed");
        adapter.addFragment(GSTR9ITC7Fragment.newInstance(new ArrayList<>(), null), "7. ITC Reversed");
        adapter.addFragment(new GSTR9PLAFragment(), "Tax Paid");
        adapter.addFragment(new GSTR9Others15Fragment(), "15. Demands & Refunds");
        adapter.addFragment(new GSTR9Others16Fragment(), "16. Supplies Received");
        adapter.addFragment(new GSTR9Others17Fragment(), "17. Outward Supplies");
        adapter.addFragment(new GSTR9Others18Fragment(), "18. Inward Supplies");
        adapter.addFragment(new GSTR9Others19Fragment(), "19. Late Fee");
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
