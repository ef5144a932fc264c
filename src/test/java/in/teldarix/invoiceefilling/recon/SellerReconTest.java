/*
 * Checks the seller-wise screens started from the reconciliation summary (menu id 701) against the
 * recon-sellers answers, with recon behind them. It covers a seller's invoices and their item-wise
 * compare, manual match of a picked 2A and register invoice, the multi-match list with its details
 * and undo, and the seller-wise Excel export for a typed month range. summary and sellers open the
 * summary and its all-records tile, each waiting for its screen's request. Later screens are
 * picked up with next from the screen that started them, and requests are checked through
 * backend.last.
 */
package in.teldarix.invoiceefilling.recon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.GSTR2.Reconciliation.MismatchGSTR2Activity;
import in.teldarix.invoiceefilling.Activity.GSTR2.Reconciliation.ReconGSTR2Activity;
import in.teldarix.invoiceefilling.Activity.GSTR2.Reconciliation.ReconGSTR2AllActivity;
import in.teldarix.invoiceefilling.Activity.GSTR2.Reconciliation.ReconGSTR2ManualMatchingActivity;
import in.teldarix.invoiceefilling.Activity.GSTR2.Reconciliation.ReconGSTR2ManualMatchingSellerActivity;
import in.teldarix.invoiceefilling.Activity.GSTR2.Reconciliation.ReconGSTR2MultiMatchActivity;
import in.teldarix.invoiceefilling.Activity.GSTR2.Reconciliation.ReconGSTR2MultiMatchDetailsActivity;
import in.teldarix.invoiceefilling.Activity.ReconciliationItemWiseDetails;
import in.teldarix.invoiceefilling.BackgroundTask.DownloadExcelSellerWiseService;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import java.io.File;
import java.io.FileInputStream;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Seller-wise reconciliation with a seller's invoices and item compare; manual and multi match. */
@RunWith(RobolectricTestRunner.class)
public class SellerReconTest extends ScreenTestBase {

    @Before
    public void data() throws Exception {
        // recon-sellers is listed first and recon after it, so endpoints without a seller answer
        // still get recon's.
        useData("recon-sellers", "recon");
        signIn();
        // This static flag is reset so that an action made in one test does not make the summary
        // reload in another.
        MismatchGSTR2Activity.RECONACTIONMADE = false;
    }

    private MismatchGSTR2Activity summary() {
        Intent intent = new Intent(AppController.getInstance(), MismatchGSTR2Activity.class).putExtra("id", "701");
        MismatchGSTR2Activity summary = Robolectric.buildActivity(MismatchGSTR2Activity.class, intent).setup().get();
        waitForRequest("getGstr2APurchaseReconciliationReportSummary");
        return summary;
    }

    /**
     * The all-records tile opens the seller list, whose request is checked below to carry type
     * ALL.
     */
    private ReconGSTR2AllActivity sellers(MismatchGSTR2Activity summary) {
        summary.findViewById(R.id.all_record_data).performClick();
        ReconGSTR2AllActivity sellers = next(summary, ReconGSTR2AllActivity.class);
        waitForRequest("getReconciliationReportSellerWiseSummary");
        return sellers;
    }

    /**
     * Gives the laid-out row at this position of the given list on the screen.
     */
    private static View row(Activity screen, int list, int position) {
        return row(screen.<RecyclerView>findViewById(list), position);
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Picks an entry of an invoice field as a tap on its drop-down would. */
    private static void pick(AutoCompleteTextView field, int position) {
        // No drop-down popup is shown in the test, so a ListView holding the field's adapter
        // serves as the parent the listener receives. position is passed as both the position and
        // the id.
        ListView dropDown = new ListView(field.getContext());
        dropDown.setAdapter(field.getAdapter());
        field.getOnItemClickListener().onItemClick(dropDown, null, position, position);
    }

    @Test
    public void sellerWiseInvoicesAndItemCompare() {
        ReconGSTR2AllActivity sellers = sellers(summary());
        assertEquals("ALL", backend.last("getReconciliationReportSellerWiseSummary").params.get("type"));
        RecyclerView list = sellers.findViewById(R.id.rvAllSeller);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(sellers, R.id.rvAllSeller, 0);
        assertEquals("Test Supplier Pvt Ltd", text(first, R.id.cust_name));

        first.findViewById(R.id.cv_customer_item).performClick();
        ReconGSTR2Activity invoices = next(sellers, ReconGSTR2Activity.class);
        waitForRequest("getGstr2APurchaseReconciliationReportBasedOnType");
        // Tapping the first seller's card sends its GSTIN as sellerGstin.
        assertEquals("27AABCT1111A1Z1", backend.last("getGstr2APurchaseReconciliationReportBasedOnType").params.get("sellerGstin"));
        // The invoice list gets its adapter only after the answer arrives, so the count is read
        // after this wait.
        waitUntil(() -> ((RecyclerView) invoices.findViewById(R.id.rvAllInvoice)).getAdapter() != null);
        assertEquals(2, ((RecyclerView) invoices.findViewById(R.id.rvAllInvoice)).getAdapter().getItemCount());
        // text takes a View, so the screen's decor view is passed in to search the whole window.
        assertEquals("1", text(invoices.getWindow().getDecorView(), R.id.mismatched_no_of_invoices));

        row(invoices, R.id.rvAllInvoice, 0).findViewById(R.id.cv_mismatch_item).performClick();
        ReconciliationItemWiseDetails items = next(invoices, ReconciliationItemWiseDetails.class);
        waitForRequest("getReconciliationItemWiseReport");
        // The first invoice row's 2A header, G31, is sent as g2aInvoiceHeaderID.
        assertEquals("G31", backend.last("getReconciliationItemWiseReport").params.get("g2aInvoiceHeaderID"));
        RecyclerView gstr2a = items.findViewById(R.id.rvAllGstr2A);
        waitUntil(() -> gstr2a.getAdapter() != null);
        assertEquals(2, gstr2a.getAdapter().getItemCount());
        // The compare lists two 2A items against one register item.
        assertEquals(1, ((RecyclerView) items.findViewById(R.id.rvAllPr)).getAdapter().getItemCount());
    }

    @Test
    public void manualMatchSavesThePickedPair() throws Exception {
        ReconGSTR2AllActivity sellers = sellers(summary());
        // The manual_match menu item lists the sellers that have invoices on both sides; this data
        // has one such seller.
        shadowOf(sellers).clickMenuItem(R.id.manual_match);
        ReconGSTR2ManualMatchingSellerActivity withBoth = next(sellers, ReconGSTR2ManualMatchingSellerActivity.class);
        waitForRequest("getReconciliationReportSellerWiseSummaryForManualMatched");
        RecyclerView list = withBoth.findViewById(R.id.rvAllSeller);
        assertEquals(1, list.getAdapter().getItemCount());
        row(withBoth, R.id.rvAllSeller, 0).findViewById(R.id.cv_seller).performClick();
        ReconGSTR2ManualMatchingActivity match = next(withBoth, ReconGSTR2ManualMatchingActivity.class);
        waitForRequest("getGstr2APurchaseReconciliationReportBasedOnType");
        // Manual matching offers the UNMATCHED invoices of the chosen seller.
        assertEquals("UNMATCHED", backend.last("getGstr2APurchaseReconciliationReportBasedOnType").params.get("type"));

        match.findViewById(R.id.manualMatch).performClick();
        // With no invoices picked, the tap only shows a toast and sends nothing.
        assertEquals("Please select GSTR 2A and Purchase Register Invoice", ShadowToast.getTextOfLatestToast());
        pick(match.findViewById(R.id.gstr2Aautocomplete), 0);
        pick(match.findViewById(R.id.prAutocomplete), 0);
        // Picking the register entry fills pr_invoice_no from it, here TT-35.
        assertEquals("TT-35", text(match.getWindow().getDecorView(), R.id.pr_invoice_no));
        match.findViewById(R.id.manualMatch).performClick();
        waitForRequest("updateReconciliationAction");
        JSONObject pair = new JSONObject(backend.last("updateReconciliationAction").body).getJSONArray("invoice").getJSONObject(0);
        assertEquals("ManualMatch", pair.getString("status"));
        assertEquals("G35", pair.getString("g2aInvoiceHeaderId"));
        // Entry 0 of each list pairs 2A G35 with register P36 under status ManualMatch.
        assertEquals("P36", pair.getString("prInvoiceHeaderId"));
    }

    @Test
    public void multiMatchShowsItsInvoicesAndUndoesATickedMatch() throws Exception {
        MismatchGSTR2Activity summary = summary();
        summary.findViewById(R.id.multi_match_data).performClick();
        ReconGSTR2MultiMatchActivity matches = next(summary, ReconGSTR2MultiMatchActivity.class);
        waitForRequest("getGstr2APurchaseReconciliationReportBasedOnType");
        RecyclerView list = matches.findViewById(R.id.rvAllInvoice);
        waitUntil(() -> list.getAdapter() != null);
        // One multi-match group, whose card shows a register count of 2.
        assertEquals(1, list.getAdapter().getItemCount());
        View card = row(matches, R.id.rvAllInvoice, 0);
        assertEquals("2", text(card, R.id.pr_count));

        matches.findViewById(R.id.multi_matchUndo).performClick();
        // Undo with no card ticked only warns and sends no request.
        assertEquals("Please select atleast 1 Invoice", ShadowToast.getTextOfLatestToast());

        card.findViewById(R.id.cv_multi_match).performClick();
        ReconGSTR2MultiMatchDetailsActivity details = next(matches, ReconGSTR2MultiMatchDetailsActivity.class);
        // The details screen lists three invoices for the one group.
        assertEquals(3, ((RecyclerView) details.findViewById(R.id.rvAllInvoice)).getAdapter().getItemCount());

        card.findViewById(R.id.listcheckbox).performClick();
        matches.findViewById(R.id.multi_matchUndo).performClick();
        waitForRequest("undoReconciliationAction");
        JSONArray undone = new JSONObject(backend.last("undoReconciliationAction").body).getJSONArray("invoice");
        assertEquals(3, undone.length());
        assertEquals("G40", undone.getJSONObject(0).getString("invoiceHeaderID"));
        // Undo of the ticked group sends all three of its invoices, G40 first and then P41.
        assertEquals("P41", undone.getJSONObject(1).getString("invoiceHeaderID"));
    }

    @Test
    public void sellerListExportsWithItsMonth() throws Exception {
        MismatchGSTR2Activity summary = summary();
        ((TextView) summary.findViewById(R.id.from_date)).setText("OCT 2026");
        ((TextView) summary.findViewById(R.id.to_date)).setText("OCT 2026");
        // The typed range is submitted before the seller list is opened, so the export carries
        // that month.
        summary.findViewById(R.id.submit).performClick();
        // OCT is sent as fromMonth 10; settle lets the new summary apply before the tile is
        // tapped.
        waitUntil(() -> "10".equals(backend.last("getGstr2APurchaseReconciliationReportSummary").params.get("fromMonth")));
        settle();
        ReconGSTR2AllActivity sellers = sellers(summary);
        shadowOf(sellers).clickMenuItem(R.id.exportExcel);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // As with the Gson export, the started service is taken from the application's shadow and
        // run by hand.
        Intent started = shadowOf(AppController.getInstance()).getNextStartedService();
        assertEquals(DownloadExcelSellerWiseService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(DownloadExcelSellerWiseService.class, started).create().startCommand(0, 1);
        File folder = new File(Environment.getExternalStorageDirectory(), "TaxEfiling/Reconciliation/Excel");
        waitUntil(() -> folder.listFiles() != null && folder.listFiles().length == 1
                && AppController.getInstance().getSharedPreferences("SETID", Context.MODE_PRIVATE).getAll().isEmpty());
        settle();
        try (XSSFWorkbook book = new XSSFWorkbook(new FileInputStream(folder.listFiles()[0]))) {
            Sheet sheet = book.getSheetAt(0);
            // The title in the first cell is built from the typed from and to months.
            assertEquals("Reconciliation Seller Wise For OCT 2026 - OCT 2026", sheet.getRow(0).getCell(0).getStringCellValue());
            // Two sellers fill rows 3 and 4, so the zero-based last row is 4.
            assertEquals(4, sheet.getLastRowNum());
            assertEquals("27AABCT1111A1Z1", sheet.getRow(3).getCell(2).getStringCellValue());
            // A numeric cell is read as a double and compared with a tolerance of 0.001.
            assertEquals(590.0, sheet.getRow(3).getCell(24).getNumericCellValue(), 0.001);
            assertEquals("Other Supplier Pvt Ltd", sheet.getRow(4).getCell(3).getStringCellValue());
        }
    }
}
