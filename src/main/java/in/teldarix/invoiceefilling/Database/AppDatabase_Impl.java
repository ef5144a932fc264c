/*
 * Builds and opens the SQLite database behind AppDatabase through Room's open helper.
 * createOpenHelper plugs a RoomOpenHelper delegate into the configured SupportSQLiteOpenHelper
 * factory. The delegate creates the two entity tables on first use, drops them for a destructive
 * migration, checks their shape after a migration and records the schema identity in
 * room_master_table. createInvalidationTracker watches the same two table names so that observers
 * learn of writes. clearAllTables empties both tables in one transaction, then checkpoints and
 * vacuums the file. The two DAO getters each build their DAO lazily, once, under the instance
 * lock.
 */
package in.teldarix.invoiceefilling.Database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.db.SupportSQLiteOpenHelper.Callback;
import android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.RoomOpenHelper.Delegate;
import android.arch.persistence.room.util.TableInfo;
import android.arch.persistence.room.util.TableInfo.Column;
import android.arch.persistence.room.util.TableInfo.ForeignKey;
import android.arch.persistence.room.util.TableInfo.Index;
import java.lang.IllegalStateException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Room's implementation of AppDatabase, in the form Room 1.1.1's annotation processor generates
 * (the processor is not run, because it would also regenerate the two DAO _Impl classes kept in
 * the tree). Room.databaseBuilder finds it by name. The tables and columns are those that
 * EInvoiceDao_Impl and Recon2oDao_Impl read and write; the two hashes are the schema identity
 * that room_master_table records.
 */
@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile, so the unlocked fast-path read in eInvoiceDao sees an instance fully published by
   * the thread that built it inside the synchronized block, and never a reference to a half-built
   * object.
   */
  private volatile EInvoiceDao _eInvoiceDao;

  /**
   * Same role for recon2oDao. Both getters lock on this, so the first creation of one DAO briefly
   * blocks the first creation of the other.
   */
  private volatile Recon2oDao _recon2oDao;

  /**
   * Called by RoomDatabase during init with the builder's configuration; the helper it returns is
   * the one every DAO and clearAllTables reach through getOpenHelper.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 must equal the @Database version. RoomOpenHelper compares the hash
    // stored in room_master_table with the first string passed after the delegate and also accepts
    // the second, legacy one; on a mismatch with both, opening the database fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs only when the file has no schema yet, inside the open helper's create step.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names must match what EInvoiceDao_Impl binds and reads. uid is the only NOT NULL
        // column here, and AUTOINCREMENT keeps SQLite from reusing the uid of a deleted row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EInvoiceInputGson` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `basic_engine` TEXT, `standard_engine` TEXT, `professional_engine` TEXT, `enterprise_engine` TEXT, `basic_irn` TEXT, `standard_irn` TEXT, `professional_irn` TEXT, `enterprise_irn` TEXT, `basic_b2c` TEXT, `standard_b2c` TEXT, `professional_b2c` TEXT, `enterprise_b2c` TEXT, `basic_add_gstin` TEXT, `standard_add_gstin` TEXT, `professional_add_gstin` TEXT, `enterprise_add_gstin` TEXT, `basic_add_irn` TEXT, `standard_add_irn` TEXT, `professional_add_irn` TEXT, `enterprise_add_irn` TEXT, `basic_add_b2c` TEXT, `standard_add_b2c` TEXT, `professional_add_b2c` TEXT, `enterprise_add_b2c` TEXT)");
        // selectcheckbox is the only data column declared NOT NULL; every other column apart from
        // uid may hold null. An insert must therefore always bind a number to selectcheckbox.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Recon2oInvoiceListGson` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `buyerID` TEXT, `gstin` TEXT, `reconcillationKey` TEXT, `reconcillationFlag` TEXT, `reconcillationType` TEXT, `pr_sellerGSTIN` TEXT, `legalNameOfBusiness` TEXT, `tradeName` TEXT, `dealerType` TEXT, `pr_invoiceHeaderID` TEXT, `pr_financialPeriod` TEXT, `pr_invoiceFinancialPeriod` TEXT, `pr_typeofinvoice` TEXT, `pr_invoiceNo` TEXT, `pr_invoiceDate` TEXT, `pr_invoiceValue` TEXT, `pr_taxableValue` TEXT, `pr_igstAmt` TEXT, `pr_cgstAmt` TEXT, `pr_sgstAmt` TEXT, `pr_cessAmt` TEXT, `pr_taxValue` TEXT, `pr_pos` TEXT, `pr_reverseCharge` TEXT, `pr_refrInvoiceNo` TEXT, `pr_refrInvoiceDate` TEXT, `reconRemark` TEXT, `ref1` TEXT, `ref2` TEXT, `ref3` TEXT, `pr_rate` TEXT, `pr_fillingStatus` TEXT, `pr_flag` TEXT, `g2a_invoiceHeaderID` TEXT, `g2a_financialPeriod` TEXT, `g2a_invoiceFinancialPeriod` TEXT, `g2a_typeofinvoice` TEXT, `g2a_invoiceNo` TEXT, `g2a_invoiceDate` TEXT, `g2a_invoiceValue` TEXT, `g2a_taxableValue` TEXT, `g2a_igstAmt` TEXT, `g2a_cgstAmt` TEXT, `g2a_sgstAmt` TEXT, `g2a_cessAmt` TEXT, `g2a_taxValue` TEXT, `g2a_pos` TEXT, `g2a_reverseCharge` TEXT, `g2a_refrInvoiceNo` TEXT, `g2a_refrInvoiceDate` TEXT, `g2a_createdAt` TEXT, `g2a_rate` TEXT, `g2a_fillingStatus` TEXT, `mismatchColumns` TEXT, `diff2apr` TEXT, `id` TEXT, `invoiceNo` TEXT, `invoiceType` TEXT, `selectcheckbox` INTEGER NOT NULL, `selectedGstin` TEXT, `selectedCompanyId` TEXT)");
        // Room's bookkeeping table, created alongside the entity tables so the identity check on
        // the next open finds it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed key 42 keeps a single row. The hash written must equal
        // the first hash passed to RoomOpenHelper, or the next open reports a schema mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"127d9b79bc1eb7ad9cdd822be9f2af7b\")");
      }

      // Used when a destructive migration falls back to rebuilding; createAllTables runs
      // afterwards and recreates both tables empty.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is not dropped; its one row is overwritten by createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `EInvoiceInputGson`");
        _db.execSQL("DROP TABLE IF EXISTS `Recon2oInvoiceListGson`");
      }

      // Runs after createAllTables on a fresh file only, forwarding the event to
      // builder-registered callbacks.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks added on the database builder and is null when none were
        // added, hence the check.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, fresh or existing, after any create or migration step.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The live connection is stored first and the invalidation tracker is set up on it before
        // callbacks run, so a callback that writes is already seen by the tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called after migrations have run; it compares the live schema with the schema this class
      // creates and throws on any difference instead of opening a mismatched file.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map size 26 is the column count: uid plus 25 TEXT columns, as in the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsEInvoiceInputGson = new HashMap<String, TableInfo.Column>(26);
        // Column(name, type, notNull, primaryKeyPosition): uid is not null and first (and only)
        // key column, so its position is 1; every other column gets 0 and notNull false.
        _columnsEInvoiceInputGson.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsEInvoiceInputGson.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsEInvoiceInputGson.put("basic_engine", new TableInfo.Column("basic_engine", "TEXT", false, 0));
        _columnsEInvoiceInputGson.put("standard_engine", new TableInfo.Column("standard_engine", "TEXT", false, 0));
        _columnsEInvoiceInputGson.put("professional_engine", new TableInfo.Column("professional_engine", "TEXT", false, 0));
        _columnsEInvoiceInputGson.put("enterprise_engine", new TableInfo.Column("enterprise_engine", "TEXT", false, 0));
        _columnsEInvoiceInputGson.put("basic_irn", new TableInfo.Column("basic_irn", "TEXT", false, 0));
        _columnsEInvoiceInputGson.put("standard_irn", new TableInfo.Column("standard_irn", "TEXT", false, 0));
        _columnsEInvoiceInputGson.put("professional_irn", new TableInfo.Column("professional_irn", "TEXT", false, 0));
        _columnsEInvoiceInputGson.put("enterprise_irn", new TableInfo.Column("enterprise_irn", "TEXT", false, 0));
        _columnsEInvoiceInputGson.put("basic_b2c", new TableInfo.Column("basic_b2c", "TEXT", false, 0));
        _columnsEInvoiceInputGson.put("standard_b2c", new TableInfo.Column("standard_b2c", "TEXT", false, 0));
        _columnsEInvoiceInputGson.put("professional_b2c", new TableInfo.Column("professional_b2c", "TEXT", false, 0));
        _columnsEInvoiceInputGson.put("enterprise_b2c", new TableInfo.Column("enterprise_b2c", "TEXT", false, 0));
        _columnsEInvoiceInputGson.put("basic_add_gstin", new TableInfo.Column("basic_add_gstin", "TEXT", false, 0));
        _columnsEInvoiceInputGson.put("standard_add_gstin", new TableInfo.Column("standard_add_gstin", "TEXT", false, 0));
        _columnsEInvoiceInputGson.put("professional_add_gstin", new TableInfo.Column("professional_add_gstin", "TEXT", false, 0));
        _columnsEInvoiceInputGson.put("enterprise_add_gstin", new TableInfo.Column("enterprise_add_gstin", "TEXT", false, 0));
        _columnsEInvoiceInputGson.put("basic_add_irn", new TableInfo.Column("basic_add_irn", "TEXT", false, 0));
        _columnsEInvoiceInputGson.put("standard_add_irn", new TableInfo.Column("standard_add_irn", "TEXT", false, 0));
        _columnsEInvoiceInputGson.put("professional_add_irn", new TableInfo.Column("professional_add_irn", "TEXT", false, 0));
        _columnsEInvoiceInputGson.put("enterprise_add_irn", new TableInfo.Column("enterprise_add_irn", "TEXT", false, 0));
        _columnsEInvoiceInputGson.put("basic_add_b2c", new TableInfo.Column("basic_add_b2c", "TEXT", false, 0));
        _columnsEInvoiceInputGson.put("standard_add_b2c", new TableInfo.Column("standard_add_b2c", "TEXT", false, 0));
        _columnsEInvoiceInputGson.put("professional_add_b2c", new TableInfo.Column("professional_add_b2c", "TEXT", false, 0));
        _columnsEInvoiceInputGson.put("enterprise_add_b2c", new TableInfo.Column("enterprise_add_b2c", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEInvoiceInputGson = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEInvoiceInputGson = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEInvoiceInputGson = new TableInfo("EInvoiceInputGson", _columnsEInvoiceInputGson, _foreignKeysEInvoiceInputGson, _indicesEInvoiceInputGson);
        final TableInfo _existingEInvoiceInputGson = TableInfo.read(_db, "EInvoiceInputGson");
        if (! _infoEInvoiceInputGson.equals(_existingEInvoiceInputGson)) {
          // The message prints both schemas so the differing column can be spotted; the exception
          // aborts the open.
          throw new IllegalStateException("Migration didn't properly handle EInvoiceInputGson(in.teldarix.invoiceefilling.Constants.EInvoice.EInvoiceInputGson).\n"
                  + " Expected:\n" + _infoEInvoiceInputGson + "\n"
                  + " Found:\n" + _existingEInvoiceInputGson);
        }
        // 62 entries: uid plus 61 data columns, matching the second CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsRecon2oInvoiceListGson = new HashMap<String, TableInfo.Column>(62);
        _columnsRecon2oInvoiceListGson.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsRecon2oInvoiceListGson.put("buyerID", new TableInfo.Column("buyerID", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("gstin", new TableInfo.Column("gstin", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("reconcillationKey", new TableInfo.Column("reconcillationKey", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("reconcillationFlag", new TableInfo.Column("reconcillationFlag", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("reconcillationType", new TableInfo.Column("reconcillationType", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("pr_sellerGSTIN", new TableInfo.Column("pr_sellerGSTIN", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("legalNameOfBusiness", new TableInfo.Column("legalNameOfBusiness", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("tradeName", new TableInfo.Column("tradeName", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("dealerType", new TableInfo.Column("dealerType", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("pr_invoiceHeaderID", new TableInfo.Column("pr_invoiceHeaderID", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("pr_financialPeriod", new TableInfo.Column("pr_financialPeriod", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("pr_invoiceFinancialPeriod", new TableInfo.Column("pr_invoiceFinancialPeriod", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("pr_typeofinvoice", new TableInfo.Column("pr_typeofinvoice", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("pr_invoiceNo", new TableInfo.Column("pr_invoiceNo", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("pr_invoiceDate", new TableInfo.Column("pr_invoiceDate", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("pr_invoiceValue", new TableInfo.Column("pr_invoiceValue", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("pr_taxableValue", new TableInfo.Column("pr_taxableValue", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("pr_igstAmt", new TableInfo.Column("pr_igstAmt", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("pr_cgstAmt", new TableInfo.Column("pr_cgstAmt", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("pr_sgstAmt", new TableInfo.Column("pr_sgstAmt", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("pr_cessAmt", new TableInfo.Column("pr_cessAmt", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("pr_taxValue", new TableInfo.Column("pr_taxValue", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("pr_pos", new TableInfo.Column("pr_pos", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("pr_reverseCharge", new TableInfo.Column("pr_reverseCharge", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("pr_refrInvoiceNo", new TableInfo.Column("pr_refrInvoiceNo", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("pr_refrInvoiceDate", new TableInfo.Column("pr_refrInvoiceDate", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("reconRemark", new TableInfo.Column("reconRemark", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("ref1", new TableInfo.Column("ref1", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("ref2", new TableInfo.Column("ref2", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("ref3", new TableInfo.Column("ref3", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("pr_rate", new TableInfo.Column("pr_rate", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("pr_fillingStatus", new TableInfo.Column("pr_fillingStatus", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("pr_flag", new TableInfo.Column("pr_flag", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("g2a_invoiceHeaderID", new TableInfo.Column("g2a_invoiceHeaderID", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("g2a_financialPeriod", new TableInfo.Column("g2a_financialPeriod", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("g2a_invoiceFinancialPeriod", new TableInfo.Column("g2a_invoiceFinancialPeriod", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("g2a_typeofinvoice", new TableInfo.Column("g2a_typeofinvoice", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("g2a_invoiceNo", new TableInfo.Column("g2a_invoiceNo", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("g2a_invoiceDate", new TableInfo.Column("g2a_invoiceDate", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("g2a_invoiceValue", new TableInfo.Column("g2a_invoiceValue", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("g2a_taxableValue", new TableInfo.Column("g2a_taxableValue", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("g2a_igstAmt", new TableInfo.Column("g2a_igstAmt", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("g2a_cgstAmt", new TableInfo.Column("g2a_cgstAmt", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("g2a_sgstAmt", new TableInfo.Column("g2a_sgstAmt", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("g2a_cessAmt", new TableInfo.Column("g2a_cessAmt", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("g2a_taxValue", new TableInfo.Column("g2a_taxValue", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("g2a_pos", new TableInfo.Column("g2a_pos", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("g2a_reverseCharge", new TableInfo.Column("g2a_reverseCharge", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("g2a_refrInvoiceNo", new TableInfo.Column("g2a_refrInvoiceNo", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("g2a_refrInvoiceDate", new TableInfo.Column("g2a_refrInvoiceDate", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("g2a_createdAt", new TableInfo.Column("g2a_createdAt", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("g2a_rate", new TableInfo.Column("g2a_rate", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("g2a_fillingStatus", new TableInfo.Column("g2a_fillingStatus", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("mismatchColumns", new TableInfo.Column("mismatchColumns", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("diff2apr", new TableInfo.Column("diff2apr", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("invoiceNo", new TableInfo.Column("invoiceNo", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("invoiceType", new TableInfo.Column("invoiceType", "TEXT", false, 0));
        // Expected not null, as created. A migration adding this column with ALTER TABLE must
        // declare it NOT NULL, which SQLite only allows with a non-null default, or this check
        // fails.
        _columnsRecon2oInvoiceListGson.put("selectcheckbox", new TableInfo.Column("selectcheckbox", "INTEGER", true, 0));
        _columnsRecon2oInvoiceListGson.put("selectedGstin", new TableInfo.Column("selectedGstin", "TEXT", false, 0));
        _columnsRecon2oInvoiceListGson.put("selectedCompanyId", new TableInfo.Column("selectedCompanyId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecon2oInvoiceListGson = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecon2oInvoiceListGson = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecon2oInvoiceListGson = new TableInfo("Recon2oInvoiceListGson", _columnsRecon2oInvoiceListGson, _foreignKeysRecon2oInvoiceListGson, _indicesRecon2oInvoiceListGson);
        final TableInfo _existingRecon2oInvoiceListGson = TableInfo.read(_db, "Recon2oInvoiceListGson");
        // Same check for the reconciliation table; a failure here comes after the e-invoice table
        // has already passed.
        if (! _infoRecon2oInvoiceListGson.equals(_existingRecon2oInvoiceListGson)) {
          throw new IllegalStateException("Migration didn't properly handle Recon2oInvoiceListGson(in.teldarix.invoiceefilling.Constants.Recon2o.Recon2oInvoiceListGson).\n"
                  + " Expected:\n" + _infoRecon2oInvoiceListGson + "\n"
                  + " Found:\n" + _existingRecon2oInvoiceListGson);
        }
      }
    }, "127d9b79bc1eb7ad9cdd822be9f2af7b", "97397beb562e6f68a554a8409a352c74");
    // The file name comes from the builder's configuration; a null name gives an in-memory
    // database that is lost when closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory is whatever the builder was given, FrameworkSQLiteOpenHelperFactory when none
    // was set; the database file is not opened until a readable or writable database is first
    // requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Both names must match the CREATE statements exactly, because the tracker installs triggers per
   * table name.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // A write to either table marks that table invalidated, and observers on it are notified after
    // the transaction ends.
    return new InvalidationTracker(this, "EInvoiceInputGson","Recon2oInvoiceListGson");
  }

  /**
   * Empties both tables but keeps the schema and room_master_table, so no migration or identity
   * check is needed afterwards.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes, checkpoint and VACUUM below can
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction: either both tables end empty or, if a delete throws,
      // neither change is committed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `EInvoiceInputGson`");
      _db.execSQL("DELETE FROM `Recon2oInvoiceListGson`");
      super.setTransactionSuccessful();
    } finally {
      // Commits only when setTransactionSuccessful was reached, otherwise rolls back; being in
      // finally, it runs on both paths.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so freed pages reach the main file; the cursor is
      // closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when a caller has wrapped this call in its
      // own transaction the file is simply not shrunk.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Both DAO getters share this pattern; their callers receive the same DAO instance on every
   * call.
   */
  @Override
  public EInvoiceDao eInvoiceDao() {
    // Fast path: after the first call the DAO is returned without taking the lock.
    if (_eInvoiceDao != null) {
      return _eInvoiceDao;
    } else {
      synchronized(this) {
        // Second check under the lock, so two threads that both saw null build only one DAO.
        if(_eInvoiceDao == null) {
          // The DAO is given this database, so it shares its open helper, transactions and
          // invalidation tracker.
          _eInvoiceDao = new EInvoiceDao_Impl(this);
        }
        return _eInvoiceDao;
      }
    }
  }

  /**
   * Same lazy creation as eInvoiceDao, for the reconciliation table.
   */
  @Override
  public Recon2oDao recon2oDao() {
    if (_recon2oDao != null) {
      return _recon2oDao;
    } else {
      synchronized(this) {
        if(_recon2oDao == null) {
          // Built once and then reused; the object is created only here, on first request.
          _recon2oDao = new Recon2oDao_Impl(this);
        }
        return _recon2oDao;
      }
    }
  }
}
