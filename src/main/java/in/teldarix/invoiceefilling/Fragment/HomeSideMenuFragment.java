/*
 * Builds the drawer's view from the user and company details that AppController holds, and wires
 * its three entries. Profile and Change Company first close the drawer without animation and then
 * start their activity. Logout asks for confirmation first. On Yes it records an analytics event,
 * restarts HomeScreen in a fresh task with EXIT true and Session false, and finishes the current
 * activity. The header is filled only in onCreateView, so it shows AppController's values as they
 * were when this view was created.
 */
package in.teldarix.invoiceefilling.Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.CompanyListActivity;
import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Activity.ProfileActivity;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.R;

/**
 * The home screen's drawer: a header with the signed-in user and the selected company, and the
 * entries Profile, Change Company and Logout. HomeScreen puts a new instance into R.id.frame each
 * time the drawer closes.
 */
public class HomeSideMenuFragment extends Fragment {

    /**
     * This is the screen name sent with the logout analytics event.
     */
    private final String TAG = HomeSideMenuFragment.class.getSimpleName();

    public HomeSideMenuFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_side_menu, container, false);

        TextView user_name = (TextView) view.findViewById(R.id.user_name);
        TextView user_login_name = (TextView) view.findViewById(R.id.user_login_name);
        TextView company_name = (TextView) view.findViewById(R.id.company_name);
        TextView company_gstin = (TextView) view.findViewById(R.id.company_gstin);
        LinearLayout ll_menu_profile = (LinearLayout) view.findViewById(R.id.ll_menu_profile);
        LinearLayout ll_menu_company = (LinearLayout) view.findViewById(R.id.ll_menu_company);
        LinearLayout ll_menu_logout = (LinearLayout) view.findViewById(R.id.ll_menu_logout);

        // These values are read once per view creation, so a later change of user or company
        // appears only when this view is created again.
        AppController app = AppController.getInstance();
        user_name.setText(app.getUserName());
        user_login_name.setText(app.getUserLoginName());
        company_name.setText(app.getUserCompanyName());
        company_gstin.setText(app.getUserGSTIN());

        ll_menu_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer is closed before startActivity; see closeDrawer for why that order
                // matters.
                closeDrawer();
                startActivity(new Intent(getActivity(), ProfileActivity.class));
            }
        });

        ll_menu_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawer();
                startActivity(new Intent(getActivity(), CompanyListActivity.class));
            }
        });

        // The same confirmation and relaunch as HomeScreen's logout menu item.
        ll_menu_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                alert.setMessage("Are you sure you want to logout");
                alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppController.getInstance().trackEvent("Logout From App", getResources().getString(R.string.BUTTON), TAG);
                        Intent intent = new Intent(getActivity(), HomeScreen.class);
                        // These extras travel to the relaunched HomeScreen. EXIT true with Session
                        // false is what this logout path sends.
                        intent.putExtra("EXIT", true);
                        intent.putExtra("Session", false);
                        // NEW_TASK combined with CLEAR_TASK removes every activity already in the
                        // task, so Back cannot return to a signed-in screen. finish() then ends
                        // this activity explicitly as well.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        getActivity().finish();
                    }
                });
                alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No only closes the dialog; nothing is tracked and nothing is restarted.
                        dialog.dismiss();
                    }
                });
                alert.create().show();
            }
        });

        return view;
    }

    /**
     * Closes the drawer without animation, so HomeScreen's onDrawerClosed (which replaces this
     * fragment) runs now, while the activity is still in front.
     */
    private void closeDrawer() {
        // drawer_layout is a static field of HomeScreen, so this relies on the hosting HomeScreen
        // having set it before any menu entry is tapped.
        HomeScreen.drawer_layout.closeDrawer(GravityCompat.START, false);
    }
}
