/*
 * Each bind fills one card with the invoice number, reconciliation flag and seller, then shows
 * date, invoice value and taxable value for the g2a side and the pr side separately, each chosen
 * by whether that side's header id is empty. The checkbox state lives on the row object rather
 * than in the adapter, so it survives recycling: bind reads selectcheckbox and a click writes it
 * to the object and to Room through recon2oDao().updateTask. A card tap sends the keys of both
 * sides of the pair to the item-wise screen as intent extras.
 */
package in.teldarix.invoiceefilling.Adapter.Recon2o;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.Reconciliation2o.Reconciliation2oItemWiseDetails;
import in.teldarix.invoiceefilling.Constants.Recon2o.Recon2oInvoiceListGson;
import in.teldarix.invoiceefilling.Database.DatabaseClient;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.List;

/**
 * Invoice pairs of the 2.0 reconciliation kept in Room. A ticked box is written back to the row
 * (selectcheckbox), so Recon2oDao.fetchCheckedTasks gives the rows of an action. Tapping a card
 * opens the item-wise details of that pair.
 */
public class Recon2oInvoiceAdapter extends RecyclerView.Adapter<Recon2oInvoiceAdapter.ViewHolder> {

    private static final String TAG = Recon2oInvoiceAdapter.class.getSimpleName();
    private final Activity activity;
    private final List<Recon2oInvoiceListGson> invoiceList;
    /**
     * When false the checkbox is hidden with GONE on every row, so it takes no space and nothing
     * can be ticked from this list.
     */
    private final boolean selectable;
    private LayoutInflater inflater;

    public Recon2oInvoiceAdapter(Activity activity, List<Recon2oInvoiceListGson> invoiceList, boolean selectable) {
        this.activity = activity;
        this.invoiceList = invoiceList;
        this.selectable = selectable;
    }

    @Override
    public int getItemCount() {
        return invoiceList.size();
    }

    private String amount(String value) {
        return String.format("\u20b9%s", Helper.format2DecAmountDouble(Double.parseDouble(Helper.nullcheckDouble(value))));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Recon2oInvoiceListGson row = invoiceList.get(position);

        holder.invoice_no.setText(Helper.nullcheckString(row.getInvoiceNo()));
        holder.recon_status.setText(Helper.nullcheckString(row.getReconcillationFlag()));
        holder.seller_name.setText(Helper.nullcheckString(row.getLegalNameOfBusiness()));
        holder.seller_gstin.setText(Helper.nullcheckString(row.getPr_sellerGSTIN()));

        // A side without an invoice (header id empty) shows dashes.
        if (Helper.isValidEmpty(Helper.nullcheckString(row.getG2a_invoiceHeaderID()))) {
            holder.g2a_invoice_date.setText("-");
            holder.g2a_invoice_value.setText("-");
            holder.g2a_taxable_value.setText("-");
        } else {
            holder.g2a_invoice_date.setText(Helper.nullcheckString(row.getG2a_invoiceDate()));
            holder.g2a_invoice_value.setText(amount(row.getG2a_invoiceValue()));
            holder.g2a_taxable_value.setText(amount(row.getG2a_taxableValue()));
        }
        // The pr side follows the same rule as the g2a side on its own, so a pair with only one
        // side present shows dashes on the other.
        if (Helper.isValidEmpty(Helper.nullcheckString(row.getPr_invoiceHeaderID()))) {
            holder.pr_invoice_date.setText("-");
            holder.pr_invoice_value.setText("-");
            holder.pr_taxable_value.setText("-");
        } else {
            holder.pr_invoice_date.setText(Helper.nullcheckString(row.getPr_invoiceDate()));
            holder.pr_invoice_value.setText(amount(row.getPr_invoiceValue()));
            holder.pr_taxable_value.setText(amount(row.getPr_taxableValue()));
        }

        // A recycled holder still carries the listener bound to its previous row; it is cleared
        // here and replaced below so a click updates only the row now shown.
        holder.cb_select.setOnClickListener(null);
        holder.cb_select.setVisibility(selectable ? View.VISIBLE : View.GONE);
        // The box is set from the stored flag on every bind; without this a recycled box would
        // keep the tick of whatever row used it before.
        holder.cb_select.setChecked(row.isSelectcheckbox());
        holder.cb_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the checkbox has already toggled, so isChecked gives
                // the new state. The row is then saved through Room so that the query for checked
                // rows sees it; the update runs on the thread that handles the click.
                row.setSelectcheckbox(holder.cb_select.isChecked());
                DatabaseClient.getInstance(activity).getAppDatabase().recon2oDao().updateTask(row);
            }
        });

        holder.cv_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppController.getInstance().trackEvent("Reconciliation 2.0 Item Details Button", activity.getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(activity, Reconciliation2oItemWiseDetails.class);
                intent.putExtra("Invno", row.getInvoiceNo());
                intent.putExtra("buyerid", row.getBuyerID());
                intent.putExtra("buyergstin", row.getGstin());
                intent.putExtra("sellergstin", row.getPr_sellerGSTIN());
                // Uses the pr side's place of supply and falls back to the g2a side's when the pr
                // value is empty, as happens when only the g2a invoice exists.
                intent.putExtra("State", Helper.isValidEmpty(Helper.nullcheckString(row.getPr_pos())) ? row.getG2a_pos() : row.getPr_pos());
                intent.putExtra("g2AInvoiceNo", row.getG2a_invoiceNo());
                intent.putExtra("g2aInvoiceType", row.getG2a_typeofinvoice());
                intent.putExtra("prInvoiceType", row.getPr_typeofinvoice());
                intent.putExtra("g2aReturnmonth", row.getG2a_financialPeriod());
                intent.putExtra("prReturnmonth", row.getPr_financialPeriod());
                // Both header ids are passed as they are, empty or not; they are the same values
                // that decide the dashes above.
                intent.putExtra("g2aInvoiceHeaderID", row.getG2a_invoiceHeaderID());
                intent.putExtra("prInvoiceHeaderID", row.getPr_invoiceHeaderID());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        View view = inflater.inflate(R.layout.adapter_recon_invoice_row, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        final CardView cv_invoice;
        final CheckBox cb_select;
        final TextView invoice_no;
        final TextView recon_status;
        final TextView seller_name;
        final TextView seller_gstin;
        final TextView g2a_invoice_date;
        final TextView g2a_invoice_value;
        final TextView g2a_taxable_value;
        final TextView pr_invoice_date;
        final TextView pr_invoice_value;
        final TextView pr_taxable_value;

        ViewHolder(View view) {
            super(view);
            cv_invoice = view.findViewById(R.id.cv_invoice);
            cb_select = view.findViewById(R.id.cb_select);
            invoice_no = view.findViewById(R.id.invoice_no);
            recon_status = view.findViewById(R.id.recon_status);
            seller_name = view.findViewById(R.id.seller_name);
            seller_gstin = view.findViewById(R.id.seller_gstin);
            g2a_invoice_date = view.findViewById(R.id.g2a_invoice_date);
            g2a_invoice_value = view.findViewById(R.id.g2a_invoice_value);
            g2a_taxable_value = view.findViewById(R.id.g2a_taxable_value);
            pr_invoice_date = view.findViewById(R.id.pr_invoice_date);
            pr_invoice_value = view.findViewById(R.id.pr_invoice_value);
            pr_taxable_value = view.findViewById(R.id.pr_taxable_value);
        }
    }
}
