/*
 * Hosts the two GSTR-9 turnover tabs, Table 4 tax payable and Table 5 tax not payable, in a
 * ViewPager tied to a TabLayout. onCreateView binds the views, links the tabs to the pager,
 * installs a listener that records the selected tab index, and then fills the pager. Both lists
 * handed to the child pages are the empty final fields here, and the error is null, so each page
 * starts with no rows.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9PanWise.TurnoverPan;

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

public class GSTR9PanTurnoverFragment extends Fragment {

    private final String TAG = GSTR9PanTurnoverFragment.class.getSimpleName();
    private Activity activity;
    private final ArrayList<GSTR9Details> gstrTurnover4List = new ArrayList<>();
    private final ArrayList<GSTR9Details> gstrTurnover5List = new ArrayList<>();

    /**
     * Index of the last selected tab, set by the tab listener; it stays 0 until a tab is selected.
     */
    private int position = 0;
    private int currentPosition = 0;

    @BindView(R.id.viewpager9)
    ViewPager viewpager9;
    @BindView(R.id.tablayout9)
    TabLayout tablayout9;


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
        final View rootView = inflater.inflate(R.layout.fragment_gstr9_pan_turnover, container, false);
        setHasOptionsMenu(true);
        activity = getActivity();
        ButterKnife.bind(this, rootView);

        // Linking the tab strip to the pager lets the tabs follow the adapter set below and lets a
        // tab tap move the pager.
        tablayout9.setupWithViewPager(viewpager9);
        tablayout9.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
        // Clearing the adapter first removes any pages of an earlier adapter before setupViewPager
        // sets a new one.
        viewpager9.setAdapter(null);
        setupViewPager(viewpager9, gstrTurnover4List, gstrTurnover5List, null);

        return rootView;
    }

    private void setupViewPager(ViewPager viewPager,
                                ArrayList<GSTR9Details> gstrTurnover4List,
                                ArrayList<GSTR9Details> gstrTurnover5List,
                                String error) {
        // Keeps a copy of the last selected tab index as it was when the pager was built.
        currentPosition = position;

        // Pages go to this fragment's child fragment manager.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        // Page order fixes the tab indexes: 0 is Table 4 and 1 is Table 5.
        adapter.addFragment(GSTR9PanTurnover4Fragment.newInstance(gstrTurnover4List, error), "4. Tax Payable");
        adapter.addFragment(GSTR9PanTurnover5Fragment.newInstance(gstrTurnover5List, error), "5. Tax Not Payable");
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        Helper.log(TAG, "Turnover Fragment");
    }
}
