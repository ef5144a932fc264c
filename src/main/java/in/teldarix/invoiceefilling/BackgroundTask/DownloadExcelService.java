/*
 * Runs as an Android started service that turns a serialized list of reconciliation rows, read
 * from the "SETID" SharedPreferences, into an .xlsx workbook built with Apache POI. onStartCommand
 * reads the inputs and parses the rows into MismatchReports objects with parseReports, then starts
 * a worker thread. That thread calls initDownload, which posts a progress notification and builds
 * the file name; exportExcel then lays out the header rows for the chosen recon type, styles and
 * writes one sheet row per record, and saves the file. The outcome goes to onDownloadComplete or
 * onErrorDownload, which update the same notification and stop the service. The parsed list, row
 * count, flags and notification objects are instance fields shared between the main thread and the
 * worker, and the preferences are cleared after each export attempt.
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
import in.teldarix.invoiceefilling.Constants.Mismatch.MismatchReports;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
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
 * Every input comes from SharedPreferences, not from the Intent: onStartCommand never reads the
 * Intent's extras, so the caller must store the data in preferences before starting the service.
 */
public class DownloadExcelService extends Service {
    private final String TAG=DownloadExcelService.class.getSimpleName();
    /**
     * Assigned only in initDownload on the worker thread. sendNotification, onDownloadComplete and
     * onErrorDownload all dereference it, so they depend on initDownload having run first in the
     * same export.
     */
    private NotificationManager notificationManager;
    /**
     * Rebuilt by every initDownload call. The same builder is then changed in place for progress,
     * completion and error updates, and each update is re-posted under the setId notification id.
     */
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Holds the number of parsed records. It is the divisor for the progress percentage in
     * exportExcel and the size check that decides whether a start received during a running export
     * begins another one.
     */
    private int totalFileSize;

    /**
     * Written by parseReports during onStartCommand on the main thread. exportExcel reads it
     * through this field, not through a parameter, so the worker thread sees whatever list the
     * latest start stored.
     */
    private ArrayList<MismatchReports> stringList;
    /**
     * Opened in onStartCommand. exportExcel uses it again to clear every key once an export ends.
     */
    private SharedPreferences prefs;
    /**
     * Comes from the "date" preference split on commas. Parts 0 and 2 are 1-based month numbers
     * used to index months_all; parts 1 and 3 are copied into the sheet name as plain text.
     */
    private String[] dateFromTo;
    /**
     * Indexed by month number minus one, so month 1 maps to "JAN" at index 0 and month 12 to "DEC"
     * at index 11.
     */
    private final String[] months_all = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
    /**
     * Set on every start and trimmed before it is passed to createSheet.
     */
    private String sheetName = "";
    /**
     * Loaded from the "report" preference. When true, rows use only the plain text and number
     * styles: no status colouring in the All layout and no red marking of differing fields.
     */
    private boolean report = false;

    /**
     * Record strings are separated by "#" and fields within a record by "~". Fields are read by
     * fixed position 0 to 40, so every record must produce at least 41 fields. String.split drops
     * trailing empty strings, so a record whose last fields are empty yields a shorter array and
     * array[40] throws ArrayIndexOutOfBoundsException. That exception leaves onStartCommand on the
     * main thread.
     */
    private ArrayList<MismatchReports> parseReports(String list_string)
    {
        // Assigns the field as well as returning the list. onStartCommand stores the returned list
        // in the same field again.
        stringList=new ArrayList<>();
        Helper.log(TAG,"LIST: "+list_string);
        // An empty input string splits into one empty record, which then fails at array[1]. An
        // input made only of "#" characters splits into an empty array, so the loop does not run.
        String[] list=list_string.split("#");
        for(int i=0;i<list.length;i++)
        {
            MismatchReports reports=new MismatchReports();
            // Positions 0 to 3 are shared identity fields, 4 to 19 fill the Gs_ set, 20 to 35 fill
            // the matching Ab_ set in the same order, and 36 to 40 hold remark, mismatch columns,
            // status, recon type and row type.
            String[] array=list[i].split("~");
            reports.setUser_GSTIN(array[0]);
            reports.setGSTIN_no(array[1]);
            reports.setCustomerName(array[2]);
            reports.setTradeName(array[3]);
            reports.setGs_ivNo(array[4]);
            reports.setGs_financialPeriod(array[5]);
            reports.setGs_ivDate(array[6]);
            reports.setGs_ivValue(array[7]);
            reports.setGs_ivTaxable(array[8]);
            // The invoice type is upper-cased here, so the later type comparison in the MISMATCHED
            // layout never differs on letter case alone.
            reports.setGs_type_of_inv(array[9].toUpperCase());
            reports.setGs_rev(array[10]);
            reports.setGs_pos(array[11]);
            reports.setGs_IGST(array[12]);
            reports.setGs_CGST(array[13]);
            reports.setGs_SGST(array[14]);
            reports.setGs_CESS(array[15]);
            reports.setGs_ivTax(array[16]);

            // Positions 17 to 19 (reference number, reference date, reason) come after the tax
            // total. The Ab_ set repeats this placement at 33 to 35.
            reports.setGs_ref_invNo(array[17]);
            reports.setGs_ref_invDate(array[18]);
            reports.setGs_cdn_reason(array[19]);

            reports.setAb_ivNo(array[20]);
            reports.setAb_financialPeriod(array[21]);
            reports.setAb_ivDate(array[22]);
            reports.setAb_ivValue(array[23]);
            reports.setAb_ivTaxable(array[24]);
            reports.setAb_type_of_inv(array[25].toUpperCase());
            reports.setAb_rev(array[26]);
            reports.setAb_pos(array[27]);
            reports.setAb_IGST(array[28]);
            reports.setAb_CGST(array[29]);
            reports.setAb_SGST(array[30]);
            reports.setAb_CESS(array[31]);
            reports.setAb_ivTax(array[32]);

            reports.setAb_ref_invNo(array[33]);
            reports.setAb_ref_invDate(array[34]);
            reports.setAb_cdn_reason(array[35]);

            // Position 38 (status) and position 40 (row type) drive both the row layout and the
            // colouring in exportExcel. Position 39 is printed in the MATCHED layout.
            reports.setRemark(array[36]);
            reports.setMismatchColumns(array[37]);
            reports.setStatus(array[38]);
            reports.setReconType(array[39]);
            reports.setRowType(array[40]);
            Helper.log(TAG,"Setting Data");
            Helper.log(TAG,"Status :"+array[38]);
            stringList.add(reports);
        }
        // get(0) throws IndexOutOfBoundsException when no records were parsed, for example when
        // the input consists only of "#" separators.
        Helper.log(TAG,"Inv No "+stringList.get(0).getGs_ivNo());
        Helper.log(TAG,"Status "+stringList.get(0).getStatus());
        Helper.log(TAG,"Row Type "+stringList.get(0).getRowType());
        return stringList;
    }

    /**
     * Set to true before the first worker thread starts and reset to false in exportExcel's
     * finally block. onStartCommand checks it to decide how to handle a start that arrives during
     * an export.
     */
    private boolean isDownloading=false;

    /**
     * The start ID of the most recent onStartCommand call.
     */
    private int lastStartId;

    /**
     * Returning null means the service cannot be bound; it only works through startService and
     * onStartCommand.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * This older platform callback only delegates to the superclass; all handling is in
     * onStartCommand.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    /**
     * Reads the options and the record string from preferences, parses the records on the calling
     * thread, and hands the export to a new thread. It returns START_NOT_STICKY only when no list
     * is stored, and START_STICKY otherwise.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                // disableDeathOnFileUriExposure is not part of the public SDK, so it is looked up
                // by name and invoked as a static method with a null receiver. If the lookup or
                // call fails, the stack trace is printed and the service carries on.
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Helper.log(TAG,"Service Started");
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = getSharedPreferences("SETID", 0);
        // setId is the notification id.
        final int setId = prefs.getInt("setId", 0);
        // A null list means nothing was stored, or the previous export's finally block cleared the
        // preferences. Either way the service stops below without exporting.
        String list = prefs.getString("list",null);
        // When no "reconType" is stored, the All layout is used.
        final String reconType=prefs.getString("reconType","All");
        report=prefs.getBoolean("report",false);
        // The empty default splits into a single element, which fails the length check below and
        // gives the plain "Reconciliation" sheet name.
        String dateRangeJSON = prefs.getString("date", "");
        dateFromTo = dateRangeJSON.split(",");
        // Only exactly four parts build a date-range name. A non-numeric month part makes parseInt
        // throw NumberFormatException, and a month outside 1 to 12 makes the array index throw.
        if (dateFromTo.length != 4) {
            sheetName = "Reconciliation";
        } else {
            // For "4,x,3,y", parts 0 and 2 give months_all[3] and months_all[2], so the sheet is
            // named "Reconciliation APR x - MAR y".
            sheetName = "Reconciliation " + months_all[Integer.parseInt(dateFromTo[0]) - 1] + " " + dateFromTo[1] + " - " + months_all[Integer.parseInt(dateFromTo[2]) - 1] + " " + dateFromTo[3];
        }
        // Recorded before the null check so that the completion and error handlers later stop the
        // service with the newest start id.
        lastStartId = startId;
        // START_NOT_STICKY keeps the system from recreating the service for this start after
        // stopSelf.
        if (list == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // Parsing runs on the main thread. A malformed record throws here, before any worker
        // thread or notification exists.
        stringList=parseReports(list);
        totalFileSize=stringList.size();
        Helper.log(TAG,"StartID: "+startId);
        Helper.log(TAG,"SetID: "+setId);
        Helper.log(TAG,"totalFileSize: "+totalFileSize);
        Helper.log(TAG,"reconType: "+reconType);
        // The first start, or any start after the previous export's finally block has run, always
        // gets a worker thread.
        if (!isDownloading) {
            isDownloading = true;
            // Export work (building the workbook and file I/O) runs on this thread instead of the
            // main thread.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    initDownload(setId, reconType);
                }
            };
            thread.start();
        }
        else
        {
            Thread thread;
            // While an export is running, a new thread is started only for lists under 200
            // records. For larger lists this start exports nothing, although stringList and
            // totalFileSize have already been replaced by this start's data.
            if(totalFileSize<200) {
                thread = new Thread() {
                    @Override
                    public void run() {
                        initDownload(setId,reconType);
                    }
                };
                thread.start();
            }
        }
        // If the process is killed, START_STICKY lets the system recreate the service and call
        // onStartCommand again, possibly with a null Intent. That Intent is never read here, so
        // the stored preferences decide what happens.
        return START_STICKY;
    }

    /**
     * Runs on the worker thread. It prepares the notification and the output path, then calls
     * exportExcel on the same thread, so the notification fields are set before any progress
     * update.
     */
    private void initDownload(int setId, final String reconType) {
        // The channel id set here must match the channel registered below, or Android O and later
        // will not show the notification.
        notificationBuilder = new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon(R.mipmap.app_icon)
                .setContentTitle("Export Excel")
                .setContentText("Downloading File")
                .setChannelId("Channel_02")
                .setAutoCancel(true);
        // Assigned to the field so that the progress, completion and error handlers can post under
        // the same id.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Creating a channel whose id is already registered
        // does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("Channel_02", "TaxEfiling", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        // Posting under setId means every later notify call with this id replaces this
        // notification instead of adding a new one.
        notificationManager.notify(setId, notificationBuilder.build());
        // HH is the 24-hour field, so 14:05:09 is written as 140509.
        SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyyHHmmss");
        Date date = Calendar.getInstance().getTime();
        // The pattern gives 14 digits: two each for day, month, hour, minute and second, and four
        // for the year. Two exports started in the same second get the same file name, and the
        // later write overwrites the earlier file.
        String todayDate = dateFormat.format(date);
        String fileName = "ReconciliationReport" + todayDate + ".xlsx";
        // The directory is not created here; exportExcel creates it if it is missing, just before
        // writing.
        String storageLoc = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TaxEfiling/Reconciliation/Excel";
        // Runs synchronously on this worker thread and handles its own exceptions, so initDownload
        // returns only after the file is written or the error notification is shown.
        exportExcel(storageLoc, fileName, setId,reconType);
    }

    /**
     * Works in phases: create the header style, create the sheet, write the one or two header rows
     * for reconType, create the data styles, write one sheet row per record while posting
     * progress, then save the file. Success goes to onDownloadComplete and any exception to
     * onErrorDownload. The finally block always resets isDownloading and clears the preferences.
     */
    private void exportExcel(String storageLoc, String fileName, int setId, String reconType) {
        File file=null;
        FileOutputStream fos = null;
        XSSFWorkbook workbook = null;
        try {
            // The whole workbook stays in memory until it is written out at the end, so memory use
            // grows with the record count.
            workbook = new XSSFWorkbook();
            // Shared by both header rows in every layout: centred, thin borders on all four sides,
            // white fill, and the Calibri font created below.
            XSSFCellStyle sheetHeader = workbook.createCellStyle();
            // With SOLID_FOREGROUND, the foreground colour is the visible fill. The background
            // colour only matters for patterned fills; it is set to the same value so both agree.
            sheetHeader.setFillForegroundColor(IndexedColors.WHITE.getIndex());
            sheetHeader.setFillBackgroundColor(IndexedColors.WHITE.getIndex());
            sheetHeader.setAlignment(HorizontalAlignment.CENTER);
            sheetHeader.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            sheetHeader.setBorderBottom(BorderStyle.THIN);
            sheetHeader.setBorderTop(BorderStyle.THIN);
            sheetHeader.setBorderRight(BorderStyle.THIN);
            sheetHeader.setBorderLeft(BorderStyle.THIN);
            // This Calibri black font is also used by the two lavender data styles, so those rows
            // match the header typeface.
            Font normal = workbook.createFont();
            normal.setFontName("Calibri");
            normal.setColor(IndexedColors.BLACK.index);
            sheetHeader.setFont(normal);

            // Each export uses a new workbook with this single sheet, named by onStartCommand.
            XSSFSheet sheet = workbook.createSheet(sheetName.trim());

            // This test is case-sensitive, unlike the equalsIgnoreCase tests below, so any
            // reconType containing upper-case "UNMATCHED" lands here, including "UNMATCHED2A". A
            // reconType that matches no branch gets no header rows, but its records are still
            // written.
            if (reconType.contains("UNMATCHED")) {
                XSSFRow sheetMainRow = sheet.createRow(0);
                XSSFRow row = sheet.createRow(1);
                XSSFCell cell_head = sheetMainRow.createCell(0);
                // Only an exact, case-insensitive "UNMATCHED2A" gets the "GSTR 2A" title; every
                // other UNMATCHED variant gets "Purchase Register".
                cell_head.setCellValue(reconType.equalsIgnoreCase("UNMATCHED2A") ? "GSTR 2A" : "Purchase Register");
                // A1:W1 covers column indexes 0 to 22, the same span the UNMATCHED record layout
                // fills, so the title sits above all data columns.
                sheet.addMergedRegion(CellRangeAddress.valueOf("A1:W1"));
                cell_head.setCellStyle(sheetHeader);

                // 2500 is in units of 1/256 of a character width, about 9.8 characters. Column 0
                // is narrowed again after the branches.
                for (int i = 0; i < CommonConstants.EXPORTRECONCILIATIONUNMATCHED.length; i++) {
                    XSSFCell cell = row.createCell(i);
                    cell.setCellValue(CommonConstants.EXPORTRECONCILIATIONUNMATCHED[i]);
                    cell.setCellStyle(sheetHeader);
                    sheet.setColumnWidth(i, 2500);
                }
            } else if (reconType.equalsIgnoreCase("MATCHED")) {
                // MATCHED has a single header row at index 0. This is why MATCHED records are
                // later written from row_count + 1, while the other layouts start from row_count +
                // 2.
                XSSFRow row = sheet.createRow(0);
                for (int i = 0; i < CommonConstants.EXPORTRECONCILIATIONMATCHED.length; i++) {
                    XSSFCell cell = row.createCell(i);
                    cell.setCellValue(CommonConstants.EXPORTRECONCILIATIONMATCHED[i]);
                    cell.setCellStyle(sheetHeader);
                    sheet.setColumnWidth(i, 3600);
                }
                // Column 21 holds the recon type, or "AUTO MATCH", in MATCHED rows; 4900 units is
                // about 19 characters.
                sheet.setColumnWidth(21, 4900);
            } else if (reconType.equalsIgnoreCase("MISMATCHED")) {
                // Row 0 carries the two group titles and row 1 the column labels, so MISMATCHED
                // data starts at sheet row 2.
                XSSFRow sheetMainRow = sheet.createRow(0);
                XSSFRow row = sheet.createRow(1);
                // Cells 0 to 5 get the bordered style with no text, so the title row has borders
                // above the leading columns; index 6 gets no cell.
                for (int i = 0; i < 6; i++) {
                    XSSFCell cell_head = sheetMainRow.createCell(i);
                    cell_head.setCellStyle(sheetHeader);
                }

                XSSFCell cell_head = sheetMainRow.createCell(7);
                cell_head.setCellValue("GSTR 2A");
                // H1:U1 covers indexes 7 to 20, the columns where MISMATCHED rows put the Gs_
                // values.
                sheet.addMergedRegion(CellRangeAddress.valueOf("H1:U1"));
                cell_head.setCellStyle(sheetHeader);

                XSSFCell cell_head2 = sheetMainRow.createCell(21);
                cell_head2.setCellValue("Purchase Register");
                // V1:AI1 covers indexes 21 to 34, where the paired Ab_ values go, so each pair
                // sits exactly 14 columns apart, for example 7 and 21.
                sheet.addMergedRegion(CellRangeAddress.valueOf("V1:AI1"));
                cell_head2.setCellStyle(sheetHeader);

                for (int i = 0; i < CommonConstants.EXPORTRECONCILIATIONMISMATCHED.length; i++) {
                    XSSFCell cell = row.createCell(i);
                    cell.setCellValue(CommonConstants.EXPORTRECONCILIATIONMISMATCHED[i]);
                    cell.setCellStyle(sheetHeader);
                    sheet.setColumnWidth(i, 3600);
                }
                // Column 35 takes the status and column 36 the mismatch-column text, which gets
                // the widest setting: 8100 units, about 31.6 characters.
                sheet.setColumnWidth(35, 4900);
                sheet.setColumnWidth(36, 8100);
            } else if (reconType.equalsIgnoreCase("INV_MISMAT")) {
                XSSFRow sheetMainRow = sheet.createRow(0);
                XSSFRow row = sheet.createRow(1);
                // In this layout the Gs_ block starts one column earlier, at index 6, so only
                // cells 0 to 4 get bordered blanks and index 5 gets no cell.
                for (int i = 0; i < 5; i++) {
                    XSSFCell cell_head = sheetMainRow.createCell(i);
                    cell_head.setCellStyle(sheetHeader);
                }

                XSSFCell cell_head = sheetMainRow.createCell(6);
                cell_head.setCellValue("GSTR 2A");
                // G1:U1 covers indexes 6 to 20 (invoice number, then the Gs_ fields); V1:AJ1 below
                // covers 21 to 35 for the Ab_ side.
                sheet.addMergedRegion(CellRangeAddress.valueOf("G1:U1"));
                cell_head.setCellStyle(sheetHeader);

                XSSFCell cell_head2 = sheetMainRow.createCell(21);
                cell_head2.setCellValue("Purchase Register");
                sheet.addMergedRegion(CellRangeAddress.valueOf("V1:AJ1"));
                cell_head2.setCellStyle(sheetHeader);

                for (int i = 0; i < CommonConstants.EXPORTRECONCILIATIONINVMISMATCHED.length; i++) {
                    XSSFCell cell = row.createCell(i);
                    cell.setCellValue(CommonConstants.EXPORTRECONCILIATIONINVMISMATCHED[i]);
                    cell.setCellStyle(sheetHeader);
                    sheet.setColumnWidth(i, 3600);
                }
                // Column 36 holds the status text in INV_MISMAT rows.
                sheet.setColumnWidth(36, 4900);
            } else if (reconType.equalsIgnoreCase("All")) {
                // The All layout is the most compact: shared fields in 0 to 3, Gs_ values in 4 to
                // 16, Ab_ values in 17 to 29, status in 30.
                XSSFRow sheetMainRow = sheet.createRow(0);
                XSSFRow row = sheet.createRow(1);
                for (int i = 0; i < 4; i++) {
                    XSSFCell cell_head = sheetMainRow.createCell(i);
                    cell_head.setCellStyle(sheetHeader);
                }

                XSSFCell cell_head = sheetMainRow.createCell(4);
                cell_head.setCellValue("GSTR 2A");
                // E1:Q1 covers indexes 4 to 16, and R1:AD1 below covers 17 to 29, matching the
                // cells the All branch of the row loop fills.
                sheet.addMergedRegion(CellRangeAddress.valueOf("E1:Q1"));
                cell_head.setCellStyle(sheetHeader);

                XSSFCell cell_head2 = sheetMainRow.createCell(17);
                cell_head2.setCellValue("Purchase Register");
                sheet.addMergedRegion(CellRangeAddress.valueOf("R1:AD1"));
                cell_head2.setCellStyle(sheetHeader);

                for (int i = 0; i < CommonConstants.EXPORTRECONCILIATIONALL.length; i++) {
                    XSSFCell cell = row.createCell(i);
                    cell.setCellValue(CommonConstants.EXPORTRECONCILIATIONALL[i]);
                    cell.setCellStyle(sheetHeader);
                    sheet.setColumnWidth(i, 3600);
                }
                // Column 30 holds the status text in All rows.
                sheet.setColumnWidth(30, 4900);
            }

            // Runs after every branch and overrides any width the label loops gave column 0. 1000
            // units is about 3.9 characters, enough for the serial number written there.
            sheet.setColumnWidth(0, 1000);
            // Only the font name is set on this font and the next one; weight and colour stay at
            // the POI defaults.
            XSSFFont bold_red = workbook.createFont();
            bold_red.setFontName("Calibri");
            XSSFFont bold = workbook.createFont();
            bold.setFontName("Calibri");

            // The data styles come in pairs, a text style and a number style for each fill colour:
            // white, light green, red, lavender, light yellow and tan. Only the number styles get
            // the "0.00" format.
            XSSFCellStyle textStyle = workbook.createCellStyle();
            textStyle.setFillForegroundColor(IndexedColors.WHITE.getIndex());
            textStyle.setFillBackgroundColor(IndexedColors.WHITE.getIndex());
            textStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            textStyle.setBorderBottom(BorderStyle.THIN);
            textStyle.setBorderTop(BorderStyle.THIN);
            textStyle.setBorderRight(BorderStyle.THIN);
            textStyle.setBorderLeft(BorderStyle.THIN);
            textStyle.setFont(bold);

            XSSFCellStyle numberStyle = workbook.createCellStyle();
            numberStyle.setFillForegroundColor(IndexedColors.WHITE.getIndex());
            numberStyle.setFillBackgroundColor(IndexedColors.WHITE.getIndex());
            numberStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            numberStyle.setBorderBottom(BorderStyle.THIN);
            numberStyle.setBorderTop(BorderStyle.THIN);
            numberStyle.setBorderRight(BorderStyle.THIN);
            numberStyle.setBorderLeft(BorderStyle.THIN);
            numberStyle.setFont(bold);
            // getFormat returns the existing index when the format string is already registered,
            // so the later call asking for "0.00" again gets the same index, and that index is
            // shared by every number style.
            DataFormat format = workbook.createDataFormat();
            // "0.00" shows two decimals, so a stored 1234.5 displays as 1234.50 while the cell
            // value stays 1234.5.
            short df = format.getFormat("0.00");
            numberStyle.setDataFormat(df);

            // Green marks MATCHED records, but only in the All layout and only when report is
            // false.
            XSSFCellStyle greenTextStyle = workbook.createCellStyle();
            greenTextStyle.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());
            greenTextStyle.setFillBackgroundColor(IndexedColors.LIGHT_GREEN.getIndex());
            greenTextStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            greenTextStyle.setBorderBottom(BorderStyle.THIN);
            greenTextStyle.setBorderTop(BorderStyle.THIN);
            greenTextStyle.setBorderRight(BorderStyle.THIN);
            greenTextStyle.setBorderLeft(BorderStyle.THIN);
            greenTextStyle.setFont(bold);

            XSSFCellStyle greenNumberStyle = workbook.createCellStyle();
            greenNumberStyle.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());
            greenNumberStyle.setFillBackgroundColor(IndexedColors.LIGHT_GREEN.getIndex());
            greenNumberStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            greenNumberStyle.setBorderBottom(BorderStyle.THIN);
            greenNumberStyle.setBorderTop(BorderStyle.THIN);
            greenNumberStyle.setBorderRight(BorderStyle.THIN);
            greenNumberStyle.setBorderLeft(BorderStyle.THIN);
            greenNumberStyle.setFont(bold);
            df = format.getFormat("0.00");
            greenNumberStyle.setDataFormat(df);

            // Red is used for MISMATCHED records in the All layout. In the MISMATCHED and
            // INV_MISMAT layouts it marks single fields whose two sides differ.
            XSSFCellStyle redTextStyle = workbook.createCellStyle();
            redTextStyle.setFillForegroundColor(IndexedColors.RED.getIndex());
            redTextStyle.setFillBackgroundColor(IndexedColors.RED.getIndex());
            redTextStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            redTextStyle.setBorderBottom(BorderStyle.THIN);
            redTextStyle.setBorderTop(BorderStyle.THIN);
            redTextStyle.setBorderRight(BorderStyle.THIN);
            redTextStyle.setBorderLeft(BorderStyle.THIN);
            redTextStyle.setFont(bold_red);

            XSSFCellStyle redNumberStyle = workbook.createCellStyle();
            redNumberStyle.setFillForegroundColor(IndexedColors.RED.getIndex());
            redNumberStyle.setFillBackgroundColor(IndexedColors.RED.getIndex());
            redNumberStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            redNumberStyle.setBorderBottom(BorderStyle.THIN);
            redNumberStyle.setBorderTop(BorderStyle.THIN);
            redNumberStyle.setBorderRight(BorderStyle.THIN);
            redNumberStyle.setBorderLeft(BorderStyle.THIN);
            // Reuses the df index from the second getFormat call, which is the same "0.00" entry.
            redNumberStyle.setDataFormat(df);
            redNumberStyle.setFont(bold_red);

            // Lavender marks INV_MISMAT records in the All layout; unlike the other colours it
            // uses the normal header font.
            XSSFCellStyle ligthBlueTextStyle = workbook.createCellStyle();
            ligthBlueTextStyle.setFillForegroundColor(IndexedColors.LAVENDER.getIndex());
            ligthBlueTextStyle.setFillBackgroundColor(IndexedColors.LAVENDER.getIndex());
            ligthBlueTextStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            ligthBlueTextStyle.setBorderBottom(BorderStyle.THIN);
            ligthBlueTextStyle.setBorderTop(BorderStyle.THIN);
            ligthBlueTextStyle.setBorderRight(BorderStyle.THIN);
            ligthBlueTextStyle.setBorderLeft(BorderStyle.THIN);
            ligthBlueTextStyle.setFont(normal);

            XSSFCellStyle ligthBlueNumberStyle = workbook.createCellStyle();
            ligthBlueNumberStyle.setFillForegroundColor(IndexedColors.LAVENDER.getIndex());
            ligthBlueNumberStyle.setFillBackgroundColor(IndexedColors.LAVENDER.getIndex());
            ligthBlueNumberStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            ligthBlueNumberStyle.setBorderBottom(BorderStyle.THIN);
            ligthBlueNumberStyle.setBorderTop(BorderStyle.THIN);
            ligthBlueNumberStyle.setBorderRight(BorderStyle.THIN);
            ligthBlueNumberStyle.setBorderLeft(BorderStyle.THIN);
            ligthBlueNumberStyle.setDataFormat(df);
            ligthBlueNumberStyle.setFont(normal);

            // Light yellow marks UNMATCHED records whose row type is not "PR", in the All layout.
            XSSFCellStyle lightYellowTextStyle = workbook.createCellStyle();
            lightYellowTextStyle.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
            lightYellowTextStyle.setFillBackgroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
            lightYellowTextStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            lightYellowTextStyle.setBorderBottom(BorderStyle.THIN);
            lightYellowTextStyle.setBorderTop(BorderStyle.THIN);
            lightYellowTextStyle.setBorderRight(BorderStyle.THIN);
            lightYellowTextStyle.setBorderLeft(BorderStyle.THIN);
            lightYellowTextStyle.setFont(bold);

            XSSFCellStyle lightYellowNumberStyle = workbook.createCellStyle();
            lightYellowNumberStyle.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
            lightYellowNumberStyle.setFillBackgroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
            lightYellowNumberStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            lightYellowNumberStyle.setBorderBottom(BorderStyle.THIN);
            lightYellowNumberStyle.setBorderTop(BorderStyle.THIN);
            lightYellowNumberStyle.setBorderRight(BorderStyle.THIN);
            lightYellowNumberStyle.setBorderLeft(BorderStyle.THIN);
            lightYellowNumberStyle.setDataFormat(df);
            lightYellowNumberStyle.setFont(bold);

            // Tan marks UNMATCHED records whose row type is "PR", in the All layout.
            XSSFCellStyle lightTanTextStyle = workbook.createCellStyle();
            lightTanTextStyle.setFillForegroundColor(IndexedColors.TAN.getIndex());
            lightTanTextStyle.setFillBackgroundColor(IndexedColors.TAN.getIndex());
            lightTanTextStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            lightTanTextStyle.setBorderBottom(BorderStyle.THIN);
            lightTanTextStyle.setBorderTop(BorderStyle.THIN);
            lightTanTextStyle.setBorderRight(BorderStyle.THIN);
            lightTanTextStyle.setBorderLeft(BorderStyle.THIN);
            lightTanTextStyle.setFont(bold);

            XSSFCellStyle lightTanNumberStyle = workbook.createCellStyle();
            lightTanNumberStyle.setFillForegroundColor(IndexedColors.TAN.getIndex());
            lightTanNumberStyle.setFillBackgroundColor(IndexedColors.TAN.getIndex());
            lightTanNumberStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            lightTanNumberStyle.setBorderBottom(BorderStyle.THIN);
            lightTanNumberStyle.setBorderTop(BorderStyle.THIN);
            lightTanNumberStyle.setBorderRight(BorderStyle.THIN);
            lightTanNumberStyle.setBorderLeft(BorderStyle.THIN);
            lightTanNumberStyle.setDataFormat(df);
            lightTanNumberStyle.setFont(bold);

            // row_count is the index into stringList. The sheet row is row_count plus the header
            // row count, so the first record goes to sheet row 2, or to row 1 for a MATCHED record
            // outside the All layout.
            int row_count = 0;
            XSSFRow excelRow = null;
            // The bound is read from the stringList field on every pass.
            while (row_count<stringList.size())
            {
                MismatchReports reports=stringList.get(row_count);
                Helper.log(TAG,"Write Status "+(row_count+1)+reports.getStatus());
                // In the All layout every record uses the same columns, whatever its status; only
                // the fill colour changes with the status.
                if (reconType.equalsIgnoreCase("All")) {
                    // Offset 2 skips the title row and the label row created for All.
                    excelRow = sheet.createRow(row_count + 2);

                    // Rows are coloured by status unless a plain report was requested
                    XSSFCellStyle style = report ? textStyle : (reports.getStatus().equalsIgnoreCase("MATCHED") ? greenTextStyle : (reports.getStatus().equalsIgnoreCase("MISMATCHED") ? redTextStyle : (reports.getStatus().equalsIgnoreCase("INV_MISMAT") ? ligthBlueTextStyle : reports.getStatus().equalsIgnoreCase("UNMATCHED") ? (reports.getRowType().equalsIgnoreCase("PR") ? lightTanTextStyle : lightYellowTextStyle) : textStyle)));
                    // The number style follows the same decision chain as the text style above.
                    // For example, status "unmatched" with row type "pr" gets lightTanNumberStyle,
                    // since both comparisons ignore case, and an unknown status falls back to
                    // numberStyle.
                    XSSFCellStyle styleNumber = report ? numberStyle : (reports.getStatus().equalsIgnoreCase("MATCHED") ? greenNumberStyle : (reports.getStatus().equalsIgnoreCase("MISMATCHED") ? redNumberStyle : (reports.getStatus().equalsIgnoreCase("INV_MISMAT") ? ligthBlueNumberStyle : reports.getStatus().equalsIgnoreCase("UNMATCHED") ? (reports.getRowType().equalsIgnoreCase("PR") ? lightTanNumberStyle : lightYellowNumberStyle) : numberStyle)));

                    // Despite the variable name, cell 0 holds the 1-based serial number, so the
                    // first record shows 1.
                    XSSFCell dateCell = excelRow.createCell(0);
                    dateCell.setCellValue(row_count + 1);
                    dateCell.setCellStyle(style);

                    // Cells 1 to 3 hold the same three shared fields in every layout.
                    writeToExcel(excelRow, 1, reports.getUser_GSTIN(), style);
                    writeToExcel(excelRow, 2, reports.getGSTIN_no(), style);
                    writeToExcel(excelRow, 3, reports.getCustomerName(), style);

                    // Indexes 4 to 16 fall under the "GSTR 2A" title merged over E1:Q1.
                    writeToExcel(excelRow, 4, reports.getGs_ivNo(), style);
                    writeToExcel(excelRow, 5, reports.getGs_financialPeriod(), style);
                    writeToExcel(excelRow, 6, reports.getGs_ivDate(), style);
                    // Amount fields are parsed as doubles. An empty or non-numeric value throws
                    // NumberFormatException, which ends the whole export in the catch block below.
                    writeToExcelNumber(excelRow, 7, reports.getGs_ivValue(), styleNumber);
                    writeToExcelNumber(excelRow, 8, reports.getGs_ivTaxable(), styleNumber);
                    writeToExcel(excelRow, 9, reports.getGs_type_of_inv(), style);
                    writeToExcel(excelRow, 10, reports.getGs_rev(), style);
                    writeToExcel(excelRow, 11, reports.getGs_pos(), style);
                    writeToExcelNumber(excelRow, 12, reports.getGs_IGST(), styleNumber);
                    writeToExcelNumber(excelRow, 13, reports.getGs_CGST(), styleNumber);
                    writeToExcelNumber(excelRow, 14, reports.getGs_SGST(), styleNumber);
                    writeToExcelNumber(excelRow, 15, reports.getGs_CESS(), styleNumber);
                    writeToExcelNumber(excelRow, 16, reports.getGs_ivTax(), styleNumber);

                    // Indexes 17 to 29 fall under the "Purchase Register" title merged over
                    // R1:AD1, in the same field order as the Gs_ block.
                    writeToExcel(excelRow, 17, reports.getAb_ivNo(), style);
                    writeToExcel(excelRow, 18, reports.getAb_financialPeriod(), style);
                    writeToExcel(excelRow, 19, reports.getAb_ivDate(), style);
                    writeToExcelNumber(excelRow, 20, reports.getAb_ivValue(), styleNumber);
                    writeToExcelNumber(excelRow, 21, reports.getAb_ivTaxable(), styleNumber);
                    writeToExcel(excelRow, 22, reports.getAb_type_of_inv(), style);
                    writeToExcel(excelRow, 23, reports.getAb_rev(), style);
                    writeToExcel(excelRow, 24, reports.getAb_pos(), style);
                    writeToExcelNumber(excelRow, 25, reports.getAb_IGST(), styleNumber);
                    writeToExcelNumber(excelRow, 26, reports.getAb_CGST(), styleNumber);
                    writeToExcelNumber(excelRow, 27, reports.getAb_SGST(), styleNumber);
                    writeToExcelNumber(excelRow, 28, reports.getAb_CESS(), styleNumber);
                    writeToExcelNumber(excelRow, 29, reports.getAb_ivTax(), styleNumber);

                    writeToExcel(excelRow, 30, reports.getStatus(), style);
                }
                else
                {
                    // Outside the All layout, each record's own status chooses the columns, not
                    // reconType. A record whose status matches none of the four cases gets no row
                    // but still takes a serial number and a progress step.
                    if(reports.getStatus().equalsIgnoreCase("MATCHED"))
                    {
                        // Offset 1 matches the single header row that the MATCHED header branch
                        // creates. Every style in this branch is plain, whatever the report flag
                        // says.
                        excelRow = sheet.createRow(row_count + 1);
                        XSSFCellStyle style = textStyle;
                        XSSFCell dateCell = excelRow.createCell(0);
                        dateCell.setCellValue(row_count + 1);
                        dateCell.setCellStyle(style);

                        writeToExcel(excelRow, 1, reports.getUser_GSTIN(), style);
                        writeToExcel(excelRow, 2, reports.getGSTIN_no(), style);
                        writeToExcel(excelRow, 3, reports.getCustomerName(), style);

                        writeToExcel(excelRow, 4, reports.getGs_ivNo(), style);
                        writeToExcel(excelRow, 5, reports.getGs_ref_invNo(), style);
                        writeToExcel(excelRow, 6, reports.getGs_ref_invDate(), style);
                        writeToExcel(excelRow, 7, reports.getTradeName(), style);
                        // parseReports never sets the sub-type, so this cell receives whatever
                        // value a fresh MismatchReports object holds.
                        writeToExcel(excelRow, 8, reports.getInvSubType(), style);
                        writeToExcel(excelRow, 9, reports.getGs_financialPeriod(), style);
                        writeToExcel(excelRow, 10, reports.getGs_ivDate(), style);
                        // Amounts use the plain numberStyle, so MATCHED rows have no colour fill.
                        writeToExcelNumber(excelRow, 11, reports.getGs_ivValue(), numberStyle);
                        writeToExcelNumber(excelRow, 12, reports.getGs_ivTaxable(), numberStyle);
                        writeToExcel(excelRow, 13, reports.getGs_type_of_inv(), style);
                        writeToExcel(excelRow, 14, reports.getGs_rev(), style);
                        writeToExcel(excelRow, 15, reports.getGs_pos(), style);
                        writeToExcelNumber(excelRow, 16, reports.getGs_IGST(), numberStyle);
                        writeToExcelNumber(excelRow, 17, reports.getGs_CGST(), numberStyle);
                        writeToExcelNumber(excelRow, 18, reports.getGs_SGST(), numberStyle);
                        writeToExcelNumber(excelRow, 19, reports.getGs_CESS(), numberStyle);
                        writeToExcelNumber(excelRow, 20, reports.getGs_ivTax(), numberStyle);

                        // An empty recon type prints as "AUTO MATCH"; any other value is copied as
                        // it is.
                        writeToExcel(excelRow, 21, reports.getReconType().equalsIgnoreCase("") ? "AUTO MATCH" : reports.getReconType(), style);
                        writeToExcel(excelRow, 22, reports.getRemark(), style);

                        // Columns 23 to 25 get empty strings so that the bordered style also
                        // covers these trailing cells.
                        writeToExcel(excelRow, 23, "", style);
                        writeToExcel(excelRow, 24, "", style);
                        writeToExcel(excelRow, 25, "", style);
                    }
                    else if(reports.getStatus().equalsIgnoreCase("INV_MISMAT"))
                    {
                        // INV_MISMAT places the Gs_ invoice number at 6 and the Ab_ invoice number
                        // at 21, the first column of each merged title.
                        excelRow = sheet.createRow(row_count + 2);
                        XSSFCellStyle style = textStyle;

                        XSSFCell dateCell = excelRow.createCell(0);
                        dateCell.setCellValue(row_count + 1);
                        dateCell.setCellStyle(style);

                        writeToExcel(excelRow, 1, reports.getUser_GSTIN(), style);
                        writeToExcel(excelRow, 2, reports.getGSTIN_no(), style);
                        writeToExcel(excelRow, 3, reports.getCustomerName(), style);

                        writeToExcel(excelRow, 4, reports.getTradeName(), style);
                        writeToExcel(excelRow, 5, reports.getInvSubType(), style);

                        // Unless report is set, both invoice numbers turn red when they differ.
                        // The comparison ignores case, so "ab12" and "AB12" stay plain.
                        if(!report) {
                            if (!reports.getGs_ivNo().equalsIgnoreCase(reports.getAb_ivNo())) {
                                writeToExcel(excelRow, 6, reports.getGs_ivNo(), redTextStyle);
                                writeToExcel(excelRow, 21, reports.getAb_ivNo(), redTextStyle);
                            } else {
                                writeToExcel(excelRow, 6, reports.getGs_ivNo(), style);
                                writeToExcel(excelRow, 21, reports.getAb_ivNo(), style);
                            }
                        }
                        else {
                            writeToExcel(excelRow, 6, reports.getGs_ivNo(), style);
                            writeToExcel(excelRow, 21, reports.getAb_ivNo(), style);
                        }

                        // Indexes 7 to 20 hold the rest of the Gs_ set, written in the same order
                        // as in the other layouts.
                        writeToExcel(excelRow, 7, reports.getGs_financialPeriod(), style);
                        writeToExcel(excelRow, 8, reports.getGs_ref_invNo(), style);
                        writeToExcel(excelRow, 9, reports.getGs_ref_invDate(), style);
                        writeToExcel(excelRow, 10, reports.getGs_ivDate(), style);
                        // Only the Gs_ side is written as numbers here.
                        writeToExcelNumber(excelRow, 11, reports.getGs_ivValue(), numberStyle);
                        writeToExcelNumber(excelRow, 12, reports.getGs_ivTaxable(), numberStyle);
                        writeToExcel(excelRow, 13, reports.getGs_type_of_inv(), style);
                        writeToExcel(excelRow, 14, reports.getGs_rev(), style);
                        writeToExcel(excelRow, 15, reports.getGs_pos(), style);
                        writeToExcelNumber(excelRow, 16, reports.getGs_IGST(), numberStyle);
                        writeToExcelNumber(excelRow, 17, reports.getGs_CGST(), numberStyle);
                        writeToExcelNumber(excelRow, 18, reports.getGs_SGST(), numberStyle);
                        writeToExcelNumber(excelRow, 19, reports.getGs_CESS(), numberStyle);
                        writeToExcelNumber(excelRow, 20, reports.getGs_ivTax(), numberStyle);

                        // Indexes 22 to 35 mirror 7 to 20. All of these values, amounts included,
                        // go through writeToExcel, so they become text cells without the "0.00"
                        // format and no parse error can arise from them.
                        writeToExcel(excelRow, 22, reports.getAb_financialPeriod(), style);
                        writeToExcel(excelRow, 23, reports.getAb_ref_invNo(), style);
                        writeToExcel(excelRow, 24, reports.getAb_ref_invDate(), style);
                        writeToExcel(excelRow, 25, reports.getAb_ivDate(), style);
                        writeToExcel(excelRow, 26, reports.getAb_ivValue(), style);
                        writeToExcel(excelRow, 27, reports.getAb_ivTaxable(), style);
                        writeToExcel(excelRow, 28, reports.getAb_type_of_inv(), style);
                        writeToExcel(excelRow, 29, reports.getAb_rev(), style);
                        writeToExcel(excelRow, 30, reports.getAb_pos(), style);
                        writeToExcel(excelRow, 31, reports.getAb_IGST(), style);
                        writeToExcel(excelRow, 32, reports.getAb_CGST(), style);
                        writeToExcel(excelRow, 33, reports.getAb_SGST(), style);
                        writeToExcel(excelRow, 34, reports.getAb_CESS(), style);
                        writeToExcel(excelRow, 35, reports.getAb_ivTax(), style);

                        // Status goes to column 36, the column widened in the INV_MISMAT header;
                        // 37 to 39 get bordered blanks.
                        writeToExcel(excelRow, 36, reports.getStatus(), style);
                        writeToExcel(excelRow, 37, "", style);
                        writeToExcel(excelRow, 38, "", style);
                        writeToExcel(excelRow, 39, "", style);
                    }
                    else if(reports.getStatus().equalsIgnoreCase("MISMATCHED"))
                    {
                        // MISMATCHED uses two header rows, hence offset 2. From index 7 on, each
                        // Gs_ field at column c has its Ab_ counterpart at c + 14.
                        excelRow = sheet.createRow(row_count + 2);
                        XSSFCellStyle style = textStyle;

                        XSSFCell dateCell = excelRow.createCell(0);
                        dateCell.setCellValue(row_count + 1);
                        dateCell.setCellStyle(style);

                        // The three shared fields come first, as in every layout.
                        writeToExcel(excelRow, 1, reports.getUser_GSTIN(), style);
                        writeToExcel(excelRow, 2, reports.getGSTIN_no(), style);
                        writeToExcel(excelRow, 3, reports.getCustomerName(), style);

                        // The invoice number is written once, from the Gs_ side only, and is not
                        // compared.
                        writeToExcel(excelRow, 4, reports.getGs_ivNo(), style);
                        writeToExcel(excelRow, 5, reports.getTradeName(), style);
                        writeToExcel(excelRow, 6, reports.getInvSubType(), style);

                        // Differing GSTR 2A / purchase register values are highlighted in red
                        if(!report) {
                            // Each of the following blocks compares one Gs_/Ab_ pair and, when
                            // report is false and the pair differs, writes both cells in red. The
                            // comparisons are case-insensitive string tests, not numeric ones.
                            if (!reports.getGs_financialPeriod().equalsIgnoreCase(reports.getAb_financialPeriod())) {
                                writeToExcel(excelRow, 7, reports.getGs_financialPeriod(), redTextStyle);
                                writeToExcel(excelRow, 21, reports.getAb_financialPeriod(), redTextStyle);
                            } else {
                                writeToExcel(excelRow, 7, reports.getGs_financialPeriod(), style);
                                writeToExcel(excelRow, 21, reports.getAb_financialPeriod(), style);
                            }
                        }
                        else
                        {
                            writeToExcel(excelRow, 7, reports.getGs_financialPeriod(), style);
                            writeToExcel(excelRow, 21, reports.getAb_financialPeriod(), style);
                        }

                        // When report is true, both values are written in the plain style even if
                        // they differ.
                        if(!report) {
                            if (!reports.getGs_ref_invNo().equalsIgnoreCase(reports.getAb_ref_invNo())) {
                                writeToExcel(excelRow, 8, reports.getGs_ref_invNo(), redTextStyle);
                                writeToExcel(excelRow, 22, reports.getAb_ref_invNo(), redTextStyle);
                            } else {
                                writeToExcel(excelRow, 8, reports.getGs_ref_invNo(), style);
                                writeToExcel(excelRow, 22, reports.getAb_ref_invNo(), style);
                            }
                        }
                        else
                        {
                            writeToExcel(excelRow, 8, reports.getGs_ref_invNo(), style);
                            writeToExcel(excelRow, 22, reports.getAb_ref_invNo(), style);
                        }

                        // Dates are compared as text, so the same date written in two different
                        // formats counts as a difference.
                        if(!report) {
                            if (!reports.getGs_ref_invDate().equalsIgnoreCase(reports.getAb_ref_invDate())) {
                                writeToExcel(excelRow, 9, reports.getGs_ref_invDate(), redTextStyle);
                                writeToExcel(excelRow, 23, reports.getAb_ref_invDate(), redTextStyle);
                            } else {
                                writeToExcel(excelRow, 9, reports.getGs_ref_invDate(), style);
                                writeToExcel(excelRow, 23, reports.getAb_ref_invDate(), style);
                            }
                        }
                        else
                        {
                            writeToExcel(excelRow, 9, reports.getGs_ref_invDate(), style);
                            writeToExcel(excelRow, 23, reports.getAb_ref_invDate(), style);
                        }

                        if(!report) {
                            if (!reports.getGs_ivDate().equalsIgnoreCase(reports.getAb_ivDate())) {
                                writeToExcel(excelRow, 10, reports.getGs_ivDate(), redTextStyle);
                                writeToExcel(excelRow, 24, reports.getAb_ivDate(), redTextStyle);
                            } else {
                                writeToExcel(excelRow, 10, reports.getGs_ivDate(), style);
                                writeToExcel(excelRow, 24, reports.getAb_ivDate(), style);
                            }
                        }
                        else
                        {
                            writeToExcel(excelRow, 10, reports.getGs_ivDate(), style);
                            writeToExcel(excelRow, 24, reports.getAb_ivDate(), style);
                        }

                        // Amounts are compared as strings before parsing, so "100" and "100.00"
                        // differ and both turn red, even though both cells then hold 100.
                        if(!report) {
                            if (!reports.getGs_ivValue().equalsIgnoreCase(reports.getAb_ivValue())) {
                                writeToExcelNumber(excelRow, 11, reports.getGs_ivValue(), redNumberStyle);
                                writeToExcelNumber(excelRow, 25, reports.getAb_ivValue(), redNumberStyle);
                            } else {
                                writeToExcelNumber(excelRow, 11, reports.getGs_ivValue(), numberStyle);
                                writeToExcelNumber(excelRow, 25, reports.getAb_ivValue(), numberStyle);
                            }
                        }
                        else
                        {
                            writeToExcelNumber(excelRow, 11, reports.getGs_ivValue(), numberStyle);
                            writeToExcelNumber(excelRow, 25, reports.getAb_ivValue(), numberStyle);
                        }

                        if(!report) {
                            if (!reports.getGs_ivTaxable().equalsIgnoreCase(reports.getAb_ivTaxable())) {
                                writeToExcelNumber(excelRow, 12, reports.getGs_ivTaxable(), redNumberStyle);
                                writeToExcelNumber(excelRow, 26, reports.getAb_ivTaxable(), redNumberStyle);
                            } else {
                                writeToExcelNumber(excelRow, 12, reports.getGs_ivTaxable(), numberStyle);
                                writeToExcelNumber(excelRow, 26, reports.getAb_ivTaxable(), numberStyle);
                            }
                        }
                        else
                        {
                            writeToExcelNumber(excelRow, 12, reports.getGs_ivTaxable(), numberStyle);
                            writeToExcelNumber(excelRow, 26, reports.getAb_ivTaxable(), numberStyle);
                        }

                        if(!report) {
                            // Both type values were upper-cased in parseReports, so this test
                            // effectively compares exact text.
                            if (!reports.getGs_type_of_inv().equalsIgnoreCase(reports.getAb_type_of_inv())) {
                                writeToExcel(excelRow, 13, reports.getGs_type_of_inv(), redTextStyle);
                                writeToExcel(excelRow, 27, reports.getAb_type_of_inv(), redTextStyle);
                            } else {
                                writeToExcel(excelRow, 13, reports.getGs_type_of_inv(), style);
                                writeToExcel(excelRow, 27, reports.getAb_type_of_inv(), style);
                            }
                        }
                        else
                        {
                            writeToExcel(excelRow, 13, reports.getGs_type_of_inv(), style);
                            writeToExcel(excelRow, 27, reports.getAb_type_of_inv(), style);
                        }

                        if(!report) {
                            if (!reports.getGs_rev().equalsIgnoreCase(reports.getAb_rev())) {
                                writeToExcel(excelRow, 14, reports.getGs_rev(), redTextStyle);
                                writeToExcel(excelRow, 28, reports.getAb_rev(), redTextStyle);
                            } else {
                                writeToExcel(excelRow, 14, reports.getGs_rev(), style);
                                writeToExcel(excelRow, 28, reports.getAb_rev(), style);
                            }
                        }
                        else
                        {
                            writeToExcel(excelRow, 14, reports.getGs_rev(), style);
                            writeToExcel(excelRow, 28, reports.getAb_rev(), style);
                        }

                        if(!report) {
                            if (!reports.getGs_pos().equalsIgnoreCase(reports.getAb_pos())) {
                                writeToExcel(excelRow, 15, reports.getGs_pos(), redTextStyle);
                                writeToExcel(excelRow, 29, reports.getAb_pos(), redTextStyle);
                            } else {
                                writeToExcel(excelRow, 15, reports.getGs_pos(), style);
                                writeToExcel(excelRow, 29, reports.getAb_pos(), style);
                            }
                        }
                        else
                        {
                            writeToExcel(excelRow, 15, reports.getGs_pos(), style);
                            writeToExcel(excelRow, 29, reports.getAb_pos(), style);
                        }

                        // The four tax-component pairs that follow use the same red-number rule,
                        // at columns 16/30 to 19/33.
                        if(!report) {
                            if (!reports.getGs_IGST().equalsIgnoreCase(reports.getAb_IGST())) {
                                writeToExcelNumber(excelRow, 16, reports.getGs_IGST(), redNumberStyle);
                                writeToExcelNumber(excelRow, 30, reports.getAb_IGST(), redNumberStyle);
                            } else {
                                writeToExcelNumber(excelRow, 16, reports.getGs_IGST(), numberStyle);
                                writeToExcelNumber(excelRow, 30, reports.getAb_IGST(), numberStyle);
                            }
                        }
                        else
                        {
                            writeToExcelNumber(excelRow, 16, reports.getGs_IGST(), numberStyle);
                            writeToExcelNumber(excelRow, 30, reports.getAb_IGST(), numberStyle);
                        }

                        if(!report) {
                            if (!reports.getGs_CGST().equalsIgnoreCase(reports.getAb_CGST())) {
                                writeToExcelNumber(excelRow, 17, reports.getGs_CGST(), redNumberStyle);
                                writeToExcelNumber(excelRow, 31, reports.getAb_CGST(), redNumberStyle);
                            } else {
                                writeToExcelNumber(excelRow, 17, reports.getGs_CGST(), numberStyle);
                                writeToExcelNumber(excelRow, 31, reports.getAb_CGST(), numberStyle);
                            }
                        }
                        else
                        {
                            writeToExcelNumber(excelRow, 17, reports.getGs_CGST(), numberStyle);
                            writeToExcelNumber(excelRow, 31, reports.getAb_CGST(), numberStyle);
                        }

                        if(!report) {
                            if (!reports.getGs_SGST().equalsIgnoreCase(reports.getAb_SGST())) {
                                writeToExcelNumber(excelRow, 18, reports.getGs_SGST(), redNumberStyle);
                                writeToExcelNumber(excelRow, 32, reports.getAb_SGST(), redNumberStyle);
                            } else {
                                writeToExcelNumber(excelRow, 18, reports.getGs_SGST(), numberStyle);
                                writeToExcelNumber(excelRow, 32, reports.getAb_SGST(), numberStyle);
                            }
                        }
                        else
                        {
                            writeToExcelNumber(excelRow, 18, reports.getGs_SGST(), numberStyle);
                            writeToExcelNumber(excelRow, 32, reports.getAb_SGST(), numberStyle);
                        }

                        if(!report) {
                            if (!reports.getGs_CESS().equalsIgnoreCase(reports.getAb_CESS())) {
                                writeToExcelNumber(excelRow, 19, reports.getGs_CESS(), redNumberStyle);
                                writeToExcelNumber(excelRow, 33, reports.getAb_CESS(), redNumberStyle);
                            } else {
                                writeToExcelNumber(excelRow, 19, reports.getGs_CESS(), numberStyle);
                                writeToExcelNumber(excelRow, 33, reports.getAb_CESS(), numberStyle);
                            }
                        }
                        else
                        {
                            writeToExcelNumber(excelRow, 19, reports.getGs_CESS(), numberStyle);
                            writeToExcelNumber(excelRow, 33, reports.getAb_CESS(), numberStyle);
                        }

                        // The last compared pair fills columns 20 and 34, the final column under
                        // each merged title.
                        if(!report) {
                            if (!reports.getGs_ivTax().equalsIgnoreCase(reports.getAb_ivTax())) {
                                writeToExcelNumber(excelRow, 20, reports.getGs_ivTax(), redNumberStyle);
                                writeToExcelNumber(excelRow, 34, reports.getAb_ivTax(), redNumberStyle);
                            } else {
                                writeToExcelNumber(excelRow, 20, reports.getGs_ivTax(), numberStyle);
                                writeToExcelNumber(excelRow, 34, reports.getAb_ivTax(), numberStyle);
                            }
                        }
                        else
                        {
                            writeToExcelNumber(excelRow, 20, reports.getGs_ivTax(), numberStyle);
                            writeToExcelNumber(excelRow, 34, reports.getAb_ivTax(), numberStyle);
                        }

                        // Status lands in column 35, which the MISMATCHED header widens.
                        writeToExcel(excelRow, 35, reports.getStatus(), style);
                        // The mismatch-column text from field 37 goes into the widest column, 36.
                        writeToExcel(excelRow, 36, reports.getMismatchColumns(), style);
                        writeToExcel(excelRow, 37, "", style);
                        writeToExcel(excelRow, 38, "", style);
                        writeToExcel(excelRow, 39, "", style);
                    }
                    else if(reports.getStatus().equalsIgnoreCase("UNMATCHED"))
                    {
                        // UNMATCHED records share one column layout. The row type decides whether
                        // the Ab_ or the Gs_ values fill columns 4 to 20.
                        excelRow = sheet.createRow(row_count + 2);
                        // Row type "PR", in any case, takes the Ab_ set, which the UNMATCHED
                        // header titles "Purchase Register" unless reconType is "UNMATCHED2A".
                        if (reports.getRowType().equalsIgnoreCase("PR")) {
                            XSSFCellStyle style = textStyle;
                            XSSFCell dateCell = excelRow.createCell(0);
                            dateCell.setCellValue(row_count + 1);
                            dateCell.setCellStyle(style);

                            writeToExcel(excelRow, 1, reports.getUser_GSTIN(), style);
                            writeToExcel(excelRow, 2, reports.getGSTIN_no(), style);
                            writeToExcel(excelRow, 3, reports.getCustomerName(), style);

                            // The order matches the MATCHED layout: invoice number, reference
                            // number and reference date, trade name, sub-type, period, date, then
                            // amounts and taxes.
                            writeToExcel(excelRow, 4, reports.getAb_ivNo(), style);
                            writeToExcel(excelRow, 5, reports.getAb_ref_invNo(), style);
                            writeToExcel(excelRow, 6, reports.getAb_ref_invDate(), style);
                            writeToExcel(excelRow, 7, reports.getTradeName(), style);
                            writeToExcel(excelRow, 8, reports.getInvSubType(), style);
                            writeToExcel(excelRow, 9, reports.getAb_financialPeriod(), style);
                            writeToExcel(excelRow, 10, reports.getAb_ivDate(), style);
                            writeToExcelNumber(excelRow, 11, reports.getAb_ivValue(), numberStyle);
                            writeToExcelNumber(excelRow, 12, reports.getAb_ivTaxable(), numberStyle);
                            writeToExcel(excelRow, 13, reports.getAb_type_of_inv(), style);
                            writeToExcel(excelRow, 14, reports.getAb_rev(), style);
                            writeToExcel(excelRow, 15, reports.getAb_pos(), style);
                            writeToExcelNumber(excelRow, 16, reports.getAb_IGST(), numberStyle);
                            writeToExcelNumber(excelRow, 17, reports.getAb_CGST(), numberStyle);
                            writeToExcelNumber(excelRow, 18, reports.getAb_SGST(), numberStyle);
                            writeToExcelNumber(excelRow, 19, reports.getAb_CESS(), numberStyle);
                            writeToExcelNumber(excelRow, 20, reports.getAb_ivTax(), numberStyle);

                            // Writes a combined label such as "PR-UNMATCHED" into column 21.
                            writeToExcel(excelRow, 21, reports.getRowType() + "-" + reports.getStatus(), style);
                            writeToExcel(excelRow, 22, reports.getRemark(), style);
                        } else {
                            // Every row type other than "PR" takes the Gs_ set into the same
                            // columns.
                            XSSFCellStyle style = textStyle;
                            XSSFCell dateCell = excelRow.createCell(0);
                            dateCell.setCellValue(row_count + 1);
                            dateCell.setCellStyle(style);

                            writeToExcel(excelRow, 1, reports.getUser_GSTIN(), style);
                            writeToExcel(excelRow, 2, reports.getGSTIN_no(), style);
                            writeToExcel(excelRow, 3, reports.getCustomerName(), style);

                            writeToExcel(excelRow, 4, reports.getGs_ivNo(), style);
                            writeToExcel(excelRow, 5, reports.getGs_ref_invNo(), style);
                            writeToExcel(excelRow, 6, reports.getGs_ref_invDate(), style);
                            writeToExcel(excelRow, 7, reports.getTradeName(), style);
                            writeToExcel(excelRow, 8, reports.getInvSubType(), style);
                            writeToExcel(excelRow, 9, reports.getGs_financialPeriod(), style);
                            writeToExcel(excelRow, 10, reports.getGs_ivDate(), style);
                            writeToExcelNumber(excelRow, 11, reports.getGs_ivValue(), numberStyle);
                            writeToExcelNumber(excelRow, 12, reports.getGs_ivTaxable(), numberStyle);
                            writeToExcel(excelRow, 13, reports.getGs_type_of_inv(), style);
                            writeToExcel(excelRow, 14, reports.getGs_rev(), style);
                            writeToExcel(excelRow, 15, reports.getGs_pos(), style);
                            writeToExcelNumber(excelRow, 16, reports.getGs_IGST(), numberStyle);
                            writeToExcelNumber(excelRow, 17, reports.getGs_CGST(), numberStyle);
                            writeToExcelNumber(excelRow, 18, reports.getGs_SGST(), numberStyle);
                            writeToExcelNumber(excelRow, 19, reports.getGs_CESS(), numberStyle);
                            writeToExcelNumber(excelRow, 20, reports.getGs_ivTax(), numberStyle);

                            // Builds the same combined label, here from a row type other than
                            // "PR", for example "<rowType>-UNMATCHED".
                            writeToExcel(excelRow, 21, reports.getRowType() + "-" + reports.getStatus(), style);
                            writeToExcel(excelRow, 22, reports.getRemark(), style);
                        }
                    }
                }

                // Computed before the increment with integer division, so with 4 records the
                // updates read 0, 25, 50 and 75. The 100% state is replaced by the completion text
                // instead.
                int percentage = (row_count * 100) / totalFileSize;
                // Posts one notification update per record, so the number of updates grows with
                // the list size.
                sendNotification(setId, percentage);
                row_count+=1;
            }

            // The external-storage folder is created on first use.
            File storageDir = new File(storageLoc);
            if (!storageDir.isDirectory()) {
                // The mkdirs result is not checked. If the folder still does not exist, the
                // FileOutputStream constructor throws and the catch block shows the error
                // notification.
                storageDir.mkdirs();
            }
            // define the file we want to write to
            file = new File(storageDir, fileName);
            // Opening the stream truncates any existing file with the same name.
            fos = new FileOutputStream(file);
            // Writes the whole in-memory workbook to the file in one call.
            workbook.write(fos);
            // This runs while the stream is still open; flush and close happen afterwards, in the
            // finally block.
            onDownloadComplete(setId,file);
        } catch (final Exception e) {
            // Every exception type ends up here, from a NumberFormatException in an amount to a
            // storage failure, and all of them get the same notification text.
            Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());
            isDownloading = false;
            // Clearing the preferences removes the list, so a later START_STICKY restart finds no
            // list and stops.
            prefs.edit().clear().commit();
            onErrorDownload(setId, "Internet Connection Problem Retry Download");
        } finally {
            // Runs after both success and failure: resets the flag so the next onStartCommand
            // starts a thread regardless of list size, and clears every stored key.
            isDownloading = false;
            prefs.edit().clear().commit();
            // Closing the stream can fail separately from the export. That failure gets its own
            // error notification, even after a success notification has been posted.
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (Exception e) {
                Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());
                isDownloading = false;
                prefs.edit().clear().commit();
                // An exception message of exactly "file exists" maps to "Package Already Exists";
                // any other message gets the generic retry text.
                onErrorDownload(setId, "file exists".equals(e.getMessage()) ? "Package Already Exists" : "Internet Connection Problem Retry Download");
            }
        }
    }

    /**
     * Opens the finished file in a viewer app when one is available, then turns the progress
     * notification into a "File Downloaded" notice and stops the service.
     */
    private void onDownloadComplete(int setID, File file)
    {
        try {
            // An ACTION_VIEW Intent is used both to launch the viewer now and, through a
            // PendingIntent, when the notification is tapped.
            Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is required because startActivity is called from a Service context, which
            // has no activity task to join.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            notificationIntent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
            // MATCH_DEFAULT_ONLY limits the query to activities in CATEGORY_DEFAULT, the ones
            // startActivity can resolve for an implicit Intent.
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(notificationIntent, PackageManager.MATCH_DEFAULT_ONLY);
            // With no matching app, the viewer is not launched and the notification gets no tap
            // action, but the completion text is still posted.
            boolean isIntentSafe = resInfoList.size() > 0;
            if (isIntentSafe) {
                // The viewer opens right away, without waiting for the user to tap the
                // notification.
                startActivity(notificationIntent);
                // Request code 0 with flags 0 returns an existing PendingIntent when an equal
                // Intent is already registered. Different file names give different data, so
                // different Intents.
                PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, 0);
                notificationBuilder.setContentIntent(pendingIntent);
            }
            // Cancels the progress notification, then posts the finished version under the same
            // id.
            notificationManager.cancel(setID);
            notificationBuilder.setOngoing(false);
            // Zero maximum and zero progress remove the progress bar from the notification.
            notificationBuilder.setProgress(0, 0, false);
            notificationBuilder.setContentText("File Downloaded");
            // The auto-cancel flag set in initDownload dismisses this notification when it is
            // tapped.
            notificationManager.notify(setID, notificationBuilder.build());
            // stopSelf(int) stops the service only when its argument equals the most recent start
            // ID; here it receives the latest start ID.
            stopSelf(lastStartId);
        } catch (Exception e) {
            // Any failure here, such as an error from startActivity, is only reported, so the
            // service is then not stopped on this path.
            Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());
        }
    }

    /**
     * Replaces the progress notification with the given message and stops the service. It relies
     * on initDownload having created the builder and manager.
     */
    private void onErrorDownload(int setID, String message) {
        // Cancel followed by notify with the same id re-posts the notification, as in the success
        // path.
        notificationManager.cancel(setID);
        notificationBuilder.setOngoing(false);
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText(message);
        notificationManager.notify(setID, notificationBuilder.build());
        // Uses the latest start id, so this stops the service only if no newer start has arrived.
        stopSelf(lastStartId);
    }

    /**
     * Launches a viewer for the file directly, with the same Intent checks as onDownloadComplete
     * but without touching the notification.
     */
    private void sendIntent(File file) {
        Intent objIntent = new Intent(Intent.ACTION_VIEW);
        objIntent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
        objIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The activity query makes sure some app can handle the Intent, so startActivity is not
        // called when none would match.
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(objIntent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean isIntentSafe = resInfoList.size() > 0;

        if (isIntentSafe) {
            startActivity(objIntent);
        }
    }

    /**
     * Redraws the determinate progress bar out of 100, under the same notification id as the
     * export.
     */
    private void sendNotification(int setId, int percentage) {
        notificationBuilder.setProgress(100, percentage, false);
        // For 25 the text reads "Downloading Progress 25% /100%".
        notificationBuilder.setContentText("Downloading Progress " + percentage + "% /100%");
        notificationManager.notify(setId, notificationBuilder.build());
    }

    /**
     * Writes a text cell with the given style. createCell replaces any cell already at that index,
     * so writing the same index twice keeps only the second write.
     */
    private void writeToExcel(Row excelRow, int cellIndex, String value, CellStyle cellStyle) {
        Cell excelRowCellN = excelRow.createCell(cellIndex);
        excelRowCellN.setCellValue(value);
        excelRowCellN.setCellStyle(cellStyle);
    }

    /**
     * Converts the string with Double.parseDouble before storing it, so the cell holds a real
     * number that the "0.00" style can format. For example, "12.5" is stored as 12.5 and shown as
     * 12.50.
     */
    private void writeToExcelNumber(Row excelRow, int cellIndex, String value, CellStyle cellStyle) {
        Cell excelRowCellN = excelRow.createCell(cellIndex);
        // parseDouble trims surrounding whitespace. An empty string or non-numeric text throws
        // NumberFormatException and null throws NullPointerException; both propagate to
        // exportExcel's catch block.
        excelRowCellN.setCellValue(Double.parseDouble(value));
        excelRowCellN.setCellStyle(cellStyle);
    }
}
