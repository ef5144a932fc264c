/*
 * Hosts the two GSTR-9 turnover tabs, table 4 and table 5, as child fragments in a ViewPager shown
 * with a TabLayout. onCreateView binds the views, links the tabs to the pager and records the
 * index of each tab the user selects. It then builds a new adapter through setupViewPager. Each
 * page gets one of this fragment's two lists, which stay empty here, and a null error string.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9.Turnover;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.teldarix.invoiceefilling.Adapter.ViewPagerAdapter;
import in.teldarix.invoiceefilling.Constants.GSTR9Details;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;

public class GSTR9TurnoverFragment extends Fragment {

    private final String TAG = GSTR9TurnoverFragment.class.getSimpleName();
    /**
     * Bound in onCreateView; its adapter is replaced each time the view is created.
     */
    @BindView(R.id.viewpager9)

    ViewPager viewpager9;
    @BindView(R.id.tablayout9)
    TabLayout tablayout9;
    private Activity activity;
    /**
     * Index of the last tab selected, set by the tab listener. It starts at 0.
     */
    private int position = 0;
    /**
     * Copy of position taken when setupViewPager runs; 0 on the first build.
     */
    private int currentPosition = 0;
    /**
     * Fourteen letters, A to N, in the same order as the fourteen labels in table4Descriptions.
     */
    String rowLetters[] = new String[]{"A",
            "B",
            "C",
            "D",
            "E",
            "F",
            "G",
            "H",
            "I",
            "J",
            "K",
            "L",
            "M",
            "N"};
    /**
     * Row labels for table 4 rows A to N, one per letter in rowLetters.
     */
    String table4Descriptions[] = new String[]{"Supplies made to un-registered persons (B2C)",
            "Supplies made to registered persons (B2B)",
            "Zero rated supply (Export) on payment of tax (except supplies to SEZs)",
            "Supply to SEZs on payment of tax",
            "Deemed Exports",
            "Advances on which tax has been paid but invoice has not been issued (notcovered under (A) to (E) above)",
            "Inward supplies on which tax is to be paid on reverse charge basis",
            "Sub-total (A to G above)",
            "Credit Notes issued in respect of transactions specified in (B) to (E) above (-)",
            "Debit Notes issued in respect of transactions specified in (B) to (E) above (+)",
            "Supplies / tax reduced through Amendments (-)",
            "Supplies / tax reduced through Amendments (-)",
            "Sub-total (I to L above)",
            "Supplies and advances on which tax is to be paid (H + M) above"};

    String blankLabels[] = new String[]{
            ""};


    String table5RowLetters[] = new String[]{"A",
            "B",
            "C",
            "D",
            "E",
            "F",
            "G",
            "H",
            "I",
            "J",
            "K",
            "L",
            "M",
            "N"};

    /**
     * Same fourteen labels, in the same order, as rowDescriptions in GSTR9Turnover5Fragment.
     */
    String table5Descriptions[] = new String[]{"Zero rated supply (Export) without payment of tax",
            "Supply to SEZs without payment of tax",
            "Supplies on which tax is to be paid by the recepient on reverse charge basis",
            "Exempted",
            "Nil Rated",
            "Non-GST supply",
            "Sub-total (A to F above)",
            "Credit Notes issued in respect of transactions specified in A to F above (-)",
            "Debit Notes issued in respect of transactions specified in A to F above (+)",
            "Supplies declared through Amendments (+)",
            "Supplies reduced through Amendments (-)",
            "Sub- Total (H to K above)",
            "Turnover on which tax is not to be paid (G + L above)",
            "Total Turnover (including advances) (4N + 5M + 4G above)"};

    /**
     * Final and never filled here, so both pages receive empty lists as their starting data.
     */
    private final ArrayList<GSTR9Details> gstrTurnover4List = new ArrayList<>();
    private final ArrayList<GSTR9Details> gstrTurnover5List = new ArrayList<>();

    /**
     * Returns a fragment with no arguments set.
     */
    public static GSTR9TurnoverFragment newInstance(String gstin, String year) {

        return new GSTR9TurnoverFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gstr9_turnover, container, false);
        setHasOptionsMenu(true);
        activity = getActivity();
        ButterKnife.bind(this, view);

        // Links the tabs to the pager before it has an adapter; the adapter set in setupViewPager
        // then supplies the tabs.
        tablayout9.setupWithViewPager(viewpager9);

        // Only records and logs the selected index. It does not change which page is shown.
        tablayout9.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                position = tab.getPosition();
                Helper.log("selectedposition", " " + position);
            }

            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(final TabLayout.Tab tab) {

            }

        });

        // Removes any adapter from an earlier view so the new one starts clean.
        viewpager9.setAdapter(null);
        setupViewPager(viewpager9, gstrTurnover4List, gstrTurnover5List, null);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Helper.log(TAG, "Turnover Fragment");
    }

    /**
     * The order of addFragment calls sets the page order: index 0 is table 4 and index 1 is table
     * 5. str5 is passed as the "error" argument to both pages.
     */
    private void setupViewPager(ViewPager viewPager, ArrayList<GSTR9Details> gstrTurnover4List, ArrayList<GSTR9Details> gstrTurnover5List, String str5) {
        currentPosition = position;
        // The pages are managed by this fragment's child FragmentManager.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(GSTR9Turnover4Fragment.newInstance(gstrTurnover4List, str5), "4. Tax Payable");
        adapter.addFragment(GSTR9Turnover5Fragment.newInstance(gstrTurnover5List, str5), "5. Tax Not Payable");
        viewPager.setAdapter(adapter);
    }

}
