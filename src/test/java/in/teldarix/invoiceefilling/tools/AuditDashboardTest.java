/*
 * Builds the audit dashboard for product 424 after sign-in, lets its loading settle, and checks
 * the entry counts of the three charts and the first label of one. openFilter presses the filter
 * menu item and returns the recorded start-for-result. The filter screen is built from that
 * intent, one partner box and one team box are checked, and its result is handed back to the
 * dashboard by hand. Reopening the filter must show that the dashboard kept the count and the
 * partner data, and the rebuilt filter must have the same team box checked.
 */
package in.teldarix.invoiceefilling.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import in.teldarix.invoiceefilling.Activity.GSTAudit.AuditDashboardActivity;
import in.teldarix.invoiceefilling.Activity.GSTAudit.AuditFilterActivity;
import in.teldarix.invoiceefilling.Constants.AuditData;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The audit dashboard's charts and its partner and team filter. */
@RunWith(RobolectricTestRunner.class)
public class AuditDashboardTest extends ScreenTestBase {

    /** Opens the filter from the menu and returns what the dashboard sent it. */
    private static ShadowActivity.IntentForResult openFilter(AuditDashboardActivity dashboard) {
        shadowOf(dashboard).clickMenuItem(R.id.filter_count_item);
        // Robolectric records the start rather than running it, so the caller builds
        // AuditFilterActivity itself from the returned intent.
        return shadowOf(dashboard).getNextStartedActivityForResult();
    }

    private static CheckBox box(Activity filter, int list, int index) {
        // The filter lists are LinearLayouts whose children are cast to CheckBox and picked by
        // their index.
        return (CheckBox) ((LinearLayout) filter.findViewById(list)).getChildAt(index);
    }

    @Test
    public void auditDashboardWithFilter() {
        signIn();
        Intent intent = new Intent(AppController.getInstance(), AuditDashboardActivity.class).putExtra("id", "424");
        AuditDashboardActivity dashboard = Robolectric.buildActivity(AuditDashboardActivity.class, intent).setup().get();
        settle();
        PieChart business = dashboard.findViewById(R.id.chart_pie_business_type);
        assertEquals(3, business.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals("Customer A", business.getData().getDataSetByIndex(0).getEntryForIndex(0).getLabel());
        assertEquals(4, ((PieChart) dashboard.findViewById(R.id.chart_pie_audit_status)).getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(4, ((BarChart) dashboard.findViewById(R.id.chart_pie_bar)).getData().getDataSetByIndex(0).getEntryCount());

        ShadowActivity.IntentForResult request = openFilter(dashboard);
        assertEquals(1, request.requestCode);
        // -1 is only the fallback, so 0 means the dashboard sent a count of zero before any filter
        // was applied.
        assertEquals(0, request.intent.getIntExtra("filterCount", -1));
        AuditFilterActivity filter = Robolectric.buildActivity(AuditFilterActivity.class, request.intent).setup().get();
        box(filter, R.id.ll_partner_list, 0).setChecked(true);
        box(filter, R.id.ll_team_list, 1).setChecked(true);
        filter.findViewById(R.id.apply).performClick();
        assertTrue(filter.isFinishing());
        // Robolectric does not return the result by itself; without this call the dashboard would
        // never see the choice.
        shadowOf(dashboard).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());

        // the dashboard keeps the choice: the filter opens again with it
        request = openFilter(dashboard);
        // One partner box and one team box give a count of 2.
        assertEquals(2, request.intent.getIntExtra("filterCount", -1));
        ArrayList<AuditData> partners = (ArrayList<AuditData>) request.intent.getSerializableExtra("partnerData");
        assertEquals("Partner A", partners.get(0).getName());
        filter = Robolectric.buildActivity(AuditFilterActivity.class, request.intent).setup().get();
        assertTrue(box(filter, R.id.ll_team_list, 1).isChecked());
        assertFalse(box(filter, R.id.ll_team_list, 0).isChecked());
    }
}
