/*
 * Displays per-tax-head payment figures, each as a payable amount, a paid-in-cash amount and
 * set-off amounts, taken from a list of GSTR9Details, or shows an error message instead. Callers
 * build the fragment through newInstance, which packs the list and the error into the argument
 * Bundle. onCreate unpacks them, and onCreateView binds the views through ButterKnife, resets
 * every amount to zero, then overwrites the amounts of each tax type found in the list. Which
 * panel appears depends only on whether error is null: the data panel for null, the no-connection
 * panel otherwise.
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

import com.pnikosis.materialishprogress.ProgressWheel;

import in.teldarix.invoiceefilling.Constants.GSTR9Details;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;

public class GSTR9PLA9Fragment extends Fragment {
    /**
     * Tag passed to Helper.log in onCreate and onCreateView.
     */
    private final String TAG = GSTR9PLA9Fragment.class.getSimpleName();
    @BindView(R.id.cess_cess_value)
    TextView cess_cess_value;
    /**
     * Assigned in onAttach when the context is an Activity, then again from getActivity() in
     * onCreateView before it is passed to Helper.blink.
     */
    private Activity activity;
    /**
     * Shown in place of full_view when error is non-null; its message goes into the list TextView.
     */
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.progress_wheel)
    ProgressWheel progress_wheel;
    @BindView(R.id.full_view)
    LinearLayout full_view;
    @BindView(R.id.govt)
    TextView govt;
    @BindView(R.id.igst_tax_payable)
    TextView igst_tax_payable;
    @BindView(R.id.igst_tax_paid_cash)
    TextView igst_tax_paid_cash;
    @BindView(R.id.igst_cgst_value)
    TextView igst_cgst_value;
    @BindView(R.id.igst_sgst_value)
    TextView igst_sgst_value;
    @BindView(R.id.igst_igst_value)
    TextView igst_igst_value;
    @BindView(R.id.cgst_tax_payable)
    TextView cgst_tax_payable;
    @BindView(R.id.cgst_tax_paid_cash)
    TextView cgst_tax_paid_cash;
    @BindView(R.id.cgst_cgst_value)
    TextView cgst_cgst_value;
    @BindView(R.id.cgst_igst_value)
    TextView cgst_igst_value;
    @BindView(R.id.sgst_tax_payable)
    TextView sgst_tax_payable;
    @BindView(R.id.sgst_tax_paid_cash)
    TextView sgst_tax_paid_cash;
    @BindView(R.id.sgst_sgst_value)
    TextView sgst_sgst_value;
    @BindView(R.id.sgst_igst_value)
    TextView sgst_igst_value;
    @BindView(R.id.cess_tax_payable)
    TextView cess_tax_payable;
    @BindView(R.id.cess_tax_paid_cash)
    TextView cess_tax_paid_cash;
    @BindView(R.id.interest_tax_payable)
    TextView interest_tax_payable;
    @BindView(R.id.interest_tax_paid_cash)
    TextView interest_tax_paid_cash;
    @BindView(R.id.fee_tax_payable)
    TextView fee_tax_payable;
    @BindView(R.id.fee_tax_paid_cash)
    TextView fee_tax_paid_cash;
    @BindView(R.id.penalty_tax_payable)
    TextView penalty_tax_payable;
    @BindView(R.id.penalty_tax_paid_cash)
    TextView penalty_tax_paid_cash;
    @BindView(R.id.other_tax_payable)
    TextView other_tax_payable;
    @BindView(R.id.other_tax_paid_cash)
    TextView other_tax_paid_cash;
    /**
     * Starts as an empty list, so a fragment created without arguments runs the loop zero times
     * and shows "₹0" in every amount.
     */
    private ArrayList<GSTR9Details> gstrPLA9List = new ArrayList<>();
    /**
     * Null selects the data panel; any non-null value selects the no-connection panel and becomes
     * its text.
     */
    private String error;

    /**
     * The keys "data" and "error" must match those read in onCreate. Keeping the values in the
     * arguments rather than in fields lets the framework hand them back when it recreates the
     * fragment. For example, newInstance(list, null) shows the figures, while newInstance(list,
     * msg) shows msg.
     */
    public static GSTR9PLA9Fragment newInstance(ArrayList<GSTR9Details> gstrPLA9List, String error) {
        GSTR9PLA9Fragment fragmentFirst = new GSTR9PLA9Fragment();
        Bundle args = new Bundle();
        args.putSerializable("data", gstrPLA9List);
        args.putString("error", error);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Contexts that are not an Activity leave activity unchanged.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.log(TAG, "onCreate");
        // Without arguments, error stays null and the list keeps its empty default.
        if (getArguments() != null) {
            error = getArguments().getString("error");
            // This is an unchecked cast. The result must be non-null, because onCreateView calls
            // size() on it whenever error is null.
            gstrPLA9List = (ArrayList<GSTR9Details>) getArguments().getSerializable("data");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_gstr9_pla9, container, false);
        // Tells the host that this fragment takes part in options-menu callbacks.
        setHasOptionsMenu(true);
        Helper.log(TAG, "onCreateView");
        activity = getActivity();
        // Must come before any use of the @BindView fields below, which are null until this call.
        ButterKnife.bind(this, view);
        Helper.blink(activity, govt);
        progress_wheel.setVisibility(View.VISIBLE);
        if (error == null) {
            // Every amount is first set to "₹0" ("₹" + 0 concatenates to that text), so a tax head
            // with no matching entry shows zero rather than the layout's own text.
            igst_tax_payable.setText("₹" + 0);
            igst_tax_paid_cash.setText("₹" + 0);
            igst_cgst_value.setText("₹" + 0);
            igst_sgst_value.setText("₹" + 0);
            igst_igst_value.setText("₹" + 0);
            cgst_tax_payable.setText("₹" + 0);
            cgst_tax_paid_cash.setText("₹" + 0);
            cgst_cgst_value.setText("₹" + 0);
            cgst_igst_value.setText("₹" + 0);
            sgst_tax_payable.setText("₹" + 0);
            sgst_tax_paid_cash.setText("₹" + 0);
            sgst_sgst_value.setText("₹" + 0);
            sgst_igst_value.setText("₹" + 0);
            cess_tax_payable.setText("₹" + 0);
            cess_tax_paid_cash.setText("₹" + 0);
            cess_cess_value.setText("₹" + 0);
            interest_tax_payable.setText("₹" + 0);
            interest_tax_paid_cash.setText("₹" + 0);
            fee_tax_payable.setText("₹" + 0);
            fee_tax_paid_cash.setText("₹" + 0);
            penalty_tax_payable.setText("₹" + 0);
            penalty_tax_paid_cash.setText("₹" + 0);
            other_tax_payable.setText("₹" + 0);
            other_tax_paid_cash.setText("₹" + 0);
            // Each entry writes only its own tax head's views. When two entries share a type, the
            // later one wins. Every amount string must parse as a double: Double.parseDouble
            // throws NumberFormatException for text such as "12,5" and NullPointerException for
            // null, which ends onCreateView.
            for (int i = 0; i < gstrPLA9List.size(); i++) {
                // Lowercasing makes the match case-insensitive, so "IGST" and "Igst" both reach
                // "igst". A type not listed, such as "late fee" with a space, matches no case and
                // leaves its row at "₹0". A null tax type throws here.
                switch (gstrPLA9List.get(i).getTaxType().toLowerCase()) {
                    case "igst":

                        igst_tax_payable.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA9List.get(i).getPayable())));
                        igst_tax_paid_cash.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA9List.get(i).getCashPaid())));
                        igst_cgst_value.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA9List.get(i).getCgstAmt())));
                        igst_sgst_value.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA9List.get(i).getSgstAmt())));
                        igst_igst_value.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA9List.get(i).getIgstAmt())));
                        break;
                    // The CGST row has views only for the CGST and IGST set-off amounts, so
                    // getSgstAmt is not read here.
                    case "cgst":

                        cgst_tax_payable.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA9List.get(i).getPayable())));
                        cgst_tax_paid_cash.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA9List.get(i).getCashPaid())));
                        cgst_cgst_value.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA9List.get(i).getCgstAmt())));
                        cgst_igst_value.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA9List.get(i).getIgstAmt())));
                        break;
                    // The SGST row fills only the SGST and IGST set-off amounts.
                    case "sgst":

                        sgst_tax_payable.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA9List.get(i).getPayable())));
                        sgst_tax_paid_cash.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA9List.get(i).getCashPaid())));
                        sgst_sgst_value.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA9List.get(i).getSgstAmt())));
                        sgst_igst_value.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA9List.get(i).getIgstAmt())));
                        break;
                    // The cess row has a single set-off view, filled from getCessAmt.
                    case "cess":

                        cess_tax_payable.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA9List.get(i).getPayable())));
                        cess_tax_paid_cash.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA9List.get(i).getCashPaid())));
                        cess_cess_value.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA9List.get(i).getCessAmt())));
                        break;
                    // This case and the remaining ones fill only the payable and cash-paid views,
                    // since these rows have no set-off columns.
                    case "interest":

                        interest_tax_payable.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA9List.get(i).getPayable())));
                        interest_tax_paid_cash.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA9List.get(i).getCashPaid())));
                        break;
                    case "latefee":

                        fee_tax_payable.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA9List.get(i).getPayable())));
                        fee_tax_paid_cash.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA9List.get(i).getCashPaid())));
                        break;
                    case "penalty":

                        penalty_tax_payable.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA9List.get(i).getPayable())));
                        penalty_tax_paid_cash.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA9List.get(i).getCashPaid())));
                        break;
                    case "other":

                        other_tax_payable.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA9List.get(i).getPayable())));
                        other_tax_paid_cash.setText("₹" + Helper.formatAmount(Double.parseDouble(gstrPLA9List.get(i).getCashPaid())));
                        break;
                }

            }
            // The data panel is shown only after every entry has been applied.
            full_view.setVisibility(View.VISIBLE);
            rr_NoConnection.setVisibility(View.GONE);
        } else {
            // In this branch the amount views keep their layout text, because the "₹0" reset runs
            // only on the data path.
            full_view.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(error);
        }
        // Hidden on both paths once the panels have been chosen.
        progress_wheel.setVisibility(View.GONE);
        // Even an empty listener makes full_view clickable, so taps on it are consumed there
        // instead of passing to its parent or to views beneath it.
        full_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return view;
    }


}
