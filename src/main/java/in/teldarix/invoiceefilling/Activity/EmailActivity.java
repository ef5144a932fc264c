/*
 * Shows the activity_email layout and nothing more; it has no fields, listeners or network calls.
 */
package in.teldarix.invoiceefilling.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import in.teldarix.invoiceefilling.R;

public class EmailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);
    }
}
