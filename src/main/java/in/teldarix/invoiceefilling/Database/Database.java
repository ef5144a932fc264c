/*
 * Keeps one SQLite database with three tables. The company table is written by createCompany and
 * read by getCompany or getAllCompany. The HSN and SAC tables share one column layout and one pair
 * of write and read helpers. Writes go through getWritableDatabase and reads through
 * getReadableDatabase; either call opens or creates the file and runs onCreate for a new one.
 * readCompany and getAllHsnSac rebuild models by looking each column up by name, so the KEY_
 * constants tie the CREATE statements, the inserted values and the reads together. No table has a
 * primary key or unique constraint, so repeated inserts add duplicate rows.
 */
package in.teldarix.invoiceefilling.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import in.teldarix.invoiceefilling.Constants.HsnSac;
import in.teldarix.invoiceefilling.Constants.OrgComp;
import in.teldarix.invoiceefilling.Helper.Helper;

import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite store for the company the user picked (one row per user, read back at login so the
 * company picker is skipped) and for the HSN and SAC code lists of the GST calculator. Every column
 * is TEXT and values are stored as given. A company's plant name and company type are not kept
 * (OrgComp has no getters for them) and read back as "".
 */
public class Database extends SQLiteOpenHelper {
    private static final String LOG = "Database";

    /**
     * Schema version handed to SQLiteOpenHelper; raising it makes onUpgrade drop and recreate all
     * three tables the next time the file is opened, so every stored row is lost.
     */
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "TaxEfiling";

    // Table Names
    private static final String TABLE_COMPANY = "company_table";
    private static final String TABLE_HSN = "hsn_table";
    private static final String TABLE_SAC = "sac_table";

    // Company table - column names
    private static final String KEY_COMPANY_ID = "id";
    /**
     * Each name is the column in CREATE_TABLE_COMPANY, the ContentValues key in createCompany and
     * the cursor lookup in readCompany. All three must change together, and a name missing from
     * the table makes getColumnIndex return -1, after which getString throws.
     */
    private static final String KEY_COMPANY_NAME = "name";
    private static final String KEY_COMPANY_GSTIN = "gstin";
    private static final String KEY_COMPANY_STATE_CODE = "stateCode";
    private static final String KEY_COMPANY_CUSTOMER_TYPE = "customerType";
    private static final String KEY_COMPANY_ROLE_ID = "roleId";
    private static final String KEY_COMPANY_STATE = "state";
    private static final String KEY_COMPANY_SUBSIDIARY_ID = "subsidiaryId";
    private static final String KEY_COMPANY_STATE_ID = "stateId";
    private static final String KEY_COMPANY_USER_ID = "userId";

    // HSN and SAC tables - column names (HSN rows leave the heading, group and itc columns empty,
    // SAC rows the cess columns)
    private static final String KEY_ID = "id";
    private static final String KEY_CODE = "code";
    private static final String KEY_DESC = "description";
    private static final String KEY_RATE = "rate";
    private static final String KEY_CESS_RATE = "cessRate";
    private static final String KEY_CESS_AMT = "cessAmt";
    private static final String KEY_SECTION_NO = "sectionNo";
    private static final String KEY_SECTION_NAME = "sectionName";
    private static final String KEY_HEADING_NO = "headingNo";
    private static final String KEY_HEADING_NAME = "headingName";
    private static final String KEY_GROUP_NO = "groupNo";
    private static final String KEY_GROUP_NAME = "groupName";
    private static final String KEY_ITC = "itc";

    /**
     * Nothing is declared PRIMARY KEY, UNIQUE or NOT NULL, so SQLite's own rowid is the only row
     * identity and one user can hold several company rows if deleteCompany is skipped.
     */
    private static final String CREATE_TABLE_COMPANY = "CREATE TABLE IF NOT EXISTS " + TABLE_COMPANY
            + "(" +
            KEY_COMPANY_ID + " TEXT," +
            KEY_COMPANY_NAME + " TEXT," +
            KEY_COMPANY_GSTIN + " TEXT," +
            KEY_COMPANY_STATE_CODE + " TEXT," +
            KEY_COMPANY_CUSTOMER_TYPE + " TEXT," +
            KEY_COMPANY_ROLE_ID + " TEXT," +
            KEY_COMPANY_STATE + " TEXT," +
            KEY_COMPANY_SUBSIDIARY_ID + " TEXT," +
            KEY_COMPANY_STATE_ID + " TEXT," +
            KEY_COMPANY_USER_ID + " TEXT" + ")";

    /**
     * Starts with its own opening parenthesis so it can be appended straight after either table
     * name in the two CREATE statements below.
     */
    private static final String HSN_SAC_COLUMNS = "(" +
            KEY_ID + " TEXT," +
            KEY_CODE + " TEXT," +
            KEY_DESC + " TEXT," +
            KEY_RATE + " TEXT," +
            KEY_CESS_RATE + " TEXT," +
            KEY_CESS_AMT + " TEXT," +
            KEY_SECTION_NO + " TEXT," +
            KEY_SECTION_NAME + " TEXT," +
            KEY_HEADING_NO + " TEXT," +
            KEY_HEADING_NAME + " TEXT," +
            KEY_GROUP_NO + " TEXT," +
            KEY_GROUP_NAME + " TEXT," +
            KEY_ITC + " TEXT" + ")";

    private static final String CREATE_TABLE_HSN = "CREATE TABLE IF NOT EXISTS " + TABLE_HSN + HSN_SAC_COLUMNS;
    private static final String CREATE_TABLE_SAC = "CREATE TABLE IF NOT EXISTS " + TABLE_SAC + HSN_SAC_COLUMNS;

    public Database(Context context) {
        // A null CursorFactory uses the default cursor; the file itself is opened only on the
        // first getReadableDatabase or getWritableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Helper.log(LOG, CREATE_TABLE_COMPANY);
        // SQLiteOpenHelper runs onCreate inside one transaction, so the three tables are created
        // together or not at all.
        db.execSQL(CREATE_TABLE_COMPANY);
        db.execSQL(CREATE_TABLE_HSN);
        db.execSQL(CREATE_TABLE_SAC);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Nothing is migrated: after the drops, onCreate rebuilds the three tables empty, and they
        // stay empty until they are filled again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COMPANY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_HSN);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAC);
        onCreate(db);
    }

    /**
     * Stores the company a user picked. The caller removes the user's earlier pick first with
     * deleteCompany, so getCompany finds this one.
     */
    public long createCompany(OrgComp company) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Each getter's value is stored as returned; a null result becomes SQL NULL and comes back
        // as null from readCompany.
        values.put(KEY_COMPANY_ID, company.getId());
        values.put(KEY_COMPANY_NAME, company.getName());
        values.put(KEY_COMPANY_GSTIN, company.getGSTIN0());
        values.put(KEY_COMPANY_STATE_CODE, company.getCuststateCode());
        values.put(KEY_COMPANY_CUSTOMER_TYPE, company.getCustomerType());
        values.put(KEY_COMPANY_ROLE_ID, company.getRoleId());
        values.put(KEY_COMPANY_STATE, company.getState());
        values.put(KEY_COMPANY_SUBSIDIARY_ID, company.getSubsidaryId());
        values.put(KEY_COMPANY_STATE_ID, company.getStateId());
        values.put(KEY_COMPANY_USER_ID, company.getUserId());

        // Returns the new row's rowid, or -1 when the insert fails, since SQLiteDatabase.insert
        // logs the error instead of throwing.
        return db.insert(TABLE_COMPANY, null, values);
    }

    /**
     * Removes the company stored for this user, if any.
     */
    public void deleteCompany(String userId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Every row for that user is removed, not only the newest; no matching row is simply a
        // no-op.
        db.delete(TABLE_COMPANY, KEY_COMPANY_USER_ID + " = ?", new String[]{userId});
    }

    /**
     * Every stored company, of every user; an empty list when none is stored.
     */
    public List<OrgComp> getAllCompany() {
        List<OrgComp> companies = new ArrayList<OrgComp>();
        String selectQuery = "SELECT * FROM " + TABLE_COMPANY;

        Helper.log(LOG, selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                companies.add(readCompany(c));
            } while (c.moveToNext());
        }
        c.close();
        return companies;
    }

    /**
     * The company stored for this user, or null when none is.
     */
    public OrgComp getCompany(String userId) {
        String selectQuery = "SELECT * FROM " + TABLE_COMPANY + " WHERE " + KEY_COMPANY_USER_ID + " = ?";

        Helper.log(LOG, selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{userId});
        OrgComp company = null;
        // If several rows match, only the first one the cursor yields is used; with no ORDER BY,
        // that is whichever row SQLite scans first.
        if (c.moveToFirst()) {
            company = readCompany(c);
        }
        c.close();
        return company;
    }

    /**
     * Builds an OrgComp from the cursor's current row by column name, so the column order of
     * SELECT * does not matter. The literal "" arguments fill the fifth and twelfth constructor
     * positions, which have no column here.
     */
    private OrgComp readCompany(Cursor c) {
        return new OrgComp(
                c.getString(c.getColumnIndex(KEY_COMPANY_ID)),
                c.getString(c.getColumnIndex(KEY_COMPANY_NAME)),
                c.getString(c.getColumnIndex(KEY_COMPANY_GSTIN)),
                c.getString(c.getColumnIndex(KEY_COMPANY_STATE_CODE)),
                "",
                c.getString(c.getColumnIndex(KEY_COMPANY_CUSTOMER_TYPE)),
                c.getString(c.getColumnIndex(KEY_COMPANY_ROLE_ID)),
                c.getString(c.getColumnIndex(KEY_COMPANY_STATE)),
                c.getString(c.getColumnIndex(KEY_COMPANY_SUBSIDIARY_ID)),
                c.getString(c.getColumnIndex(KEY_COMPANY_STATE_ID)),
                c.getString(c.getColumnIndex(KEY_COMPANY_USER_ID)),
                "");
    }

    /**
     * Creating HSN
     */
    public long createHsn(HsnSac hsn) {
        // Each call inserts one row in its own implicit transaction, so loading a long list this
        // way commits once per row; returns the rowid or -1.
        return this.getWritableDatabase().insert(TABLE_HSN, null, hsnSacValues(hsn));
    }

    /**
     * Creating SAC
     */
    public long createSac(HsnSac sac) {
        return this.getWritableDatabase().insert(TABLE_SAC, null, hsnSacValues(sac));
    }

    /**
     * Puts all thirteen columns for both tables, so a column the class comment calls empty still
     * receives whatever the matching getter returns.
     */
    private ContentValues hsnSacValues(HsnSac item) {
        ContentValues values = new ContentValues();
        values.put(KEY_ID, item.getId());
        values.put(KEY_CODE, item.getCode());
        values.put(KEY_DESC, item.getDesc());
        values.put(KEY_RATE, item.getRate());
        values.put(KEY_CESS_RATE, item.getCessRate());
        values.put(KEY_CESS_AMT, item.getCessAmt());
        values.put(KEY_SECTION_NO, item.getSectionNo());
        values.put(KEY_SECTION_NAME, item.getSectionName());
        values.put(KEY_HEADING_NO, item.getHeadingNo());
        values.put(KEY_HEADING_NAME, item.getHeadingName());
        values.put(KEY_GROUP_NO, item.getGroupNo());
        values.put(KEY_GROUP_NAME, item.getGroupName());
        values.put(KEY_ITC, item.getItc());
        return values;
    }

    /**
     * All stored HSN codes, in the order they were stored.
     */
    public List<HsnSac> getAllHsn() {
        return getAllHsnSac(TABLE_HSN);
    }

    /**
     * All stored SAC codes, in the order they were stored.
     */
    public List<HsnSac> getAllSac() {
        return getAllHsnSac(TABLE_SAC);
    }

    /**
     * The table name is concatenated into the SQL, so only TABLE_HSN and TABLE_SAC are passed
     * here.
     */
    private List<HsnSac> getAllHsnSac(String table) {
        List<HsnSac> items = new ArrayList<HsnSac>();
        String selectQuery = "SELECT * FROM " + table;

        Helper.log(LOG, selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                // A fresh HsnSac is made for every row, and each of the thirteen columns is copied
                // back as its stored string or null.
                HsnSac item = new HsnSac();
                item.setId(c.getString(c.getColumnIndex(KEY_ID)));
                item.setCode(c.getString(c.getColumnIndex(KEY_CODE)));
                item.setDesc(c.getString(c.getColumnIndex(KEY_DESC)));
                item.setRate(c.getString(c.getColumnIndex(KEY_RATE)));
                item.setCessRate(c.getString(c.getColumnIndex(KEY_CESS_RATE)));
                item.setCessAmt(c.getString(c.getColumnIndex(KEY_CESS_AMT)));
                item.setSectionNo(c.getString(c.getColumnIndex(KEY_SECTION_NO)));
                item.setSectionName(c.getString(c.getColumnIndex(KEY_SECTION_NAME)));
                item.setHeadingNo(c.getString(c.getColumnIndex(KEY_HEADING_NO)));
                item.setHeadingName(c.getString(c.getColumnIndex(KEY_HEADING_NAME)));
                item.setGroupNo(c.getString(c.getColumnIndex(KEY_GROUP_NO)));
                item.setGroupName(c.getString(c.getColumnIndex(KEY_GROUP_NAME)));
                item.setItc(c.getString(c.getColumnIndex(KEY_ITC)));
                items.add(item);
            } while (c.moveToNext());
        }
        c.close();
        return items;
    }

    /**
     * delete all HSN
     */
    public void deleteAllHsn() {
        // A null where clause removes every row but keeps the table, so createHsn can refill it at
        // once; deleteAllSac does the same for SAC.
        this.getWritableDatabase().delete(TABLE_HSN, null, null);
    }

    /**
     * delete all SAC
     */
    public void deleteAllSac() {
        this.getWritableDatabase().delete(TABLE_SAC, null, null);
    }
}
