/*
 * Answers whether a network is connected right now. It does this through one shared instance that
 * keeps only the application context, so the activity that was passed in is not held.
 */
package in.teldarix.invoiceefilling.Helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class ConnectionDetector {

    private static ConnectionDetector mInstance;
    private final Context context;

    private ConnectionDetector(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The context from the first call decides what is kept, and the arguments of later calls are
     * ignored.
     */
    public static synchronized ConnectionDetector getInstance(Context context) {
        if (mInstance == null)
            mInstance = new ConnectionDetector(context);
        return mInstance;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager, or with no active network, the answer is false instead of
        // an exception.
        if (connectivity == null)
            return false;
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
