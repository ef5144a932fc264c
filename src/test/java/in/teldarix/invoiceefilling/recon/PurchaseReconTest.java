/*
 * Checks the reconciliation of GSTR-2A against the purchase register, opened with menu id 701. It
 * covers the summary counts, the rows behind a status tile, accept, reject and undo requests, the
 * Excel export, and the empty and no-record cases. summary builds the screen and keeps its
 * controller, rows taps a tile and picks up the ReconGSTR2DatabaseActivity it starts, and export
 * drives the export menu through to the service and the file it writes. serve swaps the per-type
 * answer for an edited copy written to a temporary folder.
 */
package in.teldarix.invoiceefilling.recon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.GSTR2.Reconciliation.MismatchGSTR2Activity;
import in.teldarix.invoiceefilling.Activity.GSTR2.Reconciliation.ReconGSTR2DatabaseActivity;
import in.teldarix.invoiceefilling.BackgroundTask.DownloadExcelGsonService;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 2A vs purchase summary, a status's rows, accept with a reason, undo, Excel. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseReconTest extends ScreenTestBase {

    @Before
    public void data() throws Exception {
        useData("recon");
        signIn();
        // RECONACTIONMADE is static and outlives a single test. A true value left over from an
        // accept would make the summary load again on resume, so each test starts with it false.
        MismatchGSTR2Activity.RECONACTIONMADE = false;
    }

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Kept so a test can pause and resume the summary, as happens when coming back from a rows
     * screen. Each call to summary sets it anew.
     */
    private ActivityController<MismatchGSTR2Activity> summaryScreen;

    /** The summary, opened from its menu row as DynamicMenuListAdapter opens it. */
    private MismatchGSTR2Activity summary() {
        Intent intent = new Intent(AppController.getInstance(), MismatchGSTR2Activity.class).putExtra("id", "701");
        summaryScreen = Robolectric.buildActivity(MismatchGSTR2Activity.class, intent).setup();
        // The screen is returned only once its summary request has been made, so its counts can be
        // read right away.
        waitForRequest("getGstr2APurchaseReconciliationReportSummary");
        return summaryScreen.get();
    }

    private long asked(String endpoint) {
        return backend.requests().stream().filter(r -> r.endpoint.equals(endpoint)).count();
    }

    /** Opens a status tile's rows and waits for them. */
    private ReconGSTR2DatabaseActivity rows(MismatchGSTR2Activity summary, int tile) {
        summary.findViewById(tile).performClick();
        ReconGSTR2DatabaseActivity rows = next(summary, ReconGSTR2DatabaseActivity.class);
        // Returns once the per-type request has gone out; the tile tapped decides its type
        // parameter.
        waitForRequest("getGstr2APurchaseReconciliationReportBasedOnType");
        return rows;
    }

    private static View row(ReconGSTR2DatabaseActivity screen, int position) {
        // Works only on a screen that has rvAllInvoice, and gives the laid-out row at that
        // position.
        return row(screen.<RecyclerView>findViewById(R.id.rvAllInvoice), position);
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static JSONObject firstInvoice(String body) throws Exception {
        // Update and undo bodies carry the chosen rows in an invoice array; these tests check its
        // first entry.
        return new JSONObject(body).getJSONArray("invoice").getJSONObject(0);
    }

    @Test
    public void purchaseReconciliationSummaryRowsAcceptAndUndo() throws Exception {
        MismatchGSTR2Activity summary = summary();
        // The six transactions split into one matched and five to reconcile, as the next two
        // counts show.
        assertEquals("6", text(summary, R.id.total_transactions));
        assertEquals("1", text(summary, R.id.total_matched));
        assertEquals("5", text(summary, R.id.total_recon));
        assertEquals("2", text(summary, R.id.mismatch_total));
        assertEquals("1", text(summary, R.id.mismatch_pr_total_invoice_total)); // PR count under PR Invoices

        ReconGSTR2DatabaseActivity mismatched = rows(summary, R.id.mismatch_data);
        assertEquals("MISMATCHED", backend.last("getGstr2APurchaseReconciliationReportBasedOnType").params.get("type"));
        RecyclerView list = mismatched.findViewById(R.id.rvAllInvoice);
        assertEquals(2, list.getAdapter().getItemCount());
        // The total keeps its paise, 23,010.40, rather than being rounded to rupees.
        assertEquals("₹23,010.40", text(mismatched, R.id.purchase_total_invoice_value)); // paise kept
        row(mismatched, 0).findViewById(R.id.listcheckbox).performClick();
        // A row is ticked first, because the action menu items work on the ticked rows.
        shadowOf(mismatched).clickMenuItem(R.id.recon_accept);
        Dialog reason = ShadowDialog.getLatestDialog();
        // add_remark submits the reason dialog with its default reason and remark, which then
        // reach the request as "Accepted after verification".
        reason.findViewById(R.id.add_remark).performClick();
        waitForRequest("updateReconciliationAction");
        JSONObject sent = firstInvoice(backend.last("updateReconciliationAction").body);
        assertEquals("Accept", sent.getString("status"));
        assertEquals("Accepted after verification", sent.getString("remark"));
        // Ticked row 0 pairs 2A header G21 with register header P21, and both ids are sent.
        assertEquals("G21", sent.getString("g2aInvoiceHeaderId"));
        assertEquals("P21", sent.getString("prInvoiceHeaderId"));
        Dialog answer = ShadowDialog.getLatestDialog();
        answer.findViewById(R.id.ok).performClick();
        // OK on the answer dialog finishes the rows screen.
        assertTrue(mismatched.isFinishing());
        // back on the summary, the action makes it load again
        summaryScreen.pause().resume();
        waitUntil(() -> asked("getGstr2APurchaseReconciliationReportSummary") == 2);
        settle();

        ReconGSTR2DatabaseActivity matched = rows(summary, R.id.match_data);
        row(matched, 0).findViewById(R.id.listcheckbox).performClick();
        shadowOf(matched).clickMenuItem(R.id.recon_undo);
        // Undo entries use invoiceHeaderID and invoiceNo, here G20 and TT/20 from the first
        // matched row.
        waitForRequest("undoReconciliationAction");
        JSONObject undone = firstInvoice(backend.last("undoReconciliationAction").body);
        assertEquals("G20", undone.getString("invoiceHeaderID"));
        assertEquals("TT/20", undone.getString("invoiceNo"));
    }

    /** Exports the screen's rows as its menu does and returns the workbook the service wrote. */
    private XSSFWorkbook export(ReconGSTR2DatabaseActivity mismatched) throws Exception {
        shadowOf(mismatched).clickMenuItem(R.id.exportExcel);
        // The export menu item first opens a confirm dialog; its positive button goes on with the
        // export.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // Robolectric records started services instead of running them, so the intent is taken
        // from the application's shadow and the service is built and started by hand.
        Intent started = shadowOf(AppController.getInstance()).getNextStartedService();
        assertEquals(DownloadExcelGsonService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(DownloadExcelGsonService.class, started).create().startCommand(0, 1);
        File folder = new File(Environment.getExternalStorageDirectory(), "TaxEfiling/Reconciliation/Excel");
        // The file is opened only once exactly one file is in the folder and the SETID preferences
        // are empty again.
        waitUntil(() -> folder.listFiles() != null && folder.listFiles().length == 1
                && AppController.getInstance().getSharedPreferences("SETID", Context.MODE_PRIVATE).getAll().isEmpty());
        settle();
        // The workbook is returned open; callers close it with try-with-resources.
        return new XSSFWorkbook(new FileInputStream(folder.listFiles()[0]));
    }

    @Test
    public void shownRowsExportToAWorkbook() throws Exception {
        ReconGSTR2DatabaseActivity mismatched = rows(summary(), R.id.mismatch_data);
        try (XSSFWorkbook book = export(mismatched)) {
            Sheet sheet = book.getSheetAt(0);
            // getLastRowNum is zero-based: header rows 0 and 1, then the two mismatched rows at 2
            // and 3.
            assertEquals(3, sheet.getLastRowNum());
            assertEquals("TT/21", sheet.getRow(2).getCell(4).getStringCellValue());
            // Numeric cells come back as doubles, so they are compared with a tolerance of 0.001.
            assertEquals(11800.0, sheet.getRow(2).getCell(11).getNumericCellValue(), 0.001);
            assertEquals(11210.0, sheet.getRow(2).getCell(25).getNumericCellValue(), 0.001);
            assertEquals("Invoice Value", sheet.getRow(2).getCell(36).getStringCellValue());
            assertEquals("TT/22", sheet.getRow(3).getCell(4).getStringCellValue());
        }
    }

    /** The answer for the mismatched rows, to change before serve(...) hands it out. */
    private JSONObject mismatchedAnswer() throws Exception {
        // Reads the recon folder's answer array from the test classpath and takes its first
        // element, so serve can wrap it in an array again.
        return new JSONArray(new String(Files.readAllBytes(Paths.get(getClass().getResource(
                "/recon/getGstr2APurchaseReconciliationReportBasedOnType.json").toURI())), "UTF-8")).getJSONObject(0);
    }

    private void serve(JSONObject answer) throws Exception {
        // Each call gets a fresh folder under the TemporaryFolder rule.
        File data = temp.newFolder();
        Files.write(new File(data, "getGstr2APurchaseReconciliationReportBasedOnType.json").toPath(),
                ("[" + answer + "]").getBytes("UTF-8"));
        // Only the per-type answer is written here; the summary and every other endpoint still
        // come from recon, which is listed after it.
        useData(data.getPath(), "recon");
    }

    @Test
    public void everyStoredRowIsExportedNotOnlyTheFirstPage() throws Exception {
        // the mismatched answer with 25 rows, more than the list's page of 20
        JSONObject answer = mismatchedAnswer();
        JSONArray reco = answer.getJSONObject("body").getJSONArray("reco");
        // i runs from 23 to 45, adding 23 copies of the second row, each with its own ids and
        // numbers. With the two rows already there, that makes 25.
        for (int i = 23; i <= 45; i++)
            reco.put(new JSONObject(reco.getJSONObject(1).toString()).put("g2a_invoiceHeaderID", "G" + i)
                    .put("g2a_invoiceNo", "TT/" + i).put("pr_invoiceHeaderID", "P" + i).put("pr_invoiceNo", "TT/" + i));
        serve(answer);

        ReconGSTR2DatabaseActivity mismatched = rows(summary(), R.id.mismatch_data);
        // The list shows only its first page of 20 of the 25 rows.
        assertEquals(20, ((RecyclerView) mismatched.findViewById(R.id.rvAllInvoice)).getAdapter().getItemCount());
        try (XSSFWorkbook book = export(mismatched)) {
            Sheet sheet = book.getSheetAt(0);
            // 25 rows after header rows 0 and 1 end at index 26, and that row holds the last added
            // invoice, TT/45.
            assertEquals(26, sheet.getLastRowNum()); // two header rows, then all 25
            assertEquals("TT/45", sheet.getRow(26).getCell(4).getStringCellValue());
        }
    }

    @Test
    public void actionsNeedATickedRowAndOthersNeedsText() throws Exception {
        // the first row's header ids, P2 and 2G22, run together as the second row's P22 and G22 do
        JSONObject answer = mismatchedAnswer();
        // Joined, P2 with 2G22 and P22 with G22 both read P22G22. Only the second row gets ticked,
        // so the request must carry that one invoice alone.
        answer.getJSONObject("body").getJSONArray("reco").getJSONObject(0)
                .put("pr_invoiceHeaderID", "P2").put("g2a_invoiceHeaderID", "2G22");
        serve(answer);
        ReconGSTR2DatabaseActivity mismatched = rows(summary(), R.id.mismatch_data);
        shadowOf(mismatched).clickMenuItem(R.id.recon_reject);
        // With nothing ticked, reject only shows a toast and opens no dialog.
        assertEquals("Please select at least one invoice", ShadowToast.getTextOfLatestToast());

        row(mismatched, 1).findViewById(R.id.listcheckbox).performClick();
        shadowOf(mismatched).clickMenuItem(R.id.recon_reject);
        Dialog reason = ShadowDialog.getLatestDialog();
        ((Spinner) reason.findViewById(R.id.reason)).setSelection(2);
        settle();
        reason.findViewById(R.id.add_remark).performClick();
        // An empty remark is refused with a toast, and no request goes out until text is entered.
        assertEquals("Please enter remark", ShadowToast.getTextOfLatestToast());
        ((TextView) reason.findViewById(R.id.remark)).setText("Credit note due");
        reason.findViewById(R.id.add_remark).performClick();
        waitForRequest("updateReconciliationAction");
        JSONObject sent = firstInvoice(backend.last("updateReconciliationAction").body);
        assertEquals("Reject", sent.getString("status"));
        assertEquals("Credit note due", sent.getString("remark"));
        assertEquals("TT/22", sent.getString("g2aInvoiceNo"));
        // Exactly one invoice is sent, the ticked second row TT/22, even though both rows' joined
        // ids read the same.
        assertEquals(1, new JSONObject(backend.last("updateReconciliationAction").body).getJSONArray("invoice").length());
    }

    @Test
    public void noRecordShowsRetryAndEmptyStatusSaysSo() throws Exception {
        rows(summary(), R.id.inGS_notAb_data);
        // The inGS_notAb tile asks with type UNMATCHED2A.
        assertEquals("UNMATCHED2A", backend.last("getGstr2APurchaseReconciliationReportBasedOnType").params.get("type"));
        // The recon data holds no rows for this status, so the screen shows a toast instead of a
        // list.
        waitUntil(() -> "No Data Found".equals(ShadowToast.getTextOfLatestToast()));

        // The data switches to the nothing folder mid-test. A summary opened afterwards gets no
        // answer and shows its error panel.
        useData("nothing");
        MismatchGSTR2Activity summary = summary();
        waitUntil(() -> summary.findViewById(R.id.rr_NoConnection).isShown());
    }
}
