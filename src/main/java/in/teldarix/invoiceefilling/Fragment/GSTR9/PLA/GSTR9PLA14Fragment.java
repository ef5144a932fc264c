/*
 * Shows GSTR-9 tax payable and paid amounts for IGST, CGST, SGST, cess and interest, or an error
 * message instead. newInstance packs a list of GSTR9Details and an error string into the
 * fragment's arguments, and onCreate reads them back. onCreateView then inflates the layout, binds
 * its views through ButterKnife and fills them. A null error selects the data panel and a non-null
 * error selects the error panel, so callers choose the screen by passing either the list or a
 * message.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9.PLA;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.teldarix.invoiceefilling.Constants.GSTR9Details;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;

public class GSTR9PLA14Fragment extends Fragment {

    private final String TAG = GSTR9PLA14Fragment.class.getSimpleName();
    private Activity activity;
    /**
     * Starts as an empty list so the loop in onCreateView has something to iterate when no
     * arguments were set. onCreate replaces it with the "data" argument.
     */
    private ArrayList<GSTR9Details> gstrPLA14List = new ArrayList<>();
    /**
     * Null means the data loaded; any other value is shown as the error text.
     */
    private String error;
    /**
     * These fields are filled by ButterKnife.bind in onCreateView and are null before that call.
     */
    @BindView(R.id.igst_payable)
    TextView igst_payable;
    @BindView(R.id.igst_paid)
    TextView igst_paid;
    @BindView(R.id.cgst_payable)
    TextView cgst_payable;
    @BindView(R.id.cgst_paid)
    TextView cgst_paid;
    @BindView(R.id.sgst_payable)
    TextView sgst_payable;
    @BindView(R.id.sgst_paid)
    TextView sgst_paid;
    @BindView(R.id.cess_payable)
    TextView cess_payable;
    @BindView(R.id.cess_paid)
    TextView cess_paid;
    @BindView(R.id.interest_payable)
    TextView interest_payable;
    @BindView(R.id.interest_paid)
    TextView interest_paid;
    @BindView(R.id.full_view)
    LinearLayout full_view;
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host only when the context is an Activity. onCreateView sets it again from
        // getActivity.
        if (context instanceof Activity)
            activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.log(TAG, "onCreate");
        // The keys read here must match the ones newInstance writes: "error" and "data".
        if (getArguments() != null) {
            error = getArguments().getString("error");
            gstrPLA14List = (ArrayList<GSTR9Details>) getArguments().getSerializable("data");
        }
    }

    /**
     * Either argument may be null; a null error makes the fragment render the list.
     */
    public static GSTR9PLA14Fragment newInstance(ArrayList<GSTR9Details> gstr9DetailsList, String error) {
        GSTR9PLA14Fragment fragment = new GSTR9PLA14Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", gstr9DetailsList);
        bundle.putString("error", error);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment manager adds the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_gstr9_pla14, container, false);
        setHasOptionsMenu(true);
        Helper.log(TAG, "onCreateView");
        activity = getActivity();
        // Binding has to come before any view is touched below, or those fields are still null.
        ButterKnife.bind(this, view);

        if (error == null) {
            // Every amount starts at ₹0, so a tax type with no entry in the list still shows zero.
            igst_payable.setText("₹0");
            igst_paid.setText("₹0");
            cgst_payable.setText("₹0");
            cgst_paid.setText("₹0");
            sgst_payable.setText("₹0");
            sgst_paid.setText("₹0");
            cess_payable.setText("₹0");
            cess_paid.setText("₹0");
            interest_payable.setText("₹0");
            interest_paid.setText("₹0");
            // Each entry writes the pair of views matching its tax type. Matching is exact and
            // case-sensitive, so a type such as "IGST", or any type outside the five cases, is
            // skipped. A later entry with the same type overwrites an earlier one. For example, an
            // entry with type "cgst", payable "1500" and paid "1200" sets cgst_payable to "₹"
            // followed by Helper.formatAmount(1500.0), and sets cgst_paid the same way from
            // 1200.0. Payable and paid must parse as doubles, or Double.parseDouble throws
            // NumberFormatException.
            for (int i = 0; i < gstrPLA14List.size(); i++) {
                switch (gstrPLA14List.get(i).getTaxType()) {
                    case "igst":
                        igst_payable.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA14List.get(i).getPayable())));
                        igst_paid.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA14List.get(i).getPaid())));
                        break;
                    case "cgst":
                        cgst_payable.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA14List.get(i).getPayable())));
                        cgst_paid.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA14List.get(i).getPaid())));
                        break;
                    case "sgst":
                        sgst_payable.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA14List.get(i).getPayable())));
                        sgst_paid.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA14List.get(i).getPaid())));
                        break;
                    case "cess":
                        cess_payable.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA14List.get(i).getPayable())));
                        cess_paid.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA14List.get(i).getPaid())));
                        break;
                    case "interest":
                        interest_payable.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA14List.get(i).getPayable())));
                        interest_paid.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA14List.get(i).getPaid())));
                        break;
                }

            }
            full_view.setVisibility(View.VISIBLE);
            rr_NoConnection.setVisibility(View.GONE);
        } else {
            full_view.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(error);
        }

        // Setting a listener, even one with an empty body, makes full_view clickable, so taps on
        // it are consumed there and have no effect.
        full_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return view;
    }
}
