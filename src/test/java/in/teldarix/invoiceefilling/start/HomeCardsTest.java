/*
 * Signs in with the "cards" and "home" data sets and opens home. It waits for home's
 * selectReturnMonth request before clicking the card. The payable-vs-cash graph is then checked
 * for two series, the first named GST Payable, and for the stateID its request sent. Its show-data
 * button opens the data table screen, whose row count is checked.
 */
package in.teldarix.invoiceefilling.start;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.highsoft.highcharts.core.HIChartView;

import in.teldarix.invoiceefilling.Activity.Dashboard.AdityaBirla.ABGstPayablevsCashActivity;
import in.teldarix.invoiceefilling.Activity.Dashboard.AdityaBirla.ABOverviewDataActivity;
import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A home card's graph gets the figures of the working GSTIN, and its data table. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest extends ScreenTestBase {

    @Test
    public void payableVsCashGraphAndItsData() throws Exception {
        useData("cards", "home");
        signIn();
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        waitForRequest("selectReturnMonth");
        home.findViewById(R.id.cardView5).performClick();
        ABGstPayablevsCashActivity graph = next(home, ABGstPayablevsCashActivity.class);
        HIChartView chart = graph.findViewById(R.id.hc);
        // The chart options are filled after the reply arrives, so the test waits for both series
        // before reading their names.
        waitUntil(() -> chart.getOptions().getSeries().size() == 2);
        assertEquals("GST Payable", chart.getOptions().getSeries().get(0).getName());
        assertEquals("All", backend.last("getgstpayablevscash").params.get("stateID"));

        graph.findViewById(R.id.show_data_payable).performClick();
        ABOverviewDataActivity data = next(graph, ABOverviewDataActivity.class);
        RecyclerView rows = data.findViewById(R.id.rv_turnover);
        // a heading row, one row per month and the total
        assertEquals(4, rows.getAdapter().getItemCount());
    }
}
