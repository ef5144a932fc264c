/*
 * Hosts the three ITC pages (tables 6, 7 and 8) in a ViewPager joined to a TabLayout. onCreateView
 * binds the views, links the tabs to the pager, records the selected tab index in position and
 * then calls setupViewPager. setupViewPager builds the pages through the child fragment manager
 * and passes each one a list field of this class and a null error string. The list fields are
 * never filled in this class, so each page gets an empty list; the table 8 page loads its own
 * rows.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9PanWise.ITCPan;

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

public class GSTR9PanITCFragment extends Fragment {
    @BindView(R.id.viewpager_itc)
    ViewPager viewpager_itc;
    @BindView(R.id.tablayout_itc)
    TabLayout tablayout_itc;
    private Activity activity;
    private String TAG = GSTR9PanITCFragment.class.getSimpleName();
    /**
     * Letters A to O, fifteen of them, the same count as itcAvailedDescriptions, so one index
     * reads both arrays; index 9, for instance, gives J and "Difference (I - A above)".
     */
    String[] itcTable6RowCodes = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O"};
    /**
     * Three sub-type codes, kept as they stand.
     */
    String[] itcSubTypeCodes  = new String[]{"IP","CP","IS"};

    String[] itcAvailedDescriptions = new String[]{"Total amount of input tax credit availed through FORM GSTR-3B (sum total of Table 4A of FORM GSTR-3B)",
            "Inward supplies (other than imports and inward supplies liable to reverse charge but includes services received from SEZs)",
            "Inward supplies received from unregistered persons liable to reverse charge (other than B above) on which tax is paid & ITC availed",
            "Inward supplies received from registered persons liable to reverse charge (other than B above) on which tax is paid and ITC availed",
            "Import of goods (including supplies from SEZs)", "Import of services (excluding inward supplies from SEZs)", "Input Tax credit received from ISD",
            "Amount of ITC reclaimed (other than B above) under the provisions of the Act", "'Sub-total (B to H above)", "Difference (I - A above)",
            "Transition Credit through TRAN-I (including revisions if any)", "Transition Credit through TRAN-II",
            "Any other ITC availed but not specified above", "Sub-total (K to M above)",
            "Total ITC availed (I + N above)"};

    /**
     * Ten letters, A to J, matching the ten entries of itcReversalDescriptions index by index.
     */
    String[] itcTable7RowCodes = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J"};

    String[] itcReversalDescriptions = new String[]{"As per Rule 37", "As per Rule 39", "As per Rule 42", "As per Rule 43",
            "As per section 17(5)", "Reversal of TRAN-I credit", "Reversal of TRAN-II credit",
            "Other reversals (pl. specify)", "Total ITC Reversed (A to H above)",
            "Net ITC Available for Utilization (6O - 7I)"};


    /**
     * Eleven letters, A to K, matching the eleven entries of itcEligibilityDescriptions.
     */
    String[] itcTable8RowCodes = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J","K"};

    String[] itcEligibilityDescriptions = new String[]{"ITC as per GSTR-2A(Table 3 and 5 thereof)", "ITC as per sum total of 6(B) and 6(H) above",
            "ITC on Inward Supplies(other than imports and inward supplies liable to reverse charge but includes services recieved from SEZs, recieved during 2017-18 but availed during April to September, 2018)",
            "Difference [A-(B+C)]", "ITC Available but not availed(out of D)", "ITC Available but not ineligible(out of D)", "IGST paid on import of goods(including supplies from SEZs)",
            "IGST credit availed on import of goods as per (6(E) above)", "Difference (G-H)", "ITC available but not availed on import of goods(equal to I)",
            "Total ITC to be lapsed in current financial year(E+F+J)"};

    /**
     * Final and never filled here, so each page's "data" argument is an empty list.
     */
    private final ArrayList<GSTR9Details> gstrPanITC6List = new ArrayList<>();
    private final ArrayList<GSTR9Details> gstrPanITC7List = new ArrayList<>();
    private final ArrayList<GSTR9Details> gstrPanITC8List = new ArrayList<>();
    /**
     * Updated by the tab listener whenever a tab is selected.
     */
    private int position = 0;
    /**
     * Copied from position only when setupViewPager runs, so it holds the tab index seen at the
     * last view creation, or 0 the first time.
     */
    private int currentPosition = 0;

    private void setupViewPager(ViewPager viewPager, ArrayList<GSTR9Details> gstrPanITC6List, ArrayList<GSTR9Details> gstrPanITC7List, ArrayList<GSTR9Details> gstrPanITC8List, String error) {
        currentPosition = position;
        Helper.log("position", "" + position);
        Helper.log("currentposition", "  " + currentPosition);
        // The tab fragments are added through this fragment's child fragment manager, so they
        // belong to this container rather than to the activity.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        // The order of these calls sets the page indices: 0 is table 6, 1 is table 7 and 2 is
        // table 8.
        adapter.addFragment(GSTR9PanITC6Fragment.newInstance(gstrPanITC6List, error), "6. ITC Availed");
        adapter.addFragment(GSTR9PanITC7Fragment.newInstance(gstrPanITC7List, error), "7. ITC Reversed & Ineligible");
        adapter.addFragment(GSTR9PanITC8Fragment.newInstance(gstrPanITC8List, error), "8. Other ITC");
        // A limit of 2 keeps all three pages alive, so the table 8 fetch starts as soon as this
        // container is shown, before its tab is chosen, and does not run again when swiping
        // between pages.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gstr9_pan_itc, container, false);
        setHasOptionsMenu(true);
        activity = getActivity();
        ButterKnife.bind(this, view);

        // The tabs are linked to the pager before setupViewPager gives the pager its adapter.
        tablayout_itc.setupWithViewPager(viewpager_itc);
        // The listener only records the selected index and changes no page itself.
        tablayout_itc.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
        // The error argument is null, so each page receives a null "error".
        setupViewPager(viewpager_itc, gstrPanITC6List, gstrPanITC7List, gstrPanITC8List,null);

        return view;
    }
}
