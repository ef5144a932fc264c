/*
 * The app's start in its host, Robolectric (the README's start command runs it): starts the
 * backend stand-in on the sample data in stubs/data, launches the manifest's launcher activity,
 * follows the activities it starts, prints each screen's visible text and saves a PNG of the last
 * one to target/screenshots/start.png. Given -Dapp.user and -Dapp.password it signs in the way a
 * user does (types them, taps Sign in, picks the first company offered) and shows the home screen.
 */
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import in.teldarix.invoiceefilling.Activity.SplashActivity;
import in.teldarix.invoiceefilling.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private final List<Activity> screens = new ArrayList<>();

    @Test
    public void start() throws Exception {
        BackendStub backend = BackendStub.shared();
        System.out.println("Backend stand-in at " + backend.baseUrl() + " answering from " + System.getProperty("stubs.data"));
        Activity screen = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());

        String user = System.getProperty("app.user");
        if (user != null && screen.findViewById(R.id.username) != null) {
            ((EditText) screen.findViewById(R.id.username)).setText(user);
            ((EditText) screen.findViewById(R.id.password)).setText(System.getProperty("app.password", ""));
            System.out.println("-- taps Sign in as " + user);
            screen.findViewById(R.id.signin).performClick();
            screen = follow(screen);
            ListView companies = firstList(screen.getWindow().getDecorView());
            if (companies != null && companies.getCount() > 0) {
                System.out.println("-- picks the first company");
                View row = companies.getChildAt(0);
                companies.performItemClick(row, 0, companies.getItemIdAtPosition(0));
                screen = follow(screen);
            }
        }
        save(screen);
    }

    /** Waits for the screen's requests, prints it, and goes on to each activity it starts. */
    private Activity follow(Activity screen) throws Exception {
        while (true) {
            settle();
            if (!screens.contains(screen)) {
                screens.add(screen);
                print(screen);
            }
            // Only activities that the screen launched through startActivity, as Robolectric's
            // shadow records them, are followed, and each one is built fresh from its intent and
            // set up here rather than started by the system.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null || next.getComponent() == null)
                return screen;
            screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
                    next).setup().get();
        }
    }

    /** Runs the main looper in bounded slices while the backend answers (animations never end). */
    private static void settle() throws InterruptedException {
        // This always runs 150 slices of 10 ms, about 1.5 s of both looper and wall time, however
        // soon the backend answers.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + " (" + screen.getTitle() + ")");
        StringBuilder text = new StringBuilder();
        collect(screen.getWindow().getDecorView(), text);
        System.out.println(text);
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            CharSequence t = view instanceof EditText ? ((EditText) view).getHint() + ": " + ((EditText) view).getText()
                    : ((TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0)
                text.append("  ").append(t.toString().trim().replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), text);
    }

    private static ListView firstList(View view) {
        if (view instanceof ListView && view.isShown())
            return (ListView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    private static void save(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        // The 720 by 1280 pixels match the qualifiers: 360dp by 640dp at xhdpi's scale of 2.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Last screen saved to " + out.getAbsolutePath());
    }
}
