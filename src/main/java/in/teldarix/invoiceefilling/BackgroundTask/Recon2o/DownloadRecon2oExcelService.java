/*
 * Runs as a started Android service that turns a reconciliation invoice list into an .xlsx
 * workbook on external storage and then opens it. The list arrives as JSON in the SETID shared
 * preferences, together with a date range, a recon type and a report flag, and onStartCommand
 * copies them into fields. onStartCommand then starts a worker thread that calls initDownload,
 * which posts a progress notification and builds the file name and folder before handing over to
 * exportExcel. exportExcel writes one header row chosen by the recon type and one data row per
 * item, updating the notification percentage after each item. It then saves the workbook and calls
 * onDownloadComplete or onErrorDownload, which rewrite the same notification and stop the service.
 * The preferences are cleared whenever an export attempt ends, whether it succeeded or failed.
 */
package in.teldarix.invoiceefilling.BackgroundTask.Recon2o;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Recon2o.Recon2oInvoiceListGson;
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
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * The fields below are written by onStartCommand on the main thread and read by the worker thread
 * that runs initDownload and exportExcel. Every method gets the notification id as a setId
 * parameter rather than from a field.
 */
public class DownloadRecon2oExcelService extends Service {
    private final String TAG = DownloadRecon2oExcelService.class.getSimpleName();
    /**
     * Number of items in the current list. exportExcel divides by it to get the progress
     * percentage, and onStartCommand compares it with 200 to decide whether a start that arrives
     * during a running export may launch another one.
     */
    private int totalFileSize;
    /**
     * Start id of the most recent onStartCommand call. onDownloadComplete and onErrorDownload pass
     * it to stopSelf(int), which stops the service only when no later start id has been issued
     * since.
     */
    private int lastStartId;
    /**
     * Kept as a field so exportExcel can clear these preferences after each attempt, which empties
     * the list, the date and every other input stored there.
     */
    private SharedPreferences prefs;
    /**
     * The parsed items, one data row each. Every start replaces this field with the list it reads
     * from preferences.
     */
    private ArrayList<Recon2oInvoiceListGson> stringList;
    /**
     * The date preference split on commas. When it has exactly four parts, they are read as start
     * month, start year, end month and end year to build the sheet name.
     */
    private String[] dateFromTo;
    /**
     * The builder and manager are shared by initDownload, sendNotification and both completion
     * handlers. All of them pass the same setId as the notification id, so each update replaces
     * the one notification instead of adding another.
     */
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    /**
     * Read from the report preference and consulted only in the branch for items whose own flag is
     * All.
     */
    private boolean report;
    /**
     * Indexed from zero, so a month number from the date preference must be reduced by one: month
     * 1 maps to JAN and 12 maps to DEC.
     */
    private final String[] months_all = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
    /**
     * Becomes the worksheet title. It is trimmed before the sheet is created.
     */
    private String sheetName = "";
    /**
     * Set to true just before the first worker thread is launched and reset in exportExcel's
     * finally block. While it is true, a start with no list does not stop the service, and a start
     * with a list launches another thread only for small lists.
     */
    private boolean isDownloading = false;

    /**
     * Returning null means clients cannot bind. The service is driven only through start requests.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * onStart is the deprecated older start callback. Here it only delegates to the base class,
     * and the work happens in onStartCommand.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    /**
     * Loads the export inputs into fields and launches the export on a separate thread, because
     * this callback runs on the main thread. It returns START_STICKY after launching a thread and
     * START_NOT_STICKY when there is no list to export.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Helper.log(TAG, "Service Started");
        // Remembered so that the completion handlers stop the service only for the most recent
        // start.
        lastStartId = startId;


        // Every input comes from these preferences, and the intent is not read. The caller must
        // store the inputs before starting the service, and a recreated sticky service reads them
        // again from here.
        prefs = getSharedPreferences("SETID", MODE_PRIVATE);
        // setId also serves as the notification id for this export. It defaults to 0 when the key
        // is absent.
        final int setId = prefs.getInt("setId", 0);
        String jsonString = prefs.getString("list", null);
        // reconType selects both the header set and the data column layout in exportExcel. The
        // default value All matches none of the header branches there.
        final String reconType = prefs.getString("reconType", "All");
        report = prefs.getBoolean("report", false);
        String date = prefs.getString("date", "");
        // An empty or missing date splits into a single empty element, so the length check fails
        // and the fallback sheet name is used.
        dateFromTo = date.split(",");
        if (dateFromTo.length == 4) {
            // For example, parts 4, <year>, 3, <year2> become "APR <year> - MAR <year2>". The
            // first and third parts must parse as integers from 1 to 12. Otherwise parseInt or the
            // array lookup throws.
            sheetName = months_all[Integer.parseInt(dateFromTo[0]) - 1] + " " + dateFromTo[1] + " - " + months_all[Integer.parseInt(dateFromTo[2]) - 1] + " " + dateFromTo[3];
        } else {
            sheetName = "Reconciliation";
        }

        // For a null JSON string, Gson returns null instead of throwing, and the check below
        // treats that as nothing to export.
        Gson gson = new Gson();
        stringList = gson.fromJson(jsonString, new TypeToken<List<Recon2oInvoiceListGson>>() {
        }.getType());
        // With no list, the service stops itself unless an export is still running.
        // START_NOT_STICKY tells the system not to recreate the service for this start if its
        // process is killed.
        if (stringList == null) {
            if (!isDownloading)
                stopSelf(startId);
            return START_NOT_STICKY;
        }
        // Read by exportExcel as the divisor for the progress percentage. An empty list writes no
        // data rows, so that division never happens.
        totalFileSize = stringList.size();

        Helper.log(TAG, "StartID: " + startId);
        Helper.log(TAG, "SetID: " + setId);
        Helper.log(TAG, "totalFileSize: " + totalFileSize);
        Helper.log(TAG, "reconType: " + reconType);

        // On the first start, the flag is set before the thread starts, so any start that arrives
        // in the meantime sees an export in progress. START_STICKY lets the system recreate the
        // service after its process is killed, and the recreated service reads the same
        // preferences.
        if (!isDownloading) {
            isDownloading = true;
            Thread downloadThread = new Thread() {
                @Override
                public void run() {
                    // initDownload performs the whole export synchronously on this worker thread,
                    // ending in the success or error handler.
                    initDownload(setId, reconType);
                }
            };
            downloadThread.start();
            return START_STICKY;
        }

        // A start that arrives while an export runs launches another thread only for lists under
        // 200 items. This thread does not touch isDownloading, and for 200 or more items no thread
        // is started at all.
        if (totalFileSize < 200) {

            Thread downloadThread = new Thread() {
                @Override
                public void run() {
                    initDownload(setId, reconType);
                }
            };
            downloadThread.start();
        }

        return START_STICKY;
    }

    /**
     * Runs on the worker thread. It creates and posts the progress notification, derives a
     * timestamped file name and the target folder, and then runs exportExcel to completion.
     */
    private void initDownload(int setId, String reconType) {
        // The builder is stored in a field because sendNotification and the completion handlers
        // keep changing its progress and text. With auto-cancel set, the notification is removed
        // when the user taps it.
        notificationBuilder = new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon(R.mipmap.app_icon)
                .setContentTitle("Export Excel")
                .setContentText("Downloading File")
                .setChannelId("Channel_03")
                .setAutoCancel(true);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        //Check Android Version:
        if (Build.VERSION.SDK_INT >= 26) {
            // Create the NotificationChannel
            String CHANNEL_ONE_ID = "Channel_03";
            String CHANNEL_ONE_NAME = "TaxEfiling";
            // From API 26, a notification is only shown if a channel with its channel id exists,
            // so this id must equal the one passed to setChannelId. Creating a channel whose id
            // already exists does not duplicate it, so repeating this on every export is harmless.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // This is the first post under setId. Later posts with the same id replace it.
        notificationManager.notify(setId, notificationBuilder.build());

        // HH is the 24-hour clock. Two exports in the same second get the same file name.
        String ts = new SimpleDateFormat("ddMMyyyyHHmmss").format(Calendar.getInstance().getTime());
        // The timestamp fills the dd, MM, yyyy, HH, mm and ss slots in that order. For example,
        // hour 09, minute 05 and second 07 end the name with 090507 just before .xlsx.
        String fileName = "ReconciliationReport" + ts + ".xlsx";

        // The files go to a fixed folder under the shared external storage root. exportExcel
        // creates the folder when it is missing.
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TaxEfiling/Reconciliation2o/Excel";

        exportExcel(filePath, fileName, setId, reconType);
    }


    /**
     * Builds the whole workbook in memory and writes it to disk in a single step. An exception
     * from parsing, styling or writing goes to the catch, which shows an error notification. The
     * finally block resets the busy flag and clears the stored preferences after success as well
     * as after failure.
     */
    private void exportExcel(String filePath, String fileName, int setId, String reconType) {
        File file = null;
        FileOutputStream fos = null;
        XSSFWorkbook workBook;
        try {
            workBook = new XSSFWorkbook();
            // The header style has a white solid fill, centred text, a thin border on all four
            // sides and black Calibri text.
            XSSFCellStyle headerStyle = workBook.createCellStyle();
            //white solid fill for the header cells
            headerStyle.setFillForegroundColor(IndexedColors.WHITE.getIndex());
            headerStyle.setFillBackgroundColor(IndexedColors.WHITE.getIndex());
            //set the alignment
            headerStyle.setAlignment(HorizontalAlignment.CENTER);
            // Fill colours only appear once a pattern is set. With SOLID_FOREGROUND, the
            // foreground colour is the one that is painted.
            headerStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            headerStyle.setBorderBottom(BorderStyle.THIN);
            headerStyle.setBorderTop(BorderStyle.THIN);
            headerStyle.setBorderRight(BorderStyle.THIN);
            headerStyle.setBorderLeft(BorderStyle.THIN);
            XSSFFont font1 = workBook.createFont();
            font1.setFontName("Calibri");
            font1.setColor(IndexedColors.BLACK.index);
            headerStyle.setFont(font1);

            // POI rejects sheet names that are blank, longer than 31 characters or contain
            // characters such as / : ? * [ ]. Such an exception would land in the catch below. The
            // month-year name has 19 characters when the years have four digits.
            XSSFSheet sheet = workBook.createSheet(sheetName.trim());
            // Row 0 holds the headers. For each named recon type, data rows start at row 1.
            XSSFRow row = sheet.createRow(0);

            XSSFCell cell;
            // Each branch writes one header array from CommonConstants across row 0 and sets each
            // header column to width 3600. Widths are in 1/256ths of a character, so that is about
            // 14 characters. One column is then widened to 4900, about 19 characters. The two g2a
            // types share one layout, and the three PR types share another. The names are matched
            // case-insensitively, the same way the data loop matches them.
            if (reconType.equalsIgnoreCase("UNMATCHED2A") || reconType.equalsIgnoreCase("G2AReject")) {
                for (int i = 0; i < CommonConstants.EXPORTRECONCILIATION2OG2A.length; i++) {
                    cell = row.createCell(i);
                    cell.setCellValue(CommonConstants.EXPORTRECONCILIATION2OG2A[i]);
                    cell.setCellStyle(headerStyle);
                    sheet.setColumnWidth(i, 3600);

                }
                // In the data rows for these two types, column 21 holds the reconciliation type.
                sheet.setColumnWidth(21, 4900);
            } else if (reconType.equalsIgnoreCase("UNMATCHEDPR") || reconType.equalsIgnoreCase("PRAccept") || reconType.equalsIgnoreCase("PRReject")) {
                for (int i = 0; i < CommonConstants.EXPORTRECONCILIATION2OPR.length; i++) {
                    cell = row.createCell(i);
                    cell.setCellValue(CommonConstants.EXPORTRECONCILIATION2OPR[i]);
                    cell.setCellStyle(headerStyle);
                    sheet.setColumnWidth(i, 3600);
                }
                // In the PR data rows, column 20 holds the reconciliation type.
                sheet.setColumnWidth(20, 4900);
            } else if (reconType.equalsIgnoreCase("MATCHED")) {
                row = sheet.createRow(0);
                for (int i = 0; i < CommonConstants.EXPORTRECONCILIATION2OMATCHED.length; i++) {
                    cell = row.createCell(i);
                    cell.setCellValue(CommonConstants.EXPORTRECONCILIATION2OMATCHED[i]);
                    cell.setCellStyle(headerStyle);
                    sheet.setColumnWidth(i, 3600);
                }
                // In MATCHED data rows, column 37 holds the reconciliation remark.
                sheet.setColumnWidth(37, 4900);
            } else if (reconType.equalsIgnoreCase("multimatched")) {
                row = sheet.createRow(0);
                for (int i = 0; i < CommonConstants.EXPORTRECONCILIATION2OMULTIMATCHED.length; i++) {
                    cell = row.createCell(i);
                    cell.setCellValue(CommonConstants.EXPORTRECONCILIATION2OMULTIMATCHED[i]);
                    cell.setCellStyle(headerStyle);
                    sheet.setColumnWidth(i, 3600);
                }
                // Multi-matched rows begin with the reconciliation key, so every column sits one
                // place to the right of the MATCHED layout, and the remark lands in column 38.
                sheet.setColumnWidth(38, 4900);
            } else if (reconType.equalsIgnoreCase("MISMATCHED")) {
                row = sheet.createRow(0);
                for (int i = 0; i < CommonConstants.EXPORTRECONCILIATION2OMISMATCHED.length; i++) {
                    cell = row.createCell(i);
                    cell.setCellValue(CommonConstants.EXPORTRECONCILIATION2OMISMATCHED[i]);
                    cell.setCellStyle(headerStyle);
                    sheet.setColumnWidth(i, 3600);
                }
                // In MISMATCHED rows, column 37 holds the pipe-separated list of mismatched column
                // names.
                sheet.setColumnWidth(37, 4900);
            } else if (reconType.equalsIgnoreCase("INV_MISMATCHED")) {
                row = sheet.createRow(0);
                for (int i = 0; i < CommonConstants.EXPORTRECONCILIATION2OINVMISMATCHED.length; i++) {
                    cell = row.createCell(i);
                    cell.setCellValue(CommonConstants.EXPORTRECONCILIATION2OINVMISMATCHED[i]);
                    cell.setCellStyle(headerStyle);
                    sheet.setColumnWidth(i, 3600);
                }
                // INV_MISMATCHED rows have no remark column, so column 37 is the first reference
                // field.
                sheet.setColumnWidth(37, 4900);
            }
            // Freezes the first column and the header row so both stay visible while scrolling.
            // This applies even when no header branch matched.
            sheet.createFreezePane(1, 1);

            // Fonts
            XSSFFont font = workBook.createFont();
            font.setFontName("Calibri");
            font.setColor(IndexedColors.WHITE.index);

            // Calibri in the default colour, used by the plain, green, yellow and tan styles. The
            // lavender styles reuse the black font1 created for the header.
            XSSFFont font2 = workBook.createFont();
            font2.setFontName("Calibri");

            // Cell Styles
            XSSFCellStyle cellStyle = workBook.createCellStyle();
            cellStyle.setFillForegroundColor(IndexedColors.WHITE.getIndex());
            cellStyle.setFillBackgroundColor(IndexedColors.WHITE.getIndex());
            cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            cellStyle.setBorderBottom(BorderStyle.THIN);
            cellStyle.setBorderTop(BorderStyle.THIN);
            cellStyle.setBorderRight(BorderStyle.THIN);
            cellStyle.setBorderLeft(BorderStyle.THIN);
            cellStyle.setFont(font2);

            XSSFCellStyle cellStyleDate = workBook.createCellStyle();
            cellStyleDate.setFillForegroundColor(IndexedColors.WHITE.getIndex());
            cellStyleDate.setFillBackgroundColor(IndexedColors.WHITE.getIndex());
            cellStyleDate.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            cellStyleDate.setBorderBottom(BorderStyle.THIN);
            cellStyleDate.setBorderTop(BorderStyle.THIN);
            cellStyleDate.setBorderRight(BorderStyle.THIN);
            cellStyleDate.setBorderLeft(BorderStyle.THIN);
            cellStyleDate.setFont(font2);
            // One DataFormat table serves the whole workbook. getFormat returns the existing index
            // when a pattern is already registered, so 0.00 is stored only once.
            DataFormat format = workBook.createDataFormat();
            // This style carries the two-decimal number format, so a numeric value of 1234.5
            // displays as 1234.50. Cells written as text, as some date columns are below, are not
            // changed by the format.
            cellStyleDate.setDataFormat(format.getFormat("0.00"));

            XSSFCellStyle cellStyleGreen = workBook.createCellStyle();
            cellStyleGreen.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());
            cellStyleGreen.setFillBackgroundColor(IndexedColors.LIGHT_GREEN.getIndex());
            cellStyleGreen.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            cellStyleGreen.setBorderBottom(BorderStyle.THIN);
            cellStyleGreen.setBorderTop(BorderStyle.THIN);
            cellStyleGreen.setBorderRight(BorderStyle.THIN);
            cellStyleGreen.setBorderLeft(BorderStyle.THIN);
            cellStyleGreen.setFont(font2);

            XSSFCellStyle cellStyleGreennum = workBook.createCellStyle();
            cellStyleGreennum.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());
            cellStyleGreennum.setFillBackgroundColor(IndexedColors.LIGHT_GREEN.getIndex());
            cellStyleGreennum.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            cellStyleGreennum.setBorderBottom(BorderStyle.THIN);
            cellStyleGreennum.setBorderTop(BorderStyle.THIN);
            cellStyleGreennum.setBorderRight(BorderStyle.THIN);
            cellStyleGreennum.setBorderLeft(BorderStyle.THIN);
            cellStyleGreennum.setFont(font2);
            cellStyleGreennum.setDataFormat(format.getFormat("0.00"));

            // The red styles combine a red fill with the white font and are used below to mark
            // mismatched values.
            XSSFCellStyle cellStyleRed = workBook.createCellStyle();
            cellStyleRed.setFillForegroundColor(IndexedColors.RED.getIndex());
            cellStyleRed.setFillBackgroundColor(IndexedColors.RED.getIndex());
            cellStyleRed.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            cellStyleRed.setBorderBottom(BorderStyle.THIN);
            cellStyleRed.setBorderTop(BorderStyle.THIN);
            cellStyleRed.setBorderRight(BorderStyle.THIN);
            cellStyleRed.setBorderLeft(BorderStyle.THIN);
            cellStyleRed.setFont(font);

            XSSFCellStyle cellStyleRedNum = workBook.createCellStyle();
            cellStyleRedNum.setFillForegroundColor(IndexedColors.RED.getIndex());
            cellStyleRedNum.setFillBackgroundColor(IndexedColors.RED.getIndex());
            cellStyleRedNum.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            cellStyleRedNum.setBorderBottom(BorderStyle.THIN);
            cellStyleRedNum.setBorderTop(BorderStyle.THIN);
            cellStyleRedNum.setBorderRight(BorderStyle.THIN);
            cellStyleRedNum.setBorderLeft(BorderStyle.THIN);
            cellStyleRedNum.setDataFormat(format.getFormat("0.00"));
            cellStyleRedNum.setFont(font);

            // The lavender styles reuse font1, the black Calibri font built for the header.
            XSSFCellStyle cellStyleLavender = workBook.createCellStyle();
            cellStyleLavender.setFillForegroundColor(IndexedColors.LAVENDER.getIndex());
            cellStyleLavender.setFillBackgroundColor(IndexedColors.LAVENDER.getIndex());
            cellStyleLavender.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            cellStyleLavender.setBorderBottom(BorderStyle.THIN);
            cellStyleLavender.setBorderTop(BorderStyle.THIN);
            cellStyleLavender.setBorderRight(BorderStyle.THIN);
            cellStyleLavender.setBorderLeft(BorderStyle.THIN);
            cellStyleLavender.setFont(font1);

            XSSFCellStyle cellStyleLavenderNum = workBook.createCellStyle();
            cellStyleLavenderNum.setFillForegroundColor(IndexedColors.LAVENDER.getIndex());
            cellStyleLavenderNum.setFillBackgroundColor(IndexedColors.LAVENDER.getIndex());
            cellStyleLavenderNum.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            cellStyleLavenderNum.setBorderBottom(BorderStyle.THIN);
            cellStyleLavenderNum.setBorderTop(BorderStyle.THIN);
            cellStyleLavenderNum.setBorderRight(BorderStyle.THIN);
            cellStyleLavenderNum.setBorderLeft(BorderStyle.THIN);
            cellStyleLavenderNum.setDataFormat(format.getFormat("0.00"));
            cellStyleLavenderNum.setFont(font1);


            XSSFCellStyle cellStyleYellow = workBook.createCellStyle();
            cellStyleYellow.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
            cellStyleYellow.setFillBackgroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
            cellStyleYellow.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            cellStyleYellow.setBorderBottom(BorderStyle.THIN);
            cellStyleYellow.setBorderTop(BorderStyle.THIN);
            cellStyleYellow.setBorderRight(BorderStyle.THIN);
            cellStyleYellow.setBorderLeft(BorderStyle.THIN);
            cellStyleYellow.setFont(font2);


            XSSFCellStyle cellStyleYellowNum = workBook.createCellStyle();
            cellStyleYellowNum.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
            cellStyleYellowNum.setFillBackgroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
            cellStyleYellowNum.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            cellStyleYellowNum.setBorderBottom(BorderStyle.THIN);
            cellStyleYellowNum.setBorderTop(BorderStyle.THIN);
            cellStyleYellowNum.setBorderRight(BorderStyle.THIN);
            cellStyleYellowNum.setBorderLeft(BorderStyle.THIN);
            cellStyleYellowNum.setDataFormat(format.getFormat("0.00"));
            cellStyleYellowNum.setFont(font2);


            XSSFCellStyle cellStyleTan = workBook.createCellStyle();
            cellStyleTan.setFillForegroundColor(IndexedColors.TAN.getIndex());
            cellStyleTan.setFillBackgroundColor(IndexedColors.TAN.getIndex());
            cellStyleTan.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            cellStyleTan.setBorderBottom(BorderStyle.THIN);
            cellStyleTan.setBorderTop(BorderStyle.THIN);
            cellStyleTan.setBorderRight(BorderStyle.THIN);
            cellStyleTan.setBorderLeft(BorderStyle.THIN);
            cellStyleTan.setFont(font2);

            XSSFCellStyle cellStyleTanNum = workBook.createCellStyle();
            cellStyleTanNum.setFillForegroundColor(IndexedColors.TAN.getIndex());
            cellStyleTanNum.setFillBackgroundColor(IndexedColors.TAN.getIndex());
            cellStyleTanNum.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            cellStyleTanNum.setBorderBottom(BorderStyle.THIN);
            cellStyleTanNum.setBorderTop(BorderStyle.THIN);
            cellStyleTanNum.setBorderRight(BorderStyle.THIN);
            cellStyleTanNum.setBorderLeft(BorderStyle.THIN);
            cellStyleTanNum.setDataFormat(format.getFormat("0.00"));
            cellStyleTanNum.setFont(font2);


            // Items are processed in list order, and item i normally lands in row i + 1, just
            // below the header. An item that matches no branch gets no row, but it still advances
            // the progress notification.
            for (int i = 0; i < stringList.size(); i++) {
                Recon2oInvoiceListGson invoiceListGson = stringList.get(i);
                // A null flag would throw on the next line and end the export through the catch.
                Helper.log(TAG, "Write Status " + (i + 1) + " " + invoiceListGson.getReconcillationFlag());
                XSSFRow row1;
                // The item's own flag is checked first, and only items whose flag is not All reach
                // the recon-type layouts. Items flagged All go two rows below their index, leaving
                // row 1 empty, and get only a serial number in column 0. For example, the first
                // item (i = 0) goes to row 2 with the value 1.
                if (invoiceListGson.getReconcillationFlag().equalsIgnoreCase("All")) {
                    row1 = sheet.createRow(i + 2);
                    XSSFCellStyle allCellStyle = cellStyle;
                    if (!report) {
                        if (invoiceListGson.getReconcillationFlag().equalsIgnoreCase("MATCHED"))
                            allCellStyle = cellStyleGreen;
                        else if (invoiceListGson.getReconcillationFlag().equalsIgnoreCase("MISMATCHED"))
                            allCellStyle = cellStyleRed;
                        else if (invoiceListGson.getReconcillationFlag().equalsIgnoreCase("INV_MISMAT"))
                            allCellStyle = cellStyleLavender;
                        else if (invoiceListGson.getReconcillationFlag().equalsIgnoreCase("UNMATCHED")) {
                            if (invoiceListGson.getG2a_invoiceHeaderID().equalsIgnoreCase(""))
                                allCellStyle = cellStyleTan;
                            else
                                allCellStyle = cellStyleYellow;
                        }
                    }
                    cell = row1.createCell(0);
                    cell.setCellValue(i + 1);
                    cell.setCellStyle(allCellStyle);
                } else if (reconType.equalsIgnoreCase("MATCHED")) {
                    // The MATCHED layout puts the identifying fields in columns 0 to 4, the g2a
                    // fields in 5 to 20, the pr fields in 21 to 35, then the type, the remark and
                    // three references up to column 40. Amounts go through writeToExcelNumber and
                    // become numeric cells. The pr invoice value and taxable value in columns 26
                    // and 27 use cellStyle, so they show without the 0.00 format.
                    row1 = sheet.createRow(i + 1);
                    writeToExcel(row1, 0, invoiceListGson.getGstin(), cellStyle);
                    writeToExcel(row1, 1, invoiceListGson.getPr_sellerGSTIN(), cellStyle);
                    writeToExcel(row1, 2, invoiceListGson.getLegalNameOfBusiness(), cellStyle);
                    writeToExcel(row1, 3, invoiceListGson.getTradeName(), cellStyle);
                    writeToExcel(row1, 4, invoiceListGson.getDealerType(), cellStyle);
                    writeToExcel(row1, 5, invoiceListGson.getG2a_invoiceNo(), cellStyle);
                    writeToExcel(row1, 6, invoiceListGson.getG2a_financialPeriod(), cellStyle);
                    writeToExcel(row1, 7, invoiceListGson.getG2a_refrInvoiceNo(), cellStyle);
                    writeToExcel(row1, 8, invoiceListGson.getG2a_refrInvoiceDate(), cellStyle);
                    writeToExcel(row1, 9, invoiceListGson.getG2a_invoiceDate(), cellStyle);
                    writeToExcelNumber(row1, 10, invoiceListGson.getG2a_invoiceValue(), cellStyleDate);
                    writeToExcelNumber(row1, 11, invoiceListGson.getG2a_taxableValue(), cellStyleDate);
                    writeToExcel(row1, 12, invoiceListGson.getG2a_typeofinvoice(), cellStyle);
                    writeToExcel(row1, 13, invoiceListGson.getG2a_reverseCharge(), cellStyle);
                    writeToExcel(row1, 14, invoiceListGson.getG2a_pos(), cellStyle);
                    writeToExcelNumber(row1, 15, invoiceListGson.getG2a_igstAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 16, invoiceListGson.getG2a_cgstAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 17, invoiceListGson.getG2a_sgstAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 18, invoiceListGson.getG2a_cessAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 19, invoiceListGson.getG2a_taxValue(), cellStyleDate);
                    writeToExcel(row1, 20, invoiceListGson.getG2a_createdAt(), cellStyle);
                    writeToExcel(row1, 21, invoiceListGson.getPr_invoiceNo(), cellStyle);
                    writeToExcel(row1, 22, invoiceListGson.getPr_financialPeriod(), cellStyle);
                    writeToExcel(row1, 23, invoiceListGson.getPr_refrInvoiceNo(), cellStyle);
                    writeToExcel(row1, 24, invoiceListGson.getPr_refrInvoiceDate(), cellStyleDate);
                    writeToExcel(row1, 25, invoiceListGson.getPr_invoiceDate(), cellStyleDate);
                    writeToExcelNumber(row1, 26, invoiceListGson.getPr_invoiceValue(), cellStyle);
                    writeToExcelNumber(row1, 27, invoiceListGson.getPr_taxableValue(), cellStyle);
                    writeToExcel(row1, 28, invoiceListGson.getPr_typeofinvoice(), cellStyle);
                    writeToExcel(row1, 29, invoiceListGson.getPr_reverseCharge(), cellStyleDate);
                    writeToExcel(row1, 30, invoiceListGson.getPr_pos(), cellStyleDate);
                    writeToExcelNumber(row1, 31, invoiceListGson.getPr_igstAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 32, invoiceListGson.getPr_cgstAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 33, invoiceListGson.getPr_sgstAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 34, invoiceListGson.getPr_cessAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 35, invoiceListGson.getPr_taxValue(), cellStyleDate);
                    writeToExcel(row1, 36, invoiceListGson.getReconcillationType(), cellStyle);
                    writeToExcel(row1, 37, invoiceListGson.getReconRemark(), cellStyle);
                    writeToExcel(row1, 38, invoiceListGson.getRef1(), cellStyle);
                    writeToExcel(row1, 39, invoiceListGson.getRef2(), cellStyle);
                    writeToExcel(row1, 40, invoiceListGson.getRef3(), cellStyle);
                } else if (reconType.equalsIgnoreCase("MULTIMATCHED")) {
                    // This is the MATCHED layout shifted one column to the right, with the
                    // reconciliation key in column 0 and the last reference in column 41.
                    row1 = sheet.createRow(i + 1);
                    writeToExcel(row1, 0, invoiceListGson.getReconcillationKey(), cellStyle);
                    writeToExcel(row1, 1, invoiceListGson.getGstin(), cellStyle);
                    writeToExcel(row1, 2, invoiceListGson.getPr_sellerGSTIN(), cellStyle);
                    writeToExcel(row1, 3, invoiceListGson.getLegalNameOfBusiness(), cellStyle);
                    writeToExcel(row1, 4, invoiceListGson.getTradeName(), cellStyle);
                    writeToExcel(row1, 5, invoiceListGson.getDealerType(), cellStyle);
                    writeToExcel(row1, 6, invoiceListGson.getG2a_invoiceNo(), cellStyle);
                    writeToExcel(row1, 7, invoiceListGson.getG2a_financialPeriod(), cellStyle);
                    writeToExcel(row1, 8, invoiceListGson.getG2a_refrInvoiceNo(), cellStyle);
                    writeToExcel(row1, 9, invoiceListGson.getG2a_refrInvoiceDate(), cellStyle);
                    writeToExcel(row1, 10, invoiceListGson.getG2a_invoiceDate(), cellStyle);
                    writeToExcelNumber(row1, 11, invoiceListGson.getG2a_invoiceValue(), cellStyleDate);
                    writeToExcelNumber(row1, 12, invoiceListGson.getG2a_taxableValue(), cellStyleDate);
                    writeToExcel(row1, 13, invoiceListGson.getG2a_typeofinvoice(), cellStyle);
                    writeToExcel(row1, 14, invoiceListGson.getG2a_reverseCharge(), cellStyle);
                    writeToExcel(row1, 15, invoiceListGson.getG2a_pos(), cellStyle);
                    writeToExcelNumber(row1, 16, invoiceListGson.getG2a_igstAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 17, invoiceListGson.getG2a_cgstAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 18, invoiceListGson.getG2a_sgstAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 19, invoiceListGson.getG2a_cessAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 20, invoiceListGson.getG2a_taxValue(), cellStyleDate);
                    writeToExcel(row1, 21, invoiceListGson.getG2a_createdAt(), cellStyle);
                    writeToExcel(row1, 22, invoiceListGson.getPr_invoiceNo(), cellStyle);
                    writeToExcel(row1, 23, invoiceListGson.getPr_financialPeriod(), cellStyle);
                    writeToExcel(row1, 24, invoiceListGson.getPr_refrInvoiceNo(), cellStyle);
                    writeToExcel(row1, 25, invoiceListGson.getPr_refrInvoiceDate(), cellStyleDate);
                    writeToExcel(row1, 26, invoiceListGson.getPr_invoiceDate(), cellStyleDate);
                    writeToExcelNumber(row1, 27, invoiceListGson.getPr_invoiceValue(), cellStyle);
                    writeToExcelNumber(row1, 28, invoiceListGson.getPr_taxableValue(), cellStyle);
                    writeToExcel(row1, 29, invoiceListGson.getPr_typeofinvoice(), cellStyle);
                    writeToExcel(row1, 30, invoiceListGson.getPr_reverseCharge(), cellStyleDate);
                    writeToExcel(row1, 31, invoiceListGson.getPr_pos(), cellStyleDate);
                    writeToExcelNumber(row1, 32, invoiceListGson.getPr_igstAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 33, invoiceListGson.getPr_cgstAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 34, invoiceListGson.getPr_sgstAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 35, invoiceListGson.getPr_cessAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 36, invoiceListGson.getPr_taxValue(), cellStyleDate);
                    writeToExcel(row1, 37, invoiceListGson.getReconcillationType(), cellStyle);
                    writeToExcel(row1, 38, invoiceListGson.getReconRemark(), cellStyle);
                    writeToExcel(row1, 39, invoiceListGson.getRef1(), cellStyle);
                    writeToExcel(row1, 40, invoiceListGson.getRef2(), cellStyle);
                    writeToExcel(row1, 41, invoiceListGson.getRef3(), cellStyle);
                } else if (reconType.equalsIgnoreCase("MISMATCHED")) {
                    // These are the MATCHED columns, except that column 37 holds the raw mismatch
                    // list in place of the remark. The loop below then rewrites the named columns
                    // in red.
                    row1 = sheet.createRow(i + 1);
                    writeToExcel(row1, 0, invoiceListGson.getGstin(), cellStyle);
                    writeToExcel(row1, 1, invoiceListGson.getPr_sellerGSTIN(), cellStyle);
                    writeToExcel(row1, 2, invoiceListGson.getLegalNameOfBusiness(), cellStyle);
                    writeToExcel(row1, 3, invoiceListGson.getTradeName(), cellStyle);
                    writeToExcel(row1, 4, invoiceListGson.getDealerType(), cellStyle);
                    writeToExcel(row1, 5, invoiceListGson.getG2a_invoiceNo(), cellStyle);
                    writeToExcel(row1, 6, invoiceListGson.getG2a_financialPeriod(), cellStyle);
                    writeToExcel(row1, 7, invoiceListGson.getG2a_refrInvoiceNo(), cellStyle);
                    writeToExcel(row1, 8, invoiceListGson.getG2a_refrInvoiceDate(), cellStyle);
                    writeToExcel(row1, 9, invoiceListGson.getG2a_invoiceDate(), cellStyle);
                    writeToExcelNumber(row1, 10, invoiceListGson.getG2a_invoiceValue(), cellStyleDate);
                    writeToExcelNumber(row1, 11, invoiceListGson.getG2a_taxableValue(), cellStyleDate);
                    writeToExcel(row1, 12, invoiceListGson.getG2a_typeofinvoice(), cellStyle);
                    writeToExcel(row1, 13, invoiceListGson.getG2a_reverseCharge(), cellStyle);
                    writeToExcel(row1, 14, invoiceListGson.getG2a_pos(), cellStyle);
                    writeToExcelNumber(row1, 15, invoiceListGson.getG2a_igstAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 16, invoiceListGson.getG2a_cgstAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 17, invoiceListGson.getG2a_sgstAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 18, invoiceListGson.getG2a_cessAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 19, invoiceListGson.getG2a_taxValue(), cellStyleDate);
                    writeToExcel(row1, 20, invoiceListGson.getG2a_createdAt(), cellStyle);
                    writeToExcel(row1, 21, invoiceListGson.getPr_invoiceNo(), cellStyle);
                    writeToExcel(row1, 22, invoiceListGson.getPr_financialPeriod(), cellStyle);
                    writeToExcel(row1, 23, invoiceListGson.getPr_refrInvoiceNo(), cellStyle);
                    writeToExcel(row1, 24, invoiceListGson.getPr_refrInvoiceDate(), cellStyleDate);
                    writeToExcel(row1, 25, invoiceListGson.getPr_invoiceDate(), cellStyleDate);
                    writeToExcelNumber(row1, 26, invoiceListGson.getPr_invoiceValue(), cellStyle);
                    writeToExcelNumber(row1, 27, invoiceListGson.getPr_taxableValue(), cellStyle);
                    writeToExcel(row1, 28, invoiceListGson.getPr_typeofinvoice(), cellStyle);
                    writeToExcel(row1, 29, invoiceListGson.getPr_reverseCharge(), cellStyleDate);
                    writeToExcel(row1, 30, invoiceListGson.getPr_pos(), cellStyleDate);
                    writeToExcelNumber(row1, 31, invoiceListGson.getPr_igstAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 32, invoiceListGson.getPr_cgstAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 33, invoiceListGson.getPr_sgstAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 34, invoiceListGson.getPr_cessAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 35, invoiceListGson.getPr_taxValue(), cellStyleDate);
                    writeToExcel(row1, 36, invoiceListGson.getReconcillationType(), cellStyle);
                    writeToExcel(row1, 37, invoiceListGson.getMismatchColumns(), cellStyle);
                    writeToExcel(row1, 38, invoiceListGson.getRef1(), cellStyle);
                    writeToExcel(row1, 39, invoiceListGson.getRef2(), cellStyle);
                    writeToExcel(row1, 40, invoiceListGson.getRef3(), cellStyle);
                    // highlight the mismatched columns on both sides in red
                    String[] mismatchColumns = invoiceListGson.getMismatchColumns().split("\\|");
                    // The list is split on literal pipe characters, and the backslashes stop the
                    // pipe from acting as regex alternation. For example, invoiceValue|cgstAmt
                    // rewrites columns 10 and 26, then 16 and 32, with the white-on-red 0.00
                    // style. Names are compared case-insensitively, and a name that matches none
                    // of the tests changes nothing.
                    for (String mismatchColumn : mismatchColumns) {
                        // Each name maps to a g2a column and to the pr column 16 places to its
                        // right, such as 9 and 25 or 15 and 31. Keep that offset if the layout
                        // changes. invoiceDate keeps its text value and uses the red text style,
                        // because dates are written as strings.
                        if (mismatchColumn.toLowerCase().equalsIgnoreCase("invoiceDate")) {
                            writeToExcel(row1, 9, invoiceListGson.getG2a_invoiceDate(), cellStyleRed);
                            writeToExcel(row1, 25, invoiceListGson.getPr_invoiceDate(), cellStyleRed);
                        }
                        if (mismatchColumn.toLowerCase().equalsIgnoreCase("invoiceValue")) {
                            writeToExcelNumber(row1, 10, invoiceListGson.getG2a_invoiceValue(), cellStyleRedNum);
                            writeToExcelNumber(row1, 26, invoiceListGson.getPr_invoiceValue(), cellStyleRedNum);
                        }
                        if (mismatchColumn.toLowerCase().equalsIgnoreCase("taxableValue")) {
                            writeToExcelNumber(row1, 11, invoiceListGson.getG2a_taxableValue(), cellStyleRedNum);
                            writeToExcelNumber(row1, 27, invoiceListGson.getPr_taxableValue(), cellStyleRedNum);
                        }
                        if (mismatchColumn.toLowerCase().equalsIgnoreCase("cgstAmt")) {
                            writeToExcelNumber(row1, 16, invoiceListGson.getG2a_cgstAmt(), cellStyleRedNum);
                            writeToExcelNumber(row1, 32, invoiceListGson.getPr_cgstAmt(), cellStyleRedNum);
                        }
                        if (mismatchColumn.toLowerCase().equalsIgnoreCase("sgstOrUgstAmt")) {
                            writeToExcelNumber(row1, 17, invoiceListGson.getG2a_sgstAmt(), cellStyleRedNum);
                            writeToExcelNumber(row1, 33, invoiceListGson.getPr_sgstAmt(), cellStyleRedNum);
                        }
                        if (mismatchColumn.toLowerCase().equalsIgnoreCase("igstAmt")) {
                            writeToExcelNumber(row1, 15, invoiceListGson.getG2a_igstAmt(), cellStyleRedNum);
                            writeToExcelNumber(row1, 31, invoiceListGson.getPr_igstAmt(), cellStyleRedNum);
                        }
                        if (mismatchColumn.toLowerCase().equalsIgnoreCase("cessAmt")) {
                            writeToExcelNumber(row1, 18, invoiceListGson.getG2a_cessAmt(), cellStyleRedNum);
                            writeToExcelNumber(row1, 34, invoiceListGson.getPr_cessAmt(), cellStyleRedNum);
                        }
                        if (mismatchColumn.toLowerCase().equalsIgnoreCase("taxValue")) {
                            writeToExcelNumber(row1, 19, invoiceListGson.getG2a_taxValue(), cellStyleRedNum);
                            writeToExcelNumber(row1, 35, invoiceListGson.getPr_taxValue(), cellStyleRedNum);
                        }
                    }
                } else if (reconType.equalsIgnoreCase("INV_MISMATCHED")) {
                    // These are the MATCHED columns up to 36, followed by the three references
                    // with no remark. The g2a and pr invoice numbers, in columns 5 and 21, always
                    // use the red style.
                    row1 = sheet.createRow(i + 1);
                    writeToExcel(row1, 0, invoiceListGson.getGstin(), cellStyle);
                    writeToExcel(row1, 1, invoiceListGson.getPr_sellerGSTIN(), cellStyle);
                    writeToExcel(row1, 2, invoiceListGson.getLegalNameOfBusiness(), cellStyle);
                    writeToExcel(row1, 3, invoiceListGson.getTradeName(), cellStyle);
                    writeToExcel(row1, 4, invoiceListGson.getDealerType(), cellStyle);
                    writeToExcel(row1, 5, invoiceListGson.getG2a_invoiceNo(), cellStyleRed);
                    writeToExcel(row1, 6, invoiceListGson.getG2a_financialPeriod(), cellStyle);
                    writeToExcel(row1, 7, invoiceListGson.getG2a_refrInvoiceNo(), cellStyle);
                    writeToExcel(row1, 8, invoiceListGson.getG2a_refrInvoiceDate(), cellStyle);
                    writeToExcel(row1, 9, invoiceListGson.getG2a_invoiceDate(), cellStyle);
                    writeToExcelNumber(row1, 10, invoiceListGson.getG2a_invoiceValue(), cellStyleDate);
                    writeToExcelNumber(row1, 11, invoiceListGson.getG2a_taxableValue(), cellStyleDate);
                    writeToExcel(row1, 12, invoiceListGson.getG2a_typeofinvoice(), cellStyle);
                    writeToExcel(row1, 13, invoiceListGson.getG2a_reverseCharge(), cellStyle);
                    writeToExcel(row1, 14, invoiceListGson.getG2a_pos(), cellStyle);
                    writeToExcelNumber(row1, 15, invoiceListGson.getG2a_igstAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 16, invoiceListGson.getG2a_cgstAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 17, invoiceListGson.getG2a_sgstAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 18, invoiceListGson.getG2a_cessAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 19, invoiceListGson.getG2a_taxValue(), cellStyleDate);
                    writeToExcel(row1, 20, invoiceListGson.getG2a_createdAt(), cellStyle);
                    writeToExcel(row1, 21, invoiceListGson.getPr_invoiceNo(), cellStyleRed);
                    writeToExcel(row1, 22, invoiceListGson.getPr_financialPeriod(), cellStyle);
                    writeToExcel(row1, 23, invoiceListGson.getPr_refrInvoiceNo(), cellStyle);
                    writeToExcel(row1, 24, invoiceListGson.getPr_refrInvoiceDate(), cellStyleDate);
                    writeToExcel(row1, 25, invoiceListGson.getPr_invoiceDate(), cellStyleDate);
                    writeToExcelNumber(row1, 26, invoiceListGson.getPr_invoiceValue(), cellStyle);
                    writeToExcelNumber(row1, 27, invoiceListGson.getPr_taxableValue(), cellStyle);
                    writeToExcel(row1, 28, invoiceListGson.getPr_typeofinvoice(), cellStyle);
                    writeToExcel(row1, 29, invoiceListGson.getPr_reverseCharge(), cellStyleDate);
                    writeToExcel(row1, 30, invoiceListGson.getPr_pos(), cellStyleDate);
                    writeToExcelNumber(row1, 31, invoiceListGson.getPr_igstAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 32, invoiceListGson.getPr_cgstAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 33, invoiceListGson.getPr_sgstAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 34, invoiceListGson.getPr_cessAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 35, invoiceListGson.getPr_taxValue(), cellStyleDate);
                    writeToExcel(row1, 36, invoiceListGson.getReconcillationType(), cellStyle);
                    writeToExcel(row1, 37, invoiceListGson.getRef1(), cellStyle);
                    writeToExcel(row1, 38, invoiceListGson.getRef2(), cellStyle);
                    writeToExcel(row1, 39, invoiceListGson.getRef3(), cellStyle);
                } else if (reconType.equalsIgnoreCase("UNMATCHED2A") || reconType.equalsIgnoreCase("G2AReject")) {
                    // Only the g2a side is written: identifying columns 0 to 4, g2a fields 5 to
                    // 20, then the type and the remark. That makes 23 columns in all, with no
                    // references.
                    row1 = sheet.createRow(i + 1);
                    writeToExcel(row1, 0, invoiceListGson.getGstin(), cellStyle);
                    writeToExcel(row1, 1, invoiceListGson.getPr_sellerGSTIN(), cellStyle);
                    writeToExcel(row1, 2, invoiceListGson.getLegalNameOfBusiness(), cellStyle);
                    writeToExcel(row1, 3, invoiceListGson.getTradeName(), cellStyle);
                    writeToExcel(row1, 4, invoiceListGson.getDealerType(), cellStyle);
                    writeToExcel(row1, 5, invoiceListGson.getG2a_invoiceNo(), cellStyle);
                    writeToExcel(row1, 6, invoiceListGson.getG2a_financialPeriod(), cellStyle);
                    writeToExcel(row1, 7, invoiceListGson.getG2a_refrInvoiceNo(), cellStyle);
                    writeToExcel(row1, 8, invoiceListGson.getG2a_refrInvoiceDate(), cellStyle);
                    writeToExcel(row1, 9, invoiceListGson.getG2a_invoiceDate(), cellStyle);
                    writeToExcelNumber(row1, 10, invoiceListGson.getG2a_invoiceValue(), cellStyleDate);
                    writeToExcelNumber(row1, 11, invoiceListGson.getG2a_taxableValue(), cellStyleDate);
                    writeToExcel(row1, 12, invoiceListGson.getG2a_typeofinvoice(), cellStyle);
                    writeToExcel(row1, 13, invoiceListGson.getG2a_reverseCharge(), cellStyle);
                    writeToExcel(row1, 14, invoiceListGson.getG2a_pos(), cellStyle);
                    writeToExcelNumber(row1, 15, invoiceListGson.getG2a_igstAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 16, invoiceListGson.getG2a_cgstAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 17, invoiceListGson.getG2a_sgstAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 18, invoiceListGson.getG2a_cessAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 19, invoiceListGson.getG2a_taxValue(), cellStyleDate);
                    writeToExcel(row1, 20, invoiceListGson.getG2a_createdAt(), cellStyle);
                    writeToExcel(row1, 21, invoiceListGson.getReconcillationType(), cellStyle);
                    writeToExcel(row1, 22, invoiceListGson.getReconRemark(), cellStyle);
                } else if (reconType.equalsIgnoreCase("UNMATCHEDPR") || reconType.equalsIgnoreCase("PRAccept") || reconType.equalsIgnoreCase("PRReject")) {
                    // Only the pr side is written, moved left into columns 5 to 19, followed by
                    // the type, the remark and three references. That makes 25 columns in all.
                    row1 = sheet.createRow(i + 1);
                    writeToExcel(row1, 0, invoiceListGson.getGstin(), cellStyle);
                    writeToExcel(row1, 1, invoiceListGson.getPr_sellerGSTIN(), cellStyle);
                    writeToExcel(row1, 2, invoiceListGson.getLegalNameOfBusiness(), cellStyle);
                    writeToExcel(row1, 3, invoiceListGson.getTradeName(), cellStyle);
                    writeToExcel(row1, 4, invoiceListGson.getDealerType(), cellStyle);
                    writeToExcel(row1, 5, invoiceListGson.getPr_invoiceNo(), cellStyle);
                    writeToExcel(row1, 6, invoiceListGson.getPr_financialPeriod(), cellStyle);
                    writeToExcel(row1, 7, invoiceListGson.getPr_refrInvoiceNo(), cellStyle);
                    writeToExcel(row1, 8, invoiceListGson.getPr_refrInvoiceDate(), cellStyleDate);
                    writeToExcel(row1, 9, invoiceListGson.getPr_invoiceDate(), cellStyleDate);
                    writeToExcelNumber(row1, 10, invoiceListGson.getPr_invoiceValue(), cellStyle);
                    writeToExcelNumber(row1, 11, invoiceListGson.getPr_taxableValue(), cellStyle);
                    writeToExcel(row1, 12, invoiceListGson.getPr_typeofinvoice(), cellStyle);
                    writeToExcel(row1, 13, invoiceListGson.getPr_reverseCharge(), cellStyleDate);
                    writeToExcel(row1, 14, invoiceListGson.getPr_pos(), cellStyleDate);
                    writeToExcelNumber(row1, 15, invoiceListGson.getPr_igstAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 16, invoiceListGson.getPr_cgstAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 17, invoiceListGson.getPr_sgstAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 18, invoiceListGson.getPr_cessAmt(), cellStyleDate);
                    writeToExcelNumber(row1, 19, invoiceListGson.getPr_taxValue(), cellStyleDate);
                    writeToExcel(row1, 20, invoiceListGson.getReconcillationType(), cellStyle);
                    writeToExcel(row1, 21, invoiceListGson.getReconRemark(), cellStyle);
                    writeToExcel(row1, 22, invoiceListGson.getRef1(), cellStyle);
                    writeToExcel(row1, 23, invoiceListGson.getRef2(), cellStyle);
                    writeToExcel(row1, 24, invoiceListGson.getRef3(), cellStyle);
                }
                // This is the percentage done before the current item counts. With 50 items the
                // values run 0, 2, 4 and so on up to 98, so the bar never shows 100.
                // onDownloadComplete removes the bar instead. Each call posts a notification
                // update.
                sendNotification(setId, (i * 100) / totalFileSize);
            }

            // mkdirs creates every missing parent folder. Its result is not checked, so a failure
            // only appears when the stream below cannot be opened.
            File filePathFolder = new File(filePath);
            if (!filePathFolder.isDirectory())
                filePathFolder.mkdirs();
            file = new File(filePathFolder, fileName);
            // Opening the stream creates the file, or truncates an existing file with the same
            // name.
            fos = new FileOutputStream(file);
            // The workbook exists only in memory until this write. The stream is closed before the
            // success handler runs, so the file is complete when the viewer opens it.
            workBook.write(fos);
            fos.close();
            onDownloadComplete(setId, file);
        } catch (Exception e) {
            // A failure anywhere above ends here, whether from an unparsable amount, a rejected
            // sheet name or a write error. The error is reported, the flag and the preferences are
            // reset, and the notification shows the fixed text passed below.
            Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());
            isDownloading = false;
            prefs.edit().clear().commit();
            onErrorDownload(setId, "Internet Connection Problem Retry Download");
        } finally {
            // This runs after success and after failure, so each export uses up the stored inputs.
            // A later start without a newly stored list finds nothing and stops.
            isDownloading = false;
            prefs.edit().clear().commit();
            try {
                // After a successful write the stream is already closed. Closing a closed
                // FileOutputStream again returns without error, and flush on this stream writes
                // nothing further.
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (Exception e) {
                Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());
                isDownloading = false;
                prefs.edit().clear().commit();
                // A failure here shows "Package Already Exists" when the exception message is
                // exactly "file exists". Any other message shows the retry text.
                onErrorDownload(setId, "file exists".equals(e.getMessage()) ? "Package Already Exists" :
                        "Internet Connection Problem Retry Download");
            }
        }
    }

    /**
     * Creates the cell at columnIndex and stores the value as a string cell. The number format of
     * the given style therefore has no effect on what is shown.
     */
    private void writeToExcel(Row row, int columnIndex, String value, CellStyle cellStyle) {
        Cell cell = row.createCell(columnIndex);
        cell.setCellValue(value);
        cell.setCellStyle(cellStyle);
    }

    /**
     * Stores a numeric cell, so the 0.00 styles apply. For example, "12.5" is shown as 12.50. The
     * string first goes through Helper.nullcheckDouble. If the result does not parse,
     * Double.parseDouble throws NumberFormatException, which aborts the whole export through
     * exportExcel's catch.
     */
    private void writeToExcelNumber(Row row, int columnIndex, String value, CellStyle cellStyle) {
        Cell cell = row.createCell(columnIndex);
        cell.setCellValue(Double.parseDouble(Helper.nullcheckDouble(value)));
        cell.setCellStyle(cellStyle);
    }

    /**
     * Opens the saved file in a viewer when an app handles the Excel MIME type, and lets a tap on
     * the notification reopen it. It then turns the progress notification into a finished one and
     * stops the service. An exception is only reported, so if one occurs before stopSelf the
     * service keeps running.
     */
    private void onDownloadComplete(int setId, File filePath) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is required because the activity is started from a service rather than from
            // an activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(filePath), "application/vnd.ms-excel");
            // Querying first avoids ActivityNotFoundException when no app handles the type. In
            // that case the file is still saved, but nothing opens and the notification gets no
            // tap action.
            List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list.size() > 0) {
                startActivity(intent);
                // The same view intent is wrapped with request code 0, so tapping the finished
                // notification opens the file again.
                PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
                notificationBuilder.setContentIntent(pendingIntent);
            }
            // The notification is cancelled and then posted again under the same id, with ongoing
            // turned off, the bar removed (0, 0 clears it) and the finished text.
            notificationManager.cancel(setId);
            notificationBuilder.setOngoing(false);
            notificationBuilder.setProgress(0, 0, false);
            notificationBuilder.setContentText("File Downloaded");
            notificationManager.notify(setId, notificationBuilder.build());
            stopSelf(lastStartId);
        } catch (Exception e) {
            Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());
        }
    }

    /**
     * Rewrites the notification in the same way as on success, but with msg as its text and no tap
     * action, then calls stopSelf with the latest start id. exportExcel calls it from the worker
     * thread.
     */
    private void onErrorDownload(int setId, String msg) {
        notificationManager.cancel(setId);
        notificationBuilder.setOngoing(false);
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText(msg);
        notificationManager.notify(setId, notificationBuilder.build());
        stopSelf(lastStartId);
    }

    /**
     * Opens the file in a viewer when any app handles the Excel MIME type. This is the first half
     * of onDownloadComplete without the notification changes.
     */
    private void sendIntent(File filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(filePath), "application/vnd.ms-excel");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        List<ResolveInfo> list =
                getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0) {
            startActivity(intent);
        }
    }

    /**
     * downloadedData is a percentage from 0 to 100. setProgress with indeterminate set to false
     * draws a bar filled to that share of the maximum of 100, and the text repeats the number, for
     * example "Downloading Progress 42% /100%".
     */
    private void sendNotification(int setId, int downloadedData) {
        notificationBuilder.setProgress(100, downloadedData, false);
        notificationBuilder.setContentText("Downloading Progress " + downloadedData + "% /100%");
        notificationManager.notify(setId, notificationBuilder.build());
    }
}
