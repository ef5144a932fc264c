/*
 * Receives incoming-SMS broadcasts, joins the message body parts and reads the last sender
 * address. If that address contains either of two fixed sender strings, it pulls a 6-character
 * code out of the text and writes it into OTPVerificationActivity's static otp_view. It also
 * dismisses that activity's static progress dialog for every message, matching or not. Any
 * failure, such as a null otp_view or a too-short message, is caught and shown as a toast.
 */
package in.teldarix.invoiceefilling.Activity.Registration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.widget.Toast;

import in.teldarix.invoiceefilling.Helper.Helper;

import java.util.Arrays;

/**
 * <h1>Broadcast Receiver to handle the received SMS</h1>
 */

public class SMSReceiver extends BroadcastReceiver {

    private final String TAG = SMSReceiver.class.getSimpleName();
    private static final String OTP_DELIMITER = ":";

    final SmsManager smsManager = SmsManager.getDefault();

    public SMSReceiver() {
        // Required empty public constructor
    }

    /**
     * get the 6-character OTP that starts two characters after ':'
     * @param message
     */
    private String getVerificationCode(String message) {
        String code = null;
        // Only the first ':' in the message counts; later ones are ignored.
        int index = message.indexOf(OTP_DELIMITER);

        if (index != -1) {
            // Example: in "Your OTP is: 123456" the ':' is at index 11, so start is 13 and the
            // code is substring(13, 19), "123456".
            int start = index + 2;
            int length = 6;
            // If fewer than six characters follow start, substring throws, and the catch in
            // onReceive turns that into an error toast.
            code = message.substring(start, start + length);
            return code;
        }
         // With no ':' the result is null, and setText then leaves otp_view empty.
         return code;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        Helper.log(TAG, "In Receiver");

        final Bundle bundle = intent.getExtras();
        if (bundle != null) {
            try {
                // Under the "pdus" key the extras hold one byte array per PDU, so a long SMS
                // arrives as several parts.
                Object[] pdusObj = (Object[]) bundle.get("pdus");
                Helper.log(TAG, Arrays.toString(pdusObj));

                String message = "";
                String senderNum = "";

                // Each pass overwrites the sender and appends the body part, so the full message
                // text is used below.
                for (int i = 0; i < pdusObj.length; i++) {

                    SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) pdusObj[i]);

                    senderNum = currentMessage.getDisplayOriginatingAddress();

                    message += currentMessage.getDisplayMessageBody();
                    Helper.log(TAG, message);
                }
                //Dismiss dialog
                if (OTPVerificationActivity.progress != null) {
                    if (OTPVerificationActivity.progress.isShowing()){
                        OTPVerificationActivity.progress.dismiss();
                    }
                }
                //Show toast
                String otp;
                // contains() matches the sender strings anywhere in the address, not only as the
                // whole address.
                if (senderNum.contains("56363") || senderNum.contains("IZ-GCLUB")) {
                    Toast.makeText(context, "Sender Number: " + senderNum + "\n Message: " + message, Toast.LENGTH_SHORT).show();
                    otp = getVerificationCode(message);
                    // Set the otp
                    OTPVerificationActivity.otp_view.setText(otp);
                } else {
                    Toast.makeText(context, "SMS received from another number", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                // Also catches a null pdus array, because the loop above reads its length.
                Toast.makeText(context, "The app din't work properly \n Reason: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
