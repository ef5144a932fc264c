/*
 * Runs one fingerprint authentication for an activity and reports each outcome as a Snackbar on
 * that activity's login_fingerprint layout. startAuth checks the USE_FINGERPRINT permission and
 * starts authenticate with this object as the callback. It then ties the CancellationSignal to the
 * activity's lifetime through application lifecycle callbacks, so the sensor is released when the
 * activity is destroyed. The context passed in must be an Activity, because cancelOnDestroy and
 * update both cast it.
 */
package in.teldarix.invoiceefilling.Activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.widget.RelativeLayout;

import in.teldarix.invoiceefilling.R;

@TargetApi(Build.VERSION_CODES.M)
class FingerprintHandler extends FingerprintManager.AuthenticationCallback {

    private final Context context;

    public FingerprintHandler(Context context) {
        this.context = context;
    }

    public void startAuth(FingerprintManager fingerprintManager, FingerprintManager.CryptoObject cryptoObject) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final CancellationSignal cancellationSignal = new CancellationSignal();
            // Without the permission, authentication never starts and no callback fires.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
            cancelOnDestroy(cancellationSignal);
        }
    }

    private void cancelOnDestroy(final CancellationSignal signal) {
        final Activity activity = (Activity) context;
        // The callback is registered on the Application, so it outlives the activity. It reacts
        // only to the destruction of the activity that started authentication, then cancels the
        // scan and unregisters itself so it is not retained.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    signal.cancel();
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        });
    }


    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {

        // The framework's error text is appended after a newline so it shows on its own line.
        update("Fingerprint Authentication error\n" + errString, false);
    }


    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {

        update("Fingerprint Authentication help\n" + helpString, false);
    }


    @Override
    public void onAuthenticationFailed() {
        update("Fingerprint Authentication failed.", false);
    }


    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        update("Fingerprint Authentication succeeded.", true);
    }


    private void update(String e, Boolean success) {
        // Callbacks can still arrive after the activity is gone, so this returns before touching
        // its views.
        if (((Activity) context).isDestroyed()) {
            return;
        }
        // The activity's layout must contain login_fingerprint, which is the anchor the Snackbar
        // needs.
        RelativeLayout lay = ((Activity) context).findViewById(R.id.login_fingerprint);
        Snackbar.make(lay, e, Snackbar.LENGTH_LONG)
                .setAction("Action", null).show();

        if (success) {
            Snackbar.make(lay, e, Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();

        }
    }
}
