/*
 * Hosts five GSTR-9 "others" pages in a ViewPager with matching tabs. onCreateView binds the pager
 * and tab layout, links the tabs to the pager, records the selected tab, then fills the pager
 * through setupViewPager. The pages are child fragments with fixed titles, kept by the child
 * fragment manager. The heading arrays and getHeaderTable map a table number and row index to a
 * label.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9TG.OthersTG;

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
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

public class GSTR9TGOthersFragment extends Fragment {

    private String TAG = GSTR9TGOthersFragment.class.getSimpleName();
    private Activity activity;

    @BindView(R.id.viewpager_others)
    ViewPager viewpager_others;
    @BindView(R.id.tablayout_others)
    TabLayout tablayout_others;

    /**
     * Row labels for table 15, indexed by row position. Some letters repeat, so neighbouring rows
     * can share a label.
     */
    private final String[] table15Heading = {"A", "B", "B", "B", "C", "C", "C", "D", "D", "D", "E", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "0"};
    private final String[] table16Heading = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J"};
    private final String[] table17Heading = {"Integrated Tax", "Central Tax", "State/UT Tax", "Cess", "Interest"};
    private final String[] table18Heading = {"Integrated Tax", "Central Tax", "State/UT Tax", "Cess", "Interest"};
    private final String[] table19Heading = {"Integrated Tax", "Central Tax", "State/UT Tax", "Cess", "Interest"};

    /**
     * Index of the tab last selected. The tab listener updates it, and it starts at the first tab.
     */
    private int position = 0;
    /**
     * Copy of position taken in setupViewPager. Since that runs once per view creation, it holds
     * the position at that moment.
     */
    private int currentPosition = 0;

    /**
     * Chooses an array by table number, ignoring case, then indexes it. For example, ("16", 2)
     * returns "C". An unknown table number returns "". An index outside the chosen array throws
     * ArrayIndexOutOfBoundsException.
     */
    private String getHeaderTable(String tabelNo, int i) {
        String headerNo = "";
        if (tabelNo.equalsIgnoreCase("15")) {
            headerNo = table15Heading[i];

        } else if (tabelNo.equalsIgnoreCase("16")) {
            headerNo = table16Heading[i];

        } else if (tabelNo.equalsIgnoreCase("17")) {
            headerNo = table17Heading[i];

        } else if (tabelNo.equalsIgnoreCase("18")) {
            headerNo = table18Heading[i];

        } else if (tabelNo.equalsIgnoreCase("19")) {
            headerNo = table19Heading[i];

        }
        return headerNo;
    }

    private void setupViewPager(ViewPager view) {

        currentPosition = position;
        Helper.log("position", "" + position);
        Helper.log("currentposition", "  " + currentPosition);

        // Uses the child fragment manager, so the pages live and die with this fragment rather
        // than with the activity.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());

        // Adding order sets the tab order. "Demands & Refunds" is index 0 and "Late Fee" is index
        // 4.
        adapter.addFragment(new GSTR9TGOthers15Fragment(), "Demands & Refunds");
        adapter.addFragment(new GSTR9TGOthers16Fragment(), "Supplies Received");
        adapter.addFragment(new GSTR9TGOthers17Fragment(), "Outward Supplies");
        adapter.addFragment(new GSTR9TGOthers18Fragment(), "Inward Supplies");
        adapter.addFragment(new GSTR9TGOthers19Fragment(), "Late Fee");

        // With five pages, a limit of four keeps every page alive from any position. Each page is
        // created once and keeps its loaded data while the user swipes.
        view.setOffscreenPageLimit(4);
        view.setAdapter(adapter);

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
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_gstr9_tgothers, container, false);

        setHasOptionsMenu(true);
        activity = getActivity();
        ButterKnife.bind(this, rootView);

        // Tab titles come from the pager adapter once it is set in setupViewPager.
        tablayout_others.setupWithViewPager(viewpager_others);

        // The listener only records the selected index. Reselecting or leaving a tab does nothing.
        tablayout_others.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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

        setupViewPager(viewpager_others);

        return rootView;
    }
}
