/*
 * Feeds a list of Invoices into a RecyclerView, one item per invoice, all built from a single
 * layout whose rows are filled or hidden according to a report type string fixed at construction.
 * onCreateViewHolder inflates the layout, and the ViewHolder constructor binds its fields at once.
 * onBindViewHolder then picks one of four branches by type (GSTR1, GSTR2, GSTR2A or Original
 * Purchase Uploaded, compared ignoring case). It copies the invoice's getters into the text views,
 * formatting money fields with the currency string and Helper, and passing optional text through
 * blankData. The list is shared by reference with the caller, and the Activity supplies the
 * currency string resource.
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
 * Uses a single view type, so every position gets the same layout and holder class.
 */
public class ReportInvoiceDataAdapter extends RecyclerView.Adapter<ReportInvoiceDataAdapter.ViewHolder> {
  /**
   * Created lazily on the first onCreateViewHolder call and reused for every later one.
   */
  private LayoutInflater inflater;
  /**
   * This is the caller's list itself, since the constructor stores the reference without copying.
   * Its size drives getItemCount and positions index into it, so a caller that changes it must
   * notify this adapter.
   */
  private final List<Invoices> companiesListItems;
  /**
   * Same object as context, cast once in the constructor; it is used only to read the currency
   * string resource.
   */
  private final Activity activity;
  private final Context context;
  /**
   * Report type that selects the branch in onBindViewHolder. It must be non-null, because
   * equalsIgnoreCase is called on it.
   */
  private final String type;

  /**
   * Holds the item layout's widgets. Fields are package-visible so that the binding class can
   * assign them and later null them.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.heading)
    TextView heading;
    @BindView(R.id.invoice_cess_amount)
    TextView invoice_cess_amount;
    @BindView(R.id.invoice_cgst_amount)
    TextView invoice_cgst_amount;
    @BindView(R.id.invoice_date)
    TextView invoice_date;
    @BindView(R.id.invoice_gst_rate)
    TextView invoice_gst_rate;
    @BindView(R.id.invoice_igst_amount)
    TextView invoice_igst_amount;
    @BindView(R.id.invoice_no)
    TextView invoice_no;
    @BindView(R.id.invoice_pos)
    TextView invoice_pos;
    @BindView(R.id.invoice_reverse_charge)
    TextView invoice_reverse_charge;
    @BindView(R.id.invoice_return_month)
    TextView invoice_return_month;
    @BindView(R.id.invoice_sgst_amount)
    TextView invoice_sgst_amount;
    @BindView(R.id.invoice_sub_type)
    TextView invoice_sub_type;
    @BindView(R.id.invoice_taxable_value)
    TextView invoice_taxable_value;
    @BindView(R.id.invoice_type)
    TextView invoice_type;
    @BindView(R.id.invoice_value)
    TextView invoice_value;
    @BindView(R.id.invoice_ref_no)
    TextView invoice_ref_no;
    @BindView(R.id.invoice_ref_date)
    TextView invoice_ref_date;
    @BindView(R.id.label_port_code)
    TextView label_port_code;
    @BindView(R.id.invoice_pre_gst)
    TextView invoice_pre_gst;
    @BindView(R.id.invoice_port_code)
    TextView invoice_port_code;
    @BindView(R.id.name)
    TextView name;
    /**
     * Fields with the ll_ prefix are whole rows (LinearLayouts) hidden per report type; the other
     * fields are single text views that get values.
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
    @BindView(R.id.invoice_recon_flag)
    TextView invoice_recon_flag;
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
     * Binding happens once per inflated item, not once per bind call. A layout lacking any
     * annotated id fails here, while the holder is being built.
     */
    ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * context must be an Activity: the last line casts it, and a plain Context throws
   * ClassCastException during construction.
   */
  public ReportInvoiceDataAdapter(Context context, List<Invoices> companiesListItems, String type) {
    this.context = context;
    this.companiesListItems = companiesListItems;
    this.type = type;
    this.activity = (Activity) context;
  }

  /**
   * Counts every element of the shared list; an empty list yields no rows and so no bind calls.
   */
  @Override
  public int getItemCount() {
    return this.companiesListItems.size();
  }

  /**
   * Fetches the invoice at position again for each field. Visibility is set to GONE in some
   * branches and never back to VISIBLE. Because the type is fixed per adapter, every holder ends
   * up with the same rows hidden, so a recycled holder shows the same set as a fresh one.
   */
  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // GSTR1 hides the filing/recon rows, the three reference rows and the port code, but keeps the
    // old-invoice rows. equalsIgnoreCase compares whole strings, so "gstr1" matches and "GSTR1A"
    // does not.
    if (this.type.equalsIgnoreCase("GSTR1")) {
      holder.ll_invoice_filing_recon_label.setVisibility(View.GONE);
      holder.ll_invoice_filing_recon.setVisibility(View.GONE);
      holder.ll_reference_1.setVisibility(View.GONE);
      holder.ll_reference_2.setVisibility(View.GONE);
      holder.ll_reference_3.setVisibility(View.GONE);
      holder.name.setText(this.companiesListItems.get(position).getComVendName());
      holder.heading.setText(this.companiesListItems.get(position).getSelPurGSTIN());
      // Money fields follow one pattern: the text is parsed with Double.parseDouble, so it must be
      // numeric (empty or null text throws). The double goes to Helper.format2DecAmountDouble, and
      // %s%s joins the currency resource in front of Helper's result. For example, "1500" becomes
      // 1500.0 before formatting.
      holder.invoice_value.setText(String.format("%s%s", new Object[]{this.activity.getString(R.string.currency),
              Helper.format2DecAmountDouble(Double.parseDouble(this.companiesListItems.get(position).getInvoiceValue()))}));
      holder.invoice_no.setText(this.companiesListItems.get(position).getInvoiceNo());
      holder.invoice_date.setText(this.companiesListItems.get(position).getInvoiceDate());
      holder.invoice_type.setText(this.companiesListItems.get(position).getTypeofinvoice());
      holder.invoice_return_month.setText(this.companiesListItems.get(position).getReturnMonth());
      holder.invoice_pos.setText(this.companiesListItems.get(position).getPos());
      // Appends a percent sign to whatever getRate returns with no other formatting, so a returned
      // 18 shows as 18%.
      holder.invoice_gst_rate.setText(this.companiesListItems.get(position).getRate() + "%");
      holder.invoice_taxable_value.setText(String.format("%s%s", new Object[]{this.activity.getString(R.string.currency),
              Helper.format2DecAmountDouble(Double.parseDouble(this.companiesListItems.get(position).getTaxableAmount()))}));
      holder.invoice_cgst_amount.setText(String.format("%s%s", new Object[]{this.activity.getString(R.string.currency),
              Helper.format2DecAmountDouble(Double.parseDouble(this.companiesListItems.get(position).getCgstAmount()))}));
      holder.invoice_sgst_amount.setText(String.format("%s%s", new Object[]{this.activity.getString(R.string.currency),
              Helper.format2DecAmountDouble(Double.parseDouble(this.companiesListItems.get(position).getSgstAmount()))}));
      holder.invoice_igst_amount.setText(String.format("%s%s", new Object[]{this.activity.getString(R.string.currency),
              Helper.format2DecAmountDouble(Double.parseDouble(this.companiesListItems.get(position).getIgstAmount()))}));
      holder.invoice_cess_amount.setText(String.format("%s%s", new Object[]{this.activity.getString(R.string.currency),
              Helper.format2DecAmountDouble(Double.parseDouble(this.companiesListItems.get(position).getCessAmount()))}));
      // Optional text fields go through blankData, so an empty string shows as a dash instead of a
      // blank gap.
      holder.invoice_reverse_charge.setText(blankData(this.companiesListItems.get(position).getReverseCharge()));
      holder.invoice_sub_type.setText(blankData(this.companiesListItems.get(position).getInvoiceSubType()));
      holder.invoice_ref_no.setText(blankData(this.companiesListItems.get(position).getRefrInvoiceNo()));
      holder.invoice_ref_date.setText(blankData(this.companiesListItems.get(position).getRefrInvoiceDate()));
      holder.invoice_pre_gst.setText(blankData(this.companiesListItems.get(position).getPreGst()));
      // Both the port code value and its label are hidden, so no orphan label is left in the row.
      holder.invoice_port_code.setVisibility(View.GONE);
      holder.label_port_code.setVisibility(View.GONE);
      holder.invoice_old_no.setText(blankData(this.companiesListItems.get(position).getOldInvoiceNo()));
      holder.invoice_old_date.setText(blankData(this.companiesListItems.get(position).getOldInvoiceDate()));
    } else if (this.type.equalsIgnoreCase("GSTR2")) {
      holder.name.setText(this.companiesListItems.get(position).getComVendName());
      holder.heading.setText(this.companiesListItems.get(position).getSelPurGSTIN());
      holder.invoice_value.setText(String.format("%s%s", new Object[]{this.activity.getString(R.string.currency),
              Helper.format2DecAmountDouble(Double.parseDouble(this.companiesListItems.get(position).getInvoiceValue()))}));
      holder.invoice_no.setText(this.companiesListItems.get(position).getInvoiceNo());
      holder.invoice_date.setText(this.companiesListItems.get(position).getInvoiceDate());
      holder.invoice_type.setText(this.companiesListItems.get(position).getTypeofinvoice());
      holder.invoice_return_month.setText(this.companiesListItems.get(position).getReturnMonth());
      holder.invoice_pos.setText(this.companiesListItems.get(position).getPos());
      holder.invoice_gst_rate.setText(this.companiesListItems.get(position).getRate() + "%");
      holder.invoice_taxable_value.setText(String.format("%s%s", new Object[]{this.activity.getString(R.string.currency),
              Helper.format2DecAmountDouble(Double.parseDouble(this.companiesListItems.get(position).getTaxableAmount()))}));
      holder.invoice_cgst_amount.setText(String.format("%s%s", new Object[]{this.activity.getString(R.string.currency),
              Helper.format2DecAmountDouble(Double.parseDouble(this.companiesListItems.get(position).getCgstAmount()))}));
      holder.invoice_sgst_amount.setText(String.format("%s%s", new Object[]{this.activity.getString(R.string.currency),
              Helper.format2DecAmountDouble(Double.parseDouble(this.companiesListItems.get(position).getSgstAmount()))}));
      holder.invoice_igst_amount.setText(String.format("%s%s", new Object[]{this.activity.getString(R.string.currency),
              Helper.format2DecAmountDouble(Double.parseDouble(this.companiesListItems.get(position).getIgstAmount()))}));
      holder.invoice_cess_amount.setText(String.format("%s%s", new Object[]{this.activity.getString(R.string.currency),
              Helper.format2DecAmountDouble(Double.parseDouble(this.companiesListItems.get(position).getCessAmount()))}));
      holder.invoice_reverse_charge.setText(blankData(this.companiesListItems.get(position).getReverseCharge()));
      holder.invoice_sub_type.setText(blankData(this.companiesListItems.get(position).getInvoiceSubType()));
      holder.invoice_ref_no.setText(blankData(this.companiesListItems.get(position).getRefrInvoiceNo()));
      holder.invoice_ref_date.setText(blankData(this.companiesListItems.get(position).getRefrInvoiceDate()));
      holder.invoice_pre_gst.setText(blankData(this.companiesListItems.get(position).getPreGst()));
      holder.invoice_port_code.setText(blankData(this.companiesListItems.get(position).getPortCode()));
      holder.invoice_old_no.setText(blankData(this.companiesListItems.get(position).getOldInvoiceNo()));
      holder.invoice_old_date.setText(blankData(this.companiesListItems.get(position).getOldInvoiceDate()));
      // The filing action label's text is set only in this branch; the others leave the layout's
      // own text or hide that row.
      holder.filling_action_label.setText("Recon Action");
      holder.invoice_filing_status.setText(blankData(this.companiesListItems.get(position).getInv_status()));
      holder.invoice_recon_flag.setText(blankData(this.companiesListItems.get(position).getReconFlag()));
      holder.invoice_ref_1.setText(blankData(this.companiesListItems.get(position).getRef1()));
      holder.invoice_ref_2.setText(blankData(this.companiesListItems.get(position).getRef2()));
      holder.invoice_ref_3.setText(blankData(this.companiesListItems.get(position).getRef3()));
    } else if (this.type.equalsIgnoreCase("GSTR2A")) {
      holder.ll_reference_1.setVisibility(View.GONE);
      holder.ll_reference_2.setVisibility(View.GONE);
      holder.ll_reference_3.setVisibility(View.GONE);
      holder.name.setText(this.companiesListItems.get(position).getComVendName());
      holder.heading.setText(this.companiesListItems.get(position).getSelPurGSTIN());
      holder.invoice_value.setText(String.format("%s%s", new Object[]{this.activity.getString(R.string.currency),
              Helper.format2DecAmountDouble(Double.parseDouble(this.companiesListItems.get(position).getInvoiceValue()))}));
      holder.invoice_no.setText(this.companiesListItems.get(position).getInvoiceNo());
      holder.invoice_date.setText(this.companiesListItems.get(position).getInvoiceDate());
      holder.invoice_type.setText(this.companiesListItems.get(position).getTypeofinvoice());
      holder.invoice_return_month.setText(this.companiesListItems.get(position).getReturnMonth());
      holder.invoice_pos.setText(this.companiesListItems.get(position).getPos());
      holder.invoice_gst_rate.setText(this.companiesListItems.get(position).getRate() + "%");
      holder.invoice_taxable_value.setText(String.format("%s%s", new Object[]{this.activity.getString(R.string.currency),
              Helper.format2DecAmountDouble(Double.parseDouble(this.companiesListItems.get(position).getTaxableAmount()))}));
      holder.invoice_cgst_amount.setText(String.format("%s%s", new Object[]{this.activity.getString(R.string.currency),
              Helper.format2DecAmountDouble(Double.parseDouble(this.companiesListItems.get(position).getCgstAmount()))}));
      holder.invoice_sgst_amount.setText(String.format("%s%s", new Object[]{this.activity.getString(R.string.currency),
              Helper.format2DecAmountDouble(Double.parseDouble(this.companiesListItems.get(position).getSgstAmount()))}));
      holder.invoice_igst_amount.setText(String.format("%s%s", new Object[]{this.activity.getString(R.string.currency),
              Helper.format2DecAmountDouble(Double.parseDouble(this.companiesListItems.get(position).getIgstAmount()))}));
      holder.invoice_cess_amount.setText(String.format("%s%s", new Object[]{this.activity.getString(R.string.currency),
              Helper.format2DecAmountDouble(Double.parseDouble(this.companiesListItems.get(position).getCessAmount()))}));
      holder.invoice_reverse_charge.setText(blankData(this.companiesListItems.get(position).getReverseCharge()));
      holder.invoice_sub_type.setText(blankData(this.companiesListItems.get(position).getInvoiceSubType()));
      holder.invoice_ref_no.setText(blankData(this.companiesListItems.get(position).getRefrInvoiceNo()));
      holder.invoice_ref_date.setText(blankData(this.companiesListItems.get(position).getRefrInvoiceDate()));
      holder.invoice_pre_gst.setText(blankData(this.companiesListItems.get(position).getPreGst()));
      holder.invoice_port_code.setVisibility(View.GONE);
      holder.label_port_code.setVisibility(View.GONE);
      holder.invoice_old_no.setText(blankData(this.companiesListItems.get(position).getOldInvoiceNo()));
      holder.invoice_old_date.setText(blankData(this.companiesListItems.get(position).getOldInvoiceDate()));
      holder.invoice_filing_status.setText(blankData(this.companiesListItems.get(position).getInv_status()));
      holder.invoice_recon_flag.setText(blankData(this.companiesListItems.get(position).getReconFlag()));
    } else if (this.type.equalsIgnoreCase("Original Purchase Uploaded")) {
      holder.name.setVisibility(View.GONE);
      holder.ll_invocie_old_label.setVisibility(View.GONE);
      holder.ll_invocie_old.setVisibility(View.GONE);
      holder.ll_invoice_filing_recon_label.setVisibility(View.GONE);
      holder.ll_invoice_filing_recon.setVisibility(View.GONE);
      holder.ll_reference_1.setVisibility(View.GONE);
      holder.ll_reference_2.setVisibility(View.GONE);
      holder.ll_reference_3.setVisibility(View.GONE);
      holder.heading.setText(this.companiesListItems.get(position).getSelPurGSTIN());
      holder.invoice_value.setText(String.format("%s%s", new Object[]{this.activity.getString(R.string.currency),
              Helper.format2DecAmountDouble(Double.parseDouble(this.companiesListItems.get(position).getInvoiceValue()))}));
      holder.invoice_no.setText(this.companiesListItems.get(position).getInvoiceNo());
      holder.invoice_date.setText(this.companiesListItems.get(position).getInvoiceDate());
      holder.invoice_type.setText(this.companiesListItems.get(position).getTypeofinvoice());
      holder.invoice_return_month.setText(this.companiesListItems.get(position).getReturnMonth());
      holder.invoice_pos.setText(this.companiesListItems.get(position).getPos());
      holder.invoice_gst_rate.setText(this.companiesListItems.get(position).getRate() + "%");
      holder.invoice_taxable_value.setText(String.format("%s%s", new Object[]{this.activity.getString(R.string.currency),
              Helper.format2DecAmountDouble(Double.parseDouble(this.companiesListItems.get(position).getTaxableAmount()))}));
      holder.invoice_cgst_amount.setText(String.format("%s%s", new Object[]{this.activity.getString(R.string.currency),
              Helper.format2DecAmountDouble(Double.parseDouble(this.companiesListItems.get(position).getCgstAmount()))}));
      holder.invoice_sgst_amount.setText(String.format("%s%s", new Object[]{this.activity.getString(R.string.currency),
              Helper.format2DecAmountDouble(Double.parseDouble(this.companiesListItems.get(position).getSgstAmount()))}));
      holder.invoice_igst_amount.setText(String.format("%s%s", new Object[]{this.activity.getString(R.string.currency),
              Helper.format2DecAmountDouble(Double.parseDouble(this.companiesListItems.get(position).getIgstAmount()))}));
      holder.invoice_cess_amount.setText(String.format("%s%s", new Object[]{this.activity.getString(R.string.currency),
              Helper.format2DecAmountDouble(Double.parseDouble(this.companiesListItems.get(position).getCessAmount()))}));
      holder.invoice_reverse_charge.setText(blankData(this.companiesListItems.get(position).getReverseCharge()));
      holder.invoice_sub_type.setText(blankData(this.companiesListItems.get(position).getInvoiceSubType()));
      holder.invoice_ref_no.setText(blankData(this.companiesListItems.get(position).getRefrInvoiceNo()));
      holder.invoice_ref_date.setText(blankData(this.companiesListItems.get(position).getRefrInvoiceDate()));
      holder.invoice_pre_gst.setText(blankData(this.companiesListItems.get(position).getPreGst()));
      // Port code is filled here as in GSTR2. A type string matching none of the four branches
      // reaches no setText at all, so the holder keeps the layout's default text and visibility.
      holder.invoice_port_code.setText(blankData(this.companiesListItems.get(position).getPortCode()));
    }
  }

  /**
   * viewType is ignored because there is one layout. The inflater is fetched from the context's
   * layout inflater service on first use and kept in the field.
   */
  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (this.inflater == null) {
      this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
    }
    View v = null;
    if (this.inflater != null) {
      // attachToRoot is false, so parent only supplies layout params and RecyclerView itself adds
      // the view when the item is shown.
      v = this.inflater.inflate(R.layout.adapter_report_invoice_data_item, parent, false);
    }
    // Constructing the holder binds all of its fields to v right away.
    return new ViewHolder(v);
  }

  // Shows "-" in place of an empty value
  private String blankData(String data) {
    // data must be non-null, since the call is made on it. Only the exact empty string is
    // replaced; a string of spaces does not equal "", so " " is returned unchanged.
    if (data.equalsIgnoreCase("")) {
      return "-";
    }
    return data;
  }
}
