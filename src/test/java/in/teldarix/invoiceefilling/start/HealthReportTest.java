/*
 * Checks the health-report screen from loading to the PDF file. After signing in with the "health"
 * data set, it waits for the recon_1vs3b text, then checks that text and the GSTIN. It then
 * presses the download-PDF menu item and runs the service the screen started, by hand and from
 * that screen's own intent. Finally it waits for exactly one file of more than 1000 bytes in the
 * PDF folder and checks that its first bytes begin with the PDF header.
 */
package in.teldarix.invoiceefilling.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.GstinHealthReportDetailsActivity;
import in.teldarix.invoiceefilling.BackgroundTask.DownloadPdfHealthReport;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The working GSTIN's health report, downloaded as a PDF. */
@RunWith(RobolectricTestRunner.class)
public class HealthReportTest extends ScreenTestBase {

    @Test
    public void detailsShowTheReportAndThePdfIsWritten() throws Exception {
        useData("health");
        signIn();
        GstinHealthReportDetailsActivity report = Robolectric.buildActivity(GstinHealthReportDetailsActivity.class).setup().get();
        TextView recon = report.findViewById(R.id.recon_1vs3b);
        // The text view starts empty and is filled when the report reply is handled, so a length
        // of zero means the report has not loaded yet.
        waitUntil(() -> recon.getText().length() > 0);
        assertEquals("Cumulative difference: ₹100.00", recon.getText().toString());
        assertEquals("27AAAAA0000A1Z5", ((TextView) report.findViewById(R.id.gstin)).getText().toString());

        shadowOf(report).clickMenuItem(R.id.download_pdf);
        // Robolectric only records the service intent, so the service is built and started below
        // with that same intent; otherwise nothing would run it.
        Intent started = shadowOf(AppController.getInstance()).getNextStartedService();
        assertEquals(DownloadPdfHealthReport.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(DownloadPdfHealthReport.class, started).create().startCommand(0, 1);

        File folder = new File(Environment.getExternalStorageDirectory(), "TaxEfiling/Reconciliation/Pdf");
        // The folder must hold exactly one file, and the size check keeps waiting while that file
        // is still near-empty.
        waitUntil(() -> folder.list() != null && folder.list().length == 1 && folder.listFiles()[0].length() > 1000);
        byte[] pdf = Files.readAllBytes(folder.listFiles()[0].toPath());
        assertTrue(new String(pdf, 0, 5, "ISO-8859-1").startsWith("%PDF"));
    }
}
