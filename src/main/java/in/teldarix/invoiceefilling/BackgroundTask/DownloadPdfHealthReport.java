/*
 * Builds a "Health Report" PDF in a background service and opens it in a PDF viewer.
 * onStartCommand reads pipe-like strings from the "SETID" shared preferences and splits them into
 * three lists (e-filing rows, GSTR1 vs 3B rows, GSTR2A vs 3B rows). It then starts a worker thread
 * that runs initDownload, which sets up a notification, and then exportPdf. exportPdf writes one
 * section per non-empty list, adds a fixed observation text and closes the document. It then
 * either launches the viewer through onDownloadComplete or shows an error through onErrorDownload.
 * The HeaderFooterPageEvent draws a logo header and a "Page N of M" footer on every page, with M
 * filled in only when the document closes.
 */
package in.teldarix.invoiceefilling.BackgroundTask;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Base64;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.ExceptionConverter;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.html.WebColors;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.FontSelector;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfNumber;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPCellEvent;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfTemplate;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.LineSeparator;

import in.teldarix.invoiceefilling.Constants.GraphDataDashboard;
import in.teldarix.invoiceefilling.Constants.Mismatch.MismatchReports;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * A started, unbound Service whose fields carry the parsed report data from onStartCommand on the
 * main thread to exportPdf on the worker thread; the lists are replaced, not cleared, on each
 * accepted start.
 */
public class DownloadPdfHealthReport extends Service {

    private static final String TAG = DownloadPdfHealthReport.class.getSimpleName();
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private SharedPreferences prefs;
    /**
     * Rows for the e-filing status table, filled by getEfilingArrayList; an empty list makes
     * exportPdf skip that whole section including its legend.
     */
    private ArrayList<MismatchReports> efilingList = new ArrayList<>();
    private ArrayList<GraphDataDashboard> gstr1vs3bList = new ArrayList<>();
    private ArrayList<GraphDataDashboard> gstr2avs3bList = new ArrayList<>();
    /**
     * Sum of the three list sizes computed in onStartCommand; exportPdf divides by it for the
     * progress percentage, which only happens inside a non-empty list loop, so it is at least 1
     * there.
     */
    private int totalFileSize;
    /**
     * Rows written so far across all three tables; reset to 0 on each accepted start so progress
     * restarts from zero.
     */
    private int countTotal = 0;
    private String gstin = "";
    private String financialYear = "";
    /**
     * Volatile because it is set to true on the main thread in onStartCommand and set back to
     * false on the worker thread in exportPdf, so a later start sees the finished state.
     */
    private volatile boolean isDownloading = false;

    /**
     * Flag 0 is Base64.DEFAULT; BitmapFactory returns null when the decoded bytes are not a
     * supported image, so callers get null rather than an exception for bad image data.
     */
    private Bitmap decodeBase64(String input) {
        byte[] decodedBytes = Base64.decode(input, 0);

        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    /**
     * Writes the whole report in one pass to directoryPath/fileName. Sections appear in a fixed
     * order: title block, e-filing table, GSTR1 vs 3B, GSTR2A vs 3B, then the observation text.
     * The inner try reports any failure through onErrorDownload and marks reportFailed. Its
     * finally always closes the document, clears the preferences and calls onDownloadComplete only
     * on success, so exactly one of the two end handlers runs for a table-building failure.
     */
    private void exportPdf(String directoryPath, String fileName, int startId, String attachment) {
        try {
            BaseColor white_Color = WebColors.getRGBColor("#FFFFFF");
            BaseColor black_Color = WebColors.getRGBColor("#000000");
            BaseColor navy_Blue = WebColors.getRGBColor("#0d47a1");
            BaseColor light_green = WebColors.getRGBColor("#A5D6A7");
            BaseColor red_color = WebColors.getRGBColor("#FFCDD2");
            BaseColor be_color = WebColors.getRGBColor("#D1C4E9");
            BaseColor fw_color = WebColors.getRGBColor("#FFF59D");
            BaseColor ad_color = WebColors.getRGBColor("#D7CCC8");
            // Each FontSelector holds a single font, so process() renders the whole string in that
            // font and colour; the red and green body selectors colour text the same as their cell
            // background, which hides the placeholder spaces in status cells.
            FontSelector selector_whiteBldTitle = new FontSelector();
            Font font = FontFactory.getFont("Times-Roman", 20, Font.BOLD);
            font.setColor(white_Color);
            selector_whiteBldTitle.addFont(font);
            FontSelector selector_whiteBldHeader = new FontSelector();
            Font font1 = FontFactory.getFont("Times-Roman", 16, Font.BOLD);
            font1.setColor(white_Color);
            selector_whiteBldHeader.addFont(font1);
            FontSelector selector_lightGreenBody = new FontSelector();
            Font font_light_green = new Font(Font.FontFamily.TIMES_ROMAN, 12);
            font_light_green.setColor(light_green);
            selector_lightGreenBody.addFont(font_light_green);
            FontSelector selector_redBody = new FontSelector();
            Font font_red = new Font(Font.FontFamily.TIMES_ROMAN, 12);
            font_red.setColor(red_color);
            selector_redBody.addFont(font_red);
            FontSelector selector_blackBody = new FontSelector();
            Font font3 = new Font(Font.FontFamily.TIMES_ROMAN, 12);
            font3.setColor(black_Color);
            selector_blackBody.addFont(font3);
            LineSeparator ls = new LineSeparator();
            ls.setLineColor(new BaseColor(0, 0, 0, 68));
            // Metadata is added before document.open(), as iText only writes document info set
            // before the document is opened.
            Document document = new Document(PageSize.A4);
            document.addCreationDate();
            document.addAuthor("Jordan Sample");
            document.addCreator("ExampleCo");

            Helper.log(TAG, "Directory: " + directoryPath);
            File fileDir = new File(directoryPath);
            // mkdirs creates the whole /TaxEfiling/Reconciliation/Pdf chain on first use; its
            // result is not checked, so a failure only shows later when the FileOutputStream
            // cannot be created and the outer catch reports it.
            if (!fileDir.isDirectory()) {
                fileDir.mkdirs();
            }
            Helper.log(TAG, "Path: " + fileDir.toString());
            Helper.log(TAG, "FileName: " + fileName);
            File loc_file = new File(fileDir, fileName);
            PdfWriter writer = null;
            // Opening the FileOutputStream creates or truncates the target file immediately,
            // before any content exists.
            writer = PdfWriter.getInstance(document, new FileOutputStream(loc_file));
            // Margins are left 20, right 20, top 60, bottom 40 points. On A4 (595 x 842) body text
            // therefore starts at y 782. That is below the header drawn from about y 830 down to
            // 790, and above the 30-point footer drawn between y 30 and y 0.
            document.setMargins(20, 20, 60, 40);
            // The page event must be registered before open() so that onOpenDocument runs and
            // creates the page-count template that every footer references.
            writer.setPageEvent(new HeaderFooterPageEvent());
            document.open();

            //Fonts
            BaseFont baseFont = BaseFont.createFont("assets/fonts/Roboto-Bold.ttf", "UTF-8", BaseFont.EMBEDDED);
            Font titleFont = new Font(baseFont, 30, Font.NORMAL, BaseColor.BLACK);
            Chunk reportTitle = new Chunk("Health Report", titleFont);
            Paragraph head = new Paragraph(reportTitle);
            head.setAlignment(Paragraph.ALIGN_CENTER);

            document.add(head);
            // Empty paragraphs here and below act as vertical spacers between blocks.
            document.add(new Paragraph(""));
            document.add(new Paragraph(""));
            Font headerFont = new Font(baseFont, 16, Font.NORMAL, black_Color);
            Chunk c_report_gstin = new Chunk("GSTIN No: " + gstin, headerFont);
            document.add(new Paragraph(c_report_gstin));
            Chunk c_report_month = new Chunk("Financial Period: " + financialYear, headerFont);
            document.add(new Paragraph(c_report_month));
            document.add(new Paragraph(""));
            document.add(new Chunk(ls));
            document.add(new Paragraph(""));

            // Set only by the catch blocks below; the finally block reads it to choose between
            // opening the file and leaving the error notification in place.
            boolean reportFailed = false;
            try {
                Font whiteTitleFont = new Font(baseFont, 20, Font.NORMAL, white_Color);
                // A five-column legend row with relative widths 55:5:15:5:20, locked to 555 points
                // (595 minus the 20+20 side margins). It holds the section title, a green swatch,
                // its label, a red swatch and its label; the sixth super-header cell falls into a
                // second row.
                PdfPTable alertTable1 = new PdfPTable(5);
                alertTable1.deleteBodyRows();
                alertTable1.setWidthPercentage(100);
                alertTable1.setWidths(new float[]{55, 5, 15, 5, 20});
                alertTable1.setTotalWidth(PageSize.A4.getWidth() - 40);
                alertTable1.setLockedWidth(true);
                // Nine columns: the month column plus four per return (due date, filing date,
                // delay, status), matching the two header rows built below.
                PdfPTable alertTable = new PdfPTable(9);
                PdfPCell cell = new PdfPCell();
                if (!efilingList.isEmpty()) {
                    writeToPdfSuperHeader(alertTable1, "E-Filing", navy_Blue, selector_whiteBldTitle);
                    writeToPdfSuperHeader(alertTable1, "    ", light_green, selector_whiteBldTitle);
                    writeToPdfSuperHeader(alertTable1, "Filled", navy_Blue, selector_whiteBldTitle);
                    writeToPdfSuperHeader(alertTable1, "    ", red_color, selector_whiteBldTitle);
                    writeToPdfSuperHeader(alertTable1, "Not Filled", navy_Blue, selector_whiteBldTitle);
                    writeToPdfSuperHeader(alertTable1, "  ", white_Color, selector_whiteBldHeader);
                    alertTable1.setSplitLate(false);
                    document.add(alertTable1);
                    document.add(new Paragraph(""));
                    document.add(new Chunk(ls));
                    document.add(new Paragraph(""));
                    Helper.log(TAG, String.valueOf(PageSize.A4.getWidth()));
                    // Relative widths around 595/9 (about 66.1): columns 1, 2, 5 and 6 get +3
                    // (about 69.1) and columns 3, 4, 7 and 8 get -2 (about 64.1). setLockedWidth
                    // then scales them proportionally to fill 535 points.
                    float[] columnHeight = {PageSize.A4.getWidth() / 9, PageSize.A4.getWidth() / 9 + 3, PageSize.A4.getWidth() / 9 + 3, PageSize.A4.getWidth() / 9 - 2, PageSize.A4.getWidth() / 9 - 2,
                            PageSize.A4.getWidth() / 9 + 3, PageSize.A4.getWidth() / 9 + 3, PageSize.A4.getWidth() / 9 - 2, PageSize.A4.getWidth() / 9 - 2};
                    alertTable.setTotalWidth(PageSize.A4.getWidth() - 60);
                    alertTable.setLockedWidth(true);
                    alertTable.setWidths(columnHeight);
                    String cellList[] = {"", "GSTR 1", "GSTR 3B"};
                    // The first header row must total nine columns: a blank cell (span 1) plus
                    // "GSTR 1" and "GSTR 3B" each spanning 4 gives 1 + 4 + 4 = 9, so the next row
                    // starts cleanly.
                    for (int i = 0; i < cellList.length; ++i) {
                        if (i == 0) {
                            writeToPdfHeader(alertTable, cellList[i], navy_Blue, selector_whiteBldHeader, 0);
                        } else {
                            writeToPdfHeader(alertTable, cellList[i], navy_Blue, selector_whiteBldHeader, 4);
                        }
                    }
                    cellList = new String[]{"Month", "Due Date", "Filing Date", "Delay in Days", "Status", "Due Date", "Filing Date", "Delay in Days", "Status"};
                    for (int i = 0; i < cellList.length; ++i) {
                        writeToPdfHeader(alertTable, cellList[i], navy_Blue, selector_whiteBldHeader, 0);
                    }
                    // Each row writes exactly nine cells in header order, keeping the table
                    // aligned. Cells five and nine are status swatches: a value equal to "Red" in
                    // any letter case gives a red cell, and anything else gives a green one.
                    for (int i = 0; i < efilingList.size(); ++i) {
                        writeToPdf(alertTable, efilingList.get(i).getCustomerName(), white_Color, selector_blackBody);
                        writeToPdf(alertTable, efilingList.get(i).getGs_ivDate(), white_Color, selector_blackBody);
                        writeToPdf(alertTable, efilingList.get(i).getGs_financialPeriod(), white_Color, selector_blackBody);
                        writeToPdf(alertTable, efilingList.get(i).getGs_ivNo(), white_Color, selector_blackBody);
                        if (efilingList.get(i).getGs_pos().equalsIgnoreCase("Red")) {
                            writeToPdf(alertTable, "      ", red_color, selector_redBody);
                        } else {
                            writeToPdf(alertTable, "      ", light_green, selector_lightGreenBody);
                        }
                        writeToPdf(alertTable, efilingList.get(i).getAb_ivDate(), white_Color, selector_blackBody);
                        writeToPdf(alertTable, efilingList.get(i).getAb_financialPeriod(), white_Color, selector_blackBody);
                        writeToPdf(alertTable, efilingList.get(i).getAb_ivNo(), white_Color, selector_blackBody);
                        if (efilingList.get(i).getAb_pos().equalsIgnoreCase("Red")) {
                            writeToPdf(alertTable, "      ", red_color, selector_redBody);
                        } else {
                            writeToPdf(alertTable, "      ", light_green, selector_lightGreenBody);
                        }
                        countTotal++;
                    }
                    // With split-late off, a row that does not fit on the rest of the page is
                    // split there instead of being moved whole to the next page.
                    alertTable.setSplitLate(false);
                    document.add(alertTable);
                    document.add(new Paragraph(""));
                    document.add(new Chunk(ls));
                    document.add(new Paragraph(""));
                }
                //gstr1
                if (!gstr1vs3bList.isEmpty()) {
                    // A one-column, 555-point table used as a section banner: the title row and
                    // then a white spacer row.
                    PdfPTable alertTableg1 = new PdfPTable(1);
                    float[] columnHeighg1 = {PageSize.A4.getWidth() - 40};
                    alertTableg1.setTotalWidth(PageSize.A4.getWidth() - 40);
                    alertTableg1.setLockedWidth(true);
                    alertTableg1.setWidths(columnHeighg1);
                    writeToPdfSuperHeader(alertTableg1, "Reconciliation GSTR1 vs 3B", navy_Blue, selector_whiteBldTitle);
                    writeToPdfSuperHeader(alertTableg1, "  ", white_Color, selector_whiteBldHeader);
                    alertTableg1.setSplitLate(false);
                    document.add(alertTableg1);
                    document.add(new Paragraph(""));
                    PdfPTable alertTableg2 = new PdfPTable(7);
                    PdfPCell cellg2 = new PdfPCell();
                    Helper.log(TAG, String.valueOf(PageSize.A4.getWidth()));
                    // Seven equal relative widths of 595/7 each, scaled to the locked total of 535
                    // points, so each column ends up about 76.4 points wide.
                    float[] columnHeightg2 = {PageSize.A4.getWidth() / 7, PageSize.A4.getWidth() / 7,
                            PageSize.A4.getWidth() / 7, PageSize.A4.getWidth() / 7, PageSize.A4.getWidth() / 7,
                            PageSize.A4.getWidth() / 7, PageSize.A4.getWidth() / 7};
                    alertTableg2.setTotalWidth(PageSize.A4.getWidth() - 60);
                    alertTableg2.setLockedWidth(true);
                    alertTableg2.setWidths(columnHeightg2);
                    String cellListg2[] = {"Month", "GSTR-1 Tax", "GSTR-3B Tax", "Difference", "Cumulative", "Percentage", "Status"};
                    for (int i = 0; i < cellListg2.length; ++i) {
                        writeToPdfHeader(alertTableg2, cellListg2[i], navy_Blue, selector_whiteBldHeader, 0);
                    }
                    // Amount strings are parsed with Double.parseDouble before formatting, so a
                    // non-numeric GSTR1, GSTR3B or cumulative value throws NumberFormatException.
                    // The inner catch turns that into the error notification with no viewer
                    // launch.
                    for (int i = 0; i < gstr1vs3bList.size(); ++i) {
                        writeToPdf(alertTableg2, gstr1vs3bList.get(i).getName(), white_Color, selector_blackBody);
                        writeToPdf(alertTableg2, Helper.formatAmount(Double.parseDouble(gstr1vs3bList.get(i).getGSTR1())), white_Color, selector_blackBody);
                        writeToPdf(alertTableg2, Helper.formatAmount(Double.parseDouble(gstr1vs3bList.get(i).getGSTR3B())), white_Color, selector_blackBody);
                        writeToPdf(alertTableg2, Helper.formatAmount(gstr1vs3bList.get(i).getDiff()), white_Color, selector_blackBody);
                        writeToPdf(alertTableg2, Helper.formatAmount(Double.parseDouble(gstr1vs3bList.get(i).getCumulative())), white_Color, selector_blackBody);
                        writeToPdf(alertTableg2, gstr1vs3bList.get(i).getPercent() + "%", white_Color, selector_blackBody);
                        writeToPdf(alertTableg2, gstr1vs3bList.get(i).getStatus(), white_Color, selector_blackBody);
                        countTotal++;
                    }
                    alertTableg2.setSplitLate(false);
                    document.add(alertTableg2);
                    document.add(new Paragraph(""));
                    document.add(new Chunk(ls));
                    document.add(new Paragraph(""));
                }
                // Same layout as the GSTR1 vs 3B section, reading the same getters from
                // GraphDataDashboard; the 2A tax value is stored through setGSTR1 by
                // getGstrArrayList.
                if (!gstr2avs3bList.isEmpty()) {
                    PdfPTable alertTableg3 = new PdfPTable(1);
                    float[] columnHeighg3 = {PageSize.A4.getWidth() - 40};
                    alertTableg3.setTotalWidth(PageSize.A4.getWidth() - 40);
                    alertTableg3.setLockedWidth(true);
                    alertTableg3.setWidths(columnHeighg3);
                    writeToPdfSuperHeader(alertTableg3, "Reconciliation GSTR2A vs 3B", navy_Blue, selector_whiteBldTitle);
                    writeToPdfSuperHeader(alertTableg3, "  ", white_Color, selector_whiteBldHeader);
                    alertTableg3.setSplitLate(false);
                    document.add(alertTableg3);
                    document.add(new Paragraph(""));
                    PdfPTable alertTableg4 = new PdfPTable(7);
                    PdfPCell cellg4 = new PdfPCell();
                    Helper.log(TAG, String.valueOf(PageSize.A4.getWidth()));
                    // Filled element by element to the same seven equal widths as the previous
                    // section.
                    float[] columnHeightg4 = new float[7];
                    columnHeightg4[0]=(PageSize.A4.getWidth() / 7);
                    columnHeightg4[1] = PageSize.A4.getWidth() / 7;
                    columnHeightg4[2] = PageSize.A4.getWidth() / 7;
                    columnHeightg4[3] = PageSize.A4.getWidth() / 7;
                    columnHeightg4[4] = PageSize.A4.getWidth() / 7;
                    columnHeightg4[5] = PageSize.A4.getWidth() / 7;
                    columnHeightg4[6] = PageSize.A4.getWidth() / 7;
                    alertTableg4.setTotalWidth(PageSize.A4.getWidth() - 60);
                    alertTableg4.setLockedWidth(true);
                    alertTableg4.setWidths(columnHeightg4);
                    String cellListg4[] = {"Month", "GSTR-2A Tax", "GSTR-3B Tax", "Difference", "Cumulative", "Percentage", "Status"};
                    for (int i = 0; i < cellListg4.length; ++i) {
                        writeToPdfHeader(alertTableg4, cellListg4[i], navy_Blue, selector_whiteBldHeader, 0);
                    }
                    for (int i = 0; i < gstr2avs3bList.size(); ++i) {
                        writeToPdf(alertTableg4, gstr2avs3bList.get(i).getName(), white_Color, selector_blackBody);
                        writeToPdf(alertTableg4, Helper.formatAmount(Double.parseDouble(gstr2avs3bList.get(i).getGSTR1())), white_Color, selector_blackBody);
                        writeToPdf(alertTableg4, Helper.formatAmount(Double.parseDouble(gstr2avs3bList.get(i).getGSTR3B())), white_Color, selector_blackBody);
                        writeToPdf(alertTableg4, Helper.formatAmount(gstr2avs3bList.get(i).getDiff()), white_Color, selector_blackBody);
                        writeToPdf(alertTableg4, Helper.formatAmount(Double.parseDouble(gstr2avs3bList.get(i).getCumulative())), white_Color, selector_blackBody);
                        writeToPdf(alertTableg4, gstr2avs3bList.get(i).getPercent() + "%", white_Color, selector_blackBody);
                        writeToPdf(alertTableg4, gstr2avs3bList.get(i).getStatus(), white_Color, selector_blackBody);
                        countTotal++;
                        // Percentage of all rows done across the three tables. For example, with 3
                        // e-filing rows, 2 GSTR1 rows and 5 GSTR2A rows, totalFileSize is 10.
                        // Entering this loop countTotal is 5, so the first row gives 6 * 100 / 10
                        // = 60, and the last gives 100.
                        int progress = (countTotal * 100) / totalFileSize;
                        // Updates the notification under startId, then the same builder is posted
                        // again under id 0, which the end handlers cancel.
                        sendNotification(startId,progress);
                        notificationBuilder.setProgress(100, progress, false);
                        notificationBuilder.setOngoing(true);
                        notificationBuilder.setContentText("Downloading Progress " + progress + "% /100%");
                        notificationManager.notify(0, notificationBuilder.build());
                    }
                    alertTableg4.setSplitLate(false);
                    document.add(alertTableg4);
                    document.add(new Paragraph(""));
                    document.add(new Chunk(ls));
                    document.add(new Paragraph(""));
                }
                // The observation banner and the fixed paragraphs below are always written, even
                // when all three lists are empty; their text does not depend on the data.
                PdfPTable alertTable11 = new PdfPTable(1);
                float[] columnHeightPara = {PageSize.A4.getWidth() - 40};
                alertTable11.setTotalWidth(PageSize.A4.getWidth() - 40);
                alertTable11.setLockedWidth(true);
                alertTable11.setWidths(columnHeightPara);
                writeToPdfSuperHeader(alertTable11, "Overall Observation", navy_Blue, selector_whiteBldTitle);
                writeToPdfSuperHeader(alertTable11, "  ", white_Color, selector_whiteBldHeader);
                alertTable11.setSplitLate(false);
                document.add(alertTable11);
                // para
                Chunk chunk = new Chunk("Detailed analysis of the details available in portal, as well as details filed by the company and on the basis on above summary we conclude as under:", font3);
                document.add(new Paragraph(chunk));
                Chunk ch_point1 = new Chunk("1.\tCompany is fairly compliant for GGST filing and payments, however it needs to strengthen its internal control on GST input Credit which is taken extra from the portal and immediate action is required on the part of management to contact vendors and upload their invoices so company gets appropriate credit.", font3);
                document.add(new Paragraph(ch_point1));
                Chunk ch_point2 = new Chunk("2.\tCompany has paid extra gst if compared with GSTR 3B and GSTR 1 and in some cases, it has paid less liability. The difference although minor however they need to be investigated further.", font3);
                document.add(new Paragraph(ch_point2));
                Chunk ch_point3 = new Chunk("3.\tIt is presumed that as per data available there is not Export activity by the company.", font3);
                document.add(new Paragraph(ch_point3));
                Chunk ch_point4 = new Chunk("4.\tThe company is importing substantial raw material on which GST is paid and therefore to acertain the correctness of sales, we need ICEgate details.", font3);
                document.add(new Paragraph(ch_point4));
                Chunk ch_point5 = new Chunk("5.\tThe company needs to adequately strengthen its internal control for monthly filing of data on the portal and before that, it can have internal audit carried out.", font3);
                document.add(new Paragraph(ch_point5));
                document.add(new Paragraph(""));
                document.add(new Chunk(ls));
            } catch (DocumentException de) {
                Helper.sendCrashReportDetails(null, de.getMessage(), de.getStackTrace());
                Helper.log(TAG, "PDFCreator: DocumentException:" + de);
                reportFailed = true;
                isDownloading = false;
                // Clearing the preferences removes the stored report strings, so a later start
                // finds nulls and builds empty lists instead of reusing this data.
                prefs.edit().clear().commit();
                onErrorDownload(startId, "Internet Connection Problem Retry Download");
            } catch (Exception e) {
                Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());
                reportFailed = true;
                isDownloading = false;
                prefs.edit().clear().commit();
                onErrorDownload(startId, "Internet Connection Problem Retry Download");
            } finally {
                // Runs on success and failure alike, so the busy flag and the stored data are
                // reset whatever happened while building the tables.
                isDownloading = false;
                prefs.edit().clear().commit();
                try {
                    // close() writes the final pages, which triggers onCloseDocument to fill in
                    // the total page count; it must run before the file is handed to a viewer.
                    document.close();
                    // On failure the catch has already shown the error and called stopSelf, so
                    // only the successful path opens the file.
                    if (!reportFailed) {
                        onDownloadComplete(startId, loc_file);
                    }
                } catch (Exception e) {
                    Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());
                    isDownloading = false;
                    prefs.edit().clear().commit();
                    Helper.log(TAG, "Test: Main");
                    onErrorDownload(startId, "Internet Connection Problem Retry Download");
                }
            }
        } catch (Exception e) {
            Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());
            e.printStackTrace();
            isDownloading = false;
            prefs.edit().clear().commit();
            onErrorDownload(startId, "Internet Connection Problem Retry Download");
        }
    }

    /**
     * Parses records separated by "#" with fields separated by "~". Each record needs at least 13
     * fields, otherwise indexing throws ArrayIndexOutOfBoundsException. String.split drops
     * trailing empty fields, so a record ending in empty values has too few entries. The result
     * replaces the efilingList field as well as being returned.
     */
    private ArrayList<MismatchReports> getEfilingArrayList(String str) {
        efilingList = new ArrayList<>();
        Helper.log(TAG, "LIST: " + str);
        String[] str_split = str.split("#");
        for (int i = 0; i < str_split.length; i++) {
            Helper.log(TAG, "LIST OBJECT: " + str_split[i]);
            MismatchReports mismatchReports = new MismatchReports();
            String[] str_values = str_split[i].split("~");
            Helper.log(TAG, "LIST VALUES" + Arrays.toString(str_values));
            mismatchReports.setUser_GSTIN(str_values[0]);
            mismatchReports.setGSTIN_no(str_values[1]);
            mismatchReports.setGs_financialPeriod(str_values[2]);
            mismatchReports.setMreconkey(str_values[3]);
            mismatchReports.setCustomerName(str_values[4]);
            mismatchReports.setGs_ivNo(str_values[5]);
            // Field 6 replaces the financial period set from field 2 two lines above, so the table
            // shows field 6.
            mismatchReports.setGs_financialPeriod(str_values[6]);
            mismatchReports.setGs_ivDate(str_values[7]);
            mismatchReports.setGs_pos(str_values[8]);
            mismatchReports.setAb_ivNo(str_values[9]);
            mismatchReports.setAb_financialPeriod(str_values[10]);
            mismatchReports.setAb_ivDate(str_values[11]);
            mismatchReports.setAb_pos(str_values[12]);
            efilingList.add(mismatchReports);
        }
        return efilingList;
    }
    /**
     * Same "#" and "~" format as the e-filing parser, but it needs 11 fields. Field 1 is not read,
     * and field 7 must parse as a double or NumberFormatException is thrown on the main thread
     * inside onStartCommand. It builds a fresh list and leaves the fields to the caller.
     */
    private ArrayList<GraphDataDashboard> getGstrArrayList(String str) {
        ArrayList<GraphDataDashboard> tempList = new ArrayList<>();
        Helper.log(TAG, "LIST: " + str);
        String[] str_split = str.split("#");
        for (int i = 0; i < str_split.length; i++) {
            Helper.log(TAG, "LIST OBJECT: " + str_split[i]);
            GraphDataDashboard graphDataDashboard = new GraphDataDashboard();
            String[] str_values = str_split[i].split("~");
            Helper.log(TAG, "LIST VALUES" + Arrays.toString(str_values));
            graphDataDashboard.setGstin(str_values[0]);
            graphDataDashboard.setFinancialYear(str_values[2]);
            graphDataDashboard.setId(str_values[3]);
            graphDataDashboard.setName(str_values[4]);
            graphDataDashboard.setGSTR1(str_values[5]);
            graphDataDashboard.setGSTR3B(str_values[6]);
            graphDataDashboard.setDiff(Double.parseDouble(str_values[7]));
            graphDataDashboard.setPercent(str_values[8]);
            graphDataDashboard.setStatus(str_values[9]);
            graphDataDashboard.setCumulative(str_values[10]);
            tempList.add(graphDataDashboard);
        }
        return tempList;
    }
    /**
     * Sets up the notification and output location, then runs exportPdf synchronously on the
     * calling worker thread. startId here is the setId read from preferences, so it is also the
     * notification id used for the start, progress and final states.
     */
    private void initDownload(int startId, String attachment) {
        notificationManager = (NotificationManager)
                getSystemService(NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon(R.mipmap.app_icon)
                .setContentTitle("Export PDF")
                .setContentText("Downloading File")
                .setChannelId("Channel_03")
                .setAutoCancel(true);
        notificationManager = (NotificationManager)
                getSystemService(NOTIFICATION_SERVICE);
        // From Android O a notification is shown only if its channel exists, so "Channel_03" is
        // created before the first notify; creating an existing channel again does not duplicate
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("Channel_03", "TaxEfiling",
                    NotificationManager.IMPORTANCE_HIGH);

            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(startId, notificationBuilder.build());
        // The pattern is day, month, year, then a 24-hour hour, minute and second.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyyyHHmmss");
        // The name embeds the current time down to the second, so repeated exports get distinct
        // files unless two start within the same second.
        String fileName = "HealthReport" + simpleDateFormat.format(Calendar.getInstance().getTime()) + ".pdf";
        // A fixed folder under the root of external storage; the same string is given to
        // exportPdf, which creates it if missing.
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TaxEfiling/Reconciliation/Pdf";
        exportPdf(filePath, fileName, startId, attachment);
    }

    /**
     * Cancels the id-0 progress notification, turns the startId notification into a non-ongoing
     * "File Downloaded" entry without a progress bar, stops the service and then opens the file.
     * The viewer intent is still sent after stopSelf because the method continues on the worker
     * thread.
     */
    private void onDownloadComplete(int startId, File fileName) {
        // Update the notification
        notificationManager.cancel(0);
        notificationBuilder.setOngoing(false);
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText("File Downloaded");
        notificationManager.notify(startId, notificationBuilder.build());
        stopSelf();
        // Open the file
        sendIntent(fileName);
    }

    /**
     * Mirrors onDownloadComplete but shows the given message and does not open anything; every
     * caller passes the same retry text whatever the actual cause.
     */
    private void onErrorDownload(int startId, String error) {
        // Update the notification
        notificationManager.cancel(0);
        notificationBuilder.setOngoing(false);
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText(error);
        notificationManager.notify(startId, notificationBuilder.build());
        stopSelf();
    }

    private void sendIntent(File fileName) {
        // Using the file name: path, begin a new intent
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(fileName), "application/pdf");
        // NEW_TASK is required because a Service has no activity task to start the viewer in.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Start the intent
        startActivity(intent);
    }

    /**
     * Shares the single notificationBuilder with the other notification methods, so setting
     * ongoing and progress here also affects what is posted under id 0 afterwards.
     */
    private void sendNotification(int startId, int progress) {
        notificationBuilder.setProgress(100, progress, false);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setContentText("Downloading Progress " + progress + "% /100%");
        notificationManager.notify(startId, notificationBuilder.build());
    }

    /**
     * Standard body cell: left-aligned, vertically centred, 2-point padding and the given
     * background; the cell is added to the table and also returned.
     */
    private PdfPCell writeToPdf(PdfPTable table, String txts, BaseColor bc, FontSelector selector) {
        Phrase p = selector.process(txts);
        PdfPCell cell = new PdfPCell(p);
        cell.setBackgroundColor(bc);
        cell.setPadding(2);
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        table.addCell(cell);
        return cell;
    }

    /**
     * Cell event that draws TEXT centred in the cell and rotated 30 degrees on the text canvas
     * after the cell is laid out; it takes effect only if set on a cell with setCellEvent.
     */
    class WatermarkedCell implements PdfPCellEvent {
        final String TEXT;

        public WatermarkedCell(String text) {
            this.TEXT = text;
        }

        @Override
        public void cellLayout(PdfPCell cell, Rectangle rect, PdfContentByte[] canvas) {
            // The midpoint of the cell rectangle is the anchor, so ALIGN_CENTER centres the
            // rotated text on the cell whatever its size.
            ColumnText.showTextAligned(
                    canvas[PdfPTable.TEXTCANVAS],
                    Element.ALIGN_CENTER,
                    new Phrase(TEXT),
                    (rect.getLeft() + rect.getRight()) / 2,
                    (rect.getBottom() + rect.getTop()) / 2,
                    30);
        }
    }

    /**
     * col 0 means no span (one column); any other value spans that many columns, which callers use
     * to make a header row add up to the table's column count.
     */
    private PdfPCell writeToPdfHeader(PdfPTable table, String txts, BaseColor bc, FontSelector selector, int col) {
        Phrase p = selector.process(txts);
        PdfPCell cell = new PdfPCell(p);
        if (col != 0) {
            cell.setColspan(col);
        }
        cell.setPadding(5);
        cell.setBackgroundColor(bc);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell);
        return cell;
    }

    /**
     * Borderless left-aligned cell spanning one column, used for section banners and legend
     * swatches; each call fills exactly one column of the row.
     */
    private PdfPCell writeToPdfSuperHeader(PdfPTable table, String txts, BaseColor bc, FontSelector selector) {
        Phrase p = selector.process(txts);
        PdfPCell cell = new PdfPCell(p);
        cell.setBorder(0);
        cell.setColspan(1);
        cell.setPadding(5);
        cell.setBackgroundColor(bc);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(cell);
        return cell;
    }

    /**
     * Draws the image at its scaled size into a template of the same size, overlays the text
     * rotated 30 degrees at the centre and wraps the template as a new Image; the original image
     * is not changed.
     */
    public Image getWatermarkedImage(PdfContentByte canvas, Image img, String text) throws com.itextpdf.text.DocumentException {
        float w = img.getScaledWidth();
        float h = img.getScaledHeight();
        PdfTemplate template = canvas.createTemplate(w, h);
        // Add the normal image to the template
        template.addImage(img, w, 0, 0, h, 0, 0);
        // Add the watermark text, rotated by 30 degrees
        ColumnText.showTextAligned(template, Element.ALIGN_CENTER,
                new Phrase(text), w / 2, h / 2, 30);
        return Image.getInstance(template);
    }

    /**
     * Draws a header and footer at the end of every page. The footer's total-page cell shows one
     * shared template that stays blank until onCloseDocument writes the final count into it, so
     * all pages show the same total.
     */
    class HeaderFooterPageEvent extends PdfPageEventHelper {
        private PdfTemplate pageCountTemplate;
        private Image total;

        @Override
        public void onOpenDocument(PdfWriter writer, Document document) {
            // A 30 x 16 point template reserved for the page total; it must be created at open
            // time because every footer built later refers to it.
            pageCountTemplate = writer.getDirectContent().createTemplate(30, 16);
            try {
                total = Image.getInstance(pageCountTemplate);
                // Marking it as an artifact keeps the page total out of the document's tagged
                // reading content.
                total.setRole(PdfName.ARTIFACT);
            } catch (DocumentException de) {
                Helper.sendCrashReportDetails(null, de.getMessage(), de.getStackTrace());
                throw new ExceptionConverter(de);
            }
        }

        private void addHeader(PdfWriter writer) {
            // Two columns at relative widths 20:90 for logo and text, locked to 575 points (A4
            // width minus 20); each default cell is 40 points high with only a light grey bottom
            // border.
            PdfPTable header = new PdfPTable(2);
            try {
                // set defaults

                header.setWidthPercentage(100);
                header.setWidths(new int[]{20, 90});
                header.setTotalWidth(PageSize.A4.getWidth() - 20);
                header.setLockedWidth(true);
                header.getDefaultCell().setFixedHeight(40);
                header.getDefaultCell().setBorder(Rectangle.BOTTOM);
                header.getDefaultCell().setBorderColor(BaseColor.LIGHT_GRAY);
                // add image
                InputStream is = getAssets().open("img/app_icon.png");
                Bitmap bmp = BitmapFactory.decodeStream(is);
                is.close();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The asset is re-encoded to PNG bytes because Image.getInstance takes encoded
                // image data, not an Android Bitmap.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image logo = Image.getInstance(stream.toByteArray());
                PdfPCell imageCell = new PdfPCell();
                logo.setAbsolutePosition(30, 30);
                // Adding the Image directly uses the default cell, so it gets the fixed 40-point
                // height and bottom border set above.
                header.addCell(logo);
                // add text
                PdfPCell text = new PdfPCell();
                text.setPaddingLeft(5);
                text.setPaddingRight(5);
                text.setPaddingBottom(5);
                text.setBorder(Rectangle.BOTTOM);
                text.setBorderColor(BaseColor.LIGHT_GRAY);
                text.addElement(new Phrase("ExampleCo", new Font(Font.FontFamily.TIMES_ROMAN, 10)));
                text.addElement(new Phrase("Solution Provider", new Font(Font.FontFamily.TIMES_ROMAN, 8)));
                header.addCell(text);
                // write content
                PdfContentByte canvas = writer.getDirectContent();
                canvas.beginMarkedContentSequence(PdfName.ARTIFACT);

                // The y position is the top edge of the table: with a 40-point row, the header
                // spans from y 830 down to 790, inside the 60-point top margin of the 842-point
                // page.
                header.writeSelectedRows(0, -1, 20, header.getTotalHeight() + 790, writer.getDirectContent());
                canvas.endMarkedContentSequence();
            } catch (DocumentException de) {
                Helper.sendCrashReportDetails(null, de.getMessage(), de.getStackTrace());
                throw new ExceptionConverter(de);
            } catch (MalformedURLException e) {
                throw new ExceptionConverter(e);
            } catch (IOException e) {
                throw new ExceptionConverter(e);
            }
        }

        private void addFooter(PdfWriter writer) {
            // Relative widths 88:10:2 give the name, the "Page N of" text and the total-count
            // template, in a 575-point row 30 points high with a top border.
            PdfPTable footer = new PdfPTable(3);
            try {
                // set defaults
                footer.setWidthPercentage(100);
                footer.setWidths(new int[]{88, 10, 2});
                footer.setTotalWidth(PageSize.A4.getWidth() - 20);
                footer.setLockedWidth(true);
                footer.getDefaultCell().setFixedHeight(30);
                footer.getDefaultCell().setBorder(Rectangle.TOP);
                footer.getDefaultCell().setBorderColor(BaseColor.LIGHT_GRAY);
                // add company name
                footer.addCell(new Phrase("ExampleCo", new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.BOLD)));
                // add current page count
                footer.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
                // getPageNumber here is the number of the page just finished, since the footer is
                // drawn in onEndPage.
                footer.addCell(new Phrase(String.format("Page %d of", writer.getPageNumber()), new Font(Font.FontFamily.TIMES_ROMAN, 8)));
                // add placeholder for total page count
                PdfPCell totalPageCount = new PdfPCell(total);
                totalPageCount.setBorder(Rectangle.TOP);
                totalPageCount.setBorderColor(BaseColor.LIGHT_GRAY);
                footer.addCell(totalPageCount);
                // write page
                PdfContentByte canvas = writer.getDirectContent();
                canvas.beginMarkedContentSequence(PdfName.ARTIFACT);
                // The top edge at y 30 with a 30-point row puts the footer between y 30 and y 0,
                // below the 40-point bottom margin.
                footer.writeSelectedRows(0, -1, 10, 30, canvas);
                canvas.endMarkedContentSequence();
            } catch (DocumentException de) {
                Helper.sendCrashReportDetails(null, de.getMessage(), de.getStackTrace());
                throw new ExceptionConverter(de);
            }
        }

        @Override
        public void onEndPage(PdfWriter writer, Document document) {
            addHeader(writer);
            addFooter(writer);
        }

        @Override
        public void onCloseDocument(PdfWriter writer, Document document) {
            // At close, getPageNumber is the final page count. The text is right-aligned at x =
            // digits * 5 inside the 30-point template. For example, 12 pages gives 2 digits, so
            // the text ends at x 10, 6 points above the template's bottom.
            int totalLength = String.valueOf(writer.getPageNumber()).length();
            int totalWidth = totalLength * 5;
            ColumnText.showTextAligned(pageCountTemplate, Element.ALIGN_RIGHT,
                    new Phrase(String.valueOf(writer.getPageNumber()), new Font(Font.FontFamily.TIMES_ROMAN, 8)),
                    totalWidth, 6, 0);
        }

        @Override
        public void onStartPage(PdfWriter writer, Document document) {
        }
    }

    /**
     * Page event that sets the page dictionary's rotation entry on every page it sees; it has no
     * effect until setRotation is called and the event is registered with a writer.
     */
    class Rotate extends PdfPageEventHelper {
        PdfNumber rotation;
        @Override
        public void onEndPage(PdfWriter writer, Document document) {
            writer.addPageDictEntry(PdfName.ROTATE, rotation);
        }
        public void setRotation(PdfNumber rotation) {
            this.rotation = rotation;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service only supports being started, not bound.
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Helper.log(TAG, "Service Started");
        // A start that arrives while a report is being built is ignored; its stored preference
        // data will be cleared when the current run finishes.
        if (this.isDownloading) {
            return Service.START_STICKY;
        }
        // Every value comes from the "SETID" preferences written elsewhere before the service is
        // started; missing strings stay null and give empty lists, and a missing setId defaults to
        // 0.
        prefs = getSharedPreferences("SETID", 0);
        final int setId = prefs.getInt("setId", 0);
        gstin = prefs.getString("gstin", null);
        financialYear = prefs.getString("financialYear", null);
        String mismatchEfiling = prefs.getString("efiling", null);
        String gstr1vs3b = prefs.getString("1vs3b", null);
        String gstr2avs3b = prefs.getString("2avs3b", null);
        efilingList = new ArrayList<>();
        gstr1vs3bList = new ArrayList<>();
        gstr2avs3bList = new ArrayList<>();
        countTotal = 0;
        // Empty or missing strings are skipped, so the split-based parsers never see "" (which
        // split would turn into one record with too few fields).
        if (mismatchEfiling != null && !mismatchEfiling.equalsIgnoreCase("")) {
            efilingList = getEfilingArrayList(mismatchEfiling);
        }
        if (gstr1vs3b != null && !gstr1vs3b.equalsIgnoreCase("")) {
            gstr1vs3bList = getGstrArrayList(gstr1vs3b);
        }
        if (gstr2avs3b != null && !gstr2avs3b.equalsIgnoreCase("")) {
            gstr2avs3bList = getGstrArrayList(gstr2avs3b);
        }
        // Computed after parsing so progress in exportPdf is a share of all rows in all three
        // tables.
        totalFileSize = efilingList.size() + gstr1vs3bList.size() + gstr2avs3bList.size();
        Helper.log(TAG, "StartID: " + startId);
        Helper.log(TAG, "SetID: " + setId);
        Helper.log(TAG, "totalFileSize: " + totalFileSize);
        Thread thread;
        if (!this.isDownloading) {
            // The flag is set on the main thread before the worker starts, so a second
            // onStartCommand, which also runs on the main thread, sees it at once.
            this.isDownloading = true;
            // onStartCommand runs on the main thread, so PDF generation is moved to a separate
            // thread to keep it from blocking the UI. A start during a run has already returned
            // above, so the else branch is not reached.
            thread = new Thread() {
                @Override
                public void run() {
                    initDownload(setId, "");
                }
            };
        } else {
            thread = new Thread() {
                @Override
                public void run() {
                    initDownload(setId, "");
                }
            };
        }
        thread.start();
        // START_STICKY asks the system to restart the service if it is killed; since prefs are
        // cleared only at the end of a run, a restart finds the stored data still present.
        return Service.START_STICKY;
    }
}
