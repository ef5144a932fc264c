/*
 * Turns a list of reconciliation records into an .xlsx workbook on external storage and shows the
 * export's progress in a notification. The records are passed in through the SETID shared
 * preferences. onStartCommand reads those preferences, parses the '#' and '~' delimited list into
 * MismatchReportGson objects and starts a thread that runs initDownload. initDownload posts the
 * first notification and calls exportExcel. exportExcel writes header rows for the chosen
 * reconciliation type and then one styled row per record. It saves the file and hands off to
 * onDownloadComplete or onErrorDownload, and each of those posts a final notification and calls
 * stopSelf. Fields such as stringList, sheetName, report and the notification builder carry state
 * from onStartCommand to the worker thread.
 */
package in.teldarix.invoiceefilling.BackgroundTask;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Mismatch.MismatchReportGson;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * A started service, not a bound one. Each request's input is read from shared preferences rather
 * than from the Intent. A sticky restart with a null Intent therefore still finds its work, or
 * stops if the preferences were already cleared.
 */
public class DownloadExcelGsonService extends Service {
    //region Variable Declaration
    private boolean isDownloading = false;

    /**
     * The latest startId seen by onStartCommand. It is volatile because the main thread writes it
     * and the export thread reads it when it calls stopSelf(int).
     */
    private volatile int lastStartId;

    /**
     * The record count of the current list. exportExcel divides by it to get the progress
     * percentage, and onStartCommand compares it with 200 to decide whether a second export thread
     * may start. After parsing it is at least 1, because splitting any string yields one or more
     * segments.
     */
    private int totalFileSize;


    /**
     * The parsed records, replaced on each start. getArrayList assigns this field as well as
     * returning it, and the export loop reads the records from here.
     */
    private ArrayList<MismatchReportGson> stringList;

    /**
     * initDownload, sendNotification and the completion and error paths all update and repost this
     * one builder under the same notification id.
     */
    private NotificationCompat.Builder notificationBuilder;

    /**
     * Set in initDownload. The progress, completion and error methods rely on that call having run
     * first.
     */
    private NotificationManager notificationManager;

    private final String TAG = DownloadExcelGsonService.class.getSimpleName();

    /**
     * The SETID preferences holding setId, list, reconType, report and date. exportExcel clears
     * them when it finishes, whether it succeeded or failed.
     */
    private SharedPreferences prefs;

    /**
     * The stored date split on commas. Only a value with exactly four parts is turned into month
     * names for the sheet title.
     */
    private String[] dateFromTo;

    /**
     * Indexed by month number minus one, so 1 maps to JAN and 12 to DEC. A month number outside 1
     * to 12 throws ArrayIndexOutOfBoundsException in onStartCommand.
     */
    private final String[] months_all = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};

    /**
     * The title of the workbook's only sheet, built in onStartCommand from the date range.
     */
    private String sheetName = "";

    /**
     * When true, every row uses the plain white styles, with no status colouring and no per-field
     * difference colouring.
     */
    private boolean report;
    //endregion


    private void initDownload(int setId, String reconType) {
        // Runs on the worker thread started by onStartCommand and performs the whole export
        // synchronously there. Auto-cancel makes a tap on the final notification dismiss it.
        notificationBuilder = new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon(R.mipmap.app_icon)
                .setContentTitle("Export Excel")
                .setContentText("Downloading File")
                .setChannelId("Channel_02")
                .setAutoCancel(true);

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Notification channels exist only from Android O. The builder already names Channel_02,
        // so the channel has to be created before notify or the notification will not appear on
        // those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "Channel_02";
            // This is the channel name users see in system settings. IMPORTANCE_HIGH allows the
            // notification to appear as a heads-up.
            CharSequence channelName = "TaxEfiling";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // setId doubles as the notification id, so every later progress, completion or error
        // update replaces this same notification.
        notificationManager.notify(setId, notificationBuilder.build());
        // The pattern ddMMyyyyHHmmss gives 14 digits, day first, down to the second. Two exports
        // started within the same second get the same name, and the later one overwrites the
        // earlier file.
        String timeStamp = new SimpleDateFormat("ddMMyyyyHHmmss").format(Calendar.getInstance().getTime());

        String fileName = "ReconciliationReport" + timeStamp + ".xlsx";
        // The folder sits under Environment.getExternalStorageDirectory. exportExcel creates the
        // whole folder chain when it is missing.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TaxEfiling/Reconciliation/Excel";
        exportExcel(path, fileName, setId, reconType);
    }

    /**
     * Sets the bar against a maximum of 100. For example, progress 33 reads "Downloading Progress
     * 33% /100%". It is called once per record, so a large list reposts the notification many
     * times.
     */
    private void sendNotification(int setId, int progress) {
        notificationBuilder.setProgress(100, progress, false);
        notificationBuilder.setContentText("Downloading Progress " + progress + "%" + " /100%");
        notificationManager.notify(setId, notificationBuilder.build());
    }

    /**
     * Opens the saved file in a viewer when one is installed and attaches the same Intent to the
     * notification. It then turns the notification into its finished state and stops the service.
     * Any exception is passed to Helper.sendCrashReportDetails and is not rethrown.
     */
    private void onDownloadComplete(int setId, File file) {
        try {
            // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called from a Service,
            // which has no activity task of its own.
            Intent playIntent = new Intent(Intent.ACTION_VIEW);
            playIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            playIntent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");

            final PackageManager packageManager = getPackageManager();
            // Checking for a matching activity first avoids ActivityNotFoundException when no
            // spreadsheet viewer is installed. In that case the notification is still finalised,
            // just without a tap action.
            List<ResolveInfo> list = packageManager.queryIntentActivities(playIntent, PackageManager.MATCH_DEFAULT_ONLY);
            boolean isIntentSafe = list.size() > 0;
            if (isIntentSafe) {
                startActivity(playIntent);

                // Uses request code 0 and flags 0. Tapping the finished notification fires the
                // same view Intent for the same file again.
                PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, playIntent, 0);

                notificationBuilder.setContentIntent(pendingIntent);


            }

            // The progress notification is removed, then reposted under the same id with the bar
            // cleared and the final text.
            notificationManager.cancel(setId);
            notificationBuilder.setOngoing(false);

            // A maximum of 0 with progress 0 removes the progress bar from the notification.
            notificationBuilder.setProgress(0, 0, false);
            notificationBuilder.setContentText("File Downloaded");

            notificationManager.notify(setId, notificationBuilder.build());

            // stopSelf(int) stops the service only when the id equals the start id of the most
            // recent start request; the id passed here is the latest start id.
            stopSelf(lastStartId);
        } catch (Exception e) {
            Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());

        }
    }


    /**
     * Follows the same steps as the completion path but opens no viewer. It clears the bar, shows
     * errorMsg in place of the progress text and stops the service with the latest start id.
     */
    private void onErrorDownload(int setId, String errorMsg) {
        notificationManager.cancel(setId);
        notificationBuilder.setOngoing(false);
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText(errorMsg);
        notificationManager.notify(setId, notificationBuilder.build());
        stopSelf(lastStartId);
    }

    /**
     * Returning null means clients cannot bind; the service is used only through start requests.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * A legacy callback that only delegates to super; the request itself is handled in
     * onStartCommand.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    /**
     * Reads one export request from preferences and decides whether to start a worker thread. It
     * returns START_NOT_STICKY when no list is stored and START_STICKY otherwise. When the system
     * later restarts the service, a finished export has already cleared the preferences, so the
     * list is null and the service stops.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        Helper.log(TAG, "Service Started");
        // The caller is expected to have stored the whole request in these private preferences
        // before starting the service.
        prefs = getSharedPreferences("SETID", Context.MODE_PRIVATE);
        // Defaults to 0 when absent. Used as the notification id.
        final int setId = prefs.getInt("setId", 0);
        // The serialized record list. Null means there is nothing to export.
        String list = prefs.getString("list", null);
        // Stored before any early return, so every later stopSelf call uses the newest id.
        lastStartId = startId;
        // With no list, the service stops here only when no export is running. A running export
        // stops the service itself once it finishes.
        if (list == null) {
            if (!isDownloading)
                stopSelf(startId);
            return START_NOT_STICKY;
        }
        final String reconType = prefs.getString("reconType", "All");
        // Defaults to false, which gives the coloured form of the report.
        report = prefs.getBoolean("report",false);
        String date = prefs.getString("date", "");
        // Four comma parts are read as from-month, from-year, to-month and to-year. For example,
        // month parts 4 and 3 give "Reconciliation APR x - MAR y", where x and y are the second
        // and fourth parts. An empty string splits to one part and falls back to plain
        // "Reconciliation". A non-numeric month throws NumberFormatException here on the main
        // thread.
        dateFromTo = date.split(",");
        if (dateFromTo.length == 4)
            sheetName = "Reconciliation " + months_all[Integer.parseInt(dateFromTo[0]) - 1] + " " + dateFromTo[1] + " - " + months_all[Integer.parseInt(dateFromTo[2]) - 1] + " " + dateFromTo[3];
        else
            sheetName = "Reconciliation";
        // Parsing runs here on the calling thread, before any worker exists, and outside any try
        // block. A malformed record throws straight out of onStartCommand.
        stringList = getArrayList(list);
        totalFileSize = stringList.size();

        Helper.log(TAG, "StartID: " + startId);
        Helper.log(TAG, "SetID: " + setId);
        Helper.log(TAG, "totalFileSize: " + totalFileSize);
        Helper.log(TAG, "reconType: " + reconType);

        // The first request starts an export thread. While one is running, a list of 200 or more
        // records does not start another. A smaller list gets a second thread that runs alongside
        // the first. Both threads read the shared fields that this call has already overwritten
        // above.
        if (!isDownloading) {
            isDownloading = true;
            Thread thread = new Thread() {
                @Override
                public void run() {
                    initDownload(setId, reconType);
                }
            };

            thread.start();
        } else if (totalFileSize >= 200)
            return START_STICKY;
        else {
            // This thread also calls initDownload. That call replaces the notification builder and
            // manager fields shared with the thread already running.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    initDownload(setId, reconType);
                }
            };

            thread.start();

        }

        return START_STICKY;
    }

    /**
     * Splits the list on '#' into records, then splits each record on '~' into fields at fixed
     * positions. Positions 0 to 3 are identity fields, 4 to 20 the GSTR side, 21 to 37 the
     * register side, and 38 to 42 remark, mismatch columns, status, recon type and row type. A
     * record with fewer than 43 fields throws ArrayIndexOutOfBoundsException, and extra fields are
     * ignored. String.split drops trailing empty strings, so a record whose last fields are empty
     * also comes out short and throws.
     */
    private ArrayList<MismatchReportGson> getArrayList(String list) {
        stringList = new ArrayList<>();
        Helper.log(TAG, "LIST: " + list);
        String[] value = list.split("#");
        for (int i = 0; i < value.length; i++) {
            MismatchReportGson mismatchReport = new MismatchReportGson();
            String[] data = value[i].split("~");
            mismatchReport.setUserGstin(data[0]);
            mismatchReport.setGSTIN_no(data[1]);
            mismatchReport.setCustomerName(data[2]);
            mismatchReport.setTradeName(data[3]);
            mismatchReport.setGs_ivNo(data[4]);
            mismatchReport.setGs_financialPeriod(data[5]);
            mismatchReport.setGs_ivDate(data[6]);
            mismatchReport.setGs_ivValue(data[7]);
            mismatchReport.setGs_ivTaxable(data[8]);
            // Invoice type and subtype are upper-cased on both sides. Every other field is stored
            // exactly as received.
            mismatchReport.setGs_type_of_inv(data[9].toUpperCase());
            mismatchReport.setGs_subtype_of_inv(data[10].toUpperCase());
            mismatchReport.setGs_rev(data[11]);
            mismatchReport.setGs_pos(data[12]);
            mismatchReport.setGs_IGST(data[13]);
            mismatchReport.setGs_CGST(data[14]);
            mismatchReport.setGs_SGST(data[15]);
            mismatchReport.setGs_CESS(data[16]);
            mismatchReport.setGs_ivTax(data[17]);
            mismatchReport.setGs_ref_inv_no(data[18]);
            mismatchReport.setGs_ref_inv_date(data[19]);
            mismatchReport.setGs_cdn_Reason(data[20]);

            mismatchReport.setAb_ivNo(data[21]);
            mismatchReport.setAb_financialPeriod(data[22]);
            mismatchReport.setAb_ivDate(data[23]);
            mismatchReport.setAb_ivValue(data[24]);
            mismatchReport.setAb_ivTaxable(data[25]);
            mismatchReport.setAb_type_of_inv(data[26].toUpperCase());
            mismatchReport.setAb_subtype_of_inv(data[27].toUpperCase());
            mismatchReport.setAb_rev(data[28]);
            mismatchReport.setAb_pos(data[29]);
            mismatchReport.setAb_IGST(data[30]);
            mismatchReport.setAb_CGST(data[31]);
            mismatchReport.setAb_SGST(data[32]);
            mismatchReport.setAb_CESS(data[33]);
            mismatchReport.setAb_ivTax(data[34]);
            mismatchReport.setAb_ref_inv_no(data[35]);
            mismatchReport.setAb_ref_inv_date(data[36]);
            mismatchReport.setAb_cdn_Reason(data[37]);


            mismatchReport.setReconRemark(data[38]);
            mismatchReport.setMismatchColumns(data[39]);
            mismatchReport.setStatus(data[40]);
            mismatchReport.setReconType(data[41]);

            mismatchReport.setRowType(data[42]);


            Helper.log(TAG, "Setting Data");
            Helper.log(TAG, "Status :" + data[38]);

            stringList.add(mismatchReport);
        }
        // Index 0 always exists here. split yields at least one segment, and a segment that cannot
        // be parsed has already thrown.
        Helper.log(TAG, "Inv No " + stringList.get(0).getGs_ivNo());
        Helper.log(TAG, "Status " + stringList.get(0).getStatus());
        Helper.log(TAG, "Row Type " + stringList.get(0).getRowType());
        return stringList;
    }

    /**
     * Builds the whole workbook in memory and writes it to disk in one step, so the file appears
     * only after every row has been produced. A failure at any stage is reported and shown through
     * onErrorDownload. The preferences and isDownloading are reset on every exit.
     */
    private void exportExcel(String path, String fileName, final int setId, final String reconType) {
        File file = null;
        FileOutputStream out = null;
        // Set only by the catch block. The finally block checks it to skip the completion step
        // after an error.
        boolean failed = false;
        try {
            XSSFWorkbook workbook = new XSSFWorkbook();
            // The header style is centred, with thin borders and a solid white fill, in black
            // Calibri. With SOLID_FOREGROUND, the foreground colour is the one that actually fills
            // the cell.
            XSSFCellStyle style = workbook.createCellStyle();
            style.setFillForegroundColor(IndexedColors.WHITE.getIndex());
            style.setFillBackgroundColor(IndexedColors.WHITE.getIndex());
            style.setAlignment(HorizontalAlignment.CENTER);
            style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            style.setBorderBottom(BorderStyle.THIN);
            style.setBorderTop(BorderStyle.THIN);
            style.setBorderRight(BorderStyle.THIN);
            style.setBorderLeft(BorderStyle.THIN);
            XSSFFont font = workbook.createFont();
            font.setFontName("Calibri");
            font.setColor(IndexedColors.BLACK.index);
            style.setFont(font);


            XSSFSheet sheet = workbook.createSheet(sheetName.trim());
            // row and row1 hold the two header rows. row is reused later to hold each data row.
            XSSFRow row, row1;


            // Chooses the header layout. contains("UNMATCHED") is case-sensitive and matches any
            // type that includes that word, such as UNMATCHED2A. The three accept/reject types
            // share this layout. A reconType that matches no branch leaves the sheet without
            // header rows.
            if (reconType.contains("UNMATCHED") || reconType.equalsIgnoreCase("PRAccept") || reconType.equalsIgnoreCase("PRReject") || reconType.equalsIgnoreCase("G2AReject")) {
                row = sheet.createRow(0);
                row1 = sheet.createRow(1);

                XSSFCell cell = row.createCell(0);
                // Only UNMATCHED2A, in any letter case, is titled GSTR 2A. Every other type in
                // this branch is titled Purchase Register.
                cell.setCellValue(reconType.equalsIgnoreCase("UNMATCHED2A") ? "GSTR 2A" : "Purchase Register");

                // A1:W1 spans columns 0 to 22, the 23 columns that each unmatched data row fills.
                sheet.addMergedRegion(CellRangeAddress.valueOf("A1:W1"));
                cell.setCellStyle(style);
                XSSFCell cell1;

                for (int j = 0; j < CommonConstants.EXPORTRECONCILIATIONUNMATCHED.length; j++) {
                    cell1 = row1.createCell(j);
                    cell1.setCellValue(CommonConstants.EXPORTRECONCILIATIONUNMATCHED[j]);
                    cell1.setCellStyle(style);
                    // Widths are in 1/256ths of a character, so 2500 is about 9.8 characters.
                    sheet.setColumnWidth(j, 2500);
                }
            } else if (reconType.equalsIgnoreCase("MATCHED")) {
                // The matched layout has a single header row. This is why matched data rows start
                // at sheet row i + 1 rather than i + 2.
                row = sheet.createRow(0);
                XSSFCell cell;
                for (int j = 0; j < CommonConstants.EXPORTRECONCILIATIONMATCHED.length; j++) {
                    cell = row.createCell(j);
                    cell.setCellValue(CommonConstants.EXPORTRECONCILIATIONMATCHED[j]);
                    cell.setCellStyle(style);
                    // 3600 units is about 14 characters. Column 21, which holds the match type or
                    // AUTO MATCH, is then widened to 4900, about 19 characters.
                    sheet.setColumnWidth(j, 3600);
                }
                sheet.setColumnWidth(21, 4900);
            } else if (reconType.equalsIgnoreCase("MISMATCHED")) {
                row = sheet.createRow(0);
                row1 = sheet.createRow(1);

                // Cells 0 to 5 of the top row get the bordered style with no text, so the banner
                // row is bordered above the identity columns.
                for (int i = 0; i < 6; i++) {
                    XSSFCell xssfCell = row.createCell(i);
                    xssfCell.setCellStyle(style);
                }

                XSSFCell cell = row.createCell(7);
                cell.setCellValue("GSTR 2A");
                // H1:U1 covers columns 7 to 20, where a mismatched row's GSTR values go. V1:AI1
                // below covers columns 21 to 34, the register values, so each GSTR column c pairs
                // with c + 14.
                sheet.addMergedRegion(CellRangeAddress.valueOf("H1:U1"));
                cell.setCellStyle(style);

                XSSFCell cell1 = row.createCell(21);
                cell1.setCellValue("Purchase Register");
                sheet.addMergedRegion(CellRangeAddress.valueOf("V1:AI1"));
                cell1.setCellStyle(style);

                XSSFCell cell2;

                for (int i = 0; i < CommonConstants.EXPORTRECONCILIATIONMISMATCHED.length; i++) {
                    cell2 = row1.createCell(i);
                    cell2.setCellValue(CommonConstants.EXPORTRECONCILIATIONMISMATCHED[i]);
                    cell2.setCellStyle(style);
                    sheet.setColumnWidth(i, 3600);
                }
                // Column 35 holds the status and column 36 the mismatch-columns text, hence the
                // wider settings.
                sheet.setColumnWidth(35, 4900);
                sheet.setColumnWidth(36, 8100);
            } else if (reconType.equalsIgnoreCase("INV_MISMAT")) {
                row = sheet.createRow(0);
                row1 = sheet.createRow(1);

                // Cells 0 to 4 are bordered blanks above the serial number and party columns of
                // the INV_MISMAT layout.
                for (int i = 0; i < 5; i++) {
                    XSSFCell xssfCell = row.createCell(i);
                    xssfCell.setCellStyle(style);
                }

                XSSFCell cell = row.createCell(6);
                cell.setCellValue("GSTR 2A");
                // G1:U1 covers columns 6 to 20 and V1:AJ1 covers columns 21 to 35. These match the
                // GSTR and register blocks of INV_MISMAT rows, which start one column earlier than
                // in the mismatched layout because the invoice number moves into each block.
                sheet.addMergedRegion(CellRangeAddress.valueOf("G1:U1"));
                cell.setCellStyle(style);

                XSSFCell cell1 = row.createCell(21);
                cell1.setCellValue("Purchase Register");
                sheet.addMergedRegion(CellRangeAddress.valueOf("V1:AJ1"));
                cell1.setCellStyle(style);

                XSSFCell cell2;

                for (int i = 0; i < CommonConstants.EXPORTRECONCILIATIONINVMISMATCHED.length; i++) {
                    cell2 = row1.createCell(i);
                    cell2.setCellValue(CommonConstants.EXPORTRECONCILIATIONINVMISMATCHED[i]);
                    cell2.setCellStyle(style);
                    sheet.setColumnWidth(i, 3600);
                }
                // Column 36 holds the status in this layout.
                sheet.setColumnWidth(36, 4900);
            } else if (reconType.equalsIgnoreCase("All")) {
                row = sheet.createRow(0);
                row1 = sheet.createRow(1);

                // Columns 0 to 3 hold the serial number and the party details, so only they get
                // bordered blanks above them.
                for (int i = 0; i < 4; i++) {
                    XSSFCell xssfCell = row.createCell(i);
                    xssfCell.setCellStyle(style);
                }

                XSSFCell cell = row.createCell(4);
                cell.setCellValue("GSTR 2A");
                // E1:Q1 covers columns 4 to 16 and R1:AD1 covers columns 17 to 29. These are the
                // GSTR and register blocks of the All layout; column 30 holds the status.
                sheet.addMergedRegion(CellRangeAddress.valueOf("E1:Q1"));
                cell.setCellStyle(style);

                XSSFCell cell1 = row.createCell(17);
                cell1.setCellValue("Purchase Register");
                sheet.addMergedRegion(CellRangeAddress.valueOf("R1:AD1"));
                cell1.setCellStyle(style);

                XSSFCell cell2;

                for (int i = 0; i < CommonConstants.EXPORTRECONCILIATIONALL.length; i++) {
                    cell2 = row1.createCell(i);
                    cell2.setCellValue(CommonConstants.EXPORTRECONCILIATIONALL[i]);
                    cell2.setCellStyle(style);
                    sheet.setColumnWidth(i, 3600);
                }
                sheet.setColumnWidth(30, 4900);
            }
            // Applied after every branch, so column 0, the serial number, is always about 4
            // characters wide. This overrides whatever width the header loops set for it.
            sheet.setColumnWidth(0, 1000);

            // Neither of these fonts sets a colour; only the family is set. The visible
            // differences between the data styles below therefore come from their fill colours.
            XSSFFont redFont = workbook.createFont();
            redFont.setFontName("Calibri");

            XSSFFont greenFont = workbook.createFont();
            greenFont.setFontName("Calibri");

            // Every data style comes as a text and number pair with the same fill and borders. The
            // number variant adds format 0.00, so 1234.5 shows as 1234.50. The white pair is the
            // default for all layouts.
            XSSFCellStyle styleContentG = workbook.createCellStyle();
            styleContentG.setFillForegroundColor(IndexedColors.WHITE.getIndex());
            styleContentG.setFillBackgroundColor(IndexedColors.WHITE.getIndex());
            styleContentG.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            styleContentG.setBorderBottom(BorderStyle.THIN);
            styleContentG.setBorderTop(BorderStyle.THIN);
            styleContentG.setBorderRight(BorderStyle.THIN);
            styleContentG.setBorderLeft(BorderStyle.THIN);
            styleContentG.setFont(greenFont);

            XSSFCellStyle styleNumberG = workbook.createCellStyle();
            styleNumberG.setFillForegroundColor(IndexedColors.WHITE.getIndex());
            styleNumberG.setFillBackgroundColor(IndexedColors.WHITE.getIndex());
            styleNumberG.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            styleNumberG.setBorderBottom(BorderStyle.THIN);
            styleNumberG.setBorderTop(BorderStyle.THIN);
            styleNumberG.setBorderRight(BorderStyle.THIN);
            styleNumberG.setBorderLeft(BorderStyle.THIN);
            styleNumberG.setFont(greenFont);
            // One DataFormat serves every number style. getFormat returns the same index each time
            // it is given the same pattern string.
            DataFormat df = workbook.createDataFormat();
            styleNumberG.setDataFormat(df.getFormat("0.00"));

            // The light green pair, used for MATCHED rows in the All layout when report is false.
            XSSFCellStyle styleMatched = workbook.createCellStyle();
            styleMatched.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());
            styleMatched.setFillBackgroundColor(IndexedColors.LIGHT_GREEN.getIndex());
            styleMatched.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            styleMatched.setBorderBottom(BorderStyle.THIN);
            styleMatched.setBorderTop(BorderStyle.THIN);
            styleMatched.setBorderRight(BorderStyle.THIN);
            styleMatched.setBorderLeft(BorderStyle.THIN);
            styleMatched.setFont(greenFont);


            XSSFCellStyle styleMatched_num = workbook.createCellStyle();
            styleMatched_num.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());
            styleMatched_num.setFillBackgroundColor(IndexedColors.LIGHT_GREEN.getIndex());
            styleMatched_num.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            styleMatched_num.setBorderBottom(BorderStyle.THIN);
            styleMatched_num.setBorderTop(BorderStyle.THIN);
            styleMatched_num.setBorderRight(BorderStyle.THIN);
            styleMatched_num.setBorderLeft(BorderStyle.THIN);
            styleMatched_num.setFont(greenFont);
            styleMatched_num.setDataFormat(df.getFormat("0.00"));

            // The red fill pair. It marks whole MISMATCHED rows in the All layout and the
            // individual differing fields in the mismatched layout.
            XSSFCellStyle styleContent = workbook.createCellStyle();
            styleContent.setFillForegroundColor(IndexedColors.RED.getIndex());
            styleContent.setFillBackgroundColor(IndexedColors.RED.getIndex());
            styleContent.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            styleContent.setBorderBottom(BorderStyle.THIN);
            styleContent.setBorderTop(BorderStyle.THIN);
            styleContent.setBorderRight(BorderStyle.THIN);
            styleContent.setBorderLeft(BorderStyle.THIN);
            styleContent.setFont(redFont);

            XSSFCellStyle styleRedNumber = workbook.createCellStyle();
            styleRedNumber.setFillForegroundColor(IndexedColors.RED.getIndex());
            styleRedNumber.setFillBackgroundColor(IndexedColors.RED.getIndex());
            styleRedNumber.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            styleRedNumber.setBorderBottom(BorderStyle.THIN);
            styleRedNumber.setBorderTop(BorderStyle.THIN);
            styleRedNumber.setBorderRight(BorderStyle.THIN);
            styleRedNumber.setBorderLeft(BorderStyle.THIN);
            styleRedNumber.setDataFormat(df.getFormat("0.00"));
            styleRedNumber.setFont(redFont);


            // The lavender pair, used for INV_MISMAT rows in the All layout. Unlike the others it
            // uses the header font.
            XSSFCellStyle styleNoMatch = workbook.createCellStyle();
            styleNoMatch.setFillForegroundColor(IndexedColors.LAVENDER.getIndex());
            styleNoMatch.setFillBackgroundColor(IndexedColors.LAVENDER.getIndex());
            styleNoMatch.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            styleNoMatch.setBorderBottom(BorderStyle.THIN);
            styleNoMatch.setBorderTop(BorderStyle.THIN);
            styleNoMatch.setBorderRight(BorderStyle.THIN);
            styleNoMatch.setBorderLeft(BorderStyle.THIN);
            styleNoMatch.setFont(font);

            XSSFCellStyle styleNoMatch_Num = workbook.createCellStyle();
            styleNoMatch_Num.setFillForegroundColor(IndexedColors.LAVENDER.getIndex());
            styleNoMatch_Num.setFillBackgroundColor(IndexedColors.LAVENDER.getIndex());
            styleNoMatch_Num.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            styleNoMatch_Num.setBorderBottom(BorderStyle.THIN);
            styleNoMatch_Num.setBorderTop(BorderStyle.THIN);
            styleNoMatch_Num.setBorderRight(BorderStyle.THIN);
            styleNoMatch_Num.setBorderLeft(BorderStyle.THIN);
            styleNoMatch_Num.setDataFormat(df.getFormat("0.00"));
            styleNoMatch_Num.setFont(font);

            // The light yellow pair, used in the All layout for unmatched and accept/reject rows
            // whose row type is not PR.
            XSSFCellStyle styleInvMisMatch = workbook.createCellStyle();
            styleInvMisMatch.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
            styleInvMisMatch.setFillBackgroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
            styleInvMisMatch.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            styleInvMisMatch.setBorderBottom(BorderStyle.THIN);
            styleInvMisMatch.setBorderTop(BorderStyle.THIN);
            styleInvMisMatch.setBorderRight(BorderStyle.THIN);
            styleInvMisMatch.setBorderLeft(BorderStyle.THIN);
            styleInvMisMatch.setFont(greenFont);

            XSSFCellStyle styleInvMisMatch_Num = workbook.createCellStyle();
            styleInvMisMatch_Num.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
            styleInvMisMatch_Num.setFillBackgroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
            styleInvMisMatch_Num.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            styleInvMisMatch_Num.setBorderBottom(BorderStyle.THIN);
            styleInvMisMatch_Num.setBorderTop(BorderStyle.THIN);
            styleInvMisMatch_Num.setBorderRight(BorderStyle.THIN);
            styleInvMisMatch_Num.setBorderLeft(BorderStyle.THIN);
            styleInvMisMatch_Num.setDataFormat(df.getFormat("0.00"));
            styleInvMisMatch_Num.setFont(greenFont);

            // The tan pair, used for the same statuses when the row type is PR.
            XSSFCellStyle styleNotInvolved = workbook.createCellStyle();
            styleNotInvolved.setFillForegroundColor(IndexedColors.TAN.getIndex());
            styleNotInvolved.setFillBackgroundColor(IndexedColors.TAN.getIndex());
            styleNotInvolved.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            styleNotInvolved.setBorderBottom(BorderStyle.THIN);
            styleNotInvolved.setBorderTop(BorderStyle.THIN);
            styleNotInvolved.setBorderRight(BorderStyle.THIN);
            styleNotInvolved.setBorderLeft(BorderStyle.THIN);
            styleNotInvolved.setFont(greenFont);

            XSSFCellStyle styleNotInvolved_Num = workbook.createCellStyle();
            styleNotInvolved_Num.setFillForegroundColor(IndexedColors.TAN.getIndex());
            styleNotInvolved_Num.setFillBackgroundColor(IndexedColors.TAN.getIndex());
            styleNotInvolved_Num.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            styleNotInvolved_Num.setBorderBottom(BorderStyle.THIN);
            styleNotInvolved_Num.setBorderTop(BorderStyle.THIN);
            styleNotInvolved_Num.setBorderRight(BorderStyle.THIN);
            styleNotInvolved_Num.setBorderLeft(BorderStyle.THIN);
            styleNotInvolved_Num.setDataFormat(df.getFormat("0.00"));
            styleNotInvolved_Num.setFont(greenFont);

            // Writes one sheet row per record, at position i plus the header height. A record that
            // matches no branch gets no row, which leaves an empty row in the sheet.
            for (int i = 0; i < stringList.size(); i++) {
                MismatchReportGson mismatchReport = stringList.get(i);
                Helper.log(TAG, "Write Status " + (i + 1) + " " + mismatchReport.getStatus());
                // index is only a column cursor for the last cell that each branch writes.
                int index = 0;
                // The All layout writes every record, whatever its status. The other layouts pick
                // each row's format from the record's own status, not from reconType.
                if (reconType.equalsIgnoreCase("All")) {
                    row = sheet.createRow(i + 2);
                    // Colour the row by its status unless a plain report was requested
                    XSSFCellStyle textStyle = styleContentG;
                    XSSFCellStyle numberStyle = styleNumberG;
                    if (!report) {
                        if (mismatchReport.getStatus().equalsIgnoreCase("MATCHED")) {
                            textStyle = styleMatched;
                            numberStyle = styleMatched_num;
                        } else if (mismatchReport.getStatus().equalsIgnoreCase("MISMATCHED")) {
                            textStyle = styleContent;
                            numberStyle = styleRedNumber;
                        } else if (mismatchReport.getStatus().equalsIgnoreCase("INV_MISMAT")) {
                            textStyle = styleNoMatch;
                            numberStyle = styleNoMatch_Num;
                        } else if (mismatchReport.getStatus().equalsIgnoreCase("UNMATCHED")
                                || mismatchReport.getStatus().equalsIgnoreCase("PRAccept")
                                || mismatchReport.getStatus().equalsIgnoreCase("PRReject")
                                || mismatchReport.getStatus().equalsIgnoreCase("G2AReject")) {
                            // For these statuses the row type decides the colour: PR gets tan and
                            // anything else gets light yellow. A status that matches none of the
                            // checks keeps the white pair.
                            if (mismatchReport.getRowType().equalsIgnoreCase("PR")) {
                                textStyle = styleNotInvolved;
                                numberStyle = styleNotInvolved_Num;
                            } else {
                                textStyle = styleInvMisMatch;
                                numberStyle = styleInvMisMatch_Num;
                            }
                        }
                    }
                    // Column 0 holds a 1-based serial number as a numeric cell; for example, the
                    // third record gets 3.
                    XSSFCell cell = row.createCell(index);
                    cell.setCellValue(i + 1);
                    cell.setCellStyle(textStyle);
                    writeToExcel(row, 1, mismatchReport.getUserGstin(), textStyle);
                    writeToExcel(row, 2, mismatchReport.getGSTIN_no(), textStyle);
                    writeToExcel(row, 3, mismatchReport.getCustomerName(), textStyle);
                    writeToExcel(row, 4, mismatchReport.getGs_ivNo(), textStyle);
                    writeToExcel(row, 5, mismatchReport.getGs_financialPeriod(), textStyle);
                    writeToExcel(row, 6, mismatchReport.getGs_ivDate(), textStyle);
                    // Amounts go through writeToExcelNumber, so an empty or non-numeric amount
                    // string throws NumberFormatException. The whole export then ends in the error
                    // path.
                    writeToExcelNumber(row, 7, mismatchReport.getGs_ivValue(), numberStyle);
                    writeToExcelNumber(row, 8, mismatchReport.getGs_ivTaxable(), numberStyle);
                    writeToExcel(row, 9, mismatchReport.getGs_type_of_inv(), textStyle);
                    writeToExcel(row, 10, mismatchReport.getGs_rev(), textStyle);
                    writeToExcel(row, 11, mismatchReport.getGs_pos(), textStyle);
                    writeToExcelNumber(row, 12, mismatchReport.getGs_IGST(), numberStyle);
                    writeToExcelNumber(row, 13, mismatchReport.getGs_CGST(), numberStyle);
                    writeToExcelNumber(row, 14, mismatchReport.getGs_SGST(), numberStyle);
                    writeToExcelNumber(row, 15, mismatchReport.getGs_CESS(), numberStyle);
                    writeToExcelNumber(row, 16, mismatchReport.getGs_ivTax(), numberStyle);
                    // The register side starts at column 17, straight after the GSTR tax amount in
                    // column 16.
                    writeToExcel(row, 17, mismatchReport.getAb_ivNo(), textStyle);
                    writeToExcel(row, 18, mismatchReport.getAb_financialPeriod(), textStyle);
                    writeToExcel(row, 19, mismatchReport.getAb_ivDate(), textStyle);
                    writeToExcelNumber(row, 20, mismatchReport.getAb_ivValue(), numberStyle);
                    writeToExcelNumber(row, 21, mismatchReport.getAb_ivTaxable(), numberStyle);
                    writeToExcel(row, 22, mismatchReport.getAb_type_of_inv(), textStyle);
                    writeToExcel(row, 23, mismatchReport.getAb_rev(), textStyle);
                    writeToExcel(row, 24, mismatchReport.getAb_pos(), textStyle);
                    writeToExcelNumber(row, 25, mismatchReport.getAb_IGST(), numberStyle);
                    writeToExcelNumber(row, 26, mismatchReport.getAb_CGST(), numberStyle);
                    writeToExcelNumber(row, 27, mismatchReport.getAb_SGST(), numberStyle);
                    writeToExcelNumber(row, 28, mismatchReport.getAb_CESS(), numberStyle);
                    writeToExcelNumber(row, 29, mismatchReport.getAb_ivTax(), numberStyle);
                    writeToExcel(row, 30, mismatchReport.getStatus(), textStyle);
                } else if (mismatchReport.getStatus().equalsIgnoreCase("MATCHED")) {
                    // The matched sheet has a single header row
                    row = sheet.createRow(i + 1);
                    // Matched rows show only GSTR-side values, plus the reference invoice number
                    // and date in columns 5 and 6.
                    XSSFCell cell = row.createCell(index);
                    cell.setCellValue(i + 1);
                    cell.setCellStyle(styleContentG);
                    writeToExcel(row, 1, mismatchReport.getUserGstin(), styleContentG);
                    writeToExcel(row, 2, mismatchReport.getGSTIN_no(), styleContentG);
                    writeToExcel(row, 3, mismatchReport.getCustomerName(), styleContentG);
                    writeToExcel(row, 4, mismatchReport.getGs_ivNo(), styleContentG);
                    writeToExcel(row, 5, mismatchReport.getGs_ref_inv_no(), styleContentG);
                    writeToExcel(row, 6, mismatchReport.getGs_ref_inv_date(), styleContentG);
                    writeToExcel(row, 7, mismatchReport.getTradeName(), styleContentG);
                    writeToExcel(row, 8, mismatchReport.getGs_subtype_of_inv(), styleContentG);
                    writeToExcel(row, 9, mismatchReport.getGs_financialPeriod(), styleContentG);
                    writeToExcel(row, 10, mismatchReport.getGs_ivDate(), styleContentG);
                    writeToExcelNumber(row, 11, mismatchReport.getGs_ivValue(), styleNumberG);
                    writeToExcelNumber(row, 12, mismatchReport.getGs_ivTaxable(), styleNumberG);
                    writeToExcel(row, 13, mismatchReport.getGs_type_of_inv(), styleContentG);
                    writeToExcel(row, 14, mismatchReport.getGs_rev(), styleContentG);
                    writeToExcel(row, 15, mismatchReport.getGs_pos(), styleContentG);
                    writeToExcelNumber(row, 16, mismatchReport.getGs_IGST(), styleNumberG);
                    writeToExcelNumber(row, 17, mismatchReport.getGs_CGST(), styleNumberG);
                    writeToExcelNumber(row, 18, mismatchReport.getGs_SGST(), styleNumberG);
                    writeToExcelNumber(row, 19, mismatchReport.getGs_CESS(), styleNumberG);
                    writeToExcelNumber(row, 20, mismatchReport.getGs_ivTax(), styleNumberG);
                    // An empty recon type on the record is shown as AUTO MATCH; any other value is
                    // copied as it is.
                    writeToExcel(row, 21, mismatchReport.getReconType().equalsIgnoreCase("") ? "AUTO MATCH" : mismatchReport.getReconType(), styleContentG);
                    writeToExcel(row, 22, mismatchReport.getReconRemark(), styleContentG);
                    // Columns 23 to 25 get empty bordered cells, so the row's borders extend
                    // through column 25.
                    writeToExcel(row, 23, "", styleContentG);
                    writeToExcel(row, 24, "", styleContentG);
                    index = 25;
                    writeToExcel(row, index, "", styleContentG);
                } else if (mismatchReport.getStatus().equalsIgnoreCase("MISMATCHED")) {
                    // Mismatched rows keep the identity fields in columns 0 to 6. Each GSTR field
                    // goes in column c and its register counterpart in c + 14; for example,
                    // financial period goes in 7 and 21.
                    row = sheet.createRow(i + 2);
                    XSSFCell cell = row.createCell(index);
                    cell.setCellValue(i + 1);
                    cell.setCellStyle(styleContentG);
                    writeToExcel(row, 1, mismatchReport.getUserGstin(), styleContentG);
                    writeToExcel(row, 2, mismatchReport.getGSTIN_no(), styleContentG);
                    writeToExcel(row, 3, mismatchReport.getCustomerName(), styleContentG);
                    writeToExcel(row, 4, mismatchReport.getGs_ivNo(), styleContentG);
                    writeToExcel(row, 5, mismatchReport.getTradeName(), styleContentG);
                    writeToExcel(row, 6, mismatchReport.getGs_subtype_of_inv(), styleContentG);
                    // Each pair is compared with equalsIgnoreCase on the raw strings. When report
                    // is false and the values differ, both cells get the red style. The comparison
                    // is textual, so amounts "100" and "100.00" count as different. When report is
                    // true, both cells stay white.
                    if (!report) {
                        if (!mismatchReport.getGs_financialPeriod()
                                .equalsIgnoreCase(mismatchReport.getAb_financialPeriod())) {
                            writeToExcel(row, 7, mismatchReport.getGs_financialPeriod(), styleContent);
                            writeToExcel(row, 21, mismatchReport.getAb_financialPeriod(), styleContent);
                        } else {
                            writeToExcel(row, 7, mismatchReport.getGs_financialPeriod(), styleContentG);
                            writeToExcel(row, 21, mismatchReport.getAb_financialPeriod(), styleContentG);
                        }
                    }else {
                        writeToExcel(row, 7, mismatchReport.getGs_financialPeriod(), styleContentG);
                        writeToExcel(row, 21, mismatchReport.getAb_financialPeriod(), styleContentG);
                    }
                    if (!report) {
                        if (!mismatchReport.getGs_ref_inv_no().equalsIgnoreCase(mismatchReport.getAb_ref_inv_no())) {
                            writeToExcel(row, 8, mismatchReport.getGs_ref_inv_no(), styleContent);
                            writeToExcel(row, 22, mismatchReport.getAb_ref_inv_no(), styleContent);
                        } else {
                            writeToExcel(row, 8, mismatchReport.getGs_ref_inv_no(), styleContentG);
                            writeToExcel(row, 22, mismatchReport.getAb_ref_inv_no(), styleContentG);
                        }
                    }else {
                        writeToExcel(row, 8, mismatchReport.getGs_ref_inv_no(), styleContentG);
                        writeToExcel(row, 22, mismatchReport.getAb_ref_inv_no(), styleContentG);
                    }
                    if (!report) {
                        if (!mismatchReport.getGs_ref_inv_date().equalsIgnoreCase(mismatchReport.getAb_ref_inv_date())) {
                            writeToExcel(row, 9, mismatchReport.getGs_ref_inv_date(), styleContent);
                            writeToExcel(row, 23, mismatchReport.getAb_ref_inv_date(), styleContent);
                        } else {
                            writeToExcel(row, 9, mismatchReport.getGs_ref_inv_date(), styleContentG);
                            writeToExcel(row, 23, mismatchReport.getAb_ref_inv_date(), styleContentG);
                        }
                    }else {
                        writeToExcel(row, 9, mismatchReport.getGs_ref_inv_date(), styleContentG);
                        writeToExcel(row, 23, mismatchReport.getAb_ref_inv_date(), styleContentG);
                    }
                    if (!report) {
                        if (!mismatchReport.getGs_ivDate().equalsIgnoreCase(mismatchReport.getAb_ivDate())) {
                            writeToExcel(row, 10, mismatchReport.getGs_ivDate(), styleContent);
                            writeToExcel(row, 24, mismatchReport.getAb_ivDate(), styleContent);
                        } else {
                            writeToExcel(row, 10, mismatchReport.getGs_ivDate(), styleContentG);
                            writeToExcel(row, 24, mismatchReport.getAb_ivDate(), styleContentG);
                        }
                    }else {
                        writeToExcel(row, 10, mismatchReport.getGs_ivDate(), styleContentG);
                        writeToExcel(row, 24, mismatchReport.getAb_ivDate(), styleContentG);
                    }
                    if (!report) {
                        // Amount pairs use the number styles: red with the 0.00 format when the
                        // values differ, white with the same format otherwise.
                        if (!mismatchReport.getGs_ivValue().equalsIgnoreCase(mismatchReport.getAb_ivValue())) {
                            writeToExcelNumber(row, 11, mismatchReport.getGs_ivValue(), styleRedNumber);
                            writeToExcelNumber(row, 25, mismatchReport.getAb_ivValue(), styleRedNumber);
                        } else {
                            writeToExcelNumber(row, 11, mismatchReport.getGs_ivValue(), styleNumberG);
                            writeToExcelNumber(row, 25, mismatchReport.getAb_ivValue(), styleNumberG);
                        }
                    }else {
                        writeToExcelNumber(row, 11, mismatchReport.getGs_ivValue(), styleNumberG);
                        writeToExcelNumber(row, 25, mismatchReport.getAb_ivValue(), styleNumberG);
                    }
                    if (!report) {
                        if (!mismatchReport.getGs_ivTaxable().equalsIgnoreCase(mismatchReport.getAb_ivTaxable())) {
                            writeToExcelNumber(row, 12, mismatchReport.getGs_ivTaxable(), styleRedNumber);
                            writeToExcelNumber(row, 26, mismatchReport.getAb_ivTaxable(), styleRedNumber);
                        } else {
                            writeToExcelNumber(row, 12, mismatchReport.getGs_ivTaxable(), styleNumberG);
                            writeToExcelNumber(row, 26, mismatchReport.getAb_ivTaxable(), styleNumberG);
                        }
                    }else {
                        writeToExcelNumber(row, 12, mismatchReport.getGs_ivTaxable(), styleNumberG);
                        writeToExcelNumber(row, 26, mismatchReport.getAb_ivTaxable(), styleNumberG);
                    }
                    if (!report) {
                        if (!mismatchReport.getGs_type_of_inv().equalsIgnoreCase(mismatchReport.getAb_type_of_inv())) {
                            writeToExcel(row, 13, mismatchReport.getGs_type_of_inv(), styleContent);
                            writeToExcel(row, 27, mismatchReport.getAb_type_of_inv(), styleContent);
                        } else {
                            writeToExcel(row, 13, mismatchReport.getGs_type_of_inv(), styleContentG);
                            writeToExcel(row, 27, mismatchReport.getAb_type_of_inv(), styleContentG);
                        }
                    }else {
                        writeToExcel(row, 13, mismatchReport.getGs_type_of_inv(), styleContentG);
                        writeToExcel(row, 27, mismatchReport.getAb_type_of_inv(), styleContentG);
                    }
                    if (!report) {
                        if (!mismatchReport.getGs_rev().equalsIgnoreCase(mismatchReport.getAb_rev())) {
                            writeToExcel(row, 14, mismatchReport.getGs_rev(), styleContent);
                            writeToExcel(row, 28, mismatchReport.getAb_rev(), styleContent);
                        } else {
                            writeToExcel(row, 14, mismatchReport.getGs_rev(), styleContentG);
                            writeToExcel(row, 28, mismatchReport.getAb_rev(), styleContentG);
                        }
                    }else {
                        writeToExcel(row, 14, mismatchReport.getGs_rev(), styleContentG);
                        writeToExcel(row, 28, mismatchReport.getAb_rev(), styleContentG);
                    }
                    if (!report) {
                        if (!mismatchReport.getGs_pos().equalsIgnoreCase(mismatchReport.getAb_pos())) {
                            writeToExcel(row, 15, mismatchReport.getGs_pos(), styleContent);
                            writeToExcel(row, 29, mismatchReport.getAb_pos(), styleContent);
                        } else {
                            writeToExcel(row, 15, mismatchReport.getGs_pos(), styleContentG);
                            writeToExcel(row, 29, mismatchReport.getAb_pos(), styleContentG);
                        }
                    }else {
                        writeToExcel(row, 15, mismatchReport.getGs_pos(), styleContentG);
                        writeToExcel(row, 29, mismatchReport.getAb_pos(), styleContentG);
                    }
                    if (!report) {
                        if (!mismatchReport.getGs_IGST().equalsIgnoreCase(mismatchReport.getAb_IGST())) {
                            writeToExcelNumber(row, 16, mismatchReport.getGs_IGST(), styleRedNumber);
                            writeToExcelNumber(row, 30, mismatchReport.getAb_IGST(), styleRedNumber);
                        } else {
                            writeToExcelNumber(row, 16, mismatchReport.getGs_IGST(), styleNumberG);
                            writeToExcelNumber(row, 30, mismatchReport.getAb_IGST(), styleNumberG);
                        }
                    }else {
                        writeToExcelNumber(row, 16, mismatchReport.getGs_IGST(), styleNumberG);
                        writeToExcelNumber(row, 30, mismatchReport.getAb_IGST(), styleNumberG);
                    }
                    if (!report) {
                        if (!mismatchReport.getGs_CGST().equalsIgnoreCase(mismatchReport.getAb_CGST())) {
                            writeToExcelNumber(row, 17, mismatchReport.getGs_CGST(), styleRedNumber);
                            writeToExcelNumber(row, 31, mismatchReport.getAb_CGST(), styleRedNumber);
                        } else {
                            writeToExcelNumber(row, 17, mismatchReport.getGs_CGST(), styleNumberG);
                            writeToExcelNumber(row, 31, mismatchReport.getAb_CGST(), styleNumberG);
                        }
                    }else {
                        writeToExcelNumber(row, 17, mismatchReport.getGs_CGST(), styleNumberG);
                        writeToExcelNumber(row, 31, mismatchReport.getAb_CGST(), styleNumberG);
                    }
                    if (!report) {
                        if (!mismatchReport.getGs_SGST().equalsIgnoreCase(mismatchReport.getAb_SGST())) {
                            writeToExcelNumber(row, 18, mismatchReport.getGs_SGST(), styleRedNumber);
                            writeToExcelNumber(row, 32, mismatchReport.getAb_SGST(), styleRedNumber);
                        } else {
                            writeToExcelNumber(row, 18, mismatchReport.getGs_SGST(), styleNumberG);
                            writeToExcelNumber(row, 32, mismatchReport.getAb_SGST(), styleNumberG);
                        }
                    }else {
                        writeToExcelNumber(row, 18, mismatchReport.getGs_SGST(), styleNumberG);
                        writeToExcelNumber(row, 32, mismatchReport.getAb_SGST(), styleNumberG);
                    }
                    if (!report) {
                        if (!mismatchReport.getGs_CESS().equalsIgnoreCase(mismatchReport.getAb_CESS())) {
                            writeToExcelNumber(row, 19, mismatchReport.getGs_CESS(), styleRedNumber);
                            writeToExcelNumber(row, 33, mismatchReport.getAb_CESS(), styleRedNumber);
                        } else {
                            writeToExcelNumber(row, 19, mismatchReport.getGs_CESS(), styleNumberG);
                            writeToExcelNumber(row, 33, mismatchReport.getAb_CESS(), styleNumberG);
                        }
                    }else {
                        writeToExcelNumber(row, 19, mismatchReport.getGs_CESS(), styleNumberG);
                        writeToExcelNumber(row, 33, mismatchReport.getAb_CESS(), styleNumberG);
                    }
                    if (!report) {
                        if (!mismatchReport.getGs_ivTax().equalsIgnoreCase(mismatchReport.getAb_ivTax())) {
                            writeToExcelNumber(row, 20, mismatchReport.getGs_ivTax(), styleRedNumber);
                            writeToExcelNumber(row, 34, mismatchReport.getAb_ivTax(), styleRedNumber);
                        } else {
                            writeToExcelNumber(row, 20, mismatchReport.getGs_ivTax(), styleNumberG);
                            writeToExcelNumber(row, 34, mismatchReport.getAb_ivTax(), styleNumberG);
                        }
                    }else {
                        writeToExcelNumber(row, 20, mismatchReport.getGs_ivTax(), styleNumberG);
                        writeToExcelNumber(row, 34, mismatchReport.getAb_ivTax(), styleNumberG);
                    }
                    // Status goes in column 35 and the mismatch-columns text in 36, followed by
                    // blank bordered cells through column 39.
                    writeToExcel(row, 35, mismatchReport.getStatus(), styleContentG);
                    writeToExcel(row, 36, mismatchReport.getMismatchColumns(), styleContentG);
                    writeToExcel(row, 37, "", styleContentG);
                    writeToExcel(row, 38, "", styleContentG);
                    index = 39;
                    writeToExcel(row, index, "", styleContentG);
                } else if (mismatchReport.getStatus().equalsIgnoreCase("INV_MISMAT")) {
                    // INV_MISMAT rows start the GSTR block at column 6 with the invoice number and
                    // pair it with the register invoice number at column 21. Only this pair is
                    // compared and coloured.
                    row = sheet.createRow(i + 2);
                    XSSFCell cell = row.createCell(index);
                    cell.setCellValue(i + 1);
                    cell.setCellStyle(styleContentG);
                    writeToExcel(row, 1, mismatchReport.getUserGstin(), styleContentG);
                    writeToExcel(row, 2, mismatchReport.getGSTIN_no(), styleContentG);
                    writeToExcel(row, 3, mismatchReport.getCustomerName(), styleContentG);
                    writeToExcel(row, 4, mismatchReport.getTradeName(), styleContentG);
                    writeToExcel(row, 5, mismatchReport.getGs_subtype_of_inv(), styleContentG);
                    if (!report) {
                        if (!mismatchReport.getGs_ivNo().equalsIgnoreCase(mismatchReport.getAb_ivNo())) {
                            writeToExcel(row, 6, mismatchReport.getGs_ivNo(), styleContent);
                            writeToExcel(row, 21, mismatchReport.getAb_ivNo(), styleContent);
                        } else {
                            writeToExcel(row, 6, mismatchReport.getGs_ivNo(), styleContentG);
                            writeToExcel(row, 21, mismatchReport.getAb_ivNo(), styleContentG);
                        }
                    } else{
                        writeToExcel(row, 6, mismatchReport.getGs_ivNo(), styleContentG);
                        writeToExcel(row, 21, mismatchReport.getAb_ivNo(), styleContentG);
                    }
                    writeToExcel(row, 7, mismatchReport.getGs_financialPeriod(), styleContentG);
                    writeToExcel(row, 8, mismatchReport.getGs_ref_inv_no(), styleContentG);
                    writeToExcel(row, 9, mismatchReport.getGs_ref_inv_date(), styleContentG);
                    writeToExcel(row, 10, mismatchReport.getGs_ivDate(), styleContentG);
                    writeToExcelNumber(row, 11, mismatchReport.getGs_ivValue(), styleNumberG);
                    writeToExcelNumber(row, 12, mismatchReport.getGs_ivTaxable(), styleNumberG);
                    writeToExcel(row, 13, mismatchReport.getGs_type_of_inv(), styleContentG);
                    writeToExcel(row, 14, mismatchReport.getGs_rev(), styleContentG);
                    writeToExcel(row, 15, mismatchReport.getGs_pos(), styleContentG);
                    writeToExcelNumber(row, 16, mismatchReport.getGs_IGST(), styleNumberG);
                    writeToExcelNumber(row, 17, mismatchReport.getGs_CGST(), styleNumberG);
                    writeToExcelNumber(row, 18, mismatchReport.getGs_SGST(), styleNumberG);
                    writeToExcelNumber(row, 19, mismatchReport.getGs_CESS(), styleNumberG);
                    writeToExcelNumber(row, 20, mismatchReport.getGs_ivTax(), styleNumberG);
                    // Register-side values in columns 22 to 35 are all written as text, amounts
                    // included. They are not parsed, so they get no 0.00 format and a non-numeric
                    // amount here does not throw.
                    writeToExcel(row, 22, mismatchReport.getAb_financialPeriod(), styleContentG);
                    writeToExcel(row, 23, mismatchReport.getAb_ref_inv_no(), styleContentG);
                    writeToExcel(row, 24, mismatchReport.getAb_ref_inv_date(), styleContentG);
                    writeToExcel(row, 25, mismatchReport.getAb_ivDate(), styleContentG);
                    writeToExcel(row, 26, mismatchReport.getAb_ivValue(), styleContentG);
                    writeToExcel(row, 27, mismatchReport.getAb_ivTaxable(), styleContentG);
                    writeToExcel(row, 28, mismatchReport.getAb_type_of_inv(), styleContentG);
                    writeToExcel(row, 29, mismatchReport.getAb_rev(), styleContentG);
                    writeToExcel(row, 30, mismatchReport.getAb_pos(), styleContentG);
                    writeToExcel(row, 31, mismatchReport.getAb_IGST(), styleContentG);
                    writeToExcel(row, 32, mismatchReport.getAb_CGST(), styleContentG);
                    writeToExcel(row, 33, mismatchReport.getAb_SGST(), styleContentG);
                    writeToExcel(row, 34, mismatchReport.getAb_CESS(), styleContentG);
                    writeToExcel(row, 35, mismatchReport.getAb_ivTax(), styleContentG);
                    // The status sits in column 36 here, one column later than in the mismatched
                    // layout.
                    writeToExcel(row, 36, mismatchReport.getStatus(), styleContentG);
                    writeToExcel(row, 37, "", styleContentG);
                    writeToExcel(row, 38, "", styleContentG);
                    index = 39;
                    writeToExcel(row, index, "", styleContentG);
                } else if (mismatchReport.getStatus().equalsIgnoreCase("UNMATCHED")
                        || mismatchReport.getStatus().equalsIgnoreCase("PRAccept")
                        || mismatchReport.getStatus().equalsIgnoreCase("PRReject")
                        || mismatchReport.getStatus().equalsIgnoreCase("G2AReject")) {
                    // An unmatched record holds values from one side only. Its row type selects
                    // which side's fields fill the shared columns 4 to 20.
                    row = sheet.createRow(i + 2);
                    // Any row type other than PR, compared case-insensitively, is read from the
                    // GSTR side.
                    if (!mismatchReport.getRowType().equalsIgnoreCase("PR")) {
                        XSSFCell cell = row.createCell(index);
                        cell.setCellValue(i + 1);
                        cell.setCellStyle(styleContentG);
                        writeToExcel(row, 1, mismatchReport.getUserGstin(), styleContentG);
                        writeToExcel(row, 2, mismatchReport.getGSTIN_no(), styleContentG);
                        writeToExcel(row, 3, mismatchReport.getCustomerName(), styleContentG);
                        writeToExcel(row, 4, mismatchReport.getGs_ivNo(), styleContentG);
                        writeToExcel(row, 5, mismatchReport.getGs_ref_inv_no(), styleContentG);
                        writeToExcel(row, 6, mismatchReport.getGs_ref_inv_date(), styleContentG);


                        writeToExcel(row, 7, mismatchReport.getTradeName(), styleContentG);
                        writeToExcel(row, 8, mismatchReport.getGs_subtype_of_inv(), styleContentG);
                        writeToExcel(row, 9, mismatchReport.getGs_financialPeriod(), styleContentG);
                        writeToExcel(row, 10, mismatchReport.getGs_ivDate(), styleContentG);
                        writeToExcelNumber(row, 11, mismatchReport.getGs_ivValue(), styleNumberG);
                        writeToExcelNumber(row, 12, mismatchReport.getGs_ivTaxable(), styleNumberG);
                        writeToExcel(row, 13, mismatchReport.getGs_type_of_inv(), styleContentG);
                        writeToExcel(row, 14, mismatchReport.getGs_rev(), styleContentG);
                        writeToExcel(row, 15, mismatchReport.getGs_pos(), styleContentG);
                        writeToExcelNumber(row, 16, mismatchReport.getGs_IGST(), styleNumberG);
                        writeToExcelNumber(row, 17, mismatchReport.getGs_CGST(), styleNumberG);
                        writeToExcelNumber(row, 18, mismatchReport.getGs_SGST(), styleNumberG);
                        writeToExcelNumber(row, 19, mismatchReport.getGs_CESS(), styleNumberG);
                        writeToExcelNumber(row, 20, mismatchReport.getGs_ivTax(), styleNumberG);

                        // Column 21 joins row type and status with a hyphen, and column 22 then
                        // takes the recon remark.
                        writeToExcel(row, 21, mismatchReport.getRowType() + "-" + mismatchReport.getStatus(), styleContentG);
                        index = 22;
                        writeToExcel(row, index, mismatchReport.getReconRemark(), styleContentG);
                    } else {
                        // PR rows take their invoice details, period, date, amounts and tax from
                        // the register side. They still fill the same columns as the GSTR branch
                        // above.
                        XSSFCell cell = row.createCell(index);
                        cell.setCellValue(i + 1);
                        cell.setCellStyle(styleContentG);
                        writeToExcel(row, 1, mismatchReport.getUserGstin(), styleContentG);
                        writeToExcel(row, 2, mismatchReport.getGSTIN_no(), styleContentG);
                        writeToExcel(row, 3, mismatchReport.getCustomerName(), styleContentG);
                        writeToExcel(row, 4, mismatchReport.getAb_ivNo(), styleContentG);
                        writeToExcel(row, 5, mismatchReport.getAb_ref_inv_no(), styleContentG);
                        writeToExcel(row, 6, mismatchReport.getAb_ref_inv_date(), styleContentG);


                        writeToExcel(row, 7, mismatchReport.getTradeName(), styleContentG);
                        writeToExcel(row, 8, mismatchReport.getGs_subtype_of_inv(), styleContentG);
                        writeToExcel(row, 9, mismatchReport.getAb_financialPeriod(), styleContentG);
                        writeToExcel(row, 10, mismatchReport.getAb_ivDate(), styleContentG);
                        writeToExcelNumber(row, 11, mismatchReport.getAb_ivValue(), styleNumberG);
                        writeToExcelNumber(row, 12, mismatchReport.getAb_ivTaxable(), styleNumberG);
                        writeToExcel(row, 13, mismatchReport.getAb_type_of_inv(), styleContentG);
                        writeToExcel(row, 14, mismatchReport.getAb_rev(), styleContentG);
                        writeToExcel(row, 15, mismatchReport.getAb_pos(), styleContentG);
                        writeToExcelNumber(row, 16, mismatchReport.getAb_IGST(), styleNumberG);
                        writeToExcelNumber(row, 17, mismatchReport.getAb_CGST(), styleNumberG);
                        writeToExcelNumber(row, 18, mismatchReport.getAb_SGST(), styleNumberG);
                        writeToExcelNumber(row, 19, mismatchReport.getAb_CESS(), styleNumberG);
                        writeToExcelNumber(row, 20, mismatchReport.getAb_ivTax(), styleNumberG);

                        // For example, row type PR with status UNMATCHED gives the label
                        // PR-UNMATCHED.
                        writeToExcel(row, 21, mismatchReport.getRowType() + "-" + mismatchReport.getStatus(), styleContentG);
                        index = 22;
                        writeToExcel(row, index, mismatchReport.getReconRemark(), styleContentG);
                    }
                }
                // i counts the records finished before this one, so the percentage trails the real
                // count. With 3 records it posts 0, 33 and 66, and the completion notice replaces
                // the bar before it reaches 100.
                int progress = (i * 100) / totalFileSize;
                sendNotification(setId, progress);
            }


            // The folder chain is created only when it is missing. If it cannot be created,
            // FileOutputStream throws and the catch block reports the failure.
            File directory = new File(path);
            if (!directory.isDirectory()) {
                directory.mkdirs();
            }
            file = new File(directory, fileName);
            out = new FileOutputStream(file);
            // The workbook is serialised in one call, once every row exists in memory.
            workbook.write(out);

        } catch (Exception e) {
            // Any failure while building or writing ends here, including an amount that cannot be
            // parsed, and the notification shows the connection retry text.
            Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());
            failed = true;
            isDownloading = false;
            // Clearing the preferences removes the list, so a sticky restart finds nothing to do
            // and stops itself.
            prefs.edit().clear().commit();
            onErrorDownload(setId, "Internet Connection Problem Retry Download");
        } finally {
            // Runs on every exit, success or failure, so the next start request can launch a fresh
            // export thread.
            isDownloading = false;
            prefs.edit().clear().commit();
            try {
                // On success the viewer and the final notification come first; the stream is
                // flushed and closed afterwards.
                if (!failed)
                    onDownloadComplete(setId, file);
                // out is non-null only if the FileOutputStream was opened, so a failure before
                // that point skips the close.
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (Exception e) {
                Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());
                isDownloading = false;
                prefs.edit().clear().commit();
                String message;
                // An exception whose message is exactly "file exists" gets its own text. Any other
                // exception shows the generic retry message.
                if ("file exists".equals(e.getMessage())) {
                    message = "Package Already Exists";
                } else {
                    message = "Internet Connection Problem Retry Download";
                }
                onErrorDownload(setId, message);
            }
        }
    }

    /**
     * Opens the file in a viewer if one is installed, without touching the notification. The
     * activity check prevents ActivityNotFoundException, as it does in onDownloadComplete.
     */
    private void sendIntent(File file) {
        Intent playIntent = new Intent(Intent.ACTION_VIEW);
        playIntent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");

        playIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final PackageManager packageManager = getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(playIntent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean isIntentSafe = list.size() > 0;
        if (isIntentSafe) {
            startActivity(playIntent);
        }

    }


    /**
     * Writes a string cell with the given style. createCell replaces any cell already at index k,
     * so if a column is written twice, the last value and style win.
     */
    private void writeToExcel(Row dataRow, int k, String output, CellStyle style) {
        Cell cell = dataRow.createCell(k);
        cell.setCellValue(output);
        cell.setCellStyle(style);
    }

    /**
     * Parses the text as a double before writing it, so the cell is numeric and the style's 0.00
     * format applies. Double.parseDouble accepts surrounding whitespace and forms such as 1e3. It
     * throws NumberFormatException for an empty string or a value with a thousands comma, such as
     * 1,234.
     */
    private void writeToExcelNumber(Row dataRow, int k, String output, CellStyle style) {
        Cell cell = dataRow.createCell(k);
        cell.setCellValue(Double.parseDouble(output));
        cell.setCellStyle(style);
    }


}
