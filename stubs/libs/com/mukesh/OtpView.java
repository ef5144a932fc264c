/*
 * Stand-in for the OtpView library (com.mukesh; not served by any registry): a plain text field
 * that tells its listener the code once the text reaches ITEM_COUNT characters. It draws no
 * separate digit boxes.
 */
package com.mukesh;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class OtpView extends AppCompatEditText {

    // The number of characters in a full code.
    public static final int ITEM_COUNT = 4;

    private OnOtpCompletionListener completionListener;

    public OtpView(Context context) {
        super(context);
        watchText();
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        watchText();
    }

    public void setOtpCompletionListener(OnOtpCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    private void watchText() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (completionListener != null && s.length() == ITEM_COUNT) {
                    completionListener.onOtpCompleted(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
