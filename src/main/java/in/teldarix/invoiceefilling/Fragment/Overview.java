/*
 * Shows a GSTR2 return summary for one month: one GET request fetches per-category totals, and the
 * response fills a headline panel plus one panel per category. onCreateView binds the views, fires
 * the first request, and wires the retry button and the category rows. getGSTR2InvSummaryList then
 * switches between three visible states (progress wheel, content, retry panel) and parses the JSON
 * sections in a fixed order. Parsed category rows are also kept as Returns objects in the static
 * lists CommonConstants.returnGSTR2list and returnGSTR2Otherlist, with credit, debit and revision
 * rows merged into one registered and one unregistered row before display. Tapping a row opens a
 * detail activity, passing a type string that names the category or a comma-joined group.
 */
package in.teldarix.invoiceefilling.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.pnikosis.materialishprogress.ProgressWheel;

import in.teldarix.invoiceefilling.Activity.GSTR2.Summary.GSTR2ITCReversalActivity;
import in.teldarix.invoiceefilling.Activity.GSTR2.Summary.GSTR2InvoiceActivity;
import in.teldarix.invoiceefilling.Activity.GSTR2.Summary.GSTR2OtherDetailActivity;
import in.teldarix.invoiceefilling.Activity.GSTR2.Summary.Gstr2HsnSummaryActivity;
import in.teldarix.invoiceefilling.Activity.GSTR2.Summary.Gstr2NilRatedActivity;
import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Returns;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Overview extends Fragment {

    /**
     * Evaluates to "Overview". It is used as the log tag, as the label on analytics events and as
     * the screen name sent from onResume.
     */
    private final String TAG = Overview.class.getSimpleName();

    /**
     * Headline invoice counts. remaining is not read from the response; it is computed as total
     * minus uploaded.
     */
    private TextView total_invoice, total_uploaded, remaining;

    /**
     * Headline amounts. Each is a sum over the recognised rows of the gstr2Summary array, taken
     * before the credit/debit rows are merged.
     */
    private TextView sales_value, taxable_value, tax_value, itc_value;

    /**
     * Per-category panels for registered B2B rows. Like the other panels, these views are written
     * only when the response holds a row of their type, so an absent type keeps whatever text the
     * view already had.
     */
    private TextView b2b_total_invoice_count, b2b_total_sales_price, b2b_total_taxable_price, b2b_total_taxes_price, b2b_total_itc_available;

    private TextView b2bur_total_invoice_count, b2bur_total_sales_price, b2bur_total_taxable_price, b2bur_total_taxes_price, b2bur_total_itc_available;

    /**
     * The cdr_ views show the merged cnr/dnr/rvr row, and the cdnur_ views show the merged
     * cnur/dnur/rvur row.
     */
    private TextView cdr_total_invoice_count, cdr_total_sales_price, cdr_total_taxable_price, cdr_total_taxes_price, cdr_total_itc_available;

    private TextView cdnur_total_invoice_count, cdnur_total_sales_price, cdnur_total_taxable_price, cdnur_total_taxes_price, cdnur_total_itc_available;

    private TextView impg_total_invoice_count, impg_total_sales_price, impg_total_taxable_price, impg_total_taxes_price, impg_total_itc_available;

    private TextView imps_total_invoice_count, imps_total_sales_price, imps_total_taxable_price, imps_total_taxes_price, imps_total_itc_available;

    /**
     * Advance-tax (at) and txpd panels show only a count, a gross amount and a tax amount; they
     * have no taxable or ITC column.
     */
    private TextView at_total_invoice_count, at_total_gross_price, at_total_taxes_price;
    private TextView txpd_total_invoice_count, txpd_total_gross_price, txpd_total_taxes_price;

    private TextView total_hsn_invoice_count, total_hsn_sales_price, total_hsn_taxable_price, total_hsn_taxes_price;

    /**
     * Nil-rated section values from the first element of nilSummary. A JSON null field is shown as
     * ₹0.
     */
    private TextView composite_nil_supplies, total_nil_exempted, total_nil_value, total_nil_nonGST;

    /**
     * ITC section totals from the first element of itcSummary, one view per tax head.
     */
    private TextView itc_total_igst_price, itc_total_cgst_price, itc_total_sugst_price, itc_total_cess_price;

    /**
     * Tappable category rows. Each row's click handler in onCreateView opens a detail activity for
     * its category.
     */
    private RelativeLayout rl_GSTR_b2b, rl_GSTR_b2bur, rl_GSTR_cdr, rl_GSTR_cdnur, rl_GSTR_impg, rl_GSTR_imps;

    private RelativeLayout rl_GSTR_at, rl_GSTR_txpd, rl_GSTR_Nil, rl_GSTR_hsn,rl_GSTR_Itc;

    /**
     * full_view and rr_full_view are shown together only after a complete parse. rr_NoConnection
     * is the retry panel shown on any failure, and list is its message text.
     */
    private RelativeLayout full_view, rr_NoConnection, rr_full_view;
    private TextView list;
    /**
     * Set in onAttach. It is used to launch the detail activities and as the context for crash
     * reports.
     */
    private Activity activity;
    private Button btnRetry;
    private ProgressWheel progress_gstr2;
    /**
     * Month as a two-digit string, such as "03", built once in onCreateView and reused by every
     * retry.
     */
    private String returnMonth = "";
    /**
     * Filled from the fragment arguments in onCreateView. The request itself takes its period from
     * CommonConstants.month and CommonConstants.year.
     */
    private int oldmonth = 0, oldyear = 0;
    boolean enabled = true;

    /**
     * Fetches and renders the summary for one GSTIN, company and period. It must be called after
     * onCreateView has bound the views, because it writes to them directly, both synchronously and
     * from the Volley callbacks.
     */
    private void getGSTR2InvSummaryList(String gstin, String companyId, String month, String year) {
        // Records an analytics event for each call, including retries and the offline case.
        AppController.getInstance().trackEvent("Get GSTR2 Summary API", getResources().getString(R.string.API), TAG);

        // Each argument passes through Helper.encodeURL before Uri.Builder adds it as a query
        // parameter.
        String gstin1 = Helper.encodeURL(gstin);
        String companyId1 = Helper.encodeURL(companyId);
        String month1 = Helper.encodeURL(month);
        String year1 = Helper.encodeURL(year);

        // Produces a GET URL of the form
        // GETGSTR2SUMMARY?buyerGstin=…&companyId=…&financialMonth=…&financialYear=…, with the
        // parameters in that order.
        String File_url = Uri.parse(CommonConstants.GETGSTR2SUMMARY)
                .buildUpon()
                .appendQueryParameter("buyerGstin", gstin1)
                .appendQueryParameter("companyId", companyId1)
                .appendQueryParameter("financialMonth", month1)
                .appendQueryParameter("financialYear", year1)
                .build().toString();

        Helper.log(TAG, File_url);

        // Loading state: only the progress wheel is visible. A full parse then shows the content,
        // while a request error, a failed parse or a missing connection shows the retry panel.
        progress_gstr2.setVisibility(View.VISIBLE);
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);
        rr_full_view.setVisibility(View.GONE);

        // The connectivity check runs before anything is queued. When offline, no request is made
        // and the retry panel is shown at once.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            // Volley delivers both listeners on the main thread, which is why they can touch the
            // views directly.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, File_url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The outer try/finally hides the progress wheel however the parse
                            // ends, whether every section succeeds or the inner catch shows the
                            // retry panel.
                            try {
                                Helper.log(TAG, response);
                                JSONObject jsonObject;
                                try {

                                    // Running totals for the headline panel. They are built only
                                    // from rows whose invoiceType is recognised below.
                                    Double totSales = 0.0, totTaxable = 0.0, totItc = 0.0, totPrice = 0.0;
                                    int totInv = 0, totrec = 0;
                                    jsonObject = new JSONObject(response);

                                    // getJSONArray throws when the key is missing. That exception,
                                    // like any parse failure in this block, lands in the catch
                                    // below and shows the retry panel instead of partial content.
                                    JSONArray summaryGSTR2 = jsonObject.getJSONArray("gstr2Summary");
                                    // The static list is replaced on every response, so rows from
                                    // an earlier load never mix with this one.
                                    CommonConstants.returnGSTR2list = new ArrayList<>();
                                    CommonConstants.returnGSTR2list.clear();
                                    for (int i = 0; i < summaryGSTR2.length(); i++) {
                                        JSONObject object = summaryGSTR2.getJSONObject(i);
                                        String invoiceType = object.getString("invoiceType");
                                        String newName = "";
                                        // The match ignores case. All three registered note kinds
                                        // (cnr, dnr, rvr) map to GSTR2Types[3], and all three
                                        // unregistered ones (cnur, dnur, rvur) map to
                                        // GSTR2Types[4]. The merge step later gives the combined
                                        // rows names from GSTR2DataNew instead.
                                        if (invoiceType.equalsIgnoreCase("B2B")) {
                                            newName = CommonConstants.GSTR2Types[1];
                                        } else if (invoiceType.equalsIgnoreCase("B2BUR")) {
                                            newName = CommonConstants.GSTR2Types[2];
                                        } else if (invoiceType.equalsIgnoreCase("cnr")) {
                                            newName = CommonConstants.GSTR2Types[3];
                                        } else if (invoiceType.equalsIgnoreCase("cnur")) {
                                            newName = CommonConstants.GSTR2Types[4];
                                        } else if (invoiceType.equalsIgnoreCase("dnr")) {
                                            newName = CommonConstants.GSTR2Types[3];
                                        } else if (invoiceType.equalsIgnoreCase("dnur")) {
                                            newName = CommonConstants.GSTR2Types[4];
                                        } else if (invoiceType.equalsIgnoreCase("rvr")) {
                                            newName = CommonConstants.GSTR2Types[3];
                                        } else if (invoiceType.equalsIgnoreCase("rvur")) {
                                            newName = CommonConstants.GSTR2Types[4];
                                        } else if (invoiceType.equalsIgnoreCase("IMPG")) {
                                            newName = CommonConstants.GSTR2Types[9];
                                        } else if (invoiceType.equalsIgnoreCase("IMPS")) {
                                            newName = CommonConstants.GSTR2Types[10];
                                        } else {
                                            // Unrecognised types are dropped entirely: they add
                                            // nothing to the headline totals and get no Returns
                                            // row.
                                            continue;
                                        }
                                        // Numbers are read as strings and parsed, so a count such
                                        // as "5.0" or any non-numeric text throws
                                        // NumberFormatException. That sends the whole response to
                                        // the retry panel.
                                        int totalCountInv = Integer.parseInt(object.getString("totalInvoice"));
                                        Double totalSalesInv = Double.parseDouble(object.getString("salesValue"));
                                        int totalCountRecInv = Integer.parseInt(object.getString("uplaodedToGSTN"));

                                        // The four tax heads are summed into one tax figure for
                                        // the row and also added to the headline tax total.
                                        Double totIgst = Double.parseDouble(object.getString("igstVal"));
                                        Double totCen = Double.parseDouble(object.getString("cgstVal"));
                                        Double totState = Double.parseDouble(object.getString("sgstVal"));
                                        Double totCess = Double.parseDouble(object.getString("cessVal"));
                                        Double totTaxable1 = Double.parseDouble(object.getString("taxVal"));
                                        Double totItc1 = Double.parseDouble(object.getString("totalItc"));

                                        // Adds this row to the headline counters. The remaining
                                        // count later shown is totInv minus totrec; for example,
                                        // 10 invoices with 7 uploaded gives 3.
                                        totInv = totInv + totalCountInv;
                                        totrec = totrec + totalCountRecInv;

                                        totSales = totSales + totalSalesInv;
                                        totTaxable = totTaxable + totTaxable1;
                                        totItc = totItc + totItc1;

                                        // Per-row tax total. For example, igst 18, cgst 0, sgst 0
                                        // and cess 1 gives 19.0.
                                        Double totPrice1 = totIgst + totCen + totState + totCess;

                                        totPrice = totPrice + totIgst + totCen + totState + totCess;
                                        // The amounts are stored as String.valueOf(double), such
                                        // as "150.0", and are parsed back to numbers before
                                        // display. The display loop reads the sixth argument back
                                        // through getTotalIntvalue as the tax total and the
                                        // seventh through getTotalCenvalue as the ITC total.
                                        Returns r = new Returns(invoiceType, newName, String.valueOf(totalCountInv), String.valueOf(totalSalesInv),
                                                String.valueOf(totTaxable1), String.valueOf(totPrice1), String.valueOf(totItc1), "", "");
                                        CommonConstants.returnGSTR2list.add(r);
                                    }

                                    // update the cnr and cnur data
                                    ArrayList<Returns> tempList = new ArrayList<>();
                                    // Accumulators for the two merged groups. Despite their names,
                                    // the Igst and Cgst sums carry each row's combined tax and ITC
                                    // values, read through getTotalIntvalue and getTotalCenvalue.
                                    int totalCNRInv=0,totalCNURInv=0;
                                    double totalCNRSales=0.0,totalCNURSales=0.0,totalCNRTaxable=0.0,totalCNURTaxable=0.0,totalCnrIgst=0.0,totalCnrCgst=0.0,totalCnurIgst=0.0,totalCnurCgst=0.0;
                                    for(int i=0;i<CommonConstants.returnGSTR2list.size();i++){
                                        // Rows of cnr, dnr and rvr fold into one registered total.
                                        // For example, cnr with 2 invoices and sales 100 plus dnr
                                        // with 1 invoice and sales 50 become one row with 3
                                        // invoices and sales 150.0.
                                        if(CommonConstants.returnGSTR2list.get(i).getInvType().equalsIgnoreCase("cnr")||CommonConstants.returnGSTR2list.get(i).getInvType().equalsIgnoreCase("dnr")||CommonConstants.returnGSTR2list.get(i).getInvType().equalsIgnoreCase("rvr")){
                                            totalCNRInv+=Integer.parseInt(CommonConstants.returnGSTR2list.get(i).getTotalCountInvoice());
                                            totalCNRSales+=Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalSalesInvoice());
                                            totalCNRTaxable+=Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalTaxableInvoice());
                                            totalCnrIgst+=Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalIntvalue());
                                            totalCnrCgst+=Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalCenvalue());
                                        }else if(CommonConstants.returnGSTR2list.get(i).getInvType().equalsIgnoreCase("cnur")||CommonConstants.returnGSTR2list.get(i).getInvType().equalsIgnoreCase("dnur")||CommonConstants.returnGSTR2list.get(i).getInvType().equalsIgnoreCase("rvur")){
                                            totalCNURInv+=Integer.parseInt(CommonConstants.returnGSTR2list.get(i).getTotalCountInvoice());
                                            totalCNURSales+=Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalSalesInvoice());
                                            totalCNURTaxable+=Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalTaxableInvoice());
                                            totalCnurIgst+=Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalIntvalue());
                                            totalCnurCgst+=Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalCenvalue());
                                        }else {
                                            // Every other recognised type is carried over
                                            // unchanged, in the order it arrived.
                                            tempList.add(CommonConstants.returnGSTR2list.get(i));
                                        }
                                    }

                                    // A merged row is added only when its summed invoice count is
                                    // positive. If the group rows are present but all have zero
                                    // invoices, the group disappears from the list and its panel
                                    // is not updated.
                                    if(totalCNRInv>0) {
                                        Returns r = new Returns("cnr", CommonConstants.GSTR2DataNew[2], String.valueOf(totalCNRInv), String.valueOf(totalCNRSales),
                                                        String.valueOf(totalCNRTaxable), String.valueOf(totalCnrIgst), String.valueOf(totalCnrCgst), "", "");
                                        // The merged rows go after all other rows. Display does
                                        // not depend on this order, because the loop below matches
                                        // by type.
                                        tempList.add(r);
                                    }
                                    if(totalCNURInv>0){
                                        Returns r = new Returns("cnur", CommonConstants.GSTR2DataNew[3], String.valueOf(totalCNURInv), String.valueOf(totalCNURSales),
                                                        String.valueOf(totalCNURTaxable), String.valueOf(totalCnurIgst), String.valueOf(totalCnurCgst), "", "");
                                        tempList.add(r);
                                    }

                                    // The static list is rebuilt from tempList, so from here on it
                                    // holds at most one cnr row and one cnur row instead of the
                                    // raw note and revision rows.
                                    CommonConstants.returnGSTR2list = new ArrayList<Returns>();
                                    for(int i=0;i<tempList.size();i++){
                                        CommonConstants.returnGSTR2list.add(tempList.get(i));
                                    }

                                    // Second static list, holding the at and txpd rows from the
                                    // summaryAtTxpd array.
                                    CommonConstants.returnGSTR2Otherlist = new ArrayList<>();
                                    CommonConstants.returnGSTR2Otherlist.clear();

                                    JSONArray summaryATPTD = jsonObject.getJSONArray("summaryAtTxpd");

                                    for (int i = 0; i < summaryATPTD.length(); i++) {
                                        JSONObject object = summaryATPTD.getJSONObject(i);
                                        String invoiceType = object.getString("invoiceType");
                                        String newName = "";
                                        // Only at and txpd are kept. Other types in this array are
                                        // skipped and do not affect any panel.
                                        if (invoiceType.equalsIgnoreCase("at")) {
                                            newName = CommonConstants.GSTR2DataNew[6];
                                        } else if (invoiceType.equalsIgnoreCase("txpd")) {
                                            newName = CommonConstants.GSTR2DataNew[7];
                                        } else {
                                            continue;
                                        }
                                        // The fields read here are count, grosadtax and totaltax;
                                        // there is no taxable or ITC value in this section.
                                        int totalCountInv = Integer.parseInt(object.getString("count"));
                                        Double totalSalesInv = Double.parseDouble(object.getString("grosadtax"));
                                        Double totTaxable1 = Double.parseDouble(object.getString("totaltax"));
                                        // This six-argument constructor fixes the taxable value at
                                        // "0". The tax total passed last is read back below
                                        // through getTotalTaxvalue.
                                        Returns r = new Returns(invoiceType, newName, String.valueOf(totalCountInv), String.valueOf(totalSalesInv),
                                                "0", String.valueOf(totTaxable1));
                                        CommonConstants.returnGSTR2Otherlist.add(r);
                                    }

                                    // The headline views are written only after both arrays have
                                    // parsed, so a failure above leaves them showing their
                                    // previous text.
                                    total_invoice.setText(String.valueOf(totInv));
                                    total_uploaded.setText(String.valueOf(totrec));

                                    int remainInvoice = totInv - totrec;

                                    remaining.setText(String.valueOf(remainInvoice));

                                    // Amounts are prefixed with the rupee sign and formatted by
                                    // Helper.formatAmount. The tax figure is the sum of igst,
                                    // cgst, sgst and cess over all recognised rows.
                                    sales_value.setText("₹" + Helper.formatAmount(totSales));
                                    taxable_value.setText("₹" + Helper.formatAmount(totTaxable));
                                    tax_value.setText("₹" + Helper.formatAmount(totPrice));
                                    itc_value.setText("₹" + Helper.formatAmount(totItc));

                                    // Routes each stored row to its panel by type. A type with no
                                    // row keeps its prior text, so after a retry the panel can
                                    // still show values from an earlier response.
                                    for (int l = 0; l < CommonConstants.returnGSTR2list.size(); l++) {
                                        if (CommonConstants.returnGSTR2list.get(l).getInvType().equalsIgnoreCase("B2B")) {
                                            b2b_total_invoice_count.setText(CommonConstants.returnGSTR2list.get(l).getTotalCountInvoice());

                                            Double totalSalesVal = Double.parseDouble(CommonConstants.returnGSTR2list.get(l).getTotalSalesInvoice());
                                            Double totalTaxableVal = Double.parseDouble(CommonConstants.returnGSTR2list.get(l).getTotalTaxableInvoice());
                                            Double totalTaxesVal = Double.parseDouble(CommonConstants.returnGSTR2list.get(l).getTotalIntvalue());
                                            Double totalItcVal = Double.parseDouble(CommonConstants.returnGSTR2list.get(l).getTotalCenvalue());

                                            b2b_total_sales_price.setText("₹" + Helper.formatAmount(totalSalesVal));
                                            b2b_total_taxable_price.setText("₹" + Helper.formatAmount(totalTaxableVal));
                                            b2b_total_taxes_price.setText("₹" + Helper.formatAmount(totalTaxesVal));
                                            b2b_total_itc_available.setText("₹" + Helper.formatAmount(totalItcVal));
                                        } else if (CommonConstants.returnGSTR2list.get(l).getInvType().equalsIgnoreCase("B2BUR")) {
                                            b2bur_total_invoice_count.setText(CommonConstants.returnGSTR2list.get(l).getTotalCountInvoice());

                                            Double totalSalesVal = Double.parseDouble(CommonConstants.returnGSTR2list.get(l).getTotalSalesInvoice());
                                            Double totalTaxableVal = Double.parseDouble(CommonConstants.returnGSTR2list.get(l).getTotalTaxableInvoice());
                                            Double totalTaxesVal = Double.parseDouble(CommonConstants.returnGSTR2list.get(l).getTotalIntvalue());
                                            Double totalItcVal = Double.parseDouble(CommonConstants.returnGSTR2list.get(l).getTotalCenvalue());

                                            b2bur_total_sales_price.setText("₹" + Helper.formatAmount(totalSalesVal));
                                            b2bur_total_taxable_price.setText("₹" + Helper.formatAmount(totalTaxableVal));
                                            b2bur_total_taxes_price.setText("₹" + Helper.formatAmount(totalTaxesVal));
                                            b2bur_total_itc_available.setText("₹" + Helper.formatAmount(totalItcVal));
                                        } else if (CommonConstants.returnGSTR2list.get(l).getInvType().equalsIgnoreCase("cnr")) {
                                            // The registered note panel reads the merged cnr row,
                                            // which already includes dnr and rvr.
                                            cdr_total_invoice_count.setText(CommonConstants.returnGSTR2list.get(l).getTotalCountInvoice());

                                            Double totalSalesVal = Double.parseDouble(CommonConstants.returnGSTR2list.get(l).getTotalSalesInvoice());
                                            Double totalTaxableVal = Double.parseDouble(CommonConstants.returnGSTR2list.get(l).getTotalTaxableInvoice());
                                            Double totalTaxesVal = Double.parseDouble(CommonConstants.returnGSTR2list.get(l).getTotalIntvalue());
                                            Double totalItcVal = Double.parseDouble(CommonConstants.returnGSTR2list.get(l).getTotalCenvalue());

                                            cdr_total_sales_price.setText("₹" + Helper.formatAmount(totalSalesVal));
                                            cdr_total_taxable_price.setText("₹" + Helper.formatAmount(totalTaxableVal));
                                            cdr_total_taxes_price.setText("₹" + Helper.formatAmount(totalTaxesVal));
                                            cdr_total_itc_available.setText("₹" + Helper.formatAmount(totalItcVal));
                                        } else if (CommonConstants.returnGSTR2list.get(l).getInvType().equalsIgnoreCase("cnur")) {
                                            // The unregistered note panel reads the merged cnur
                                            // row, which already includes dnur and rvur.
                                            cdnur_total_invoice_count.setText(CommonConstants.returnGSTR2list.get(l).getTotalCountInvoice());

                                            Double totalSalesVal = Double.parseDouble(CommonConstants.returnGSTR2list.get(l).getTotalSalesInvoice());
                                            Double totalTaxableVal = Double.parseDouble(CommonConstants.returnGSTR2list.get(l).getTotalTaxableInvoice());
                                            Double totalTaxesVal = Double.parseDouble(CommonConstants.returnGSTR2list.get(l).getTotalIntvalue());
                                            Double totalItcVal = Double.parseDouble(CommonConstants.returnGSTR2list.get(l).getTotalCenvalue());

                                            cdnur_total_sales_price.setText("₹" + Helper.formatAmount(totalSalesVal));
                                            cdnur_total_taxable_price.setText("₹" + Helper.formatAmount(totalTaxableVal));
                                            cdnur_total_taxes_price.setText("₹" + Helper.formatAmount(totalTaxesVal));
                                            cdnur_total_itc_available.setText("₹" + Helper.formatAmount(totalItcVal));
                                        } else if (CommonConstants.returnGSTR2list.get(l).getInvType().equalsIgnoreCase("IMPG")) {
                                            impg_total_invoice_count.setText(CommonConstants.returnGSTR2list.get(l).getTotalCountInvoice());

                                            Double totalSalesVal = Double.parseDouble(CommonConstants.returnGSTR2list.get(l).getTotalSalesInvoice());
                                            Double totalTaxableVal = Double.parseDouble(CommonConstants.returnGSTR2list.get(l).getTotalTaxableInvoice());
                                            Double totalTaxesVal = Double.parseDouble(CommonConstants.returnGSTR2list.get(l).getTotalIntvalue());
                                            Double totalItcVal = Double.parseDouble(CommonConstants.returnGSTR2list.get(l).getTotalCenvalue());

                                            impg_total_sales_price.setText("₹" + Helper.formatAmount(totalSalesVal));
                                            impg_total_taxable_price.setText("₹" + Helper.formatAmount(totalTaxableVal));
                                            impg_total_taxes_price.setText("₹" + Helper.formatAmount(totalTaxesVal));
                                            impg_total_itc_available.setText("₹" + Helper.formatAmount(totalItcVal));
                                        } else if (CommonConstants.returnGSTR2list.get(l).getInvType().equalsIgnoreCase("IMPS")) {
                                            imps_total_invoice_count.setText(CommonConstants.returnGSTR2list.get(l).getTotalCountInvoice());

                                            Double totalSalesVal = Double.parseDouble(CommonConstants.returnGSTR2list.get(l).getTotalSalesInvoice());
                                            double totalTaxableVal = Double.parseDouble(CommonConstants.returnGSTR2list.get(l).getTotalTaxableInvoice());
                                            Double totalTaxesVal = Double.parseDouble(CommonConstants.returnGSTR2list.get(l).getTotalIntvalue());
                                            double totalItcVal = Double.parseDouble(CommonConstants.returnGSTR2list.get(l).getTotalCenvalue());

                                            imps_total_sales_price.setText("₹" + Helper.formatAmount(totalSalesVal));
                                            imps_total_taxable_price.setText("₹" + Helper.formatAmount(totalTaxableVal));
                                            imps_total_taxes_price.setText("₹" + Helper.formatAmount(totalTaxesVal));
                                            imps_total_itc_available.setText("₹" + Helper.formatAmount(totalItcVal));
                                        }
                                    }

                                    // Same routing for the at and txpd rows. Here the tax figure
                                    // comes from getTotalTaxvalue instead of getTotalIntvalue.
                                    for (int l = 0; l < CommonConstants.returnGSTR2Otherlist.size(); l++) {
                                        if (CommonConstants.returnGSTR2Otherlist.get(l).getInvType().equalsIgnoreCase("at")) {
                                            at_total_invoice_count.setText(CommonConstants.returnGSTR2Otherlist.get(l).getTotalCountInvoice());

                                            Double totalSalesVal = Double.parseDouble(CommonConstants.returnGSTR2Otherlist.get(l).getTotalSalesInvoice());

                                            Double totalTaxesVal = Double.parseDouble(CommonConstants.returnGSTR2Otherlist.get(l).getTotalTaxvalue());

                                            at_total_gross_price.setText("₹" + Helper.formatAmount(totalSalesVal));

                                            at_total_taxes_price.setText("₹" + Helper.formatAmount(totalTaxesVal));
                                        } else if (CommonConstants.returnGSTR2Otherlist.get(l).getInvType().equalsIgnoreCase("txpd")) {
                                            txpd_total_invoice_count.setText(CommonConstants.returnGSTR2Otherlist.get(l).getTotalCountInvoice());

                                            double totalSalesVal = Double.parseDouble(CommonConstants.returnGSTR2Otherlist.get(l).getTotalSalesInvoice());

                                            double totalTaxesVal = Double.parseDouble(CommonConstants.returnGSTR2Otherlist.get(l).getTotalTaxvalue());

                                            txpd_total_gross_price.setText("₹" + Helper.formatAmount(totalSalesVal));

                                            txpd_total_taxes_price.setText("₹" + Helper.formatAmount(totalTaxesVal));
                                        }
                                    }

                                    // Only the first element of nilSummary is read. An empty array
                                    // makes getJSONObject(0) throw, which shows the retry panel
                                    // even though the earlier panels were already written.
                                    JSONArray nilsummary = jsonObject.getJSONArray("nilSummary");

                                    JSONObject object = nilsummary.getJSONObject(0);

                                    // A JSON null reads back through getString as the text "null".
                                    // That case is shown as ₹0 instead of being parsed, which
                                    // would throw.
                                    if (object.getString("nillrated").equalsIgnoreCase("null")) {
                                        total_nil_value.setText("₹" + "0");
                                    } else {
                                        double totalvalue = Double.parseDouble(object.getString("nillrated"));
                                        total_nil_value.setText("₹" + Helper.formatAmount(totalvalue));
                                    }

                                    if (object.getString("exempted").equalsIgnoreCase("null")) {
                                        total_nil_exempted.setText("₹" + "0");
                                    } else {
                                        double totalvalueExempted = Double.parseDouble(object.getString("exempted"));
                                        total_nil_exempted.setText("₹" + Helper.formatAmount(totalvalueExempted));
                                    }

                                    if (object.getString("nongst").equalsIgnoreCase("null")) {
                                        total_nil_nonGST.setText("₹" + "0");
                                    } else {
                                        double totalvalueGST = Double.parseDouble(object.getString("nongst"));
                                        total_nil_nonGST.setText("₹" + Helper.formatAmount(totalvalueGST));
                                    }

                                    if (object.getString("composite").equalsIgnoreCase("null")) {
                                        composite_nil_supplies.setText("₹" + "0");
                                    } else {
                                        double totapCom = Double.parseDouble(object.getString("composite"));
                                        composite_nil_supplies.setText("₹" + Helper.formatAmount(totapCom));
                                    }

                                    // The HSN section follows the same first-element rule as the
                                    // nil section.
                                    JSONArray hsnSummary = jsonObject.getJSONArray("hsnSummary");

                                    JSONObject object2 = hsnSummary.getJSONObject(0);
                                    // Both a null totalRecord and a zero one lead to the zero
                                    // display. Only the amount views are written in these
                                    // branches; the count view keeps its current text.
                                    if (object2.getString("totalRecord").equalsIgnoreCase("null")) {
                                        total_hsn_taxes_price.setText("₹" + 0);
                                        total_hsn_sales_price.setText("₹" + "0");
                                        total_hsn_taxable_price.setText("₹" + "0");
                                        total_hsn_taxes_price.setText("₹" + "0");
                                    } else {
                                        // totalRecord is parsed as a double, so "0" and "0.0" both
                                        // count as zero. The raw text is what the count view shows
                                        // in the non-zero branch.
                                        double hsnTotalInvoice = Double.parseDouble(object2.getString("totalRecord"));
                                        if (hsnTotalInvoice == 0) {
                                            total_hsn_taxes_price.setText("₹" + 0);
                                            total_hsn_sales_price.setText("₹" + "0");
                                            total_hsn_taxable_price.setText("₹" + "0");
                                            total_hsn_taxes_price.setText("₹" + "0");
                                        } else {
                                            // invoiceValue, totaltaxVal and totalTaxAmt are parsed
                                            // only when there are records. A null in any of them
                                            // throws and sends the response to the retry panel.
                                            total_hsn_invoice_count.setText(object2.getString("totalRecord"));

                                            double totalinvValue = Double.parseDouble(object2.getString("invoiceValue"));
                                            double totalTaxableValue = Double.parseDouble(object2.getString("totaltaxVal"));
                                            double totalTax = Double.parseDouble(object2.getString("totalTaxAmt"));

                                            total_hsn_sales_price.setText("₹" + Helper.formatAmount(totalinvValue));
                                            total_hsn_taxable_price.setText("₹" + Helper.formatAmount(totalTaxableValue));
                                            total_hsn_taxes_price.setText("₹" + Helper.formatAmount(totalTax));
                                        }
                                    }

                                    // The ITC section uses the same first-element and "null"
                                    // handling as the nil section, once for each of the four tax
                                    // heads.
                                    JSONArray itcSummary = jsonObject.getJSONArray("itcSummary");
                                    JSONObject object1 = itcSummary.getJSONObject(0);
                                    if (object1.getString("totalInt").equalsIgnoreCase("null")) {
                                        itc_total_igst_price.setText("₹" + "0");
                                    } else {
                                        double totalIntValue = Double.parseDouble(object1.getString("totalInt"));
                                        itc_total_igst_price.setText("₹" + Helper.formatAmount(totalIntValue));
                                    }

                                    if (object1.getString("totalcentral").equalsIgnoreCase("null")) {
                                        itc_total_cgst_price.setText("₹" + "0");
                                    } else {
                                        double totalceValue = Double.parseDouble(object1.getString("totalcentral"));
                                        itc_total_cgst_price.setText("₹" + Helper.formatAmount(totalceValue));
                                    }

                                    if (object1.getString("totalstate").equalsIgnoreCase("null")) {
                                        itc_total_sugst_price.setText("₹" + "0");
                                    } else {
                                        double totalstateValue = Double.parseDouble(object1.getString("totalstate"));
                                        itc_total_sugst_price.setText("₹" + Helper.formatAmount(totalstateValue));
                                    }

                                    if (object1.getString("totalcess").equalsIgnoreCase("null")) {
                                        itc_total_cess_price.setText("₹" + "0");
                                    } else {
                                        double totalcessValue = Double.parseDouble(object1.getString("totalcess"));
                                        itc_total_cess_price.setText("₹" + Helper.formatAmount(totalcessValue));
                                    }

                                    // Content becomes visible only here, after every section has
                                    // parsed. Any exception before this point leaves it hidden.
                                    full_view.setVisibility(View.VISIBLE);
                                    rr_full_view.setVisibility(View.VISIBLE);

                                } catch (Exception ex) {
                                    // Any failure in parsing or display is reported as a crash
                                    // detail and tracked, and the retry panel then shows the
                                    // server error message.
                                    Helper.sendCrashReportDetails(activity, ex.getMessage(), ex.getStackTrace());
                                    AppController.getInstance().trackException(ex);
                                    Helper.log(TAG, "Error " + CommonConstants.GETGSTR1SUMMARY + " :" + ex);
                                    ex.printStackTrace();
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    list.setText(R.string.serverError);
                                }
                            } finally {
                                // Runs after both success and failure, so the progress wheel never
                                // stays on once a response has arrived.
                                progress_gstr2.setVisibility(View.GONE);
                            }
                        }
                    }, new Response.ErrorListener() {
                // Handles transport and HTTP failures. Parse failures of the body happen in
                // onResponse and are handled there instead.
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // The progress wheel is hidden and the retry panel shown before the
                        // message is chosen, so the panel appears even when no branch below
                        // matches.
                        progress_gstr2.setVisibility(View.GONE);
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        // The message is chosen by error class, and a ParseError also shows the
                        // network error text. Any other VolleyError subclass leaves the message
                        // text as it was.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception ex) {
                        // An exception while showing the error, for example when resources cannot
                        // be read, is reported and swallowed instead of crashing the app.
                        Helper.sendCrashReportDetails(activity, ex.getMessage(), ex.getStackTrace());
                        AppController.getInstance().trackException(ex);
                        Helper.log(TAG, ex.getMessage());
                    }
                }
            }) {
                // Each request gets its headers from AppController.addHeaders at send time, so
                // changes there apply to retries as well.
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            // Queued on the app-wide Volley queue. This method returns at once and the panels fill
            // in later from onResponse.
            AppController.getInstance().addToRequestQueue(stringRequest);
        } else {
            // Offline path: no request is made. The retry panel shows the no-internet text, and
            // btnRetry can call this method again.
            progress_gstr2.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Factory that stores the month and year under the keys "month" and "year". onCreateView reads
     * these arguments without a null check, so the fragment must be created through this method or
     * given the same arguments.
     */
    public static Overview newInstance(int oldMonth, int oldYear) {
        Bundle args = new Bundle();
        args.putInt("month", oldMonth);
        args.putInt("year", oldYear);
        Overview fragment = new Overview();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The host is kept only when the context is an Activity. Otherwise activity stays null, and
     * the click handlers and crash reports that use it would fail.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    /**
     * Inflates the layout, binds every view field, starts the first summary request and installs
     * the click handlers. All view lookups must finish before getGSTR2InvSummaryList runs, because
     * the request path writes to these views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.overview_frag, container, false);

        // Registers the fragment for options-menu callbacks from its host.
        setHasOptionsMenu(true);

        // getInt returns 0 for a missing key, so arguments without "month" or "year" give 0.
        oldmonth = getArguments().getInt("month");
        oldyear = getArguments().getInt("year");

        rr_NoConnection = (RelativeLayout) view.findViewById(R.id.rr_NoConnection);
        list = (TextView) view.findViewById(R.id.list);
        btnRetry = (Button) view.findViewById(R.id.btnRetry);
        // The initial state has both the retry panel and the progress wheel hidden. The request
        // call below then switches to the loading state.
        rr_NoConnection.setVisibility(View.GONE);
        progress_gstr2 = (ProgressWheel) view.findViewById(R.id.progress_gstr2);
        progress_gstr2.setVisibility(View.GONE);
        full_view = (RelativeLayout) view.findViewById(R.id.full_view);
        rr_full_view = (RelativeLayout) view.findViewById(R.id.rr_full_view);

        total_invoice = (TextView) view.findViewById(R.id.total_invoice);
        total_uploaded = (TextView) view.findViewById(R.id.total_uploaded);
        remaining = (TextView) view.findViewById(R.id.remaining);

        sales_value = (TextView) view.findViewById(R.id.sales_value);
        taxable_value = (TextView) view.findViewById(R.id.taxable_value);
        tax_value = (TextView) view.findViewById(R.id.tax_value);
        itc_value = (TextView) view.findViewById(R.id.itc_value);

        rl_GSTR_b2b = (RelativeLayout) view.findViewById(R.id.rl_GSTR_b2b);
        rl_GSTR_b2bur = (RelativeLayout) view.findViewById(R.id.rl_GSTR_b2bur);
        rl_GSTR_cdr = (RelativeLayout) view.findViewById(R.id.rl_GSTR_cdr);
        rl_GSTR_cdnur = (RelativeLayout) view.findViewById(R.id.rl_GSTR_cdnur);
        rl_GSTR_impg = (RelativeLayout) view.findViewById(R.id.rl_GSTR_impg);
        rl_GSTR_imps = (RelativeLayout) view.findViewById(R.id.rl_GSTR_imps);
        rl_GSTR_at = (RelativeLayout) view.findViewById(R.id.rl_GSTR_at);
        rl_GSTR_txpd = (RelativeLayout) view.findViewById(R.id.rl_GSTR_txpd);
        rl_GSTR_Nil = (RelativeLayout) view.findViewById(R.id.rl_GSTR_Nil);
        rl_GSTR_hsn = (RelativeLayout) view.findViewById(R.id.rl_GSTR_hsn);
        rl_GSTR_Itc = (RelativeLayout) view.findViewById(R.id.rl_GSTR_Itc);

        b2b_total_invoice_count = (TextView) view.findViewById(R.id.b2b_total_invoice_count);
        b2b_total_sales_price = (TextView) view.findViewById(R.id.b2b_total_sales_price);
        b2b_total_taxable_price = (TextView) view.findViewById(R.id.b2b_total_taxable_price);
        b2b_total_taxes_price = (TextView) view.findViewById(R.id.b2b_total_taxes_price);
        b2b_total_itc_available = (TextView) view.findViewById(R.id.b2b_total_itc_available);

        b2bur_total_invoice_count = (TextView) view.findViewById(R.id.b2bur_total_invoice_count);
        b2bur_total_sales_price = (TextView) view.findViewById(R.id.b2bur_total_sales_price);
        b2bur_total_taxable_price = (TextView) view.findViewById(R.id.b2bur_total_taxable_price);
        b2bur_total_taxes_price = (TextView) view.findViewById(R.id.b2bur_total_taxes_price);
        b2bur_total_itc_available = (TextView) view.findViewById(R.id.b2bur_total_itc_available);

        cdr_total_invoice_count = (TextView) view.findViewById(R.id.cdr_total_invoice_count);
        cdr_total_sales_price = (TextView) view.findViewById(R.id.cdr_total_sales_price);
        cdr_total_taxable_price = (TextView) view.findViewById(R.id.cdr_total_taxable_price);
        cdr_total_taxes_price = (TextView) view.findViewById(R.id.cdr_total_taxes_price);
        cdr_total_itc_available = (TextView) view.findViewById(R.id.cdr_total_itc_available);

        cdnur_total_invoice_count = (TextView) view.findViewById(R.id.cdnur_total_invoice_count);
        cdnur_total_sales_price = (TextView) view.findViewById(R.id.cdnur_total_sales_price);
        cdnur_total_taxable_price = (TextView) view.findViewById(R.id.cdnur_total_taxable_price);
        cdnur_total_taxes_price = (TextView) view.findViewById(R.id.cdnur_total_taxes_price);
        cdnur_total_itc_available = (TextView) view.findViewById(R.id.cdnur_total_itc_available);

        impg_total_invoice_count = (TextView) view.findViewById(R.id.impg_total_invoice_count);
        impg_total_sales_price = (TextView) view.findViewById(R.id.impg_total_sales_price);
        impg_total_taxable_price = (TextView) view.findViewById(R.id.impg_total_taxable_price);
        impg_total_taxes_price = (TextView) view.findViewById(R.id.impg_total_taxes_price);
        impg_total_itc_available = (TextView) view.findViewById(R.id.impg_total_itc_available);

        imps_total_invoice_count = (TextView) view.findViewById(R.id.imps_total_invoice_count);
        imps_total_sales_price = (TextView) view.findViewById(R.id.imps_total_sales_price);
        imps_total_taxable_price = (TextView) view.findViewById(R.id.imps_total_taxable_price);
        imps_total_taxes_price = (TextView) view.findViewById(R.id.imps_total_taxes_price);
        imps_total_itc_available = (TextView) view.findViewById(R.id.imps_total_itc_available);

        at_total_invoice_count = (TextView) view.findViewById(R.id.at_total_invoice_count);
        at_total_gross_price = (TextView) view.findViewById(R.id.at_total_gross_price);
        at_total_taxes_price = (TextView) view.findViewById(R.id.at_total_taxes_price);

        txpd_total_invoice_count = (TextView) view.findViewById(R.id.txpd_total_invoice_count);
        txpd_total_gross_price = (TextView) view.findViewById(R.id.txpd_total_gross_price);
        txpd_total_taxes_price = (TextView) view.findViewById(R.id.txpd_total_taxes_price);

        total_hsn_invoice_count = (TextView) view.findViewById(R.id.total_hsn_invoice_count);
        total_hsn_sales_price = (TextView) view.findViewById(R.id.total_hsn_sales_price);
        total_hsn_taxable_price = (TextView) view.findViewById(R.id.total_hsn_taxable_price);
        total_hsn_taxes_price = (TextView) view.findViewById(R.id.total_hsn_taxes_price);

        composite_nil_supplies = (TextView) view.findViewById(R.id.composite_nil_supplies);
        total_nil_exempted = (TextView) view.findViewById(R.id.total_nil_exempted);
        total_nil_value = (TextView) view.findViewById(R.id.total_nil_value);
        total_nil_nonGST = (TextView) view.findViewById(R.id.total_nil_nonGST);

        itc_total_igst_price = (TextView) view.findViewById(R.id.itc_total_igst_price);
        itc_total_cgst_price = (TextView) view.findViewById(R.id.itc_total_cgst_price);
        itc_total_sugst_price = (TextView) view.findViewById(R.id.itc_total_sugst_price);
        itc_total_cess_price = (TextView) view.findViewById(R.id.itc_total_cess_price);

        // Zero-pads single-digit months, so 3 becomes "03" and 11 stays "11". The value is
        // computed once here, while the year is re-read from CommonConstants.year on every call.
        returnMonth = String.valueOf(CommonConstants.month);
        if (returnMonth.length() == 1) {
            returnMonth = "0" + returnMonth;
        }
        // get GSTR2 Summary
        getGSTR2InvSummaryList(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId(), returnMonth,
                String.valueOf(CommonConstants.year));

        // Retry repeats the same request with the stored returnMonth and the current user GSTIN
        // and company id. Each tap queues a new request.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getGSTR2InvSummaryList(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId(), returnMonth,
                        String.valueOf(CommonConstants.year));
            }
        });

        // Each category row logs an analytics event and opens its detail activity. The "type"
        // extra tells the activity which invoice types to load.
        rl_GSTR_b2b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("B2B Button", getResources().getString(R.string.BUTTON), TAG);
                Intent i = new Intent(activity, GSTR2InvoiceActivity.class);
                Bundle in = new Bundle();
                in.putString("type","B2B");
                i.putExtras(in);
                activity.startActivity(i);
            }
        });

        rl_GSTR_b2bur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("B2BUR Button", getResources().getString(R.string.BUTTON), TAG);
                Intent i = new Intent(activity, GSTR2InvoiceActivity.class);
                Bundle in = new Bundle();
                in.putString("type","B2BUR");
                i.putExtras(in);
                activity.startActivity(i);
            }
        });

        // For the merged registered-note panel, the extra is the comma-joined list "cnr,dnr,rvr",
        // matching the three types folded into that panel.
        rl_GSTR_cdr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("CDR Registered Button", getResources().getString(R.string.BUTTON), TAG);
                Intent i = new Intent(activity, GSTR2InvoiceActivity.class);
                Bundle in = new Bundle();
                in.putString("type","cnr,dnr,rvr");
                i.putExtras(in);
                activity.startActivity(i);
            }
        });

        // The merged unregistered-note panel passes "cnur,dnur,rvur", the three types folded into
        // it.
        rl_GSTR_cdnur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("CDR UnRegistered Button", getResources().getString(R.string.BUTTON), TAG);
                Intent i = new Intent(activity, GSTR2InvoiceActivity.class);
                Bundle in = new Bundle();
                in.putString("type","cnur,dnur,rvur");
                i.putExtras(in);
                activity.startActivity(i);
            }
        });

        rl_GSTR_impg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("IMPG Registered Button", getResources().getString(R.string.BUTTON), TAG);
                Intent i = new Intent(activity, GSTR2InvoiceActivity.class);
                Bundle in = new Bundle();
                in.putString("type","IMPG");
                i.putExtras(in);
                activity.startActivity(i);
            }
        });

        rl_GSTR_imps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("IMPS Registered Button", getResources().getString(R.string.BUTTON), TAG);
                Intent i = new Intent(activity, GSTR2InvoiceActivity.class);
                Bundle in = new Bundle();
                in.putString("type","IMPS");
                i.putExtras(in);
                activity.startActivity(i);
            }
        });

        // The at and txpd rows open a different detail activity from the invoice categories and
        // pass their lowercase type.
        rl_GSTR_at.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("AT Registered Button", getResources().getString(R.string.BUTTON), TAG);
                Intent i = new Intent(activity, GSTR2OtherDetailActivity.class);
                Bundle in = new Bundle();
                in.putString("type","at");
                i.putExtras(in);
                activity.startActivity(i);
            }
        });

        rl_GSTR_txpd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("TXPD Registered Button", getResources().getString(R.string.BUTTON), TAG);
                Intent i = new Intent(activity, GSTR2OtherDetailActivity.class);
                Bundle in = new Bundle();
                in.putString("type","txpd");
                i.putExtras(in);
                activity.startActivity(i);
            }
        });

        // The nil-rated, HSN and ITC rows start their activities with no extras.
        rl_GSTR_Nil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("Nil Rated Button", getResources().getString(R.string.BUTTON), TAG);
                Intent i = new Intent(activity, Gstr2NilRatedActivity.class);
                activity.startActivity(i);
            }
        });

        rl_GSTR_hsn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("HSN Button", getResources().getString(R.string.BUTTON), TAG);
                Intent i = new Intent(activity, Gstr2HsnSummaryActivity.class);
                activity.startActivity(i);
            }
        });

        rl_GSTR_Itc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("ITC Button", getResources().getString(R.string.BUTTON), TAG);
                Intent i = new Intent(activity, GSTR2ITCReversalActivity.class);
                activity.startActivity(i);
            }
        });

        return view;
    }

    /**
     * Reports a screen view under TAG each time the fragment resumes, including returns from the
     * detail activities.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView(TAG);
    }
}
