/*
 * Builds a vendor reconciliation spreadsheet (.xlsx) in the background and then offers it to the
 * user. onStartCommand reads the request from the "SETID" shared preferences, and getArrayList
 * turns the packed "list" string into VendorWiseReconListGson records. A worker thread then runs
 * initDownload, which posts a progress notification and calls exportExcel. exportExcel picks the
 * header layout from the recon type, writes one styled row per record, saves the workbook under
 * external storage and finishes through onDownloadComplete or onErrorDownload. onStartCommand and
 * the worker threads share stringList, totalFileSize, isDownloading, prefs and the notification
 * objects, and the preferences are cleared when each export ends.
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
import in.teldarix.invoiceefilling.Constants.VendorWiseRecon.VendorWiseReconListGson;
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
 * A started, unbound service: callers store the request in the "SETID" preferences before starting
 * it, and the service stops itself through stopSelf with the most recent start id once an export
 * succeeds or fails.
 */
public class DownloadVendorReconExcelService extends Service {

    private final String TAG = DownloadVendorReconExcelService.class.getSimpleName();
    private final String months_all[] = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};

    /**
     * Created in initDownload on the worker thread and reused by sendNotification,
     * onDownloadComplete and onErrorDownload, so those three may run only after initDownload has
     * assigned both this field and notificationManager.
     */
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    /**
     * Pieces of the comma-separated "date" preference; a missing value defaults to an empty
     * string, and splitting that gives a one-element array holding an empty string.
     */
    private String[] dateFromTo;
    /**
     * Held as a field so that exportExcel can clear every stored key when an export ends; a later
     * start without fresh values then finds no "list" and stops.
     */
    private SharedPreferences prefs;
    /**
     * Reset to "Invoice" on every start and trimmed before it names the single sheet of the
     * workbook.
     */
    private String sheetName = "";
    /**
     * Read from the "report" preference; when true, the "All" layout paints every row plain white
     * instead of using the status colours.
     */
    private boolean report;
    /**
     * Replaced on every start by getArrayList; exportExcel iterates over whatever list this field
     * holds while its loop runs.
     */
    private ArrayList<VendorWiseReconListGson> stringList;
    /**
     * Divisor for the progress percentage; it is never zero once set, because getArrayList returns
     * at least one record or throws.
     */
    private int totalFileSize;
    /**
     * Stored because stopSelf(int) stops the service only when the id matches the most recent
     * start, so a newer request that arrives during an export keeps the service alive until it is
     * handled.
     */
    private int lastStartId;
    /**
     * Set before the first worker thread starts and cleared in exportExcel's catch and finally
     * blocks; onStartCommand reads it to decide whether to start another thread.
     */
    private boolean isDownloading = false;

    /**
     * Returns null, so binding is refused and the service works only through startService.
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

    /**
     * Reads the request from preferences rather than from the intent, so a null intent from a
     * sticky restart still finds its data if the preferences were not yet cleared.
     */
    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {

        // Allow file:// URIs to be handed to other apps
        if (Build.VERSION.SDK_INT >= 24) {
            // The StrictMode method is reached by reflection, and any failure is only printed;
            // without this call, the Uri.fromFile intents in onDownloadComplete and sendEmail
            // would throw FileUriExposedException on API 24 and above.
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Helper.log(TAG, "Service Started");

        // Mode 0 is Context.MODE_PRIVATE; a missing "setId" gives 0, which is then used as the
        // notification id for this export.
        prefs = getSharedPreferences("SETID", 0);
        final int setId = prefs.getInt("setId", 0);

        // getArrayList splits "list" without a null check, so a start without it stops here.
        String download = prefs.getString("list", null);
        // Defaults to "All"; the value picks the header layout in exportExcel and forms part of
        // the file name in initDownload.
        final String reconType = prefs.getString("reconType", "All");
        report = prefs.getBoolean("report", false);
        String date = prefs.getString("date", "");
        // String.split takes a regular expression, but a comma has no special meaning in one, so
        // each comma simply separates two pieces.
        dateFromTo = date.split(",");

        sheetName = "Invoice";

        // Recorded before the null check, so that even an empty request updates the id that the
        // running export passes to stopSelf.
        lastStartId = startId;
        // With no list, the service stops at once only when idle; during an export it stays up,
        // and the running thread's later stopSelf(lastStartId) ends it. START_NOT_STICKY keeps the
        // system from recreating the service for this empty request.
        if (download == null) {
            if (!isDownloading)
                stopSelf(startId);
            return START_NOT_STICKY;
        }
        // getArrayList also assigns stringList itself, so the field and the returned list are the
        // same object.
        stringList = getArrayList(download);

        totalFileSize = stringList.size();

        Helper.log(TAG, "StartID: " + startId);
        Helper.log(TAG, "SetID: " + setId);
        Helper.log(TAG, "totalFileSize: " + totalFileSize);
        Helper.log(TAG, "reconType: " + reconType);

        // The first request always starts a worker. While one is running, a new request starts a
        // second, concurrent worker only when it holds fewer than 200 records. For example, 150
        // records start a thread, but 500 start none, although stringList and totalFileSize
        // already hold the new list.
        if (!isDownloading) {
            isDownloading = true;
            new Thread() {
                public void run() {
                    initDownload(setId, reconType);
                }
            }.start();
        } else {
            if (totalFileSize < 200) {
                new Thread() {
                    public void run() {
                        initDownload(setId, reconType);
                    }
                }.start();
            }
        }

        // START_STICKY lets the system recreate the service after it is killed; the recreated
        // start then reads whatever request is still stored in preferences.
        return START_STICKY;
    }

    /**
     * Parses the packed list: records are separated by '#' and fields by '~', in a fixed order of
     * 65 fields (indices 0 to 64). For example, the text "r1#r2" gives two beans, each built from
     * its own 65 fields. Every record must reach index 64 or an ArrayIndexOutOfBoundsException
     * ends the start.
     */
    private ArrayList<VendorWiseReconListGson> getArrayList(String invNo) {

        stringList = new ArrayList<VendorWiseReconListGson>();

        Helper.log(TAG, "LIST: " + invNo);

        // Neither '#' nor '~' is special in a regular expression, so both split literally;
        // String.split also drops trailing empty strings, so a record whose final fields are empty
        // yields fewer than 65 pieces.
        String test[] = invNo.split("#");
        for (int i = 0; i < test.length; i++) {
            VendorWiseReconListGson sampleBean = new VendorWiseReconListGson();
            String inner[] = test[i].split("~");
            // Indices 0 to 8 hold the vendor and status fields shared by both sides; indices 9 to
            // 33 hold the purchase-register fields, ending with the PR flag.
            sampleBean.setGstin(inner[0]);
            sampleBean.setCompanyID(inner[1]);
            sampleBean.setTradeName(inner[2]);
            sampleBean.setFinancialPeriod(inner[3]);
            sampleBean.setValidationStatus(inner[4]);
            sampleBean.setRowType(inner[5]);
            sampleBean.setReconType(inner[6]);
            sampleBean.setLegalNameOfBusiness(inner[7]);
            sampleBean.setDealerType(inner[8]);
            sampleBean.setPr_invoiceHeaderID(inner[9]);
            sampleBean.setPr_typeofinvoice(inner[10]);
            sampleBean.setPr_fillingStatus(inner[11]);
            sampleBean.setPr_sellerGSTIN(inner[12]);
            sampleBean.setPr_sellerPAN(inner[13]);
            sampleBean.setPr_financialPeriod(inner[14]);
            sampleBean.setPr_invoiceNo(inner[15]);
            sampleBean.setPr_invoiceDate(inner[16]);
            sampleBean.setPr_invoiceValue(inner[17]);
            sampleBean.setPr_pos(inner[18]);
            sampleBean.setPr_reverseCharge(inner[19]);
            sampleBean.setPr_invoiceSubType(inner[20]);
            sampleBean.setPr_cdnReason(inner[21]);
            sampleBean.setPr_refrInvoiceNo(inner[22]);
            sampleBean.setPr_refrInvoiceDate(inner[23]);
            sampleBean.setPr_preGst(inner[24]);
            sampleBean.setPr_SrNo(inner[25]);
            sampleBean.setPr_taxableValue(inner[26]);
            sampleBean.setPr_rate(inner[27]);
            sampleBean.setPr_igstAmt(inner[28]);
            sampleBean.setPr_cgstAmt(inner[29]);
            sampleBean.setPr_sgstAmt(inner[30]);
            sampleBean.setPr_cessAmt(inner[31]);
            sampleBean.setPr_taxValue(inner[32]);
            sampleBean.setPr_flag(inner[33]);

            // The G2A block at indices 34 to 57 mirrors PR indices 9 to 32 field for field, so
            // each G2A index equals the matching PR index plus 25; for example, the PR invoice
            // number is at 15 and the G2A invoice number at 40.
            sampleBean.setG2a_invoiceHeaderID(inner[34]);
            sampleBean.setG2a_typeofinvoice(inner[35]);
            sampleBean.setG2a_fillingStatus(inner[36]);
            sampleBean.setG2a_sellerGSTIN(inner[37]);
            sampleBean.setG2a_sellerPAN(inner[38]);
            sampleBean.setG2a_financialPeriod(inner[39]);
            sampleBean.setG2a_invoiceNo(inner[40]);
            sampleBean.setG2a_invoiceDate(inner[41]);
            sampleBean.setG2a_invoiceValue(inner[42]);
            sampleBean.setG2a_pos(inner[43]);
            sampleBean.setG2a_reverseCharge(inner[44]);
            sampleBean.setG2a_invoiceSubType(inner[45]);
            sampleBean.setG2a_cdnReason(inner[46]);
            sampleBean.setG2a_refrInvoiceNo(inner[47]);
            sampleBean.setG2a_refrInvoiceDate(inner[48]);
            sampleBean.setG2a_preGst(inner[49]);
            sampleBean.setG2a_SrNo(inner[50]);
            sampleBean.setG2a_taxableValue(inner[51]);
            sampleBean.setG2a_rate(inner[52]);
            sampleBean.setG2a_igstAmt(inner[53]);
            sampleBean.setG2a_cgstAmt(inner[54]);
            sampleBean.setG2a_sgstAmt(inner[55]);
            sampleBean.setG2a_cessAmt(inner[56]);
            sampleBean.setG2a_taxValue(inner[57]);
            sampleBean.setReconRemark(inner[58]);

            // The trailing fields, indices 59 to 64, are filled only after reconRemark at 58, so a
            // record must reach index 64 even when these values are blank.
            sampleBean.setMismatchColumns(inner[59]);
            sampleBean.setRef1(inner[60]);
            sampleBean.setRef2(inner[61]);
            sampleBean.setRef3(inner[62]);
            sampleBean.setMreconkey(inner[63]);
            sampleBean.setG2a_createdAt(inner[64]);

            Helper.log(TAG, "Setting Data");

            Helper.log(TAG, "Status :" + inner[4]);
            Helper.log(TAG, "Tax Value :" + inner[57]);

            stringList.add(sampleBean);
        }

        // Reading index 0 is always possible here, because splitting any string yields at least
        // one piece and each piece becomes one bean.
        Helper.log(TAG, "Inv No " + stringList.get(0).getGstin());
        Helper.log(TAG, "Status " + stringList.get(0).getValidationStatus());
        Helper.log(TAG, "Row Type " + stringList.get(0).getRowType());

        return stringList;
    }


    /**
     * Runs on the worker thread; it prepares the notification objects that the rest of the export
     * depends on and then blocks until exportExcel has written or failed.
     */
    private void initDownload(int setId, String reconType) {

        // The builder's channel id must match the NotificationChannel created below; from Android
        // O onward, notifications on an unregistered channel are not shown.
        notificationBuilder = new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon(R.mipmap.app_icon)
                .setContentTitle("Export Excel")
                .setContentText("Downloading File")
                .setChannelId("Channel_02")
                .setAutoCancel(true);
        notificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);

        // Creating a channel that already exists has no further effect, so repeating this for
        // every export is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "Channel_02";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "TaxEfiling", NotificationManager.IMPORTANCE_HIGH);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The first post uses setId as the notification id; progress, completion and error updates
        // reuse the same id, so they replace this notification instead of stacking.
        notificationManager.notify(setId, notificationBuilder.build());

        // HH is the 24-hour clock, so exports started at 01:05:09 and 13:05:09 on the same day
        // get different file names.
        String File_Name = "Vendor-" + reconType + "-" + new SimpleDateFormat("ddMMyyyyHHmmss").format(Calendar.getInstance().getTime()) + ".xlsx";
        // sendEmail rebuilds this same path from the file name, so the two directory strings must
        // change together.
        String directoryPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TaxEfiling/VendorReconciliation/Excel";
        exportExcel(directoryPath, File_Name, setId, reconType);
    }

    /**
     * Builds the whole workbook in memory and writes it to disk only after every row is filled, so
     * an exception while filling rows creates no file. Header rows depend on reconType, but the
     * layout of each data row depends on that record's own validation status.
     */
    private void exportExcel(String directoryPath, String fileName, int setId, String reconType) {

        File file = null;
        FileOutputStream fos = null;
        try {

            // XSSFWorkbook produces the OOXML .xlsx format, which matches the extension that
            // initDownload puts on the file name.
            XSSFWorkbook wb = new XSSFWorkbook();

            // The styles come in pairs for each fill colour, one for text and one for numbers; the
            // number variant adds the "0.00" format, so a value such as 1234.5 displays as
            // 1234.50. Every style has thin borders on all four sides.
            XSSFCellStyle headerStyle = wb.createCellStyle();
            headerStyle.setFillForegroundColor(IndexedColors.WHITE.getIndex());
            headerStyle.setFillBackgroundColor(IndexedColors.WHITE.getIndex());
            headerStyle.setAlignment(HorizontalAlignment.CENTER);
            headerStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            headerStyle.setBorderBottom(BorderStyle.THIN);
            headerStyle.setBorderTop(BorderStyle.THIN);
            headerStyle.setBorderRight(BorderStyle.THIN);
            headerStyle.setBorderLeft(BorderStyle.THIN);
            Font font = wb.createFont();
            font.setFontName("Calibri");
            font.setColor(IndexedColors.BLACK.index);
            headerStyle.setFont(font);

            // White text is used only with the red fills, where black would be hard to read; all
            // other data styles use blackFont or the header's black font.
            XSSFFont whiteFont = wb.createFont();
            whiteFont.setFontName("Calibri");
            whiteFont.setColor(IndexedColors.WHITE.index);

            XSSFFont blackFont = wb.createFont();
            blackFont.setFontName("Calibri");

            XSSFCellStyle whiteStyle = wb.createCellStyle();
            whiteStyle.setFillForegroundColor(IndexedColors.WHITE.getIndex());
            whiteStyle.setFillBackgroundColor(IndexedColors.WHITE.getIndex());
            whiteStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            whiteStyle.setBorderBottom(BorderStyle.THIN);
            whiteStyle.setBorderTop(BorderStyle.THIN);
            whiteStyle.setBorderRight(BorderStyle.THIN);
            whiteStyle.setBorderLeft(BorderStyle.THIN);
            whiteStyle.setFont(blackFont);


            XSSFCellStyle whiteNumberStyle = wb.createCellStyle();
            whiteNumberStyle.setFillForegroundColor(IndexedColors.WHITE.getIndex());
            whiteNumberStyle.setFillBackgroundColor(IndexedColors.WHITE.getIndex());
            whiteNumberStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            whiteNumberStyle.setBorderBottom(BorderStyle.THIN);
            whiteNumberStyle.setBorderTop(BorderStyle.THIN);
            whiteNumberStyle.setBorderRight(BorderStyle.THIN);
            whiteNumberStyle.setBorderLeft(BorderStyle.THIN);
            whiteNumberStyle.setFont(blackFont);
            // A single DataFormat serves every number style; asking for the same format string
            // again returns the same index, so all the "0.00" styles share one workbook format.
            DataFormat numberFormat = wb.createDataFormat();
            whiteNumberStyle.setDataFormat(numberFormat.getFormat("0.00"));

            XSSFCellStyle greenStyle = wb.createCellStyle();
            greenStyle.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());
            greenStyle.setFillBackgroundColor(IndexedColors.LIGHT_GREEN.getIndex());
            greenStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            greenStyle.setBorderBottom(BorderStyle.THIN);
            greenStyle.setBorderTop(BorderStyle.THIN);
            greenStyle.setBorderRight(BorderStyle.THIN);
            greenStyle.setBorderLeft(BorderStyle.THIN);
            greenStyle.setFont(blackFont);

            XSSFCellStyle greenNumberStyle = wb.createCellStyle();
            greenNumberStyle.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());
            greenNumberStyle.setFillBackgroundColor(IndexedColors.LIGHT_GREEN.getIndex());
            greenNumberStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            greenNumberStyle.setBorderBottom(BorderStyle.THIN);
            greenNumberStyle.setBorderTop(BorderStyle.THIN);
            greenNumberStyle.setBorderRight(BorderStyle.THIN);
            greenNumberStyle.setBorderLeft(BorderStyle.THIN);
            greenNumberStyle.setFont(blackFont);
            greenNumberStyle.setDataFormat(numberFormat.getFormat("0.00"));


            XSSFCellStyle redStyle = wb.createCellStyle();
            redStyle.setFillForegroundColor(IndexedColors.RED.getIndex());
            redStyle.setFillBackgroundColor(IndexedColors.RED.getIndex());
            redStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            redStyle.setBorderBottom(BorderStyle.THIN);
            redStyle.setBorderTop(BorderStyle.THIN);
            redStyle.setBorderRight(BorderStyle.THIN);
            redStyle.setBorderLeft(BorderStyle.THIN);
            redStyle.setFont(whiteFont);

            XSSFCellStyle redNumberStyle = wb.createCellStyle();
            redNumberStyle.setFillForegroundColor(IndexedColors.RED.getIndex());
            redNumberStyle.setFillBackgroundColor(IndexedColors.RED.getIndex());
            redNumberStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            redNumberStyle.setBorderBottom(BorderStyle.THIN);
            redNumberStyle.setBorderTop(BorderStyle.THIN);
            redNumberStyle.setBorderRight(BorderStyle.THIN);
            redNumberStyle.setBorderLeft(BorderStyle.THIN);
            redNumberStyle.setDataFormat(numberFormat.getFormat("0.00"));
            redNumberStyle.setFont(whiteFont);


            // Despite its variable name, the fill is LAVENDER; in the "All" layout it marks
            // INV_MISMAT rows and uses the header's black Calibri font.
            XSSFCellStyle skyblueStyle = wb.createCellStyle();
            skyblueStyle.setFillForegroundColor(IndexedColors.LAVENDER.getIndex());
            skyblueStyle.setFillBackgroundColor(IndexedColors.LAVENDER.getIndex());
            skyblueStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            skyblueStyle.setBorderBottom(BorderStyle.THIN);
            skyblueStyle.setBorderTop(BorderStyle.THIN);
            skyblueStyle.setBorderRight(BorderStyle.THIN);
            skyblueStyle.setBorderLeft(BorderStyle.THIN);
            skyblueStyle.setFont(font);


            XSSFCellStyle skyblueNumberStyle = wb.createCellStyle();
            skyblueNumberStyle.setFillForegroundColor(IndexedColors.LAVENDER.getIndex());
            skyblueNumberStyle.setFillBackgroundColor(IndexedColors.LAVENDER.getIndex());
            skyblueNumberStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            skyblueNumberStyle.setBorderBottom(BorderStyle.THIN);
            skyblueNumberStyle.setBorderTop(BorderStyle.THIN);
            skyblueNumberStyle.setBorderRight(BorderStyle.THIN);
            skyblueNumberStyle.setBorderLeft(BorderStyle.THIN);
            skyblueNumberStyle.setDataFormat(numberFormat.getFormat("0.00"));
            skyblueNumberStyle.setFont(font);


            XSSFCellStyle yellowStyle = wb.createCellStyle();
            yellowStyle.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
            yellowStyle.setFillBackgroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
            yellowStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            yellowStyle.setBorderBottom(BorderStyle.THIN);
            yellowStyle.setBorderTop(BorderStyle.THIN);
            yellowStyle.setBorderRight(BorderStyle.THIN);
            yellowStyle.setBorderLeft(BorderStyle.THIN);
            yellowStyle.setFont(blackFont);


            XSSFCellStyle yellowNumberStyle = wb.createCellStyle();
            yellowNumberStyle.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
            yellowNumberStyle.setFillBackgroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
            yellowNumberStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            yellowNumberStyle.setBorderBottom(BorderStyle.THIN);
            yellowNumberStyle.setBorderTop(BorderStyle.THIN);
            yellowNumberStyle.setBorderRight(BorderStyle.THIN);
            yellowNumberStyle.setBorderLeft(BorderStyle.THIN);
            yellowNumberStyle.setDataFormat(numberFormat.getFormat("0.00"));
            yellowNumberStyle.setFont(blackFont);


            XSSFCellStyle tanStyle = wb.createCellStyle();
            tanStyle.setFillForegroundColor(IndexedColors.TAN.getIndex());
            tanStyle.setFillBackgroundColor(IndexedColors.TAN.getIndex());
            tanStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            tanStyle.setBorderBottom(BorderStyle.THIN);
            tanStyle.setBorderTop(BorderStyle.THIN);
            tanStyle.setBorderRight(BorderStyle.THIN);
            tanStyle.setBorderLeft(BorderStyle.THIN);
            tanStyle.setFont(blackFont);

            XSSFCellStyle tanNumberStyle = wb.createCellStyle();
            tanNumberStyle.setFillForegroundColor(IndexedColors.TAN.getIndex());
            tanNumberStyle.setFillBackgroundColor(IndexedColors.TAN.getIndex());
            tanNumberStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            tanNumberStyle.setBorderBottom(BorderStyle.THIN);
            tanNumberStyle.setBorderTop(BorderStyle.THIN);
            tanNumberStyle.setBorderRight(BorderStyle.THIN);
            tanNumberStyle.setBorderLeft(BorderStyle.THIN);
            tanNumberStyle.setDataFormat(numberFormat.getFormat("0.00"));
            tanNumberStyle.setFont(blackFont);

            // The sheet is the only one in the workbook, and all header and data rows below are
            // written into it.
            XSSFSheet sheet = wb.createSheet(sheetName.trim());


            // The header array is chosen from reconType. "UNMATCHED" is tested with a
            // case-sensitive contains, and the other types with equalsIgnoreCase. A type that
            // matches no branch gets no header row, yet data rows still start at row index 1.
            if (reconType.contains("UNMATCHED") || reconType.equalsIgnoreCase("PRAccept")
                    || reconType.equalsIgnoreCase("PRReject") || reconType.equalsIgnoreCase("G2AReject")) {

                int i = 0;
                XSSFRow myrow;
                myrow = sheet.createRow(i++);
                for (int col = 0; col < CommonConstants.EXPORTVENDORRECONCILIATIONUNMATCHED2APR.length; col++) {
                    XSSFCell mycell = myrow.createCell(col);
                    mycell.setCellValue(CommonConstants.EXPORTVENDORRECONCILIATIONUNMATCHED2APR[col]);
                    mycell.setCellStyle(headerStyle);
                    // POI column widths are in 1/256 of a character, so 2500 gives columns about
                    // 9.8 characters wide.
                    sheet.setColumnWidth(col, 2500);
                }
            } else if (reconType.equalsIgnoreCase("MATCHED")) {
                int i = 0;
                XSSFRow myrow;
                myrow = sheet.createRow(i++);
                for (int col = 0; col < CommonConstants.EXPORTVENDORRECONCILIATIONMATCHED.length; col++) {
                    XSSFCell mycell = myrow.createCell(col);
                    mycell.setCellValue(CommonConstants.EXPORTVENDORRECONCILIATIONMATCHED[col]);
                    mycell.setCellStyle(headerStyle);
                    sheet.setColumnWidth(col, 2500);
                }
            } else if (reconType.equalsIgnoreCase("MultiMatched")) {
                int i = 0;
                XSSFRow myrow;
                myrow = sheet.createRow(i++);
                for (int col = 0; col < CommonConstants.EXPORTVENDORRECONCILIATIONMULTIMATCHED.length; col++) {
                    XSSFCell mycell = myrow.createCell(col);
                    mycell.setCellValue(CommonConstants.EXPORTVENDORRECONCILIATIONMULTIMATCHED[col]);
                    mycell.setCellStyle(headerStyle);
                    sheet.setColumnWidth(col, 2500);
                }
            } else if (reconType.equalsIgnoreCase("MISMATCHED")) {

                int i = 0;
                XSSFRow myrow;
                myrow = sheet.createRow(i++);
                for (int col = 0; col < CommonConstants.EXPORTVENDORRECONCILIATIONMISMATCHED.length; col++) {
                    XSSFCell mycell = myrow.createCell(col);
                    mycell.setCellValue(CommonConstants.EXPORTVENDORRECONCILIATIONMISMATCHED[col]);
                    mycell.setCellStyle(headerStyle);
                    sheet.setColumnWidth(col, 2500);
                }

            } else if (reconType.equalsIgnoreCase("INV_MISMAT")) {

                int i = 0;
                XSSFRow myrow;
                myrow = sheet.createRow(i++);
                for (int col = 0; col < CommonConstants.EXPORTVENDORRECONCILIATIONINVMISMATCHED.length; col++) {
                    XSSFCell mycell = myrow.createCell(col);
                    mycell.setCellValue(CommonConstants.EXPORTVENDORRECONCILIATIONINVMISMATCHED[col]);
                    mycell.setCellStyle(headerStyle);
                    sheet.setColumnWidth(col, 2500);
                }

            } else if (reconType.equalsIgnoreCase("All")) {
                // "All" uses two header rows: row 0 carries the group labels and row 1 the column
                // titles, which is why its data rows start at index 2.
                int i = 0;
                XSSFRow myrow1;
                XSSFRow myrow2;
                myrow1 = sheet.createRow(i++);
                myrow2 = sheet.createRow(i++);
                int col = 0;
                for (int k = 0; k < 4; k++) {
                    XSSFCell mycell2 = myrow1.createCell(k);
                    mycell2.setCellStyle(headerStyle);
                }
                XSSFCell mycell2 = myrow1.createCell(5);
                mycell2.setCellValue("GSTR 2A");
                // The first merged range covers column indices 4 to 16 of the top row, and the
                // second, R1:AD1, covers indices 17 to 29.
                sheet.addMergedRegion(CellRangeAddress.valueOf("E1:Q1"));
                mycell2.setCellStyle(headerStyle);
                mycell2 = myrow1.createCell(17);
                mycell2.setCellValue("Purchase Register");
                sheet.addMergedRegion(CellRangeAddress.valueOf("R1:AD1"));
                mycell2.setCellStyle(headerStyle);
                col = 0;
                for (int l = 0; l < CommonConstants.EXPORTRECONCILIATIONALL.length; l++) {
                    XSSFCell mycell = myrow2.createCell(col++);
                    mycell.setCellValue(CommonConstants.EXPORTRECONCILIATIONALL[l]);
                    mycell.setCellStyle(headerStyle);
                    // Width 3600 is about 14 characters; the extra call below widens column index
                    // 30 (AE) to 4900, about 19 characters.
                    sheet.setColumnWidth(l, 3600);
                }
                sheet.setColumnWidth(30, 4900);
            }

            Row myrow;
            // Non-"All" layouts have a single header row, so their data starts at row index 1, and
            // count advances once per record.
            int count = 1;
            int col;

            myrow = null;

            for (int i = 0; i < stringList.size(); i++) {

                String test = stringList.get(i).getValidationStatus();
                Helper.log(TAG, "Write Status " + count + " " + test);
                XSSFCellStyle myStyle;
                XSSFCellStyle mynumberSTyle;

                // "All" writes every record, whatever its status, using the same 41-column order,
                // and only the colours vary.
                if (reconType.equalsIgnoreCase("All")) {

                    // The row index is offset by the two header rows; for example, record 0 goes
                    // to row index 2, the third row in Excel.
                    myrow = sheet.createRow(i + 2);

                    // Status colours: green for MATCHED or MultiMatch, red for MISMATCHED,
                    // lavender for INV_MISMAT, tan or yellow for the unmatched family, and white
                    // for anything else.
                    if (!report) {
                        if (stringList.get(i).getValidationStatus().equalsIgnoreCase("MATCHED") ||
                                stringList.get(i).getValidationStatus().equalsIgnoreCase("MultiMatch")) {
                            myStyle = greenStyle;
                            mynumberSTyle = greenNumberStyle;
                        } else if (stringList.get(i).getValidationStatus().equalsIgnoreCase("MISMATCHED")) {
                            myStyle = redStyle;
                            mynumberSTyle = redNumberStyle;
                        } else if (stringList.get(i).getValidationStatus().equalsIgnoreCase("INV_MISMAT")) {
                            myStyle = skyblueStyle;
                            mynumberSTyle = skyblueNumberStyle;
                        } else if (stringList.get(i).getValidationStatus().equalsIgnoreCase("UNMATCHED") ||
                                stringList.get(i).getValidationStatus().equalsIgnoreCase("PRAccept") ||
                                stringList.get(i).getValidationStatus().equalsIgnoreCase("PRReject") ||
                                stringList.get(i).getValidationStatus().equalsIgnoreCase("G2AReject")) {

                            // Within the unmatched family, rows from the purchase register (row
                            // type "PR") are tan and all other rows are yellow, so the two sources
                            // can be told apart on the sheet.
                            if (stringList.get(i).getRowType().equalsIgnoreCase("PR")) {
                                myStyle = tanStyle;
                                mynumberSTyle = tanNumberStyle;
                            } else {
                                myStyle = yellowStyle;
                                mynumberSTyle = yellowNumberStyle;
                            }

                        } else {
                            myStyle = whiteStyle;
                            mynumberSTyle = whiteNumberStyle;
                        }
                    } else {
                        myStyle = whiteStyle;
                        mynumberSTyle = whiteNumberStyle;
                    }

                    // Columns 0 to 4 hold vendor data, 5 to 20 the G2A values and 21 to 36 the PR
                    // values, followed by the recon type, remark and three references. The last
                    // write uses col without incrementing, so Ref3 lands in column 40.
                    col = 0;
                    writeToExcel(myrow, col++, stringList.get(i).getGstin(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_sellerGSTIN(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getLegalNameOfBusiness(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getTradeName(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_invoiceSubType(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_invoiceNo(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_financialPeriod(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_refrInvoiceNo(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_refrInvoiceDate(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_invoiceDate(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_invoiceValue(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_taxableValue(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_typeofinvoice(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_reverseCharge(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_pos(), myStyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_igstAmt(), mynumberSTyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_cgstAmt(), mynumberSTyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_sgstAmt(), mynumberSTyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_cessAmt(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_taxValue(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_createdAt(), myStyle);

                    writeToExcel(myrow, col++, stringList.get(i).getPr_invoiceNo(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_financialPeriod(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_refrInvoiceNo(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_refrInvoiceDate(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_invoiceDate(), myStyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getPr_invoiceValue(), mynumberSTyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getPr_taxableValue(), mynumberSTyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_typeofinvoice(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_reverseCharge(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_pos(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_igstAmt(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_cgstAmt(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_sgstAmt(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_cessAmt(), myStyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getPr_taxValue(), mynumberSTyle);
                    writeToExcel(myrow, col++, stringList.get(i).getReconType(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getReconRemark(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getRef1(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getRef2(), myStyle);
                    writeToExcel(myrow, col, stringList.get(i).getRef3(), myStyle);

                } else if (stringList.get(i).getValidationStatus().equalsIgnoreCase("MATCHED")) {

                    Helper.log(TAG, "Before Row:- " + stringList.get(i).getTradeName());
                    myrow = sheet.createRow(count);
                    Helper.log(TAG, "After Row:- " + stringList.get(i).getPr_refrInvoiceNo());

                    myStyle = whiteStyle;
                    mynumberSTyle = whiteNumberStyle;
                    col = 0;
                    writeToExcel(myrow, col++, stringList.get(i).getGstin(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_sellerGSTIN(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getLegalNameOfBusiness(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getTradeName(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getDealerType(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_invoiceNo(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_financialPeriod(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_refrInvoiceNo(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_refrInvoiceDate(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_invoiceDate(), myStyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_invoiceValue(), mynumberSTyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_taxableValue(), mynumberSTyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_typeofinvoice(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_reverseCharge(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_pos(), myStyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_igstAmt(), mynumberSTyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_cgstAmt(), mynumberSTyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_sgstAmt(), mynumberSTyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_cessAmt(), mynumberSTyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_taxValue(), mynumberSTyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_createdAt(), myStyle);

                    writeToExcel(myrow, col++, stringList.get(i).getPr_invoiceNo(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_financialPeriod(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_refrInvoiceNo(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_refrInvoiceDate(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_invoiceDate(), myStyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getPr_invoiceValue(), mynumberSTyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getPr_taxableValue(), mynumberSTyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_typeofinvoice(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_reverseCharge(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_pos(), myStyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getPr_igstAmt(), mynumberSTyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getPr_cgstAmt(), mynumberSTyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getPr_sgstAmt(), mynumberSTyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getPr_cessAmt(), mynumberSTyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getPr_taxValue(), mynumberSTyle);
                    // A blank recon type is shown as "AUTO MATCH" in the sheet; any other value is
                    // copied unchanged.
                    writeToExcel(myrow, col++, stringList.get(i).getReconType().equalsIgnoreCase("") ? "AUTO MATCH" : stringList.get(i).getReconType(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getReconRemark(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getRef1(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getRef2(), myStyle);
                    writeToExcel(myrow, col, stringList.get(i).getRef3(), myStyle);

                } else if (stringList.get(i).getValidationStatus().equalsIgnoreCase("MultiMatch")) {

                    Helper.log(TAG, "Before Row:- " + stringList.get(i).getTradeName());
                    myrow = sheet.createRow(count);
                    Helper.log(TAG, "After Row:- " + stringList.get(i).getPr_refrInvoiceNo());

                    myStyle = whiteStyle;
                    mynumberSTyle = whiteNumberStyle;
                    col = 0;

                    writeToExcel(myrow, col++, stringList.get(i).getMreconkey(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getGstin(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_sellerGSTIN(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getLegalNameOfBusiness(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getTradeName(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getDealerType(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_invoiceNo(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_financialPeriod(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_refrInvoiceNo(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_refrInvoiceDate(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_invoiceDate(), myStyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_invoiceValue(), mynumberSTyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_taxableValue(), mynumberSTyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_typeofinvoice(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_reverseCharge(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_pos(), myStyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_igstAmt(), mynumberSTyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_cgstAmt(), mynumberSTyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_sgstAmt(), mynumberSTyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_cessAmt(), mynumberSTyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_taxValue(), mynumberSTyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_createdAt(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_invoiceNo(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_financialPeriod(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_refrInvoiceNo(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_refrInvoiceDate(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_invoiceDate(), myStyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getPr_invoiceValue(), mynumberSTyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getPr_taxableValue(), mynumberSTyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_typeofinvoice(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_reverseCharge(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_pos(), myStyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getPr_igstAmt(), mynumberSTyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getPr_cgstAmt(), mynumberSTyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getPr_sgstAmt(), mynumberSTyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getPr_cessAmt(), mynumberSTyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getPr_taxValue(), mynumberSTyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_flag(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getReconRemark(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getRef1(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getRef2(), myStyle);
                    writeToExcel(myrow, col, stringList.get(i).getRef3(), myStyle);

                } else if (stringList.get(i).getValidationStatus().equalsIgnoreCase("MISMATCHED")) {

                    Helper.log(TAG, "Before Row:- " + stringList.get(i).getTradeName());
                    myrow = sheet.createRow(count);
                    Helper.log(TAG, "After Row:- " + stringList.get(i).getPr_refrInvoiceNo());

                    myStyle = whiteStyle;
                    mynumberSTyle = whiteNumberStyle;
                    col = 0;

                    writeToExcel(myrow, col++, stringList.get(i).getGstin(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_sellerGSTIN(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getLegalNameOfBusiness(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getTradeName(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getDealerType(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_invoiceNo(), myStyle);
                    // Cells are addressed by index, so writing the PR invoice number into column
                    // 21 before the G2A columns that follow does not disturb their order.
                    writeToExcel(myrow, 21, stringList.get(i).getPr_invoiceNo(), myStyle);
                    // Differing G2A / PR values are highlighted in red
                    if (stringList.get(i).getG2a_financialPeriod().equalsIgnoreCase(stringList.get(i).getPr_financialPeriod())) {
                        writeToExcel(myrow, col++, stringList.get(i).getG2a_financialPeriod(), myStyle);
                        writeToExcel(myrow, 22, stringList.get(i).getPr_financialPeriod(), myStyle);
                    } else {
                        // redNumberStyle is also used for text cells; its "0.00" format has no
                        // effect on strings, so only the red fill and white font show.
                        writeToExcel(myrow, col++, stringList.get(i).getG2a_financialPeriod(), redNumberStyle);
                        writeToExcel(myrow, 22, stringList.get(i).getPr_financialPeriod(), redNumberStyle);
                    }

                    if (stringList.get(i).getG2a_refrInvoiceNo().equalsIgnoreCase(stringList.get(i).getPr_refrInvoiceNo())) {
                        writeToExcel(myrow, col++, stringList.get(i).getG2a_refrInvoiceNo(), myStyle);
                        writeToExcel(myrow, 23, stringList.get(i).getPr_refrInvoiceNo(), myStyle);
                    } else {
                        writeToExcel(myrow, col++, stringList.get(i).getG2a_refrInvoiceNo(), redNumberStyle);
                        writeToExcel(myrow, 23, stringList.get(i).getPr_refrInvoiceNo(), redNumberStyle);
                    }

                    if (stringList.get(i).getG2a_refrInvoiceDate().equalsIgnoreCase(stringList.get(i).getPr_refrInvoiceDate())) {
                        writeToExcel(myrow, col++, stringList.get(i).getG2a_refrInvoiceDate(), myStyle);
                        writeToExcel(myrow, 24, stringList.get(i).getPr_refrInvoiceDate(), myStyle);
                    } else {
                        writeToExcel(myrow, col++, stringList.get(i).getG2a_refrInvoiceDate(), redNumberStyle);
                        writeToExcel(myrow, 24, stringList.get(i).getPr_refrInvoiceDate(), redNumberStyle);
                    }

                    if (stringList.get(i).getG2a_invoiceDate().equalsIgnoreCase(stringList.get(i).getPr_invoiceDate())) {
                        writeToExcel(myrow, col++, stringList.get(i).getG2a_invoiceDate(), myStyle);
                        writeToExcel(myrow, 25, stringList.get(i).getPr_invoiceDate(), myStyle);
                    } else {
                        writeToExcel(myrow, col++, stringList.get(i).getG2a_invoiceDate(), redNumberStyle);
                        writeToExcel(myrow, 25, stringList.get(i).getPr_invoiceDate(), redNumberStyle);
                    }

                    // Amounts are compared as the strings that Helper.nullcheckDouble returns, not
                    // as parsed numbers, and equalsIgnoreCase is used for that comparison.
                    if (Helper.nullcheckDouble(stringList.get(i).getG2a_invoiceValue())
                            .equalsIgnoreCase(Helper.nullcheckDouble(stringList.get(i).getPr_invoiceValue()))) {
                        writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_invoiceValue(), myStyle);
                        writeToExcelNumber(myrow, 26, stringList.get(i).getPr_invoiceValue(), myStyle);
                    } else {
                        writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_invoiceValue(), redNumberStyle);
                        writeToExcelNumber(myrow, 26, stringList.get(i).getPr_invoiceValue(), redNumberStyle);
                    }

                    if (Helper.nullcheckDouble(stringList.get(i).getG2a_taxableValue())
                            .equalsIgnoreCase(Helper.nullcheckDouble(stringList.get(i).getPr_taxableValue()))) {
                        writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_taxableValue(), myStyle);
                        writeToExcelNumber(myrow, 27, stringList.get(i).getPr_taxableValue(), myStyle);
                    } else {
                        writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_taxableValue(), redNumberStyle);
                        writeToExcelNumber(myrow, 27, stringList.get(i).getPr_taxableValue(), redNumberStyle);
                    }


                    if (stringList.get(i).getG2a_typeofinvoice().equalsIgnoreCase(stringList.get(i).getPr_typeofinvoice())) {
                        writeToExcel(myrow, col++, stringList.get(i).getG2a_typeofinvoice(), myStyle);
                        writeToExcel(myrow, 28, stringList.get(i).getPr_typeofinvoice(), myStyle);
                    } else {
                        writeToExcel(myrow, col++, stringList.get(i).getG2a_typeofinvoice(), redNumberStyle);
                        writeToExcel(myrow, 28, stringList.get(i).getPr_typeofinvoice(), redNumberStyle);
                    }

                    if (stringList.get(i).getG2a_reverseCharge().equalsIgnoreCase(stringList.get(i).getPr_reverseCharge())) {
                        writeToExcel(myrow, col++, stringList.get(i).getG2a_reverseCharge(), myStyle);
                        writeToExcel(myrow, 29, stringList.get(i).getPr_reverseCharge(), myStyle);
                    } else {
                        writeToExcel(myrow, col++, stringList.get(i).getG2a_reverseCharge(), redNumberStyle);
                        writeToExcel(myrow, 29, stringList.get(i).getPr_reverseCharge(), redNumberStyle);
                    }

                    if (stringList.get(i).getG2a_pos().equalsIgnoreCase(stringList.get(i).getPr_pos())) {
                        writeToExcel(myrow, col++, stringList.get(i).getG2a_pos(), myStyle);
                        writeToExcel(myrow, 30, stringList.get(i).getPr_pos(), myStyle);
                    } else {
                        writeToExcel(myrow, col++, stringList.get(i).getG2a_pos(), redNumberStyle);
                        writeToExcel(myrow, 30, stringList.get(i).getPr_pos(), redNumberStyle);
                    }

                    if (Helper.nullcheckDouble(stringList.get(i).getG2a_igstAmt())
                            .equalsIgnoreCase(Helper.nullcheckDouble(stringList.get(i).getPr_igstAmt()))) {
                        writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_igstAmt(), myStyle);
                        writeToExcelNumber(myrow, 31, stringList.get(i).getPr_igstAmt(), myStyle);
                    } else {
                        writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_igstAmt(), redNumberStyle);
                        writeToExcelNumber(myrow, 31, stringList.get(i).getPr_igstAmt(), redNumberStyle);
                    }

                    if (Helper.nullcheckDouble(stringList.get(i).getG2a_cgstAmt())
                            .equalsIgnoreCase(Helper.nullcheckDouble(stringList.get(i).getPr_cgstAmt()))) {
                        writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_cgstAmt(), myStyle);
                        writeToExcelNumber(myrow, 32, stringList.get(i).getPr_cgstAmt(), myStyle);
                    } else {
                        writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_cgstAmt(), redNumberStyle);
                        writeToExcelNumber(myrow, 32, stringList.get(i).getPr_cgstAmt(), redNumberStyle);
                    }

                    if (Helper.nullcheckDouble(stringList.get(i).getG2a_sgstAmt())
                            .equalsIgnoreCase(Helper.nullcheckDouble(stringList.get(i).getPr_sgstAmt()))) {
                        writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_sgstAmt(), myStyle);
                        writeToExcelNumber(myrow, 33, stringList.get(i).getPr_sgstAmt(), myStyle);
                    } else {
                        writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_sgstAmt(), redNumberStyle);
                        writeToExcelNumber(myrow, 33, stringList.get(i).getPr_sgstAmt(), redNumberStyle);
                    }

                    if (Helper.nullcheckDouble(stringList.get(i).getG2a_cessAmt())
                            .equalsIgnoreCase(Helper.nullcheckDouble(stringList.get(i).getPr_cessAmt()))) {
                        writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_cessAmt(), myStyle);
                        writeToExcelNumber(myrow, 34, stringList.get(i).getPr_cessAmt(), myStyle);
                    } else {
                        writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_cessAmt(), redNumberStyle);
                        writeToExcelNumber(myrow, 34, stringList.get(i).getPr_cessAmt(), redNumberStyle);
                    }

                    // Unlike the other amounts, the tax values are compared as their raw strings,
                    // without passing through Helper.nullcheckDouble first.
                    if (stringList.get(i).getG2a_taxValue().equalsIgnoreCase(stringList.get(i).getPr_taxValue())) {
                        writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_taxValue(), myStyle);
                        writeToExcelNumber(myrow, 35, stringList.get(i).getPr_taxValue(), myStyle);
                    } else {
                        writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_taxValue(), redNumberStyle);
                        writeToExcelNumber(myrow, 35, stringList.get(i).getPr_taxValue(), redNumberStyle);
                    }

                    // After the tax values, col stands at 20, so the created-at value ends the G2A
                    // block, and the PR flag, mismatch list and references go into the fixed
                    // columns 36 to 40.
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_createdAt(), myStyle);
                    writeToExcel(myrow, 36, stringList.get(i).getPr_flag(), myStyle);
                    writeToExcel(myrow, 37, stringList.get(i).getMismatchColumns(), myStyle);
                    writeToExcel(myrow, 38, stringList.get(i).getRef1(), myStyle);
                    writeToExcel(myrow, 39, stringList.get(i).getRef2(), myStyle);
                    writeToExcel(myrow, 40, stringList.get(i).getRef3(), myStyle);

                } else if (stringList.get(i).getValidationStatus().equalsIgnoreCase("INV_MISMAT")) {

                    Helper.log(TAG, "Before Row:- " + stringList.get(i).getTradeName());
                    myrow = sheet.createRow(count);
                    Helper.log(TAG, "After Row:- " + stringList.get(i).getPr_refrInvoiceNo());

                    myStyle = whiteStyle;
                    mynumberSTyle = whiteNumberStyle;
                    col = 0;

                    writeToExcel(myrow, col++, stringList.get(i).getGstin(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_sellerGSTIN(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getLegalNameOfBusiness(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getTradeName(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getDealerType(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_invoiceNo(), redNumberStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_financialPeriod(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_refrInvoiceNo(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_refrInvoiceDate(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_invoiceDate(), myStyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_invoiceValue(), mynumberSTyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_taxableValue(), mynumberSTyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_typeofinvoice(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_reverseCharge(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_pos(), myStyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_igstAmt(), mynumberSTyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_cgstAmt(), mynumberSTyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_sgstAmt(), mynumberSTyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_cessAmt(), mynumberSTyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_taxValue(), mynumberSTyle);
                    writeToExcel(myrow, col++, stringList.get(i).getG2a_createdAt(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_invoiceNo(), redNumberStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_financialPeriod(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_refrInvoiceNo(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_refrInvoiceDate(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_invoiceDate(), myStyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getPr_invoiceValue(), mynumberSTyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getPr_taxableValue(), mynumberSTyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_typeofinvoice(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_reverseCharge(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_pos(), myStyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getPr_igstAmt(), mynumberSTyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getPr_cgstAmt(), mynumberSTyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getPr_sgstAmt(), mynumberSTyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getPr_cessAmt(), mynumberSTyle);
                    writeToExcelNumber(myrow, col++, stringList.get(i).getPr_taxValue(), mynumberSTyle);
                    writeToExcel(myrow, col++, stringList.get(i).getPr_flag(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getMismatchColumns(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getRef1(), myStyle);
                    writeToExcel(myrow, col++, stringList.get(i).getRef2(), myStyle);
                    writeToExcel(myrow, col, stringList.get(i).getRef3(), myStyle);

                } else if (stringList.get(i).getValidationStatus().equalsIgnoreCase("UNMATCHED") ||
                        stringList.get(i).getValidationStatus().equalsIgnoreCase("PRAccept") ||
                        stringList.get(i).getValidationStatus().equalsIgnoreCase("PRReject") ||
                        stringList.get(i).getValidationStatus().equalsIgnoreCase("G2AReject")) {

                    // createRow at an index that already exists replaces that row, so the second
                    // call inside the PR branch leaves a fresh, empty row at the same position.
                    myrow = sheet.createRow(count);

                    if (stringList.get(i).getRowType().equalsIgnoreCase("PR")) {
                        Helper.log(TAG, "Before Row:- " + stringList.get(i).getTradeName());
                        myrow = sheet.createRow(count);
                        Helper.log(TAG, "After Row:- " + stringList.get(i).getPr_refrInvoiceNo());

                        col = 0;

                        writeToExcel(myrow, col++, stringList.get(i).getGstin(), whiteStyle);
                        writeToExcel(myrow, col++, stringList.get(i).getPr_sellerGSTIN(), whiteStyle);
                        writeToExcel(myrow, col++, stringList.get(i).getLegalNameOfBusiness(), whiteStyle);
                        writeToExcel(myrow, col++, stringList.get(i).getTradeName(), whiteStyle);
                        writeToExcel(myrow, col++, stringList.get(i).getDealerType(), whiteStyle);
                        writeToExcel(myrow, col++, stringList.get(i).getPr_invoiceNo(), whiteStyle);
                        writeToExcel(myrow, col++, stringList.get(i).getPr_financialPeriod(), whiteStyle);
                        writeToExcel(myrow, col++, stringList.get(i).getPr_refrInvoiceNo(), whiteStyle);
                        writeToExcel(myrow, col++, stringList.get(i).getPr_refrInvoiceDate(), whiteStyle);
                        writeToExcel(myrow, col++, stringList.get(i).getPr_invoiceDate(), whiteStyle);
                        writeToExcelNumber(myrow, col++, stringList.get(i).getPr_invoiceValue(), whiteNumberStyle);
                        writeToExcelNumber(myrow, col++, stringList.get(i).getPr_taxableValue(), whiteNumberStyle);
                        writeToExcel(myrow, col++, stringList.get(i).getPr_typeofinvoice(), whiteStyle);
                        writeToExcel(myrow, col++, stringList.get(i).getPr_reverseCharge(), whiteStyle);
                        writeToExcel(myrow, col++, stringList.get(i).getPr_pos(), whiteStyle);
                        writeToExcelNumber(myrow, col++, stringList.get(i).getPr_igstAmt(), whiteNumberStyle);
                        writeToExcelNumber(myrow, col++, stringList.get(i).getPr_cgstAmt(), whiteNumberStyle);
                        writeToExcelNumber(myrow, col++, stringList.get(i).getPr_sgstAmt(), whiteNumberStyle);
                        writeToExcelNumber(myrow, col++, stringList.get(i).getPr_cessAmt(), whiteNumberStyle);
                        writeToExcelNumber(myrow, col++, stringList.get(i).getPr_taxValue(), whiteNumberStyle);
                        writeToExcel(myrow, col++, stringList.get(i).getG2a_createdAt(), whiteNumberStyle);
                        writeToExcel(myrow, col++, stringList.get(i).getPr_flag(), whiteStyle);
                        writeToExcel(myrow, col++, stringList.get(i).getReconRemark(), whiteStyle);
                        writeToExcel(myrow, col++, stringList.get(i).getRef1(), whiteStyle);
                        writeToExcel(myrow, col++, stringList.get(i).getRef2(), whiteStyle);
                        writeToExcel(myrow, col, stringList.get(i).getRef3(), whiteStyle);
                    } else {

                        myStyle = whiteStyle;
                        mynumberSTyle = whiteNumberStyle;
                        col = 0;

                        writeToExcel(myrow, col++, stringList.get(i).getGstin(), myStyle);
                        writeToExcel(myrow, col++, stringList.get(i).getPr_sellerGSTIN(), myStyle);
                        writeToExcel(myrow, col++, stringList.get(i).getLegalNameOfBusiness(), myStyle);
                        writeToExcel(myrow, col++, stringList.get(i).getTradeName(), myStyle);
                        writeToExcel(myrow, col++, stringList.get(i).getDealerType(), myStyle);
                        writeToExcel(myrow, col++, stringList.get(i).getG2a_invoiceNo(), myStyle);
                        writeToExcel(myrow, col++, stringList.get(i).getG2a_financialPeriod(), myStyle);
                        writeToExcel(myrow, col++, stringList.get(i).getG2a_refrInvoiceNo(), myStyle);
                        writeToExcel(myrow, col++, stringList.get(i).getG2a_refrInvoiceDate(), myStyle);
                        writeToExcel(myrow, col++, stringList.get(i).getG2a_invoiceDate(), myStyle);
                        writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_invoiceValue(), mynumberSTyle);
                        writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_taxableValue(), mynumberSTyle);
                        writeToExcel(myrow, col++, stringList.get(i).getG2a_typeofinvoice(), myStyle);
                        writeToExcel(myrow, col++, stringList.get(i).getG2a_reverseCharge(), myStyle);
                        writeToExcel(myrow, col++, stringList.get(i).getG2a_pos(), myStyle);
                        writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_igstAmt(), mynumberSTyle);
                        writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_cgstAmt(), mynumberSTyle);
                        writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_sgstAmt(), mynumberSTyle);
                        writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_cessAmt(), mynumberSTyle);
                        writeToExcelNumber(myrow, col++, stringList.get(i).getG2a_taxValue(), mynumberSTyle);
                        writeToExcel(myrow, col++, stringList.get(i).getG2a_createdAt(), mynumberSTyle);
                        writeToExcel(myrow, col++, stringList.get(i).getPr_flag(), myStyle);
                        writeToExcel(myrow, col++, stringList.get(i).getReconRemark(), myStyle);
                        writeToExcel(myrow, col++, stringList.get(i).getRef1(), myStyle);
                        writeToExcel(myrow, col++, stringList.get(i).getRef2(), myStyle);
                        writeToExcel(myrow, col, stringList.get(i).getRef3(), myStyle);
                    }
                }

                // count advances for every record, so a record whose status matches no branch
                // leaves an empty row. Progress is (i*100)/totalFileSize in integer arithmetic;
                // with 250 records, i = 125 gives 50, and the last record (i = 249) gives 99.
                count++;
                sendNotification(setId, (
                        (i * 100) /
                                totalFileSize));
            }

            // mkdirs creates any missing parent folders as well; its result is not checked, so a
            // failure shows up later when the FileOutputStream cannot open the file.
            File folder = new File(directoryPath);

            if (!folder.isDirectory()) {
                folder.mkdirs();
            }
            file = new File(directoryPath, fileName);

            // An existing file with the same name is overwritten; the seconds in the file name
            // make that happen only for two exports of the same type started within the same
            // second.
            fos = new FileOutputStream(file);
            wb.write(fos);
            fos.close();
            // Reached only after the workbook has been written and the stream closed, so the
            // notification and share sheet always point at a finished file.
            onDownloadComplete(setId, directoryPath, file);
        } catch (Exception e) {
            Helper.log(TAG, e.getMessage());
            e.getStackTrace();
            Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());
            isDownloading = false;
            prefs.edit().clear().commit();
            onErrorDownload(setId, "Internet Connection Problem Retry Download");
        } finally {
            // The stream is closed on every path
            isDownloading = false;
            // Clearing the preferences here means a sticky restart, or any later start that does
            // not store a new request, finds no "list" and stops right away.
            prefs.edit().clear().commit();
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (Exception e) {
                Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());
                isDownloading = false;
                prefs.edit().clear().commit();
                // The message text is compared exactly; any other failure while closing the stream
                // falls back to the generic retry message.
                if ("file exists".equals(e.getMessage())) {
                    onErrorDownload(setId, "Package Already Exists");
                } else {
                    onErrorDownload(setId, "Internet Connection Problem Retry Download");
                }
            }
        }
    }

    /**
     * Swaps the progress notification for a finished one that opens the file when tapped, stops
     * the service for the latest start id and then opens the share chooser; any exception is only
     * reported.
     */
    private void onDownloadComplete(int setId, String directoryPath, File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
            // With request code 0 and FLAG_UPDATE_CURRENT, an equal pending intent already held by
            // the system is updated instead of created again.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // Replaces the progress notification with one that opens the file
            notificationManager.cancel(setId);
            // setProgress(0, 0, false) removes the progress bar from the final notification.
            notificationBuilder.setOngoing(false);
            notificationBuilder.setProgress(0, 0, false);
            notificationBuilder
                    .setContentText("File Downloaded");
            notificationBuilder.setContentIntent(pendingIntent);
            notificationManager.notify(setId, notificationBuilder.build());

            // stopSelf only asks the system to stop the service, so sendEmail, which runs right
            // after it in the same call, can still use this context to start an activity.
            stopSelf(lastStartId);

            sendEmail(file);

        } catch (Exception e) {
            Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());
        }
    }

    /**
     * Uses notificationBuilder and notificationManager, so it works only after initDownload has
     * created them; it keeps setId, so the error text replaces the progress notification.
     */
    private void onErrorDownload(int setId, String message) {
        notificationManager.cancel(setId);
        notificationBuilder.setOngoing(false);
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText(message);
        notificationManager.notify(setId, notificationBuilder.build());
        stopSelf(lastStartId);
    }

    /**
     * Opens a chooser for sending the saved workbook as an attachment; any failure is only
     * printed, and the export is already complete by then.
     */
    private void sendEmail(File file) {
        try {

            Intent i = new Intent(Intent.ACTION_SEND);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This MIME type, rather than the spreadsheet type, limits the chooser mainly to apps
            // that register for it, typically email clients.
            i.setType("vnd.android.cursor.dir/email");
            // The path is rebuilt from the external storage root and the file name, and it matches
            // the file only while initDownload uses the same directory.
            File fileLocation = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "/TaxEfiling/VendorReconciliation/Excel/" + file.getName());
            Uri path = Uri.fromFile(fileLocation);
            i.putExtra(Intent.EXTRA_STREAM, path);
            i.putExtra(Intent.EXTRA_SUBJECT, "Vendor Recon " + file.getName());
            i.putExtra(Intent.EXTRA_TEXT, "PFA");

            Intent j = Intent.createChooser(i, "Open With");
            // FLAG_ACTIVITY_NEW_TASK is required on the chooser too, because a service has no
            // activity task to start it in.
            j.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(j);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the file directly, but only when at least one installed activity can handle the
     * intent, which avoids an ActivityNotFoundException.
     */
    private void sendIntent(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String type = "application/vnd.ms-excel";
        intent.setDataAndType(Uri.fromFile(file), type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean isIntentSafe = resInfoList.size() > 0;
        if (isIntentSafe) {
            startActivity(intent);
        }
    }

    /**
     * Updates the progress notification.
     *
     * @param setID    the notification id
     * @param progress the export progress in percent
     */
    private void sendNotification(int setID, int progress) {
        // The bar is determinate with a maximum of 100; it is called once per record, so every
        // record posts a fresh notification.
        notificationBuilder.setProgress(100, progress, false);
        notificationBuilder.setContentText(
                "Downloading Progress " + progress + "% /100%");
        notificationManager.notify(setID, notificationBuilder.build());
    }

    /**
     * Always stores a string cell, even for numeric-looking text, so Excel does not treat these
     * values as numbers; the value is first passed through Helper.nullcheckString.
     */
    private void writeToExcel(Row myRow, int col, String text, CellStyle style) {
        Cell cell = myRow.createCell(col);
        cell.setCellValue(Helper.nullcheckString(text));
        cell.setCellStyle(style);
    }

    /**
     * Stores a numeric cell. Double.parseDouble throws NumberFormatException when the text from
     * Helper.nullcheckDouble is not a number, and exportExcel's catch then ends the export.
     */
    private void writeToExcelNumber(Row myRow, int col, String text, CellStyle style) {
        Cell cell = myRow.createCell(col);
        cell.setCellValue(Double.parseDouble(Helper.nullcheckDouble(text)));
        cell.setCellStyle(style);
    }
}
