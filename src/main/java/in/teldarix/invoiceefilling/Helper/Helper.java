package in.teldarix.invoiceefilling.Helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.R;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Shared helpers: logging, crash reports, null checks on server text, amount formatting, return
 * period names and codes, and the month and date pickers the report screens use.
 *
 * Month-year texts are written as a CommonConstants.months_all entry, a space and the year, for
 * example "APR 2018". That is the form the screens parse back (splitDate, their TextWatchers).
 */
public class Helper {

    private static final String TAG = Helper.class.getSimpleName();
    private static final int LOG_CHUNK = 4000;
    /**
     * The first month the month pickers offer: GST returns start in July 2017.
     */
    private static final int FIRST_YEAR = 2017;
    private static final int FIRST_MONTH = 7;
    private static final String DATE_FORMAT = "dd-MM-yyyy";

    /**
     * Typeface for the audit dashboard charts. The app ships no Segoe UI font, so this stays null
     * and the charts use the default typeface (a null typeface is accepted by their paints).
     */
    public static Typeface segoe_ui;

    /**
     * Every member is static; screens make an instance only to call formatAmount through it, so
     * the context is not kept.
     */
    public Helper(Context context) {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message == null ? "null" : message);
    }

    /**
     * Logs a message in pieces, since logcat cuts a single entry at about 4000 characters.
     */
    public static void longLog(String tag, String message) {
        if (message == null) {
            log(tag, null);
            return;
        }
        for (int start = 0; start < message.length(); start += LOG_CHUNK) {
            log(tag, message.substring(start, Math.min(message.length(), start + LOG_CHUNK)));
        }
    }

    /**
     * Posts a crash record to INSERTCRASHREPORT with the fields the crash report screen reads back
     * from GETCRASHREPORT. Nothing is sent when no user is logged in. The context may be null (the
     * background services pass null); the application is used instead. Never throws.
     */
    public static void sendCrashReportDetails(Context context, String message, StackTraceElement[] stackTrace) {
        try {
            log(TAG, "Crash: " + message);
            AppController app = AppController.getInstance();
            if (app == null || isValidEmpty(app.getUserId_2())) {
                return;
            }
            Context ctx = context != null ? context : app;

            StringBuilder trace = new StringBuilder();
            if (stackTrace != null) {
                for (StackTraceElement element : stackTrace) {
                    trace.append(element.toString()).append("\n");
                }
            }

            String versionCode = "";
            String versionName = "";
            try {
                PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
                versionCode = String.valueOf(info.versionCode);
                versionName = nullcheckString(info.versionName);
            } catch (Exception e) {
                log(TAG, "No package info: " + e);
            }

            JSONObject body = new JSONObject();
            body.put("userId", app.getUserId_2());
            body.put("companyID", app.getUserCompanyId());
            body.put("gstin_no", app.getUserGSTIN());
            body.put("appVersionCode", versionCode);
            body.put("appVersionNumber", versionName);
            body.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
            body.put("version", nullcheckString(Build.VERSION.RELEASE));
            body.put("brand", nullcheckString(Build.BRAND));
            body.put("manufacturer", nullcheckString(Build.MANUFACTURER));
            body.put("model", nullcheckString(Build.MODEL));
            body.put("androidDeviceId", nullcheckString(Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID)));
            // Reading the telephony id or IMEI needs a phone permission the app does not ask for.
            body.put("telephonyDeviceID", "");
            body.put("imeiNo", "");
            body.put("errorMessage", nullcheckString(message));
            body.put("errorStackTrace", trace.toString());

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, CommonConstants.INSERTCRASHREPORT, body,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            log(TAG, "Crash report sent: " + response);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    log(TAG, "Crash report not sent: " + error);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    return AppController.addHeaders();
                }
            };
            app.addToRequestQueue(request);
        } catch (Exception e) {
            Log.e(TAG, "Crash report failed", e);
        }
    }

    private static boolean isNullText(String value) {
        return value == null || value.trim().isEmpty() || value.trim().equalsIgnoreCase("null");
    }

    /**
     * Server text for an amount, or "0.0" when it is null, empty or the text "null", so that
     * Double.parseDouble accepts it.
     */
    public static String nullcheckDouble(String value) {
        return isNullText(value) ? "0.0" : value;
    }

    /**
     * Server text for a count, or "0" when it is null, empty or the text "null", so that
     * Integer.parseInt accepts it.
     */
    public static String nullcheckInt(String value) {
        return isNullText(value) ? "0" : value;
    }

    /**
     * The text, or "" when it is null or the text "null" (what JSONObject.getString gives for a
     * JSON null).
     */
    public static String nullcheckString(String value) {
        return value == null || value.equalsIgnoreCase("null") ? "" : value;
    }

    /**
     * True when the text is null or blank.
     */
    public static boolean isValidEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * Money with Indian digit grouping and two decimals: 1234567.5 gives "12,34,567.50".
     */
    public static String formatAmount(double amount) {
        return groupIndian(amount, true);
    }

    /**
     * Same output as formatAmount: Indian grouping, always two decimals.
     */
    public static String format2DecAmountDouble(double amount) {
        return groupIndian(amount, true);
    }

    /**
     * Indian grouping with the decimals only when there are any: 1500 gives "1,500" and 1500.5
     * gives "1,500.50". Also used for counts.
     */
    public static String formatAmountDouble(double amount) {
        return groupIndian(amount, false);
    }

    private static String groupIndian(double amount, boolean alwaysDecimals) {
        if (Double.isNaN(amount) || Double.isInfinite(amount)) {
            return String.valueOf(amount);
        }
        BigDecimal value = BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP);
        boolean negative = value.signum() < 0;
        String plain = value.abs().toPlainString();
        String whole = plain.substring(0, plain.indexOf('.'));
        String decimals = plain.substring(plain.indexOf('.'));

        StringBuilder grouped = new StringBuilder();
        if (whole.length() <= 3) {
            grouped.append(whole);
        } else {
            String head = whole.substring(0, whole.length() - 3);
            int first = head.length() % 2 == 0 ? 2 : 1;
            grouped.append(head, 0, first);
            for (int i = first; i < head.length(); i += 2) {
                grouped.append(',').append(head, i, i + 2);
            }
            grouped.append(',').append(whole.substring(whole.length() - 3));
        }
        if (alwaysDecimals || !decimals.equals(".00")) {
            grouped.append(decimals);
        }
        return (negative ? "-" : "") + grouped;
    }

    /**
     * URL-encodes a query value as UTF-8; null gives "".
     */
    public static String encodeURL(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Base64 of the UTF-8 bytes, on one line (it is sent as a header value); null gives "".
     */
    public static String encodeTobase64(String value) {
        if (value == null) {
            return "";
        }
        return Base64.encodeToString(value.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String md5(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(String.valueOf(value).getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * Shows a dialog explaining a failed request's HTTP status code. Nothing is shown once the
     * activity is gone.
     */
    public static void errorCodePopup(Activity activity, int statusCode) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String message;
        switch (statusCode) {
            case 400:
                message = "The request was not accepted by the server.";
                break;
            case 401:
            case 403:
                message = "You are not authorised for this request. Please log in again.";
                break;
            case 404:
                message = "The requested service was not found.";
                break;
            case 408:
            case 504:
                message = "The server took too long to answer. Please try again.";
                break;
            case 500:
                message = "The server ran into an error. Please try again after some time.";
                break;
            case 502:
            case 503:
                message = "The server is not available right now. Please try again after some time.";
                break;
            default:
                message = "Something went wrong. Please try again after some time.";
                break;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Error " + statusCode)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Blocks screenshots and screen recording of the activity's window.
     */
    public static void noscreenshot(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    public static void hideSoftKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the view and makes it fade in and out without end.
     */
    public static void blink(Activity activity, TextView view) {
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    /**
     * Fills the company header: each view gets the given text, or when that is empty the selected
     * company's name, GSTIN and state from the session.
     */
    public static void setCompany(TextView companyName, TextView companyGstin, TextView companyState,
                                  String name, String gstin, String state) {
        AppController app = AppController.getInstance();
        companyName.setText(isValidEmpty(name) ? app.getUserCompanyName() : name);
        companyGstin.setText(isValidEmpty(gstin) ? app.getUserGSTIN() : gstin);
        companyState.setText(isValidEmpty(state) ? app.getUserStateName() : state);
    }

    /**
     * State name for a two-digit GST state code ("27" gives "Maharashtra"), or "-" for an unknown
     * code, the placeholder the screens use for "no state".
     */
    public static String getStateName(String code) {
        for (int i = 0; i < CommonConstants.statecodes.length; i++) {
            if (CommonConstants.statecodes[i].equals(code)) {
                return CommonConstants.statesList[i];
            }
        }
        return "-";
    }

    /**
     * Two-digit month: 4 gives "04".
     */
    public static String getMonth(int month) {
        return String.format(Locale.US, "%02d", month);
    }

    /**
     * The months_all name of a month code: "04" (or "4") gives "APR". Anything else gives "".
     */
    public static String getReturnPeriodName(String monthCode) {
        try {
            int month = Integer.parseInt(monthCode.trim());
            if (month >= 1 && month <= 12) {
                return CommonConstants.months_all[month - 1];
            }
        } catch (Exception e) {
            log(TAG, "Not a month code: " + monthCode);
        }
        return "";
    }

    /**
     * The two-digit code of a month name, matched on its first three letters ignoring case, so
     * "APR", "Apr" and "April" all give "04". An unknown name gives "00".
     */
    public static String getReturnPeriodCode(String monthName) {
        if (monthName != null && monthName.trim().length() >= 3) {
            String prefix = monthName.trim().substring(0, 3);
            for (int i = 0; i < CommonConstants.months_all.length; i++) {
                if (CommonConstants.months_all[i].equalsIgnoreCase(prefix)) {
                    return getMonth(i + 1);
                }
            }
        }
        return "00";
    }

    /**
     * Splits a month-year text such as "APR 2018" into {"04", "2018"}. An unknown month name gives
     * "00" and a missing year gives "".
     */
    public static String[] splitDate(String date) {
        String[] parts = date == null ? new String[0] : date.trim().split("\\s+");
        String month = parts.length > 0 ? getReturnPeriodCode(parts[0]) : "00";
        String year = parts.length > 1 ? parts[1] : "";
        return new String[]{month, year};
    }

    /**
     * Reformats a date from one SimpleDateFormat pattern to another, for example "05-04-2018" from
     * "dd-MM-yyyy" to "dd/MM/yyyy" gives "05/04/2018". Text that does not parse is returned as is.
     */
    public static String convertDateFormat(String date, String fromFormat, String toFormat) {
        try {
            Date parsed = new SimpleDateFormat(fromFormat, Locale.US).parse(date);
            return new SimpleDateFormat(toFormat, Locale.US).format(parsed);
        } catch (ParseException | RuntimeException e) {
            log(TAG, "Date not converted: " + date);
            return date;
        }
    }

    /**
     * Fully qualified class name for a server-sent android landing page. Landing pages are named
     * relative to the app's Activity package, with any sub-package, for example "HomeScreen" or
     * "Reports.OperationalReportActivity" gives "in.teldarix.invoiceefilling.Activity.Reports.
     * OperationalReportActivity". A name that already starts with the app package is returned
     * unchanged; null or empty gives "".
     */
    public static String getClassName(Context context, String landingPage) {
        if (isValidEmpty(landingPage)) {
            return "";
        }
        String page = landingPage.trim();
        String packageName = context.getPackageName();
        if (page.startsWith(packageName + ".")) {
            return page;
        }
        if (page.startsWith(".")) {
            page = page.substring(1);
        }
        if (page.startsWith("Activity.")) {
            return packageName + "." + page;
        }
        return packageName + ".Activity." + page;
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isExternalStorageReadOnly() {
        return Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState());
    }

    /**
     * Month picker for a return period, from July 2017 up to the current month. The choice is
     * written to the view as a month-year text, e.g. "APR 2018".
     */
    public static void dateMaxConvert(Activity activity, TextView view) {
        showMonthPicker(activity, view, FIRST_YEAR * 12 + FIRST_MONTH - 1);
    }

    /**
     * Month picker for the end of a range: it starts at the month of fromDate (a month-year text
     * such as "APR 2018") and ends at the current month.
     */
    public static void dateMaxConvert(Activity activity, TextView view, String fromDate) {
        int first = monthIndex(fromDate);
        showMonthPicker(activity, view, first < 0 ? FIRST_YEAR * 12 + FIRST_MONTH - 1 : first);
    }

    /**
     * Months counted as year * 12 + zero-based month, or -1 when the text is not a month-year.
     */
    private static int monthIndex(String monthYear) {
        String[] parts = splitDate(monthYear);
        try {
            int month = Integer.parseInt(parts[0]);
            int year = Integer.parseInt(parts[1]);
            if (month >= 1 && month <= 12) {
                return year * 12 + month - 1;
            }
        } catch (NumberFormatException e) {
            log(TAG, "Not a month-year: " + monthYear);
        }
        return -1;
    }

    private static String monthText(int index) {
        return CommonConstants.months_all[index % 12] + " " + (index / 12);
    }

    private static void showMonthPicker(Activity activity, final TextView view, int first) {
        Calendar now = Calendar.getInstance();
        final int last = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH);
        final int start = Math.min(first, last);

        String[] labels = new String[last - start + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = monthText(start + i);
        }

        final NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        int current = monthIndex(view.getText().toString());
        picker.setValue(current >= start && current <= last ? current - start : labels.length - 1);

        new AlertDialog.Builder(activity)
                .setTitle("Select Month")
                .setView(picker)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        view.setText(monthText(start + picker.getValue()));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Date picker up to today; the choice is written as "dd-MM-yyyy".
     */
    public static void dateSetStartEnd(Activity activity, TextView view) {
        showDatePicker(activity, view, null);
    }

    /**
     * Date picker for the end of a range: from fromDate ("dd-MM-yyyy") up to today; the choice is
     * written as "dd-MM-yyyy".
     */
    public static void dateSetCustomStartEnd(Activity activity, TextView view, String fromDate) {
        showDatePicker(activity, view, parseDate(fromDate));
    }

    private static Date parseDate(String text) {
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(text.trim());
        } catch (ParseException | RuntimeException e) {
            return null;
        }
    }

    private static void showDatePicker(Activity activity, final TextView view, Date minDate) {
        Calendar today = Calendar.getInstance();
        Calendar selected = Calendar.getInstance();
        Date current = parseDate(view.getText().toString());
        if (current != null && !current.after(today.getTime())
                && (minDate == null || !current.before(minDate))) {
            selected.setTime(current);
        }

        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                Calendar chosen = Calendar.getInstance();
                chosen.set(year, month, dayOfMonth);
                view.setText(new SimpleDateFormat(DATE_FORMAT, Locale.US).format(chosen.getTime()));
            }
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        if (minDate != null && !minDate.after(today.getTime())) {
            dialog.getDatePicker().setMinDate(minDate.getTime());
        }
        dialog.show();
    }

    /**
     * Range dialog (layout date_range_picker_layout) pre-filled with the given from and to months
     * (1-based). Each end is picked with dateMaxConvert; Apply writes both month-year texts to
     * fromView and toView, whose own listeners take it from there.
     */
    public static void financialPeriodRangeSelector(final Activity activity, final TextView fromView, final TextView toView,
                                                    int fromYear, int fromMonth, int toYear, int toMonth) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.date_range_picker_layout);
        dialog.setCancelable(true);
        TextView heading = (TextView) dialog.findViewById(R.id.heading);
        final TextView fromSelection = (TextView) dialog.findViewById(R.id.from_date_selection);
        final TextView toSelection = (TextView) dialog.findViewById(R.id.to_date_selection);
        TextView apply = (TextView) dialog.findViewById(R.id.apply);

        heading.setText("Filter by period");
        if (fromMonth >= 1 && fromMonth <= 12) {
            fromSelection.setText(CommonConstants.months_all[fromMonth - 1] + " " + fromYear);
        }
        if (toMonth >= 1 && toMonth <= 12) {
            toSelection.setText(CommonConstants.months_all[toMonth - 1] + " " + toYear);
        }

        fromSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new start clears the end, so the end is always picked against the start.
                dateMaxConvert(activity, fromSelection);
                toSelection.setText("");
            }
        });
        toSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidEmpty(fromSelection.getText().toString())) {
                    Toast.makeText(activity, "Please select From Date first", Toast.LENGTH_LONG).show();
                } else {
                    dateMaxConvert(activity, toSelection, fromSelection.getText().toString());
                }
            }
        });
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidEmpty(fromSelection.getText().toString()) || isValidEmpty(toSelection.getText().toString())) {
                    Toast.makeText(activity, "Please select From & To Date", Toast.LENGTH_LONG).show();
                } else {
                    dialog.dismiss();
                    fromView.setText(fromSelection.getText().toString());
                    toView.setText(toSelection.getText().toString());
                }
            }
        });

        dialog.show();
    }
}
