/*
 * Drives the vendor reconciliation screens under Robolectric: the vendor list, a vendor's category
 * summary, its invoice list, the manual match screens and the Excel export. Each test opens a
 * screen with an Intent, waits for the screen's request, and then checks what the screen shows and
 * what it sent, as kept by the BackendStub instance backend. That instance answers each request
 * with the first JSON record whose "when" pairs equal the request's parameters, or with 404 and
 * "No record" when none match. The period fields in CommonConstants are static and read by the
 * screens, so data() sets them before every test. openGstr2aOnly leads from the summary to the
 * invoice list that the accept, manual-match and export tests start from.
 */
package in.teldarix.invoiceefilling.vendorrecon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.VendorWiseRecon.VendorWiseActivity;
import in.teldarix.invoiceefilling.Activity.VendorWiseRecon.VendorWiseReconActivity;
import in.teldarix.invoiceefilling.Activity.VendorWiseRecon.VendorWiseReconInvoiceActivity;
import in.teldarix.invoiceefilling.Activity.VendorWiseRecon.VendorWiseReconManualMatchActionActivity;
import in.teldarix.invoiceefilling.Activity.VendorWiseRecon.VendorWiseReconManualMatchActivity;
import in.teldarix.invoiceefilling.BackgroundTask.DownloadVendorReconExcelService;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import stub.BackendStub;

import java.io.File;
import java.io.FileInputStream;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Vendor-wise reconciliation: the vendors and their locks, a vendor's categories. */
@RunWith(RobolectricTestRunner.class)
public class VendorWiseReconTest extends ScreenTestBase {

    @Before
    public void data() throws Exception {
        useData("vendorrecon");
        signIn();
        // the period the screen's period filter would have chosen
        CommonConstants.selectedFromMonth = "04";
        CommonConstants.selectedFromYear = "2024";
        CommonConstants.selectedToMonth = "06";
        CommonConstants.selectedToYear = "2024";
    }

    /**
     * Reads a TextView's current text as a plain String. It throws ClassCastException if the id
     * belongs to another kind of view.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** VendorWiseActivity as the Vendor Reconciliation menu's row opens it. */
    static VendorWiseActivity openVendors() {
        // The "id" extra is the only input the vendor list gets from its caller. setup() takes the
        // activity through create, start and resume, so its first request has been sent when this
        // returns.
        Intent intent = new Intent(AppController.getInstance(), VendorWiseActivity.class).putExtra("id", "1201");
        return Robolectric.buildActivity(VendorWiseActivity.class, intent).setup().get();
    }

    @Test
    public void vendorsAreListedAndALockedVendorOpensItsCategories() throws Exception {
        VendorWiseActivity vendors = openVendors();
        RecyclerView list = vendors.findViewById(R.id.rvVendorList);
        waitUntil(() -> list.getAdapter() != null);
        // Three rows are expected, and the header's vendor count must agree with the adapter's
        // count.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("3", text(vendors, R.id.total_vendors));
        // the header names the company beside its GSTIN
        assertEquals("Test Traders", text(vendors, R.id.company));
        assertEquals("₹2,700.00", text(vendors, R.id.total_2a));
        assertEquals("₹0.00", text(vendors, R.id.total_difference));

        // locked by someone else: not opened
        row(list, 2).performClick();
        assertEquals("Can't perform action on this vendor, The vendor is locked by 'Auditor'", ShadowToast.getTextOfLatestToast());
        // not locked: the user must lock it first
        View metro = row(list, 1);
        metro.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("To perform action on this vendor you have to lock"));
        // Neither refused tap may start an activity. null here means nothing was queued.
        assertEquals(null, shadowOf(vendors).getNextStartedActivity());

        // the rows bound again, as a scroll or a redraw does: one tap still sends one lock
        list.getAdapter().notifyDataSetChanged();
        metro = row(list, 1);
        // The count is taken before the tap so the next assertion proves that exactly one dialog
        // opened. A lock listener added again on each rebind would show more than one.
        int shown = ShadowDialog.getShownDialogs().size();
        metro.findViewById(R.id.status).performClick();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        waitForRequest("updateLockVendorPanFromVendorRecon");
        // last() returns the newest request kept for that endpoint. Its body is the raw JSON
        // string the app sent.
        JSONObject lock = new JSONObject(backend.last("updateLockVendorPanFromVendorRecon").body);
        assertEquals("true", lock.getString("lockStatus"));
        assertEquals("AACCM2222B", lock.getString("sellerPAN"));
        // fromMonth must carry the period that data() set, "04", so the lock is tied to the
        // selected period.
        assertEquals("04", lock.getString("fromMonth"));

        // With the lock taken, the same tap that was refused before now opens the category summary
        // for the vendor's PAN.
        metro.performClick();
        VendorWiseReconActivity recon = next(vendors, VendorWiseReconActivity.class);
        assertEquals("AACCM2222B", recon.getIntent().getStringExtra("pan"));
        waitForRequest("getReconVendorWiseReconciliationSummary");
        assertEquals("Metro Packaging", text(recon, R.id.vendor_name));
        assertEquals("Test Traders", text(recon, R.id.company));
        assertEquals("2", text(recon, R.id.g2a_only_count));
        assertEquals("3", text(recon, R.id.total_2a_count));
        assertEquals("₹8,260.00", text(recon, R.id.total_2a_invoice));
        // The GSTR2A-only tile is shown because its count, checked above, is 2.
        assertEquals(View.VISIBLE, recon.findViewById(R.id.ll_2a_only_data).getVisibility());
        // a category without invoices is not offered
        assertEquals(View.GONE, recon.findViewById(R.id.ll_pr_only_data).getVisibility());
    }

    @Test
    public void vendorsAreSortedAndThePeriodFilterReloadsThem() {
        VendorWiseActivity vendors = openVendors();
        RecyclerView list = vendors.findViewById(R.id.rvVendorList);
        waitUntil(() -> list.getAdapter() != null);
        vendors.findViewById(R.id.ll_sort).performClick();
        // Sorting by difference, ascending, puts Kiran Chemicals first and Sunrise Steel last
        // among the three rows.
        vendors.findViewById(R.id.sort_diff_asc).performClick();
        assertEquals("Kiran Chemicals", ((TextView) row(list, 0).findViewById(R.id.vendor_name)).getText().toString());
        assertEquals("Sunrise Steel", ((TextView) row(list, 2).findViewById(R.id.vendor_name)).getText().toString());

        vendors.findViewById(R.id.ll_filter).performClick();
        Dialog range = ShadowDialog.getLatestDialog();
        // The range dialog starts from the period in CommonConstants, so "06"/"2024" shows as "JUN
        // 2024".
        assertEquals("JUN 2024", ((TextView) range.findViewById(R.id.to_date_selection)).getText().toString());
        // as the month picker would set it
        ((TextView) range.findViewById(R.id.to_date_selection)).setText("SEP 2024");
        // Emptying the kept requests means that the getReconVendorWiseData request found after
        // Apply can only be the reload, not the one sent when the screen opened.
        backend.clearRequests();
        range.findViewById(R.id.apply).performClick();
        waitForRequest("getReconVendorWiseData");
        // The month name in "SEP 2024" is sent as the two-digit month "09".
        assertEquals("09", backend.last("getReconVendorWiseData").params.get("toMonth"));
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("1", text(vendors, R.id.total_vendors));
        // The label joins the unchanged start, APR from "04", with the new end month.
        assertEquals("APR 2024 - SEP 2024", text(vendors, R.id.type));
    }

    /** The "In GSTR2A" invoices of Metro Packaging, opened from its category tile. */
    private static VendorWiseReconInvoiceActivity openGstr2aOnly() {
        // The summary activity is built straight from the vendor and pan extras that the vendor
        // list would pass, so no lock step is needed here.
        Intent intent = new Intent(AppController.getInstance(), VendorWiseReconActivity.class)
                .putExtra("vendor", "Metro Packaging").putExtra("pan", "AACCM2222B");
        VendorWiseReconActivity recon = Robolectric.buildActivity(VendorWiseReconActivity.class, intent).setup().get();
        View tile = recon.findViewById(R.id.ll_2a_only_data);
        // The tile stays hidden until the summary has loaded, as the GONE PR-only tile in the
        // first test shows. Clicking it earlier would test nothing.
        waitUntil(tile::isShown);
        tile.performClick();
        VendorWiseReconInvoiceActivity invoices = next(recon, VendorWiseReconInvoiceActivity.class);
        // The tile opens the invoice list with Type "UNMATCHED2A". Later requests are made for
        // that category.
        assertEquals("UNMATCHED2A", invoices.getIntent().getStringExtra("Type"));
        RecyclerView list = invoices.findViewById(R.id.rv_Vendor_Invoices);
        // The helper returns only when both invoices are bound, so callers can use row 0 and row 1
        // at once.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        return invoices;
    }

    @Test
    public void tickedInvoicesAreAcceptedWithTheChosenRemark() throws Exception {
        VendorWiseReconInvoiceActivity invoices = openGstr2aOnly();
        assertEquals("₹2,360.00", text(invoices, R.id.total_2a_invoice));
        assertEquals("Test Traders", text(invoices, R.id.company));
        RecyclerView list = invoices.findViewById(R.id.rv_Vendor_Invoices);

        // With nothing ticked, Accept is refused with a toast and no dialog is shown.
        invoices.findViewById(R.id.gstr2a_only_accept).performClick();
        assertEquals("Please select at least one invoice", ShadowToast.getTextOfLatestToast());

        // Only row 1 is ticked. The request must then hold exactly that one invoice, G-8.
        row(list, 1).findViewById(R.id.cb_select).performClick();
        invoices.findViewById(R.id.gstr2a_only_accept).performClick();
        // add_remark sends the accept with the remark chosen in the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.add_remark).performClick();
        waitForRequest("updateVendorReconciliationAction");
        BackendStub.Recorded sent = backend.last("updateVendorReconciliationAction");
        assertEquals("PUT", sent.method);
        // financialMonth is taken from selectedFromMonth, "04".
        assertEquals("04", sent.params.get("financialMonth"));
        JSONObject invoice = new JSONObject(sent.body).getJSONArray("invoice").getJSONObject(0);
        assertEquals(1, new JSONObject(sent.body).getJSONArray("invoice").length());
        assertEquals("G-8", invoice.getString("g2aInvoiceHeaderId"));
        assertEquals("Accept", invoice.getString("status"));
        assertEquals("Accepted after verification", invoice.getString("remark"));
        assertEquals("27AACCM2222B1Z2", invoice.getString("sellerGstin"));

        // the result, then the category again; Back tells the summary to reload
        backend.clearRequests();
        // Pressing OK on the result dialog reloads the category, and the test waits for that
        // reload.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitForRequest("getReconVendorWiseReconciliationInvoicesBasedOnType");
        invoices.onBackPressed();
        // The actionMade result is what tells the summary screen to reload when it is shown again.
        assertTrue(shadowOf(invoices).getResultIntent().getBooleanExtra("actionMade", false));
    }

    /** Taps row i of a picker list as a finger would. */
    private static void tap(RecyclerView list, int i) {
        View child = row(list, i);
        // Left and top are the child's position inside the list, so the point falls 10 px inside
        // the row's corner in the list's own coordinates.
        float x = child.getLeft() + 10, y = child.getTop() + 10;
        // MotionEvent times use the uptime clock. The up event comes 50 ms after the down, short
        // enough to count as a tap.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void manualMatchSendsThePickedPair() throws Exception {
        VendorWiseReconInvoiceActivity invoices = openGstr2aOnly();
        invoices.findViewById(R.id.gstr2a_only_manual_match).performClick();
        VendorWiseReconManualMatchActivity sellers = next(invoices, VendorWiseReconManualMatchActivity.class);
        RecyclerView sellerList = sellers.findViewById(R.id.rvAllGSTIN);
        waitUntil(() -> sellerList.getAdapter() != null);
        // a GSTIN with nothing on one side cannot be matched by hand
        assertEquals(1, sellerList.getAdapter().getItemCount());
        row(sellerList, 0).findViewById(R.id.cv_seller).performClick();
        VendorWiseReconManualMatchActionActivity match = next(sellers, VendorWiseReconManualMatchActionActivity.class);
        assertEquals("27AACCM2222B1Z2", match.getIntent().getStringExtra("sellerGstin"));
        assertEquals("Test Traders", text(match, R.id.company));
        waitUntil(() -> match.findViewById(R.id.full_view).isShown());
        // The match screen loads invoices of type "UNMATCHED", not the "UNMATCHED2A" of the list
        // it came from.
        assertEquals("UNMATCHED", backend.last("getReconVendorWiseReconciliationInvoicesBasedOnType").params.get("type"));

        match.findViewById(R.id.rl_manual_match).performClick();
        // Match is refused until both a GSTR2A invoice and a Purchase Register invoice are picked.
        assertEquals("Please select GSTR 2A and Purchase Register Invoice", ShadowToast.getTextOfLatestToast());

        match.findViewById(R.id.rl_gstr2a).performClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rv_status), 0);
        match.findViewById(R.id.rl_pr).performClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rv_status), 0);
        // The picked numbers "MP/7" and "MP-7" differ only in the separator, which is why they are
        // paired by hand.
        assertEquals("MP/7", text(match, R.id.gs_invoice_no));
        assertEquals("MP-7", text(match, R.id.pr_invoice_no));

        match.findViewById(R.id.rl_manual_match).performClick();
        waitForRequest("updateVendorReconciliationAction");
        JSONObject pair = new JSONObject(backend.last("updateVendorReconciliationAction").body).getJSONArray("invoice").getJSONObject(0);
        assertEquals("ManualMatch", pair.getString("status"));
        assertEquals("G-7", pair.getString("g2aInvoiceHeaderId"));
        assertEquals("P-7", pair.getString("prInvoiceHeaderId"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // As with accept, OK on the result dialog leaves actionMade true for the calling screen.
        assertTrue(shadowOf(match).getResultIntent().getBooleanExtra("actionMade", false));
    }

    @Test
    public void excelExportWritesTheShownInvoices() throws Exception {
        VendorWiseReconInvoiceActivity invoices = openGstr2aOnly();
        shadowOf(invoices).clickMenuItem(R.id.exportExcel);
        // The positive button confirms the export. The service is then queued but not run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent started = shadowOf(AppController.getInstance()).getNextStartedService();
        assertEquals(DownloadVendorReconExcelService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run queued services, so the test builds the service from the
        // started Intent and calls startCommand itself.
        Robolectric.buildService(DownloadVendorReconExcelService.class, started).create().startCommand(0, 1);

        File folder = new File(Environment.getExternalStorageDirectory(), "TaxEfiling/VendorReconciliation/Excel");
        // the service clears its preferences once the workbook is written
        waitUntil(() -> !AppController.getInstance().getSharedPreferences("SETID", Context.MODE_PRIVATE).contains("list"));
        // Exactly one workbook is written for one export.
        assertEquals(1, folder.list().length);
        try (XSSFWorkbook book = new XSSFWorkbook(new FileInputStream(folder.listFiles()[0]))) {
            XSSFSheet sheet = book.getSheetAt(0);
            // a heading row and the two invoices
            assertEquals(3, sheet.getPhysicalNumberOfRows());
            // Column 5 holds invoice numbers. Row 0 is the heading row.
            assertEquals("Inv.No.", sheet.getRow(0).getCell(5).getStringCellValue());
            assertEquals("MP/8", sheet.getRow(2).getCell(5).getStringCellValue());
            // Row 2 is the second invoice, MP/8. Its column 10 is 1180 within 0.001.
            assertEquals(1180.0, sheet.getRow(2).getCell(10).getNumericCellValue(), 0.001);
        }
    }

    @Test
    public void vendorListWithoutRecordSaysServerError() throws Exception {
        // With fromMonth "01" no record matches, so the backend answers 404 with "No record". The
        // screen then shows its no-connection panel with the server-error text.
        CommonConstants.selectedFromMonth = "01";
        VendorWiseActivity vendors = openVendors();
        View panel = vendors.findViewById(R.id.rr_NoConnection);
        waitUntil(panel::isShown);
        assertEquals(vendors.getString(R.string.serverError), text(vendors, R.id.list));
    }
}
