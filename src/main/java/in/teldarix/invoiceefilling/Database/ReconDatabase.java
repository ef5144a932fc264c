/*
 * Keeps a local SQLite store of invoice reconciliation rows in two tables with matching columns.
 * recon_result_table is filled from MismatchReportGson objects, and vendor_recon_result_table,
 * which adds company_id, is filled from VendorWiseReconListGson objects. Rows go in through the
 * create methods and come back as the same types through full, paged, searched and checked-only
 * reads, or as sums and counts. The text column selectcheckbox is the shared selection state:
 * inserts store "0", the update methods rewrite it for one row, a search result or a whole table,
 * and the checked reads and counts select rows holding "1". Rows are removed by the delete-all
 * methods and by any version upgrade.
 */
package in.teldarix.invoiceefilling.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import in.teldarix.invoiceefilling.Constants.Mismatch.MismatchReportGson;
import in.teldarix.invoiceefilling.Constants.VendorWiseRecon.VendorWiseReconListGson;
import in.teldarix.invoiceefilling.Helper.Helper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each instance wraps one SQLiteOpenHelper connection that the base class opens lazily and then
 * caches. The first getReadableDatabase or getWritableDatabase call opens the file and runs
 * onConfigure, then onCreate or onUpgrade if needed, then onOpen. Every method below fetches that
 * connection itself, so callers make no open call first. Both tables share their column names, so
 * one KEY_ constant names the same column in either table.
 */
public class ReconDatabase extends SQLiteOpenHelper {
    /**
     * Tag passed to Helper.log ahead of each SQL string the methods log.
     */
    private static final String LOG = "Recon Database";
    /**
     * Schema version passed to SQLiteOpenHelper. Raising it makes the next open run onUpgrade,
     * which drops and recreates both tables and so discards every stored row and selection. A file
     * already at a higher version fails to open, because onDowngrade is not overridden and the
     * base class throws in that case.
     */
    private static final int DATABASE_VENDOR_VERSION = 2;

    // Database Name
    private static final String DATABASE_VENDOR_NAME = "Recon";

    // Table Names
    private static final String TABLE_RECON = "recon_result_table";
    /**
     * Receives the createVendorRecon rows. It has the same columns as recon_result_table plus
     * company_id, so only the vendor methods read or write that column.
     */
    private static final String TABLE_VENDOR_RECON = "vendor_recon_result_table";

    // Common column names
    private static final String KEY_CREATED_AT = "created_at";

    // Recon tables - column names
    private static final String KEY_RECON_ID = "id";
    /**
     * Top-level GSTIN. VENDOR_FILTER tests it twice: once inside the OR group against the search
     * pattern, and once outside it against the caller's gstin argument, so a vendor row must pass
     * both.
     */
    private static final String KEY_RECON_GSTIN = "gstin";
    /**
     * createRecon fills this from getAb_financialPeriod, the same getter that fills
     * pr_financialPeriod. createVendorRecon fills it from getFinancialPeriod.
     */
    private static final String KEY_RECON_PERIOD = "financialPeriod";
    private static final String KEY_RECON_STATE = "state";
    /**
     * The vendor total methods count this column, and SQL count(column) skips NULLs. Their seventh
     * value is therefore the number of matching rows whose status is non-NULL, not the number of
     * all matching rows.
     */
    private static final String KEY_RECON_VALID_STATUS = "validationStatus";
    private static final String KEY_RECON_ROW_TYPE = "rowType";
    /**
     * Top-level invoice number. None of the LIKE searches test it; they use pr_invoiceNo and
     * g2a_invoiceNo instead.
     */
    private static final String KEY_RECON_INV_NO = "invoiceNo";
    /**
     * The match-only counts and updates test this column with NOT IN. A row whose value here is
     * NULL never passes NOT IN, because NULL NOT IN (...) yields NULL rather than true, so such
     * rows are left out of those results.
     */
    private static final String KEY_RECON_TYPE = "reconType";
    private static final String KEY_RECON_INV_TYPE = "reconInvoiceType";
    /**
     * First column in every LIKE search. createRecon stores getCustomerName here and
     * createVendorRecon stores getLegalNameOfBusiness.
     */
    private static final String KEY_RECON_LEGAL_NAME = "legalNameOfBusiness";
    private static final String KEY_RECON_TRADE_NAME = "tradeName";
    private static final String KEY_RECON_DEALER_TYPE = "dealerType";

    /**
     * Present only in vendor_recon_result_table. getColumnIndex on a recon_result_table cursor
     * would return -1 for it, and only the vendor reads use it.
     */
    private static final String KEY_RECON_COMPANY_ID = "company_id";
    /**
     * PR-side header id. Together with the g2a header id it makes up the composite text stored in
     * the id column.
     */
    private static final String KEY_RECON_PR_ID = "pr_invoiceHeaderID";
    private static final String KEY_RECON_PR_GSTIN = "pr_sellerGSTIN";
    private static final String KEY_RECON_PR_FILING_STATUS = "pr_fillingStatus";
    private static final String KEY_RECON_PR_PERIOD = "pr_financialPeriod";
    private static final String KEY_RECON_PR_INV_NO = "pr_invoiceNo";
    private static final String KEY_RECON_PR_INV_TYPE = "pr_typeofinvoice";
    private static final String KEY_RECON_PR_INV_DATE = "pr_invoiceDate";
    private static final String KEY_RECON_PR_INV_VALUE = "pr_invoiceValue";
    private static final String KEY_RECON_PR_POS = "pr_pos";
    private static final String KEY_RECON_PR_REV_CHARGE = "pr_reverseCharge";
    private static final String KEY_RECON_PR_INV_SUB_TYPE = "pr_invoiceSubType";
    private static final String KEY_RECON_PR_CDN_REASON = "pr_cdnReason";
    private static final String KEY_RECON_PR_REF_INV_NO = "pr_refrInvoiceNo";
    private static final String KEY_RECON_PR_REF_INV_DATE = "pr_refrInvoiceDate";
    private static final String KEY_RECON_PR_TAXABLE = "pr_taxableValue";
    private static final String KEY_RECON_PR_PRE_GST = "pr_preGst";
    private static final String KEY_RECON_PR_RATE = "pr_rate";
    private static final String KEY_RECON_PR_IGST = "pr_igstAmt";
    private static final String KEY_RECON_PR_CGST = "pr_cgstAmt";
    private static final String KEY_RECON_PR_SGST = "pr_sgstAmt";
    private static final String KEY_RECON_PR_CESS = "pr_cessAmt";
    /**
     * The checked reads and count filter on this with = when a non-empty flag is passed. It is
     * also one of the columns every LIKE search tests.
     */
    private static final String KEY_RECON_PR_FLAG = "pr_flag";
    private static final String KEY_RECON_PR_TAX_VALUE = "pr_taxValue";

    /**
     * g2a-side header id; it forms the second half of the composite id text.
     */
    private static final String KEY_RECON_2A_ID = "g2a_invoiceHeaderID";
    private static final String KEY_RECON_2A_GSTIN = "g2a_sellerGSTIN";
    private static final String KEY_RECON_2A_FILING_STATUS = "g2a_fillingStatus";
    private static final String KEY_RECON_2A_PERIOD = "g2a_financialPeriod";
    private static final String KEY_RECON_2A_INV_NO = "g2a_invoiceNo";
    private static final String KEY_RECON_2A_INV_TYPE = "g2a_typeofinvoice";
    private static final String KEY_RECON_2A_INV_DATE = "g2a_invoiceDate";
    private static final String KEY_RECON_2A_INV_VALUE = "g2a_invoiceValue";
    private static final String KEY_RECON_2A_POS = "g2a_pos";
    private static final String KEY_RECON_2A_REV_CHARGE = "g2a_reverseCharge";
    private static final String KEY_RECON_2A_INV_SUB_TYPE = "g2a_invoiceSubType";
    private static final String KEY_RECON_2A_CDN_REASON = "g2a_cdnReason";
    private static final String KEY_RECON_2A_REF_INV_NO = "g2a_refrInvoiceNo";
    private static final String KEY_RECON_2A_REF_INV_DATE = "g2a_refrInvoiceDate";
    private static final String KEY_RECON_2A_PRE_GST = "g2a_preGst";
    private static final String KEY_RECON_2A_TAXABLE = "g2a_taxableValue";
    private static final String KEY_RECON_2A_RATE = "g2a_rate";
    private static final String KEY_RECON_2A_IGST = "g2a_igstAmt";
    private static final String KEY_RECON_2A_CGST = "g2a_cgstAmt";
    private static final String KEY_RECON_2A_SGST = "g2a_sgstAmt";
    private static final String KEY_RECON_2A_CESS = "g2a_cessAmt";
    private static final String KEY_RECON_2A_TAX_VALUE = "g2a_taxValue";

    private static final String KEY_RECON_REMARK = "reconRemark";
    /**
     * Stored and returned as given; no query here filters or sums on it.
     */
    private static final String KEY_RECON_MISMATCH_COLUMN = "mismatchColumns";
    /**
     * ref1 to ref3 pass unchanged through both create methods and every full read; no query
     * filters on them.
     */
    private static final String KEY_RECON_REF1 = "ref1";
    private static final String KEY_RECON_REF2 = "ref2";
    private static final String KEY_RECON_REF3 = "ref3";
    /**
     * Written only by createVendorRecon and read only into VendorWiseReconListGson;
     * recon_result_table rows leave it NULL.
     */
    private static final String KEY_RECON_KEY = "mreconkey";
    /**
     * Selection flag kept as TEXT. The SQL filters compare it with the text '1', and the vendor
     * reads turn it into a boolean with equalsIgnoreCase("1"). Any stored text other than exactly
     * "1", such as "0", "null" or "true", therefore counts as unchecked.
     */
    private static final String KEY_RECON_SELECTED = "selectcheckbox";


    // Table Create Statements
    // recon table create statement
    private static final String CREATE_TABLE_RECON = "CREATE TABLE IF NOT EXISTS " + TABLE_RECON
            + "(" +
            KEY_RECON_ID + " TEXT," +
            KEY_RECON_GSTIN + " TEXT," +
            KEY_RECON_PERIOD + " TEXT," +
            KEY_RECON_STATE + " TEXT," +
            KEY_RECON_VALID_STATUS + " TEXT," +
            KEY_RECON_ROW_TYPE + " TEXT," +
            KEY_RECON_INV_NO + " TEXT," +
            KEY_RECON_TYPE + " TEXT," +
            KEY_RECON_INV_TYPE + " TEXT," +
            KEY_RECON_LEGAL_NAME + " TEXT," +

            KEY_RECON_PR_ID + " TEXT," +
            KEY_RECON_PR_GSTIN + " TEXT," +
            KEY_RECON_PR_FILING_STATUS + " TEXT," +
            KEY_RECON_PR_PERIOD + " TEXT," +
            KEY_RECON_PR_INV_NO + " TEXT," +
            KEY_RECON_PR_INV_TYPE + " TEXT," +
            KEY_RECON_PR_INV_DATE + " TEXT," +
            KEY_RECON_PR_INV_VALUE + " TEXT," +
            KEY_RECON_PR_POS + " TEXT," +
            KEY_RECON_PR_REV_CHARGE + " TEXT," +
            KEY_RECON_PR_INV_SUB_TYPE + " TEXT," +
            KEY_RECON_PR_CDN_REASON + " TEXT," +
            KEY_RECON_PR_REF_INV_NO + " TEXT," +
            KEY_RECON_PR_REF_INV_DATE + " TEXT," +
            KEY_RECON_PR_PRE_GST + " TEXT," +
            KEY_RECON_PR_TAXABLE + " TEXT," +
            KEY_RECON_PR_RATE + " TEXT," +
            KEY_RECON_PR_IGST + " TEXT," +
            KEY_RECON_PR_CGST + " TEXT," +
            KEY_RECON_PR_SGST + " TEXT," +
            KEY_RECON_PR_CESS + " TEXT," +
            KEY_RECON_PR_FLAG + " TEXT," +
            KEY_RECON_PR_TAX_VALUE + " TEXT," +

            KEY_RECON_2A_ID + " TEXT," +
            KEY_RECON_2A_GSTIN + " TEXT," +
            KEY_RECON_2A_FILING_STATUS + " TEXT," +
            KEY_RECON_2A_PERIOD + " TEXT," +
            KEY_RECON_2A_INV_NO + " TEXT," +
            KEY_RECON_2A_INV_TYPE + " TEXT," +
            KEY_RECON_2A_INV_DATE + " TEXT," +
            KEY_RECON_2A_INV_VALUE + " TEXT," +
            KEY_RECON_2A_POS + " TEXT," +
            KEY_RECON_2A_REV_CHARGE + " TEXT," +
            KEY_RECON_2A_INV_SUB_TYPE + " TEXT," +
            KEY_RECON_2A_CDN_REASON + " TEXT," +
            KEY_RECON_2A_REF_INV_NO + " TEXT," +
            KEY_RECON_2A_REF_INV_DATE + " TEXT," +
            KEY_RECON_2A_PRE_GST + " TEXT," +
            KEY_RECON_2A_TAXABLE + " TEXT," +
            KEY_RECON_2A_RATE + " TEXT," +
            KEY_RECON_2A_IGST + " TEXT," +
            KEY_RECON_2A_CGST + " TEXT," +
            KEY_RECON_2A_SGST + " TEXT," +
            KEY_RECON_2A_CESS + " TEXT," +
            KEY_RECON_2A_TAX_VALUE + " TEXT," +

            KEY_RECON_REMARK + " TEXT," +
            KEY_RECON_TRADE_NAME + " TEXT," +
            KEY_RECON_DEALER_TYPE + " TEXT," +
            KEY_RECON_MISMATCH_COLUMN + " TEXT," +
            KEY_RECON_REF1 + " TEXT," +
            KEY_RECON_REF2 + " TEXT," +
            KEY_RECON_REF3 + " TEXT," +
            KEY_RECON_KEY + " TEXT," +
            KEY_RECON_SELECTED + " TEXT," +
            KEY_CREATED_AT + " DATETIME" + ")";



    // Vendor Wise Table Create Statements
    private static final String CREATE_TABLE_VENDOR_RECON = "CREATE TABLE IF NOT EXISTS " + TABLE_VENDOR_RECON
            + "(" +
            KEY_RECON_ID + " TEXT," +
            KEY_RECON_COMPANY_ID + " TEXT," +
            KEY_RECON_GSTIN + " TEXT," +
            KEY_RECON_PERIOD + " TEXT," +
            KEY_RECON_STATE + " TEXT," +
            KEY_RECON_VALID_STATUS + " TEXT," +
            KEY_RECON_ROW_TYPE + " TEXT," +
            KEY_RECON_INV_NO + " TEXT," +
            KEY_RECON_TYPE + " TEXT," +
            KEY_RECON_INV_TYPE + " TEXT," +
            KEY_RECON_LEGAL_NAME + " TEXT," +

            KEY_RECON_PR_ID + " TEXT," +
            KEY_RECON_PR_GSTIN + " TEXT," +
            KEY_RECON_PR_FILING_STATUS + " TEXT," +
            KEY_RECON_PR_PERIOD + " TEXT," +
            KEY_RECON_PR_INV_NO + " TEXT," +
            KEY_RECON_PR_INV_TYPE + " TEXT," +
            KEY_RECON_PR_INV_DATE + " TEXT," +
            KEY_RECON_PR_INV_VALUE + " TEXT," +
            KEY_RECON_PR_POS + " TEXT," +
            KEY_RECON_PR_REV_CHARGE + " TEXT," +
            KEY_RECON_PR_INV_SUB_TYPE + " TEXT," +
            KEY_RECON_PR_CDN_REASON + " TEXT," +
            KEY_RECON_PR_REF_INV_NO + " TEXT," +
            KEY_RECON_PR_REF_INV_DATE + " TEXT," +
            KEY_RECON_PR_PRE_GST + " TEXT," +
            KEY_RECON_PR_TAXABLE + " TEXT," +
            KEY_RECON_PR_RATE + " TEXT," +
            KEY_RECON_PR_IGST + " TEXT," +
            KEY_RECON_PR_CGST + " TEXT," +
            KEY_RECON_PR_SGST + " TEXT," +
            KEY_RECON_PR_CESS + " TEXT," +
            KEY_RECON_PR_FLAG + " TEXT," +
            KEY_RECON_PR_TAX_VALUE + " TEXT," +

            KEY_RECON_2A_ID + " TEXT," +
            KEY_RECON_2A_GSTIN + " TEXT," +
            KEY_RECON_2A_FILING_STATUS + " TEXT," +
            KEY_RECON_2A_PERIOD + " TEXT," +
            KEY_RECON_2A_INV_NO + " TEXT," +
            KEY_RECON_2A_INV_TYPE + " TEXT," +
            KEY_RECON_2A_INV_DATE + " TEXT," +
            KEY_RECON_2A_INV_VALUE + " TEXT," +
            KEY_RECON_2A_POS + " TEXT," +
            KEY_RECON_2A_REV_CHARGE + " TEXT," +
            KEY_RECON_2A_INV_SUB_TYPE + " TEXT," +
            KEY_RECON_2A_CDN_REASON + " TEXT," +
            KEY_RECON_2A_REF_INV_NO + " TEXT," +
            KEY_RECON_2A_REF_INV_DATE + " TEXT," +
            KEY_RECON_2A_PRE_GST + " TEXT," +
            KEY_RECON_2A_TAXABLE + " TEXT," +
            KEY_RECON_2A_RATE + " TEXT," +
            KEY_RECON_2A_IGST + " TEXT," +
            KEY_RECON_2A_CGST + " TEXT," +
            KEY_RECON_2A_SGST + " TEXT," +
            KEY_RECON_2A_CESS + " TEXT," +
            KEY_RECON_2A_TAX_VALUE + " TEXT," +

            KEY_RECON_REMARK + " TEXT," +
            KEY_RECON_TRADE_NAME + " TEXT," +
            KEY_RECON_DEALER_TYPE + " TEXT," +
            KEY_RECON_MISMATCH_COLUMN + " TEXT," +
            KEY_RECON_REF1 + " TEXT," +
            KEY_RECON_REF2 + " TEXT," +
            KEY_RECON_REF3 + " TEXT," +
            KEY_RECON_KEY + " TEXT," +
            KEY_RECON_SELECTED + " TEXT," +
            KEY_CREATED_AT + " DATETIME" + ")";



    /**
     * Only records the file name and version. Nothing is opened or created until the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public ReconDatabase(Context context) {
        super(context, DATABASE_VENDOR_NAME, null, DATABASE_VENDOR_VERSION);
    }

    /**
     * Runs on every open, before onCreate, onUpgrade and onOpen, so the journal mode is set before
     * any schema statement executes.
     */
    @Override
    public void onConfigure(SQLiteDatabase db) {
        // SQLiteDatabase.disableWriteAheadLogging exists from API 16, and the check keeps older
        // systems from calling it. Turning the mode off keeps SQLite's rollback journal in use for
        // this file.
        if (Build.VERSION.SDK_INT >= 16) {
            db.disableWriteAheadLogging();
        }
        super.onConfigure(db);
    }

    /**
     * Runs after onCreate or onUpgrade on every open and repeats the same step, so write-ahead
     * logging is off on the connection the methods below receive.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        if (Build.VERSION.SDK_INT >= 16) {
            db.disableWriteAheadLogging();
        }
        super.onOpen(db);
    }

    /**
     * Runs when the file has no stored version yet, that is on the first open. It runs again from
     * onUpgrade once both tables have been dropped.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The three log calls only print statement text; the statements that actually run are the
        // two constants at the end of this method.
        Helper.log("CREATE_TABLE_RECON Created", CREATE_TABLE_RECON);
        Helper.log("CREATE_TABLE_VENDOR_RECON Created ", CREATE_TABLE_VENDOR_RECON);
        Helper.log("DatabaseCreation", "CREATE TABLE IF NOT EXISTS " + TABLE_VENDOR_RECON
                + "(" +
                KEY_RECON_ID + " TEXT," +
                KEY_RECON_COMPANY_ID + " TEXT," +
                KEY_RECON_GSTIN + " TEXT," +
                KEY_RECON_PERIOD + " TEXT," +
                KEY_RECON_STATE + " TEXT," +
                KEY_RECON_VALID_STATUS + " TEXT," +
                KEY_RECON_ROW_TYPE + " TEXT," +
                KEY_RECON_INV_NO + " TEXT," +
                KEY_RECON_TYPE + " TEXT," +
                KEY_RECON_INV_TYPE + " TEXT," +
                KEY_RECON_LEGAL_NAME + " TEXT," +

                KEY_RECON_PR_ID + " TEXT," +
                KEY_RECON_PR_GSTIN + " TEXT," +
                KEY_RECON_PR_FILING_STATUS + " TEXT," +
                KEY_RECON_PR_PERIOD + " TEXT," +
                KEY_RECON_PR_INV_NO + " TEXT," +
                KEY_RECON_PR_INV_TYPE + " TEXT," +
                KEY_RECON_PR_INV_DATE + " TEXT," +
                KEY_RECON_PR_INV_VALUE + " TEXT," +
                KEY_RECON_PR_POS + " TEXT," +
                KEY_RECON_PR_REV_CHARGE + " TEXT," +
                KEY_RECON_PR_INV_SUB_TYPE + " TEXT," +
                KEY_RECON_PR_CDN_REASON + " TEXT," +
                KEY_RECON_PR_REF_INV_NO + " TEXT," +
                KEY_RECON_PR_REF_INV_DATE + " TEXT," +
                KEY_RECON_PR_PRE_GST + " TEXT," +
                KEY_RECON_PR_TAXABLE + " TEXT," +
                KEY_RECON_PR_RATE + " TEXT," +
                KEY_RECON_PR_IGST + " TEXT," +
                KEY_RECON_PR_CGST + " TEXT," +
                KEY_RECON_PR_SGST + " TEXT," +
                KEY_RECON_PR_CESS + " TEXT," +
                KEY_RECON_PR_FLAG + " TEXT," +
                KEY_RECON_PR_TAX_VALUE + " TEXT," +

                KEY_RECON_2A_ID + " TEXT," +
                KEY_RECON_2A_GSTIN + " TEXT," +
                KEY_RECON_2A_FILING_STATUS + " TEXT," +
                KEY_RECON_2A_PERIOD + " TEXT," +
                KEY_RECON_2A_INV_NO + " TEXT," +
                KEY_RECON_2A_INV_TYPE + " TEXT," +
                KEY_RECON_2A_INV_DATE + " TEXT," +
                KEY_RECON_2A_INV_VALUE + " TEXT," +
                KEY_RECON_2A_POS + " TEXT," +
                KEY_RECON_2A_REV_CHARGE + " TEXT," +
                KEY_RECON_2A_INV_SUB_TYPE + " TEXT," +
                KEY_RECON_2A_CDN_REASON + " TEXT," +
                KEY_RECON_2A_REF_INV_NO + " TEXT," +
                KEY_RECON_2A_REF_INV_DATE + " TEXT," +
                KEY_RECON_2A_PRE_GST + " TEXT," +
                KEY_RECON_2A_TAXABLE + " TEXT," +
                KEY_RECON_2A_RATE + " TEXT," +
                KEY_RECON_2A_IGST + " TEXT," +
                KEY_RECON_2A_CGST + " TEXT," +
                KEY_RECON_2A_SGST + " TEXT," +
                KEY_RECON_2A_CESS + " TEXT," +
                KEY_RECON_2A_TAX_VALUE + " TEXT," +

                KEY_RECON_REMARK + " TEXT," +
                KEY_RECON_TRADE_NAME + " TEXT," +
                KEY_RECON_DEALER_TYPE + " TEXT," +
                KEY_RECON_MISMATCH_COLUMN + " TEXT," +
                KEY_RECON_REF1 + " TEXT," +
                KEY_RECON_REF2 + " TEXT," +
                KEY_RECON_REF3 + " TEXT," +
                KEY_RECON_KEY + " TEXT," +
                KEY_RECON_SELECTED + " TEXT," +
                KEY_CREATED_AT + " DATETIME" + ")");
        // The vendor table is created first, then the recon table; neither references the other,
        // so the order has no effect. Both use IF NOT EXISTS, so a table that already exists keeps
        // its rows and its old column list. A changed column list takes effect only after
        // onUpgrade's drop.
        db.execSQL(CREATE_TABLE_VENDOR_RECON);
        db.execSQL(CREATE_TABLE_RECON);
    }

    /**
     * Called when the stored version is below DATABASE_VENDOR_VERSION, whatever the old version
     * was. No data is migrated: both tables are dropped and rebuilt empty, so every saved row and
     * selection is lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Helper.log("VENDOR_RECON Deleted ", TABLE_VENDOR_RECON);
        // IF EXISTS lets each drop succeed even when that table is missing from the file.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECON);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_VENDOR_RECON);
        Helper.log("VENDOR_RECON Deleted ", TABLE_VENDOR_RECON);
        // Reuses the creation path, so the fresh tables get exactly the current column lists.
        onCreate(db);
    }


    /**
     * Creating Recon
     */
    public long createRecon(MismatchReportGson result) {
        // Returns the rowid that db.insert reports, or -1 when SQLite rejects the row; Android's
        // insert logs the error and returns -1 rather than throwing. The id column has no unique
        // constraint, so several rows may share one id text.
        SQLiteDatabase db = this.getWritableDatabase();

        // Columns with no put in this method stay NULL in recon rows. Examples are pr_sellerGSTIN,
        // pr_fillingStatus, pr_preGst, pr_rate, their g2a_ counterparts, dealerType and mreconkey.
        ContentValues values = new ContentValues();
        // For string ids, the row id is the PR header id, "--", then the 2A header id, as in
        // createVendorRecon, so "12" and "345" give "12--345" and "123" and "45" another id. Java
        // concatenation turns a null side into the text "null", so null and "345" give
        // "null--345". updateRecon later matches rows on this exact string.
        values.put(KEY_RECON_ID, result.getAb_header_id() + "--" + result.getGs_header_id());
        // getGSTIN_no feeds the gstin column that the recon LIKE searches test; the reads hand it
        // back through setGSTIN_no.
        values.put(KEY_RECON_GSTIN, result.getGSTIN_no());
        values.put(KEY_RECON_PERIOD, result.getAb_financialPeriod());
        values.put(KEY_RECON_STATE, result.getState());
        values.put(KEY_RECON_VALID_STATUS, result.getStatus());
        values.put(KEY_RECON_ROW_TYPE, result.getRowType());
        values.put(KEY_RECON_TYPE, result.getReconType());
        values.put(KEY_RECON_INV_NO, result.getIvNo());
        values.put(KEY_RECON_INV_TYPE, result.getInvType());
        // getCustomerName feeds legalNameOfBusiness, and the recon reads return it through
        // setCustomerName.
        values.put(KEY_RECON_LEGAL_NAME, result.getCustomerName());
        values.put(KEY_RECON_STATE, result.getState());
        values.put(KEY_RECON_TRADE_NAME, result.getTradeName());

        // From here the getAb_ getters fill the pr_ columns, and below them the getGs_ getters
        // fill the g2a_ columns. The recon reads map them back the same way, so both lists must
        // change together when a column is added.
        values.put(KEY_RECON_PR_ID, result.getAb_header_id());
        values.put(KEY_RECON_PR_PERIOD, result.getAb_financialPeriod());
        values.put(KEY_RECON_PR_INV_NO, result.getAb_ivNo());
        values.put(KEY_RECON_PR_INV_TYPE, result.getAb_type_of_inv());
        values.put(KEY_RECON_PR_INV_DATE, result.getAb_ivDate());
        // The amounts are stored as the text the getters return. The total methods rely on SQLite
        // converting that text to numbers while summing.
        values.put(KEY_RECON_PR_INV_VALUE, result.getAb_ivValue());
        values.put(KEY_RECON_PR_POS, result.getAb_pos());
        values.put(KEY_RECON_PR_REV_CHARGE, result.getAb_rev());
        values.put(KEY_RECON_PR_INV_SUB_TYPE, result.getAb_subtype_of_inv());
        values.put(KEY_RECON_PR_CDN_REASON, result.getAb_cdn_Reason());
        values.put(KEY_RECON_PR_REF_INV_NO, result.getAb_ref_inv_no());
        values.put(KEY_RECON_PR_REF_INV_DATE, result.getAb_ref_inv_date());
        values.put(KEY_RECON_PR_TAXABLE, result.getAb_ivTaxable());
        values.put(KEY_RECON_PR_IGST, result.getAb_IGST());
        values.put(KEY_RECON_PR_CGST, result.getAb_CGST());
        values.put(KEY_RECON_PR_SGST, result.getAb_SGST());
        values.put(KEY_RECON_PR_CESS, result.getAb_CESS());
        values.put(KEY_RECON_PR_FLAG, result.getpFlag());
        values.put(KEY_RECON_PR_TAX_VALUE, result.getAb_ivTax());

        // g2a side. getGs_header_id also supplies the second half of the composite id above.
        values.put(KEY_RECON_2A_ID, result.getGs_header_id());
        values.put(KEY_RECON_2A_PERIOD, result.getGs_financialPeriod());
        values.put(KEY_RECON_2A_INV_NO, result.getGs_ivNo());
        values.put(KEY_RECON_2A_INV_TYPE, result.getGs_type_of_inv());
        values.put(KEY_RECON_2A_INV_DATE, result.getGs_ivDate());
        values.put(KEY_RECON_2A_INV_VALUE, result.getGs_ivValue());
        values.put(KEY_RECON_2A_POS, result.getGs_pos());
        values.put(KEY_RECON_2A_REV_CHARGE, result.getGs_rev());
        values.put(KEY_RECON_2A_INV_SUB_TYPE, result.getGs_subtype_of_inv());
        values.put(KEY_RECON_2A_CDN_REASON, result.getGs_cdn_Reason());
        values.put(KEY_RECON_2A_REF_INV_NO, result.getGs_ref_inv_no());
        values.put(KEY_RECON_2A_REF_INV_DATE, result.getGs_ref_inv_date());
        values.put(KEY_RECON_2A_TAXABLE, result.getGs_ivTaxable());
        values.put(KEY_RECON_2A_IGST, result.getGs_IGST());
        values.put(KEY_RECON_2A_CGST, result.getGs_CGST());
        values.put(KEY_RECON_2A_SGST, result.getGs_SGST());
        values.put(KEY_RECON_2A_CESS, result.getGs_CESS());
        values.put(KEY_RECON_2A_TAX_VALUE, result.getGs_ivTax());

        values.put(KEY_RECON_REMARK, result.getReconRemark());
        values.put(KEY_RECON_TRADE_NAME, result.getTradeName());
        values.put(KEY_RECON_MISMATCH_COLUMN, result.getMismatchColumns());
        values.put(KEY_RECON_REF1, result.getRef1());
        values.put(KEY_RECON_REF2, result.getRef2());
        values.put(KEY_RECON_REF3, result.getRef3());
        // Every new row starts unchecked, so the checked reads and counts ignore it until an
        // update method writes "1".
        values.put(KEY_RECON_SELECTED, "0");

        // created_at gets getDateTime's date-only text; no query here orders or filters by it.
        values.put(KEY_CREATED_AT, getDateTime());

        // insert row
        return db.insert(TABLE_RECON, null, values);
    }

    /**
     *
     * Creating Vendor Recon
     */
    public long createVendorRecon(VendorWiseReconListGson result) {
        // Same contract as createRecon: returns the rowid on success and -1 on a rejected insert.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // updateVendorRecon matches rows on this text. Two inserted rows with the same pair of
        // header ids therefore share one id and are checked or unchecked together.
        values.put(KEY_RECON_ID, result.getPr_invoiceHeaderID()+"--"+result.getG2a_invoiceHeaderID());
        values.put(KEY_RECON_GSTIN, result.getGstin());
        // company_id exists only in this table, so only this insert and the vendor reads carry it.
        values.put(KEY_RECON_COMPANY_ID, result.getCompanyID());
        values.put(KEY_RECON_PERIOD, result.getFinancialPeriod());
        // Unlike createRecon, this method puts no state value, so vendor rows keep state NULL; the
        // vendor reads do not read it back either.
        values.put(KEY_RECON_VALID_STATUS, result.getValidationStatus());
        values.put(KEY_RECON_ROW_TYPE, result.getRowType());
        values.put(KEY_RECON_TYPE, result.getReconType());
        values.put(KEY_RECON_INV_NO, result.getInvoiceNo());
        values.put(KEY_RECON_INV_TYPE, result.getInvoiceType());
        values.put(KEY_RECON_LEGAL_NAME, result.getLegalNameOfBusiness());
        values.put(KEY_RECON_TRADE_NAME, result.getTradeName());

        // Unlike createRecon, this side also fills pr_sellerGSTIN, pr_fillingStatus, pr_preGst and
        // pr_rate, along with the matching g2a_ columns below.
        values.put(KEY_RECON_PR_ID, result.getPr_invoiceHeaderID());
        // VENDOR_FILTER matches pr_sellerGSTIN against the sellerGstin argument. A NULL here never
        // satisfies LIKE, so such a row never passes that filter.
        values.put(KEY_RECON_PR_GSTIN, result.getPr_sellerGSTIN());
        values.put(KEY_RECON_PR_FILING_STATUS, result.getPr_fillingStatus());
        values.put(KEY_RECON_PR_PERIOD, result.getPr_financialPeriod());
        values.put(KEY_RECON_PR_INV_NO, result.getPr_invoiceNo());
        values.put(KEY_RECON_PR_INV_TYPE, result.getPr_typeofinvoice());
        values.put(KEY_RECON_PR_INV_DATE, result.getPr_invoiceDate());
        values.put(KEY_RECON_PR_INV_VALUE, result.getPr_invoiceValue());
        values.put(KEY_RECON_PR_POS, result.getPr_pos());
        values.put(KEY_RECON_PR_REV_CHARGE, result.getPr_reverseCharge());
        values.put(KEY_RECON_PR_INV_SUB_TYPE, result.getPr_invoiceSubType());
        values.put(KEY_RECON_PR_CDN_REASON, result.getPr_cdnReason());
        values.put(KEY_RECON_PR_REF_INV_NO, result.getPr_refrInvoiceNo());
        values.put(KEY_RECON_PR_REF_INV_DATE, result.getPr_refrInvoiceDate());
        values.put(KEY_RECON_PR_PRE_GST, result.getPr_preGst());
        values.put(KEY_RECON_PR_TAXABLE, result.getPr_taxableValue());
        values.put(KEY_RECON_PR_RATE, result.getPr_rate());
        values.put(KEY_RECON_PR_IGST, result.getPr_igstAmt());
        values.put(KEY_RECON_PR_CGST, result.getPr_cgstAmt());
        values.put(KEY_RECON_PR_SGST, result.getPr_sgstAmt());
        values.put(KEY_RECON_PR_CESS, result.getPr_cessAmt());
        values.put(KEY_RECON_PR_TAX_VALUE, result.getPr_taxValue());
        values.put(KEY_RECON_PR_FLAG, result.getPr_flag());

        values.put(KEY_RECON_2A_ID, result.getG2a_invoiceHeaderID());
        values.put(KEY_RECON_2A_GSTIN, result.getG2a_sellerGSTIN());
        values.put(KEY_RECON_2A_FILING_STATUS, result.getG2a_fillingStatus());
        values.put(KEY_RECON_2A_PERIOD, result.getG2a_financialPeriod());
        values.put(KEY_RECON_2A_INV_NO, result.getG2a_invoiceNo());
        values.put(KEY_RECON_2A_INV_TYPE, result.getG2a_typeofinvoice());
        values.put(KEY_RECON_2A_INV_DATE, result.getG2a_invoiceDate());
        values.put(KEY_RECON_2A_INV_VALUE, result.getG2a_invoiceValue());
        values.put(KEY_RECON_2A_POS, result.getG2a_pos());
        values.put(KEY_RECON_2A_REV_CHARGE, result.getG2a_reverseCharge());
        values.put(KEY_RECON_2A_INV_SUB_TYPE, result.getG2a_invoiceSubType());
        values.put(KEY_RECON_2A_CDN_REASON, result.getG2a_cdnReason());
        values.put(KEY_RECON_2A_REF_INV_NO, result.getG2a_refrInvoiceNo());
        values.put(KEY_RECON_2A_REF_INV_DATE, result.getG2a_refrInvoiceDate());
        values.put(KEY_RECON_2A_PRE_GST, result.getG2a_preGst());
        values.put(KEY_RECON_2A_TAXABLE, result.getG2a_taxableValue());
        values.put(KEY_RECON_2A_RATE, result.getG2a_rate());
        values.put(KEY_RECON_2A_IGST, result.getG2a_igstAmt());
        values.put(KEY_RECON_2A_CGST, result.getG2a_cgstAmt());
        values.put(KEY_RECON_2A_SGST, result.getG2a_sgstAmt());
        values.put(KEY_RECON_2A_CESS, result.getG2a_cessAmt());
        values.put(KEY_RECON_2A_TAX_VALUE, result.getG2a_taxValue());

        values.put(KEY_RECON_REMARK, result.getReconRemark());
        values.put(KEY_RECON_TRADE_NAME, result.getTradeName());
        // Only vendor rows get dealerType; createRecon leaves it NULL in its table.
        values.put(KEY_RECON_DEALER_TYPE, result.getDealerType());
        values.put(KEY_RECON_MISMATCH_COLUMN, result.getMismatchColumns());
        values.put(KEY_RECON_REF1, result.getRef1());
        values.put(KEY_RECON_REF2, result.getRef2());
        values.put(KEY_RECON_REF3, result.getRef3());
        // mreconkey is carried only by vendor rows.
        values.put(KEY_RECON_KEY, result.getMreconkey());
        // Stored unchecked; the vendor reads turn this "0" into false.
        values.put(KEY_RECON_SELECTED, "0");

        // Same date-only stamp as in createRecon.
        values.put(KEY_CREATED_AT, getDateTime());

        // insert row
        return db.insert(TABLE_VENDOR_RECON, null, values);
    }

    /**
     * delete all recon
     */
    public void deleteAllRecon() {
        // A delete with a null where clause removes every row but keeps the table and its columns,
        // so inserts work straight afterwards. The vendor table is left untouched.
        SQLiteDatabase db = this.getWritableDatabase();

        // delete all rows in a table
        db.delete(TABLE_RECON, null, null);
    }

    /**
     * delete all vendor recon
     */
    public void deleteAllVendorRecon() {
        // Clears vendor_recon_result_table only and leaves recon_result_table as it was.
        SQLiteDatabase db = this.getWritableDatabase();

        // delete all rows in a table
        db.delete(TABLE_VENDOR_RECON, null, null);
    }


    /**
     * Returns every recon row whose selectcheckbox is "1". flag must not be null, because
     * equalsIgnoreCase is called on it. An empty flag applies no pr_flag filter. Any other value
     * must equal pr_flag exactly under SQLite's default case-sensitive comparison, so "Y" and "y"
     * select different rows.
     */
    public List<MismatchReportGson> getAllCheckedRecon(String flag) {
        List<MismatchReportGson> results = new ArrayList<MismatchReportGson>();
        String selectQuery = "";
        String[] args = null;
        if (flag.equalsIgnoreCase("")){
             selectQuery = "SELECT  * FROM " + TABLE_RECON +
                    " Where " + KEY_RECON_SELECTED +
                    " = '1'";
        } else {
             selectQuery = "SELECT  * FROM " + TABLE_RECON +
                    " Where " + KEY_RECON_SELECTED +
                    " = '1' AND "+KEY_RECON_PR_FLAG+
                    "= ?";
             // Arguments exist only in this branch. The empty-flag query has no placeholder and
             // runs with null arguments.
             args = new String[] { flag };
        }

        Helper.log( LOG, selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        // The flag is bound as a parameter, so quotes inside it stay part of the compared value
        // instead of changing the SQL.
        Cursor c = db.rawQuery(selectQuery, args);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            // moveToFirst is false for an empty result, so the method returns an empty list, never
            // null.
            do {
                MismatchReportGson r = new MismatchReportGson();

                // The id keeps the composite text, so an object from this list can be passed to
                // updateRecon to change the same row.
                r.setId(c.getString(c.getColumnIndex(KEY_RECON_ID)));
                r.setGSTIN_no(c.getString(c.getColumnIndex(KEY_RECON_GSTIN)));
                r.setAb_financialPeriod(c.getString(c.getColumnIndex(KEY_RECON_PERIOD)));
                r.setState(c.getString(c.getColumnIndex(KEY_RECON_STATE)));
                r.setStatus(c.getString(c.getColumnIndex(KEY_RECON_VALID_STATUS)));
                r.setRowType(c.getString(c.getColumnIndex(KEY_RECON_ROW_TYPE)));
                r.setReconType(c.getString(c.getColumnIndex(KEY_RECON_TYPE)));
                r.setIvNo(c.getString(c.getColumnIndex(KEY_RECON_INV_NO)));
                r.setInvType(c.getString(c.getColumnIndex(KEY_RECON_INV_TYPE)));
                r.setCustomerName(c.getString(c.getColumnIndex(KEY_RECON_LEGAL_NAME)));
                r.setState(c.getString(c.getColumnIndex(KEY_RECON_STATE)));
                r.setTradeName(c.getString(c.getColumnIndex(KEY_RECON_TRADE_NAME)));

                // pr_ columns go back through the setAb_ setters and g2a_ columns through setGs_,
                // mirroring createRecon. Columns that createRecon never writes are not read here.
                r.setAb_header_id(c.getString(c.getColumnIndex(KEY_RECON_PR_ID)));
                r.setAb_financialPeriod(c.getString(c.getColumnIndex(KEY_RECON_PR_PERIOD)));
                r.setAb_ivNo(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_NO)));
                r.setAb_type_of_inv(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_TYPE)));
                r.setAb_ivDate(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_DATE)));
                r.setAb_ivValue(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_VALUE)));
                r.setAb_pos(c.getString(c.getColumnIndex(KEY_RECON_PR_POS)));
                r.setAb_rev(c.getString(c.getColumnIndex(KEY_RECON_PR_REV_CHARGE)));
                r.setAb_subtype_of_inv(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_SUB_TYPE)));
                r.setAb_cdn_Reason(c.getString(c.getColumnIndex(KEY_RECON_PR_CDN_REASON)));
                r.setAb_ref_inv_no(c.getString(c.getColumnIndex(KEY_RECON_PR_REF_INV_NO)));
                r.setAb_ref_inv_date(c.getString(c.getColumnIndex(KEY_RECON_PR_REF_INV_DATE)));
                r.setAb_ivTaxable(c.getString(c.getColumnIndex(KEY_RECON_PR_TAXABLE)));
                r.setAb_IGST(c.getString(c.getColumnIndex(KEY_RECON_PR_IGST)));
                r.setAb_CGST(c.getString(c.getColumnIndex(KEY_RECON_PR_CGST)));
                r.setAb_SGST(c.getString(c.getColumnIndex(KEY_RECON_PR_SGST)));
                r.setAb_CESS(c.getString(c.getColumnIndex(KEY_RECON_PR_CESS)));
                r.setpFlag(c.getString(c.getColumnIndex(KEY_RECON_PR_FLAG)));
                r.setAb_ivTax(c.getString(c.getColumnIndex(KEY_RECON_PR_TAX_VALUE)));

                r.setGs_header_id(c.getString(c.getColumnIndex(KEY_RECON_2A_ID)));
                r.setGs_financialPeriod(c.getString(c.getColumnIndex(KEY_RECON_2A_PERIOD)));
                r.setGs_ivNo(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_NO)));
                r.setGs_type_of_inv(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_TYPE)));
                r.setGs_ivDate(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_DATE)));
                r.setGs_ivValue(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_VALUE)));
                r.setGs_pos(c.getString(c.getColumnIndex(KEY_RECON_2A_POS)));
                r.setGs_rev(c.getString(c.getColumnIndex(KEY_RECON_2A_REV_CHARGE)));
                r.setGs_subtype_of_inv(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_SUB_TYPE)));
                r.setGs_cdn_Reason(c.getString(c.getColumnIndex(KEY_RECON_2A_CDN_REASON)));
                r.setGs_ref_inv_no(c.getString(c.getColumnIndex(KEY_RECON_2A_REF_INV_NO)));
                r.setGs_ref_inv_date(c.getString(c.getColumnIndex(KEY_RECON_2A_REF_INV_DATE)));
                r.setGs_ivTaxable(c.getString(c.getColumnIndex(KEY_RECON_2A_TAXABLE)));
                r.setGs_IGST(c.getString(c.getColumnIndex(KEY_RECON_2A_IGST)));
                r.setGs_CGST(c.getString(c.getColumnIndex(KEY_RECON_2A_CGST)));
                r.setGs_SGST(c.getString(c.getColumnIndex(KEY_RECON_2A_SGST)));
                r.setGs_CESS(c.getString(c.getColumnIndex(KEY_RECON_2A_CESS)));
                r.setGs_ivTax(c.getString(c.getColumnIndex(KEY_RECON_2A_TAX_VALUE)));

                r.setReconRemark(c.getString(c.getColumnIndex(KEY_RECON_REMARK)));
                r.setTradeName(c.getString(c.getColumnIndex(KEY_RECON_TRADE_NAME)));
                r.setMismatchColumns(c.getString(c.getColumnIndex(KEY_RECON_MISMATCH_COLUMN)));
                r.setRef1(c.getString(c.getColumnIndex(KEY_RECON_REF1)));
                r.setRef2(c.getString(c.getColumnIndex(KEY_RECON_REF2)));
                r.setRef3(c.getString(c.getColumnIndex(KEY_RECON_REF3)));
                // This object type takes the raw text "0" or "1" rather than a boolean.
                r.setSelectcheckbox(c.getString(c.getColumnIndex(KEY_RECON_SELECTED)));

                // adding to list
                results.add(r);
            } while (c.moveToNext());
        }

        // The cursor is closed after copying, so the returned list holds plain objects with no
        // link to the database.
        c.close();
        return results;
    }

    /**
     * Vendor counterpart of getAllCheckedRecon with the same flag rules: flag must be non-null,
     * and an empty flag means no pr_flag filter.
     */
    public List<VendorWiseReconListGson> getAllCheckedVendorRecon(String flag) {
        List<VendorWiseReconListGson> results = new ArrayList<VendorWiseReconListGson>();
        String selectQuery = "";
        String[] args = null;
        if (flag.equalsIgnoreCase("")){
            selectQuery = "SELECT  * FROM " + TABLE_VENDOR_RECON +
                    " Where " + KEY_RECON_SELECTED +
                    " = '1'";
        } else {
            selectQuery = "SELECT  * FROM " + TABLE_VENDOR_RECON +
                    " Where " + KEY_RECON_SELECTED +
                    " = '1' AND "+KEY_RECON_PR_FLAG+
                    "= ?";
            args = new String[] { flag };
        }

        Helper.log( LOG, selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, args);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                VendorWiseReconListGson r = new VendorWiseReconListGson();

                r.setId(c.getString(c.getColumnIndex(KEY_RECON_ID)));
                // company_id is read here because this table has the column; the recon reads have
                // no such step.
                r.setCompanyID(c.getString(c.getColumnIndex(KEY_RECON_COMPANY_ID)));
                r.setGstin(c.getString(c.getColumnIndex(KEY_RECON_GSTIN)));
                r.setFinancialPeriod(c.getString(c.getColumnIndex(KEY_RECON_PERIOD)));
                r.setValidationStatus(c.getString(c.getColumnIndex(KEY_RECON_VALID_STATUS)));
                r.setRowType(c.getString(c.getColumnIndex(KEY_RECON_ROW_TYPE)));
                r.setReconType(c.getString(c.getColumnIndex(KEY_RECON_TYPE)));
                r.setInvoiceNo(c.getString(c.getColumnIndex(KEY_RECON_INV_NO)));
                r.setLegalNameOfBusiness(c.getString(c.getColumnIndex(KEY_RECON_LEGAL_NAME)));
                r.setTradeName(c.getString(c.getColumnIndex(KEY_RECON_TRADE_NAME)));

                r.setPr_invoiceHeaderID(c.getString(c.getColumnIndex(KEY_RECON_PR_ID)));
                r.setPr_sellerGSTIN(c.getString(c.getColumnIndex(KEY_RECON_PR_GSTIN)));
                r.setPr_fillingStatus(c.getString(c.getColumnIndex(KEY_RECON_PR_FILING_STATUS)));
                r.setPr_financialPeriod(c.getString(c.getColumnIndex(KEY_RECON_PR_PERIOD)));
                r.setPr_invoiceNo(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_NO)));
                r.setPr_typeofinvoice(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_TYPE)));
                r.setPr_invoiceDate(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_DATE)));
                r.setPr_invoiceValue(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_VALUE)));
                r.setPr_pos(c.getString(c.getColumnIndex(KEY_RECON_PR_POS)));
                r.setPr_reverseCharge(c.getString(c.getColumnIndex(KEY_RECON_PR_REV_CHARGE)));
                r.setPr_invoiceSubType(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_SUB_TYPE)));
                r.setPr_cdnReason(c.getString(c.getColumnIndex(KEY_RECON_PR_CDN_REASON)));
                r.setPr_refrInvoiceNo(c.getString(c.getColumnIndex(KEY_RECON_PR_REF_INV_NO)));
                r.setPr_refrInvoiceDate(c.getString(c.getColumnIndex(KEY_RECON_PR_REF_INV_DATE)));
                r.setPr_preGst(c.getString(c.getColumnIndex(KEY_RECON_PR_PRE_GST)));
                r.setPr_taxableValue(c.getString(c.getColumnIndex(KEY_RECON_PR_TAXABLE)));
                r.setPr_rate(c.getString(c.getColumnIndex(KEY_RECON_PR_RATE)));
                r.setPr_igstAmt(c.getString(c.getColumnIndex(KEY_RECON_PR_IGST)));
                r.setPr_cgstAmt(c.getString(c.getColumnIndex(KEY_RECON_PR_CGST)));
                r.setPr_sgstAmt(c.getString(c.getColumnIndex(KEY_RECON_PR_SGST)));
                r.setPr_cessAmt(c.getString(c.getColumnIndex(KEY_RECON_PR_CESS)));
                r.setPr_taxValue(c.getString(c.getColumnIndex(KEY_RECON_PR_TAX_VALUE)));
                r.setPr_flag(c.getString(c.getColumnIndex(KEY_RECON_PR_FLAG)));

                r.setG2a_invoiceHeaderID(c.getString(c.getColumnIndex(KEY_RECON_2A_ID)));
                r.setG2a_sellerGSTIN(c.getString(c.getColumnIndex(KEY_RECON_2A_GSTIN)));
                r.setG2a_fillingStatus(c.getString(c.getColumnIndex(KEY_RECON_2A_FILING_STATUS)));
                r.setG2a_financialPeriod(c.getString(c.getColumnIndex(KEY_RECON_2A_PERIOD)));
                r.setG2a_invoiceNo(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_NO)));
                r.setG2a_typeofinvoice(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_TYPE)));
                r.setG2a_invoiceDate(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_DATE)));
                r.setG2a_invoiceValue(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_VALUE)));
                r.setG2a_pos(c.getString(c.getColumnIndex(KEY_RECON_2A_POS)));
                r.setG2a_reverseCharge(c.getString(c.getColumnIndex(KEY_RECON_2A_REV_CHARGE)));
                r.setG2a_invoiceSubType(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_SUB_TYPE)));
                r.setG2a_cdnReason(c.getString(c.getColumnIndex(KEY_RECON_2A_CDN_REASON)));
                r.setG2a_refrInvoiceNo(c.getString(c.getColumnIndex(KEY_RECON_2A_REF_INV_NO)));
                r.setG2a_refrInvoiceDate(c.getString(c.getColumnIndex(KEY_RECON_2A_REF_INV_DATE)));
                r.setG2a_preGst(c.getString(c.getColumnIndex(KEY_RECON_2A_PRE_GST)));
                r.setG2a_taxableValue(c.getString(c.getColumnIndex(KEY_RECON_2A_TAXABLE)));
                r.setG2a_rate(c.getString(c.getColumnIndex(KEY_RECON_2A_RATE)));
                r.setG2a_igstAmt(c.getString(c.getColumnIndex(KEY_RECON_2A_IGST)));
                r.setG2a_cgstAmt(c.getString(c.getColumnIndex(KEY_RECON_2A_CGST)));
                r.setG2a_sgstAmt(c.getString(c.getColumnIndex(KEY_RECON_2A_SGST)));
                r.setG2a_cessAmt(c.getString(c.getColumnIndex(KEY_RECON_2A_CESS)));
                r.setG2a_taxValue(c.getString(c.getColumnIndex(KEY_RECON_2A_TAX_VALUE)));

                r.setReconRemark(c.getString(c.getColumnIndex(KEY_RECON_REMARK)));
                r.setTradeName(c.getString(c.getColumnIndex(KEY_RECON_TRADE_NAME)));
                r.setDealerType(c.getString(c.getColumnIndex(KEY_RECON_DEALER_TYPE)));
                r.setMismatchColumns(c.getString(c.getColumnIndex(KEY_RECON_MISMATCH_COLUMN)));
                r.setRef1(c.getString(c.getColumnIndex(KEY_RECON_REF1)));
                r.setRef2(c.getString(c.getColumnIndex(KEY_RECON_REF2)));
                r.setRef3(c.getString(c.getColumnIndex(KEY_RECON_REF3)));
                r.setMreconkey(c.getString(c.getColumnIndex(KEY_RECON_KEY)));
                // equalsIgnoreCase is called on the stored text, so a NULL selectcheckbox would
                // throw here. Rows from createVendorRecon always start with "0".
                r.setSelectcheckbox(c.getString(c.getColumnIndex(KEY_RECON_SELECTED)).equalsIgnoreCase("1"));

                // adding to list
                results.add(r);
            } while (c.moveToNext());
        }

        // Closed after the loop; the list does not depend on the cursor.
        c.close();
        return results;
    }

    /**
     * Counts the rows getAllCheckedVendorRecon would return for the same flag, using the same
     * WHERE text, without loading them. flag must not be null.
     */
    public long getAllCheckedVendorReconCount(String flag) {
        String selectQuery = "";
        String[] args = null;
        if (flag.equalsIgnoreCase("")){
            selectQuery = "SELECT COUNT(1) FROM " + TABLE_VENDOR_RECON +
                    " Where " + KEY_RECON_SELECTED +
                    " = '1'";
        } else {
            selectQuery = "SELECT COUNT(1) FROM " + TABLE_VENDOR_RECON +
                    " Where " + KEY_RECON_SELECTED +
                    " = '1' AND "+KEY_RECON_PR_FLAG+
                    "= ?";
            args = new String[] { flag };
        }

        Helper.log( LOG, selectQuery);
        // longForQuery returns the first column of the first row, which here is the single COUNT
        // value.
        return DatabaseUtils.longForQuery(this.getReadableDatabase(), selectQuery, args);
    }

    /**
     * Loads every recon row at once with no filter or limit; getLimitRecon reads the same rows 20
     * at a time.
     */
    public List<MismatchReportGson> getAllRecon() {
        List<MismatchReportGson> results = new ArrayList<MismatchReportGson>();
        String selectQuery = "SELECT  * FROM " + TABLE_RECON;

        Helper.log( LOG, selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                MismatchReportGson r = new MismatchReportGson();

                r.setId(c.getString(c.getColumnIndex(KEY_RECON_ID)));
                r.setGSTIN_no(c.getString(c.getColumnIndex(KEY_RECON_GSTIN)));
                r.setAb_financialPeriod(c.getString(c.getColumnIndex(KEY_RECON_PERIOD)));
                r.setState(c.getString(c.getColumnIndex(KEY_RECON_STATE)));
                r.setStatus(c.getString(c.getColumnIndex(KEY_RECON_VALID_STATUS)));
                r.setRowType(c.getString(c.getColumnIndex(KEY_RECON_ROW_TYPE)));
                r.setReconType(c.getString(c.getColumnIndex(KEY_RECON_TYPE)));
                r.setIvNo(c.getString(c.getColumnIndex(KEY_RECON_INV_NO)));
                r.setInvType(c.getString(c.getColumnIndex(KEY_RECON_INV_TYPE)));
                r.setCustomerName(c.getString(c.getColumnIndex(KEY_RECON_LEGAL_NAME)));
                r.setState(c.getString(c.getColumnIndex(KEY_RECON_STATE)));
                r.setTradeName(c.getString(c.getColumnIndex(KEY_RECON_TRADE_NAME)));

                r.setAb_header_id(c.getString(c.getColumnIndex(KEY_RECON_PR_ID)));
                r.setAb_financialPeriod(c.getString(c.getColumnIndex(KEY_RECON_PR_PERIOD)));
                r.setAb_ivNo(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_NO)));
                r.setAb_type_of_inv(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_TYPE)));
                r.setAb_ivDate(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_DATE)));
                r.setAb_ivValue(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_VALUE)));
                r.setAb_pos(c.getString(c.getColumnIndex(KEY_RECON_PR_POS)));
                r.setAb_rev(c.getString(c.getColumnIndex(KEY_RECON_PR_REV_CHARGE)));
                r.setAb_subtype_of_inv(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_SUB_TYPE)));
                r.setAb_cdn_Reason(c.getString(c.getColumnIndex(KEY_RECON_PR_CDN_REASON)));
                r.setAb_ref_inv_no(c.getString(c.getColumnIndex(KEY_RECON_PR_REF_INV_NO)));
                r.setAb_ref_inv_date(c.getString(c.getColumnIndex(KEY_RECON_PR_REF_INV_DATE)));
                r.setAb_ivTaxable(c.getString(c.getColumnIndex(KEY_RECON_PR_TAXABLE)));
                r.setAb_IGST(c.getString(c.getColumnIndex(KEY_RECON_PR_IGST)));
                r.setAb_CGST(c.getString(c.getColumnIndex(KEY_RECON_PR_CGST)));
                r.setAb_SGST(c.getString(c.getColumnIndex(KEY_RECON_PR_SGST)));
                r.setAb_CESS(c.getString(c.getColumnIndex(KEY_RECON_PR_CESS)));
                r.setpFlag(c.getString(c.getColumnIndex(KEY_RECON_PR_FLAG)));
                r.setAb_ivTax(c.getString(c.getColumnIndex(KEY_RECON_PR_TAX_VALUE)));

                r.setGs_header_id(c.getString(c.getColumnIndex(KEY_RECON_2A_ID)));
                r.setGs_financialPeriod(c.getString(c.getColumnIndex(KEY_RECON_2A_PERIOD)));
                r.setGs_ivNo(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_NO)));
                r.setGs_type_of_inv(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_TYPE)));
                r.setGs_ivDate(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_DATE)));
                r.setGs_ivValue(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_VALUE)));
                r.setGs_pos(c.getString(c.getColumnIndex(KEY_RECON_2A_POS)));
                r.setGs_rev(c.getString(c.getColumnIndex(KEY_RECON_2A_REV_CHARGE)));
                r.setGs_subtype_of_inv(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_SUB_TYPE)));
                r.setGs_cdn_Reason(c.getString(c.getColumnIndex(KEY_RECON_2A_CDN_REASON)));
                r.setGs_ref_inv_no(c.getString(c.getColumnIndex(KEY_RECON_2A_REF_INV_NO)));
                r.setGs_ref_inv_date(c.getString(c.getColumnIndex(KEY_RECON_2A_REF_INV_DATE)));
                r.setGs_ivTaxable(c.getString(c.getColumnIndex(KEY_RECON_2A_TAXABLE)));
                r.setGs_IGST(c.getString(c.getColumnIndex(KEY_RECON_2A_IGST)));
                r.setGs_CGST(c.getString(c.getColumnIndex(KEY_RECON_2A_CGST)));
                r.setGs_SGST(c.getString(c.getColumnIndex(KEY_RECON_2A_SGST)));
                r.setGs_CESS(c.getString(c.getColumnIndex(KEY_RECON_2A_CESS)));
                r.setGs_ivTax(c.getString(c.getColumnIndex(KEY_RECON_2A_TAX_VALUE)));

                r.setReconRemark(c.getString(c.getColumnIndex(KEY_RECON_REMARK)));
                r.setTradeName(c.getString(c.getColumnIndex(KEY_RECON_TRADE_NAME)));
                r.setMismatchColumns(c.getString(c.getColumnIndex(KEY_RECON_MISMATCH_COLUMN)));
                r.setRef1(c.getString(c.getColumnIndex(KEY_RECON_REF1)));
                r.setRef2(c.getString(c.getColumnIndex(KEY_RECON_REF2)));
                r.setRef3(c.getString(c.getColumnIndex(KEY_RECON_REF3)));
                r.setSelectcheckbox(c.getString(c.getColumnIndex(KEY_RECON_SELECTED)));

                // adding to list
                results.add(r);
            } while (c.moveToNext());
        }

        c.close();
        return results;
    }

    /**
     * Loads every vendor row into one list; getLimitVendorRecon and searchVendorRecon return pages
     * of 20 instead.
     */
    public List<VendorWiseReconListGson> getAllVendorRecon() {
        List<VendorWiseReconListGson> results = new ArrayList<VendorWiseReconListGson>();
        String selectQuery = "SELECT  * FROM " + TABLE_VENDOR_RECON;

        Helper.log( LOG, selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                VendorWiseReconListGson r = new VendorWiseReconListGson();

                r.setId(c.getString(c.getColumnIndex(KEY_RECON_ID)));
                r.setCompanyID(c.getString(c.getColumnIndex(KEY_RECON_COMPANY_ID)));
                r.setGstin(c.getString(c.getColumnIndex(KEY_RECON_GSTIN)));
                r.setFinancialPeriod(c.getString(c.getColumnIndex(KEY_RECON_PERIOD)));
                r.setValidationStatus(c.getString(c.getColumnIndex(KEY_RECON_VALID_STATUS)));
                r.setRowType(c.getString(c.getColumnIndex(KEY_RECON_ROW_TYPE)));
                r.setReconType(c.getString(c.getColumnIndex(KEY_RECON_TYPE)));
                r.setInvoiceNo(c.getString(c.getColumnIndex(KEY_RECON_INV_NO)));
                r.setLegalNameOfBusiness(c.getString(c.getColumnIndex(KEY_RECON_LEGAL_NAME)));
                r.setTradeName(c.getString(c.getColumnIndex(KEY_RECON_TRADE_NAME)));

                r.setPr_invoiceHeaderID(c.getString(c.getColumnIndex(KEY_RECON_PR_ID)));
                r.setPr_sellerGSTIN(c.getString(c.getColumnIndex(KEY_RECON_PR_GSTIN)));
                r.setPr_fillingStatus(c.getString(c.getColumnIndex(KEY_RECON_PR_FILING_STATUS)));
                r.setPr_financialPeriod(c.getString(c.getColumnIndex(KEY_RECON_PR_PERIOD)));
                r.setPr_invoiceNo(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_NO)));
                r.setPr_typeofinvoice(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_TYPE)));
                r.setPr_invoiceDate(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_DATE)));
                r.setPr_invoiceValue(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_VALUE)));
                r.setPr_pos(c.getString(c.getColumnIndex(KEY_RECON_PR_POS)));
                r.setPr_reverseCharge(c.getString(c.getColumnIndex(KEY_RECON_PR_REV_CHARGE)));
                r.setPr_invoiceSubType(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_SUB_TYPE)));
                r.setPr_cdnReason(c.getString(c.getColumnIndex(KEY_RECON_PR_CDN_REASON)));
                r.setPr_refrInvoiceNo(c.getString(c.getColumnIndex(KEY_RECON_PR_REF_INV_NO)));
                r.setPr_refrInvoiceDate(c.getString(c.getColumnIndex(KEY_RECON_PR_REF_INV_DATE)));
                r.setPr_preGst(c.getString(c.getColumnIndex(KEY_RECON_PR_PRE_GST)));
                r.setPr_taxableValue(c.getString(c.getColumnIndex(KEY_RECON_PR_TAXABLE)));
                r.setPr_rate(c.getString(c.getColumnIndex(KEY_RECON_PR_RATE)));
                r.setPr_igstAmt(c.getString(c.getColumnIndex(KEY_RECON_PR_IGST)));
                r.setPr_cgstAmt(c.getString(c.getColumnIndex(KEY_RECON_PR_CGST)));
                r.setPr_sgstAmt(c.getString(c.getColumnIndex(KEY_RECON_PR_SGST)));
                r.setPr_cessAmt(c.getString(c.getColumnIndex(KEY_RECON_PR_CESS)));
                r.setPr_taxValue(c.getString(c.getColumnIndex(KEY_RECON_PR_TAX_VALUE)));
                r.setPr_flag(c.getString(c.getColumnIndex(KEY_RECON_PR_FLAG)));

                r.setG2a_invoiceHeaderID(c.getString(c.getColumnIndex(KEY_RECON_2A_ID)));
                r.setG2a_sellerGSTIN(c.getString(c.getColumnIndex(KEY_RECON_2A_GSTIN)));
                r.setG2a_fillingStatus(c.getString(c.getColumnIndex(KEY_RECON_2A_FILING_STATUS)));
                r.setG2a_financialPeriod(c.getString(c.getColumnIndex(KEY_RECON_2A_PERIOD)));
                r.setG2a_invoiceNo(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_NO)));
                r.setG2a_typeofinvoice(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_TYPE)));
                r.setG2a_invoiceDate(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_DATE)));
                r.setG2a_invoiceValue(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_VALUE)));
                r.setG2a_pos(c.getString(c.getColumnIndex(KEY_RECON_2A_POS)));
                r.setG2a_reverseCharge(c.getString(c.getColumnIndex(KEY_RECON_2A_REV_CHARGE)));
                r.setG2a_invoiceSubType(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_SUB_TYPE)));
                r.setG2a_cdnReason(c.getString(c.getColumnIndex(KEY_RECON_2A_CDN_REASON)));
                r.setG2a_refrInvoiceNo(c.getString(c.getColumnIndex(KEY_RECON_2A_REF_INV_NO)));
                r.setG2a_refrInvoiceDate(c.getString(c.getColumnIndex(KEY_RECON_2A_REF_INV_DATE)));
                r.setG2a_preGst(c.getString(c.getColumnIndex(KEY_RECON_2A_PRE_GST)));
                r.setG2a_taxableValue(c.getString(c.getColumnIndex(KEY_RECON_2A_TAXABLE)));
                r.setG2a_rate(c.getString(c.getColumnIndex(KEY_RECON_2A_RATE)));
                r.setG2a_igstAmt(c.getString(c.getColumnIndex(KEY_RECON_2A_IGST)));
                r.setG2a_cgstAmt(c.getString(c.getColumnIndex(KEY_RECON_2A_CGST)));
                r.setG2a_sgstAmt(c.getString(c.getColumnIndex(KEY_RECON_2A_SGST)));
                r.setG2a_cessAmt(c.getString(c.getColumnIndex(KEY_RECON_2A_CESS)));
                r.setG2a_taxValue(c.getString(c.getColumnIndex(KEY_RECON_2A_TAX_VALUE)));

                r.setReconRemark(c.getString(c.getColumnIndex(KEY_RECON_REMARK)));
                r.setTradeName(c.getString(c.getColumnIndex(KEY_RECON_TRADE_NAME)));
                r.setDealerType(c.getString(c.getColumnIndex(KEY_RECON_DEALER_TYPE)));
                r.setMismatchColumns(c.getString(c.getColumnIndex(KEY_RECON_MISMATCH_COLUMN)));
                r.setRef1(c.getString(c.getColumnIndex(KEY_RECON_REF1)));
                r.setRef2(c.getString(c.getColumnIndex(KEY_RECON_REF2)));
                r.setRef3(c.getString(c.getColumnIndex(KEY_RECON_REF3)));
                r.setMreconkey(c.getString(c.getColumnIndex(KEY_RECON_KEY)));
                // Needs a non-null selectcheckbox, as getAllCheckedVendorRecon does.
                r.setSelectcheckbox(c.getString(c.getColumnIndex(KEY_RECON_SELECTED)).equalsIgnoreCase("1"));

                // adding to list
                results.add(r);
            } while (c.moveToNext());
        }

        c.close();
        return results;
    }

        /**
         * Formats the current moment as a four-digit year, month and day joined by hyphens, in the
         * device's default time zone, with no time of day. All rows inserted on one local day
         * therefore share the same created_at text. A new formatter is built on each call, so no
         * formatter is shared between threads.
         */
        public String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * The vendor filter of getFilterVendorRecon, getTotalValueSearchFilterVendorRecon and
     * getVendorReconCount: the first seven ? take the search pattern, then gstin and sellerGstin.
     * The OR group is wrapped in parentheses because AND binds tighter than OR. Without the
     * brackets, the two GSTIN conditions would attach only to the last alternative.
     */
    private static final String VENDOR_FILTER = " Where ("+ KEY_RECON_LEGAL_NAME + " LIKE ?" +
                " OR " +
                KEY_RECON_GSTIN + " LIKE ?" +
                " OR " +
                KEY_RECON_PR_GSTIN + " LIKE ?" +
                " OR " +
                KEY_RECON_PR_INV_NO + " LIKE ?" +
                " OR " +
                KEY_RECON_2A_INV_NO + " LIKE ?" +
                " OR " +
                KEY_RECON_TYPE + " LIKE ?" +
                " OR " +
                KEY_RECON_PR_FLAG + " LIKE ?" +
                ") AND " +
                KEY_RECON_GSTIN + " LIKE ?" +
                " AND " +
                KEY_RECON_PR_GSTIN + " LIKE ?";

    /**
     * Returns one page of at most 20 vendor rows that pass VENDOR_FILTER. limit is used as the row
     * offset, not as a size: limit 0 gives matches 1 to 20, and limit 40 gives matches 41 to 60.
     * There is no ORDER BY, so pages follow SQLite's scan order, and rows inserted or deleted
     * between calls can shift rows across pages.
     */
    public List<VendorWiseReconListGson> getFilterVendorRecon(String reconText, String gstin, String sellerGstin, int limit) {
        List<VendorWiseReconListGson> results = new ArrayList<VendorWiseReconListGson>();
        // reconText is wrapped in % on both sides, so it matches anywhere in a value, and any % or
        // _ the user types also acts as a wildcard. An empty reconText gives "%%", which matches
        // every non-NULL value, so only rows that are NULL in all seven searched columns drop out.
        String like = "%" + reconText + "%";
        // limit is spliced in as an int, so only a number can appear there; SQLite treats a
        // negative offset as 0.
        String selectQuery = "SELECT  * FROM " + TABLE_VENDOR_RECON + VENDOR_FILTER +
                " LIMIT " + limit + ",20";
        // gstin and sellerGstin are bound without added %, so each matches a whole value with
        // ASCII case ignored unless the caller passes wildcards; "%" accepts any non-NULL value.
        // String.valueOf turns a null argument into the text "null", which matches only that
        // literal text.
        String[] args = { like, like, like, like, like, like, like,
                String.valueOf(gstin), String.valueOf(sellerGstin) };


        Helper.log( LOG, selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, args);
        // getCount here is the size of this page, at most 20, not the total; getVendorReconCount
        // gives the total.
        Helper.log( LOG, "Query Count:- "+c.getCount());

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                VendorWiseReconListGson r = new VendorWiseReconListGson();

                r.setId(c.getString(c.getColumnIndex(KEY_RECON_ID)));
                r.setCompanyID(c.getString(c.getColumnIndex(KEY_RECON_COMPANY_ID)));
                r.setGstin(c.getString(c.getColumnIndex(KEY_RECON_GSTIN)));
                r.setFinancialPeriod(c.getString(c.getColumnIndex(KEY_RECON_PERIOD)));
                r.setValidationStatus(c.getString(c.getColumnIndex(KEY_RECON_VALID_STATUS)));
                r.setRowType(c.getString(c.getColumnIndex(KEY_RECON_ROW_TYPE)));
                r.setReconType(c.getString(c.getColumnIndex(KEY_RECON_TYPE)));
                r.setInvoiceNo(c.getString(c.getColumnIndex(KEY_RECON_INV_NO)));
                r.setLegalNameOfBusiness(c.getString(c.getColumnIndex(KEY_RECON_LEGAL_NAME)));
                r.setTradeName(c.getString(c.getColumnIndex(KEY_RECON_TRADE_NAME)));

                r.setPr_invoiceHeaderID(c.getString(c.getColumnIndex(KEY_RECON_PR_ID)));
                r.setPr_sellerGSTIN(c.getString(c.getColumnIndex(KEY_RECON_PR_GSTIN)));
                r.setPr_fillingStatus(c.getString(c.getColumnIndex(KEY_RECON_PR_FILING_STATUS)));
                r.setPr_financialPeriod(c.getString(c.getColumnIndex(KEY_RECON_PR_PERIOD)));
                r.setPr_invoiceNo(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_NO)));
                r.setPr_typeofinvoice(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_TYPE)));
                r.setPr_invoiceDate(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_DATE)));
                r.setPr_invoiceValue(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_VALUE)));
                r.setPr_pos(c.getString(c.getColumnIndex(KEY_RECON_PR_POS)));
                r.setPr_reverseCharge(c.getString(c.getColumnIndex(KEY_RECON_PR_REV_CHARGE)));
                r.setPr_invoiceSubType(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_SUB_TYPE)));
                r.setPr_cdnReason(c.getString(c.getColumnIndex(KEY_RECON_PR_CDN_REASON)));
                r.setPr_refrInvoiceNo(c.getString(c.getColumnIndex(KEY_RECON_PR_REF_INV_NO)));
                r.setPr_refrInvoiceDate(c.getString(c.getColumnIndex(KEY_RECON_PR_REF_INV_DATE)));
                r.setPr_preGst(c.getString(c.getColumnIndex(KEY_RECON_PR_PRE_GST)));
                r.setPr_taxableValue(c.getString(c.getColumnIndex(KEY_RECON_PR_TAXABLE)));
                r.setPr_rate(c.getString(c.getColumnIndex(KEY_RECON_PR_RATE)));
                r.setPr_igstAmt(c.getString(c.getColumnIndex(KEY_RECON_PR_IGST)));
                r.setPr_cgstAmt(c.getString(c.getColumnIndex(KEY_RECON_PR_CGST)));
                r.setPr_sgstAmt(c.getString(c.getColumnIndex(KEY_RECON_PR_SGST)));
                r.setPr_cessAmt(c.getString(c.getColumnIndex(KEY_RECON_PR_CESS)));
                r.setPr_taxValue(c.getString(c.getColumnIndex(KEY_RECON_PR_TAX_VALUE)));
                r.setPr_flag(c.getString(c.getColumnIndex(KEY_RECON_PR_FLAG)));

                r.setG2a_invoiceHeaderID(c.getString(c.getColumnIndex(KEY_RECON_2A_ID)));
                r.setG2a_sellerGSTIN(c.getString(c.getColumnIndex(KEY_RECON_2A_GSTIN)));
                r.setG2a_fillingStatus(c.getString(c.getColumnIndex(KEY_RECON_2A_FILING_STATUS)));
                r.setG2a_financialPeriod(c.getString(c.getColumnIndex(KEY_RECON_2A_PERIOD)));
                r.setG2a_invoiceNo(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_NO)));
                r.setG2a_typeofinvoice(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_TYPE)));
                r.setG2a_invoiceDate(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_DATE)));
                r.setG2a_invoiceValue(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_VALUE)));
                r.setG2a_pos(c.getString(c.getColumnIndex(KEY_RECON_2A_POS)));
                r.setG2a_reverseCharge(c.getString(c.getColumnIndex(KEY_RECON_2A_REV_CHARGE)));
                r.setG2a_invoiceSubType(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_SUB_TYPE)));
                r.setG2a_cdnReason(c.getString(c.getColumnIndex(KEY_RECON_2A_CDN_REASON)));
                r.setG2a_refrInvoiceNo(c.getString(c.getColumnIndex(KEY_RECON_2A_REF_INV_NO)));
                r.setG2a_refrInvoiceDate(c.getString(c.getColumnIndex(KEY_RECON_2A_REF_INV_DATE)));
                r.setG2a_preGst(c.getString(c.getColumnIndex(KEY_RECON_2A_PRE_GST)));
                r.setG2a_taxableValue(c.getString(c.getColumnIndex(KEY_RECON_2A_TAXABLE)));
                r.setG2a_rate(c.getString(c.getColumnIndex(KEY_RECON_2A_RATE)));
                r.setG2a_igstAmt(c.getString(c.getColumnIndex(KEY_RECON_2A_IGST)));
                r.setG2a_cgstAmt(c.getString(c.getColumnIndex(KEY_RECON_2A_CGST)));
                r.setG2a_sgstAmt(c.getString(c.getColumnIndex(KEY_RECON_2A_SGST)));
                r.setG2a_cessAmt(c.getString(c.getColumnIndex(KEY_RECON_2A_CESS)));
                r.setG2a_taxValue(c.getString(c.getColumnIndex(KEY_RECON_2A_TAX_VALUE)));

                r.setReconRemark(c.getString(c.getColumnIndex(KEY_RECON_REMARK)));
                r.setTradeName(c.getString(c.getColumnIndex(KEY_RECON_TRADE_NAME)));
                r.setDealerType(c.getString(c.getColumnIndex(KEY_RECON_DEALER_TYPE)));
                r.setMismatchColumns(c.getString(c.getColumnIndex(KEY_RECON_MISMATCH_COLUMN)));
                r.setRef1(c.getString(c.getColumnIndex(KEY_RECON_REF1)));
                r.setRef2(c.getString(c.getColumnIndex(KEY_RECON_REF2)));
                r.setRef3(c.getString(c.getColumnIndex(KEY_RECON_REF3)));
                r.setMreconkey(c.getString(c.getColumnIndex(KEY_RECON_KEY)));
                // Needs a non-null selectcheckbox, as the other vendor reads do.
                r.setSelectcheckbox(c.getString(c.getColumnIndex(KEY_RECON_SELECTED)).equalsIgnoreCase("1"));

                // adding to list
                results.add(r);
            } while (c.moveToNext());
        }

        c.close();
        return results;
    }

    /**
     * Pages through the whole recon table, starting at offset limit and returning at most 20 rows,
     * with no filter and no ORDER BY. With 45 rows, offsets 0, 20 and 40 return 20, 20 and 5 rows,
     * and offset 60 returns an empty list.
     */
    public List<MismatchReportGson> getLimitRecon(int limit) {
        List<MismatchReportGson> results = new ArrayList<MismatchReportGson>();
        String selectQuery = "SELECT  * FROM " + TABLE_RECON + " LIMIT "+limit+",20";

        Helper.log( LOG, selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                MismatchReportGson r = new MismatchReportGson();

                r.setId(c.getString(c.getColumnIndex(KEY_RECON_ID)));
                r.setGSTIN_no(c.getString(c.getColumnIndex(KEY_RECON_GSTIN)));
                r.setAb_financialPeriod(c.getString(c.getColumnIndex(KEY_RECON_PERIOD)));
                r.setState(c.getString(c.getColumnIndex(KEY_RECON_STATE)));
                r.setStatus(c.getString(c.getColumnIndex(KEY_RECON_VALID_STATUS)));
                r.setRowType(c.getString(c.getColumnIndex(KEY_RECON_ROW_TYPE)));
                r.setReconType(c.getString(c.getColumnIndex(KEY_RECON_TYPE)));
                r.setIvNo(c.getString(c.getColumnIndex(KEY_RECON_INV_NO)));
                r.setInvType(c.getString(c.getColumnIndex(KEY_RECON_INV_TYPE)));
                r.setCustomerName(c.getString(c.getColumnIndex(KEY_RECON_LEGAL_NAME)));
                r.setState(c.getString(c.getColumnIndex(KEY_RECON_STATE)));
                r.setTradeName(c.getString(c.getColumnIndex(KEY_RECON_TRADE_NAME)));

                r.setAb_header_id(c.getString(c.getColumnIndex(KEY_RECON_PR_ID)));
                r.setAb_financialPeriod(c.getString(c.getColumnIndex(KEY_RECON_PR_PERIOD)));
                r.setAb_ivNo(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_NO)));
                r.setAb_type_of_inv(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_TYPE)));
                r.setAb_ivDate(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_DATE)));
                r.setAb_ivValue(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_VALUE)));
                r.setAb_pos(c.getString(c.getColumnIndex(KEY_RECON_PR_POS)));
                r.setAb_rev(c.getString(c.getColumnIndex(KEY_RECON_PR_REV_CHARGE)));
                r.setAb_subtype_of_inv(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_SUB_TYPE)));
                r.setAb_cdn_Reason(c.getString(c.getColumnIndex(KEY_RECON_PR_CDN_REASON)));
                r.setAb_ref_inv_no(c.getString(c.getColumnIndex(KEY_RECON_PR_REF_INV_NO)));
                r.setAb_ref_inv_date(c.getString(c.getColumnIndex(KEY_RECON_PR_REF_INV_DATE)));
                r.setAb_ivTaxable(c.getString(c.getColumnIndex(KEY_RECON_PR_TAXABLE)));
                r.setAb_IGST(c.getString(c.getColumnIndex(KEY_RECON_PR_IGST)));
                r.setAb_CGST(c.getString(c.getColumnIndex(KEY_RECON_PR_CGST)));
                r.setAb_SGST(c.getString(c.getColumnIndex(KEY_RECON_PR_SGST)));
                r.setAb_CESS(c.getString(c.getColumnIndex(KEY_RECON_PR_CESS)));
                r.setpFlag(c.getString(c.getColumnIndex(KEY_RECON_PR_FLAG)));
                r.setAb_ivTax(c.getString(c.getColumnIndex(KEY_RECON_PR_TAX_VALUE)));

                r.setGs_header_id(c.getString(c.getColumnIndex(KEY_RECON_2A_ID)));
                r.setGs_financialPeriod(c.getString(c.getColumnIndex(KEY_RECON_2A_PERIOD)));
                r.setGs_ivNo(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_NO)));
                r.setGs_type_of_inv(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_TYPE)));
                r.setGs_ivDate(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_DATE)));
                r.setGs_ivValue(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_VALUE)));
                r.setGs_pos(c.getString(c.getColumnIndex(KEY_RECON_2A_POS)));
                r.setGs_rev(c.getString(c.getColumnIndex(KEY_RECON_2A_REV_CHARGE)));
                r.setGs_subtype_of_inv(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_SUB_TYPE)));
                r.setGs_cdn_Reason(c.getString(c.getColumnIndex(KEY_RECON_2A_CDN_REASON)));
                r.setGs_ref_inv_no(c.getString(c.getColumnIndex(KEY_RECON_2A_REF_INV_NO)));
                r.setGs_ref_inv_date(c.getString(c.getColumnIndex(KEY_RECON_2A_REF_INV_DATE)));
                r.setGs_ivTaxable(c.getString(c.getColumnIndex(KEY_RECON_2A_TAXABLE)));
                r.setGs_IGST(c.getString(c.getColumnIndex(KEY_RECON_2A_IGST)));
                r.setGs_CGST(c.getString(c.getColumnIndex(KEY_RECON_2A_CGST)));
                r.setGs_SGST(c.getString(c.getColumnIndex(KEY_RECON_2A_SGST)));
                r.setGs_CESS(c.getString(c.getColumnIndex(KEY_RECON_2A_CESS)));
                r.setGs_ivTax(c.getString(c.getColumnIndex(KEY_RECON_2A_TAX_VALUE)));

                r.setReconRemark(c.getString(c.getColumnIndex(KEY_RECON_REMARK)));
                r.setTradeName(c.getString(c.getColumnIndex(KEY_RECON_TRADE_NAME)));
                r.setMismatchColumns(c.getString(c.getColumnIndex(KEY_RECON_MISMATCH_COLUMN)));
                r.setRef1(c.getString(c.getColumnIndex(KEY_RECON_REF1)));
                r.setRef2(c.getString(c.getColumnIndex(KEY_RECON_REF2)));
                r.setRef3(c.getString(c.getColumnIndex(KEY_RECON_REF3)));
                r.setSelectcheckbox(c.getString(c.getColumnIndex(KEY_RECON_SELECTED)));

                // adding to list
                results.add(r);
            } while (c.moveToNext());
        }

        c.close();
        return results;
    }

    /**
     * Vendor counterpart of getLimitRecon, with the same offset-plus-20 paging and no filter.
     */
    public List<VendorWiseReconListGson> getLimitVendorRecon(int limit) {
        List<VendorWiseReconListGson> results = new ArrayList<VendorWiseReconListGson>();
        String selectQuery = "SELECT  * FROM " + TABLE_VENDOR_RECON + " LIMIT "+limit+",20";

        Helper.log( LOG, selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                VendorWiseReconListGson r = new VendorWiseReconListGson();

                r.setId(c.getString(c.getColumnIndex(KEY_RECON_ID)));
                r.setCompanyID(c.getString(c.getColumnIndex(KEY_RECON_COMPANY_ID)));
                r.setGstin(c.getString(c.getColumnIndex(KEY_RECON_GSTIN)));
                r.setFinancialPeriod(c.getString(c.getColumnIndex(KEY_RECON_PERIOD)));
                r.setValidationStatus(c.getString(c.getColumnIndex(KEY_RECON_VALID_STATUS)));
                r.setRowType(c.getString(c.getColumnIndex(KEY_RECON_ROW_TYPE)));
                r.setReconType(c.getString(c.getColumnIndex(KEY_RECON_TYPE)));
                r.setInvoiceNo(c.getString(c.getColumnIndex(KEY_RECON_INV_NO)));
                r.setLegalNameOfBusiness(c.getString(c.getColumnIndex(KEY_RECON_LEGAL_NAME)));
                r.setTradeName(c.getString(c.getColumnIndex(KEY_RECON_TRADE_NAME)));

                r.setPr_invoiceHeaderID(c.getString(c.getColumnIndex(KEY_RECON_PR_ID)));
                r.setPr_sellerGSTIN(c.getString(c.getColumnIndex(KEY_RECON_PR_GSTIN)));
                r.setPr_fillingStatus(c.getString(c.getColumnIndex(KEY_RECON_PR_FILING_STATUS)));
                r.setPr_financialPeriod(c.getString(c.getColumnIndex(KEY_RECON_PR_PERIOD)));
                r.setPr_invoiceNo(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_NO)));
                r.setPr_typeofinvoice(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_TYPE)));
                r.setPr_invoiceDate(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_DATE)));
                r.setPr_invoiceValue(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_VALUE)));
                r.setPr_pos(c.getString(c.getColumnIndex(KEY_RECON_PR_POS)));
                r.setPr_reverseCharge(c.getString(c.getColumnIndex(KEY_RECON_PR_REV_CHARGE)));
                r.setPr_invoiceSubType(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_SUB_TYPE)));
                r.setPr_cdnReason(c.getString(c.getColumnIndex(KEY_RECON_PR_CDN_REASON)));
                r.setPr_refrInvoiceNo(c.getString(c.getColumnIndex(KEY_RECON_PR_REF_INV_NO)));
                r.setPr_refrInvoiceDate(c.getString(c.getColumnIndex(KEY_RECON_PR_REF_INV_DATE)));
                r.setPr_preGst(c.getString(c.getColumnIndex(KEY_RECON_PR_PRE_GST)));
                r.setPr_taxableValue(c.getString(c.getColumnIndex(KEY_RECON_PR_TAXABLE)));
                r.setPr_rate(c.getString(c.getColumnIndex(KEY_RECON_PR_RATE)));
                r.setPr_igstAmt(c.getString(c.getColumnIndex(KEY_RECON_PR_IGST)));
                r.setPr_cgstAmt(c.getString(c.getColumnIndex(KEY_RECON_PR_CGST)));
                r.setPr_sgstAmt(c.getString(c.getColumnIndex(KEY_RECON_PR_SGST)));
                r.setPr_cessAmt(c.getString(c.getColumnIndex(KEY_RECON_PR_CESS)));
                r.setPr_taxValue(c.getString(c.getColumnIndex(KEY_RECON_PR_TAX_VALUE)));
                r.setPr_flag(c.getString(c.getColumnIndex(KEY_RECON_PR_FLAG)));

                r.setG2a_invoiceHeaderID(c.getString(c.getColumnIndex(KEY_RECON_2A_ID)));
                r.setG2a_sellerGSTIN(c.getString(c.getColumnIndex(KEY_RECON_2A_GSTIN)));
                r.setG2a_fillingStatus(c.getString(c.getColumnIndex(KEY_RECON_2A_FILING_STATUS)));
                r.setG2a_financialPeriod(c.getString(c.getColumnIndex(KEY_RECON_2A_PERIOD)));
                r.setG2a_invoiceNo(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_NO)));
                r.setG2a_typeofinvoice(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_TYPE)));
                r.setG2a_invoiceDate(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_DATE)));
                r.setG2a_invoiceValue(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_VALUE)));
                r.setG2a_pos(c.getString(c.getColumnIndex(KEY_RECON_2A_POS)));
                r.setG2a_reverseCharge(c.getString(c.getColumnIndex(KEY_RECON_2A_REV_CHARGE)));
                r.setG2a_invoiceSubType(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_SUB_TYPE)));
                r.setG2a_cdnReason(c.getString(c.getColumnIndex(KEY_RECON_2A_CDN_REASON)));
                r.setG2a_refrInvoiceNo(c.getString(c.getColumnIndex(KEY_RECON_2A_REF_INV_NO)));
                r.setG2a_refrInvoiceDate(c.getString(c.getColumnIndex(KEY_RECON_2A_REF_INV_DATE)));
                r.setG2a_preGst(c.getString(c.getColumnIndex(KEY_RECON_2A_PRE_GST)));
                r.setG2a_taxableValue(c.getString(c.getColumnIndex(KEY_RECON_2A_TAXABLE)));
                r.setG2a_rate(c.getString(c.getColumnIndex(KEY_RECON_2A_RATE)));
                r.setG2a_igstAmt(c.getString(c.getColumnIndex(KEY_RECON_2A_IGST)));
                r.setG2a_cgstAmt(c.getString(c.getColumnIndex(KEY_RECON_2A_CGST)));
                r.setG2a_sgstAmt(c.getString(c.getColumnIndex(KEY_RECON_2A_SGST)));
                r.setG2a_cessAmt(c.getString(c.getColumnIndex(KEY_RECON_2A_CESS)));
                r.setG2a_taxValue(c.getString(c.getColumnIndex(KEY_RECON_2A_TAX_VALUE)));

                r.setReconRemark(c.getString(c.getColumnIndex(KEY_RECON_REMARK)));
                r.setTradeName(c.getString(c.getColumnIndex(KEY_RECON_TRADE_NAME)));
                r.setDealerType(c.getString(c.getColumnIndex(KEY_RECON_DEALER_TYPE)));
                r.setMismatchColumns(c.getString(c.getColumnIndex(KEY_RECON_MISMATCH_COLUMN)));
                r.setRef1(c.getString(c.getColumnIndex(KEY_RECON_REF1)));
                r.setRef2(c.getString(c.getColumnIndex(KEY_RECON_REF2)));
                r.setRef3(c.getString(c.getColumnIndex(KEY_RECON_REF3)));
                r.setMreconkey(c.getString(c.getColumnIndex(KEY_RECON_KEY)));
                // Needs a non-null selectcheckbox, as in the other vendor reads.
                r.setSelectcheckbox(c.getString(c.getColumnIndex(KEY_RECON_SELECTED)).equalsIgnoreCase("1"));

                // adding to list
                results.add(r);
            } while (c.moveToNext());
        }

        c.close();
        return results;
    }

    /**
     * Total number of recon rows, used to size the getLimitRecon pages. COUNT(1) counts every row,
     * whatever its NULL columns.
     */
    public long getReconCount() {
        String selectQuery = "SELECT  COUNT(1) FROM " + TABLE_RECON;
        Helper.log( LOG, selectQuery);

        // get reference to readable DB
        SQLiteDatabase db = this.getReadableDatabase();
        // longForQuery reads the single COUNT value from the first row.
        long total = DatabaseUtils.longForQuery(db, selectQuery, null);
        return total;
    }

    /**
     * Returns six sums over the whole recon table. Index 0 is the g2a invoice value, 1 the g2a
     * taxable value, 2 the g2a tax value, 3 the pr invoice value, 4 the pr taxable value and 5 the
     * pr tax value. The columns are TEXT, and SQLite's sum converts each value to a number while
     * adding. A sum over no rows is NULL, which getDouble here reads as 0.
     */
    public double[] getTotalValueRecon(String dealerType) {
        String selectQuery =
                "SELECT sum("+ KEY_RECON_2A_INV_VALUE + " ), " +
                        "sum("+ KEY_RECON_2A_TAXABLE +  " ), " +
                        "sum("+ KEY_RECON_2A_TAX_VALUE+  " ), " +
                        "sum("+ KEY_RECON_PR_INV_VALUE +  " ), " +
                        "sum("+ KEY_RECON_PR_TAXABLE+  " ), " +
                        "sum("+ KEY_RECON_PR_TAX_VALUE +  ")" +
                " FROM " + TABLE_RECON;
        Helper.log( LOG, selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        // Fixed positions: callers read totals by index, so reordering the sums in the SELECT also
        // reorders this array.
        double[] Total = new double[6];

        if (c.moveToFirst()) {
            // Cursor column 0 is the first sum in the SELECT list, so each array index mirrors its
            // SELECT position.
            Total[0] = c.getDouble(0);
            Total[1] = c.getDouble(1);
            Total[2] = c.getDouble(2);
            Total[3] = c.getDouble(3);
            Total[4] = c.getDouble(4);
            Total[5] = c.getDouble(5);
        } else{
            Total[0] = 0;
            Total[1] = 0;
            Total[2] = 0;
            Total[3] = 0;
            Total[4] = 0;
            Total[5] = 0;
        }

        c.close();
        return Total;
    }

    /**
     * Same six sums as getTotalValueRecon plus a seventh value, limited to vendor rows that pass
     * VENDOR_FILTER. It uses the same nine arguments as getFilterVendorRecon, so the totals
     * describe exactly the set that method pages through.
     */
    public double[] getTotalValueSearchFilterVendorRecon(String reconText, String gstin, String sellerGstin) {
        String like = "%" + reconText + "%";
        String selectQuery =
                "SELECT sum("+ KEY_RECON_2A_INV_VALUE + " ), " +
                        "sum("+ KEY_RECON_2A_TAXABLE +  " ), " +
                        "sum("+ KEY_RECON_2A_TAX_VALUE+  " ), " +
                        "sum("+ KEY_RECON_PR_INV_VALUE +  " ), " +
                        "sum("+ KEY_RECON_PR_TAXABLE+  " ), " +
                        "sum("+ KEY_RECON_PR_TAX_VALUE +  "), " +
                        "count("+ KEY_RECON_VALID_STATUS +")" +
                " FROM " + TABLE_VENDOR_RECON + VENDOR_FILTER;
        // Seven patterns for the OR group, then gstin and sellerGstin, in the order VENDOR_FILTER
        // places its placeholders.
        String[] args = { like, like, like, like, like, like, like,
                String.valueOf(gstin), String.valueOf(sellerGstin) };
        Helper.log( LOG, selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, args);
        // Seven slots: the six sums, then count(validationStatus) stored as a double. That count
        // skips rows whose status is NULL, so with 10 matches of which 2 have a NULL status, index
        // 6 is 8.
        double[] Total = new double[7];

        if (c.moveToFirst()) {
            Total[0] = c.getDouble(0);
            Total[1] = c.getDouble(1);
            Total[2] = c.getDouble(2);
            Total[3] = c.getDouble(3);
            Total[4] = c.getDouble(4);
            Total[5] = c.getDouble(5);
            // getInt reads the count, and the assignment widens it to double.
            Total[6] = c.getInt(6);
        } else{
            Total[0] = 0;
            Total[1] = 0;
            Total[2] = 0;
            Total[3] = 0;
            Total[4] = 0;
            Total[5] = 0;
            Total[6] = 0;
        }

        c.close();
        return Total;
    }

    /**
     * Six sums over recon rows whose legal name, GSTIN, pr or g2a invoice number, reconType or
     * pr_flag contains searchText. The conditions are joined by OR alone, so no parentheses are
     * needed. The row set is the same one searchRecon and searchReconCount use.
     */
    public double[] getTotalValueSearchRecon(String searchText) {
        String like = "%" + searchText + "%";
        String selectQuery =
                "SELECT sum("+ KEY_RECON_2A_INV_VALUE + " ), " +
                        "sum("+ KEY_RECON_2A_TAXABLE +  " ), " +
                        "sum("+ KEY_RECON_2A_TAX_VALUE+  " ), " +
                        "sum("+ KEY_RECON_PR_INV_VALUE +  " ), " +
                        "sum("+ KEY_RECON_PR_TAXABLE+  " ), " +
                        "sum("+ KEY_RECON_PR_TAX_VALUE +  ")" +
                " FROM " + TABLE_RECON +
                " Where "+ KEY_RECON_LEGAL_NAME  + " LIKE ?" +
                " OR " +
                KEY_RECON_GSTIN + " LIKE ?" +
                " OR " +
                KEY_RECON_PR_INV_NO + " LIKE ?" +
                " OR " +
                KEY_RECON_2A_INV_NO + " LIKE ?" +
                " OR " +
                KEY_RECON_TYPE + " LIKE ?" +
                " OR " +
                KEY_RECON_PR_FLAG + " LIKE ?";
        // Six copies of the pattern, one for each ? in order.
        String[] args = { like, like, like, like, like, like };
        Helper.log( LOG, selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, args);
        double[] Total = new double[6];

        // Same index layout as getTotalValueRecon: the g2a invoice, taxable and tax values first,
        // then the pr ones.
        if (c.moveToFirst()) {
            Total[0] = c.getDouble(0);
            Total[1] = c.getDouble(1);
            Total[2] = c.getDouble(2);
            Total[3] = c.getDouble(3);
            Total[4] = c.getDouble(4);
            Total[5] = c.getDouble(5);
        } else{
            Total[0] = 0;
            Total[1] = 0;
            Total[2] = 0;
            Total[3] = 0;
            Total[4] = 0;
            Total[5] = 0;
        }

        c.close();
        return Total;
    }

    /**
     * Spells out the same WHERE clause as VENDOR_FILTER inline, with the same nine arguments. For
     * the same inputs it therefore returns the same values as
     * getTotalValueSearchFilterVendorRecon.
     */
    public double[] getTotalValueSearchVendorRecon(String reconText, String gstin, String sellerGstin) {
        String like = "%" + reconText + "%";
        String selectQuery =
                "SELECT sum("+ KEY_RECON_2A_INV_VALUE + " ), " +
                        "sum("+ KEY_RECON_2A_TAXABLE +  " ), " +
                        "sum("+ KEY_RECON_2A_TAX_VALUE+  " ), " +
                        "sum("+ KEY_RECON_PR_INV_VALUE +  " ), " +
                        "sum("+ KEY_RECON_PR_TAXABLE+  " ), " +
                        "sum("+ KEY_RECON_PR_TAX_VALUE +  "), " +
                        "count("+ KEY_RECON_VALID_STATUS +")" +
                " FROM " + TABLE_VENDOR_RECON +
                " Where ("+ KEY_RECON_LEGAL_NAME  + " LIKE ?" +
                " OR " +
                KEY_RECON_GSTIN + " LIKE ?" +
                " OR " +
                KEY_RECON_PR_GSTIN + " LIKE ?" +
                " OR " +
                KEY_RECON_PR_INV_NO + " LIKE ?" +
                " OR " +
                KEY_RECON_2A_INV_NO + " LIKE ?" +
                " OR " +
                KEY_RECON_TYPE + " LIKE ?" +
                " OR " +
                KEY_RECON_PR_FLAG + " LIKE ?" +
                ") AND " +
                KEY_RECON_GSTIN + " LIKE ?" +
                " AND " +
                KEY_RECON_PR_GSTIN + " LIKE ?";
        String[] args = { like, like, like, like, like, like, like,
                String.valueOf(gstin), String.valueOf(sellerGstin) };
        Helper.log( LOG, selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, args);
        double[] Total = new double[7];

        if (c.moveToFirst()) {
            Total[0] = c.getDouble(0);
            Total[1] = c.getDouble(1);
            Total[2] = c.getDouble(2);
            Total[3] = c.getDouble(3);
            Total[4] = c.getDouble(4);
            Total[5] = c.getDouble(5);
            Total[6] = c.getInt(6);
        } else{
            Total[0] = 0;
            Total[1] = 0;
            Total[2] = 0;
            Total[3] = 0;
            Total[4] = 0;
            Total[5] = 0;
            Total[6] = 0;
        }

        c.close();
        return Total;
    }

    /**
     * Whole-table vendor totals in the same seven-slot layout as the filtered version. Slot 6
     * counts only rows with a non-NULL validationStatus.
     */
    public double[] getTotalValueVendorRecon(String dealerType) {
        String selectQuery =
                "SELECT sum("+ KEY_RECON_2A_INV_VALUE + " ), " +
                        "sum("+ KEY_RECON_2A_TAXABLE +  " ), " +
                        "sum("+ KEY_RECON_2A_TAX_VALUE+  " ), " +
                        "sum("+ KEY_RECON_PR_INV_VALUE +  " ), " +
                        "sum("+ KEY_RECON_PR_TAXABLE+  " ), " +
                        "sum("+ KEY_RECON_PR_TAX_VALUE +  "), " +
                        "count("+ KEY_RECON_VALID_STATUS +")" +
                " FROM " + TABLE_VENDOR_RECON;
        Helper.log( LOG, selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        double[] Total = new double[7];

        if (c.moveToFirst()) {
            Total[0] = c.getDouble(0);
            Total[1] = c.getDouble(1);
            Total[2] = c.getDouble(2);
            Total[3] = c.getDouble(3);
            Total[4] = c.getDouble(4);
            Total[5] = c.getDouble(5);
            Total[6] = c.getInt(6);
        } else{
            Total[0] = 0;
            Total[1] = 0;
            Total[2] = 0;
            Total[3] = 0;
            Total[4] = 0;
            Total[5] = 0;
            Total[6] = 0;
        }

        c.close();
        return Total;
    }

    /**
     * Total number of rows that pass VENDOR_FILTER, which is the set getFilterVendorRecon pages
     * over. A total of 45 means offsets 0, 20 and 40, with 5 rows on the last page.
     */
    public long getVendorReconCount(String reconText, String gstin, String sellerGstin) {
        String like = "%" + reconText + "%";
        String selectQuery = "SELECT  COUNT(1) FROM " + TABLE_VENDOR_RECON + VENDOR_FILTER;
        // Arguments in the order VENDOR_FILTER expects: seven search patterns, then gstin and
        // sellerGstin.
        String[] args = { like, like, like, like, like, like, like,
                String.valueOf(gstin), String.valueOf(sellerGstin) };
        Helper.log( LOG, selectQuery);

        // get reference to readable DB
        SQLiteDatabase db = this.getReadableDatabase();
        long total = DatabaseUtils.longForQuery(db, selectQuery, args);
        return total;
    }

    /**
     * Counts checked recon rows that contain reconText in any of the six searched columns. The
     * parentheses make the checked test apply to every alternative; without them, a matching legal
     * name alone would count an unchecked row.
     */
    public long searchCheckedReconCount(String reconText) {
        String like = "%" + reconText + "%";
        String selectQuery = "SELECT COUNT(1) FROM " + TABLE_RECON +
                " Where (" + KEY_RECON_LEGAL_NAME + " LIKE ?" +
                " OR " +
                KEY_RECON_GSTIN + " LIKE ?" +
                " OR " +
                KEY_RECON_PR_INV_NO + " LIKE ?" +
                " OR " +
                KEY_RECON_2A_INV_NO + " LIKE ?" +
                " OR " +
                KEY_RECON_TYPE + " LIKE ?" +
                " OR " +
                KEY_RECON_PR_FLAG + " LIKE ?" +
                ") AND " +
                KEY_RECON_SELECTED + " = '" + 1 + "'";
        // Six patterns for six LIKE placeholders; the concatenation after them builds the literal
        // = '1', which needs no argument.
        String[] args = { like, like, like, like, like, like };

        Helper.log( LOG, selectQuery);
        return DatabaseUtils.longForQuery(this.getReadableDatabase(), selectQuery, args);
    }

    /**
     * Vendor version, searching seven columns including pr_sellerGSTIN; no gstin or sellerGstin
     * filter is applied here.
     */
    public long searchCheckedVendorReconCount(String reconText) {
        String like = "%" + reconText + "%";
        String selectQuery = "SELECT COUNT(1) FROM " + TABLE_VENDOR_RECON +
                " Where (" + KEY_RECON_LEGAL_NAME + " LIKE ?" +
                " OR " +
                KEY_RECON_GSTIN + " LIKE ?" +
                " OR " +
                KEY_RECON_PR_GSTIN + " LIKE ?" +
                " OR " +
                KEY_RECON_PR_INV_NO + " LIKE ?" +
                " OR " +
                KEY_RECON_2A_INV_NO + " LIKE ?" +
                " OR " +
                KEY_RECON_TYPE + " LIKE ?" +
                " OR " +
                KEY_RECON_PR_FLAG + " LIKE ?" +
                ") AND " +
                KEY_RECON_SELECTED + " = '" + 1 + "'";
        String[] args = { like, like, like, like, like, like, like };

        Helper.log( LOG, selectQuery);
        return DatabaseUtils.longForQuery(this.getReadableDatabase(), selectQuery, args);
    }

    /**
     * Counts vendor rows that pass the same filter as VENDOR_FILTER, narrowed further when
     * matchType equals "MATCHED" with case ignored. matchType must not be null. Any other value
     * gives the plain filter count, which equals getVendorReconCount for the same inputs.
     */
    public long searchFilterVendorReconCount(String reconText, String gstin, String sellerGstin, String matchType) {
        String like = "%" + reconText + "%";
        String selectQuery;
        // equalsIgnoreCase means "matched" and "Matched" take this branch too.
        if (matchType.equalsIgnoreCase("MATCHED")){
            selectQuery = "SELECT COUNT(1) FROM " + TABLE_VENDOR_RECON +
                    " Where ("+ KEY_RECON_LEGAL_NAME + " LIKE ?" +
                    " OR " +
                    KEY_RECON_GSTIN + " LIKE ?" +
                    " OR " +
                    KEY_RECON_PR_GSTIN + " LIKE ?" +
                    " OR " +
                    KEY_RECON_PR_INV_NO + " LIKE ?" +
                    " OR " +
                    KEY_RECON_2A_INV_NO + " LIKE ?" +
                    " OR " +
                    KEY_RECON_TYPE + " LIKE ?" +
                    " OR " +
                    KEY_RECON_PR_FLAG + " LIKE ?" +
                    ") AND " +
                    KEY_RECON_GSTIN + " LIKE ?" +
                    " AND " +
                    KEY_RECON_PR_GSTIN + " LIKE ?";

            // Adds the exclusion to the outer AND chain, so it applies to every row. Rows whose
            // reconType is empty, one of the two listed texts, or NULL (which never passes NOT IN)
            // are not counted.
            selectQuery = selectQuery +
                    " AND " +
                    KEY_RECON_TYPE + " NOT IN ('','AUTO MATCH','ROUNDOFF')";

        } else {
            selectQuery = "SELECT COUNT(1) FROM " + TABLE_VENDOR_RECON +
                    " Where ("+ KEY_RECON_LEGAL_NAME + " LIKE ?" +
                    " OR " +
                    KEY_RECON_GSTIN + " LIKE ?" +
                    " OR " +
                    KEY_RECON_PR_GSTIN + " LIKE ?" +
                    " OR " +
                    KEY_RECON_PR_INV_NO + " LIKE ?" +
                    " OR " +
                    KEY_RECON_2A_INV_NO + " LIKE ?" +
                    " OR " +
                    KEY_RECON_TYPE + " LIKE ?" +
                    " OR " +
                    KEY_RECON_PR_FLAG + " LIKE ?" +
                    ") AND " +
                    KEY_RECON_GSTIN + " LIKE ?" +
                    " AND " +
                    KEY_RECON_PR_GSTIN + " LIKE ?";
        }
        // The arguments are the same in both branches, because the extra condition has no
        // placeholder.
        String[] args = { like, like, like, like, like, like, like,
                String.valueOf(gstin), String.valueOf(sellerGstin) };

        Helper.log( LOG, selectQuery);
        return DatabaseUtils.longForQuery(this.getReadableDatabase(), selectQuery, args);
    }

    /**
     * Counts recon rows that contain reconText in a searched column and whose reconType is outside
     * the listed set; rows with a NULL reconType are excluded as well.
     */
    public long searchMatchReconCount(String reconText) {
        String like = "%" + reconText + "%";
        String selectQuery = "SELECT COUNT(1) FROM " + TABLE_RECON +
                " Where ("+ KEY_RECON_LEGAL_NAME + " LIKE ?" +
                " OR " +
                KEY_RECON_GSTIN + " LIKE ?" +
                " OR " +
                KEY_RECON_PR_INV_NO + " LIKE ?" +
                " OR " +
                KEY_RECON_2A_INV_NO + " LIKE ?" +
                " OR " +
                KEY_RECON_TYPE + " LIKE ?" +
                " OR " +
                KEY_RECON_PR_FLAG + " LIKE ?" +
                ") AND " +
                KEY_RECON_TYPE + " NOT IN ('','AUTO MATCH','ROUND OFF')";
        // Six patterns for the six LIKE placeholders; the NOT IN list has no placeholder.
        String[] args = { like, like, like, like, like, like };

        long total = 0;

        Helper.log( LOG, selectQuery);
        // Any exception from opening or querying is printed, and the method then returns 0, so a
        // failure reads the same as having no matching rows.
        try{
            // get reference to readable DB
            SQLiteDatabase db = this.getReadableDatabase();
            total = DatabaseUtils.longForQuery(db, selectQuery, args);
        } catch (Exception e){
            e.printStackTrace();
        }
        return total;
    }

    /**
     * Vendor version over seven searched columns. It handles exceptions the same way, so failures
     * also report 0.
     */
    public long searchMatchVendorReconCount(String reconText) {
        String like = "%" + reconText + "%";
        String selectQuery = "SELECT COUNT(1) FROM " + TABLE_VENDOR_RECON +
                " Where ("+ KEY_RECON_LEGAL_NAME + " LIKE ?" +
                " OR " +
                KEY_RECON_GSTIN + " LIKE ?" +
                " OR " +
                KEY_RECON_PR_GSTIN + " LIKE ?" +
                " OR " +
                KEY_RECON_PR_INV_NO + " LIKE ?" +
                " OR " +
                KEY_RECON_2A_INV_NO + " LIKE ?" +
                " OR " +
                KEY_RECON_TYPE + " LIKE ?" +
                " OR " +
                KEY_RECON_PR_FLAG + " LIKE ?" +
                ") AND " +
                KEY_RECON_TYPE + " NOT IN ('','AUTO MATCH','ROUNDOFF')";
        String[] args = { like, like, like, like, like, like, like };

        long total = 0;

        Helper.log( LOG, selectQuery);
        try{
            // get reference to readable DB
            SQLiteDatabase db = this.getReadableDatabase();
            total = DatabaseUtils.longForQuery(db, selectQuery, args);
        } catch (Exception e){
            e.printStackTrace();
        }
        return total;
    }

    /**
     * Returns one page of recon rows that match reconText in any of six columns, starting at
     * offset limit with at most 20 rows. searchReconCount gives the total for the same text. There
     * is no ORDER BY, so rows come in SQLite's scan order.
     */
    public List<MismatchReportGson> searchRecon(String reconText, int limit) {
        List<MismatchReportGson> reconList = new ArrayList<MismatchReportGson>();

        // Search query
        String like = "%" + reconText + "%";
        // The OR chain has no AND, so it needs no parentheses, and LIMIT applies to the whole
        // filtered result.
        String selectQuery = "SELECT  * FROM " + TABLE_RECON +
                " Where "+KEY_RECON_LEGAL_NAME +
                " LIKE ?" +
                " OR " +
                KEY_RECON_GSTIN + " LIKE ?" +
                " OR " +
                KEY_RECON_PR_INV_NO + " LIKE ?" +
                " OR " +
                KEY_RECON_2A_INV_NO + " LIKE ?" +
                " OR " +
                KEY_RECON_TYPE + " LIKE ?" +
                " OR " +
                KEY_RECON_PR_FLAG + " LIKE ?"
                + " LIMIT " + limit + ",20";
        // One pattern for each of the six placeholders, in the order the columns appear.
        String[] args = { like, like, like, like, like, like };

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, args);
        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                MismatchReportGson r = new MismatchReportGson();

                r.setId(c.getString(c.getColumnIndex(KEY_RECON_ID)));
                r.setGSTIN_no(c.getString(c.getColumnIndex(KEY_RECON_GSTIN)));
                r.setAb_financialPeriod(c.getString(c.getColumnIndex(KEY_RECON_PERIOD)));
                r.setState(c.getString(c.getColumnIndex(KEY_RECON_STATE)));
                r.setStatus(c.getString(c.getColumnIndex(KEY_RECON_VALID_STATUS)));
                r.setRowType(c.getString(c.getColumnIndex(KEY_RECON_ROW_TYPE)));
                r.setReconType(c.getString(c.getColumnIndex(KEY_RECON_TYPE)));
                r.setIvNo(c.getString(c.getColumnIndex(KEY_RECON_INV_NO)));
                r.setInvType(c.getString(c.getColumnIndex(KEY_RECON_INV_TYPE)));
                r.setCustomerName(c.getString(c.getColumnIndex(KEY_RECON_LEGAL_NAME)));
                r.setState(c.getString(c.getColumnIndex(KEY_RECON_STATE)));
                r.setTradeName(c.getString(c.getColumnIndex(KEY_RECON_TRADE_NAME)));

                r.setAb_header_id(c.getString(c.getColumnIndex(KEY_RECON_PR_ID)));
                r.setAb_financialPeriod(c.getString(c.getColumnIndex(KEY_RECON_PR_PERIOD)));
                r.setAb_ivNo(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_NO)));
                r.setAb_type_of_inv(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_TYPE)));
                r.setAb_ivDate(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_DATE)));
                r.setAb_ivValue(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_VALUE)));
                r.setAb_pos(c.getString(c.getColumnIndex(KEY_RECON_PR_POS)));
                r.setAb_rev(c.getString(c.getColumnIndex(KEY_RECON_PR_REV_CHARGE)));
                r.setAb_subtype_of_inv(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_SUB_TYPE)));
                r.setAb_cdn_Reason(c.getString(c.getColumnIndex(KEY_RECON_PR_CDN_REASON)));
                r.setAb_ref_inv_no(c.getString(c.getColumnIndex(KEY_RECON_PR_REF_INV_NO)));
                r.setAb_ref_inv_date(c.getString(c.getColumnIndex(KEY_RECON_PR_REF_INV_DATE)));
                r.setAb_ivTaxable(c.getString(c.getColumnIndex(KEY_RECON_PR_TAXABLE)));
                r.setAb_IGST(c.getString(c.getColumnIndex(KEY_RECON_PR_IGST)));
                r.setAb_CGST(c.getString(c.getColumnIndex(KEY_RECON_PR_CGST)));
                r.setAb_SGST(c.getString(c.getColumnIndex(KEY_RECON_PR_SGST)));
                r.setAb_CESS(c.getString(c.getColumnIndex(KEY_RECON_PR_CESS)));
                r.setpFlag(c.getString(c.getColumnIndex(KEY_RECON_PR_FLAG)));
                r.setAb_ivTax(c.getString(c.getColumnIndex(KEY_RECON_PR_TAX_VALUE)));

                r.setGs_header_id(c.getString(c.getColumnIndex(KEY_RECON_2A_ID)));
                r.setGs_financialPeriod(c.getString(c.getColumnIndex(KEY_RECON_2A_PERIOD)));
                r.setGs_ivNo(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_NO)));
                r.setGs_type_of_inv(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_TYPE)));
                r.setGs_ivDate(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_DATE)));
                r.setGs_ivValue(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_VALUE)));
                r.setGs_pos(c.getString(c.getColumnIndex(KEY_RECON_2A_POS)));
                r.setGs_rev(c.getString(c.getColumnIndex(KEY_RECON_2A_REV_CHARGE)));
                r.setGs_subtype_of_inv(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_SUB_TYPE)));
                r.setGs_cdn_Reason(c.getString(c.getColumnIndex(KEY_RECON_2A_CDN_REASON)));
                r.setGs_ref_inv_no(c.getString(c.getColumnIndex(KEY_RECON_2A_REF_INV_NO)));
                r.setGs_ref_inv_date(c.getString(c.getColumnIndex(KEY_RECON_2A_REF_INV_DATE)));
                r.setGs_ivTaxable(c.getString(c.getColumnIndex(KEY_RECON_2A_TAXABLE)));
                r.setGs_IGST(c.getString(c.getColumnIndex(KEY_RECON_2A_IGST)));
                r.setGs_CGST(c.getString(c.getColumnIndex(KEY_RECON_2A_CGST)));
                r.setGs_SGST(c.getString(c.getColumnIndex(KEY_RECON_2A_SGST)));
                r.setGs_CESS(c.getString(c.getColumnIndex(KEY_RECON_2A_CESS)));
                r.setGs_ivTax(c.getString(c.getColumnIndex(KEY_RECON_2A_TAX_VALUE)));

                r.setReconRemark(c.getString(c.getColumnIndex(KEY_RECON_REMARK)));
                r.setTradeName(c.getString(c.getColumnIndex(KEY_RECON_TRADE_NAME)));
                r.setMismatchColumns(c.getString(c.getColumnIndex(KEY_RECON_MISMATCH_COLUMN)));
                r.setRef1(c.getString(c.getColumnIndex(KEY_RECON_REF1)));
                r.setRef2(c.getString(c.getColumnIndex(KEY_RECON_REF2)));
                r.setRef3(c.getString(c.getColumnIndex(KEY_RECON_REF3)));
                r.setSelectcheckbox(c.getString(c.getColumnIndex(KEY_RECON_SELECTED)));

                // adding to recon list
                reconList.add(r);
            } while (c.moveToNext());
        }

        c.close();
        return reconList;
    }

    /**
     * Count for searchRecon's pages, using the identical WHERE clause and arguments. For a total
     * of 41, offsets 0, 20 and 40 return 20, 20 and 1 rows.
     */
    public long searchReconCount(String reconText) {
        String like = "%" + reconText + "%";
        String selectQuery = "SELECT COUNT(1) FROM " + TABLE_RECON +
                " Where "+KEY_RECON_LEGAL_NAME +
                " LIKE ?" +
                " OR " +
                KEY_RECON_GSTIN + " LIKE ?" +
                " OR " +
                KEY_RECON_PR_INV_NO + " LIKE ?" +
                " OR " +
                KEY_RECON_2A_INV_NO + " LIKE ?" +
                " OR " +
                KEY_RECON_TYPE + " LIKE ?" +
                " OR " +
                KEY_RECON_PR_FLAG + " LIKE ?";
        String[] args = { like, like, like, like, like, like };

        Helper.log( LOG, selectQuery);
        return DatabaseUtils.longForQuery(this.getReadableDatabase(), selectQuery, args);
    }

    /**
     * Vendor search page over seven searched columns. Unlike getFilterVendorRecon, it applies no
     * gstin or sellerGstin filter.
     */
    public List<VendorWiseReconListGson> searchVendorRecon(String reconText, int limit) {
        List<VendorWiseReconListGson> reconList = new ArrayList<VendorWiseReconListGson>();

        // Search query
        String like = "%" + reconText + "%";
        String selectQuery = "SELECT  * FROM " + TABLE_VENDOR_RECON +
                " Where "+KEY_RECON_LEGAL_NAME +
                " LIKE ?" +
                " OR " +
                KEY_RECON_GSTIN + " LIKE ?" +
                " OR " +
                KEY_RECON_PR_GSTIN + " LIKE ?" +
                " OR " +
                KEY_RECON_PR_INV_NO + " LIKE ?" +
                " OR " +
                KEY_RECON_2A_INV_NO + " LIKE ?" +
                " OR " +
                KEY_RECON_TYPE + " LIKE ?" +
                " OR " +
                KEY_RECON_PR_FLAG + " LIKE ?"
                + " LIMIT " + limit + ",20";
        // Seven patterns, one for each ? in the OR chain.
        String[] args = { like, like, like, like, like, like, like };

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, args);
        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                VendorWiseReconListGson r = new VendorWiseReconListGson();

                r.setId(c.getString(c.getColumnIndex(KEY_RECON_ID)));
                r.setCompanyID(c.getString(c.getColumnIndex(KEY_RECON_COMPANY_ID)));
                r.setGstin(c.getString(c.getColumnIndex(KEY_RECON_GSTIN)));
                r.setFinancialPeriod(c.getString(c.getColumnIndex(KEY_RECON_PERIOD)));
                r.setValidationStatus(c.getString(c.getColumnIndex(KEY_RECON_VALID_STATUS)));
                r.setRowType(c.getString(c.getColumnIndex(KEY_RECON_ROW_TYPE)));
                r.setReconType(c.getString(c.getColumnIndex(KEY_RECON_TYPE)));
                r.setInvoiceNo(c.getString(c.getColumnIndex(KEY_RECON_INV_NO)));
                r.setLegalNameOfBusiness(c.getString(c.getColumnIndex(KEY_RECON_LEGAL_NAME)));
                r.setTradeName(c.getString(c.getColumnIndex(KEY_RECON_TRADE_NAME)));

                r.setPr_invoiceHeaderID(c.getString(c.getColumnIndex(KEY_RECON_PR_ID)));
                r.setPr_sellerGSTIN(c.getString(c.getColumnIndex(KEY_RECON_PR_GSTIN)));
                r.setPr_fillingStatus(c.getString(c.getColumnIndex(KEY_RECON_PR_FILING_STATUS)));
                r.setPr_financialPeriod(c.getString(c.getColumnIndex(KEY_RECON_PR_PERIOD)));
                r.setPr_invoiceNo(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_NO)));
                r.setPr_typeofinvoice(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_TYPE)));
                r.setPr_invoiceDate(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_DATE)));
                r.setPr_invoiceValue(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_VALUE)));
                r.setPr_pos(c.getString(c.getColumnIndex(KEY_RECON_PR_POS)));
                r.setPr_reverseCharge(c.getString(c.getColumnIndex(KEY_RECON_PR_REV_CHARGE)));
                r.setPr_invoiceSubType(c.getString(c.getColumnIndex(KEY_RECON_PR_INV_SUB_TYPE)));
                r.setPr_cdnReason(c.getString(c.getColumnIndex(KEY_RECON_PR_CDN_REASON)));
                r.setPr_refrInvoiceNo(c.getString(c.getColumnIndex(KEY_RECON_PR_REF_INV_NO)));
                r.setPr_refrInvoiceDate(c.getString(c.getColumnIndex(KEY_RECON_PR_REF_INV_DATE)));
                r.setPr_preGst(c.getString(c.getColumnIndex(KEY_RECON_PR_PRE_GST)));
                r.setPr_taxableValue(c.getString(c.getColumnIndex(KEY_RECON_PR_TAXABLE)));
                r.setPr_rate(c.getString(c.getColumnIndex(KEY_RECON_PR_RATE)));
                r.setPr_igstAmt(c.getString(c.getColumnIndex(KEY_RECON_PR_IGST)));
                r.setPr_cgstAmt(c.getString(c.getColumnIndex(KEY_RECON_PR_CGST)));
                r.setPr_sgstAmt(c.getString(c.getColumnIndex(KEY_RECON_PR_SGST)));
                r.setPr_cessAmt(c.getString(c.getColumnIndex(KEY_RECON_PR_CESS)));
                r.setPr_taxValue(c.getString(c.getColumnIndex(KEY_RECON_PR_TAX_VALUE)));
                r.setPr_flag(c.getString(c.getColumnIndex(KEY_RECON_PR_FLAG)));

                r.setG2a_invoiceHeaderID(c.getString(c.getColumnIndex(KEY_RECON_2A_ID)));
                r.setG2a_sellerGSTIN(c.getString(c.getColumnIndex(KEY_RECON_2A_GSTIN)));
                r.setG2a_fillingStatus(c.getString(c.getColumnIndex(KEY_RECON_2A_FILING_STATUS)));
                r.setG2a_financialPeriod(c.getString(c.getColumnIndex(KEY_RECON_2A_PERIOD)));
                r.setG2a_invoiceNo(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_NO)));
                r.setG2a_typeofinvoice(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_TYPE)));
                r.setG2a_invoiceDate(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_DATE)));
                r.setG2a_invoiceValue(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_VALUE)));
                r.setG2a_pos(c.getString(c.getColumnIndex(KEY_RECON_2A_POS)));
                r.setG2a_reverseCharge(c.getString(c.getColumnIndex(KEY_RECON_2A_REV_CHARGE)));
                r.setG2a_invoiceSubType(c.getString(c.getColumnIndex(KEY_RECON_2A_INV_SUB_TYPE)));
                r.setG2a_cdnReason(c.getString(c.getColumnIndex(KEY_RECON_2A_CDN_REASON)));
                r.setG2a_refrInvoiceNo(c.getString(c.getColumnIndex(KEY_RECON_2A_REF_INV_NO)));
                r.setG2a_refrInvoiceDate(c.getString(c.getColumnIndex(KEY_RECON_2A_REF_INV_DATE)));
                r.setG2a_preGst(c.getString(c.getColumnIndex(KEY_RECON_2A_PRE_GST)));
                r.setG2a_taxableValue(c.getString(c.getColumnIndex(KEY_RECON_2A_TAXABLE)));
                r.setG2a_rate(c.getString(c.getColumnIndex(KEY_RECON_2A_RATE)));
                r.setG2a_igstAmt(c.getString(c.getColumnIndex(KEY_RECON_2A_IGST)));
                r.setG2a_cgstAmt(c.getString(c.getColumnIndex(KEY_RECON_2A_CGST)));
                r.setG2a_sgstAmt(c.getString(c.getColumnIndex(KEY_RECON_2A_SGST)));
                r.setG2a_cessAmt(c.getString(c.getColumnIndex(KEY_RECON_2A_CESS)));
                r.setG2a_taxValue(c.getString(c.getColumnIndex(KEY_RECON_2A_TAX_VALUE)));

                r.setReconRemark(c.getString(c.getColumnIndex(KEY_RECON_REMARK)));
                r.setTradeName(c.getString(c.getColumnIndex(KEY_RECON_TRADE_NAME)));
                r.setDealerType(c.getString(c.getColumnIndex(KEY_RECON_DEALER_TYPE)));
                r.setMismatchColumns(c.getString(c.getColumnIndex(KEY_RECON_MISMATCH_COLUMN)));
                r.setRef1(c.getString(c.getColumnIndex(KEY_RECON_REF1)));
                r.setRef2(c.getString(c.getColumnIndex(KEY_RECON_REF2)));
                r.setRef3(c.getString(c.getColumnIndex(KEY_RECON_REF3)));
                r.setMreconkey(c.getString(c.getColumnIndex(KEY_RECON_KEY)));
                // Needs a non-null selectcheckbox, as in the other vendor reads.
                r.setSelectcheckbox(c.getString(c.getColumnIndex(KEY_RECON_SELECTED)).equalsIgnoreCase("1"));

                // adding to recon list
                reconList.add(r);
            } while (c.moveToNext());
        }

        c.close();
        return reconList;
    }

    /**
     * Count that matches searchVendorRecon's pages, built from the same WHERE clause and seven
     * patterns.
     */
    public long searchVendorReconCount(String reconText) {
        String like = "%" + reconText + "%";
        String selectQuery = "SELECT COUNT(1) FROM " + TABLE_VENDOR_RECON +
                " Where "+KEY_RECON_LEGAL_NAME +
                " LIKE ?" +
                " OR " +
                KEY_RECON_GSTIN + " LIKE ?" +
                " OR " +
                KEY_RECON_PR_GSTIN + " LIKE ?" +
                " OR " +
                KEY_RECON_PR_INV_NO + " LIKE ?" +
                " OR " +
                KEY_RECON_2A_INV_NO + " LIKE ?" +
                " OR " +
                KEY_RECON_TYPE + " LIKE ?" +
                " OR " +
                KEY_RECON_PR_FLAG + " LIKE ?";
        String[] args = { like, like, like, like, like, like, like };

        Helper.log( LOG, selectQuery);
        return DatabaseUtils.longForQuery(this.getReadableDatabase(), selectQuery, args);
    }

    /**
     * Writes value into selectcheckbox on every recon row. A null value becomes the text "null"
     * through String.valueOf, which the checked queries treat as unchecked. Returns true when
     * execSQL does not throw; the number of changed rows is not reported.
     */
    public boolean updateAllRecon(String value) {
        // updating rows
        String updateQuery = "UPDATE " + TABLE_RECON +
                " SET "
                + KEY_RECON_SELECTED + " = ?";

        Helper.log( LOG, updateQuery);
        try{
            // getReadableDatabase normally returns the same writable connection, so the UPDATE
            // runs. If only a read-only open were possible, execSQL would throw and the method
            // would return false.
            SQLiteDatabase db = this.getReadableDatabase();
            // The Object[] lets execSQL bind value instead of splicing it into the SQL text.
            db.execSQL(updateQuery, new Object[] { String.valueOf(value) });
            return true;
        }
        catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * When matchType equals "MATCH" with case ignored, only rows whose reconType is non-NULL and
     * outside the listed set are updated; any other text updates every row. "MATCHED" does not
     * equal "MATCH", so it takes the every-row branch. matchType must not be null.
     */
    public boolean updateAllRecon1(String matchType, String value) {
        // updating rows
        String updateQuery;
        if (matchType.equalsIgnoreCase("MATCH")){
            updateQuery = "UPDATE " + TABLE_RECON +
                    " SET "+ KEY_RECON_SELECTED +
                    " = ?" +
                    " WHERE " + KEY_RECON_TYPE +
                    " NOT IN ('','AUTO MATCH','ROUND OFF')";
        } else {
            updateQuery = "UPDATE " + TABLE_RECON +
                    " SET "
                    + KEY_RECON_SELECTED + " = ?";
        }

        Helper.log( LOG, updateQuery);
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            db.execSQL(updateQuery, new Object[] { String.valueOf(value) });
            return true;
        }
        catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Vendor counterpart of updateAllRecon: every vendor row gets value, and the method returns
     * true unless execSQL throws.
     */
    public boolean updateAllVendorRecon(String value) {
        // updating rows
        String updateQuery = "UPDATE " + TABLE_VENDOR_RECON +
                " SET "
                + KEY_RECON_SELECTED + " = ?";

        Helper.log( LOG, updateQuery);
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            db.execSQL(updateQuery, new Object[] { String.valueOf(value) });
            return true;
        }
        catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Here the narrowing keyword is "MATCHED", compared with case ignored; any other non-null text
     * sets every vendor row.
     */
    public boolean updateAllVendorRecon1(String matchType, String value) {
        // updating rows
        String updateQuery;
        if (matchType.equalsIgnoreCase("MATCHED")){
            updateQuery = "UPDATE " + TABLE_VENDOR_RECON +
                    " SET "+ KEY_RECON_SELECTED +
                    " = ?" +
                    " WHERE " + KEY_RECON_TYPE +
                    " NOT IN ('','AUTO MATCH','ROUNDOFF')";
        } else {
            updateQuery = "UPDATE " + TABLE_VENDOR_RECON +
                    " SET "
                    + KEY_RECON_SELECTED + " = ?";
        }

        Helper.log( LOG, updateQuery);
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            db.execSQL(updateQuery, new Object[] { String.valueOf(value) });
            return true;
        }
        catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Updating Recon
     */
    public int updateRecon(MismatchReportGson currentObject, String isChecked) {
        // Changes selectcheckbox only on rows whose id equals currentObject.getId() and returns
        // how many rows changed. The result is 0 when no row matches, and more than 1 when several
        // rows share the composite id. The id must not be null, because Android rejects a null
        // bind argument with IllegalArgumentException.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // isChecked is stored as given; the checked reads treat only "1" as checked.
        values.put(KEY_RECON_SELECTED, isChecked);

        // updating row
        return db.update(TABLE_RECON, values, KEY_RECON_ID + " = ?",
                new String[] { currentObject.getId() });
    }

    /**
     * Sets value on every recon row that matches reconText in any of the six searched columns, the
     * same rows searchRecon pages through. Returns true unless execSQL throws.
     */
    public boolean updateSearchRecon( String reconText, String value) {
        // updating rows
        String like = "%" + reconText + "%";
        String updateQuery = "UPDATE " + TABLE_RECON +
                " SET "
                + KEY_RECON_SELECTED + " = ?" +
                " Where "+KEY_RECON_LEGAL_NAME +
                " LIKE ?" +
                " OR " +
                KEY_RECON_GSTIN + " LIKE ?" +
                " OR " +
                KEY_RECON_PR_INV_NO + " LIKE ?" +
                " OR " +
                KEY_RECON_2A_INV_NO + " LIKE ?" +
                " OR " +
                KEY_RECON_TYPE + " LIKE ?" +
                " OR " +
                KEY_RECON_PR_FLAG + " LIKE ?";
        // value fills the first ?, the one in SET, before the six WHERE patterns. Reordering the
        // array would write a pattern into selectcheckbox.
        Object[] args = { String.valueOf(value), like, like, like, like, like, like };

        Helper.log(LOG, updateQuery);
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            db.execSQL(updateQuery, args);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * When matchType equals "Match" with case ignored, the parentheses keep the reconType
     * exclusion applied to every searched alternative, giving the row set searchMatchReconCount
     * counts. Any other non-null matchType updates the plain searchRecon set.
     */
    public boolean updateSearchRecon1( String reconText, String matchType, String value) {
        // updating rows
        String like = "%" + reconText + "%";
        String updateQuery;
        // Compared with case ignored, so "MATCH" and "match" take this branch as well; "MATCHED"
        // does not.
        if (matchType.equalsIgnoreCase("Match")){
                    updateQuery = "UPDATE " + TABLE_RECON +
                            " SET "
                            + KEY_RECON_SELECTED + " = ?" +
                            " Where ("+KEY_RECON_LEGAL_NAME +
                            " LIKE ?" +
                            " OR " +
                            KEY_RECON_GSTIN + " LIKE ?" +
                            " OR " +
                            KEY_RECON_PR_INV_NO + " LIKE ?" +
                            " OR " +
                            KEY_RECON_2A_INV_NO + " LIKE ?" +
                            " OR " +
                            KEY_RECON_TYPE + " LIKE ?" +
                            " OR " +
                            KEY_RECON_PR_FLAG + " LIKE ?"
                            + ") AND " +
                            KEY_RECON_TYPE + " NOT IN ('','AUTO MATCH','ROUND OFF')";
        } else {
            updateQuery = "UPDATE " + TABLE_RECON +
                    " SET "
                    + KEY_RECON_SELECTED + " = ?" +
                    " Where "+KEY_RECON_LEGAL_NAME +
                    " LIKE ?" +
                    " OR " +
                    KEY_RECON_GSTIN + " LIKE ?" +
                    " OR " +
                    KEY_RECON_PR_INV_NO + " LIKE ?" +
                    " OR " +
                    KEY_RECON_2A_INV_NO + " LIKE ?" +
                    " OR " +
                    KEY_RECON_TYPE + " LIKE ?" +
                    " OR " +
                    KEY_RECON_PR_FLAG + " LIKE ?";
        }
        // The extra condition has no placeholder, so both branches bind the same seven values.
        Object[] args = { String.valueOf(value), like, like, like, like, like, like };

        Helper.log( LOG, updateQuery);
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            db.execSQL(updateQuery, args);
            return true;
        }
        catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Vendor version over seven searched columns with no gstin or sellerGstin condition, which is
     * the row set of searchVendorRecon.
     */
    public boolean updateSearchVendorRecon( String reconText, String value) {
        // updating rows
        String like = "%" + reconText + "%";
        String updateQuery = "UPDATE " + TABLE_VENDOR_RECON +
                " SET "
                + KEY_RECON_SELECTED + " = ?" +
                " Where "+KEY_RECON_LEGAL_NAME +
                " LIKE ?" +
                " OR " +
                KEY_RECON_GSTIN + " LIKE ?" +
                " OR " +
                KEY_RECON_PR_GSTIN + " LIKE ?" +
                " OR " +
                KEY_RECON_PR_INV_NO + " LIKE ?" +
                " OR " +
                KEY_RECON_2A_INV_NO + " LIKE ?" +
                " OR " +
                KEY_RECON_TYPE + " LIKE ?" +
                " OR " +
                KEY_RECON_PR_FLAG + " LIKE ?";
        // value comes first, then seven patterns, eight values in all.
        Object[] args = { String.valueOf(value), like, like, like, like, like, like, like };

        Helper.log( LOG, updateQuery);
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            db.execSQL(updateQuery, args);
            return true;
        }
        catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Updates the VENDOR_FILTER row set for reconText, gstin and sellerGsr. When matchType equals
     * "MATCHED" with case ignored, rows whose reconType is empty, listed or NULL are skipped,
     * which gives the rows searchFilterVendorReconCount counts.
     */
    public boolean updateSearchVendorRecon1( String reconText, String gstin, String sellerGsr, String matchType, String value) {
        // updating rows
        String like = "%" + reconText + "%";
        String updateQuery;
        if (matchType.equalsIgnoreCase("MATCHED")){
            updateQuery = "UPDATE " + TABLE_VENDOR_RECON +
                    " SET "
                    + KEY_RECON_SELECTED + " = ?" +
                    " Where ("+KEY_RECON_LEGAL_NAME +
                    " LIKE ?" +
                    " OR " +
                    KEY_RECON_GSTIN + " LIKE ?" +
                    " OR " +
                    KEY_RECON_PR_GSTIN + " LIKE ?" +
                    " OR " +
                    KEY_RECON_PR_INV_NO + " LIKE ?" +
                    " OR " +
                    KEY_RECON_2A_INV_NO + " LIKE ?" +
                    " OR " +
                    KEY_RECON_TYPE + " LIKE ?" +
                    " OR " +
                    KEY_RECON_PR_FLAG + " LIKE ?"
                    + ") AND " +
                    KEY_RECON_GSTIN + " LIKE ?" +
                    " AND " +
                    KEY_RECON_PR_GSTIN + " LIKE ?" +
                    " AND " +
                    KEY_RECON_TYPE + " NOT IN ('','AUTO MATCH','ROUNDOFF')";
        } else {
            updateQuery = "UPDATE " + TABLE_VENDOR_RECON +
                    " SET "
                    + KEY_RECON_SELECTED + " = ?" +
                    " Where ("+KEY_RECON_LEGAL_NAME +
                    " LIKE ?" +
                    " OR " +
                    KEY_RECON_GSTIN + " LIKE ?" +
                    " OR " +
                    KEY_RECON_PR_GSTIN + " LIKE ?" +
                    " OR " +
                    KEY_RECON_PR_INV_NO + " LIKE ?" +
                    " OR " +
                    KEY_RECON_2A_INV_NO + " LIKE ?" +
                    " OR " +
                    KEY_RECON_TYPE + " LIKE ?" +
                    " OR " +
                    KEY_RECON_PR_FLAG + " LIKE ?"
                    + ") AND " +
                    KEY_RECON_GSTIN + " LIKE ?" +
                    " AND " +
                    KEY_RECON_PR_GSTIN + " LIKE ?";
        }
        // Ten values: value for SET, seven patterns, then gstin and sellerGsr. String.valueOf
        // turns a null GSTIN argument into the text "null", which matches only that literal.
        Object[] args = { String.valueOf(value), like, like, like, like, like, like, like,
                String.valueOf(gstin), String.valueOf(sellerGsr) };

        Helper.log( LOG, updateQuery);
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            db.execSQL(updateQuery, args);
            return true;
        }
        catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Vendor counterpart of updateRecon: sets selectcheckbox on every row with the object's
     * composite id and returns the number of rows changed. A null id is rejected with
     * IllegalArgumentException.
     */
    public int updateVendorRecon(VendorWiseReconListGson currentObject, String isChecked) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_RECON_SELECTED, isChecked);

        // updating row
        return db.update(TABLE_VENDOR_RECON, values, KEY_RECON_ID + " = ?",
                new String[] { currentObject.getId() });
    }



}
