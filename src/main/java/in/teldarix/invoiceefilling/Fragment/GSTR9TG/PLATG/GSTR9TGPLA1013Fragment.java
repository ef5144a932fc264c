/*
 * Shows a four-row tax summary with a totals row: a list of GSTR9Details records comes in through
 * fragment arguments, and each record's amounts are written into the cells for its table number.
 * The factory method packs the list and an error string into the arguments, onCreate unpacks them
 * into fields, and onCreateView binds the views and then fills them. When the error string is
 * non-null, the amount panel is hidden and the error text is shown instead. Tapping a row opens
 * GSTR9PLA1013Activity for that table number.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9TG.PLATG;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import in.teldarix.invoiceefilling.Activity.GSTR9.GSTR9PLA1013Activity;
import in.teldarix.invoiceefilling.Constants.GSTR9Details;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;

public class GSTR9TGPLA1013Fragment extends Fragment {
    /**
     * Amount cells are named by table number and tax head. Tables 12 and 13 have no taxable cell,
     * so only the CGST, SGST, IGST and cess cells are filled for them.
     */
    @BindView(R.id.sgst_value_10)
    TextView sgst_value_10;
    @BindView(R.id.cgst_value_10)
    TextView cgst_value_10;
    @BindView(R.id.igst_value_10)
    TextView igst_value_10;
    @BindView(R.id.cess_value_10)
    TextView cess_value_10;
    @BindView(R.id.taxable_10)
    TextView taxable_10;
    @BindView(R.id.cgst_value_11)
    TextView cgst_value_11;
    @BindView(R.id.sgst_value_11)
    TextView sgst_value_11;
    @BindView(R.id.igst_value_11)
    TextView igst_value_11;
    @BindView(R.id.taxable_11)
    TextView taxable_11;
    @BindView(R.id.cess_value_11)
    TextView cess_value_11;
    @BindView(R.id.cgst_value_12)
    TextView cgst_value_12;
    @BindView(R.id.sgst_value_12)
    TextView sgst_value_12;
    @BindView(R.id.igst_value_12)
    TextView igst_value_12;
    @BindView(R.id.cess_value_12)
    TextView cess_value_12;
    @BindView(R.id.cgst_value_13)
    TextView cgst_value_13;
    @BindView(R.id.sgst_value_13)
    TextView sgst_value_13;
    @BindView(R.id.igst_value_13)
    TextView igst_value_13;
    @BindView(R.id.cess_value_13)
    TextView cess_value_13;
    @BindView(R.id.taxable_total)
    TextView taxable_total;
    @BindView(R.id.igst_value_total)
    TextView igst_value_total;
    @BindView(R.id.sgst_value_total)
    TextView sgst_value_total;
    @BindView(R.id.cgst_value_total)
    TextView cgst_value_total;
    @BindView(R.id.cess_value_total)
    TextView cess_value_total;
    /**
     * Error panel. It is shown in place of full_view when an error was passed in, and the list
     * TextView carries the error text.
     */
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    /**
     * Container for every amount row. Its visibility is always the opposite of rr_NoConnection's.
     */
    @BindView(R.id.full_view)
    LinearLayout full_view;
    private final String TAG = GSTR9TGPLA1013Fragment.class.getSimpleName();
    /**
     * Clickable row containers. Each one launches the detail screen with its own table number.
     */
    @BindView(R.id.ll_10)
    LinearLayout ll_10;
    @BindView(R.id.ll_11)
    LinearLayout ll_11;
    @BindView(R.id.ll_12)
    LinearLayout ll_12;
    @BindView(R.id.ll_13)
    LinearLayout ll_13;
    @BindView(R.id.ll_total)
    LinearLayout ll_total;
    String additionsNote = "Details of additions or amendments to any of the supplies already declared in the returns of the " +
            "previous financial year but such amendments were furnished the current financial year or date of filing" +
            " of Annual Return for the previous financial year, whichever is earlier shall be declared here.";
    String amendmentNote = "Details of additions or amendments to any of the supplies already declared in the returns of the " +
            "previous financial year but such amendments were furnished the current financial year " +
            "or date of filing of Annual Return for the previous financial year, whichever is earlier shall be declared here.";
    String itcReversalNote = "Aggregate value of reversal of ITC which was availed in the previous financial year but " +
            "reversed in returns filed for the months of April to September of the current financial year or date of filing of Annual Return for previous financial year ," +
            " whichever is earlier shall be declared here. Table 4(B) of FORM GSTR- 3B may be used for filling up these details.";
    String itcReceivedNote = "Details of ITC for goods or services received in the previous financial year but ITC for the same" +
            " was availed in returns filed for the months of April to September of the current financial year or date of filing of Annual Return for the previous financial year " +
            "whichever is earlier shall be declared here. Table 4(A) of FORM GSTR-3B may be used for filling up these details.";

    /**
     * Defaults to an empty list, so if no arguments were set the fill loop runs zero times and
     * every cell keeps its ₹0 default.
     */
    private ArrayList<GSTR9Details> gstrTGPLA1013List = new ArrayList<>();
    /**
     * Used as the Context for the detail-screen Intents. It is set in onAttach and set again from
     * getActivity() in onCreateView.
     */
    private Activity activity;
    /**
     * A null value selects the data branch in onCreateView. Any non-null value, even an empty
     * string, selects the error branch.
     */
    private String error;

    public GSTR9TGPLA1013Fragment() {

    }

    /**
     * Stores the list under "data" and the error under "error" in the argument Bundle, the same
     * keys onCreate reads. Because the values sit in the arguments rather than only in fields,
     * they are read again whenever the fragment is recreated through its no-argument constructor.
     */
    public static GSTR9TGPLA1013Fragment newInstance(ArrayList<GSTR9Details> dataList, String error) {
        GSTR9TGPLA1013Fragment tablePLA1013Fragment = new GSTR9TGPLA1013Fragment();
        Bundle args = new Bundle();
        args.putSerializable("data", dataList);
        args.putString("error", error);
        tablePLA1013Fragment.setArguments(args);
        return tablePLA1013Fragment;
    }

    /**
     * Keeps the host only when the context is an Activity. Otherwise the field keeps its earlier
     * value until onCreateView assigns it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    /**
     * Runs before onCreateView, so error and the list are ready by the time the views are filled.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.log(TAG, "onCreate");
        if (getArguments() != null) {
            error = getArguments().getString("error");
            // Unchecked cast back to the list type that newInstance stored. The fetched value
            // replaces the empty default.
            gstrTGPLA1013List = (ArrayList<GSTR9Details>) getArguments().getSerializable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container to the fragment manager.
        View view = inflater.inflate(R.layout.fragment_gstr9_tgpla1013, container, false);
        setHasOptionsMenu(true);
        Helper.log(TAG, "onCreateView");
        activity = getActivity();
        // Must run before any cell is used, because the bound fields stay null until this call
        // assigns them.
        ButterKnife.bind(this, view);
        if (error == null) {
            // Every cell is first reset to ₹0, so a table with no matching record still shows a
            // value instead of the layout's placeholder text.
            taxable_10.setText("₹" + "0");
            cgst_value_10.setText("₹" + "0");
            sgst_value_10.setText("₹" + "0");
            igst_value_10.setText("₹" + "0");
            cess_value_10.setText("₹" + "0");
            taxable_11.setText("₹" + "0");
            cgst_value_11.setText("₹" + "0");
            sgst_value_11.setText("₹" + "0");
            igst_value_11.setText("₹" + "0");
            cess_value_11.setText("₹" + "0");
            cgst_value_12.setText("₹" + "0");
            sgst_value_12.setText("₹" + "0");
            igst_value_12.setText("₹" + "0");
            cess_value_12.setText("₹" + "0");
            cgst_value_13.setText("₹" + "0");
            sgst_value_13.setText("₹" + "0");
            igst_value_13.setText("₹" + "0");
            cess_value_13.setText("₹" + "0");
            taxable_total.setText("₹" + "0");
            cgst_value_total.setText("₹" + "0");
            sgst_value_total.setText("₹" + "0");
            igst_value_total.setText("₹" + "0");
            cess_value_total.setText("₹" + "0");
            // Each record overwrites the cells for its table number, so when two records share a
            // tableNo the later one wins, and an unmatched tableNo is skipped. Example: records
            // with tableNo "11" and "130" fill row 11 and the totals row, while rows 10, 12 and 13
            // stay at ₹0.
            for (int i = 0; i < gstrTGPLA1013List.size(); i++) {

                switch (gstrTGPLA1013List.get(i).getTableNo()) {
                    case "10":
                        // Each amount string is parsed with Double.parseDouble. A null string or a
                        // non-numeric one throws at this point, and nothing here catches it, so
                        // onCreateView ends before the rest of the views are set up.
                        taxable_10.setText("₹"+Helper.formatAmount(Double.parseDouble(gstrTGPLA1013List.get(i).getTaxableValue())));
                        cgst_value_10.setText("₹"+ Helper.formatAmount(Double.parseDouble(gstrTGPLA1013List.get(i).getCgstAmt())));
                        sgst_value_10.setText("₹"+Helper.formatAmount(Double.parseDouble(gstrTGPLA1013List.get(i).getSgstAmt())));
                        igst_value_10.setText("₹"+Helper.formatAmount(Double.parseDouble(gstrTGPLA1013List.get(i).getIgstAmt())));
                        cess_value_10.setText("₹"+Helper.formatAmount(Double.parseDouble(gstrTGPLA1013List.get(i).getCessAmt())));
                        break;
                    case "11":
                        taxable_11.setText("₹"+Helper.formatAmount(Double.parseDouble(gstrTGPLA1013List.get(i).getTaxableValue())));
                        cgst_value_11.setText("₹"+Helper.formatAmount(Double.parseDouble(gstrTGPLA1013List.get(i).getCgstAmt())));
                        sgst_value_11.setText("₹"+Helper.formatAmount(Double.parseDouble(gstrTGPLA1013List.get(i).getSgstAmt())));
                        igst_value_11.setText("₹"+Helper.formatAmount(Double.parseDouble(gstrTGPLA1013List.get(i).getIgstAmt())));
                        cess_value_11.setText("₹"+Helper.formatAmount(Double.parseDouble(gstrTGPLA1013List.get(i).getCessAmt())));
                        break;
                    case "12":
                        cgst_value_12.setText("₹"+Helper.formatAmount(Double.parseDouble(gstrTGPLA1013List.get(i).getCgstAmt())));
                        sgst_value_12.setText("₹"+Helper.formatAmount(Double.parseDouble(gstrTGPLA1013List.get(i).getSgstAmt())));
                        igst_value_12.setText("₹"+Helper.formatAmount(Double.parseDouble(gstrTGPLA1013List.get(i).getIgstAmt())));
                        cess_value_12.setText("₹"+Helper.formatAmount(Double.parseDouble(gstrTGPLA1013List.get(i).getCessAmt())));
                        break;
                    case "13":
                        cgst_value_13.setText("₹"+Helper.formatAmount(Double.parseDouble(gstrTGPLA1013List.get(i).getCgstAmt())));
                        sgst_value_13.setText("₹"+Helper.formatAmount(Double.parseDouble(gstrTGPLA1013List.get(i).getSgstAmt())));
                        igst_value_13.setText("₹"+Helper.formatAmount(Double.parseDouble(gstrTGPLA1013List.get(i).getIgstAmt())));
                        cess_value_13.setText("₹"+Helper.formatAmount(Double.parseDouble(gstrTGPLA1013List.get(i).getCessAmt())));
                        break;
                    // "130" holds the totals row
                    case "13"+"0":
                        // Only the taxable total goes through format2DecAmountDouble. Every other
                        // cell uses formatAmount.
                        taxable_total.setText("₹"+ Helper.format2DecAmountDouble(Double.parseDouble(gstrTGPLA1013List.get(i).getTaxableValue())));
                        cgst_value_total.setText("₹"+Helper.formatAmount(Double.parseDouble(gstrTGPLA1013List.get(i).getCgstAmt())));
                        sgst_value_total.setText("₹"+Helper.formatAmount(Double.parseDouble(gstrTGPLA1013List.get(i).getSgstAmt())));
                        igst_value_total.setText("₹"+Helper.formatAmount(Double.parseDouble(gstrTGPLA1013List.get(i).getIgstAmt())));
                        cess_value_total.setText("₹"+Helper.formatAmount(Double.parseDouble(gstrTGPLA1013List.get(i).getCessAmt())));
                        break;
                }
            }
            // Show the amount panel and hide the error panel.
            full_view.setVisibility(View.VISIBLE);
            rr_NoConnection.setVisibility(View.GONE);
        } else {
            // Hide the amount panel, show the error panel, and leave the amount cells unfilled.
            full_view.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(error);
        }

        // Listeners are set in both branches. Each tableNo string matches a case label above and
        // is passed with its heading and screen "TG" to the detail activity. The totals row gets
        // no listener.
        ll_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built with the activity field, which onCreateView set from getActivity(). The
                // extras carry the table number, the heading, and the screen flag.
                Intent intent = new Intent(activity, GSTR9PLA1013Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("tableNo", "10");
                bundle.putString("screen", "TG");
                bundle.putString("heading", "10 Supplies/ tax declared through Amendments (+) (net of debit notes)");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        ll_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, GSTR9PLA1013Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("tableNo", "11");
                bundle.putString("screen", "TG");
                bundle.putString("heading", "11 Supplies/ tax reduced through Amendments (-) (net of credit notes)");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        ll_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, GSTR9PLA1013Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("tableNo", "12");
                bundle.putString("screen", "TG");
                bundle.putString("heading", "12 Reversal of ITC availed during previous financial year");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        ll_13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, GSTR9PLA1013Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("tableNo", "13");
                bundle.putString("screen", "TG");
                bundle.putString("heading", "13 ITC availed for the previous financial year");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        return view;
    }
}
