/*
 * Binds each Invoices entry to a row from adapter_gstr2_detail. onCreateViewHolder inflates the
 * row with LayoutInflater.from(activity), and the ViewHolder finds its eight TextViews once.
 * onBindViewHolder always shows the title and the four tax amounts. The subtitle, value and
 * taxable lines go through setLine, which hides any line whose text is empty.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Constants.Invoices;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;

/**
 * Rows of the GSTR 2 detail screens (advances AT/TXPD, HSN summary, ITC reversal), built with the
 * 12-argument Invoices: a title in comVendName, a second line in ecommOperator, the value and the
 * taxable value in invoiceValue and invoiceTaxAmt, then IGST, CGST, SGST and cess. A line whose
 * text is empty is hidden.
 */
public class Gstr2DetailAdapter extends RecyclerView.Adapter<Gstr2DetailAdapter.ViewHolder> {

    private final Activity activity;
    private final ArrayList<Invoices> detailList;

    public Gstr2DetailAdapter(Activity activity, ArrayList<Invoices> detailList) {
        this.activity = activity;
        this.detailList = detailList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_gstr2_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Invoices invoices = detailList.get(position);
        holder.title.setText(invoices.getComVendName());
        setLine(holder.subtitle, invoices.getEcommOperator());
        // An empty invoiceValue passes "" to setLine, which hides the line. Otherwise the line
        // reads "Value: ₹" plus the formatted amount, so "1500" gives "Value: ₹1,500.00". The
        // taxable line works the same way.
        setLine(holder.value, Helper.isValidEmpty(invoices.getInvoiceValue()) ? "" : "Value: \u20B9" + amount(invoices.getInvoiceValue()));
        setLine(holder.taxable, Helper.isValidEmpty(invoices.getInvoiceTaxAmt()) ? "" : "Taxable: \u20B9" + amount(invoices.getInvoiceTaxAmt()));
        // The four tax amounts are always shown; amount() runs each through nullcheckDouble first.
        holder.igst.setText("\u20B9" + amount(invoices.getIgstAmount()));
        holder.cgst.setText("\u20B9" + amount(invoices.getCgstAmount()));
        holder.sgst.setText("\u20B9" + amount(invoices.getSgstAmount()));
        holder.cess.setText("\u20B9" + amount(invoices.getCessAmount()));
    }

    /**
     * Sets the visibility on every bind, not only to hide a line, so a recycled holder that hid a
     * line shows it again when the next row has text.
     */
    private static void setLine(TextView view, String text) {
        view.setVisibility(Helper.isValidEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }

    /**
     * Parses what Helper.nullcheckDouble returns; non-numeric text throws NumberFormatException.
     */
    private static String amount(String value) {
        return Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(value)));
    }

    @Override
    public int getItemCount() {
        // One row per detail entry, with no heading row.
        return detailList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title, subtitle, value, taxable, igst, cgst, sgst, cess;

        ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            subtitle = (TextView) view.findViewById(R.id.subtitle);
            value = (TextView) view.findViewById(R.id.value);
            taxable = (TextView) view.findViewById(R.id.taxable);
            igst = (TextView) view.findViewById(R.id.igst);
            cgst = (TextView) view.findViewById(R.id.cgst);
            sgst = (TextView) view.findViewById(R.id.sgst);
            cess = (TextView) view.findViewById(R.id.cess);
        }
    }
}
