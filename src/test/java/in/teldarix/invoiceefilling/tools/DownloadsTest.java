/*
 * Before each test, signs in and writes two one-byte files, an Excel file and a PDF, into the
 * Reconciliation/Excel folder on external storage. The first test walks from the downloads screen
 * through the folder lists, which need a real touch, to the file list. It then checks that
 * clicking the Excel file starts a view intent with its type and file URI. The second test
 * registers a receiver for multiple sends and selects files by long press and click. It shares
 * them, then shares a single new selection, and finally deletes both files through the
 * confirmation dialog.
 */
package in.teldarix.invoiceefilling.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.Downloads1Activity;
import in.teldarix.invoiceefilling.Activity.DownloadsActivity;
import in.teldarix.invoiceefilling.Activity.FilesActivity;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The downloads browser opens, shares and deletes the files the app saved. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest extends ScreenTestBase {

    private File excel, pdf;

    @Before
    public void files() throws Exception {
        signIn();
        File folder = new File(Environment.getExternalStorageDirectory(), "TaxEfiling/Reconciliation/Excel");
        folder.mkdirs();
        excel = new File(folder, "Recon_042026.xlsx");
        pdf = new File(folder, "Health_2026-27.pdf");
        // The files only need to exist; their one-byte contents are never read.
        Files.write(excel.toPath(), new byte[]{1});
        Files.write(pdf.toPath(), new byte[]{2});
    }

    /** Lays the list out and returns the row showing this text. */
    private static View row(RecyclerView list, String text) {
        // row(list, i) is the inherited int overload; this loop compares each row's item_text and
        // returns the first match.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (text.equals(((TextView) row.findViewById(R.id.item_text)).getText().toString()))
                return row;
        }
        // A missing row fails the test with its text, rather than with a null pointer later on.
        throw new AssertionError("no row " + text);
    }

    /** A finger's tap on the row (the folder lists take taps through a gesture detector). */
    private static void tap(RecyclerView list, String text) {
        View row = row(list, text);
        // Aims at the row's centre in the list's coordinates, since getLeft and getTop are
        // relative to the list.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, well under a long press, so the gesture
        // detector treats it as a single tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Clicks the visible view with this text, e.g. an action of the selection bar. */
    private static boolean clickText(View view, String text) {
        // Only shown text views match, so hidden views with the same label are skipped; the search
        // is depth-first and stops at the first click that returns true.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString()))
            return view.performClick();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (clickText(((ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }

    /** The folder listing as Downloads1Activity opens it. */
    private FilesActivity openFolder() {
        // fullPath gets the parent of the Excel folder plus a trailing slash, and path names the
        // folder inside it.
        Intent intent = new Intent(AppController.getInstance(), FilesActivity.class)
                .putExtra("fullPath", excel.getParentFile().getParent() + "/").putExtra("path", "Excel");
        return Robolectric.buildActivity(FilesActivity.class, intent).setup().get();
    }

    /** Long-presses one file and taps the other: both are selected. */
    private static void selectBoth(FilesActivity files) {
        RecyclerView list = files.findViewById(R.id.rvFiles);
        // The order matters: the click only adds to the selection once the long press has started
        // it, and the first test shows that a plain click otherwise opens the file.
        row(list, "Recon_042026.xlsx").performLongClick();
        row(list, "Health_2026-27.pdf").performClick();
        // settle() lets the selection bar appear before the caller looks for its actions.
        settle();
    }

    @Test
    public void downloadsBrowserOpensAFile() {
        Intent intent = new Intent(AppController.getInstance(), DownloadsActivity.class).putExtra("id", "426");
        DownloadsActivity downloads = Robolectric.buildActivity(DownloadsActivity.class, intent).setup().get();
        tap(downloads.findViewById(R.id.directories), "Reconciliation");
        Downloads1Activity folders = next(downloads, Downloads1Activity.class);
        tap(folders.findViewById(R.id.directories), "Excel");
        FilesActivity files = next(folders, FilesActivity.class);
        RecyclerView list = files.findViewById(R.id.rvFiles);
        // Both files written in setup are listed.
        assertEquals(2, list.getAdapter().getItemCount());

        row(list, "Recon_042026.xlsx").performClick();
        Intent view = shadowOf(files).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/vnd.ms-excel", view.getType());
        assertEquals(Uri.fromFile(excel), view.getData());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone whose selection bar has room for Share and Delete
    public void selectedFilesAreSharedThenDeleted() {
        // A receiver for ACTION_SEND_MULTIPLE with the Excel type, so the package manager finds
        // somewhere to send the share.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "com.example.mail.Send";
        shadowOf(AppController.getInstance().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND_MULTIPLE).setType("application/vnd.ms-excel"), mail);
        FilesActivity files = openFolder();

        selectBoth(files);
        assertTrue(clickText(files.getWindow().getDecorView(), "Share"));
        Intent share = shadowOf(files).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> sent = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, sent.size());
        // Only the membership of the PDF URI is checked, not the order of the list.
        assertTrue(sent.contains(Uri.fromFile(pdf)));
        settle(); // the selection bar closes

        // a second share sends only what is selected now
        row((RecyclerView) files.findViewById(R.id.rvFiles), "Recon_042026.xlsx").performLongClick();
        // After the bar has closed, the long press starts a new selection holding one file.
        settle();
        assertTrue(clickText(files.getWindow().getDecorView(), "Share"));
        sent = shadowOf(files).getNextStartedActivity().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Exactly the one file selected again is sent, so the earlier selection must have been
        // cleared.
        assertEquals(Collections.singletonList(Uri.fromFile(excel)), sent);
        settle();

        selectBoth(files);
        assertTrue(clickText(files.getWindow().getDecorView(), "Delete"));
        // Deleting goes through the Delete Items confirmation, and its positive button is pressed
        // here.
        alertTitled("Delete Items").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(excel.exists());
        assertFalse(pdf.exists());
        // After the delete, the list adapter has no rows left.
        assertEquals(0, ((RecyclerView) files.findViewById(R.id.rvFiles)).getAdapter().getItemCount());
    }
}
