/*
 * Writes a one-sheet workbook with Apache POI into emulated external storage, opens the upload
 * screen, and checks that the header row of the chosen sheet reaches the mapper screen. pick fills
 * the template name, sheet and row, presses upload, and answers the file-picker request with the
 * workbook Uri. That Uri is either a file Uri or a content Uri backed by the same file. The tests
 * show that a lower-case sheet name still finds the sheet, that row numbers count from one, and
 * that no mapper starts when the sheet or the row is absent.
 */
package in.teldarix.invoiceefilling.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.Mapper.MapperActivity;
import in.teldarix.invoiceefilling.Activity.Mapper.UploadFileActivity;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/** The header row of the chosen workbook goes to the template mapper. */
@RunWith(RobolectricTestRunner.class)
public class ExcelMapperTest extends ScreenTestBase {

    /**
     * The screen under test, rebuilt before each test.
     */
    private UploadFileActivity upload;
    /**
     * The Uri handed back as the picker's result. A test may replace it with a content Uri before
     * calling pick.
     */
    private Uri workbook;

    @Before
    public void open() throws Exception {
        signIn();
        // Marking storage as mounted lets the test write under the external storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File file = new File(Environment.getExternalStorageDirectory(), "Download/sales.xlsx");
        // mkdirs creates the Download folder so that the FileOutputStream below can create the
        // file in it.
        file.getParentFile().mkdirs();
        try (XSSFWorkbook book = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = book.createSheet("Invoices");
            // Row index 0 is the header. The row "1" entered in pick refers to it, so the screen
            // counts rows from one.
            Row header = sheet.createRow(0);
            header.createCell(0).setCellValue("Invoice No");
            header.createCell(1).setCellValue("Invoice Date");
            header.createCell(2).setCellValue("GSTIN");
            book.write(out);
        }
        workbook = Uri.fromFile(file);
        Intent intent = new Intent(AppController.getInstance(), UploadFileActivity.class).putExtra("id", "425");
        upload = Robolectric.buildActivity(UploadFileActivity.class, intent).setup().get();
    }

    /** Fills the sheet and row, picks the workbook in the system's file picker. */
    private void pick(String sheet, String row) {
        ((EditText) upload.findViewById(R.id.template_name)).setText("Sales template");
        ((EditText) upload.findViewById(R.id.sheet_name)).setText(sheet);
        ((EditText) upload.findViewById(R.id.row_no)).setText(row);
        upload.findViewById(R.id.uploadButton).performClick();
        // Upload starts the picker for a result, and that request must be a GET_CONTENT intent.
        ShadowActivity.IntentForResult picker = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // This drains the picker from the started-activity queue. The next getNextStartedActivity
        // call then returns only what the result starts, which missingSheetOrRowOpensNoMapper
        // relies on.
        shadowOf(upload).getNextStartedActivity(); // the picker, seen
        // Delivers RESULT_OK with the workbook Uri as data, as a picker would. The screen then
        // reads the sheet.
        shadowOf(upload).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(workbook));
    }

    @Test
    public void excelTemplateMapper() {
        pick("invoices", "1");
        // The message view shows the path of the picked file Uri.
        assertEquals(workbook.getPath(), ((TextView) upload.findViewById(R.id.messageText)).getText().toString());
        MapperActivity mapper = next(upload, MapperActivity.class);
        assertEquals("Sales template", mapper.getIntent().getStringExtra("TemplateName"));
        // Columns arrives as a Serializable ArrayList in header order, so comparing it with an
        // ArrayList checks both the names and their order.
        assertEquals(new ArrayList<>(Arrays.asList("Invoice No", "Invoice Date", "GSTIN")),
                mapper.getIntent().getSerializableExtra("Columns"));
    }

    @Test
    public void workbookPickedAsContentUriIsRead() throws Exception {
        // a real document picker hands back a content Uri, whose path is no file path
        Uri content = Uri.parse("content://com.android.providers.downloads.documents/document/42");
        // The shadow content resolver serves the saved file's bytes for the content Uri. The
        // screen can therefore read the workbook only through the resolver, not by path.
        shadowOf(upload.getContentResolver()).registerInputStream(content, new FileInputStream(workbook.getPath()));
        workbook = content;
        pick("Invoices", "1");
        MapperActivity mapper = next(upload, MapperActivity.class);
        assertEquals(new ArrayList<>(Arrays.asList("Invoice No", "Invoice Date", "GSTIN")),
                mapper.getIntent().getSerializableExtra("Columns"));
    }

    @Test
    public void missingSheetOrRowOpensNoMapper() {
        // "Purchases" names no sheet in the workbook, and row 5 lies past the single written row.
        // In both cases nothing is started after the file is picked.
        pick("Purchases", "1");
        assertNull(shadowOf(upload).getNextStartedActivity());
        pick("Invoices", "5");
        assertNull(shadowOf(upload).getNextStartedActivity());
    }
}
