/*
 * Builds a single-sheet .xlsx reconciliation report with Apache POI in a started Android service,
 * from a JSON list of ReconSeller records and a date range stored in the "SETID"
 * SharedPreferences. onStartCommand reads those preferences, derives the sheet name and starts a
 * worker thread that calls initDownload. initDownload posts a notification and calls exportExcel,
 * which writes a header row and then one row per record, updating a progress notification after
 * each row. It then saves the file and hands off to onDownloadComplete or onErrorDownload, which
 * post the final notification and stop the service. The worker thread reads fields that
 * onStartCommand set, and exportExcel clears the preferences after each attempt.
 */
package in.teldarix.invoiceefilling.BackgroundTask.Recon2o;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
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
import in.teldarix.invoiceefilling.Constants.ReconSeller;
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

public class DownloadRecon2oAllExcelService extends Service {
    private final String TAG = DownloadRecon2oAllExcelService.class.getSimpleName();
    /**
     * Holds the comma-split "date" preference. With four parts, parts 0 and 2 are month numbers 1
     * to 12 used to index months_all, and parts 1 and 3 are appended as they stand.
     */
    private String[] dateFromTo;
    /**
     * Indexed by month number minus one, so month 1 gives "JAN" and month 12 gives "DEC".
     */
    private final String months_all[] = new String[]{"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
    private String sheetName = "";
    private SharedPreferences prefs;
    /**
     * Set true before the first worker starts and reset to false in exportExcel's catch and
     * finally blocks. Later starts check it to decide whether to spawn another worker.
     */
    private boolean isDownloading = false;
    /**
     * Record count of the current list and the divisor for progress percentages. An empty list
     * leaves it 0, but then the row loop never runs, so there is no division by zero.
     */
    private int totalFileSize;
    /**
     * Replaced on every start command and read by whichever worker thread is running.
     */
    private ArrayList<ReconSeller> stringList;
    /**
     * The most recent startId. stopSelf(int) only stops the service if no later start has arrived
     * since this id.
     */
    private int lastStartId;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;

    /**
     * Returns null, so the service can only be started, not bound.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Helper.log(TAG, "Service Started");
        lastStartId = startId;

        // setId defaults to 0 and becomes the notification id. "list" is the JSON record array,
        // and "date" is the range string.
        prefs = getSharedPreferences("SETID", MODE_PRIVATE);
        final int setId = prefs.getInt("setId", 0);
        String json = prefs.getString("list", null);
        String mdateFromTo = prefs.getString("date", "");
        // An empty "date" splits into one empty part, so it falls to the "Reconciliation" sheet
        // name. For example, "4,2018,3,2019" gives "APR 2018 - MAR 2019". A month part that is not
        // an integer from 1 to 12 throws here.
        dateFromTo = mdateFromTo.split(",");

        if (dateFromTo.length == 4)
            sheetName = months_all[Integer.parseInt(dateFromTo[0]) - 1] + " " + dateFromTo[1] + " - " + months_all[Integer.parseInt(dateFromTo[2]) - 1] + " " + dateFromTo[3];
        else
            sheetName = "Reconciliation";

        Gson gson = new Gson();
        // The anonymous TypeToken subclass captures the generic List<ReconSeller> type, which Gson
        // needs to build typed list elements.
        java.lang.reflect.Type type = new TypeToken<List<ReconSeller>>() {
        }.getType();

        // A missing "list" key leaves json null, and Gson returns null for it. The service then
        // stops itself unless a worker is already running, and asks not to be restarted.
        stringList = gson.fromJson(json, type);
        if (stringList == null) {
            if (!isDownloading)
                stopSelf(startId);
            return Service.START_NOT_STICKY;
        }
        totalFileSize = stringList.size();

        Helper.log(TAG, "StartID: " + startId);
        Helper.log(TAG, "SetID: " + setId);
        Helper.log(TAG, "totalFileSize: " + totalFileSize);

        // The first start spawns a worker. While one is running, a list of 200 or more records
        // only returns START_STICKY with no new thread, and a smaller list starts a second worker
        // that shares the same fields.
        if (!isDownloading) {
            isDownloading = true;
            Thread thread = new Thread() {
                @Override
                public void run() {
                    initDownload(setId);
                }
            };
            thread.start();
        } else if (totalFileSize >= 200)
            return Service.START_STICKY;
        else {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    initDownload(setId);
                }
            };
            thread.start();
        }

        return Service.START_STICKY;
    }


    /**
     * Runs on the worker thread. The notification uses setID as its id, so each later notify with
     * the same id replaces it instead of adding another.
     */
    private void initDownload(int setID) {
        notificationBuilder = new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon(R.mipmap.app_icon)
                .setContentTitle("Export Excel")
                .setContentText("Downloading File")
                .setChannelId("Channel_01")
                .setAutoCancel(true);

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Android O and later require a channel. Its id must match the "Channel_01" set on the
        // builder, or the notification is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("Channel_01", "TaxEfiling", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(setID, notificationBuilder.build());
        // HH is the 24-hour clock. For example, 5 Mar 2019 14:07:09 gives
        // "ReconciliationReport05032019140709.xlsx".
        String mFileName = "ReconciliationReport" + new SimpleDateFormat("ddMMyyyyHHmmss").format(Calendar.getInstance().getTime()) + ".xlsx";
        // The folder sits under the external storage root and is created on demand in exportExcel.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TaxEfiling/Reconciliation2o/Excel";
        exportExcel(path, mFileName, setID);
    }

    private void exportExcel(String mFolderName, String fileName, int setID) {
        int i = 0;
        File file = null;
        FileOutputStream fos = null;
        try {
            // The header style uses centered bold black Calibri on a solid white fill with thin
            // borders on all sides.
            XSSFWorkbook workbook = new XSSFWorkbook();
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
            font.setBold(true);
            font.setColor(IndexedColors.BLACK.index);
            style.setFont(font);
            // POI rejects sheet names with certain characters or over 31 characters, so the
            // derived range name must stay within those limits.
            XSSFSheet sheet = workbook.createSheet(sheetName.trim());

            XSSFRow row = sheet.createRow(0);
            i = 0;
            // Row 0 gets one styled cell per entry in the header array. Each column gets width
            // 2500, in POI's units of 1/256 of a character.
            while (i < CommonConstants.EXPORTRECONCILIATION2OALL.length) {
                XSSFCell cell = row.createCell(i);
                cell.setCellValue(CommonConstants.EXPORTRECONCILIATION2OALL[i]);
                cell.setCellStyle(style);
                sheet.setColumnWidth(i, 2500);
                i++;
            }
            // Set after the loop, so it overrides the 2500 width of column 21, which holds the PR
            // CESS amount.
            sheet.setColumnWidth(21, 1000);

            // White text for the red negative-difference style. mFont1 below is the black text
            // used by the other data styles.
            XSSFFont mFont = workbook.createFont();
            mFont.setFontName("Calibri");
            mFont.setColor(IndexedColors.WHITE.index);

            XSSFFont mFont1 = workbook.createFont();
            mFont1.setFontName("Calibri");
            mFont1.setColor(IndexedColors.BLACK.index);

            XSSFCellStyle mStyle = workbook.createCellStyle();
            mStyle.setFillForegroundColor(IndexedColors.WHITE.index);
            mStyle.setFillBackgroundColor(IndexedColors.WHITE.index);
            mStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            mStyle.setBorderBottom(BorderStyle.THIN);
            mStyle.setBorderTop(BorderStyle.THIN);
            mStyle.setBorderRight(BorderStyle.THIN);
            mStyle.setBorderLeft(BorderStyle.THIN);
            mStyle.setFont(mFont1);

            // Amount cells show two decimals, for example 1234.5 as 1234.50.
            XSSFCellStyle mInnerDoubleValueCellStyle = workbook.createCellStyle();
            mInnerDoubleValueCellStyle.setFillForegroundColor(IndexedColors.WHITE.index);
            mInnerDoubleValueCellStyle.setFillBackgroundColor(IndexedColors.WHITE.index);
            mInnerDoubleValueCellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            mInnerDoubleValueCellStyle.setBorderBottom(BorderStyle.THIN);
            mInnerDoubleValueCellStyle.setBorderTop(BorderStyle.THIN);
            mInnerDoubleValueCellStyle.setBorderRight(BorderStyle.THIN);
            mInnerDoubleValueCellStyle.setBorderLeft(BorderStyle.THIN);
            mInnerDoubleValueCellStyle.setFont(mFont1);
            DataFormat format = workbook.createDataFormat();
            mInnerDoubleValueCellStyle.setDataFormat(format.getFormat("0.00"));

            // Count cells are centered and also use the "0.00" format, so a count of 7 shows as
            // 7.00.
            XSSFCellStyle mInnerIntValueCellStyle = workbook.createCellStyle();
            mInnerIntValueCellStyle.setFillForegroundColor(IndexedColors.WHITE.index);
            mInnerIntValueCellStyle.setFillBackgroundColor(IndexedColors.WHITE.index);
            mInnerIntValueCellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            mInnerIntValueCellStyle.setAlignment(HorizontalAlignment.CENTER);
            mInnerIntValueCellStyle.setBorderBottom(BorderStyle.THIN);
            mInnerIntValueCellStyle.setBorderTop(BorderStyle.THIN);
            mInnerIntValueCellStyle.setBorderRight(BorderStyle.THIN);
            mInnerIntValueCellStyle.setBorderLeft(BorderStyle.THIN);
            mInnerIntValueCellStyle.setFont(mFont1);
            mInnerIntValueCellStyle.setDataFormat(format.getFormat("0.00"));

            XSSFCellStyle mInnerRedCellStyle = workbook.createCellStyle();
            mInnerRedCellStyle.setFillForegroundColor(IndexedColors.RED.index);
            mInnerRedCellStyle.setFillBackgroundColor(IndexedColors.RED.index);
            mInnerRedCellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            mInnerRedCellStyle.setFont(mFont);
            mInnerRedCellStyle.setBorderBottom(BorderStyle.THIN);
            mInnerRedCellStyle.setBorderTop(BorderStyle.THIN);
            mInnerRedCellStyle.setBorderRight(BorderStyle.THIN);
            mInnerRedCellStyle.setBorderLeft(BorderStyle.THIN);
            mInnerRedCellStyle.setDataFormat(format.getFormat("0.00"));

            XSSFCellStyle mGTRowCellStyle = workbook.createCellStyle();
            mGTRowCellStyle.setFillForegroundColor(IndexedColors.LAVENDER.index);
            mGTRowCellStyle.setFillBackgroundColor(IndexedColors.LAVENDER.index);
            mGTRowCellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            mGTRowCellStyle.setFont(font);

            XSSFCellStyle mGSTRowCellStyle = workbook.createCellStyle();
            mGSTRowCellStyle.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.index);
            mGSTRowCellStyle.setFillBackgroundColor(IndexedColors.LIGHT_YELLOW.index);
            mGSTRowCellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            mGSTRowCellStyle.setFont(mFont1);

            XSSFCellStyle mCGSTRowCellStyle = workbook.createCellStyle();
            mCGSTRowCellStyle.setFillForegroundColor(IndexedColors.TAN.index);
            mCGSTRowCellStyle.setFillBackgroundColor(IndexedColors.TAN.index);
            mCGSTRowCellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            mCGSTRowCellStyle.setFont(mFont1);

            int j = 0;
            // j is incremented when the record is fetched. Record k (counting from 0) therefore
            // goes to row k+1 below the header, and column 0 shows its serial number k+1.
            while (j < stringList.size()) {
                ReconSeller excelReconciliation = stringList.get(j++);
                XSSFRow rows = sheet.createRow(j);

                XSSFCell mCell = rows.createCell(0);
                mCell.setCellValue(j);
                mCell.setCellStyle(mStyle);


                // Columns must stay in the order of the header array. Columns 1 to 5 are text, 6
                // to 15 are counts, 16 to 21 are PR amounts, 22 to 27 are GSTR amounts, and 28 is
                // the difference.
                i = 1;
                writeToExcel(rows, i, excelReconciliation.getUserGstin(), mStyle);
                i++;

                writeToExcel(rows, i, excelReconciliation.getGSTIN_no(), mStyle);
                i++;

                writeToExcel(rows, i, excelReconciliation.getCustomerName(), mStyle);
                i++;

                writeToExcel(rows, i, excelReconciliation.getTradeName(), mStyle);
                i++;

                writeToExcel(rows, i, excelReconciliation.getRegistrationType(), mStyle);
                i++;

                // Counts pass through Helper.nullcheckInt before parsing. A result that is not an
                // integer throws NumberFormatException, which the outer catch turns into an error
                // notification.
                writeToExcelNumberInt(rows, i, excelReconciliation.getTotalInvCount(), mInnerIntValueCellStyle);
                i++;

                writeToExcelNumberInt(rows, i, excelReconciliation.getPrInvCount(), mInnerIntValueCellStyle);
                i++;

//                Total PR Accept
                writeToExcelNumberInt(rows, i, excelReconciliation.getPrAcceptInvCount(), mInnerIntValueCellStyle);
                i++;

//              Total PR Reject
                writeToExcelNumberInt(rows, i, excelReconciliation.getTotalPrRejctInvCount(), mInnerIntValueCellStyle);
                i++;

                writeToExcelNumberInt(rows, i, excelReconciliation.getGstr2aInvCount(), mInnerIntValueCellStyle);
                i++;

                writeToExcelNumberInt(rows, i, excelReconciliation.getGstr2aRejectInvCount(), mInnerIntValueCellStyle);
                i++;

                writeToExcelNumberInt(rows, i, excelReconciliation.getMatchedInvCount(), mInnerIntValueCellStyle);
                i++;

//                multi MismatchedCount
                writeToExcelNumberInt(rows, i, excelReconciliation.getMultiMisMatchedInvCount(), mInnerIntValueCellStyle);
                i++;

                writeToExcelNumberInt(rows, i, excelReconciliation.getMisMatchedInvCount(), mInnerIntValueCellStyle);
                i++;

                writeToExcelNumberInt(rows, i, excelReconciliation.getInvMismatchedInvCount(), mInnerIntValueCellStyle);
                i++;

                // Amounts pass through Helper.nullcheckDouble before Double.parseDouble. A value
                // that still cannot be parsed aborts the whole export through the outer catch.
                writeToExcelNumber(rows, i, excelReconciliation.getPr_ivValue(), mInnerDoubleValueCellStyle);
                i++;

                writeToExcelNumber(rows, i, excelReconciliation.getPr_ivTaxable(), mInnerDoubleValueCellStyle);
                i++;

                writeToExcelNumber(rows, i, excelReconciliation.getPr_IGST(), mInnerDoubleValueCellStyle);
                i++;
                writeToExcelNumber(rows, i, excelReconciliation.getPr_CGST(), mInnerDoubleValueCellStyle);
                i++;

                writeToExcelNumber(rows, i, excelReconciliation.getPr_SGST(), mInnerDoubleValueCellStyle);
                i++;

                writeToExcelNumber(rows, i, excelReconciliation.getPr_CESS(), mInnerDoubleValueCellStyle);
                i++;

                writeToExcelNumber(rows, i, excelReconciliation.getGs_ivValue(), mInnerDoubleValueCellStyle);
                i++;

                writeToExcelNumber(rows, i, excelReconciliation.getGs_ivTaxable(), mInnerDoubleValueCellStyle);
                i++;

                writeToExcelNumber(rows, i, excelReconciliation.getGs_IGST(), mInnerDoubleValueCellStyle);
                i++;

                writeToExcelNumber(rows, i, excelReconciliation.getGs_CGST(), mInnerDoubleValueCellStyle);
                i++;

                writeToExcelNumber(rows, i, excelReconciliation.getGs_SGST(), mInnerDoubleValueCellStyle);
                i++;

                writeToExcelNumber(rows, i, excelReconciliation.getGs_CESS(), mInnerDoubleValueCellStyle);
                i++;

                // A negative difference such as "-12.5" gets the red fill with white text. The
                // sign test applies the same null handling as
                // writeToExcelNumber.
                if (Double.parseDouble(Helper.nullcheckDouble(excelReconciliation.getDiffInvValue())) >= 0)
                    writeToExcelNumber(rows, i, excelReconciliation.getDiffInvValue(), mInnerDoubleValueCellStyle);
                else
                    writeToExcelNumber(rows, i, excelReconciliation.getDiffInvValue(), mInnerRedCellStyle);
                i++;

                // The percentage is taken after the row is written, using integer division. With 4
                // records it reports 0, 25, 50 and 75. The completion notification then replaces
                // the 75% one.
                sendNotification(setID, ((j - 1) * 100) / totalFileSize);
            }
            File folder = new File(mFolderName);
            // The result of mkdirs is not checked. If the folder still does not exist,
            // FileOutputStream throws and the catch reports an error.
            if (!folder.isDirectory())
                folder.mkdirs();
            file = new File(folder, fileName);
            fos = new FileOutputStream(file);
            workbook.write(fos);
            fos.close();
            // Runs only after the workbook has been written and the stream closed.
            onDownloadComplete(setID, file);
        } catch (Exception e3) {
            Helper.sendCrashReportDetails(null, e3.getMessage(), e3.getStackTrace());
            isDownloading = false;
            prefs.edit().clear().commit();
            onErrorDownload(setID, "Internet Connection Problem Retry Download");
        } finally {
            try {
                isDownloading = false;
                prefs.edit().clear().commit();
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (Exception e4) {
                Helper.sendCrashReportDetails(null, e4.getMessage(), e4.getStackTrace());
                isDownloading = false;
                prefs.edit().clear().commit();
                // Only this exact exception message selects the "Package Already Exists" text;
                // anything else gets the generic retry text.
                if ("file exists".equals(e4.getMessage())) {
                    onErrorDownload(setID, "Package Already Exists");
                } else {
                    onErrorDownload(setID, "Internet Connection Problem Retry Download");
                }
            }
        }
    }

    private void onDownloadComplete(int setID, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        notificationBuilder.setContentIntent(pendingIntent);
        // Cancels notification id 0 and then re-posts under setID. When setID is 0, this removes
        // the progress notification and posts the final one in its place.
        notificationManager.cancel(0);
        // Clears the ongoing flag and hides the progress bar, so the finished notification can be
        // dismissed and shows no bar.
        notificationBuilder.setOngoing(false);
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText("File Downloaded");
        notificationManager.notify(setID, notificationBuilder.build());
        stopSelf(lastStartId);
    }

    /**
     * Ends the same way as a completed export, but shows str as the text and sets no tap action.
     */
    private void onErrorDownload(int setID, String str) {
        notificationManager.cancel(0);
        notificationBuilder.setOngoing(false);
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText(str);
        notificationManager.notify(setID, notificationBuilder.build());
        stopSelf(lastStartId);
    }

    private void sendIntent(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Marks the notification ongoing so it can't be swiped away while in progress. At 50 the text
     * reads "Downloading Progress 50% /100%".
     */
    private void sendNotification(int setID, int progress) {
        notificationBuilder.setProgress(100, progress, false);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setContentText("Downloading Progress " + progress + "% /100%");
        notificationManager.notify(setID, notificationBuilder.build());
    }

    /**
     * Writes col as a text cell in column celCount with the given style.
     */
    private void writeToExcel(Row row, int celCount, String col, CellStyle cellStyle) {
        Cell mCell = row.createCell(celCount);
        mCell.setCellValue(col);
        mCell.setCellStyle(cellStyle);
    }

    /**
     * Stores the parsed value as a numeric cell, so the style's "0.00" format controls how it is
     * shown.
     */
    private void writeToExcelNumber(Row row, int celCount, String col, CellStyle cellStyle) {
        Cell mCell = row.createCell(celCount);
        mCell.setCellValue(Double.parseDouble(Helper.nullcheckDouble(col)));
        mCell.setCellStyle(cellStyle);
    }

    /**
     * The parsed int is widened to double, because POI keeps every numeric cell as a double.
     */
    private void writeToExcelNumberInt(Row row, int celCount, String col, CellStyle cellStyle) {
        Cell mCell = row.createCell(celCount);
        mCell.setCellValue(Integer.parseInt(Helper.nullcheckInt(col)));
        mCell.setCellStyle(cellStyle);
    }
}
