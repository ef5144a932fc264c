/*
 * Shows reconciliation rows from an in-memory list, with the GSTR-2A side (gs getters) beside the
 * purchase-register side (ab getters). Each bind fills the texts, colours the status strip, and
 * uses isSelectable to decide whether the row gets a check box. Selection is stored on each
 * MismatchReports item. After each tap, isAllChecked scans the whole list, and the static
 * ReconGSTR2Activity methods uncheckbox and checkAll keep its select-all item in step. Tapping a
 * card sends both sides' numbers, types, periods and header ids to ReconciliationItemWiseDetails.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.GSTR2.Reconciliation.ReconGSTR2Activity;
import in.teldarix.invoiceefilling.Activity.ReconciliationItemWiseDetails;
import in.teldarix.invoiceefilling.Constants.Mismatch.MismatchReports;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.List;

/**
 * One card per reconciliation row: the GSTR-2A invoice beside the purchase-register invoice it was
 * compared with. Rows that can be acted on carry a check box whose state is kept on the row and
 * reported to ReconGSTR2Activity's select-all item. Tapping a card opens the item-wise comparison.
 */
public class MismatchAdapter extends RecyclerView.Adapter<MismatchAdapter.ViewHolder> {

    /**
     * Used as the analytics label and as the log tag.
     */
    private static final String TAG = MismatchAdapter.class.getSimpleName();
    private final Context context;
    private final Activity activity;
    /**
     * Held by reference, so ticks stored on the items survive scrolling and recycling and are
     * visible to the caller.
     */
    private final List<MismatchReports> mismatchListItem;
    private final boolean flag;
    /**
     * The view the rows belong to, for example "Match", "ALL_Records" or "MultiMatched"; only
     * isSelectable reads it.
     */
    private final String type;
    /**
     * When this is "report", every row is read-only, whatever the type.
     */
    private final String report;
    private LayoutInflater inflater;

    public MismatchAdapter(Context context, List<MismatchReports> mismatchListItem, boolean flag, String type, String report) {
        this.context = context;
        this.mismatchListItem = mismatchListItem;
        // The context must be an Activity; it starts the item-wise screen.
        this.activity = (Activity) context;
        this.flag = flag;
        this.type = type;
        this.report = report;
    }

    /**
     * Report views, All Records and multi-match rows are read-only. On the Match view only rows
     * matched by hand can be undone, so auto-matched and round-off rows get no check box.
     */
    private boolean isSelectable(MismatchReports item) {
        // report and type must be non-null. This check runs first, so a report view hides the
        // check boxes even on the Match view.
        if (report.equalsIgnoreCase("report") || type.equalsIgnoreCase("ALL_Records") || type.equalsIgnoreCase("MultiMatched")) {
            return false;
        }
        if (type.equalsIgnoreCase("Match")) {
            // A row with an empty recon type also gets no check box on the Match view.
            String reconType = Helper.nullcheckString(item.getReconType());
            return !reconType.equalsIgnoreCase("") && !reconType.equalsIgnoreCase("Auto Match") && !reconType.equalsIgnoreCase("Round off");
        }
        // Every other view, the mismatch views for example, lets every row be selected.
        return true;
    }

    /**
     * Returns true when every selectable row is ticked. Rows without a check box are skipped. An
     * empty list, or one with no selectable rows, gives true. The whole list is walked on each
     * tap.
     */
    private boolean isAllChecked() {
        for (int i = 0; i < mismatchListItem.size(); i++) {
            if (isSelectable(mismatchListItem.get(i)) && !mismatchListItem.get(i).isSelectcheckbox()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getItemCount() {
        // Must match the list the activity last handed over, so any change needs a notify call.
        return mismatchListItem.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MismatchReports item = mismatchListItem.get(position);

        holder.customerName.setText(Helper.nullcheckString(item.getCustomerName()));
        holder.gstinNo.setText(Helper.nullcheckString(item.getGSTIN_no()));
        holder.invoiceNo.setText(Helper.nullcheckString(item.getIvNo()));
        // The row holds a state code, and Helper.getStateName turns it into the place-of-supply
        // name shown.
        holder.pos.setText(Helper.getStateName(Helper.nullcheckString(item.getState())));
        holder.status.setText(Helper.nullcheckString(item.getStatus()));
        holder.reconType.setText(Helper.nullcheckString(item.getReconType()));
        holder.pFlag.setText(Helper.nullcheckString(item.getpFlag()));
        holder.mismatchColumns.setText(Helper.nullcheckString(item.getMismatchColumns()));
        holder.remark.setText(Helper.nullcheckString(item.getRemark()));

        holder.gsInvoiceNo.setText(Helper.nullcheckString(item.getGs_ivNo()));
        holder.gsInvoiceDate.setText(Helper.nullcheckString(item.getGs_ivDate()));
        // The amounts are shown as nullcheckDouble returns them, with no formatAmount step, so
        // "1500" shows as "₹1500", not "₹1,500.00".
        holder.gsInvoiceValue.setText(String.format("₹%s", Helper.nullcheckDouble(item.getGs_ivValue())));
        holder.gsTaxableValue.setText(String.format("₹%s", Helper.nullcheckDouble(item.getGs_ivTaxable())));
        holder.gsIgst.setText(String.format("₹%s", Helper.nullcheckDouble(item.getGs_IGST())));
        holder.gsCgst.setText(String.format("₹%s", Helper.nullcheckDouble(item.getGs_CGST())));
        holder.gsSgst.setText(String.format("₹%s", Helper.nullcheckDouble(item.getGs_SGST())));
        holder.gsCess.setText(String.format("₹%s", Helper.nullcheckDouble(item.getGs_CESS())));

        // The ab getters hold the purchase-register side; the card tap passes them as the "pr"
        // extras.
        holder.abInvoiceNo.setText(Helper.nullcheckString(item.getAb_ivNo()));
        holder.abInvoiceDate.setText(Helper.nullcheckString(item.getAb_ivDate()));
        holder.abInvoiceValue.setText(String.format("₹%s", Helper.nullcheckDouble(item.getAb_ivValue())));
        holder.abTaxableValue.setText(String.format("₹%s", Helper.nullcheckDouble(item.getAb_ivTaxable())));
        holder.abIgst.setText(String.format("₹%s", Helper.nullcheckDouble(item.getAb_IGST())));
        holder.abCgst.setText(String.format("₹%s", Helper.nullcheckDouble(item.getAb_CGST())));
        holder.abSgst.setText(String.format("₹%s", Helper.nullcheckDouble(item.getAb_SGST())));
        holder.abCess.setText(String.format("₹%s", Helper.nullcheckDouble(item.getAb_CESS())));

        // Matched rows are green, mismatched ones yellow, and rows found on one side only red.
        String status = Helper.nullcheckString(item.getStatus());
        // Status is compared case-insensitively; an empty or unknown status falls through to red.
        if (status.equalsIgnoreCase("MATCHED")) {
            holder.typeLayout.setBackgroundColor(context.getResources().getColor(R.color.green_300));
        } else if (status.equalsIgnoreCase("MISMATCHED") || status.equalsIgnoreCase("INV_MISMAT")) {
            holder.typeLayout.setBackgroundColor(context.getResources().getColor(R.color.yellow_700));
        } else {
            holder.typeLayout.setBackgroundColor(context.getResources().getColor(R.color.red_300));
        }

        // The listener is cleared before the state is set, so binding a recycled view never
        // writes back to a row.
        holder.listCheckbox.setOnClickListener(null);
        if (isSelectable(item)) {
            holder.listCheckbox.setVisibility(View.VISIBLE);
            // An OnClickListener is used, not a checked-change one, so this setChecked call can
            // never fire it; only user taps report a change.
            holder.listCheckbox.setChecked(item.isSelectcheckbox());
            holder.listCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time onClick runs, the box has already toggled, so isChecked() is the
                    // new state.
                    CheckBox checkbox = (CheckBox) v;
                    item.setSelectcheckbox(checkbox.isChecked());
                    Helper.log(TAG, "Checked " + item.getIvNo() + ": " + checkbox.isChecked());
                    // Unticking always clears select-all. Ticking sets it only when no selectable
                    // row is left unticked. For example, with three selectable rows and two
                    // ticked, ticking the third calls checkAll.
                    if (!checkbox.isChecked()) {
                        ReconGSTR2Activity.uncheckbox();
                    } else if (isAllChecked()) {
                        ReconGSTR2Activity.checkAll();
                    }
                }
            });
        } else {
            // The item's stored tick is left as it is; only the box is hidden.
            holder.listCheckbox.setVisibility(View.GONE);
        }

        // Rebound on every bind, so the intent is always built from the row the card now shows.
        holder.cardItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppController.getInstance().trackEvent("GSTR2 Reconciliation Item Button", context.getResources().getString(R.string.BUTTON), TAG);

                Intent intent = new Intent(context, ReconciliationItemWiseDetails.class);
                // Each extra passes through nullcheckString, as the card texts do, so null getters
                // are handled the same way.
                intent.putExtra("Invno", Helper.nullcheckString(item.getIvNo()));
                intent.putExtra("sellergstin", Helper.nullcheckString(item.getGSTIN_no()));
                intent.putExtra("State", Helper.nullcheckString(item.getState()));
                intent.putExtra("g2AInvoiceNo", Helper.nullcheckString(item.getGs_ivNo()));
                intent.putExtra("g2aInvoiceType", Helper.nullcheckString(item.getGs_type_of_inv()));
                intent.putExtra("prInvoiceType", Helper.nullcheckString(item.getAb_type_of_inv()));
                intent.putExtra("g2aReturnmonth", Helper.nullcheckString(item.getGs_financialPeriod()));
                intent.putExtra("prReturnmonth", Helper.nullcheckString(item.getAb_financialPeriod()));
                intent.putExtra("g2aInvoiceHeaderID", Helper.nullcheckString(item.getGs_headerId()));
                intent.putExtra("prInvoiceHeaderID", Helper.nullcheckString(item.getAb_headerId()));
                // Started from the Activity cast in the constructor.
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Fetched once and reused for every card.
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        View view = inflater.inflate(R.layout.adapter_mismatch_row, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds the views of one adapter_mismatch_row card.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        final CardView cardItem;
        /**
         * The strip whose background shows the match status.
         */
        final LinearLayout typeLayout;
        /**
         * Shown only for rows that isSelectable allows.
         */
        final CheckBox listCheckbox;
        final TextView customerName;
        final TextView status;
        final TextView gstinNo;
        final TextView invoiceNo;
        final TextView pos;
        final TextView reconType;
        final TextView pFlag;
        final TextView gsInvoiceNo;
        final TextView gsInvoiceDate;
        final TextView gsInvoiceValue;
        final TextView gsTaxableValue;
        final TextView gsIgst;
        final TextView gsCgst;
        final TextView gsSgst;
        final TextView gsCess;
        final TextView abInvoiceNo;
        final TextView abInvoiceDate;
        final TextView abInvoiceValue;
        final TextView abTaxableValue;
        final TextView abIgst;
        final TextView abCgst;
        final TextView abSgst;
        final TextView abCess;
        final TextView mismatchColumns;
        final TextView remark;

        /**
         * Each id is looked up once per card, so binding does no view searches.
         */
        ViewHolder(View itemView) {
            super(itemView);
            cardItem = itemView.findViewById(R.id.cv_mismatch_item);
            typeLayout = itemView.findViewById(R.id.mismatch_type);
            listCheckbox = itemView.findViewById(R.id.listcheckbox);
            customerName = itemView.findViewById(R.id.cust_name);
            status = itemView.findViewById(R.id.invStatus);
            gstinNo = itemView.findViewById(R.id.gstinNo);
            invoiceNo = itemView.findViewById(R.id.invoice_no);
            pos = itemView.findViewById(R.id.pos);
            reconType = itemView.findViewById(R.id.recon_type);
            pFlag = itemView.findViewById(R.id.pflag);
            gsInvoiceNo = itemView.findViewById(R.id.gs_invoice_no);
            gsInvoiceDate = itemView.findViewById(R.id.gs_invDate);
            gsInvoiceValue = itemView.findViewById(R.id.gs_invoice_value);
            gsTaxableValue = itemView.findViewById(R.id.gs_taxable_value);
            gsIgst = itemView.findViewById(R.id.gs_IGST);
            gsCgst = itemView.findViewById(R.id.gs_CGST);
            gsSgst = itemView.findViewById(R.id.gs_SGST);
            gsCess = itemView.findViewById(R.id.gs_cess);
            abInvoiceNo = itemView.findViewById(R.id.ab_invoice_no);
            abInvoiceDate = itemView.findViewById(R.id.ab_invDate);
            abInvoiceValue = itemView.findViewById(R.id.ab_invoice_value);
            abTaxableValue = itemView.findViewById(R.id.ab_taxable_value);
            abIgst = itemView.findViewById(R.id.ab_IGST);
            abCgst = itemView.findViewById(R.id.ab_CGST);
            abSgst = itemView.findViewById(R.id.ab_SGST);
            abCess = itemView.findViewById(R.id.ab_cess);
            mismatchColumns = itemView.findViewById(R.id.mismatch_columns);
            remark = itemView.findViewById(R.id.recon_remark);
        }
    }
}
