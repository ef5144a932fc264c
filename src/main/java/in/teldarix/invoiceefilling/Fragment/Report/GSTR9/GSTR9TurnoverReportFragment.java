/*
 * Hosts two report pages in a ViewPager under a TabLayout: index 0 titled "4. Tax Payable" and
 * index 1 titled "5. Tax Not Payable". The pager and its adapter are built each time the view is
 * created. Both page lists are empty fields here and the error is passed as null, so each page
 * starts with no rows. A tab listener records the selected index, which setupViewPager copies into
 * currentPosition.
 */
package in.teldarix.invoiceefilling.Fragment.Report.GSTR9;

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

public class GSTR9TurnoverReportFragment extends Fragment {

    private Activity activity;
    private final String TAG = GSTR9TurnoverReportFragment.class.getSimpleName();
    private final ArrayList<GSTR9Details> gstrTurnover4List = new ArrayList<>();
    private final ArrayList<GSTR9Details> gstrTurnover5List = new ArrayList<>();
    @BindView(R.id.tablayout9)
    TabLayout tablayout9;
    @BindView(R.id.viewpager9)
    ViewPager viewpager9;
    /**
     * Index of the last selected tab, updated by the tab listener; starts at the first tab.
     */
    private int position = 0;
    private int currentPosition = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            this.activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_gstr9_turnover_report, container, false);
        activity = getActivity();
        ButterKnife.bind(this,rootView);
        // Links the tabs to the pager so that tab titles follow the adapter's page titles and a
        // tab tap changes the page.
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
        viewpager9.setAdapter(null);
        setupViewPager(viewpager9, gstrTurnover4List,gstrTurnover5List,null);
        return rootView;
    }
    /**
     * Pages go to the child fragment manager, so the page fragments belong to this fragment and
     * follow its lifecycle. The order of the addFragment calls sets the tab order.
     */
    private void setupViewPager(ViewPager viewPager, ArrayList<GSTR9Details> gstrTurnover4List, ArrayList<GSTR9Details> gstrTurnover5List, String error) {
        currentPosition=position;
        // The pages go to this fragment's child fragment manager.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());

        adapter.addFragment(GSTR9Turnover4ReportFragment.newInstance(gstrTurnover4List, error), "4. Tax Payable");
        adapter.addFragment(GSTR9Turnover5ReportFragment.newInstance(gstrTurnover5List, error), "5. Tax Not Payable");
        viewPager.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        Helper.log(TAG,"Turnover Fragment");
    }
}
