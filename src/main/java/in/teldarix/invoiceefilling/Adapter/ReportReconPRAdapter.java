/*
 * Shows a list of invoices as rows in a RecyclerView, one layout for all rows, with what each row
 * shows set by a report type string fixed at construction. onCreateViewHolder inflates the row and
 * the ViewHolder binds its views through ButterKnife. onBindViewHolder then picks a branch by type
 * ("PR", "Recon Only PR"/"Recon Only 2A", "GSTR2", "GSTR1") that fills text, hides sections and,
 * for PR and GSTR2 alone, falls through to fill the three reference fields. Amounts are parsed
 * from strings and shown with a currency prefix. Empty text fields are shown as "-".
 */
package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.teldarix.invoiceefilling.Constants.Invoices;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.List;

/**
 * Holds the invoice list, context and type it was constructed with; the adapter itself never
 * changes the list.
 */
public class ReportReconPRAdapter extends RecyclerView.Adapter<ReportReconPRAdapter.ViewHolder> {

  /**
   * Stored by reference, so getItemCount and every bind read the caller's current list; whoever
   * changes it must notify the adapter.
   */
  private final List<Invoices> companiesListItems;
  private final Context context;
  /**
   * Not set in the constructor; onCreateViewHolder fetches it on first use and reuses it for every
   * later row.
   */
  private LayoutInflater inflater;
  private final Activity activity;
  /**
   * Chooses the binding branch; compared with equalsIgnoreCase, so "pr" and "PR" behave the same.
   */
  private final String type;

  public ReportReconPRAdapter(Context context, List<Invoices> companiesListItems, String type) {
    this.context = context;
    this.companiesListItems = companiesListItems;
    this.type = type;
    // The cast throws ClassCastException when the context is not an Activity, so the adapter can
    // only be built with an Activity.
    activity = (Activity) context;
  }

  /**
   * Turns an empty value into a visible placeholder, e.g. "" gives "-" and "N" stays "N". A null
   * value throws NullPointerException because equalsIgnoreCase is called on it.
   */
  private String blankData(String data) {
    return data.equalsIgnoreCase("") ? "-" : data;
  }

  @Override
  public int getItemCount() {
    return companiesListItems.size();
  }

  /**
   * Fills the recycled holder for the invoice at position. Each branch sets only the views it
   * needs. Visibility is only ever set to GONE here, so a view hidden by one branch is never made
   * visible again by this method. Amount fields go through Double.parseDouble, which throws
   * NumberFormatException for non-numeric text and NullPointerException for null, so every amount
   * string must hold a number.
   */
  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {


    // Purchase-register rows: heading is the seller/purchaser GSTIN, port code and recon flag are
    // hidden, the filing status is relabelled, and control then falls through to the reference
    // fields.
    if (type.equalsIgnoreCase("PR")) {

      holder.heading.setText(companiesListItems.get(position).getSelPurGSTIN());
      // Currency symbol from resources followed by Helper's two-decimal formatting of the parsed
      // value; the same pattern is used for every amount below.
      holder.invoice_value.setText(context.getString(R.string.currency) + Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getInvoiceValue())));
      holder.invoice_no.setText(companiesListItems.get(position).getInvoiceNo());
      holder.invoice_date.setText(companiesListItems.get(position).getInvoiceDate());
      holder.invoice_type.setText(companiesListItems.get(position).getTypeofinvoice());
      holder.invoice_return_month.setText(companiesListItems.get(position).getReturnMonth());
      holder.invoice_pos.setText(companiesListItems.get(position).getPos());
      // Shows the rate's string form followed by a percent sign, so a rate of "18" appears as
      // "18%".
      holder.invoice_gst_rate.setText(companiesListItems.get(position).getRate() + "%");
      holder.invoice_taxable_value.setText(context.getString(R.string.currency) + Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getTaxableAmount())));
      holder.invoice_cgst_amount.setText(context.getString(R.string.currency) + Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getCgstAmount())));
      holder.invoice_sgst_amount.setText(context.getString(R.string.currency) + Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getSgstAmount())));
      holder.invoice_igst_amount.setText(context.getString(R.string.currency) + Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getIgstAmount())));
      holder.invoice_cess_amount.setText(context.getString(R.string.currency) + Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getCessAmount())));
      // These optional fields go through blankData so an empty value shows "-" rather than a blank
      // cell.
      holder.invoice_reverse_charge.setText(blankData(companiesListItems.get(position).getReverseCharge()));
      holder.invoice_sub_type.setText(blankData(companiesListItems.get(position).getInvoiceSubType()));
      holder.invoice_ref_no.setText(blankData(companiesListItems.get(position).getRefrInvoiceNo()));
      holder.invoice_ref_date.setText(blankData(companiesListItems.get(position).getRefrInvoiceDate()));
      holder.invoice_pre_gst.setText(blankData(companiesListItems.get(position).getPreGst()));

      // Both the label and the value are hidden so no orphan "port code" label remains in the row.
      holder.label_port_code.setVisibility(View.GONE);
      holder.invoice_port_code.setVisibility(View.GONE);

      holder.invoice_old_no.setText(blankData(companiesListItems.get(position).getOldInvoiceNo()));
      holder.invoice_old_date.setText(blankData(companiesListItems.get(position).getOldInvoiceDate()));

      // Overrides the layout's label text so the status column reads as a reconciliation action
      // for this report.
      holder.filling_action_label.setText("Recon Action");
      holder.invoice_filing_status.setText(blankData(companiesListItems.get(position).getInv_status()));

      // Label and value are hidden one by one here, unlike GSTR1, which hides the whole
      // filing/recon container.
      holder.recon_flag_label.setVisibility(View.GONE);
      holder.invoice_recon_flag.setVisibility(View.GONE);

    }else{

      // The two reconciliation-only reports share one layout. Heading shows the buyer GSTIN,
      // references, port code and filing status are hidden, and the recon flag is shown instead.
      if (type.equalsIgnoreCase("Recon Only PR")||type.equalsIgnoreCase("Recon Only 2A"))  {

        holder.ll_reference_1.setVisibility(View.GONE);
        holder.ll_reference_2.setVisibility(View.GONE);
        holder.ll_reference_3.setVisibility(View.GONE);


        // Only this branch uses the buyer GSTIN for the heading; every other branch uses
        // getSelPurGSTIN.
        holder.heading.setText(companiesListItems.get(position).getBuyerGSTIN());
        holder.invoice_value.setText(context.getString(R.string.currency) + Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getInvoiceValue())));
        holder.invoice_no.setText(companiesListItems.get(position).getInvoiceNo());
        holder.invoice_date.setText(companiesListItems.get(position).getInvoiceDate());
        holder.invoice_type.setText(companiesListItems.get(position).getTypeofinvoice());
        holder.invoice_return_month.setText(companiesListItems.get(position).getReturnMonth());
        holder.invoice_pos.setText(companiesListItems.get(position).getPos());
        holder.invoice_gst_rate.setText(companiesListItems.get(position).getRate() + "%");
        holder.invoice_taxable_value.setText(context.getString(R.string.currency) + Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getTaxableAmount())));
        holder.invoice_cgst_amount.setText(context.getString(R.string.currency) + Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getCgstAmount())));
        holder.invoice_sgst_amount.setText(context.getString(R.string.currency) + Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getSgstAmount())));
        holder.invoice_igst_amount.setText(context.getString(R.string.currency) + Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getIgstAmount())));
        holder.invoice_cess_amount.setText(context.getString(R.string.currency) + Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getCessAmount())));
        holder.invoice_reverse_charge.setText(blankData(companiesListItems.get(position).getReverseCharge()));
        holder.invoice_sub_type.setText(blankData(companiesListItems.get(position).getInvoiceSubType()));
        holder.invoice_ref_no.setText(blankData(companiesListItems.get(position).getRefrInvoiceNo()));
        holder.invoice_ref_date.setText(blankData(companiesListItems.get(position).getRefrInvoiceDate()));
        holder.invoice_pre_gst.setText(blankData(companiesListItems.get(position).getPreGst()));
        holder.invoice_port_code.setVisibility(View.GONE);
        holder.label_port_code.setVisibility(View.GONE);
        holder.invoice_old_no.setText(blankData(companiesListItems.get(position).getOldInvoiceNo()));
        holder.invoice_old_date.setText(blankData(companiesListItems.get(position).getOldInvoiceDate()));

        // Hides the action label and status, leaving the recon flag as the only visible entry of
        // the filing/recon section.
        holder.filling_action_label.setVisibility(View.GONE);
        holder.invoice_filing_status.setVisibility(View.GONE);

        holder.invoice_recon_flag.setText(blankData(companiesListItems.get(position).getReconFlag()));
        // Returns before the shared reference block, so the hidden reference views are never
        // filled for these types.
        return;

      } else if (type.equalsIgnoreCase("GSTR2")) {

        holder.heading.setText(companiesListItems.get(position).getSelPurGSTIN());
        holder.invoice_value.setText(context.getString(R.string.currency) + Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getInvoiceValue())));
        holder.invoice_no.setText(companiesListItems.get(position).getInvoiceNo());
        holder.invoice_date.setText(companiesListItems.get(position).getInvoiceDate());
        holder.invoice_type.setText(companiesListItems.get(position).getTypeofinvoice());
        holder.invoice_return_month.setText(companiesListItems.get(position).getReturnMonth());
        holder.invoice_pos.setText(companiesListItems.get(position).getPos());
        holder.invoice_gst_rate.setText(companiesListItems.get(position).getRate() + "%");
        holder.invoice_taxable_value.setText(context.getString(R.string.currency) + Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getTaxableAmount())));
        holder.invoice_cgst_amount.setText(context.getString(R.string.currency) + Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getCgstAmount())));
        holder.invoice_sgst_amount.setText(context.getString(R.string.currency) + Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getSgstAmount())));
        holder.invoice_igst_amount.setText(context.getString(R.string.currency) + Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getIgstAmount())));
        holder.invoice_cess_amount.setText(context.getString(R.string.currency) + Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getCessAmount())));
        holder.invoice_reverse_charge.setText(blankData(companiesListItems.get(position).getReverseCharge()));
        holder.invoice_sub_type.setText(blankData(companiesListItems.get(position).getInvoiceSubType()));
        holder.invoice_ref_no.setText(blankData(companiesListItems.get(position).getRefrInvoiceNo()));
        holder.invoice_ref_date.setText(blankData(companiesListItems.get(position).getRefrInvoiceDate()));
        holder.invoice_pre_gst.setText(blankData(companiesListItems.get(position).getPreGst()));

        // Port code goes through blankData, so an empty code shows "-" while the label stays
        // visible.
        holder.invoice_port_code.setText(blankData(companiesListItems.get(position).getPortCode()));

        holder.invoice_old_no.setText(blankData(companiesListItems.get(position).getOldInvoiceNo()));
        holder.invoice_old_date.setText(blankData(companiesListItems.get(position).getOldInvoiceDate()));

        holder.filling_action_label.setText("Recon Action");
        holder.invoice_filing_status.setText(blankData(companiesListItems.get(position).getInv_status()));

        holder.invoice_recon_flag.setText(blankData(companiesListItems.get(position).getReconFlag()));

      } else if (type.equalsIgnoreCase("GSTR1")) {

        // Hiding the containers removes labels and values together, so the status and flag views
        // inside need no text.
        holder.ll_invoice_filing_recon_label.setVisibility(View.GONE);
        holder.ll_invoice_filing_recon.setVisibility(View.GONE);

        holder.ll_reference_1.setVisibility(View.GONE);
        holder.ll_reference_2.setVisibility(View.GONE);
        holder.ll_reference_3.setVisibility(View.GONE);

        holder.heading.setText(companiesListItems.get(position).getSelPurGSTIN());
        holder.invoice_value.setText(context.getString(R.string.currency) + Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getInvoiceValue())));
        holder.invoice_no.setText(companiesListItems.get(position).getInvoiceNo());
        holder.invoice_date.setText(companiesListItems.get(position).getInvoiceDate());
        holder.invoice_type.setText(companiesListItems.get(position).getTypeofinvoice());
        holder.invoice_return_month.setText(companiesListItems.get(position).getReturnMonth());
        holder.invoice_pos.setText(companiesListItems.get(position).getPos());
        holder.invoice_gst_rate.setText(companiesListItems.get(position).getRate() + "%");
        holder.invoice_taxable_value.setText(context.getString(R.string.currency) + Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getTaxableAmount())));
        holder.invoice_cgst_amount.setText(context.getString(R.string.currency) + Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getCgstAmount())));
        holder.invoice_sgst_amount.setText(context.getString(R.string.currency) + Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getSgstAmount())));
        holder.invoice_igst_amount.setText(context.getString(R.string.currency) + Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getIgstAmount())));
        holder.invoice_cess_amount.setText(context.getString(R.string.currency) + Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getCessAmount())));
        holder.invoice_reverse_charge.setText(blankData(companiesListItems.get(position).getReverseCharge()));
        holder.invoice_sub_type.setText(blankData(companiesListItems.get(position).getInvoiceSubType()));
        holder.invoice_ref_no.setText(blankData(companiesListItems.get(position).getRefrInvoiceNo()));
        holder.invoice_ref_date.setText(blankData(companiesListItems.get(position).getRefrInvoiceDate()));
        holder.invoice_pre_gst.setText(blankData(companiesListItems.get(position).getPreGst()));

        holder.invoice_port_code.setVisibility(View.GONE);
        holder.label_port_code.setVisibility(View.GONE);

        holder.invoice_old_no.setText(blankData(companiesListItems.get(position).getOldInvoiceNo()));
        holder.invoice_old_date.setText(blankData(companiesListItems.get(position).getOldInvoiceDate()));
        // Returns before the reference block because those rows are hidden for GSTR1.
        return;

      } else {
        // Any other type binds nothing, so the row keeps the layout's default text or whatever a
        // previous binding left in this recycled holder.
        return;
      }
    }


    // Reference fields are only filled for PR and GSTR2
    holder.invoice_ref_1.setText(blankData(companiesListItems.get(position).getRef1()));
    // Reached only after the PR and GSTR2 branches; each reference passes through blankData, so
    // empty references show "-".
    holder.invoice_ref_2.setText(blankData(companiesListItems.get(position).getRef2()));
    holder.invoice_ref_3.setText(blankData(companiesListItems.get(position).getRef3()));

  }

  /**
   * viewType is not consulted: every row uses the same layout and the bind branch alone shapes its
   * content.
   */
  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The inflater is fetched once from the context's system services and cached in the field for
    // later rows.
    if (inflater == null) {
      inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    View view = null;

    if (inflater != null) {
      // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
      // the layout's size parameters are resolved.
      view = inflater.inflate(R.layout.adapter_report_recon_pr_data_item, parent, false);
    }
    // The holder's constructor runs the view binding, so a view returned here is ready for
    // onBindViewHolder.
    return new ViewHolder(view);
  }

  /**
   * Non-static inner class, so each holder also keeps a reference to its adapter. Its fields are
   * package-private so the binder can assign them directly.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.heading)
    TextView heading;
    @BindView(R.id.invoice_value)
    TextView invoice_value;
    @BindView(R.id.invoice_no)
    TextView invoice_no;
    @BindView(R.id.invoice_date)
    TextView invoice_date;
    @BindView(R.id.invoice_type)
    TextView invoice_type;
    @BindView(R.id.invoice_return_month)
    TextView invoice_return_month;
    @BindView(R.id.invoice_pos)
    TextView invoice_pos;
    @BindView(R.id.invoice_gst_rate)
    TextView invoice_gst_rate;
    @BindView(R.id.invoice_taxable_value)
    TextView invoice_taxable_value;
    @BindView(R.id.invoice_cgst_amount)
    TextView invoice_cgst_amount;
    @BindView(R.id.invoice_sgst_amount)
    TextView invoice_sgst_amount;
    @BindView(R.id.invoice_igst_amount)
    TextView invoice_igst_amount;
    @BindView(R.id.invoice_cess_amount)
    TextView invoice_cess_amount;
    @BindView(R.id.invoice_reverse_charge)
    TextView invoice_reverse_charge;
    @BindView(R.id.invoice_sub_type)
    TextView invoice_sub_type;
    @BindView(R.id.invoice_ref_no)
    TextView invoice_ref_no;
    @BindView(R.id.invoice_ref_date)
    TextView invoice_ref_date;


    /**
     * Label paired with invoice_port_code; the two are hidden together so the row never shows one
     * without the other.
     */
    @BindView(R.id.label_port_code)
    TextView label_port_code;

    @BindView(R.id.invoice_pre_gst)
    TextView invoice_pre_gst;
    @BindView(R.id.invoice_port_code)
    TextView invoice_port_code;
    /**
     * Containers let a whole labelled section be hidden at once, as GSTR1 does with the
     * filing/recon pair.
     */
    @BindView(R.id.ll_invocie_old_label)
    LinearLayout ll_invocie_old_label;
    @BindView(R.id.ll_invocie_old)
    LinearLayout ll_invocie_old;
    @BindView(R.id.invoice_old_no)
    TextView invoice_old_no;
    @BindView(R.id.invoice_old_date)
    TextView invoice_old_date;
    @BindView(R.id.ll_invoice_filing_recon_label)
    LinearLayout ll_invoice_filing_recon_label;
    @BindView(R.id.filling_action_label)
    TextView filling_action_label;
    @BindView(R.id.ll_invoice_filing_recon)
    LinearLayout ll_invoice_filing_recon;
    @BindView(R.id.invoice_filing_status)
    TextView invoice_filing_status;
    @BindView(R.id.recon_flag_label)
    TextView recon_flag_label;
    @BindView(R.id.invoice_recon_flag)
    TextView invoice_recon_flag;


    /**
     * Each reference row pairs a container with its value view; the containers are hidden for
     * GSTR1 and the reconciliation-only types.
     */
    @BindView(R.id.ll_reference_1)
    LinearLayout ll_reference_1;
    @BindView(R.id.invoice_ref_1)
    TextView invoice_ref_1;

    @BindView(R.id.ll_reference_2)
    LinearLayout ll_reference_2;
    @BindView(R.id.invoice_ref_2)
    TextView invoice_ref_2;

    @BindView(R.id.ll_reference_3)
    LinearLayout ll_reference_3;
    @BindView(R.id.invoice_ref_3)
    TextView invoice_ref_3;


    /**
     * ButterKnife.bind must run here, before the holder is returned, or every field stays null
     * when onBindViewHolder first uses it.
     */
    ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
