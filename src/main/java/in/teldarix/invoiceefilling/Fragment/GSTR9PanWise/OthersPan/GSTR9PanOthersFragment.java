/*
 * Builds a tabbed view of five child pages and tracks which tab the user picks. onCreateView
 * inflates the layout, binds the pager and tab strip, links them, attaches a selection listener
 * and only then fills the pager through setupViewPager. The listener and setupViewPager share the
 * position field, which holds the last selected tab index and starts at 0.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9PanWise.OthersPan;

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

/**
 * Hosts the five "Others" tables of the PAN-wise GSTR9 as tabs over a ViewPager, one child
 * fragment per table from 15 to 19.
 */
public class GSTR9PanOthersFragment extends Fragment {

    private String TAG = GSTR9PanOthersFragment.class.getSimpleName();
    private Activity activity;

    @BindView(R.id.viewpager_others)
    ViewPager viewpager_others;
    @BindView(R.id.tablayout_others)
    TabLayout tablayout_others;

    /**
     * Index of the last tab reported by onTabSelected; it is still 0 when setupViewPager copies it
     * on first creation.
     */
    private int position = 0;
    /**
     * Snapshot of position taken in setupViewPager; on first creation it is 0, and it keeps the
     * last selected index when the view is built again.
     */
    private int currentPosition = 0;

    private void setupViewPager(ViewPager view) {

        currentPosition = position;
        Helper.log("position", "" + position);
        Helper.log("currentposition", "  " + currentPosition);

        // The child fragment manager ties the five pages to this fragment, so they are kept and
        // destroyed with it rather than with the activity.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());

        adapter.addFragment(new GSTR9PanOthers15Fragment(), "Demands & Refunds");
        adapter.addFragment(new GSTR9PanOthers16Fragment(), "Supplies Received");
        adapter.addFragment(new GSTR9PanOthers17Fragment(), "Outward Supplies");
        adapter.addFragment(new GSTR9PanOthers18Fragment(), "Inward Supplies");
        adapter.addFragment(new GSTR9PanOthers19Fragment(), "Late Fee");

        // A limit of 4 with five pages keeps every page alive, so all five children send their
        // requests as soon as the adapter is set.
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
        View rootView = inflater.inflate(R.layout.fragment_gstr9_pan_others, container, false);

        setHasOptionsMenu(true);
        activity = getActivity();
        ButterKnife.bind(this, rootView);

        tablayout_others.setupWithViewPager(viewpager_others);

        tablayout_others.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stores the selected tab's index; setupViewPager reads it only when it runs again
                // on a new view.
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
