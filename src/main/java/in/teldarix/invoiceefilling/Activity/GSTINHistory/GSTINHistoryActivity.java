/*
 * Shows GST return history for one month range in four tabs: three GstinHistoryFragment pages for
 * gstr1, gstr2a and gstr3b, and one GstinFillingStatusFragment page, all built from the same from
 * and to periods. The range lives in the static fromReturnPeriod and toReturnPeriod as
 * month-then-year strings such as "042023", and is mirrored into CommonConstants so a later
 * onCreate can restore it. The from_date and to_date labels drive the flow: any text set on them
 * fires a watcher that reparses both labels, stores the range and rebuilds the pager. Fragments
 * call back through someEvent and someFilingEvent, which rewrite the labels from the stored range
 * and rebuild again.
 */
package in.teldarix.invoiceefilling.Activity.GSTINHistory;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.teldarix.invoiceefilling.Adapter.ViewPagerAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Grid;
import in.teldarix.invoiceefilling.Fragment.GSTINSummary.GstinFillingStatusFragment;
import in.teldarix.invoiceefilling.Fragment.GSTINSummary.GstinHistoryFragment;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implements both fragment listener interfaces so either kind of tab can ask this activity to
 * redraw the range labels and reload every tab.
 */
public class GSTINHistoryActivity extends AppCompatActivity implements GstinFillingStatusFragment.onFillingStatusEventListener, GstinHistoryFragment.onSomeEventListener {
    private final String TAG = GSTINHistoryActivity.class.getSimpleName();
    /**
     * Current range as a two-digit month followed by the year, e.g. "032024"; every substring(0,
     * 2) and substring(2) in this class relies on that layout. Being static, the values outlive
     * this instance, and they stay "" until onCreate fills them.
     */
    public static String fromReturnPeriod="", toReturnPeriod="";
    private Activity activity;
    @BindView(R.id.from_date)
    TextView from_date;
    @BindView(R.id.to_date)
    TextView to_date;
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.full_view)
    LinearLayout full_view;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.from_to_selection)
    LinearLayout from_to_selection;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    ArrayList<Grid> gridListFirst = new ArrayList<>();
    ArrayList<Grid> gridListSecond = new ArrayList<>();
    ArrayList<Grid> gridListThird = new ArrayList<>();
    private AlertDialog getGstinSummaryProgressDialog;
    /**
     * position holds the index of the selected tab, 0 to 3 in the order setupViewPager adds pages,
     * and is set only by the tab listener below.
     */
    private int position=0, currentPosition=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(GSTINHistoryActivity.this);
        setContentView(R.layout.activity_gstin_history);

        Window window = getWindow();
        // Translucent status is cleared so the bar is drawn solid; setting its color needs API 21,
        // hence the second, separate check.
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        //Setting up backbutton and title on the toolbar
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("GSTIN Filing Status");
        // ButterKnife.bind below assigns from_date and to_date again from the same ids, so these
        // lookups are replaced.
        from_date = findViewById(R.id.from_date);
        to_date = findViewById(R.id.to_date);

        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view, and must come before company, gstin and the other bound fields are used.
        ButterKnife.bind(this);
        activity = this;
        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyName);
        financial_year.setText("");
        type.setText("");
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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

        // Opening the range selector needs both periods already set: each is split into the month
        // (first two characters) and the year (the rest), so "042023" gives 4 and 2023.
        from_to_selection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int por_from_month = Integer.parseInt(fromReturnPeriod.substring(0, 2));
                int por_from_year = Integer.parseInt(fromReturnPeriod.substring(2));
                int por_to_month = Integer.parseInt(toReturnPeriod.substring(0, 2));
                int por_to_year = Integer.parseInt(toReturnPeriod.substring(2));
                Helper.log(TAG, fromReturnPeriod + "-" + toReturnPeriod);
                Helper.log(TAG, por_from_month + "" + por_from_year + "-" + por_to_month + "" + por_to_year);
                Helper.financialPeriodRangeSelector(activity,from_date,to_date,por_from_year,por_from_month,por_to_year,por_to_month);
            }
        });
        // With no saved selection, the default is a twelve-month window ending this month: it
        // starts eleven months back. Calendar.MONTH is 0-based, so +1 gives the month number.
        // Example, in March 2024: from "042023", to "032024"; in December 2024: "012024", "122024".
        if (CommonConstants.selectedFromYear.equalsIgnoreCase("")) {
            Calendar today = Calendar.getInstance();
            today.add(Calendar.MONTH, -11);
            String n = String.valueOf((today.get(Calendar.MONTH) + 1));
            if (n.length() == 1)
                n = "0" + n;
            String y = String.valueOf(today.get(Calendar.YEAR));
            fromReturnPeriod = n + y;

            Calendar today1 = Calendar.getInstance();
            String n1 = String.valueOf((today1.get(Calendar.MONTH) + 1));
            if (n1.length() == 1)
                n1 = "0" + n1;
            String y1 = String.valueOf(today1.get(Calendar.YEAR));
            toReturnPeriod = n1 + y1;
            Helper.log(TAG,"" + today1.get(Calendar.MONTH));
            // months_all is indexed from 0 by month, so index MONTH names the month of each end.
            from_date.setText(CommonConstants.months_all[today.get(Calendar.MONTH)] + " " + y);
            to_date.setText(CommonConstants.months_all[today1.get(Calendar.MONTH)] + " " + y1);
        } else {
            // A range saved by call() on an earlier visit is restored; call() stores months as two
            // characters, so concatenation rebuilds the same MMYYYY form.
            fromReturnPeriod = CommonConstants.selectedFromMonth + CommonConstants.selectedFromYear;
            toReturnPeriod = CommonConstants.selectedToMonth + CommonConstants.selectedToYear;
            from_date.setText(Helper.getReturnPeriodName(CommonConstants.selectedFromMonth) + " " + CommonConstants.selectedFromYear);
            to_date.setText(Helper.getReturnPeriodName(CommonConstants.selectedToMonth) + " " + CommonConstants.selectedToYear);
        }

        // The watchers are attached only after the labels above are set, so that initial setText
        // does not reach call(); the first load comes from the setupViewPager call at the end of
        // onCreate instead.
        from_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every text change, whether from the range selector, the dialog or the
                // fragment callbacks.
                call("from");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        to_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                call("to");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        setupViewPager(viewpager, fromReturnPeriod, toReturnPeriod);
        tablayout.setupWithViewPager(viewpager);
    }
    /**
     * Reads both labels back, not just the one that changed, so the stored range always matches
     * what is shown: "April 2023" and "March 2024" become "042023" and "032024", then are split
     * into the four CommonConstants fields. Both watcher names pass the check below; any other
     * name would only update the stored range.
     */
    private void call(String name) {
        fromReturnPeriod = splitDate(from_date.getText().toString());
        toReturnPeriod = splitDate(to_date.getText().toString());
        Helper.log(TAG, "From - " + fromReturnPeriod + " To - " + toReturnPeriod);
        CommonConstants.selectedFromMonth = fromReturnPeriod.substring(0, 2);
        CommonConstants.selectedFromYear = fromReturnPeriod.substring(2);
        CommonConstants.selectedToMonth = toReturnPeriod.substring(0, 2);
        CommonConstants.selectedToYear = toReturnPeriod.substring(2);
        if (name.equalsIgnoreCase("from") || name.equalsIgnoreCase("to")) {
            setupViewPager(viewpager, fromReturnPeriod, toReturnPeriod);
            tablayout.setupWithViewPager(viewpager);
        }
    }
    /**
     * Shows a dialog prefilled with the current range, e.g. "042023" gives months_all[3] followed
     * by " 2023". Picking a from date clears the to field, and the to picker is only opened once
     * the from field has text, which is passed to it. Apply closes the dialog first; only when
     * string is "bottom" and both fields have text does it store the new range, rewrite the labels
     * and rebuild the pager.
     */
    private void openRangeDailog(Activity parentActivity, String string) {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.date_range_picker_layout);
        dialog.setCancelable(true);
        TextView heading = (TextView) dialog.findViewById(R.id.heading);
        EditText from_date_selection = (EditText) dialog.findViewById(R.id.from_date_selection);
        EditText to_date_selection = (EditText) dialog.findViewById(R.id.to_date_selection);
        TextView apply = (TextView) dialog.findViewById(R.id.apply);
        int frommonth = Integer.parseInt(fromReturnPeriod.substring(0, 2));
        // Stored months are 1-based and months_all is 0-based, hence the minus one.
        String frommonth1 = CommonConstants.months_all[frommonth - 1];
        String fromyear = fromReturnPeriod.substring(2);
        int tomonth = Integer.parseInt(toReturnPeriod.substring(0, 2));
        String tomonth1 = CommonConstants.months_all[tomonth - 1];
        String toyear = toReturnPeriod.substring(2);
        from_date_selection.setText(frommonth1 + " " + fromyear);
        to_date_selection.setText(tomonth1 + " " + toyear);
        heading.setText("Filter by period");

        from_date_selection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.dateMaxConvert(parentActivity,from_date_selection);
                to_date_selection.setText("");
            }
        });
        to_date_selection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!Helper.isValidEmpty(from_date_selection.getText().toString()))
                    Helper.dateMaxConvert(parentActivity,to_date_selection,from_date_selection.getText().toString());
                else
                    Toast.makeText(parentActivity,"Please select From Date first",Toast.LENGTH_LONG).show();
            }
        });
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (string.equalsIgnoreCase("bottom")) {
                    if (!Helper.isValidEmpty(from_date_selection.getText().toString()) && !Helper.isValidEmpty(to_date_selection.getText().toString())) {
                        fromReturnPeriod = splitDate(from_date_selection.getText().toString());
                        toReturnPeriod = splitDate(to_date_selection.getText().toString());
                        int frommonth = Integer.parseInt(fromReturnPeriod.substring(0, 2));
                        String frommonth1 = CommonConstants.months_all[frommonth - 1];
                        String fromyear = fromReturnPeriod.substring(2);
                        int tomonth = Integer.parseInt(toReturnPeriod.substring(0, 2));
                        String tomonth1 = CommonConstants.months_all[tomonth - 1];
                        String toyear = toReturnPeriod.substring(2);

                        // Each setText fires its watcher, so call() has already rebuilt the pager
                        // once before the explicit rebuild below.
                        from_date.setText(frommonth1 + " " + fromyear);
                        to_date.setText(tomonth1 + " " + toyear);

                        setupViewPager(viewpager, fromReturnPeriod, toReturnPeriod);
                        tablayout.setupWithViewPager(viewpager);
                    } else
                        Toast.makeText(parentActivity, "Please select From & To Date", Toast.LENGTH_LONG).show();
                }
            }
        });

        dialog.show();
    }
    /**
     * A new adapter and new fragment instances are created on each call, so every tab loads the
     * given range. The earlier tabs go first: a new adapter would otherwise take them back by tag,
     * with their old range. Tab order 0 to 3 is the order of these addFragment calls.
     */
    private void setupViewPager(ViewPager viewPager, String from, String to) {
        Helper.log(TAG, "Pager: " + from + "   " + to);
        // Old fragments are removed and the removal committed synchronously, so none are left for
        // the new adapter to find; allowing state loss lets this run even after the activity state
        // has been saved.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            transaction.remove(fragment);
        }
        transaction.commitNowAllowingStateLoss();
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(GstinHistoryFragment.newInstance("gstr1", from, to), "GSTR 1");
        adapter.addFragment(GstinHistoryFragment.newInstance("gstr2a", from, to), "GSTR 2A");
        adapter.addFragment(GstinHistoryFragment.newInstance("gstr3b", from, to), "GSTR 3B");
        adapter.addFragment(GstinFillingStatusFragment.newInstance(from, to), "Filing Status");
        // With four pages, a limit of three keeps every page alive, so all tabs are created and
        // load their data as soon as the adapter is set, not on first swipe.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
    }

    /**
     * Turns a label like "March 2024" into "032024": the word before the space is matched
     * case-insensitively against months_all, its index plus one is the month, padded to two
     * digits, and the year is parsed and appended. An unmatched month leaves mm at 0 and yields
     * "00". Empty text skips the split, leaving dates[1] null, so parseInt throws
     * NumberFormatException.
     */
    private String splitDate(String s) {
        String[] dates = new String[2];
        String a = String.valueOf(s);
        if (!a.equalsIgnoreCase(""))
            dates = a.split(" ");
        int mm = 0;
        for (int i = 0; i < CommonConstants.months_all.length; i++) {
            if (CommonConstants.months_all[i].equalsIgnoreCase(dates[0])) {
                mm = i + 1;
                break;
            }
        }
        int i1 = Integer.parseInt(dates[1]);
        String m = String.valueOf(mm);
        if (m.length() == 1) {
            m = "0" + m;
        }
        Helper.log(TAG,mm + " " + i1);
        return m + i1;
    }

    /**
     * The up button finishes the activity; false is returned for every item, home included.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return false;
    }

    /**
     * Callback of GstinHistoryFragment.onSomeEventListener: redraws both labels from the stored
     * range, e.g. "042023" becomes months_all[3] plus " 2023". Each setText fires its watcher,
     * which reparses the labels and rebuilds the pager, and then the pager is rebuilt once more
     * here.
     */
    @Override
    public void someEvent(String s) {
        Helper.log(TAG, s);
        from_date.setText(CommonConstants.months_all[Integer.parseInt(fromReturnPeriod.substring(0, 2)) - 1] + " " + fromReturnPeriod.substring(2));
        to_date.setText(CommonConstants.months_all[Integer.parseInt(toReturnPeriod.substring(0, 2)) - 1] + " " + toReturnPeriod.substring(2));
        setupViewPager(viewpager, fromReturnPeriod, toReturnPeriod);
        tablayout.setupWithViewPager(viewpager);
    }

    /**
     * Same steps as someEvent, for the GstinFillingStatusFragment listener.
     */
    @Override
    public void someFilingEvent(String s) {
        Helper.log(TAG, s);
        from_date.setText(CommonConstants.months_all[Integer.parseInt(fromReturnPeriod.substring(0, 2)) - 1] + " " + fromReturnPeriod.substring(2));
        to_date.setText(CommonConstants.months_all[Integer.parseInt(toReturnPeriod.substring(0, 2)) - 1] + " " + toReturnPeriod.substring(2));
        setupViewPager(viewpager, fromReturnPeriod, toReturnPeriod);
        tablayout.setupWithViewPager(viewpager);
    }
}
