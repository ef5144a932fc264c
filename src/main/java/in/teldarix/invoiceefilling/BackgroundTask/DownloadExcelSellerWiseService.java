/*
 * Exports a seller-wise reconciliation report as an .xlsx workbook on external storage, using
 * Apache POI, and reports progress in a notification. onStartCommand reads a serialized seller
 * list and a date range from the "SETID" shared preferences, parses the list into ReconSeller
 * records and starts a worker thread. The worker runs initDownload, which posts the first
 * notification and calls exportExcel; exportExcel writes three header rows and one styled row per
 * record, updating progress through sendNotification. It then hands off to onDownloadComplete or
 * onErrorDownload, which finish the notification and stop the service. The fields are shared
 * between start calls and worker threads, and the preferences are cleared once an export attempt
 * ends.
 */
package in.teldarix.invoiceefilling.BackgroundTask;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.ReconSeller;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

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

public class DownloadExcelSellerWiseService extends Service {

    private final String TAG = DownloadExcelSellerWiseService.class.getSimpleName();
    /**
     * Parsed records for the current export, replaced on each start that carries a list and read
     * row by row by the worker thread.
     */
    private ArrayList<ReconSeller> stringList;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    /**
     * Record count, used both as the denominator of the progress percentage and for the 200-record
     * limit on starting extra workers.
     */
    private int totalFileSize;
    /**
     * Expected as four comma-separated parts: start month (1 to 12), start year, end month, end
     * year; each month indexes months_all after subtracting one.
     */
    private String[] dateFromTo;
    private final String[] months_all = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC" };
    private String sheetName = "";
    /**
     * Set when the first worker starts and reset when an export ends, whether it succeeds or
     * fails; it decides whether an empty start may stop the service and whether a new request
     * starts another thread.
     */
    private boolean isDownloading = false;
    private SharedPreferences prefs;
    /**
     * Volatile because it is written on the main thread and read by the worker when it calls
     * stopSelf(int), which stops the service only if the id is the most recent start id.
     */
    private volatile int lastStartId;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= 24) {
            // Allows the file:// URI used by the notification's view intent
            try {
                // The method is looked up by reflection because it is not part of the public
                // StrictMode API; if the lookup fails, the error is only printed and the export
                // goes ahead.
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Helper.log(TAG, "Service Started");
        // Mode 0 is MODE_PRIVATE. The stored setId becomes the notification id for this export's
        // progress and result.
        prefs = getSharedPreferences("SETID", 0);
        final int setID = prefs.getInt("setId", 0);
        String list = prefs.getString("list", null);
        // With no list there is nothing to export, so the service stops only when no export is
        // running; otherwise the running worker stops it when it finishes.
        if (list == null) {
            if (!isDownloading) {
                stopSelf(startId);
            }
            return START_STICKY;
        }
        // Recorded only for requests that carry a list, so the finishing worker's stopSelf matches
        // the latest such start.
        lastStartId = startId;
        dateFromTo = prefs.getString("date", "").split(",");
        // Example: "4,2019,6,2019" gives "Reconciliation APR 2019 - JUN 2019"; any other number of
        // parts gives the plain name "Reconciliation".
        if (dateFromTo.length == 4) {
            sheetName = "Reconciliation " + months_all[Integer.parseInt(dateFromTo[0]) - 1] + " " + dateFromTo[1] + " - " + months_all[Integer.parseInt(dateFromTo[2]) - 1] + " " + dateFromTo[3];
        } else {
            sheetName = "Reconciliation";
        }
        stringList = getArrayList(list);
        totalFileSize = stringList.size();
        Helper.log(TAG, "StartID: " + startId);
        Helper.log(TAG, "SetID: " + setID);
        Helper.log(TAG, "totalFileSize: " + totalFileSize);
        Thread thread;
        // The first request always gets a worker. While one is running, a further request starts a
        // second worker only when it has fewer than 200 records; for example 150 records start one
        // and 250 records are ignored, though the fields set above already hold the new data.
        if (!isDownloading) {
            isDownloading = true;
            thread = new Thread() {
                @Override
                public void run() {
                    initDownload(setID);
                }
            };
        } else {
            if (totalFileSize < 200) {
                thread = new Thread() {
                    @Override
                    public void run() {
                        initDownload(setID);
                    }
                };
            } else {
                return START_STICKY;
            }
        }
        thread.start();
        return START_STICKY;
    }

    /**
     * Records are separated by '#' and fields by '~'. Each record needs at least 24 fields in a
     * fixed order: user GSTIN, seller GSTIN (both upper-cased), customer name, trade name,
     * registration type, six invoice counts, six purchase register amounts, six GSTR 2A amounts
     * and the difference value. String.split drops trailing empty strings, so the last field must
     * be non-empty. The method assigns the stringList field as well as returning it.
     */
    private ArrayList<ReconSeller> getArrayList(String list) {
        stringList = new ArrayList<ReconSeller>();
        Helper.log(TAG, "LIST: " + list);
        String[] strings = list.split("#");
        ReconSeller reconSeller;
        for (int i = 0; i < strings.length; i++) {
            reconSeller = new ReconSeller();
            String[] string2 = strings[i].split("~");
            reconSeller.setUserGstin(string2[0].toUpperCase());
            reconSeller.setGSTIN_no(string2[1].toUpperCase());
            reconSeller.setCustomerName(string2[2]);
            reconSeller.setTradeName(string2[3]);
            reconSeller.setRegistrationType(string2[4]);
            reconSeller.setTotalInvCount(string2[5]);
            reconSeller.setPrInvCount(string2[6]);
            reconSeller.setGstr2aInvCount(string2[7]);
            reconSeller.setMatchedInvCount(string2[8]);
            reconSeller.setMisMatchedInvCount(string2[9]);
            reconSeller.setInvMismatchedInvCount(string2[10]);
            reconSeller.setPr_ivValue(string2[11]);
            reconSeller.setPr_ivTaxable(string2[12]);
            reconSeller.setPr_IGST(string2[13]);
            reconSeller.setPr_CGST(string2[14]);
            reconSeller.setPr_SGST(string2[15]);
            reconSeller.setPr_CESS(string2[16]);
            reconSeller.setGs_ivValue(string2[17]);
            reconSeller.setGs_ivTaxable(string2[18]);
            reconSeller.setGs_IGST(string2[19]);
            reconSeller.setGs_CGST(string2[20]);
            reconSeller.setGs_SGST(string2[21]);
            reconSeller.setGs_CESS(string2[22]);
            reconSeller.setDiffInvValue(string2[23]);
            stringList.add(reconSeller);
        }
        Helper.log(TAG, "GSTIN No " + stringList.get(0).getGSTIN_no());
        Helper.log(TAG, "Cust Name " + stringList.get(0).getCustomerName());
        return stringList;
    }

    /**
     * Builds the shared notification builder and manager that sendNotification and the completion
     * methods reuse, so it must run before exportExcel.
     */
    private void initDownload(int setID) {
        notificationBuilder = new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon(R.mipmap.app_icon)
                .setContentTitle("Export Excel")
                .setContentText("Downloading File")
                .setChannelId("Channel_01")
                .setAutoCancel(true);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O, a notification posts only to an existing channel, so "Channel_01" is
        // created before the first notify; creating a channel that already exists does not add a
        // second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel1 = new NotificationChannel("Channel_01", "TaxEfiling", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel1);
        }
        notificationManager.notify(setID, notificationBuilder.build());
        // HH is the 24-hour clock. For example, 5 Jun 2019 14:03:07 gives
        // "ReconciliationReport05062019140307.xlsx".
        String fileName = "ReconciliationReport" + new SimpleDateFormat("ddMMyyyyHHmmss").format(Calendar.getInstance().getTime()) + ".xlsx";
        // Files go under the TaxEfiling/Reconciliation/Excel folder of the external storage root;
        // exportExcel creates the folder if it is missing.
        String file = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TaxEfiling/Reconciliation/Excel";
        exportExcel(file, fileName, setID);
    }


    /**
     * Writes a text cell, creating the cell at the given column index.
     */
    private void writeToExcel(Row row, int cellNumber, String value, CellStyle style) {
        Cell cell = row.createCell(cellNumber);
        cell.setCellValue(value);
        cell.setCellStyle(style);
    }

    /**
     * Stores the text as a numeric cell, so Excel can sum it. For example, "12.5" becomes 12.5 and
     * shows as "12.50" under the 0.00 formats. Text that is not a number throws
     * NumberFormatException, which exportExcel's catch turns into the error notification.
     */
    private void writeToExcelNumber(Row row, int cellNumber, String value, CellStyle style) {
        Cell cell = row.createCell(cellNumber);
        cell.setCellValue(Double.parseDouble(value));
        cell.setCellStyle(style);
    }


    /**
     * Builds the whole workbook in memory before opening the output file, so a parse error in any
     * record stops the export before anything is written to disk.
     */
    private void exportExcel(String path, String fileName, int setID) {
        File file = null;
        FileOutputStream fileOut = null;
        boolean failed = false;
        try {
            XSSFWorkbook workbook = new XSSFWorkbook();
            // Header style shared by the title, the group labels and the column headings: centred
            // bold black Calibri on a solid white fill with thin borders.
            XSSFCellStyle ximestyle = workbook.createCellStyle();
            ximestyle.setFillForegroundColor(IndexedColors.WHITE.getIndex());
            ximestyle.setFillBackgroundColor(IndexedColors.WHITE.getIndex());
            ximestyle.setAlignment(HorizontalAlignment.CENTER);
            ximestyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            ximestyle.setBorderBottom(BorderStyle.THIN);
            ximestyle.setBorderTop(BorderStyle.THIN);
            ximestyle.setBorderRight(BorderStyle.THIN);
            ximestyle.setBorderLeft(BorderStyle.THIN);

            XSSFFont fontStyle = workbook.createFont();
            fontStyle.setFontName("Calibri");
            fontStyle.setBold(true);
            fontStyle.setColor(IndexedColors.BLACK.index);
            ximestyle.setFont(fontStyle);

            XSSFSheet sheet = workbook.createSheet(sheetName.trim());

            // Rows 0 to 2 hold the title, the group labels and the column headings; data starts at
            // row 3.
            XSSFRow rowhead = sheet.createRow((short) 0);
            XSSFRow linesHead = sheet.createRow((short) 1);
            XSSFRow rowhead1 = sheet.createRow((short) 2);
            XSSFCell cellhead = rowhead.createCell((short) 0);
            // The title spans A1:Y1, which is 25 columns (0 to 24), matching the 25 cells written
            // in each data row.
            cellhead.setCellValue("Reconciliation Seller Wise For " + months_all[Integer.parseInt(dateFromTo[0]) - 1] + " " + dateFromTo[1] + " - " + months_all[Integer.parseInt(dateFromTo[2]) - 1] + " " + dateFromTo[3]);
            sheet.addMergedRegion(CellRangeAddress.valueOf("A1:Y1"));
            cellhead.setCellStyle(ximestyle);
            cellhead = linesHead.createCell(0);
            // A2:L2 is a blank styled block over columns 0 to 11: serial number, GSTINs, names,
            // registration type and the six counts.
            sheet.addMergedRegion(CellRangeAddress.valueOf("A2:L2"));

            cellhead.setCellStyle(ximestyle);
            cellhead = linesHead.createCell(12);
            cellhead.setCellValue("Purchase Register");
            // M2:R2 covers columns 12 to 17, the purchase register amounts; S2:X2 below covers
            // columns 18 to 23, the GSTR 2A amounts, and cell 24 (Y2) is left empty above the
            // difference column.
            sheet.addMergedRegion(CellRangeAddress.valueOf("M2:R2"));
            cellhead.setCellStyle(ximestyle);
            cellhead = linesHead.createCell(18);
            cellhead.setCellValue("GSTR 2A");
            sheet.addMergedRegion(CellRangeAddress.valueOf("S2:X2"));

            cellhead.setCellStyle(ximestyle);
            cellhead = linesHead.createCell(24);
            cellhead.setCellStyle(ximestyle);
            XSSFCell cell;
            for (int i = 0; i < CommonConstants.EXPORTRECONCILIATIONSELLERWISE.length; i++) {
                cell = rowhead1.createCell(i);
                cell.setCellValue(CommonConstants.EXPORTRECONCILIATIONSELLERWISE[i]);
                cell.setCellStyle(ximestyle);
                // POI column widths are in 1/256ths of a character, so 2500 is about 9.8
                // characters. Column 0 is narrowed to 1000, about 3.9 characters, after the loop
                // because it only holds the serial number.
                sheet.setColumnWidth(i, 2500);
            }
            sheet.setColumnWidth(0, 1000);

            XSSFFont whiteFont = workbook.createFont();
            whiteFont.setFontName("Calibri");
            whiteFont.setColor(IndexedColors.WHITE.index);

            XSSFFont blackFont = workbook.createFont();
            blackFont.setFontName("Calibri");
            blackFont.setColor(IndexedColors.BLACK.index);

            XSSFCellStyle dataTextStyle = workbook.createCellStyle();
            dataTextStyle.setFillForegroundColor(IndexedColors.WHITE.index);
            dataTextStyle.setFillBackgroundColor(IndexedColors.WHITE.index);
            dataTextStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            dataTextStyle.setBorderBottom(BorderStyle.THIN);
            dataTextStyle.setBorderTop(BorderStyle.THIN);
            dataTextStyle.setBorderRight(BorderStyle.THIN);
            dataTextStyle.setBorderLeft(BorderStyle.THIN);
            dataTextStyle.setFont(blackFont);

            XSSFCellStyle dataNumberStyle = workbook.createCellStyle();
            dataNumberStyle.setFillForegroundColor(IndexedColors.WHITE.index);
            dataNumberStyle.setFillBackgroundColor(IndexedColors.WHITE.index);
            dataNumberStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            dataNumberStyle.setBorderBottom(BorderStyle.THIN);
            dataNumberStyle.setBorderTop(BorderStyle.THIN);
            dataNumberStyle.setBorderRight(BorderStyle.THIN);
            dataNumberStyle.setBorderLeft(BorderStyle.THIN);
            dataNumberStyle.setFont(blackFont);
            DataFormat df = workbook.createDataFormat();
            dataNumberStyle.setDataFormat(df.getFormat("0.00"));

            // Counts use the same 0.00 format as the amounts but are centred, so a count of 7
            // shows as "7.00".
            XSSFCellStyle numberCountStyle = workbook.createCellStyle();
            numberCountStyle.setFillForegroundColor(IndexedColors.WHITE.index);
            numberCountStyle.setFillBackgroundColor(IndexedColors.WHITE.index);
            numberCountStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            numberCountStyle.setAlignment(HorizontalAlignment.CENTER);
            numberCountStyle.setBorderBottom(BorderStyle.THIN);
            numberCountStyle.setBorderTop(BorderStyle.THIN);
            numberCountStyle.setBorderRight(BorderStyle.THIN);
            numberCountStyle.setBorderLeft(BorderStyle.THIN);
            numberCountStyle.setFont(blackFont);
            numberCountStyle.setDataFormat(df.getFormat("0.00"));

            // Red fill with white text, used for a negative difference.
            XSSFCellStyle mismatchCountStyle = workbook.createCellStyle();
            mismatchCountStyle.setFillForegroundColor(IndexedColors.RED.index);
            mismatchCountStyle.setFillBackgroundColor(IndexedColors.RED.index);
            mismatchCountStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            mismatchCountStyle.setFont(whiteFont);
            mismatchCountStyle.setBorderBottom(BorderStyle.THIN);
            mismatchCountStyle.setBorderTop(BorderStyle.THIN);
            mismatchCountStyle.setBorderRight(BorderStyle.THIN);
            mismatchCountStyle.setBorderLeft(BorderStyle.THIN);
            mismatchCountStyle.setDataFormat(df.getFormat("0.00"));

            XSSFCellStyle matchCountStyle = workbook.createCellStyle();
            matchCountStyle.setFillForegroundColor(IndexedColors.LAVENDER.index);
            matchCountStyle.setFillBackgroundColor(IndexedColors.LAVENDER.index);
            matchCountStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            matchCountStyle.setFont(fontStyle);

            XSSFCellStyle prStyle = workbook.createCellStyle();
            prStyle.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.index);
            prStyle.setFillBackgroundColor(IndexedColors.LIGHT_YELLOW.index);
            prStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            prStyle.setFont(blackFont);

            XSSFCellStyle gstr2aStyle = workbook.createCellStyle();
            gstr2aStyle.setFillForegroundColor(IndexedColors.TAN.index);
            gstr2aStyle.setFillBackgroundColor(IndexedColors.TAN.index);
            gstr2aStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            gstr2aStyle.setFont(blackFont);

            XSSFRow row;
            for (int i = 0; i < stringList.size(); i++) {
                // Data row i sits at sheet row i + 3, below the three header rows, and column 0
                // gets a serial number starting at 1.
                row = sheet.createRow(i + 3);
                ReconSeller reconSeller = stringList.get(i);
                XSSFCell cell1 = row.createCell(0);
                cell1.setCellValue((i + 1));
                cell1.setCellStyle(dataTextStyle);

                writeToExcel(row, 1, reconSeller.getUserGstin(), dataTextStyle);
                writeToExcel(row, 2, reconSeller.getGSTIN_no(), dataTextStyle);
                writeToExcel(row, 3, reconSeller.getCustomerName(), dataTextStyle);
                writeToExcel(row, 4, reconSeller.getTradeName(), dataTextStyle);
                writeToExcel(row, 5, reconSeller.getRegistrationType(), dataTextStyle);

                writeToExcelNumber(row, 6, reconSeller.getTotalInvCount(), numberCountStyle);
                writeToExcelNumber(row, 7, reconSeller.getPrInvCount(), numberCountStyle);
                writeToExcelNumber(row, 8, reconSeller.getGstr2aInvCount(), numberCountStyle);
                writeToExcelNumber(row, 9, reconSeller.getMatchedInvCount(), numberCountStyle);
                writeToExcelNumber(row, 10, reconSeller.getMisMatchedInvCount(), numberCountStyle);
                writeToExcelNumber(row, 11, reconSeller.getInvMismatchedInvCount(), numberCountStyle);

                writeToExcelNumber(row, 12, reconSeller.getPr_ivValue(), dataNumberStyle);
                writeToExcelNumber(row, 13, reconSeller.getPr_ivTaxable(), dataNumberStyle);
                writeToExcelNumber(row, 14, reconSeller.getPr_IGST(), dataNumberStyle);
                writeToExcelNumber(row, 15, reconSeller.getPr_CGST(), dataNumberStyle);
                writeToExcelNumber(row, 16, reconSeller.getPr_SGST(), dataNumberStyle);
                writeToExcelNumber(row, 17, reconSeller.getPr_CESS(), dataNumberStyle);

                writeToExcelNumber(row, 18, reconSeller.getGs_ivValue(), dataNumberStyle);
                writeToExcelNumber(row, 19, reconSeller.getGs_ivTaxable(), dataNumberStyle);
                writeToExcelNumber(row, 20, reconSeller.getGs_IGST(), dataNumberStyle);
                writeToExcelNumber(row, 21, reconSeller.getGs_CGST(), dataNumberStyle);
                writeToExcelNumber(row, 22, reconSeller.getGs_SGST(), dataNumberStyle);
                writeToExcelNumber(row, 23, reconSeller.getGs_CESS(), dataNumberStyle);
                // The difference is parsed here and again in writeToExcelNumber. A value of -250.5
                // gets the red style; 0 or any positive value gets the plain number style.
                if (Double.parseDouble(reconSeller.getDiffInvValue()) >= 0) {
                    writeToExcelNumber(row, 24, reconSeller.getDiffInvValue(), dataNumberStyle);
                } else {
                    writeToExcelNumber(row, 24, reconSeller.getDiffInvValue(), mismatchCountStyle);
                }
                // Progress is sent after each row as i * 100 / totalFileSize using integer
                // division. With 4 records it reports 0, 25, 50 and 75, so the bar never reaches
                // 100 here; the completion notification removes the bar instead.
                sendNotification(setID, i * 100 / totalFileSize);
            }

            File folder = new File(path);
            if (!folder.isDirectory()) {
                // The mkdirs result is not checked. If the folder still cannot be created, the
                // FileOutputStream constructor throws and the catch below reports an error.
                folder.mkdirs();

            }
            file = new File(folder, fileName);
            fileOut = new FileOutputStream(file);
            workbook.write(fileOut);
        } catch (Exception e) {
            Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());
            failed = true;
            isDownloading = false;
            prefs.edit().clear().commit();
            onErrorDownload(setID, "Internet Connection Problem Retry Download");
        } finally {
            try {
                if (fileOut != null) {
                    fileOut.flush();
                    fileOut.close();
                }
                if (!failed) {
                    isDownloading = false;
                    prefs.edit().clear().commit();
                    onDownloadComplete(setID, file);
                }
            } catch (Exception e1) {
                Helper.sendCrashReportDetails(null, e1.getMessage(), e1.getStackTrace());
                isDownloading = false;
                prefs.edit().clear().commit();
                // An exception with the exact message "file exists" gets its own error text; every
                // other error during close or completion gets the generic retry message.
                if ("file exists".equals(e1.getMessage())) {
                    onErrorDownload(setID, "Package Already Exists");
                } else {
                    onErrorDownload(setID, "Internet Connection Problem Retry Download");
                }
            }
        }
    }


    private void onDownloadComplete(int id, File file) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        install.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
        PendingIntent intent = PendingIntent.getActivity(this, 0, install, 0);
        notificationBuilder.setContentIntent(intent);
        // This cancels notification id 0, which is the progress notification only when setID is 0.
        // The notify call below replaces the progress notification under the same id.
        notificationManager.cancel(0);
        notificationBuilder.setOngoing(false);
        // setProgress(0, 0, false) removes the bar. setOngoing(false), together with auto-cancel,
        // lets the user dismiss the result.
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText("File Downloaded");
        notificationManager.notify(id, notificationBuilder.build());
        stopSelf(lastStartId);
    }

    /**
     * Mirrors onDownloadComplete but sets no tap action, shows the given message and then stops
     * the service in the same way.
     */
    private void onErrorDownload(int id, String errormsg) {
        notificationManager.cancel(0);
        notificationBuilder.setOngoing(false);
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText(errormsg);
        notificationManager.notify(id, notificationBuilder.build());
        stopSelf(lastStartId);
    }

    private void sendIntent(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
        // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called from a Service
        // context rather than an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Marked ongoing so the progress notification cannot be swiped away mid-export. For example, a
     * progress of 50 shows "Downloading Progress 50% /100%".
     */
    private void sendNotification(int id, int progress) {
        notificationBuilder.setProgress(100, progress, false);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setContentText("Downloading Progress " + progress + "% /100%");
        notificationManager.notify(id, notificationBuilder.build());
    }

}
