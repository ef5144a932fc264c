package in.teldarix.invoiceefilling.Activity.Dashboard.CFODashboard;

import android.support.v7.app.AppCompatActivity;

/**
 * Named only by ReportGSTR1and3BActivity, which takes its log TAG from this class's simple name.
 * Nothing in the app starts it, so it has no screen of its own.
 */
public class EfilingReportGraphActivity extends AppCompatActivity {
}
