/*
 * Shows GSTR 1A data for a selected month and year in a two-tab pager, with a "GSTR 1A" tab and a
 * "Mismatch" tab. Changing the text of the date view parses it into the global
 * CommonConstants.month and year. It then resets the page counter and the GSTR 1A list and
 * rebuilds the pager. The static position, taken from the launching intent and updated on tab
 * selection, restores the selected tab after each rebuild. onResume rewrites the date text
 * whenever the global month or year differs from the last values applied, which triggers that same
 * reload.
 */
package in.teldarix.invoiceefilling.Activity;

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
import in.teldarix.invoiceefilling.Fragment.Gstr1A;
import in.teldarix.invoiceefilling.Fragment.MismatchGSTR1;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;

public class GSTR1AActivity extends AppCompatActivity {
    /**
     * Reset to 1 each time the date changes, before the pager is rebuilt.
     */
    public static int gstr1ApageNo =1;
    public static int layoutpostion;
    /**
     * Static, so it keeps its value across instances of this activity; set from the "position"
     * intent extra and from tab selection, and read by setupViewPager.
     */
    private static int position;
    private final String TAG = GSTR1AActivity.class.getSimpleName();
    private Toolbar toolbar;
    private Helper gstr1AHelper;
    private TextView actionbarTittle;
    private ImageView navbutton;
    private TextView date;
    private TabLayout viewaddtab;
    private ViewPager viewaddtabviewpager;
    private int currentPosition = 0;
    /**
     * oldmonth and oldyear hold the month and year last applied by the date watcher; both start at
     * 0 until the first date is parsed.
     */
    private int oldmonth;
    private int oldyear;

    /**
     * Each call builds a new adapter with new fragment instances, then moves to the stored tab
     * position.
     */
    private void setupViewPager(ViewPager viewPager) {
        currentPosition=position;
        Helper.log("position",""+position);
        Helper.log("currentposition",""+currentPosition);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Gstr1A(), "GSTR 1A");
        adapter.addFragment(new MismatchGSTR1(), "Mismatch");
        viewPager.setAdapter(adapter);
        viewaddtabviewpager.setCurrentItem(currentPosition);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_gstr1_a);
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.returns_green));
        }
        gstr1AHelper = new Helper(this);
        toolbar = findViewById(R.id.htab_toolbar);
        setSupportActionBar(toolbar);
        actionbarTittle = findViewById(R.id.actionbarTitle);
        actionbarTittle.setText("GSTR 1A");
        navbutton = (ImageView) findViewById(R.id.navbutton);
        navbutton.setImageResource(R.drawable.backicon);
        navbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        date = (TextView) findViewById(R.id.date);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 when the extra is absent, which selects the first tab.
            position = extras.getInt("position");
            Helper.log(TAG,String.valueOf(position));
        }
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.dateMaxConvert(GSTR1AActivity.this, date);
            }
        });
        date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Parses text of the form "<month name> <year>". If the first word equals
                // months_all[4] ignoring case, month becomes 5, because months_all is zero-based
                // and month is one-based.
                String date = String.valueOf(s);
                String[] data = new String[2];
                if (!date.equalsIgnoreCase("")) {
                    data = date.split(" ");
                }
                for (int i = 0; i < CommonConstants.months_all.length; i++) {
                    if (CommonConstants.months_all[i].equalsIgnoreCase(data[0])) {
                        CommonConstants.month = i + 1;
                        break;
                    }
                }
                // Integer.valueOf throws NumberFormatException if the second word is not a number.
                CommonConstants.year = Integer.valueOf(data[1]);
                Helper.log(TAG, CommonConstants.month + " " + CommonConstants.year);
                oldmonth = CommonConstants.month;
                oldyear = CommonConstants.year;
                gstr1ApageNo = 1;
                // The list is replaced before the rebuild so the new fragments start from page 1
                // with no earlier rows.
                CommonConstants.returnGSTR1Alist = new ArrayList<>();
                setupViewPager(viewaddtabviewpager);
            }
        });
        // The watcher uses this pager field. The first date change comes from onResume after
        // onCreate has returned, since oldmonth and oldyear start at 0.
        viewaddtabviewpager = findViewById(R.id.viewpager);
        viewaddtab = findViewById(R.id.tablayout);
        viewaddtab.setupWithViewPager(viewaddtabviewpager);
        viewaddtab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab is stored statically so a pager rebuilt after a date change
                // reopens the same tab.
                position = tab.getPosition();
                Helper.log("selectedposition",""+position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView(TAG);
        // Applies to the first resume, since the old values start at 0, and to any global month or
        // year changed while away. For month 3, months_all[2] is written with the year, which
        // fires the watcher and reloads.
        if(oldmonth != CommonConstants.month || oldyear != CommonConstants.year){
            date.setText(String.format("%s %d",CommonConstants.months_all[CommonConstants.month-1],CommonConstants.year));
        }
    }
}
