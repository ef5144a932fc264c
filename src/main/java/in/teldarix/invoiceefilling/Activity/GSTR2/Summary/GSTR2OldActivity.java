package in.teldarix.invoiceefilling.Activity.GSTR2.Summary;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Adapter.ViewPagerAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Fragment.Gstr2A;
import in.teldarix.invoiceefilling.Fragment.ITCFragment;
import in.teldarix.invoiceefilling.Fragment.Overview;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;

/**
 * GSTR 2 for one month in three tabs: the summary (Overview), the GSTR 2A invoices (Gstr2A) and
 * the ITC claim (ITCFragment). The returns list opens it with the int extra "position", the tab to
 * show. The tabs page through the shared lists with the page numbers and first-page flags kept
 * here; a change of month resets them and rebuilds the tabs.
 */
public class GSTR2OldActivity extends AppCompatActivity {
    /**
     * Next page of GSTR 2A invoices (Gstr2A) and of ITC invoices (ITCFragment, ITCClaimActivity).
     */
    public static int gstr2pageNo2A = 1, gstr2pageNo2AITC = 1;
    /**
     * True when the next page response must build a new adapter, because the shared list was
     * replaced.
     */
    public static boolean first2A = true, first2AITC = true;
    /**
     * The tab shown; kept across visits unless the intent gives one.
     */
    private static int position;
    private final String TAG = GSTR2OldActivity.class.getSimpleName();
    private Toolbar toolbar;
    private TextView actionbarTitle, date;
    private ImageView navbutton;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private int oldmonth, oldyear;

    /**
     * A new adapter with new fragments on every call, so each month change reloads all tabs.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(Overview.newInstance(oldmonth, oldyear), "Overview");
        adapter.addFragment(new Gstr2A(), "GSTR 2A");
        adapter.addFragment(new ITCFragment(), "ITC Claim");
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_gstr2_old);
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        toolbar = findViewById(R.id.htab_toolbar);
        setSupportActionBar(toolbar);
        actionbarTitle = findViewById(R.id.actionbarTitle);
        actionbarTitle.setText("GSTR 2");
        navbutton = findViewById(R.id.navbutton);
        navbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            position = extras.getInt("position");
            Helper.log(TAG, String.valueOf(position));
        }
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                position = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        date = findViewById(R.id.date);
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.dateMaxConvert(GSTR2OldActivity.this, date);
            }
        });
        // A month-year text such as "APR 2018" sets the shared period, starts the paged lists
        // over and rebuilds the tabs.
        date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String[] monthYear = String.valueOf(s).split(" ");
                for (int i = 0; i < CommonConstants.months_all.length; i++) {
                    if (CommonConstants.months_all[i].equalsIgnoreCase(monthYear[0])) {
                        CommonConstants.month = i + 1;
                        break;
                    }
                }
                CommonConstants.year = Integer.valueOf(monthYear[1]);
                Helper.log(TAG, CommonConstants.month + " " + CommonConstants.year);
                oldmonth = CommonConstants.month;
                oldyear = CommonConstants.year;
                gstr2pageNo2A = 1;
                gstr2pageNo2AITC = 1;
                first2A = true;
                first2AITC = true;
                CommonConstants.returnGSTR2Alist = new ArrayList<>();
                CommonConstants.returnGSTR2ITClist = new ArrayList<>();
                setupViewPager(viewPager);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView(TAG);
        // The first resume always writes the period, which builds the tabs through the watcher.
        if (oldmonth != CommonConstants.month || oldyear != CommonConstants.year) {
            date.setText(String.format("%s %d", CommonConstants.months_all[CommonConstants.month - 1], CommonConstants.year));
        }
    }
}
