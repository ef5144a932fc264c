/*
 * Activity that only shows the activity_itc04_summary layout after Helper.noscreenshot is applied
 * to it; it reads no extras and binds no views.
 */
package in.teldarix.invoiceefilling.Activity.ITC04;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

public class ITC04SummaryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_itc04_summary);



    }
}
