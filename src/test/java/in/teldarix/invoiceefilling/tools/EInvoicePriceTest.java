/*
 * Drives the e-invoice price settings screen, and the calculator it opens, under Robolectric. Each
 * test starts from a signed-in session and a reset database client. One test saves four prices,
 * reopens the screen to see one of them read back, then moves to the calculator and checks its
 * totals for a larger IRN and GSTIN count. The other test checks that zero GSTINs is refused and
 * leaves the total as it was. The small helpers type into, and read from, views by id.
 */
package in.teldarix.invoiceefilling.tools;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.EInvoice.EInvoicePriceCalculatorActivity;
import in.teldarix.invoiceefilling.Activity.EInvoice.EInvoiceSettingActivity;
import in.teldarix.invoiceefilling.Database.DatabaseClient;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** E-invoice price settings kept in the Room database, and the price calculator. */
@RunWith(RobolectricTestRunner.class)
public class EInvoicePriceTest extends ScreenTestBase {

    @Before
    public void freshDatabase() throws Exception {
        signIn();
        // the process-wide client would still hold the previous test's database
        Field instance = DatabaseClient.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // Passing null as the target works only because mInstance is static. Setting it to null
        // leaves the next DatabaseClient lookup to create a new client for this test.
        instance.set(null, null);
    }

    /** Opened as the Tools menu opens its "E-Invoice Price Calculator" row. */
    private static EInvoiceSettingActivity openSettings() {
        // The "id" extra of 421 is the value the Tools menu row passes. setup() takes the activity
        // through create, start and resume before get() returns it.
        Intent intent = new Intent(AppController.getInstance(), EInvoiceSettingActivity.class).putExtra("id", "421");
        return Robolectric.buildActivity(EInvoiceSettingActivity.class, intent).setup().get();
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String shown(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void eInvoicePriceSettingsAndCalculator() {
        EInvoiceSettingActivity settings = openSettings();
        type(settings, R.id.e_invoice_per_pan_basic_engine, "10000");
        type(settings, R.id.e_invoice_per_pan_basic_irn, "1000");
        type(settings, R.id.e_invoice_per_pan_basic_add_irn, "2");
        type(settings, R.id.e_invoice_per_pan_basic_add_gstin, "500");
        // Save writes all four prices. The toast is read through ShadowToast because Robolectric
        // displays no real toast.
        settings.findViewById(R.id.save).performClick();
        assertEquals("Price Updated Successfully", ShadowToast.getTextOfLatestToast());

        // the saved prices come back when the screen opens again
        assertEquals("10000", shown(openSettings(), R.id.e_invoice_per_pan_basic_engine));

        // The calculator is started from the first settings instance, whose prices were just
        // saved, and not from the reopened one.
        settings.findViewById(R.id.calculate_price).performClick();
        EInvoicePriceCalculatorActivity calculator = next(settings, EInvoicePriceCalculatorActivity.class);
        // the Basic package's included IRNs are the starting count
        assertEquals("1000", shown(calculator, R.id.irn_generation));
        // Raising the IRNs from the included 1000 to 1500 and the GSTINs to 3 adds (1500 − 1000) ×
        // 2 = 1000 and (3 − 1) × 500 = 1000 to the 10000 engine price.
        type(calculator, R.id.irn_generation, "1500");
        type(calculator, R.id.number_of_gstin, "3");
        // 10000 + 500 extra IRNs at 2 + 2 further GSTINs at 500, a year's price
        assertEquals("₹12,000.00", shown(calculator, R.id.total_price));
        // The monthly amount is the yearly total over twelve: 12000 / 12 = 1000. The average per
        // IRN divides the same total by the IRN count: 12000 / 1500 = 8.
        assertEquals("₹1,000.00", shown(calculator, R.id.amount_per_month));
        assertEquals("₹8.00", shown(calculator, R.id.average_inr_cost));
    }

    @Test
    public void calculatorRefusesNoGstin() {
        EInvoiceSettingActivity settings = openSettings();
        // No prices are saved in this test, so it checks only the refusal and not any price.
        settings.findViewById(R.id.calculate_price).performClick();
        EInvoicePriceCalculatorActivity calculator = next(settings, EInvoicePriceCalculatorActivity.class);
        type(calculator, R.id.irn_generation, "10");
        // The total is read before the zero is typed, so the assertion below shows that the
        // refused value left the result unchanged.
        String total = shown(calculator, R.id.total_price);
        type(calculator, R.id.number_of_gstin, "0");
        assertEquals("Atleast 1 Gstin is required", String.valueOf(((EditText) calculator.findViewById(R.id.number_of_gstin)).getError()));
        assertEquals(total, shown(calculator, R.id.total_price));
    }
}
