package in.teldarix.invoiceefilling;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import in.teldarix.invoiceefilling.Helper.AppController;

import java.io.File;
import java.net.URISyntaxException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import stub.BackendStub;

/**
 * What the screen tests share: the backend stand-in answering from the test's own data under
 * src/test/resources, a signed-in session, and a bounded wait for the app's requests (SpotsDialog
 * animates forever, so the main looper is never idled to the end).
 */
public abstract class ScreenTestBase {

    protected BackendStub backend;

    @Before
    public void startBackend() throws Exception {
        if (Boolean.getBoolean("test.log"))
            ShadowLog.stream = System.out;
        // the user has granted what the app asks for
        shadowOf(AppController.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        backend = BackendStub.shared();
        backend.setFolders(data("common"));
        backend.clearRequests();
    }

    /** Answers from these folders of src/test/resources, then from "common". */
    protected void useData(String... folders) throws URISyntaxException {
        File[] all = new File[folders.length + 1];
        for (int i = 0; i < folders.length; i++)
            all[i] = data(folders[i]);
        all[folders.length] = data("common");
        backend.setFolders(all);
    }

    private static File data(String folder) throws URISyntaxException {
        java.net.URL url = ScreenTestBase.class.getResource("/" + folder);
        return url == null ? new File(folder) : new File(url.toURI());
    }

    /** The session a successful login stores for the test user and company. */
    protected static void signIn() {
        AppController app = AppController.getInstance();
        app.userDetails("Test User", "test.user@mail.example", "Test Traders", "27AAAAA0000A1Z5",
                "test.user@mail.example", "9999999999", "eFiling", "", "Pune", "Test Traders Pvt Ltd",
                "Y", "2026-12-01 10:00:00", "session-key", "csrf-token");
        app.loginUser("101", "Test User", "test.user@mail.example", "11", "Test Traders", "27AAAAA0000A1Z5",
                "11", "Test Traders", "27AAAAA0000A1Z5", "27", "Maharashtra", "Client", "5", "21", "3");
        app.setLoggedIn(true);
    }

    /** Steps the main looper in 10 ms slices until the condition holds; fails after 10 s. */
    protected static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline)
                fail("timed out waiting for the screen");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Waits until the backend has answered a request to the endpoint, and a little more. */
    protected void waitForRequest(String endpoint) {
        waitUntil(() -> backend.last(endpoint) != null);
        settle();
    }

    /** A few bounded looper slices, for responses in flight. */
    protected static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Row i of a list, laid out as the screen would lay it out, in a window tall enough for all its rows. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The showing framework alert dialog with this title, or null (SpotsDialog is one too). */
    protected static android.app.AlertDialog alertTitled(String title) {
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() && title.equals(String.valueOf(shadowOf(dialog).getTitle()))
                ? dialog : null;
    }

    /** Starts the activity that the screen started last, as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null
                || !intent.getComponent().getClassName().equals(expected.getName()))
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
