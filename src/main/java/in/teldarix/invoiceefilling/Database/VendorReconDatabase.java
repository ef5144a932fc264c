/*
 * Maps VendorReconDetailsFiling objects to and from one table of fifty-four TEXT columns.
 * createVendorDetails writes one row per call, getAllVendorDetails reads every row back into new
 * objects, and deleteAllHsn empties the table. Each KEY_ constant is used three times (in the
 * CREATE statement, in the ContentValues put and in the cursor lookup), so a column is added or
 * renamed by changing all three together. Installs that already have the table only get a new
 * column after DATABASE_VERSION rises. Nothing is parsed or checked on the way in or out: amounts,
 * dates and flags stay the strings the model holds.
 */
package in.teldarix.invoiceefilling.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import in.teldarix.invoiceefilling.Constants.Ingram.VendorReconDetailsFiling;
import in.teldarix.invoiceefilling.Helper.Helper;

import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite cache of the vendor filing detail rows that VendorFilingGraphActivity streams in:
 * one TEXT column per String field of VendorReconDetailsFiling (seriesData is not kept). The
 * screen clears the table when it opens (deleteAllHsn) and adds each row as it is read.
 */
public class VendorReconDatabase extends SQLiteOpenHelper {
    /**
     * Log tag used only when onCreate logs the CREATE statement.
     */
    private static final String LOG = "Vendor Recon Database";

    /**
     * Raising this makes onUpgrade drop the table and recreate it empty; no rows are migrated.
     */
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "VendorRecon";

    // Table Names
    private static final String TABLE_VENDOR_DETAILS = "vendor_details_table";

    // Vendor details table - column names, each the model's field name
    private static final String KEY_SUPPLIER_NAME = "supplierName";
    /**
     * A name that differs between the CREATE list and a lookup in getAllVendorDetails makes
     * getColumnIndex return -1, and getString then throws for every row read.
     */
    private static final String KEY_SUPPLIER_GSTIN = "supplierGstin";
    /**
     * Plain TEXT like every other column and not a key; the table has no primary key, so rows with
     * the same id are all kept and SQLite's rowid is the only row identity.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_GSTIN = "gstin";
    private static final String KEY_PR_TYPE_OF_INVOICE = "prTypeOfInvoice";
    private static final String KEY_PR_INVOICE_NO = "prInvoiceNo";
    private static final String KEY_PR_INVOICE_DATE = "prInvoiceDate";
    private static final String KEY_PR_TAXABLE_VALUE = "prTaxableValue";
    private static final String KEY_PR_IGST_AMT = "prIgstAmt";
    private static final String KEY_PR_CGST_AMT = "prCgstAmt";
    private static final String KEY_PR_SGST_AMT = "prSgstAmt";
    private static final String KEY_PR_CESS_AMT = "prCessAmt";
    private static final String KEY_PR_FINANCIAL_PERIOD = "prFinancialPeriod";
    private static final String KEY_REF1STATUS = "ref1status";
    private static final String KEY_OPR_TYPE = "oprType";
    private static final String KEY_OPR_INVOICE_NO = "oprInvoiceNo";
    private static final String KEY_OPR_INVOICE_DATE = "oprInvoiceDate";
    private static final String KEY_OPR_INVOICE_VALUE = "oprInvoiceValue";
    private static final String KEY_OPR_POS = "oprPos";
    private static final String KEY_OPR_REVERSE_CHARGE = "oprReverseCharge";
    private static final String KEY_OPR_TAX_VALUE = "oprTaxValue";
    private static final String KEY_OPR_TAXABLE_VALUE = "oprTaxableValue";
    private static final String KEY_OPR_IGST_AMT = "oprIgstAmt";
    private static final String KEY_OPR_CGST_AMT = "oprCgstAmt";
    private static final String KEY_OPR_SGST_AMT = "oprSgstAmt";
    private static final String KEY_OPR_CESS_AMT = "oprCessAmt";
    private static final String KEY_OPR_FINANCIAL_PERIOD = "oprFinancialPeriod";
    /**
     * Has its own column, separate from KEY_OPR_FINANCIAL_PERIOD; the two values are stored and
     * read independently.
     */
    private static final String KEY_OPR_FINANCIAL_PERIOD_COPY_COPY = "oprFinancialPeriodCopyCopy";
    private static final String KEY_PR_ITC_TYPE = "prItcType";
    private static final String KEY_RECON = "recon";
    private static final String KEY_TF = "tf";
    private static final String KEY_REF1 = "ref1";
    private static final String KEY_CON1 = "con1";
    private static final String KEY_REF2 = "ref2";
    private static final String KEY_CON = "con";
    private static final String KEY_REF3 = "ref3";
    private static final String KEY_RECON_REMARK = "reconRemark";
    private static final String KEY_PR_INVOICE_VALUE = "prInvoiceValue";
    private static final String KEY_PR_FLAG = "prFlag";
    private static final String KEY_COMPLIANT_STATUS = "compliantStatus";
    private static final String KEY_GSTIN_STATUS = "gstinStatus";
    private static final String KEY_ERROR_MESSAGE = "errorMessage";
    private static final String KEY_DATE_OF_REGISTERATION = "dateOfRegisteration";
    private static final String KEY_DATE_OF_CANCELLATION = "dateOfCancellation";
    private static final String KEY_BUYER_GSTIN = "buyerGstin";
    private static final String KEY_SUPPLIER_PAN = "supplierPan";
    private static final String KEY_BUYER_PAN = "buyerPan";
    private static final String KEY_BUYER_STATED = "buyerStated";
    private static final String KEY_FINAL_GRADE = "finalGrade";
    private static final String KEY_PR_MINUS2A = "prMinus2a";
    private static final String KEY_FILING_STATUS = "filingStatus";
    private static final String KEY_PR_REVERSE_CHARGE = "prReverseCharge";
    private static final String KEY_PR_POS = "prPos";
    private static final String KEY_PR_TAX_VALUE = "prTaxValue";

    /**
     * Column order here only sets the order of SELECT *; reads look columns up by name, so
     * reordering is harmless. IF NOT EXISTS keeps onCreate from failing when the table is already
     * present.
     */
    private static final String CREATE_TABLE_VENDOR_DETAILS = "CREATE TABLE IF NOT EXISTS " + TABLE_VENDOR_DETAILS
            + "(" +
            KEY_SUPPLIER_NAME + " TEXT," +
            KEY_SUPPLIER_GSTIN + " TEXT," +
            KEY_ID + " TEXT," +
            KEY_GSTIN + " TEXT," +
            KEY_PR_TYPE_OF_INVOICE + " TEXT," +
            KEY_PR_INVOICE_NO + " TEXT," +
            KEY_PR_INVOICE_DATE + " TEXT," +
            KEY_PR_TAXABLE_VALUE + " TEXT," +
            KEY_PR_IGST_AMT + " TEXT," +
            KEY_PR_CGST_AMT + " TEXT," +
            KEY_PR_SGST_AMT + " TEXT," +
            KEY_PR_CESS_AMT + " TEXT," +
            KEY_PR_FINANCIAL_PERIOD + " TEXT," +
            KEY_REF1STATUS + " TEXT," +
            KEY_OPR_TYPE + " TEXT," +
            KEY_OPR_INVOICE_NO + " TEXT," +
            KEY_OPR_INVOICE_DATE + " TEXT," +
            KEY_OPR_INVOICE_VALUE + " TEXT," +
            KEY_OPR_POS + " TEXT," +
            KEY_OPR_REVERSE_CHARGE + " TEXT," +
            KEY_OPR_TAX_VALUE + " TEXT," +
            KEY_OPR_TAXABLE_VALUE + " TEXT," +
            KEY_OPR_IGST_AMT + " TEXT," +
            KEY_OPR_CGST_AMT + " TEXT," +
            KEY_OPR_SGST_AMT + " TEXT," +
            KEY_OPR_CESS_AMT + " TEXT," +
            KEY_OPR_FINANCIAL_PERIOD + " TEXT," +
            KEY_OPR_FINANCIAL_PERIOD_COPY_COPY + " TEXT," +
            KEY_PR_ITC_TYPE + " TEXT," +
            KEY_RECON + " TEXT," +
            KEY_TF + " TEXT," +
            KEY_REF1 + " TEXT," +
            KEY_CON1 + " TEXT," +
            KEY_REF2 + " TEXT," +
            KEY_CON + " TEXT," +
            KEY_REF3 + " TEXT," +
            KEY_RECON_REMARK + " TEXT," +
            KEY_PR_INVOICE_VALUE + " TEXT," +
            KEY_PR_FLAG + " TEXT," +
            KEY_COMPLIANT_STATUS + " TEXT," +
            KEY_GSTIN_STATUS + " TEXT," +
            KEY_ERROR_MESSAGE + " TEXT," +
            KEY_DATE_OF_REGISTERATION + " TEXT," +
            KEY_DATE_OF_CANCELLATION + " TEXT," +
            KEY_BUYER_GSTIN + " TEXT," +
            KEY_SUPPLIER_PAN + " TEXT," +
            KEY_BUYER_PAN + " TEXT," +
            KEY_BUYER_STATED + " TEXT," +
            KEY_FINAL_GRADE + " TEXT," +
            KEY_PR_MINUS2A + " TEXT," +
            KEY_FILING_STATUS + " TEXT," +
            KEY_PR_REVERSE_CHARGE + " TEXT," +
            KEY_PR_POS + " TEXT," +
            KEY_PR_TAX_VALUE + " TEXT" + ")";

    public VendorReconDatabase(Context context) {
        // A null CursorFactory uses the default cursor; the file is opened lazily on the first
        // getReadableDatabase or getWritableDatabase call, which runs onCreate for a new file.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Helper.log(LOG, CREATE_TABLE_VENDOR_DETAILS);
        db.execSQL(CREATE_TABLE_VENDOR_DETAILS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the table with all its rows, then onCreate recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_VENDOR_DETAILS);
        onCreate(db);
    }

    /**
     * Creating Vendor Details: stores one row as given and returns its rowid, or -1 on failure.
     */
    public long createVendorDetails(VendorReconDetailsFiling details) {
        // After the first call, the helper returns its cached connection, so calling this once per
        // streamed row does not reopen the file.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Values go in as the getters return them; a null result becomes SQL NULL and comes back
        // as null from getAllVendorDetails.
        values.put(KEY_SUPPLIER_NAME, details.getSupplierName());
        values.put(KEY_SUPPLIER_GSTIN, details.getSupplierGstin());
        // The model's own id is stored like any other field and read back unchanged; it is not the
        // rowid that insert returns.
        values.put(KEY_ID, details.getId());
        values.put(KEY_GSTIN, details.getGstin());
        values.put(KEY_PR_TYPE_OF_INVOICE, details.getPrTypeOfInvoice());
        values.put(KEY_PR_INVOICE_NO, details.getPrInvoiceNo());
        values.put(KEY_PR_INVOICE_DATE, details.getPrInvoiceDate());
        values.put(KEY_PR_TAXABLE_VALUE, details.getPrTaxableValue());
        values.put(KEY_PR_IGST_AMT, details.getPrIgstAmt());
        values.put(KEY_PR_CGST_AMT, details.getPrCgstAmt());
        values.put(KEY_PR_SGST_AMT, details.getPrSgstAmt());
        values.put(KEY_PR_CESS_AMT, details.getPrCessAmt());
        values.put(KEY_PR_FINANCIAL_PERIOD, details.getPrFinancialPeriod());
        values.put(KEY_REF1STATUS, details.getRef1status());
        values.put(KEY_OPR_TYPE, details.getOprType());
        values.put(KEY_OPR_INVOICE_NO, details.getOprInvoiceNo());
        values.put(KEY_OPR_INVOICE_DATE, details.getOprInvoiceDate());
        values.put(KEY_OPR_INVOICE_VALUE, details.getOprInvoiceValue());
        values.put(KEY_OPR_POS, details.getOprPos());
        values.put(KEY_OPR_REVERSE_CHARGE, details.getOprReverseCharge());
        values.put(KEY_OPR_TAX_VALUE, details.getOprTaxValue());
        values.put(KEY_OPR_TAXABLE_VALUE, details.getOprTaxableValue());
        values.put(KEY_OPR_IGST_AMT, details.getOprIgstAmt());
        values.put(KEY_OPR_CGST_AMT, details.getOprCgstAmt());
        values.put(KEY_OPR_SGST_AMT, details.getOprSgstAmt());
        values.put(KEY_OPR_CESS_AMT, details.getOprCessAmt());
        values.put(KEY_OPR_FINANCIAL_PERIOD, details.getOprFinancialPeriod());
        values.put(KEY_OPR_FINANCIAL_PERIOD_COPY_COPY, details.getOprFinancialPeriodCopyCopy());
        values.put(KEY_PR_ITC_TYPE, details.getPrItcType());
        values.put(KEY_RECON, details.getRecon());
        values.put(KEY_TF, details.getTf());
        values.put(KEY_REF1, details.getRef1());
        values.put(KEY_CON1, details.getCon1());
        values.put(KEY_REF2, details.getRef2());
        values.put(KEY_CON, details.getCon());
        values.put(KEY_REF3, details.getRef3());
        values.put(KEY_RECON_REMARK, details.getReconRemark());
        values.put(KEY_PR_INVOICE_VALUE, details.getPrInvoiceValue());
        values.put(KEY_PR_FLAG, details.getPrFlag());
        values.put(KEY_COMPLIANT_STATUS, details.getCompliantStatus());
        values.put(KEY_GSTIN_STATUS, details.getGstinStatus());
        values.put(KEY_ERROR_MESSAGE, details.getErrorMessage());
        values.put(KEY_DATE_OF_REGISTERATION, details.getDateOfRegisteration());
        values.put(KEY_DATE_OF_CANCELLATION, details.getDateOfCancellation());
        values.put(KEY_BUYER_GSTIN, details.getBuyerGstin());
        values.put(KEY_SUPPLIER_PAN, details.getSupplierPan());
        values.put(KEY_BUYER_PAN, details.getBuyerPan());
        values.put(KEY_BUYER_STATED, details.getBuyerStated());
        values.put(KEY_FINAL_GRADE, details.getFinalGrade());
        values.put(KEY_PR_MINUS2A, details.getPrMinus2a());
        values.put(KEY_FILING_STATUS, details.getFilingStatus());
        values.put(KEY_PR_REVERSE_CHARGE, details.getPrReverseCharge());
        values.put(KEY_PR_POS, details.getPrPos());
        // Last of the fifty-four puts; a new column needs a put here, an entry in
        // CREATE_TABLE_VENDOR_DETAILS and a matching setter call in getAllVendorDetails.
        values.put(KEY_PR_TAX_VALUE, details.getPrTaxValue());

        // insert row
        return db.insert(TABLE_VENDOR_DETAILS, null, values);
    }

    /**
     * All stored vendor details rows, in the order they were added (for VendorFilingDataActivity).
     */
    public List<VendorReconDetailsFiling> getAllVendorDetails() {
        // Rows are appended in cursor order; with no ORDER BY, that is the order in which SQLite
        // scans the table.
        List<VendorReconDetailsFiling> detailsList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Loads every column of every row; the cursor fills its window in pieces as it moves, but
        // the returned list ends up holding all rows in memory.
        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_VENDOR_DETAILS, null);
        // The finally block closes the cursor even when a column lookup throws part way through.
        try {
            // A new cursor starts before the first row, so moveToNext both begins and advances the
            // walk; on an empty table it returns false at once, leaving an empty list.
            while (c.moveToNext()) {
                // A new model object for each row, so list entries never share state.
                VendorReconDetailsFiling details = new VendorReconDetailsFiling();
                // Each setter receives the column's stored string, null included; no amount or
                // date is converted back to a number.
                details.setSupplierName(c.getString(c.getColumnIndex(KEY_SUPPLIER_NAME)));
                details.setSupplierGstin(c.getString(c.getColumnIndex(KEY_SUPPLIER_GSTIN)));
                details.setId(c.getString(c.getColumnIndex(KEY_ID)));
                details.setGstin(c.getString(c.getColumnIndex(KEY_GSTIN)));
                details.setPrTypeOfInvoice(c.getString(c.getColumnIndex(KEY_PR_TYPE_OF_INVOICE)));
                details.setPrInvoiceNo(c.getString(c.getColumnIndex(KEY_PR_INVOICE_NO)));
                details.setPrInvoiceDate(c.getString(c.getColumnIndex(KEY_PR_INVOICE_DATE)));
                details.setPrTaxableValue(c.getString(c.getColumnIndex(KEY_PR_TAXABLE_VALUE)));
                details.setPrIgstAmt(c.getString(c.getColumnIndex(KEY_PR_IGST_AMT)));
                details.setPrCgstAmt(c.getString(c.getColumnIndex(KEY_PR_CGST_AMT)));
                details.setPrSgstAmt(c.getString(c.getColumnIndex(KEY_PR_SGST_AMT)));
                details.setPrCessAmt(c.getString(c.getColumnIndex(KEY_PR_CESS_AMT)));
                details.setPrFinancialPeriod(c.getString(c.getColumnIndex(KEY_PR_FINANCIAL_PERIOD)));
                details.setRef1status(c.getString(c.getColumnIndex(KEY_REF1STATUS)));
                details.setOprType(c.getString(c.getColumnIndex(KEY_OPR_TYPE)));
                details.setOprInvoiceNo(c.getString(c.getColumnIndex(KEY_OPR_INVOICE_NO)));
                details.setOprInvoiceDate(c.getString(c.getColumnIndex(KEY_OPR_INVOICE_DATE)));
                details.setOprInvoiceValue(c.getString(c.getColumnIndex(KEY_OPR_INVOICE_VALUE)));
                details.setOprPos(c.getString(c.getColumnIndex(KEY_OPR_POS)));
                details.setOprReverseCharge(c.getString(c.getColumnIndex(KEY_OPR_REVERSE_CHARGE)));
                details.setOprTaxValue(c.getString(c.getColumnIndex(KEY_OPR_TAX_VALUE)));
                details.setOprTaxableValue(c.getString(c.getColumnIndex(KEY_OPR_TAXABLE_VALUE)));
                details.setOprIgstAmt(c.getString(c.getColumnIndex(KEY_OPR_IGST_AMT)));
                details.setOprCgstAmt(c.getString(c.getColumnIndex(KEY_OPR_CGST_AMT)));
                details.setOprSgstAmt(c.getString(c.getColumnIndex(KEY_OPR_SGST_AMT)));
                details.setOprCessAmt(c.getString(c.getColumnIndex(KEY_OPR_CESS_AMT)));
                details.setOprFinancialPeriod(c.getString(c.getColumnIndex(KEY_OPR_FINANCIAL_PERIOD)));
                details.setOprFinancialPeriodCopyCopy(c.getString(c.getColumnIndex(KEY_OPR_FINANCIAL_PERIOD_COPY_COPY)));
                details.setPrItcType(c.getString(c.getColumnIndex(KEY_PR_ITC_TYPE)));
                details.setRecon(c.getString(c.getColumnIndex(KEY_RECON)));
                details.setTf(c.getString(c.getColumnIndex(KEY_TF)));
                details.setRef1(c.getString(c.getColumnIndex(KEY_REF1)));
                details.setCon1(c.getString(c.getColumnIndex(KEY_CON1)));
                details.setRef2(c.getString(c.getColumnIndex(KEY_REF2)));
                details.setCon(c.getString(c.getColumnIndex(KEY_CON)));
                details.setRef3(c.getString(c.getColumnIndex(KEY_REF3)));
                details.setReconRemark(c.getString(c.getColumnIndex(KEY_RECON_REMARK)));
                details.setPrInvoiceValue(c.getString(c.getColumnIndex(KEY_PR_INVOICE_VALUE)));
                details.setPrFlag(c.getString(c.getColumnIndex(KEY_PR_FLAG)));
                details.setCompliantStatus(c.getString(c.getColumnIndex(KEY_COMPLIANT_STATUS)));
                details.setGstinStatus(c.getString(c.getColumnIndex(KEY_GSTIN_STATUS)));
                details.setErrorMessage(c.getString(c.getColumnIndex(KEY_ERROR_MESSAGE)));
                details.setDateOfRegisteration(c.getString(c.getColumnIndex(KEY_DATE_OF_REGISTERATION)));
                details.setDateOfCancellation(c.getString(c.getColumnIndex(KEY_DATE_OF_CANCELLATION)));
                details.setBuyerGstin(c.getString(c.getColumnIndex(KEY_BUYER_GSTIN)));
                details.setSupplierPan(c.getString(c.getColumnIndex(KEY_SUPPLIER_PAN)));
                details.setBuyerPan(c.getString(c.getColumnIndex(KEY_BUYER_PAN)));
                details.setBuyerStated(c.getString(c.getColumnIndex(KEY_BUYER_STATED)));
                details.setFinalGrade(c.getString(c.getColumnIndex(KEY_FINAL_GRADE)));
                details.setPrMinus2a(c.getString(c.getColumnIndex(KEY_PR_MINUS2A)));
                details.setFilingStatus(c.getString(c.getColumnIndex(KEY_FILING_STATUS)));
                details.setPrReverseCharge(c.getString(c.getColumnIndex(KEY_PR_REVERSE_CHARGE)));
                details.setPrPos(c.getString(c.getColumnIndex(KEY_PR_POS)));
                details.setPrTaxValue(c.getString(c.getColumnIndex(KEY_PR_TAX_VALUE)));
                detailsList.add(details);
            }
        } finally {
            c.close();
        }
        // Returns an empty list, never null, when the table has no rows.
        return detailsList;
    }

    /**
     * Deletes every vendor details row; the table stays. (The name is the one its callers use.)
     */
    public void deleteAllHsn() {
        // A null where clause makes delete remove every row; its count of removed rows is
        // discarded, and createVendorDetails can be called straight afterwards.
        SQLiteDatabase db = this.getWritableDatabase();

        // delete all rows in a table
        db.delete(TABLE_VENDOR_DETAILS, null, null);
    }
}
