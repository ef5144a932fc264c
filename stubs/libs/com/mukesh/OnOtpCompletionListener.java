/*
 * Stand-in for the OtpView library (com.mukesh; not served by any registry): told the code once
 * the field holds a full one.
 */
package com.mukesh;

public interface OnOtpCompletionListener {

    void onOtpCompleted(String otp);
}
