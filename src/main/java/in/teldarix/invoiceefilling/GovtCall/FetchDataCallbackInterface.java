package in.teldarix.invoiceefilling.GovtCall;

/**
 * Told by GovtCall once a GSTN session is open (already live, or after the OTP was accepted), so
 * the caller can start its fetch from GSTN. data is the backend's reply that confirmed the session.
 */
public interface FetchDataCallbackInterface {
    void fetchDataCallback(String data);
}
