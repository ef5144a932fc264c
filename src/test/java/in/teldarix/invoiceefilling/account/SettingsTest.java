/*
 * Drives the account settings screens under Robolectric and checks what they send to the test
 * backend and what they show. Each test starts from the "account" data set with a signed-in user.
 * Most tests reach the settings menu through openSettings, and a few build one settings screen
 * directly. The ITC and reconciliation tests change a form and press apply, then read the JSON
 * body or the params of the last recorded request and the toast that follows. The user guide test
 * checks that the manual-match switch is written to the "Tutorial" shared preferences and is read
 * back by a new settings screen and by the manual-match screen.
 */
package in.teldarix.invoiceefilling.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.GSTR2.Reconciliation.ReconGSTR2ManualMatchingActivity;
import in.teldarix.invoiceefilling.Activity.Reports.OperationalReportActivity;
import in.teldarix.invoiceefilling.Activity.Settings.SettingsActivity;
import in.teldarix.invoiceefilling.Activity.Settings.SettingsITCActivity;
import in.teldarix.invoiceefilling.Activity.Settings.SettingsReconActivity;
import in.teldarix.invoiceefilling.Activity.Settings.SettingsTutorialActivity;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings menu, ITC and reconciliation settings per seller GSTIN, the user guide switch. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends ScreenTestBase {

    @Before
    public void data() throws Exception {
        // Runs before every test, so each test sees the account data set and a signed-in user.
        useData("account");
        signIn();
    }

    /** The settings menu, opened from the Account product's menu row as the program opens it. */
    private SettingsActivity openSettings() {
        // The "id" extra "300" selects the Account product's menu rows.
        OperationalReportActivity menu = Robolectric.buildActivity(OperationalReportActivity.class,
                new Intent(AppController.getInstance(), OperationalReportActivity.class).putExtra("id", "300")).setup().get();
        RecyclerView rows = menu.findViewById(R.id.rv_menu_list);
        // Waiting for exactly three rows keeps the click from landing on a list whose adapter has
        // not loaded yet.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        // Row 0 holds the settings entry, whose clickable view carries the rl_crash_report id.
        row(rows, 0).findViewById(R.id.rl_crash_report).performClick();
        SettingsActivity settings = next(menu, SettingsActivity.class);
        // The header shows the signed-in company's GSTIN, which the ITC test later expects back as
        // buyerGstin.
        assertEquals("27AAAAA0000A1Z5", ((TextView) settings.findViewById(R.id.company_gstin)).getText().toString());
        return settings;
    }

    private static String text(View screen, int id) {
        // Throws if the id is absent or the view is not a TextView, so a wrong id fails the test
        // at once.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void itcSettingOfASellerIsSavedAndAppliedToThisMonth() throws Exception {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.ll_itc_setting).performClick();
        SettingsITCActivity itc = next(settings, SettingsITCActivity.class);
        View form = itc.findViewById(R.id.full_view);
        Spinner categories = itc.findViewById(R.id.spinCategories);
        EditText percent = itc.findViewById(R.id.itcPercent);
        // The form is usable only after the first seller's saved setting has loaded: percent "100"
        // with the category at position 1.
        waitUntil(() -> form.isShown() && "100".equals(percent.getText().toString()));
        assertEquals(1, categories.getSelectedItemPosition());

        ((Spinner) itc.findViewById(R.id.spinnerGSTIN)).setSelection(1);
        // Picking the second seller GSTIN reloads the form for that seller, and the wait expects
        // no category (position 0) and a disabled percent field.
        waitUntil(() -> categories.getSelectedItemPosition() == 0 && !percent.isEnabled());
        // Category position 2 is sent as itcType "cp", and choosing any category enables the
        // percent field.
        categories.setSelection(2);
        waitUntil(percent::isEnabled);
        percent.setText("50");
        itc.findViewById(R.id.apply).performClick();
        // Blocks until the backend has recorded the save, so the body read next is that request
        // and not an earlier one.
        waitForRequest("itcConfiguration");
        JSONObject sent = new JSONObject(backend.last("itcConfiguration").body);
        assertEquals("24AAGCP2222B1Z3", sent.getString("sellerGstin"));
        assertEquals("cp", sent.getString("itcType"));
        assertEquals("50", sent.getString("itcPercent"));
        assertEquals("27AAAAA0000A1Z5", sent.getString("buyerGstin"));

        // Read before confirming so that month and year match the request; for example, in March
        // MONTH is 2, so financialMonth must be "03" (2 + 1, zero-padded by %02d).
        Calendar now = Calendar.getInstance();
        // After the save a confirmation dialog asks whether to apply the setting, and its positive
        // button triggers the auto-update request for the current month.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("Do you want"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequest("autoUpdateItcUsingItcConfig");
        assertEquals(String.format("%02d", now.get(Calendar.MONTH) + 1), backend.last("autoUpdateItcUsingItcConfig").params.get("financialMonth"));
        assertEquals(String.valueOf(now.get(Calendar.YEAR)), backend.last("autoUpdateItcUsingItcConfig").params.get("financialYear"));
        waitUntil(() -> "ITC Settings has been applied successfully.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void itcSettingWithoutCategoryOrWithABadPercentageIsRefused() {
        // Built without the menu, so the form uses its default seller and no GSTIN is picked.
        SettingsITCActivity itc = Robolectric.buildActivity(SettingsITCActivity.class).setup().get();
        Spinner categories = itc.findViewById(R.id.spinCategories);
        EditText percent = itc.findViewById(R.id.itcPercent);
        waitUntil(() -> "100".equals(percent.getText().toString()));

        // Position 0 means no category: the percent field is disabled and apply is refused with a
        // toast instead of a field error.
        categories.setSelection(0);
        waitUntil(() -> !percent.isEnabled());
        itc.findViewById(R.id.apply).performClick();
        assertEquals("Please select an ITC category", ShadowToast.getTextOfLatestToast());

        // With category 3 the percent field is checked on apply: empty and 150 each set an error
        // on the field, since only 0 to 100 is allowed.
        categories.setSelection(3);
        waitUntil(percent::isEnabled);
        percent.setText("");
        itc.findViewById(R.id.apply).performClick();
        assertEquals("Please enter the ITC percentage", String.valueOf(percent.getError()));
        percent.setText("150");
        itc.findViewById(R.id.apply).performClick();
        assertEquals("Avail ITC should be between 0-100", String.valueOf(percent.getError()));
        // Lets pending work finish, so the null check shows that no save request was ever sent,
        // not merely that none was sent yet.
        settle();
        assertNull(backend.last("itcConfiguration"));
    }

    @Test
    public void reconSettingOfASellerIsSavedAndAnEmptyRoundOffRefused() throws Exception {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.ll_recon_setting).performClick();
        SettingsReconActivity recon = next(settings, SettingsReconActivity.class);
        EditText roundOff = recon.findViewById(R.id.roundoff);
        SwitchCompat value = recon.findViewById(R.id.check_invoice_value);
        SwitchCompat date = recon.findViewById(R.id.check_invoice_date);
        // The loaded configuration of the default seller has round-off "1.00", the value check on
        // and the date check off.
        waitUntil(() -> "1.00".equals(roundOff.getText().toString()));
        assertTrue(value.isChecked());
        assertFalse(date.isChecked());

        roundOff.setText("");
        recon.findViewById(R.id.apply).performClick();
        // An empty round-off is refused with a field error, and no request follows.
        assertEquals("Please enter the round off amount", String.valueOf(roundOff.getError()));
        settle();
        assertNull(backend.last("reconConfiguration"));

        roundOff.setText("2.50");
        date.setChecked(true);
        recon.findViewById(R.id.apply).performClick();
        waitForRequest("reconConfiguration");
        JSONObject sent = new JSONObject(backend.last("reconConfiguration").body);
        assertEquals("27AABCS1111A1Z1", sent.getString("sellerGstin"));
        assertEquals("2.50", sent.getString("roundOff"));
        // Both switches go out as "Y" when on, and round-off is sent as the typed text "2.50".
        assertEquals("Y", sent.getString("checkInvoiceValue"));
        assertEquals("Y", sent.getString("checkInvoiceDate"));
        waitUntil(() -> "Reconciliation Settings saved successfully.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void userGuideSwitchIsKeptOnTheDevice() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.ll_user_guide).performClick();
        SettingsTutorialActivity guide = next(settings, SettingsTutorialActivity.class);
        SwitchCompat manualMatch = guide.findViewById(R.id.manualMatch_switch);
        assertTrue(manualMatch.isChecked());
        guide.findViewById(R.id.ll_manual_match).performClick();
        // Clicking the row turns the switch off and stores manualMatch=false; the default of true
        // means an absent key reads as on.
        assertFalse(AppController.getInstance().getSharedPreferences("Tutorial", Context.MODE_PRIVATE).getBoolean("manualMatch", true));

        // A screen built afresh reads the stored value, so it starts with the switch off.
        SettingsTutorialActivity again = Robolectric.buildActivity(SettingsTutorialActivity.class).setup().get();
        assertFalse(((SwitchCompat) again.findViewById(R.id.manualMatch_switch)).isChecked());
        // the manual-match screen shows its guide only while the switch is on
        openManualMatch();
        // While the switch is off, the manual-match screen shows no guide dialog.
        assertNull(guide());
        // Clicking the row again turns the switch back on, so the reopened manual-match screen
        // shows its guide with the manualMatchGuide text.
        again.findViewById(R.id.ll_manual_match).performClick();
        openManualMatch();
        assertEquals(settings.getString(R.string.manualMatchGuide), String.valueOf(shadowOf(guide()).getMessage()));
    }

    /** The user guide dialog while it shows (a failed load may show its error over it), or null. */
    private static android.app.AlertDialog guide() {
        // Scans every shown dialog and not only the latest, so an error dialog that opened later
        // cannot hide the guide.
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing() && dialog instanceof android.app.AlertDialog
                    && "User Guide".equals(String.valueOf(shadowOf((android.app.AlertDialog) dialog).getTitle())))
                return (android.app.AlertDialog) dialog;
        return null;
    }

    /** The manual-match screen as the seller list of the reconciliation opens it. */
    private static void openManualMatch() {
        Robolectric.buildActivity(ReconGSTR2ManualMatchingActivity.class, new Intent(AppController.getInstance(), ReconGSTR2ManualMatchingActivity.class)
                .putExtra("date", "04,2024,06,2024").putExtra("sellerGstin", "27AABCT1111A1Z1").putExtra("sellerName", "Tata Traders")).setup();
    }

    @Test
    public void companyWithoutSettingsShowsTheServerError() {
        // Signs in again as a company with GSTIN 29AAAAA0000A1Z1, for which the data set has no
        // reconciliation settings.
        AppController.getInstance().loginUser("101", "Test User", "test.user@mail.example", "12", "Other", "29AAAAA0000A1Z1",
                "12", "Other", "29AAAAA0000A1Z1", "29", "Karnataka", "Client", "5", "22", "3");
        SettingsReconActivity recon = Robolectric.buildActivity(SettingsReconActivity.class).setup().get();
        View panel = recon.findViewById(R.id.rr_NoConnection);
        waitUntil(panel::isShown);
        // The message is looked up from the window's root view, because the list id sits inside
        // the error panel and not the form.
        assertEquals("Server error, please try again later", text(recon.getWindow().getDecorView(), R.id.list));
        assertFalse(recon.findViewById(R.id.full_view).isShown());
    }
}
