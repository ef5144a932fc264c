/*
 * Lists the user's companies on the health-report screen and checks that a row opens the details
 * screen with its company, GSTIN and financial period. Before each test the session setup fills
 * the shared financial-year list that the screen reads. Without a data set the list request fails
 * and the error panel appears. Its retry asks again for the same user's companies.
 */
package in.teldarix.invoiceefilling.tools;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.GstinHealthReportActivity;
import in.teldarix.invoiceefilling.Activity.GstinHealthReportDetailsActivity;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.FinancialYear;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user's companies, each opening its health report for the chosen year. */
@RunWith(RobolectricTestRunner.class)
public class HealthReportListTest extends ScreenTestBase {

    @Before
    public void session() {
        signIn();
        // the financial years HomeScreen loads (FINANCIALPERIODDATA)
        CommonConstants.financialYearArrayList = new ArrayList<>(Arrays.asList(
                new FinancialYear("1", "April", "042025", "2025-26"),
                new FinancialYear("2", "April", "042026", "2026-27")));
    }

    /** Opened as the Tools menu opens its "GSTIN Health Report" row. */
    private static GstinHealthReportActivity open() {
        // The id 423 matches the extra the Tools menu row passes.
        Intent intent = new Intent(AppController.getInstance(), GstinHealthReportActivity.class).putExtra("id", "423");
        return Robolectric.buildActivity(GstinHealthReportActivity.class, intent).setup().get();
    }

    @Test
    public void healthReportCompanyList() throws Exception {
        useData("tools");
        GstinHealthReportActivity list = open();
        RecyclerView rows = list.findViewById(R.id.rv_companies_list);
        // The tools data holds two companies. The second is read because it is the row that gets
        // clicked.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        View second = row(rows, 1);
        assertEquals("29AAAAA0000A1Z1", ((TextView) second.findViewById(R.id.org_gstin)).getText().toString());
        assertEquals("Karnataka", ((TextView) second.findViewById(R.id.org_state)).getText().toString());

        second.performClick();
        // next returns the activity the click started, and only its intent's extras are checked.
        Intent details = next(list, GstinHealthReportDetailsActivity.class).getIntent();
        // companyID and gstin come from the clicked row's data.
        assertEquals("12", details.getStringExtra("companyID"));
        assertEquals("29AAAAA0000A1Z1", details.getStringExtra("gstin"));
        // the latest year is preselected
        assertEquals("2026-27", details.getStringExtra("financialPeriod"));
    }

    @Test
    public void noCompaniesShowsTheErrorAndRetries() {
        // No useData call is made here, so the company request fails and the no-connection panel
        // shows the server error.
        GstinHealthReportActivity list = open();
        TextView message = list.findViewById(R.id.list);
        waitUntil(() -> list.findViewById(R.id.rr_NoConnection).isShown());
        assertEquals("Server error, please try again later", message.getText().toString());

        backend.clearRequests();
        // Clearing first means the wait sees only the retry's request.
        list.findViewById(R.id.btnRetry).performClick();
        waitForRequest("getUserCompanyMappingDetails");
        // The retry carries user id "101".
        assertEquals("101", backend.last("getUserCompanyMappingDetails").params.get("userID"));
    }
}
