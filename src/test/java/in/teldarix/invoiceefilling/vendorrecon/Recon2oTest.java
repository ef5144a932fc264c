/*
 * Runs the Reconciliation 2.0 screens on the recon2o data for April to June 2024. It covers the
 * summary tiles and counts, a tile's invoice list with search, select-all and the keep action, the
 * run-reconciliation menu, a seller's invoices and item details, two Excel exports, and a period
 * with no record. The period lives in static CommonConstants fields that the screens read and that
 * are set before each test. openSummary and openTile wait for the loaded views. export confirms
 * the dialog, runs the started service by hand and opens the single workbook it writes. Requests
 * are checked through the stub's record of endpoint, method, parameters and body.
 */
package in.teldarix.invoiceefilling.vendorrecon;

import static in.teldarix.invoiceefilling.vendorrecon.VendorWiseReconTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.Reconciliation2o.Recon2oAllInvoiceDetailsActivity;
import in.teldarix.invoiceefilling.Activity.Reconciliation2o.Recon2oInvoiceActivity;
import in.teldarix.invoiceefilling.Activity.Reconciliation2o.Recon2oSummaryActivity;
import in.teldarix.invoiceefilling.Activity.Reconciliation2o.Reconciliation2oItemWiseDetails;
import in.teldarix.invoiceefilling.BackgroundTask.Recon2o.DownloadRecon2oAllExcelService;
import in.teldarix.invoiceefilling.BackgroundTask.Recon2o.DownloadRecon2oExcelService;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import java.io.File;
import java.io.FileInputStream;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.BackendStub;

/** Reconciliation 2.0: the summary, a category's invoices and actions, sellers, Excel. */
@RunWith(RobolectricTestRunner.class)
public class Recon2oTest extends ScreenTestBase {

    /**
     * The data set is chosen before signIn, and the period is set last.
     * summaryWithoutRecordSaysServerError later overwrites the start month.
     */
    @Before
    public void data() throws Exception {
        useData("recon2o");
        signIn();
        // the period the summary's period filter would have chosen
        CommonConstants.selectedFromMonth = "04";
        CommonConstants.selectedFromYear = "2024";
        CommonConstants.selectedToMonth = "06";
        CommonConstants.selectedToYear = "2024";
    }

    /** The summary as the Vendor Reconciliation menu's row opens it. */
    private static Recon2oSummaryActivity openSummary() {
        // The id 1202 matches the menu row. The summary is returned only once the tile layout is
        // visible, so callers can read counts straight away.
        Intent intent = new Intent(AppController.getInstance(), Recon2oSummaryActivity.class).putExtra("id", "1202");
        Recon2oSummaryActivity summary = Robolectric.buildActivity(Recon2oSummaryActivity.class, intent).setup().get();
        View tiles = summary.findViewById(R.id.listlayout);
        waitUntil(tiles::isShown);
        return summary;
    }

    /** The screen a summary tile opens, once its list is loaded. */
    private static Recon2oInvoiceActivity openTile(Recon2oSummaryActivity summary, int tile, int rows) {
        // next yields the activity the tile click started. The wait needs the exact row count, so
        // a partly loaded list fails the wait rather than the assertions.
        summary.findViewById(tile).performClick();
        Recon2oInvoiceActivity invoices = next(summary, Recon2oInvoiceActivity.class);
        RecyclerView list = invoices.findViewById(R.id.rv_Vendor_Invoices);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return invoices;
    }

    /** Confirms the export and runs the service it started; the workbook it wrote. */
    private static XSSFWorkbook export(Class<? extends android.app.Service> service) throws Exception {
        // The positive button starts the export service. settle lets the start reach the
        // application's recorded services.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent started = shadowOf(AppController.getInstance()).getNextStartedService();
        // The started intent must name the expected service class.
        assertEquals(service.getName(), started.getComponent().getClassName());
        // Robolectric does not run started services on its own, so the service is built from that
        // intent and given a start command with start id 1.
        Robolectric.buildService(service, started).create().startCommand(0, 1);
        // the service clears its preferences once the workbook is written
        waitUntil(() -> !AppController.getInstance().getSharedPreferences("SETID", Context.MODE_PRIVATE).contains("list"));
        // a sticky restart then finds no list and stops
        android.app.Service again = Robolectric.buildService(service).create().get();
        // A second instance, started with a null intent as after a restart, must return
        // START_NOT_STICKY and stop itself.
        assertEquals(android.app.Service.START_NOT_STICKY, again.onStartCommand(null, 0, 2));
        assertTrue(shadowOf(again).isStoppedBySelf());
        // The Excel folder must hold exactly one file, so a second export in the same test needs
        // the earlier file deleted first.
        File[] files = new File(Environment.getExternalStorageDirectory(), "TaxEfiling/Reconciliation2o/Excel").listFiles();
        assertEquals(1, files.length);
        // The caller owns the returned workbook and closes it with try-with-resources.
        return new XSSFWorkbook(new FileInputStream(files[0]));
    }

    @Test
    public void summaryTilesOpenTheirInvoicesAndTheTickedOnesAreKept() throws Exception {
        Recon2oSummaryActivity summary = openSummary();
        assertEquals("2", text(summary, R.id.mis_match_2a_count));
        // the header names the company beside its GSTIN
        assertEquals("Test Traders", text(summary, R.id.company));
        assertEquals("5", text(summary, R.id.inv_all_2a_count));
        assertEquals("₹5,900.00", text(summary, R.id.inv_all_2a_invoice));
        // The PR-only tile is GONE for this data.
        assertEquals(View.GONE, summary.findViewById(R.id.ll_pr_only_data).getVisibility());

        Recon2oInvoiceActivity invoices = openTile(summary, R.id.ll_mis_match_data, 2);
        // Opening the mismatched tile requests the report with type MISMATCHED.
        assertEquals("MISMATCHED", backend.last("getGstr2APurchaseReconciliationReportBasedOnType-2.0").params.get("type"));
        assertEquals("₹2,300.00", text(invoices, R.id.total_pr_invoice));
        assertEquals("Test Traders", text(invoices, R.id.company));

        invoices.findViewById(R.id.mis_match_keep_gstr2a).performClick();
        // The keep action with no invoice ticked stops at a toast.
        assertEquals("Please select at least one invoice", ShadowToast.getTextOfLatestToast());

        // the search narrows the rows kept on the device, and their totals
        invoices.onQueryTextChange("Kiran");
        // onQueryTextChange is called directly. The filter runs on the loaded rows and leaves one
        // of the two, and the count and amount totals follow the filtered rows.
        RecyclerView list = invoices.findViewById(R.id.rv_Vendor_Invoices);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("1", text(invoices, R.id.total_pr_count));
        assertEquals("₹1,180.00", text(invoices, R.id.total_pr_invoice));

        // Select-all ticks only the filtered row, which is why the body below holds exactly one
        // invoice.
        shadowOf(invoices).clickMenuItem(R.id.check_all);
        invoices.findViewById(R.id.mis_match_keep_gstr2a).performClick();
        // The remark dialog's add_remark button sends the action.
        ShadowDialog.getLatestDialog().findViewById(R.id.add_remark).performClick();
        waitForRequest("updateReconciliationAction-2.0");
        BackendStub.Recorded sent = backend.last("updateReconciliationAction-2.0");
        // The action goes as a PUT. Its JSON body holds an "invoice" array with a status,
        // reconciliation key and PR header id for each row.
        assertEquals("PUT", sent.method);
        JSONArray rows = new JSONObject(sent.body).getJSONArray("invoice");
        assertEquals(1, rows.length());
        assertEquals("KeepGSTR2A", rows.getJSONObject(0).getString("status"));
        assertEquals("K-2", rows.getJSONObject(0).getString("reconcillationKey"));
        assertEquals("P-2", rows.getJSONObject(0).getString("prInvoiceHeaderId"));

        // The result dialog lists each row's outcome.
        Dialog result = ShadowDialog.getLatestDialog();
        RecyclerView lines = result.findViewById(R.id.rv_status);
        assertEquals("Kept as in GSTR 2A", ((TextView) row(lines, 0).findViewById(R.id.invreswon)).getText().toString());
        // Clearing before OK means the wait sees only the reload the OK button triggers.
        backend.clearRequests();
        result.findViewById(R.id.ok).performClick();
        waitForRequest("getGstr2APurchaseReconciliationReportBasedOnType-2.0");
    }

    @Test
    public void runReconciliationShowsTheStatusOfTheJobs() throws Exception {
        Recon2oSummaryActivity summary = openSummary();
        // The sync item sends the run and then asks for its status. By the time the check request
        // is seen, the run request is already recorded.
        shadowOf(summary).clickMenuItem(R.id.sync);
        waitForRequest("checkReconciliationProcessAll-2.0");
        JSONObject run = new JSONObject(backend.last("performReconciliationProcessAll-2.0").body);
        // The months come from the period set in data(): 04 to 06.
        assertEquals("04", run.getString("fromMonth"));
        assertEquals("06", run.getString("toMonth"));

        Dialog status = ShadowDialog.getLatestDialog();
        assertEquals("Reconciliation Status", ((TextView) status.findViewById(R.id.heading)).getText().toString());
        RecyclerView jobs = status.findViewById(R.id.rv_status);
        // Each job gets a row with its status text.
        assertEquals("Completed", ((TextView) row(jobs, 0).findViewById(R.id.status)).getText().toString());
        assertEquals("Under Processing", ((TextView) row(jobs, 1).findViewById(R.id.status)).getText().toString());
        backend.clearRequests();
        // OK closes the status dialog and reloads the summary.
        status.findViewById(R.id.ok).performClick();
        waitForRequest("getGstr2APurchaseReconciliationReportSummaryAll-2.0");
    }

    @Test
    public void allListsTheSellersWhoseInvoicesOpenTheirDetails() throws Exception {
        Recon2oInvoiceActivity sellers = openTile(openSummary(), R.id.ll_all_data, 1);
        // The All tile shows one seller row whose 2A count is 2.
        assertEquals("2", text(sellers, R.id.total_2a_count));
        // The click goes to the row's card view, not to the row itself.
        row(sellers.<RecyclerView>findViewById(R.id.rv_Vendor_Invoices), 0).findViewById(R.id.cv_customer_item).performClick();
        Recon2oAllInvoiceDetailsActivity seller = next(sellers, Recon2oAllInvoiceDetailsActivity.class);
        RecyclerView list = seller.findViewById(R.id.rvAllInvoice);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("Kiran Chemicals", text(seller, R.id.seller_name));
        assertEquals("Test Traders", text(seller, R.id.company));
        // The difference is negative, and the sign is shown after the rupee symbol.
        assertEquals("₹-60.00", text(seller, R.id.difference_amount));

        row(list, 0).findViewById(R.id.cv_invoice).performClick();
        next(seller, Reconciliation2oItemWiseDetails.class);
        // Item details are requested with the seller GSTIN and with both the 2A and PR invoice
        // header ids of the chosen invoice.
        waitForRequest("getReconciliationItemWiseReport");
        BackendStub.Recorded details = backend.last("getReconciliationItemWiseReport");
        assertEquals("29AADCK3333C1Z3", details.params.get("sellerGstin"));
        assertEquals("G-2", details.params.get("g2aInvoiceHeaderID"));
        assertEquals("P-2", details.params.get("prInvoiceHeaderID"));
    }

    @Test
    public void excelExportsWriteTheInvoicesAndTheSellers() throws Exception {
        Recon2oSummaryActivity summary = openSummary();
        Recon2oInvoiceActivity invoices = openTile(summary, R.id.ll_mis_match_data, 2);
        shadowOf(invoices).clickMenuItem(R.id.exportExcel);
        try (XSSFWorkbook book = export(DownloadRecon2oExcelService.class)) {
            XSSFSheet sheet = book.getSheetAt(0);
            // The sheet is named after the period, from APR 2024 to JUN 2024.
            assertEquals("APR 2024 - JUN 2024", sheet.getSheetName());
            // Three physical rows: a header and the two mismatched invoices.
            assertEquals(3, sheet.getPhysicalNumberOfRows());
            assertEquals("2A-Inv.No.", sheet.getRow(0).getCell(5).getStringCellValue());
            assertEquals("R-1", sheet.getRow(1).getCell(5).getStringCellValue());
            // Column 27 holds a numeric amount, compared within 0.001.
            assertEquals(950.0, sheet.getRow(1).getCell(27).getNumericCellValue(), 0.001);
        }
        // Deleting the first export empties the folder, so export's one-file check holds for the
        // second workbook.
        for (File old : new File(Environment.getExternalStorageDirectory(), "TaxEfiling/Reconciliation2o/Excel").listFiles())
            old.delete();

        // The same summary opens the All tile, and its export runs a different service class.
        Recon2oInvoiceActivity sellers = openTile(summary, R.id.ll_all_data, 1);
        shadowOf(sellers).clickMenuItem(R.id.exportExcel);
        try (XSSFWorkbook book = export(DownloadRecon2oAllExcelService.class)) {
            XSSFSheet sheet = book.getSheetAt(0);
            // Column 2 carries the supplier GSTIN heading, with the seller's GSTIN beneath it.
            assertEquals("Supplier GSTIN", sheet.getRow(0).getCell(2).getStringCellValue());
            assertEquals("29AADCK3333C1Z3", sheet.getRow(1).getCell(2).getStringCellValue());
        }
    }

    @Test
    public void summaryWithoutRecordSaysServerError() {
        // Only the start month changes, giving January to June 2024. The data has no summary for
        // that period, so the no-connection panel shows the server error string.
        CommonConstants.selectedFromMonth = "01";
        Intent intent = new Intent(AppController.getInstance(), Recon2oSummaryActivity.class).putExtra("id", "1202");
        Recon2oSummaryActivity summary = Robolectric.buildActivity(Recon2oSummaryActivity.class, intent).setup().get();
        View panel = summary.findViewById(R.id.rr_NoConnection);
        waitUntil(panel::isShown);
        assertEquals(summary.getString(R.string.serverError), text(summary, R.id.list));
    }
}
