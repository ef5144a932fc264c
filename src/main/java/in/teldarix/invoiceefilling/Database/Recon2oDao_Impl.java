/*
 * Stores and reads reconciliation rows of type Recon2oInvoiceListGson in one SQLite table through
 * Room. The constructor builds four reusable statement helpers: an insert, a delete by uid, a
 * full-row update by uid and a delete of the whole table. Each write method runs its helper inside
 * a transaction that commits only if the statement returns without throwing. The read methods take
 * a pooled query, bind the caller's filter text to every LIKE placeholder, walk the cursor and
 * copy each column into a new object through its setters. Every cursor is closed and every pooled
 * statement released in a finally block, so callers get plain lists, counts or a summary object
 * and hold no database resources afterwards.
 */
package in.teldarix.invoiceefilling.Database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import in.teldarix.invoiceefilling.Constants.Recon2o.Recon2oInvoiceListGson;
import in.teldarix.invoiceefilling.Constants.Recon2o.Recon2oInvoiceListSummaryGson;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Recon2oDao against one RoomDatabase. It keeps no row data of its own, only the
 * database handle and the statement helpers built once in the constructor, so one instance can
 * serve repeated calls.
 */
public class Recon2oDao_Impl implements Recon2oDao {
  /**
   * Database that every statement and cursor in this class runs against; the write methods open
   * and end transactions on it, and each helper adapter is tied to it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Writes one object or a whole list with the INSERT OR ABORT statement; only insertTask and
   * insertAllTask use it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRecon2oInvoiceListGson;

  /**
   * Matches rows by uid alone, so whatever else the passed object holds plays no part in which row
   * is removed.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRecon2oInvoiceListGson;

  /**
   * Rewrites all 62 columns of the row whose uid equals the object's uid, and reports how many
   * rows it changed.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRecon2oInvoiceListGson;

  /**
   * Holds the argument-free DELETE of the whole table; deleteAllTask acquires it for each call and
   * releases it afterwards instead of keeping it open.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTask;

  /**
   * Takes the RoomDatabase that owns the table. No SQL runs here: the anonymous helpers only
   * supply query text and binding code, which Room prepares when they are first used.
   */
  public Recon2oDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind method below must fill the placeholders in exactly the column order of the INSERT
    // text. Each value's position is its 1-based index in that column list, so adding or moving a
    // column means changing the SQL and the bind code together.
    this.__insertionAdapterOfRecon2oInvoiceListGson = new EntityInsertionAdapter<Recon2oInvoiceListGson>(__db) {
      @Override
      public String createQuery() {
        // Lists 62 columns and 62 placeholders. The first is wrapped in nullif(?, 0): an object
        // whose uid is 0 inserts NULL into uid, which lets SQLite choose a new key, while a
        // non-zero uid is written as given. OR ABORT makes a duplicate key or other constraint
        // failure abort the statement and throw, and the caller's finally then rolls the
        // transaction back.
        return "INSERT OR ABORT INTO `Recon2oInvoiceListGson`(`uid`,`buyerID`,`gstin`,`reconcillationKey`,`reconcillationFlag`,`reconcillationType`,`pr_sellerGSTIN`,`legalNameOfBusiness`,`tradeName`,`dealerType`,`pr_invoiceHeaderID`,`pr_financialPeriod`,`pr_invoiceFinancialPeriod`,`pr_typeofinvoice`,`pr_invoiceNo`,`pr_invoiceDate`,`pr_invoiceValue`,`pr_taxableValue`,`pr_igstAmt`,`pr_cgstAmt`,`pr_sgstAmt`,`pr_cessAmt`,`pr_taxValue`,`pr_pos`,`pr_reverseCharge`,`pr_refrInvoiceNo`,`pr_refrInvoiceDate`,`reconRemark`,`ref1`,`ref2`,`ref3`,`pr_rate`,`pr_fillingStatus`,`pr_flag`,`g2a_invoiceHeaderID`,`g2a_financialPeriod`,`g2a_invoiceFinancialPeriod`,`g2a_typeofinvoice`,`g2a_invoiceNo`,`g2a_invoiceDate`,`g2a_invoiceValue`,`g2a_taxableValue`,`g2a_igstAmt`,`g2a_cgstAmt`,`g2a_sgstAmt`,`g2a_cessAmt`,`g2a_taxValue`,`g2a_pos`,`g2a_reverseCharge`,`g2a_refrInvoiceNo`,`g2a_refrInvoiceDate`,`g2a_createdAt`,`g2a_rate`,`g2a_fillingStatus`,`mismatchColumns`,`diff2apr`,`id`,`invoiceNo`,`invoiceType`,`selectcheckbox`,`selectedGstin`,`selectedCompanyId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Recon2oInvoiceListGson value) {
        // uid is read straight from the field and bound as a number, so it needs no null branch; 0
        // is the value the nullif in the SQL looks for. Example: a fresh object with uid 0 gets a
        // key chosen by the database, while one with uid 17 is stored as 17.
        stmt.bindLong(1, value.uid);
        // Each String getter is checked for null first because bindString does not accept null. A
        // null field becomes SQL NULL in its column, and later that column fails every LIKE test
        // in the fetch queries.
        if (value.getBuyerID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBuyerID());
        }
        if (value.getGstin() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGstin());
        }
        if (value.getReconcillationKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReconcillationKey());
        }
        if (value.getReconcillationFlag() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReconcillationFlag());
        }
        if (value.getReconcillationType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReconcillationType());
        }
        // From position 7 on, the bindings follow the column list exactly, mixing pr_ fields with
        // the business name, dealer type, remark and ref fields. Positions are numbers, not names,
        // so swapping two blocks would store each value in the other's column without any error.
        if (value.getPr_sellerGSTIN() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPr_sellerGSTIN());
        }
        if (value.getLegalNameOfBusiness() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLegalNameOfBusiness());
        }
        if (value.getTradeName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTradeName());
        }
        if (value.getDealerType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDealerType());
        }
        // pr_invoiceHeaderID here and g2a_invoiceHeaderID at position 35 are the two values the
        // summary query tests for being non-empty. They decide whether a row counts toward
        // pr_count, g2a_count or both.
        if (value.getPr_invoiceHeaderID() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPr_invoiceHeaderID());
        }
        if (value.getPr_financialPeriod() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPr_financialPeriod());
        }
        if (value.getPr_invoiceFinancialPeriod() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPr_invoiceFinancialPeriod());
        }
        if (value.getPr_typeofinvoice() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPr_typeofinvoice());
        }
        if (value.getPr_invoiceNo() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPr_invoiceNo());
        }
        if (value.getPr_invoiceDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPr_invoiceDate());
        }
        // Amounts such as invoice value, taxable value and the tax parts are held as text and
        // bound with bindString, so the table stores whatever string the object carries. The SUM
        // in fetchFilterSummaryTasks relies on SQLite converting that text to numbers when it adds
        // them.
        if (value.getPr_invoiceValue() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPr_invoiceValue());
        }
        if (value.getPr_taxableValue() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPr_taxableValue());
        }
        if (value.getPr_igstAmt() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPr_igstAmt());
        }
        if (value.getPr_cgstAmt() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPr_cgstAmt());
        }
        if (value.getPr_sgstAmt() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPr_sgstAmt());
        }
        if (value.getPr_cessAmt() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPr_cessAmt());
        }
        if (value.getPr_taxValue() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPr_taxValue());
        }
        if (value.getPr_pos() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPr_pos());
        }
        if (value.getPr_reverseCharge() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPr_reverseCharge());
        }
        if (value.getPr_refrInvoiceNo() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getPr_refrInvoiceNo());
        }
        if (value.getPr_refrInvoiceDate() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getPr_refrInvoiceDate());
        }
        if (value.getReconRemark() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getReconRemark());
        }
        if (value.getRef1() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getRef1());
        }
        if (value.getRef2() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getRef2());
        }
        if (value.getRef3() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getRef3());
        }
        if (value.getPr_rate() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getPr_rate());
        }
        if (value.getPr_fillingStatus() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getPr_fillingStatus());
        }
        if (value.getPr_flag() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getPr_flag());
        }
        // Positions 35 to 54 hold the g2a_ group, which runs parallel to the pr_ fields. It has
        // its own g2a_createdAt at 52 and no counterpart to pr_sellerGSTIN or pr_flag, so the two
        // groups do not line up one to one.
        if (value.getG2a_invoiceHeaderID() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getG2a_invoiceHeaderID());
        }
        if (value.getG2a_financialPeriod() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getG2a_financialPeriod());
        }
        if (value.getG2a_invoiceFinancialPeriod() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getG2a_invoiceFinancialPeriod());
        }
        if (value.getG2a_typeofinvoice() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getG2a_typeofinvoice());
        }
        if (value.getG2a_invoiceNo() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getG2a_invoiceNo());
        }
        if (value.getG2a_invoiceDate() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getG2a_invoiceDate());
        }
        if (value.getG2a_invoiceValue() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getG2a_invoiceValue());
        }
        if (value.getG2a_taxableValue() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getG2a_taxableValue());
        }
        if (value.getG2a_igstAmt() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getG2a_igstAmt());
        }
        if (value.getG2a_cgstAmt() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getG2a_cgstAmt());
        }
        if (value.getG2a_sgstAmt() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getG2a_sgstAmt());
        }
        if (value.getG2a_cessAmt() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getG2a_cessAmt());
        }
        if (value.getG2a_taxValue() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getG2a_taxValue());
        }
        if (value.getG2a_pos() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getG2a_pos());
        }
        if (value.getG2a_reverseCharge() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getG2a_reverseCharge());
        }
        if (value.getG2a_refrInvoiceNo() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getG2a_refrInvoiceNo());
        }
        if (value.getG2a_refrInvoiceDate() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getG2a_refrInvoiceDate());
        }
        if (value.getG2a_createdAt() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getG2a_createdAt());
        }
        if (value.getG2a_rate() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getG2a_rate());
        }
        if (value.getG2a_fillingStatus() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getG2a_fillingStatus());
        }
        // Positions 55 to 59 take the mismatch, difference, id, invoice number and invoice type
        // fields. id is a String on the object and is stored with bindString like the other text
        // fields.
        if (value.getMismatchColumns() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getMismatchColumns());
        }
        if (value.getDiff2apr() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getDiff2apr());
        }
        if (value.getId() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getId());
        }
        if (value.getInvoiceNo() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getInvoiceNo());
        }
        if (value.getInvoiceType() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getInvoiceType());
        }
        // The boolean has no null case and is stored as 1 for true and 0 for false.
        // fetchCheckedTasks and fetchCheckedCountTasks select on the value 1, and the read side
        // maps any non-zero value back to true, so writing only these two values keeps both sides
        // in step.
        final int _tmp;
        _tmp = value.isSelectcheckbox() ? 1 : 0;
        stmt.bindLong(60, _tmp);
        if (value.getSelectedGstin() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getSelectedGstin());
        }
        if (value.getSelectedCompanyId() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getSelectedCompanyId());
        }
      }
    };
    // Delete helper. Its statement matches on uid only, so deleting an object removes whatever row
    // currently has that uid, even if the object's other fields differ from the stored ones. An
    // object whose uid is not in the table deletes nothing.
    this.__deletionAdapterOfRecon2oInvoiceListGson = new EntityDeletionOrUpdateAdapter<Recon2oInvoiceListGson>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Recon2oInvoiceListGson` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Recon2oInvoiceListGson value) {
        // Only one placeholder exists, so only uid is bound. An object that went through
        // insertTask with uid 0 still has uid 0 afterwards, because the chosen key is not copied
        // back, and so it matches only a row whose key is 0.
        stmt.bindLong(1, value.uid);
      }
    };
    // Update helper. Its bind fills 63 positions: the 62 SET values in column order, then the uid
    // again for the WHERE clause.
    this.__updateAdapterOfRecon2oInvoiceListGson = new EntityDeletionOrUpdateAdapter<Recon2oInvoiceListGson>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT rewrites every column from the object's current fields, including
        // columns the caller did not change, and a field that is null on the object overwrites the
        // stored value with NULL. Setting uid to itself leaves the key unchanged, and a constraint
        // failure aborts the statement and throws.
        return "UPDATE OR ABORT `Recon2oInvoiceListGson` SET `uid` = ?,`buyerID` = ?,`gstin` = ?,`reconcillationKey` = ?,`reconcillationFlag` = ?,`reconcillationType` = ?,`pr_sellerGSTIN` = ?,`legalNameOfBusiness` = ?,`tradeName` = ?,`dealerType` = ?,`pr_invoiceHeaderID` = ?,`pr_financialPeriod` = ?,`pr_invoiceFinancialPeriod` = ?,`pr_typeofinvoice` = ?,`pr_invoiceNo` = ?,`pr_invoiceDate` = ?,`pr_invoiceValue` = ?,`pr_taxableValue` = ?,`pr_igstAmt` = ?,`pr_cgstAmt` = ?,`pr_sgstAmt` = ?,`pr_cessAmt` = ?,`pr_taxValue` = ?,`pr_pos` = ?,`pr_reverseCharge` = ?,`pr_refrInvoiceNo` = ?,`pr_refrInvoiceDate` = ?,`reconRemark` = ?,`ref1` = ?,`ref2` = ?,`ref3` = ?,`pr_rate` = ?,`pr_fillingStatus` = ?,`pr_flag` = ?,`g2a_invoiceHeaderID` = ?,`g2a_financialPeriod` = ?,`g2a_invoiceFinancialPeriod` = ?,`g2a_typeofinvoice` = ?,`g2a_invoiceNo` = ?,`g2a_invoiceDate` = ?,`g2a_invoiceValue` = ?,`g2a_taxableValue` = ?,`g2a_igstAmt` = ?,`g2a_cgstAmt` = ?,`g2a_sgstAmt` = ?,`g2a_cessAmt` = ?,`g2a_taxValue` = ?,`g2a_pos` = ?,`g2a_reverseCharge` = ?,`g2a_refrInvoiceNo` = ?,`g2a_refrInvoiceDate` = ?,`g2a_createdAt` = ?,`g2a_rate` = ?,`g2a_fillingStatus` = ?,`mismatchColumns` = ?,`diff2apr` = ?,`id` = ?,`invoiceNo` = ?,`invoiceType` = ?,`selectcheckbox` = ?,`selectedGstin` = ?,`selectedCompanyId` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Recon2oInvoiceListGson value) {
        // Position 1 is the SET value for uid. The same field is bound again at 63 for WHERE, so
        // the key written equals the key matched, and an update never moves a row to another uid.
        stmt.bindLong(1, value.uid);
        if (value.getBuyerID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBuyerID());
        }
        if (value.getGstin() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGstin());
        }
        if (value.getReconcillationKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReconcillationKey());
        }
        if (value.getReconcillationFlag() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReconcillationFlag());
        }
        if (value.getReconcillationType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReconcillationType());
        }
        if (value.getPr_sellerGSTIN() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPr_sellerGSTIN());
        }
        if (value.getLegalNameOfBusiness() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLegalNameOfBusiness());
        }
        if (value.getTradeName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTradeName());
        }
        if (value.getDealerType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDealerType());
        }
        if (value.getPr_invoiceHeaderID() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPr_invoiceHeaderID());
        }
        if (value.getPr_financialPeriod() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPr_financialPeriod());
        }
        if (value.getPr_invoiceFinancialPeriod() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPr_invoiceFinancialPeriod());
        }
        if (value.getPr_typeofinvoice() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPr_typeofinvoice());
        }
        if (value.getPr_invoiceNo() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPr_invoiceNo());
        }
        if (value.getPr_invoiceDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPr_invoiceDate());
        }
        if (value.getPr_invoiceValue() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPr_invoiceValue());
        }
        if (value.getPr_taxableValue() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPr_taxableValue());
        }
        if (value.getPr_igstAmt() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPr_igstAmt());
        }
        if (value.getPr_cgstAmt() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPr_cgstAmt());
        }
        if (value.getPr_sgstAmt() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPr_sgstAmt());
        }
        if (value.getPr_cessAmt() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPr_cessAmt());
        }
        if (value.getPr_taxValue() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPr_taxValue());
        }
        if (value.getPr_pos() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPr_pos());
        }
        if (value.getPr_reverseCharge() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPr_reverseCharge());
        }
        if (value.getPr_refrInvoiceNo() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getPr_refrInvoiceNo());
        }
        if (value.getPr_refrInvoiceDate() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getPr_refrInvoiceDate());
        }
        if (value.getReconRemark() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getReconRemark());
        }
        if (value.getRef1() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getRef1());
        }
        if (value.getRef2() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getRef2());
        }
        if (value.getRef3() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getRef3());
        }
        if (value.getPr_rate() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getPr_rate());
        }
        if (value.getPr_fillingStatus() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getPr_fillingStatus());
        }
        if (value.getPr_flag() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getPr_flag());
        }
        if (value.getG2a_invoiceHeaderID() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getG2a_invoiceHeaderID());
        }
        if (value.getG2a_financialPeriod() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getG2a_financialPeriod());
        }
        if (value.getG2a_invoiceFinancialPeriod() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getG2a_invoiceFinancialPeriod());
        }
        if (value.getG2a_typeofinvoice() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getG2a_typeofinvoice());
        }
        if (value.getG2a_invoiceNo() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getG2a_invoiceNo());
        }
        if (value.getG2a_invoiceDate() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getG2a_invoiceDate());
        }
        if (value.getG2a_invoiceValue() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getG2a_invoiceValue());
        }
        if (value.getG2a_taxableValue() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getG2a_taxableValue());
        }
        if (value.getG2a_igstAmt() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getG2a_igstAmt());
        }
        if (value.getG2a_cgstAmt() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getG2a_cgstAmt());
        }
        if (value.getG2a_sgstAmt() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getG2a_sgstAmt());
        }
        if (value.getG2a_cessAmt() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getG2a_cessAmt());
        }
        if (value.getG2a_taxValue() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getG2a_taxValue());
        }
        if (value.getG2a_pos() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getG2a_pos());
        }
        if (value.getG2a_reverseCharge() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getG2a_reverseCharge());
        }
        if (value.getG2a_refrInvoiceNo() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getG2a_refrInvoiceNo());
        }
        if (value.getG2a_refrInvoiceDate() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getG2a_refrInvoiceDate());
        }
        if (value.getG2a_createdAt() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getG2a_createdAt());
        }
        if (value.getG2a_rate() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getG2a_rate());
        }
        if (value.getG2a_fillingStatus() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getG2a_fillingStatus());
        }
        if (value.getMismatchColumns() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getMismatchColumns());
        }
        if (value.getDiff2apr() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getDiff2apr());
        }
        if (value.getId() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getId());
        }
        if (value.getInvoiceNo() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getInvoiceNo());
        }
        if (value.getInvoiceType() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getInvoiceType());
        }
        // Uses the same 1/0 encoding as the insert, so after updateTask a row is found by the
        // selectcheckbox = 1 queries exactly when the object's flag is true.
        final int _tmp;
        _tmp = value.isSelectcheckbox() ? 1 : 0;
        stmt.bindLong(60, _tmp);
        if (value.getSelectedGstin() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getSelectedGstin());
        }
        if (value.getSelectedCompanyId() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getSelectedCompanyId());
        }
        // Placeholder 63 feeds WHERE uid = ?. If no row has this uid, the statement changes
        // nothing and handle reports 0 instead of failing.
        stmt.bindLong(63, value.uid);
      }
    };
    // Shared statement for the full-table delete. It takes no arguments, so acquire can hand back
    // the same prepared statement on each call.
    this.__preparedStmtOfDeleteAllTask = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed, whatever gstin, company or selection
        // state it carries.
        final String _query = "DELETE FROM Recon2oInvoiceListGson";
        return _query;
      }
    };
  }

  /**
   * Inserts one object. The insert runs between beginTransaction and endTransaction, and
   * setTransactionSuccessful is reached only if insert returns normally. A constraint failure
   * therefore leaves the table as it was and passes the exception to the caller. The key the
   * database picks for a uid of 0 is not written back into task.
   */
  @Override
  public void insertTask(Recon2oInvoiceListGson task) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecon2oInvoiceListGson.insert(task);
      // Marks the transaction for commit. It must come after the insert, so that a throw from
      // insert skips it and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike; without it the transaction would stay open on this
      // thread.
      __db.endTransaction();
    }
  }

  /**
   * Inserts every element of tasks in one transaction. If any element fails, for example on a
   * constraint violation, the exception skips setTransactionSuccessful and none of the list is
   * kept. An empty list commits an empty transaction and changes nothing.
   */
  @Override
  public void insertAllTask(ArrayList<Recon2oInvoiceListGson> tasks) {
    __db.beginTransaction();
    try {
      // The adapter loops over the list, rebinding and running the same prepared INSERT for each
      // element in the list's iteration order.
      __insertionAdapterOfRecon2oInvoiceListGson.insert(tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row with task's uid inside a transaction. handle returns the count of removed
   * rows, but that count is dropped here, so the caller cannot tell whether a row existed.
   */
  @Override
  public void deleteTask(Recon2oInvoiceListGson task) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecon2oInvoiceListGson.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the stored row whose uid equals task.uid. It returns the number of rows that uid
   * matched, so 0 tells the caller that nothing was written.
   */
  @Override
  public int updateTask(Recon2oInvoiceListGson task) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // _total starts at 0 and takes the single result. If handle throws, the transaction is not
      // committed and no count is returned.
      _total += __updateAdapterOfRecon2oInvoiceListGson.handle(task);
      __db.setTransactionSuccessful();
      // The finally block runs after this return value is computed, so endTransaction commits the
      // change before the caller receives the count.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates every element of tasks in one transaction and returns the sum of rows changed.
   * Example: objects with uids 4, 9 and 12, where 9 is not in the table, give 2. A failure on any
   * element rolls back all of the list's updates, including those already applied.
   */
  @Override
  public int updateAllTask(ArrayList<Recon2oInvoiceListGson> tasks) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the UPDATE once per element and adds up each run's
      // changed-row count into the single figure returned.
      _total += __updateAdapterOfRecon2oInvoiceListGson.handleMultiple(tasks);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table. The statement is acquired before the transaction begins and released after
   * it ends, and both steps happen even when the delete throws, so the shared statement is always
   * given back.
   */
  @Override
  public void deleteAllTask() {
    // acquire hands out the shared prepared statement, so the matching release in finally must run
    // on every path or later calls cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTask.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, and this method ignores it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTask.release(_stmt);
    }
  }

  /**
   * Returns every row where any of eight columns matches filterText by SQL LIKE, with no paging.
   * LIKE treats only % and _ as wildcards, so a caller wanting a substring search must pass
   * something like %27AB%. A bare 27AB matches only columns equal to it, ignoring ASCII case.
   */
  @Override
  public List<Recon2oInvoiceListGson> fetchAllTasks(String filterText) {
    // The eight LIKE tests are joined by OR, so a row is returned when at least one column
    // matches. A NULL column on a row just fails its own test and does not exclude the row.
    final String _sql = "SELECT * FROM Recon2oInvoiceListGson WHERE gstin LIKE ? OR pr_sellerGSTIN LIKE ? OR pr_invoiceNo LIKE ? OR g2a_invoiceNo LIKE ? OR reconcillationKey LIKE ? OR reconcillationFlag LIKE ? OR reconcillationType LIKE ? OR legalNameOfBusiness LIKE ?";
    // The second argument is the number of placeholders, 8. RoomSQLiteQuery.acquire takes a
    // statement object from a shared pool, which is why the finally block below releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    // A null filterText binds SQL NULL. x LIKE NULL is never true, so a null filter returns an
    // empty list, not every row.
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 2;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 3;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 4;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 5;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 6;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 7;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 8;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    // __db.query runs the bound statement and returns a cursor that only this method holds and
    // must close.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indices are looked up by name once, before the loop, so each row is read from fixed
      // positions. getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a
      // named column, which exposes a table that does not match this mapping before any row is
      // read.
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfBuyerID = _cursor.getColumnIndexOrThrow("buyerID");
      final int _cursorIndexOfGstin = _cursor.getColumnIndexOrThrow("gstin");
      final int _cursorIndexOfReconcillationKey = _cursor.getColumnIndexOrThrow("reconcillationKey");
      final int _cursorIndexOfReconcillationFlag = _cursor.getColumnIndexOrThrow("reconcillationFlag");
      final int _cursorIndexOfReconcillationType = _cursor.getColumnIndexOrThrow("reconcillationType");
      final int _cursorIndexOfPrSellerGSTIN = _cursor.getColumnIndexOrThrow("pr_sellerGSTIN");
      final int _cursorIndexOfLegalNameOfBusiness = _cursor.getColumnIndexOrThrow("legalNameOfBusiness");
      final int _cursorIndexOfTradeName = _cursor.getColumnIndexOrThrow("tradeName");
      final int _cursorIndexOfDealerType = _cursor.getColumnIndexOrThrow("dealerType");
      final int _cursorIndexOfPrInvoiceHeaderID = _cursor.getColumnIndexOrThrow("pr_invoiceHeaderID");
      final int _cursorIndexOfPrFinancialPeriod = _cursor.getColumnIndexOrThrow("pr_financialPeriod");
      final int _cursorIndexOfPrInvoiceFinancialPeriod = _cursor.getColumnIndexOrThrow("pr_invoiceFinancialPeriod");
      final int _cursorIndexOfPrTypeofinvoice = _cursor.getColumnIndexOrThrow("pr_typeofinvoice");
      final int _cursorIndexOfPrInvoiceNo = _cursor.getColumnIndexOrThrow("pr_invoiceNo");
      final int _cursorIndexOfPrInvoiceDate = _cursor.getColumnIndexOrThrow("pr_invoiceDate");
      final int _cursorIndexOfPrInvoiceValue = _cursor.getColumnIndexOrThrow("pr_invoiceValue");
      final int _cursorIndexOfPrTaxableValue = _cursor.getColumnIndexOrThrow("pr_taxableValue");
      final int _cursorIndexOfPrIgstAmt = _cursor.getColumnIndexOrThrow("pr_igstAmt");
      final int _cursorIndexOfPrCgstAmt = _cursor.getColumnIndexOrThrow("pr_cgstAmt");
      final int _cursorIndexOfPrSgstAmt = _cursor.getColumnIndexOrThrow("pr_sgstAmt");
      final int _cursorIndexOfPrCessAmt = _cursor.getColumnIndexOrThrow("pr_cessAmt");
      final int _cursorIndexOfPrTaxValue = _cursor.getColumnIndexOrThrow("pr_taxValue");
      final int _cursorIndexOfPrPos = _cursor.getColumnIndexOrThrow("pr_pos");
      final int _cursorIndexOfPrReverseCharge = _cursor.getColumnIndexOrThrow("pr_reverseCharge");
      final int _cursorIndexOfPrRefrInvoiceNo = _cursor.getColumnIndexOrThrow("pr_refrInvoiceNo");
      final int _cursorIndexOfPrRefrInvoiceDate = _cursor.getColumnIndexOrThrow("pr_refrInvoiceDate");
      final int _cursorIndexOfReconRemark = _cursor.getColumnIndexOrThrow("reconRemark");
      final int _cursorIndexOfRef1 = _cursor.getColumnIndexOrThrow("ref1");
      final int _cursorIndexOfRef2 = _cursor.getColumnIndexOrThrow("ref2");
      final int _cursorIndexOfRef3 = _cursor.getColumnIndexOrThrow("ref3");
      final int _cursorIndexOfPrRate = _cursor.getColumnIndexOrThrow("pr_rate");
      final int _cursorIndexOfPrFillingStatus = _cursor.getColumnIndexOrThrow("pr_fillingStatus");
      final int _cursorIndexOfPrFlag = _cursor.getColumnIndexOrThrow("pr_flag");
      final int _cursorIndexOfG2aInvoiceHeaderID = _cursor.getColumnIndexOrThrow("g2a_invoiceHeaderID");
      final int _cursorIndexOfG2aFinancialPeriod = _cursor.getColumnIndexOrThrow("g2a_financialPeriod");
      final int _cursorIndexOfG2aInvoiceFinancialPeriod = _cursor.getColumnIndexOrThrow("g2a_invoiceFinancialPeriod");
      final int _cursorIndexOfG2aTypeofinvoice = _cursor.getColumnIndexOrThrow("g2a_typeofinvoice");
      final int _cursorIndexOfG2aInvoiceNo = _cursor.getColumnIndexOrThrow("g2a_invoiceNo");
      final int _cursorIndexOfG2aInvoiceDate = _cursor.getColumnIndexOrThrow("g2a_invoiceDate");
      final int _cursorIndexOfG2aInvoiceValue = _cursor.getColumnIndexOrThrow("g2a_invoiceValue");
      final int _cursorIndexOfG2aTaxableValue = _cursor.getColumnIndexOrThrow("g2a_taxableValue");
      final int _cursorIndexOfG2aIgstAmt = _cursor.getColumnIndexOrThrow("g2a_igstAmt");
      final int _cursorIndexOfG2aCgstAmt = _cursor.getColumnIndexOrThrow("g2a_cgstAmt");
      final int _cursorIndexOfG2aSgstAmt = _cursor.getColumnIndexOrThrow("g2a_sgstAmt");
      final int _cursorIndexOfG2aCessAmt = _cursor.getColumnIndexOrThrow("g2a_cessAmt");
      final int _cursorIndexOfG2aTaxValue = _cursor.getColumnIndexOrThrow("g2a_taxValue");
      final int _cursorIndexOfG2aPos = _cursor.getColumnIndexOrThrow("g2a_pos");
      final int _cursorIndexOfG2aReverseCharge = _cursor.getColumnIndexOrThrow("g2a_reverseCharge");
      final int _cursorIndexOfG2aRefrInvoiceNo = _cursor.getColumnIndexOrThrow("g2a_refrInvoiceNo");
      final int _cursorIndexOfG2aRefrInvoiceDate = _cursor.getColumnIndexOrThrow("g2a_refrInvoiceDate");
      final int _cursorIndexOfG2aCreatedAt = _cursor.getColumnIndexOrThrow("g2a_createdAt");
      final int _cursorIndexOfG2aRate = _cursor.getColumnIndexOrThrow("g2a_rate");
      final int _cursorIndexOfG2aFillingStatus = _cursor.getColumnIndexOrThrow("g2a_fillingStatus");
      final int _cursorIndexOfMismatchColumns = _cursor.getColumnIndexOrThrow("mismatchColumns");
      final int _cursorIndexOfDiff2apr = _cursor.getColumnIndexOrThrow("diff2apr");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfInvoiceNo = _cursor.getColumnIndexOrThrow("invoiceNo");
      final int _cursorIndexOfInvoiceType = _cursor.getColumnIndexOrThrow("invoiceType");
      final int _cursorIndexOfSelectcheckbox = _cursor.getColumnIndexOrThrow("selectcheckbox");
      final int _cursorIndexOfSelectedGstin = _cursor.getColumnIndexOrThrow("selectedGstin");
      final int _cursorIndexOfSelectedCompanyId = _cursor.getColumnIndexOrThrow("selectedCompanyId");
      // The list is presized to the cursor's row count, so a query with no matches gives an empty
      // list, never null.
      final List<Recon2oInvoiceListGson> _result = new ArrayList<Recon2oInvoiceListGson>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last, so each matching
      // row is visited once, in the order the cursor delivers them.
      while(_cursor.moveToNext()) {
        final Recon2oInvoiceListGson _item;
        _item = new Recon2oInvoiceListGson();
        // uid is a public field on the object and is read as int; the other values go through
        // setters. getString returns null for a NULL column, so the nulls that bind wrote come
        // back as nulls.
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        _item.setBuyerID(_cursor.getString(_cursorIndexOfBuyerID));
        _item.setGstin(_cursor.getString(_cursorIndexOfGstin));
        _item.setReconcillationKey(_cursor.getString(_cursorIndexOfReconcillationKey));
        _item.setReconcillationFlag(_cursor.getString(_cursorIndexOfReconcillationFlag));
        _item.setReconcillationType(_cursor.getString(_cursorIndexOfReconcillationType));
        _item.setPr_sellerGSTIN(_cursor.getString(_cursorIndexOfPrSellerGSTIN));
        _item.setLegalNameOfBusiness(_cursor.getString(_cursorIndexOfLegalNameOfBusiness));
        _item.setTradeName(_cursor.getString(_cursorIndexOfTradeName));
        _item.setDealerType(_cursor.getString(_cursorIndexOfDealerType));
        _item.setPr_invoiceHeaderID(_cursor.getString(_cursorIndexOfPrInvoiceHeaderID));
        _item.setPr_financialPeriod(_cursor.getString(_cursorIndexOfPrFinancialPeriod));
        _item.setPr_invoiceFinancialPeriod(_cursor.getString(_cursorIndexOfPrInvoiceFinancialPeriod));
        _item.setPr_typeofinvoice(_cursor.getString(_cursorIndexOfPrTypeofinvoice));
        _item.setPr_invoiceNo(_cursor.getString(_cursorIndexOfPrInvoiceNo));
        _item.setPr_invoiceDate(_cursor.getString(_cursorIndexOfPrInvoiceDate));
        _item.setPr_invoiceValue(_cursor.getString(_cursorIndexOfPrInvoiceValue));
        _item.setPr_taxableValue(_cursor.getString(_cursorIndexOfPrTaxableValue));
        _item.setPr_igstAmt(_cursor.getString(_cursorIndexOfPrIgstAmt));
        _item.setPr_cgstAmt(_cursor.getString(_cursorIndexOfPrCgstAmt));
        _item.setPr_sgstAmt(_cursor.getString(_cursorIndexOfPrSgstAmt));
        _item.setPr_cessAmt(_cursor.getString(_cursorIndexOfPrCessAmt));
        _item.setPr_taxValue(_cursor.getString(_cursorIndexOfPrTaxValue));
        _item.setPr_pos(_cursor.getString(_cursorIndexOfPrPos));
        _item.setPr_reverseCharge(_cursor.getString(_cursorIndexOfPrReverseCharge));
        _item.setPr_refrInvoiceNo(_cursor.getString(_cursorIndexOfPrRefrInvoiceNo));
        _item.setPr_refrInvoiceDate(_cursor.getString(_cursorIndexOfPrRefrInvoiceDate));
        _item.setReconRemark(_cursor.getString(_cursorIndexOfReconRemark));
        _item.setRef1(_cursor.getString(_cursorIndexOfRef1));
        _item.setRef2(_cursor.getString(_cursorIndexOfRef2));
        _item.setRef3(_cursor.getString(_cursorIndexOfRef3));
        _item.setPr_rate(_cursor.getString(_cursorIndexOfPrRate));
        _item.setPr_fillingStatus(_cursor.getString(_cursorIndexOfPrFillingStatus));
        _item.setPr_flag(_cursor.getString(_cursorIndexOfPrFlag));
        _item.setG2a_invoiceHeaderID(_cursor.getString(_cursorIndexOfG2aInvoiceHeaderID));
        _item.setG2a_financialPeriod(_cursor.getString(_cursorIndexOfG2aFinancialPeriod));
        _item.setG2a_invoiceFinancialPeriod(_cursor.getString(_cursorIndexOfG2aInvoiceFinancialPeriod));
        _item.setG2a_typeofinvoice(_cursor.getString(_cursorIndexOfG2aTypeofinvoice));
        _item.setG2a_invoiceNo(_cursor.getString(_cursorIndexOfG2aInvoiceNo));
        _item.setG2a_invoiceDate(_cursor.getString(_cursorIndexOfG2aInvoiceDate));
        _item.setG2a_invoiceValue(_cursor.getString(_cursorIndexOfG2aInvoiceValue));
        _item.setG2a_taxableValue(_cursor.getString(_cursorIndexOfG2aTaxableValue));
        _item.setG2a_igstAmt(_cursor.getString(_cursorIndexOfG2aIgstAmt));
        _item.setG2a_cgstAmt(_cursor.getString(_cursorIndexOfG2aCgstAmt));
        _item.setG2a_sgstAmt(_cursor.getString(_cursorIndexOfG2aSgstAmt));
        _item.setG2a_cessAmt(_cursor.getString(_cursorIndexOfG2aCessAmt));
        _item.setG2a_taxValue(_cursor.getString(_cursorIndexOfG2aTaxValue));
        _item.setG2a_pos(_cursor.getString(_cursorIndexOfG2aPos));
        _item.setG2a_reverseCharge(_cursor.getString(_cursorIndexOfG2aReverseCharge));
        _item.setG2a_refrInvoiceNo(_cursor.getString(_cursorIndexOfG2aRefrInvoiceNo));
        _item.setG2a_refrInvoiceDate(_cursor.getString(_cursorIndexOfG2aRefrInvoiceDate));
        _item.setG2a_createdAt(_cursor.getString(_cursorIndexOfG2aCreatedAt));
        _item.setG2a_rate(_cursor.getString(_cursorIndexOfG2aRate));
        _item.setG2a_fillingStatus(_cursor.getString(_cursorIndexOfG2aFillingStatus));
        _item.setMismatchColumns(_cursor.getString(_cursorIndexOfMismatchColumns));
        _item.setDiff2apr(_cursor.getString(_cursorIndexOfDiff2apr));
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setInvoiceNo(_cursor.getString(_cursorIndexOfInvoiceNo));
        _item.setInvoiceType(_cursor.getString(_cursorIndexOfInvoiceType));
        // selectcheckbox is stored as an integer and decoded with != 0, so 1 gives true and 0
        // gives false.
        final boolean _tmpSelectcheckbox;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelectcheckbox);
        _tmpSelectcheckbox = _tmp != 0;
        _item.setSelectcheckbox(_tmpSelectcheckbox);
        _item.setSelectedGstin(_cursor.getString(_cursorIndexOfSelectedGstin));
        _item.setSelectedCompanyId(_cursor.getString(_cursorIndexOfSelectedCompanyId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor first, then releases the pooled statement. Both run even if a setter
      // throws, so a failed read still gives both back.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the rows that fetchAllTasks would return for the same filterText, without building any
   * objects. count(1) counts whole rows, so a NULL in a compared column matters only through
   * whether the row matched.
   */
  @Override
  public long fetchAllCountTasks(String filterText) {
    final String _sql = "SELECT count(1) FROM Recon2oInvoiceListGson WHERE gstin LIKE ? OR pr_sellerGSTIN LIKE ? OR pr_invoiceNo LIKE ? OR g2a_invoiceNo LIKE ? OR reconcillationKey LIKE ? OR reconcillationFlag LIKE ? OR reconcillationType LIKE ? OR legalNameOfBusiness LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 2;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 3;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 4;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 5;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 6;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 7;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 8;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      // An aggregate without GROUP BY yields one row even when nothing matches, so moveToFirst
      // succeeds and getLong(0) reads the count, 0 when nothing matches. The else branch only
      // covers a cursor with no row at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same SQL with the same bindings as fetchAllCountTasks, so for the same filterText
   * both methods return the same number.
   */
  @Override
  public long fetchAllMatchedCountTasks(String filterText) {
    // As in the other filtered queries, a null filterText gives 0 because every LIKE NULL test
    // fails.
    final String _sql = "SELECT count(1) FROM Recon2oInvoiceListGson WHERE gstin LIKE ? OR pr_sellerGSTIN LIKE ? OR pr_invoiceNo LIKE ? OR g2a_invoiceNo LIKE ? OR reconcillationKey LIKE ? OR reconcillationFlag LIKE ? OR reconcillationType LIKE ? OR legalNameOfBusiness LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 2;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 3;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 4;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 5;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 6;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 7;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 8;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one summary object with totals and counts over the rows matching filterText. The
   * totals come from SUM over six amount columns. pr_count and g2a_count come from two scalar
   * subqueries that apply the same filter plus a test that the header id is not empty.
   */
  @Override
  public Recon2oInvoiceListSummaryGson fetchFilterSummaryTasks(String filterText) {
    // Three parts share the same eight-column filter. The outer SELECT sums the pr_ and g2a_
    // invoice, taxable and tax values over matching rows. The first subquery counts matching rows
    // whose pr_invoiceHeaderID is neither NULL nor empty, and the second does the same for
    // g2a_invoiceHeaderID. The amounts are text, so SUM converts each one, and text with no
    // leading number counts as 0. Example: '100' and '250.5' give 350.5.
    final String _sql = "SELECT SUM(g2a_invoiceValue) AS g2a_invoiceValue,SUM(g2a_taxableValue)AS g2a_taxableValue,SUM(g2a_taxValue)AS g2a_taxValue, SUM(pr_invoiceValue)AS pr_invoiceValue,SUM(pr_taxableValue)AS pr_taxableValue,SUM(pr_taxValue)AS pr_taxValue, (select count(1) reconcillationKey from Recon2oInvoiceListGson where pr_invoiceHeaderID NOT LIKE '' AND (  gstin LIKE ? OR pr_sellerGSTIN LIKE ? OR pr_invoiceNo LIKE ? OR g2a_invoiceNo LIKE ? OR reconcillationKey LIKE ? OR reconcillationFlag LIKE ? OR reconcillationType LIKE ? OR legalNameOfBusiness LIKE ? )) AS pr_count ,(select count(1) reconcillationKey from Recon2oInvoiceListGson where g2a_invoiceHeaderID NOT LIKE '' AND (  gstin LIKE ? OR pr_sellerGSTIN LIKE ? OR pr_invoiceNo LIKE ? OR g2a_invoiceNo LIKE ? OR reconcillationKey LIKE ? OR reconcillationFlag LIKE ? OR reconcillationType LIKE ? OR legalNameOfBusiness LIKE ? )) AS g2a_count FROM Recon2oInvoiceListGson WHERE gstin LIKE ? OR pr_sellerGSTIN LIKE ? OR pr_invoiceNo LIKE ? OR g2a_invoiceNo LIKE ? OR reconcillationKey LIKE ? OR reconcillationFlag LIKE ? OR reconcillationType LIKE ? OR legalNameOfBusiness LIKE ?";
    // 24 placeholders, in three groups of eight in the order they appear in the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 24);
    // Positions 1 to 8 feed the pr_count subquery, 9 to 16 the g2a_count subquery and 17 to 24 the
    // outer WHERE. All of them receive the same filterText, so any group that is ever given a
    // different value must follow this order.
    int _argIndex = 1;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 2;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 3;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 4;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 5;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 6;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 7;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 8;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    // Second group of eight, used only inside the g2a_count subquery.
    _argIndex = 9;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 10;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 11;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 12;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 13;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 14;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 15;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 16;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    // Last group of eight, the outer WHERE that decides which rows the six SUMs add up.
    _argIndex = 17;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 18;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 19;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 20;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 21;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 22;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 23;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 24;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // The names looked up here are the AS aliases from the query, not table columns. Renaming an
      // alias in the SQL without changing it here makes getColumnIndexOrThrow throw
      // IllegalArgumentException.
      final int _cursorIndexOfG2aInvoiceValue = _cursor.getColumnIndexOrThrow("g2a_invoiceValue");
      final int _cursorIndexOfG2aTaxableValue = _cursor.getColumnIndexOrThrow("g2a_taxableValue");
      final int _cursorIndexOfG2aTaxValue = _cursor.getColumnIndexOrThrow("g2a_taxValue");
      final int _cursorIndexOfPrInvoiceValue = _cursor.getColumnIndexOrThrow("pr_invoiceValue");
      final int _cursorIndexOfPrTaxableValue = _cursor.getColumnIndexOrThrow("pr_taxableValue");
      final int _cursorIndexOfPrTaxValue = _cursor.getColumnIndexOrThrow("pr_taxValue");
      final int _cursorIndexOfPrCount = _cursor.getColumnIndexOrThrow("pr_count");
      final int _cursorIndexOfG2aCount = _cursor.getColumnIndexOrThrow("g2a_count");
      final Recon2oInvoiceListSummaryGson _result;
      // With no GROUP BY the query yields one row, so a summary object is built. When nothing
      // matches, the six sums are NULL and come back as null strings, while both counts read as
      // '0'.
      if(_cursor.moveToFirst()) {
        _result = new Recon2oInvoiceListSummaryGson();
        // Sums are read with getString, which turns SQLite's numeric result into text. Any
        // rounding or formatting is left to the caller.
        _result.setG2a_invoiceValue(_cursor.getString(_cursorIndexOfG2aInvoiceValue));
        _result.setG2a_taxableValue(_cursor.getString(_cursorIndexOfG2aTaxableValue));
        _result.setG2a_taxValue(_cursor.getString(_cursorIndexOfG2aTaxValue));
        _result.setPr_invoiceValue(_cursor.getString(_cursorIndexOfPrInvoiceValue));
        _result.setPr_taxableValue(_cursor.getString(_cursorIndexOfPrTaxableValue));
        _result.setPr_taxValue(_cursor.getString(_cursorIndexOfPrTaxValue));
        // The counts are integers in SQL but are read with getString, so the summary object
        // carries them as text such as '12'.
        _result.setPr_count(_cursor.getString(_cursorIndexOfPrCount));
        _result.setG2a_count(_cursor.getString(_cursorIndexOfG2aCount));
      } else {
        // Reached only if the cursor has no row at all, so callers of this method still have to
        // handle a null result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one page of at most 20 rows matching filterText, skipping the first offset matches. It
   * uses the same eight-column OR of LIKE tests as fetchAllTasks, so fetchAllCountTasks with the
   * same filter gives the total to page through.
   */
  @Override
  public List<Recon2oInvoiceListGson> fetchFilterTasks(String filterText, int offset) {
    // LIMIT ?,20 is SQLite's offset-then-count form. Offset 0 gives rows 1 to 20, offset 40 gives
    // rows 41 to 60, and an offset past the end gives an empty list. There is no ORDER BY, so page
    // boundaries follow whatever order SQLite returns the rows in.
    final String _sql = "SELECT * FROM Recon2oInvoiceListGson WHERE gstin LIKE ? OR pr_sellerGSTIN LIKE ? OR pr_invoiceNo LIKE ? OR g2a_invoiceNo LIKE ? OR reconcillationKey LIKE ? OR reconcillationFlag LIKE ? OR reconcillationType LIKE ? OR legalNameOfBusiness LIKE ? LIMIT ?,20";
    // Nine placeholders: the eight filter values plus the offset.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    int _argIndex = 1;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 2;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 3;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 4;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 5;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 6;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 7;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 8;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    // The offset fills the ninth placeholder, the one inside LIMIT; SQLite treats a negative
    // offset as 0.
    _argIndex = 9;
    _statement.bindLong(_argIndex, offset);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfBuyerID = _cursor.getColumnIndexOrThrow("buyerID");
      final int _cursorIndexOfGstin = _cursor.getColumnIndexOrThrow("gstin");
      final int _cursorIndexOfReconcillationKey = _cursor.getColumnIndexOrThrow("reconcillationKey");
      final int _cursorIndexOfReconcillationFlag = _cursor.getColumnIndexOrThrow("reconcillationFlag");
      final int _cursorIndexOfReconcillationType = _cursor.getColumnIndexOrThrow("reconcillationType");
      final int _cursorIndexOfPrSellerGSTIN = _cursor.getColumnIndexOrThrow("pr_sellerGSTIN");
      final int _cursorIndexOfLegalNameOfBusiness = _cursor.getColumnIndexOrThrow("legalNameOfBusiness");
      final int _cursorIndexOfTradeName = _cursor.getColumnIndexOrThrow("tradeName");
      final int _cursorIndexOfDealerType = _cursor.getColumnIndexOrThrow("dealerType");
      final int _cursorIndexOfPrInvoiceHeaderID = _cursor.getColumnIndexOrThrow("pr_invoiceHeaderID");
      final int _cursorIndexOfPrFinancialPeriod = _cursor.getColumnIndexOrThrow("pr_financialPeriod");
      final int _cursorIndexOfPrInvoiceFinancialPeriod = _cursor.getColumnIndexOrThrow("pr_invoiceFinancialPeriod");
      final int _cursorIndexOfPrTypeofinvoice = _cursor.getColumnIndexOrThrow("pr_typeofinvoice");
      final int _cursorIndexOfPrInvoiceNo = _cursor.getColumnIndexOrThrow("pr_invoiceNo");
      final int _cursorIndexOfPrInvoiceDate = _cursor.getColumnIndexOrThrow("pr_invoiceDate");
      final int _cursorIndexOfPrInvoiceValue = _cursor.getColumnIndexOrThrow("pr_invoiceValue");
      final int _cursorIndexOfPrTaxableValue = _cursor.getColumnIndexOrThrow("pr_taxableValue");
      final int _cursorIndexOfPrIgstAmt = _cursor.getColumnIndexOrThrow("pr_igstAmt");
      final int _cursorIndexOfPrCgstAmt = _cursor.getColumnIndexOrThrow("pr_cgstAmt");
      final int _cursorIndexOfPrSgstAmt = _cursor.getColumnIndexOrThrow("pr_sgstAmt");
      final int _cursorIndexOfPrCessAmt = _cursor.getColumnIndexOrThrow("pr_cessAmt");
      final int _cursorIndexOfPrTaxValue = _cursor.getColumnIndexOrThrow("pr_taxValue");
      final int _cursorIndexOfPrPos = _cursor.getColumnIndexOrThrow("pr_pos");
      final int _cursorIndexOfPrReverseCharge = _cursor.getColumnIndexOrThrow("pr_reverseCharge");
      final int _cursorIndexOfPrRefrInvoiceNo = _cursor.getColumnIndexOrThrow("pr_refrInvoiceNo");
      final int _cursorIndexOfPrRefrInvoiceDate = _cursor.getColumnIndexOrThrow("pr_refrInvoiceDate");
      final int _cursorIndexOfReconRemark = _cursor.getColumnIndexOrThrow("reconRemark");
      final int _cursorIndexOfRef1 = _cursor.getColumnIndexOrThrow("ref1");
      final int _cursorIndexOfRef2 = _cursor.getColumnIndexOrThrow("ref2");
      final int _cursorIndexOfRef3 = _cursor.getColumnIndexOrThrow("ref3");
      final int _cursorIndexOfPrRate = _cursor.getColumnIndexOrThrow("pr_rate");
      final int _cursorIndexOfPrFillingStatus = _cursor.getColumnIndexOrThrow("pr_fillingStatus");
      final int _cursorIndexOfPrFlag = _cursor.getColumnIndexOrThrow("pr_flag");
      final int _cursorIndexOfG2aInvoiceHeaderID = _cursor.getColumnIndexOrThrow("g2a_invoiceHeaderID");
      final int _cursorIndexOfG2aFinancialPeriod = _cursor.getColumnIndexOrThrow("g2a_financialPeriod");
      final int _cursorIndexOfG2aInvoiceFinancialPeriod = _cursor.getColumnIndexOrThrow("g2a_invoiceFinancialPeriod");
      final int _cursorIndexOfG2aTypeofinvoice = _cursor.getColumnIndexOrThrow("g2a_typeofinvoice");
      final int _cursorIndexOfG2aInvoiceNo = _cursor.getColumnIndexOrThrow("g2a_invoiceNo");
      final int _cursorIndexOfG2aInvoiceDate = _cursor.getColumnIndexOrThrow("g2a_invoiceDate");
      final int _cursorIndexOfG2aInvoiceValue = _cursor.getColumnIndexOrThrow("g2a_invoiceValue");
      final int _cursorIndexOfG2aTaxableValue = _cursor.getColumnIndexOrThrow("g2a_taxableValue");
      final int _cursorIndexOfG2aIgstAmt = _cursor.getColumnIndexOrThrow("g2a_igstAmt");
      final int _cursorIndexOfG2aCgstAmt = _cursor.getColumnIndexOrThrow("g2a_cgstAmt");
      final int _cursorIndexOfG2aSgstAmt = _cursor.getColumnIndexOrThrow("g2a_sgstAmt");
      final int _cursorIndexOfG2aCessAmt = _cursor.getColumnIndexOrThrow("g2a_cessAmt");
      final int _cursorIndexOfG2aTaxValue = _cursor.getColumnIndexOrThrow("g2a_taxValue");
      final int _cursorIndexOfG2aPos = _cursor.getColumnIndexOrThrow("g2a_pos");
      final int _cursorIndexOfG2aReverseCharge = _cursor.getColumnIndexOrThrow("g2a_reverseCharge");
      final int _cursorIndexOfG2aRefrInvoiceNo = _cursor.getColumnIndexOrThrow("g2a_refrInvoiceNo");
      final int _cursorIndexOfG2aRefrInvoiceDate = _cursor.getColumnIndexOrThrow("g2a_refrInvoiceDate");
      final int _cursorIndexOfG2aCreatedAt = _cursor.getColumnIndexOrThrow("g2a_createdAt");
      final int _cursorIndexOfG2aRate = _cursor.getColumnIndexOrThrow("g2a_rate");
      final int _cursorIndexOfG2aFillingStatus = _cursor.getColumnIndexOrThrow("g2a_fillingStatus");
      final int _cursorIndexOfMismatchColumns = _cursor.getColumnIndexOrThrow("mismatchColumns");
      final int _cursorIndexOfDiff2apr = _cursor.getColumnIndexOrThrow("diff2apr");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfInvoiceNo = _cursor.getColumnIndexOrThrow("invoiceNo");
      final int _cursorIndexOfInvoiceType = _cursor.getColumnIndexOrThrow("invoiceType");
      final int _cursorIndexOfSelectcheckbox = _cursor.getColumnIndexOrThrow("selectcheckbox");
      final int _cursorIndexOfSelectedGstin = _cursor.getColumnIndexOrThrow("selectedGstin");
      final int _cursorIndexOfSelectedCompanyId = _cursor.getColumnIndexOrThrow("selectedCompanyId");
      // Because of the LIMIT, the cursor holds at most 20 rows, so this capacity never exceeds 20.
      final List<Recon2oInvoiceListGson> _result = new ArrayList<Recon2oInvoiceListGson>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Recon2oInvoiceListGson _item;
        _item = new Recon2oInvoiceListGson();
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        _item.setBuyerID(_cursor.getString(_cursorIndexOfBuyerID));
        _item.setGstin(_cursor.getString(_cursorIndexOfGstin));
        _item.setReconcillationKey(_cursor.getString(_cursorIndexOfReconcillationKey));
        _item.setReconcillationFlag(_cursor.getString(_cursorIndexOfReconcillationFlag));
        _item.setReconcillationType(_cursor.getString(_cursorIndexOfReconcillationType));
        _item.setPr_sellerGSTIN(_cursor.getString(_cursorIndexOfPrSellerGSTIN));
        _item.setLegalNameOfBusiness(_cursor.getString(_cursorIndexOfLegalNameOfBusiness));
        _item.setTradeName(_cursor.getString(_cursorIndexOfTradeName));
        _item.setDealerType(_cursor.getString(_cursorIndexOfDealerType));
        _item.setPr_invoiceHeaderID(_cursor.getString(_cursorIndexOfPrInvoiceHeaderID));
        _item.setPr_financialPeriod(_cursor.getString(_cursorIndexOfPrFinancialPeriod));
        _item.setPr_invoiceFinancialPeriod(_cursor.getString(_cursorIndexOfPrInvoiceFinancialPeriod));
        _item.setPr_typeofinvoice(_cursor.getString(_cursorIndexOfPrTypeofinvoice));
        _item.setPr_invoiceNo(_cursor.getString(_cursorIndexOfPrInvoiceNo));
        _item.setPr_invoiceDate(_cursor.getString(_cursorIndexOfPrInvoiceDate));
        _item.setPr_invoiceValue(_cursor.getString(_cursorIndexOfPrInvoiceValue));
        _item.setPr_taxableValue(_cursor.getString(_cursorIndexOfPrTaxableValue));
        _item.setPr_igstAmt(_cursor.getString(_cursorIndexOfPrIgstAmt));
        _item.setPr_cgstAmt(_cursor.getString(_cursorIndexOfPrCgstAmt));
        _item.setPr_sgstAmt(_cursor.getString(_cursorIndexOfPrSgstAmt));
        _item.setPr_cessAmt(_cursor.getString(_cursorIndexOfPrCessAmt));
        _item.setPr_taxValue(_cursor.getString(_cursorIndexOfPrTaxValue));
        _item.setPr_pos(_cursor.getString(_cursorIndexOfPrPos));
        _item.setPr_reverseCharge(_cursor.getString(_cursorIndexOfPrReverseCharge));
        _item.setPr_refrInvoiceNo(_cursor.getString(_cursorIndexOfPrRefrInvoiceNo));
        _item.setPr_refrInvoiceDate(_cursor.getString(_cursorIndexOfPrRefrInvoiceDate));
        _item.setReconRemark(_cursor.getString(_cursorIndexOfReconRemark));
        _item.setRef1(_cursor.getString(_cursorIndexOfRef1));
        _item.setRef2(_cursor.getString(_cursorIndexOfRef2));
        _item.setRef3(_cursor.getString(_cursorIndexOfRef3));
        _item.setPr_rate(_cursor.getString(_cursorIndexOfPrRate));
        _item.setPr_fillingStatus(_cursor.getString(_cursorIndexOfPrFillingStatus));
        _item.setPr_flag(_cursor.getString(_cursorIndexOfPrFlag));
        _item.setG2a_invoiceHeaderID(_cursor.getString(_cursorIndexOfG2aInvoiceHeaderID));
        _item.setG2a_financialPeriod(_cursor.getString(_cursorIndexOfG2aFinancialPeriod));
        _item.setG2a_invoiceFinancialPeriod(_cursor.getString(_cursorIndexOfG2aInvoiceFinancialPeriod));
        _item.setG2a_typeofinvoice(_cursor.getString(_cursorIndexOfG2aTypeofinvoice));
        _item.setG2a_invoiceNo(_cursor.getString(_cursorIndexOfG2aInvoiceNo));
        _item.setG2a_invoiceDate(_cursor.getString(_cursorIndexOfG2aInvoiceDate));
        _item.setG2a_invoiceValue(_cursor.getString(_cursorIndexOfG2aInvoiceValue));
        _item.setG2a_taxableValue(_cursor.getString(_cursorIndexOfG2aTaxableValue));
        _item.setG2a_igstAmt(_cursor.getString(_cursorIndexOfG2aIgstAmt));
        _item.setG2a_cgstAmt(_cursor.getString(_cursorIndexOfG2aCgstAmt));
        _item.setG2a_sgstAmt(_cursor.getString(_cursorIndexOfG2aSgstAmt));
        _item.setG2a_cessAmt(_cursor.getString(_cursorIndexOfG2aCessAmt));
        _item.setG2a_taxValue(_cursor.getString(_cursorIndexOfG2aTaxValue));
        _item.setG2a_pos(_cursor.getString(_cursorIndexOfG2aPos));
        _item.setG2a_reverseCharge(_cursor.getString(_cursorIndexOfG2aReverseCharge));
        _item.setG2a_refrInvoiceNo(_cursor.getString(_cursorIndexOfG2aRefrInvoiceNo));
        _item.setG2a_refrInvoiceDate(_cursor.getString(_cursorIndexOfG2aRefrInvoiceDate));
        _item.setG2a_createdAt(_cursor.getString(_cursorIndexOfG2aCreatedAt));
        _item.setG2a_rate(_cursor.getString(_cursorIndexOfG2aRate));
        _item.setG2a_fillingStatus(_cursor.getString(_cursorIndexOfG2aFillingStatus));
        _item.setMismatchColumns(_cursor.getString(_cursorIndexOfMismatchColumns));
        _item.setDiff2apr(_cursor.getString(_cursorIndexOfDiff2apr));
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setInvoiceNo(_cursor.getString(_cursorIndexOfInvoiceNo));
        _item.setInvoiceType(_cursor.getString(_cursorIndexOfInvoiceType));
        final boolean _tmpSelectcheckbox;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelectcheckbox);
        _tmpSelectcheckbox = _tmp != 0;
        _item.setSelectcheckbox(_tmpSelectcheckbox);
        _item.setSelectedGstin(_cursor.getString(_cursorIndexOfSelectedGstin));
        _item.setSelectedCompanyId(_cursor.getString(_cursorIndexOfSelectedCompanyId));
        _result.add(_item);
      }
      // Holds between 0 and 20 objects. Fewer than 20 means this page reached the end of the
      // matching rows.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose selection flag is set, with no filter text and no paging.
   */
  @Override
  public List<Recon2oInvoiceListGson> fetchCheckedTasks() {
    // Compares with 1 exactly. The bind methods write only 1 or 0, so this picks the same rows
    // that the read side decodes as true.
    final String _sql = "SELECT * FROM Recon2oInvoiceListGson WHERE selectcheckbox  = 1";
    // There are no placeholders, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfBuyerID = _cursor.getColumnIndexOrThrow("buyerID");
      final int _cursorIndexOfGstin = _cursor.getColumnIndexOrThrow("gstin");
      final int _cursorIndexOfReconcillationKey = _cursor.getColumnIndexOrThrow("reconcillationKey");
      final int _cursorIndexOfReconcillationFlag = _cursor.getColumnIndexOrThrow("reconcillationFlag");
      final int _cursorIndexOfReconcillationType = _cursor.getColumnIndexOrThrow("reconcillationType");
      final int _cursorIndexOfPrSellerGSTIN = _cursor.getColumnIndexOrThrow("pr_sellerGSTIN");
      final int _cursorIndexOfLegalNameOfBusiness = _cursor.getColumnIndexOrThrow("legalNameOfBusiness");
      final int _cursorIndexOfTradeName = _cursor.getColumnIndexOrThrow("tradeName");
      final int _cursorIndexOfDealerType = _cursor.getColumnIndexOrThrow("dealerType");
      final int _cursorIndexOfPrInvoiceHeaderID = _cursor.getColumnIndexOrThrow("pr_invoiceHeaderID");
      final int _cursorIndexOfPrFinancialPeriod = _cursor.getColumnIndexOrThrow("pr_financialPeriod");
      final int _cursorIndexOfPrInvoiceFinancialPeriod = _cursor.getColumnIndexOrThrow("pr_invoiceFinancialPeriod");
      final int _cursorIndexOfPrTypeofinvoice = _cursor.getColumnIndexOrThrow("pr_typeofinvoice");
      final int _cursorIndexOfPrInvoiceNo = _cursor.getColumnIndexOrThrow("pr_invoiceNo");
      final int _cursorIndexOfPrInvoiceDate = _cursor.getColumnIndexOrThrow("pr_invoiceDate");
      final int _cursorIndexOfPrInvoiceValue = _cursor.getColumnIndexOrThrow("pr_invoiceValue");
      final int _cursorIndexOfPrTaxableValue = _cursor.getColumnIndexOrThrow("pr_taxableValue");
      final int _cursorIndexOfPrIgstAmt = _cursor.getColumnIndexOrThrow("pr_igstAmt");
      final int _cursorIndexOfPrCgstAmt = _cursor.getColumnIndexOrThrow("pr_cgstAmt");
      final int _cursorIndexOfPrSgstAmt = _cursor.getColumnIndexOrThrow("pr_sgstAmt");
      final int _cursorIndexOfPrCessAmt = _cursor.getColumnIndexOrThrow("pr_cessAmt");
      final int _cursorIndexOfPrTaxValue = _cursor.getColumnIndexOrThrow("pr_taxValue");
      final int _cursorIndexOfPrPos = _cursor.getColumnIndexOrThrow("pr_pos");
      final int _cursorIndexOfPrReverseCharge = _cursor.getColumnIndexOrThrow("pr_reverseCharge");
      final int _cursorIndexOfPrRefrInvoiceNo = _cursor.getColumnIndexOrThrow("pr_refrInvoiceNo");
      final int _cursorIndexOfPrRefrInvoiceDate = _cursor.getColumnIndexOrThrow("pr_refrInvoiceDate");
      final int _cursorIndexOfReconRemark = _cursor.getColumnIndexOrThrow("reconRemark");
      final int _cursorIndexOfRef1 = _cursor.getColumnIndexOrThrow("ref1");
      final int _cursorIndexOfRef2 = _cursor.getColumnIndexOrThrow("ref2");
      final int _cursorIndexOfRef3 = _cursor.getColumnIndexOrThrow("ref3");
      final int _cursorIndexOfPrRate = _cursor.getColumnIndexOrThrow("pr_rate");
      final int _cursorIndexOfPrFillingStatus = _cursor.getColumnIndexOrThrow("pr_fillingStatus");
      final int _cursorIndexOfPrFlag = _cursor.getColumnIndexOrThrow("pr_flag");
      final int _cursorIndexOfG2aInvoiceHeaderID = _cursor.getColumnIndexOrThrow("g2a_invoiceHeaderID");
      final int _cursorIndexOfG2aFinancialPeriod = _cursor.getColumnIndexOrThrow("g2a_financialPeriod");
      final int _cursorIndexOfG2aInvoiceFinancialPeriod = _cursor.getColumnIndexOrThrow("g2a_invoiceFinancialPeriod");
      final int _cursorIndexOfG2aTypeofinvoice = _cursor.getColumnIndexOrThrow("g2a_typeofinvoice");
      final int _cursorIndexOfG2aInvoiceNo = _cursor.getColumnIndexOrThrow("g2a_invoiceNo");
      final int _cursorIndexOfG2aInvoiceDate = _cursor.getColumnIndexOrThrow("g2a_invoiceDate");
      final int _cursorIndexOfG2aInvoiceValue = _cursor.getColumnIndexOrThrow("g2a_invoiceValue");
      final int _cursorIndexOfG2aTaxableValue = _cursor.getColumnIndexOrThrow("g2a_taxableValue");
      final int _cursorIndexOfG2aIgstAmt = _cursor.getColumnIndexOrThrow("g2a_igstAmt");
      final int _cursorIndexOfG2aCgstAmt = _cursor.getColumnIndexOrThrow("g2a_cgstAmt");
      final int _cursorIndexOfG2aSgstAmt = _cursor.getColumnIndexOrThrow("g2a_sgstAmt");
      final int _cursorIndexOfG2aCessAmt = _cursor.getColumnIndexOrThrow("g2a_cessAmt");
      final int _cursorIndexOfG2aTaxValue = _cursor.getColumnIndexOrThrow("g2a_taxValue");
      final int _cursorIndexOfG2aPos = _cursor.getColumnIndexOrThrow("g2a_pos");
      final int _cursorIndexOfG2aReverseCharge = _cursor.getColumnIndexOrThrow("g2a_reverseCharge");
      final int _cursorIndexOfG2aRefrInvoiceNo = _cursor.getColumnIndexOrThrow("g2a_refrInvoiceNo");
      final int _cursorIndexOfG2aRefrInvoiceDate = _cursor.getColumnIndexOrThrow("g2a_refrInvoiceDate");
      final int _cursorIndexOfG2aCreatedAt = _cursor.getColumnIndexOrThrow("g2a_createdAt");
      final int _cursorIndexOfG2aRate = _cursor.getColumnIndexOrThrow("g2a_rate");
      final int _cursorIndexOfG2aFillingStatus = _cursor.getColumnIndexOrThrow("g2a_fillingStatus");
      final int _cursorIndexOfMismatchColumns = _cursor.getColumnIndexOrThrow("mismatchColumns");
      final int _cursorIndexOfDiff2apr = _cursor.getColumnIndexOrThrow("diff2apr");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfInvoiceNo = _cursor.getColumnIndexOrThrow("invoiceNo");
      final int _cursorIndexOfInvoiceType = _cursor.getColumnIndexOrThrow("invoiceType");
      final int _cursorIndexOfSelectcheckbox = _cursor.getColumnIndexOrThrow("selectcheckbox");
      final int _cursorIndexOfSelectedGstin = _cursor.getColumnIndexOrThrow("selectedGstin");
      final int _cursorIndexOfSelectedCompanyId = _cursor.getColumnIndexOrThrow("selectedCompanyId");
      final List<Recon2oInvoiceListGson> _result = new ArrayList<Recon2oInvoiceListGson>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Recon2oInvoiceListGson _item;
        _item = new Recon2oInvoiceListGson();
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        _item.setBuyerID(_cursor.getString(_cursorIndexOfBuyerID));
        _item.setGstin(_cursor.getString(_cursorIndexOfGstin));
        _item.setReconcillationKey(_cursor.getString(_cursorIndexOfReconcillationKey));
        _item.setReconcillationFlag(_cursor.getString(_cursorIndexOfReconcillationFlag));
        _item.setReconcillationType(_cursor.getString(_cursorIndexOfReconcillationType));
        _item.setPr_sellerGSTIN(_cursor.getString(_cursorIndexOfPrSellerGSTIN));
        _item.setLegalNameOfBusiness(_cursor.getString(_cursorIndexOfLegalNameOfBusiness));
        _item.setTradeName(_cursor.getString(_cursorIndexOfTradeName));
        _item.setDealerType(_cursor.getString(_cursorIndexOfDealerType));
        _item.setPr_invoiceHeaderID(_cursor.getString(_cursorIndexOfPrInvoiceHeaderID));
        _item.setPr_financialPeriod(_cursor.getString(_cursorIndexOfPrFinancialPeriod));
        _item.setPr_invoiceFinancialPeriod(_cursor.getString(_cursorIndexOfPrInvoiceFinancialPeriod));
        _item.setPr_typeofinvoice(_cursor.getString(_cursorIndexOfPrTypeofinvoice));
        _item.setPr_invoiceNo(_cursor.getString(_cursorIndexOfPrInvoiceNo));
        _item.setPr_invoiceDate(_cursor.getString(_cursorIndexOfPrInvoiceDate));
        _item.setPr_invoiceValue(_cursor.getString(_cursorIndexOfPrInvoiceValue));
        _item.setPr_taxableValue(_cursor.getString(_cursorIndexOfPrTaxableValue));
        _item.setPr_igstAmt(_cursor.getString(_cursorIndexOfPrIgstAmt));
        _item.setPr_cgstAmt(_cursor.getString(_cursorIndexOfPrCgstAmt));
        _item.setPr_sgstAmt(_cursor.getString(_cursorIndexOfPrSgstAmt));
        _item.setPr_cessAmt(_cursor.getString(_cursorIndexOfPrCessAmt));
        _item.setPr_taxValue(_cursor.getString(_cursorIndexOfPrTaxValue));
        _item.setPr_pos(_cursor.getString(_cursorIndexOfPrPos));
        _item.setPr_reverseCharge(_cursor.getString(_cursorIndexOfPrReverseCharge));
        _item.setPr_refrInvoiceNo(_cursor.getString(_cursorIndexOfPrRefrInvoiceNo));
        _item.setPr_refrInvoiceDate(_cursor.getString(_cursorIndexOfPrRefrInvoiceDate));
        _item.setReconRemark(_cursor.getString(_cursorIndexOfReconRemark));
        _item.setRef1(_cursor.getString(_cursorIndexOfRef1));
        _item.setRef2(_cursor.getString(_cursorIndexOfRef2));
        _item.setRef3(_cursor.getString(_cursorIndexOfRef3));
        _item.setPr_rate(_cursor.getString(_cursorIndexOfPrRate));
        _item.setPr_fillingStatus(_cursor.getString(_cursorIndexOfPrFillingStatus));
        _item.setPr_flag(_cursor.getString(_cursorIndexOfPrFlag));
        _item.setG2a_invoiceHeaderID(_cursor.getString(_cursorIndexOfG2aInvoiceHeaderID));
        _item.setG2a_financialPeriod(_cursor.getString(_cursorIndexOfG2aFinancialPeriod));
        _item.setG2a_invoiceFinancialPeriod(_cursor.getString(_cursorIndexOfG2aInvoiceFinancialPeriod));
        _item.setG2a_typeofinvoice(_cursor.getString(_cursorIndexOfG2aTypeofinvoice));
        _item.setG2a_invoiceNo(_cursor.getString(_cursorIndexOfG2aInvoiceNo));
        _item.setG2a_invoiceDate(_cursor.getString(_cursorIndexOfG2aInvoiceDate));
        _item.setG2a_invoiceValue(_cursor.getString(_cursorIndexOfG2aInvoiceValue));
        _item.setG2a_taxableValue(_cursor.getString(_cursorIndexOfG2aTaxableValue));
        _item.setG2a_igstAmt(_cursor.getString(_cursorIndexOfG2aIgstAmt));
        _item.setG2a_cgstAmt(_cursor.getString(_cursorIndexOfG2aCgstAmt));
        _item.setG2a_sgstAmt(_cursor.getString(_cursorIndexOfG2aSgstAmt));
        _item.setG2a_cessAmt(_cursor.getString(_cursorIndexOfG2aCessAmt));
        _item.setG2a_taxValue(_cursor.getString(_cursorIndexOfG2aTaxValue));
        _item.setG2a_pos(_cursor.getString(_cursorIndexOfG2aPos));
        _item.setG2a_reverseCharge(_cursor.getString(_cursorIndexOfG2aReverseCharge));
        _item.setG2a_refrInvoiceNo(_cursor.getString(_cursorIndexOfG2aRefrInvoiceNo));
        _item.setG2a_refrInvoiceDate(_cursor.getString(_cursorIndexOfG2aRefrInvoiceDate));
        _item.setG2a_createdAt(_cursor.getString(_cursorIndexOfG2aCreatedAt));
        _item.setG2a_rate(_cursor.getString(_cursorIndexOfG2aRate));
        _item.setG2a_fillingStatus(_cursor.getString(_cursorIndexOfG2aFillingStatus));
        _item.setMismatchColumns(_cursor.getString(_cursorIndexOfMismatchColumns));
        _item.setDiff2apr(_cursor.getString(_cursorIndexOfDiff2apr));
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setInvoiceNo(_cursor.getString(_cursorIndexOfInvoiceNo));
        _item.setInvoiceType(_cursor.getString(_cursorIndexOfInvoiceType));
        final boolean _tmpSelectcheckbox;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelectcheckbox);
        _tmpSelectcheckbox = _tmp != 0;
        _item.setSelectcheckbox(_tmpSelectcheckbox);
        _item.setSelectedGstin(_cursor.getString(_cursorIndexOfSelectedGstin));
        _item.setSelectedCompanyId(_cursor.getString(_cursorIndexOfSelectedCompanyId));
        _result.add(_item);
      }
      // An empty list means no row currently has the selection flag set.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the rows whose selection flag is 1, giving 0 when none are selected.
   */
  @Override
  public long fetchCheckedCountTasks() {
    // The count column is aliased reconcillationKey, but the value is read by position 0, so the
    // alias has no effect on the result.
    final String _sql = "SELECT count(1) reconcillationKey FROM Recon2oInvoiceListGson WHERE selectcheckbox  = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows whose id column equals taskId, as a list because nothing in the query limits
   * the match to one row. An id with no match gives an empty list.
   */
  @Override
  public List<Recon2oInvoiceListGson> getTask(int taskId) {
    final String _sql = "SELECT * FROM Recon2oInvoiceListGson WHERE id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, taskId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfBuyerID = _cursor.getColumnIndexOrThrow("buyerID");
      final int _cursorIndexOfGstin = _cursor.getColumnIndexOrThrow("gstin");
      final int _cursorIndexOfReconcillationKey = _cursor.getColumnIndexOrThrow("reconcillationKey");
      final int _cursorIndexOfReconcillationFlag = _cursor.getColumnIndexOrThrow("reconcillationFlag");
      final int _cursorIndexOfReconcillationType = _cursor.getColumnIndexOrThrow("reconcillationType");
      final int _cursorIndexOfPrSellerGSTIN = _cursor.getColumnIndexOrThrow("pr_sellerGSTIN");
      final int _cursorIndexOfLegalNameOfBusiness = _cursor.getColumnIndexOrThrow("legalNameOfBusiness");
      final int _cursorIndexOfTradeName = _cursor.getColumnIndexOrThrow("tradeName");
      final int _cursorIndexOfDealerType = _cursor.getColumnIndexOrThrow("dealerType");
      final int _cursorIndexOfPrInvoiceHeaderID = _cursor.getColumnIndexOrThrow("pr_invoiceHeaderID");
      final int _cursorIndexOfPrFinancialPeriod = _cursor.getColumnIndexOrThrow("pr_financialPeriod");
      final int _cursorIndexOfPrInvoiceFinancialPeriod = _cursor.getColumnIndexOrThrow("pr_invoiceFinancialPeriod");
      final int _cursorIndexOfPrTypeofinvoice = _cursor.getColumnIndexOrThrow("pr_typeofinvoice");
      final int _cursorIndexOfPrInvoiceNo = _cursor.getColumnIndexOrThrow("pr_invoiceNo");
      final int _cursorIndexOfPrInvoiceDate = _cursor.getColumnIndexOrThrow("pr_invoiceDate");
      final int _cursorIndexOfPrInvoiceValue = _cursor.getColumnIndexOrThrow("pr_invoiceValue");
      final int _cursorIndexOfPrTaxableValue = _cursor.getColumnIndexOrThrow("pr_taxableValue");
      final int _cursorIndexOfPrIgstAmt = _cursor.getColumnIndexOrThrow("pr_igstAmt");
      final int _cursorIndexOfPrCgstAmt = _cursor.getColumnIndexOrThrow("pr_cgstAmt");
      final int _cursorIndexOfPrSgstAmt = _cursor.getColumnIndexOrThrow("pr_sgstAmt");
      final int _cursorIndexOfPrCessAmt = _cursor.getColumnIndexOrThrow("pr_cessAmt");
      final int _cursorIndexOfPrTaxValue = _cursor.getColumnIndexOrThrow("pr_taxValue");
      final int _cursorIndexOfPrPos = _cursor.getColumnIndexOrThrow("pr_pos");
      final int _cursorIndexOfPrReverseCharge = _cursor.getColumnIndexOrThrow("pr_reverseCharge");
      final int _cursorIndexOfPrRefrInvoiceNo = _cursor.getColumnIndexOrThrow("pr_refrInvoiceNo");
      final int _cursorIndexOfPrRefrInvoiceDate = _cursor.getColumnIndexOrThrow("pr_refrInvoiceDate");
      final int _cursorIndexOfReconRemark = _cursor.getColumnIndexOrThrow("reconRemark");
      final int _cursorIndexOfRef1 = _cursor.getColumnIndexOrThrow("ref1");
      final int _cursorIndexOfRef2 = _cursor.getColumnIndexOrThrow("ref2");
      final int _cursorIndexOfRef3 = _cursor.getColumnIndexOrThrow("ref3");
      final int _cursorIndexOfPrRate = _cursor.getColumnIndexOrThrow("pr_rate");
      final int _cursorIndexOfPrFillingStatus = _cursor.getColumnIndexOrThrow("pr_fillingStatus");
      final int _cursorIndexOfPrFlag = _cursor.getColumnIndexOrThrow("pr_flag");
      final int _cursorIndexOfG2aInvoiceHeaderID = _cursor.getColumnIndexOrThrow("g2a_invoiceHeaderID");
      final int _cursorIndexOfG2aFinancialPeriod = _cursor.getColumnIndexOrThrow("g2a_financialPeriod");
      final int _cursorIndexOfG2aInvoiceFinancialPeriod = _cursor.getColumnIndexOrThrow("g2a_invoiceFinancialPeriod");
      final int _cursorIndexOfG2aTypeofinvoice = _cursor.getColumnIndexOrThrow("g2a_typeofinvoice");
      final int _cursorIndexOfG2aInvoiceNo = _cursor.getColumnIndexOrThrow("g2a_invoiceNo");
      final int _cursorIndexOfG2aInvoiceDate = _cursor.getColumnIndexOrThrow("g2a_invoiceDate");
      final int _cursorIndexOfG2aInvoiceValue = _cursor.getColumnIndexOrThrow("g2a_invoiceValue");
      final int _cursorIndexOfG2aTaxableValue = _cursor.getColumnIndexOrThrow("g2a_taxableValue");
      final int _cursorIndexOfG2aIgstAmt = _cursor.getColumnIndexOrThrow("g2a_igstAmt");
      final int _cursorIndexOfG2aCgstAmt = _cursor.getColumnIndexOrThrow("g2a_cgstAmt");
      final int _cursorIndexOfG2aSgstAmt = _cursor.getColumnIndexOrThrow("g2a_sgstAmt");
      final int _cursorIndexOfG2aCessAmt = _cursor.getColumnIndexOrThrow("g2a_cessAmt");
      final int _cursorIndexOfG2aTaxValue = _cursor.getColumnIndexOrThrow("g2a_taxValue");
      final int _cursorIndexOfG2aPos = _cursor.getColumnIndexOrThrow("g2a_pos");
      final int _cursorIndexOfG2aReverseCharge = _cursor.getColumnIndexOrThrow("g2a_reverseCharge");
      final int _cursorIndexOfG2aRefrInvoiceNo = _cursor.getColumnIndexOrThrow("g2a_refrInvoiceNo");
      final int _cursorIndexOfG2aRefrInvoiceDate = _cursor.getColumnIndexOrThrow("g2a_refrInvoiceDate");
      final int _cursorIndexOfG2aCreatedAt = _cursor.getColumnIndexOrThrow("g2a_createdAt");
      final int _cursorIndexOfG2aRate = _cursor.getColumnIndexOrThrow("g2a_rate");
      final int _cursorIndexOfG2aFillingStatus = _cursor.getColumnIndexOrThrow("g2a_fillingStatus");
      final int _cursorIndexOfMismatchColumns = _cursor.getColumnIndexOrThrow("mismatchColumns");
      final int _cursorIndexOfDiff2apr = _cursor.getColumnIndexOrThrow("diff2apr");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfInvoiceNo = _cursor.getColumnIndexOrThrow("invoiceNo");
      final int _cursorIndexOfInvoiceType = _cursor.getColumnIndexOrThrow("invoiceType");
      final int _cursorIndexOfSelectcheckbox = _cursor.getColumnIndexOrThrow("selectcheckbox");
      final int _cursorIndexOfSelectedGstin = _cursor.getColumnIndexOrThrow("selectedGstin");
      final int _cursorIndexOfSelectedCompanyId = _cursor.getColumnIndexOrThrow("selectedCompanyId");
      final List<Recon2oInvoiceListGson> _result = new ArrayList<Recon2oInvoiceListGson>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Recon2oInvoiceListGson _item;
        _item = new Recon2oInvoiceListGson();
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        _item.setBuyerID(_cursor.getString(_cursorIndexOfBuyerID));
        _item.setGstin(_cursor.getString(_cursorIndexOfGstin));
        _item.setReconcillationKey(_cursor.getString(_cursorIndexOfReconcillationKey));
        _item.setReconcillationFlag(_cursor.getString(_cursorIndexOfReconcillationFlag));
        _item.setReconcillationType(_cursor.getString(_cursorIndexOfReconcillationType));
        _item.setPr_sellerGSTIN(_cursor.getString(_cursorIndexOfPrSellerGSTIN));
        _item.setLegalNameOfBusiness(_cursor.getString(_cursorIndexOfLegalNameOfBusiness));
        _item.setTradeName(_cursor.getString(_cursorIndexOfTradeName));
        _item.setDealerType(_cursor.getString(_cursorIndexOfDealerType));
        _item.setPr_invoiceHeaderID(_cursor.getString(_cursorIndexOfPrInvoiceHeaderID));
        _item.setPr_financialPeriod(_cursor.getString(_cursorIndexOfPrFinancialPeriod));
        _item.setPr_invoiceFinancialPeriod(_cursor.getString(_cursorIndexOfPrInvoiceFinancialPeriod));
        _item.setPr_typeofinvoice(_cursor.getString(_cursorIndexOfPrTypeofinvoice));
        _item.setPr_invoiceNo(_cursor.getString(_cursorIndexOfPrInvoiceNo));
        _item.setPr_invoiceDate(_cursor.getString(_cursorIndexOfPrInvoiceDate));
        _item.setPr_invoiceValue(_cursor.getString(_cursorIndexOfPrInvoiceValue));
        _item.setPr_taxableValue(_cursor.getString(_cursorIndexOfPrTaxableValue));
        _item.setPr_igstAmt(_cursor.getString(_cursorIndexOfPrIgstAmt));
        _item.setPr_cgstAmt(_cursor.getString(_cursorIndexOfPrCgstAmt));
        _item.setPr_sgstAmt(_cursor.getString(_cursorIndexOfPrSgstAmt));
        _item.setPr_cessAmt(_cursor.getString(_cursorIndexOfPrCessAmt));
        _item.setPr_taxValue(_cursor.getString(_cursorIndexOfPrTaxValue));
        _item.setPr_pos(_cursor.getString(_cursorIndexOfPrPos));
        _item.setPr_reverseCharge(_cursor.getString(_cursorIndexOfPrReverseCharge));
        _item.setPr_refrInvoiceNo(_cursor.getString(_cursorIndexOfPrRefrInvoiceNo));
        _item.setPr_refrInvoiceDate(_cursor.getString(_cursorIndexOfPrRefrInvoiceDate));
        _item.setReconRemark(_cursor.getString(_cursorIndexOfReconRemark));
        _item.setRef1(_cursor.getString(_cursorIndexOfRef1));
        _item.setRef2(_cursor.getString(_cursorIndexOfRef2));
        _item.setRef3(_cursor.getString(_cursorIndexOfRef3));
        _item.setPr_rate(_cursor.getString(_cursorIndexOfPrRate));
        _item.setPr_fillingStatus(_cursor.getString(_cursorIndexOfPrFillingStatus));
        _item.setPr_flag(_cursor.getString(_cursorIndexOfPrFlag));
        _item.setG2a_invoiceHeaderID(_cursor.getString(_cursorIndexOfG2aInvoiceHeaderID));
        _item.setG2a_financialPeriod(_cursor.getString(_cursorIndexOfG2aFinancialPeriod));
        _item.setG2a_invoiceFinancialPeriod(_cursor.getString(_cursorIndexOfG2aInvoiceFinancialPeriod));
        _item.setG2a_typeofinvoice(_cursor.getString(_cursorIndexOfG2aTypeofinvoice));
        _item.setG2a_invoiceNo(_cursor.getString(_cursorIndexOfG2aInvoiceNo));
        _item.setG2a_invoiceDate(_cursor.getString(_cursorIndexOfG2aInvoiceDate));
        _item.setG2a_invoiceValue(_cursor.getString(_cursorIndexOfG2aInvoiceValue));
        _item.setG2a_taxableValue(_cursor.getString(_cursorIndexOfG2aTaxableValue));
        _item.setG2a_igstAmt(_cursor.getString(_cursorIndexOfG2aIgstAmt));
        _item.setG2a_cgstAmt(_cursor.getString(_cursorIndexOfG2aCgstAmt));
        _item.setG2a_sgstAmt(_cursor.getString(_cursorIndexOfG2aSgstAmt));
        _item.setG2a_cessAmt(_cursor.getString(_cursorIndexOfG2aCessAmt));
        _item.setG2a_taxValue(_cursor.getString(_cursorIndexOfG2aTaxValue));
        _item.setG2a_pos(_cursor.getString(_cursorIndexOfG2aPos));
        _item.setG2a_reverseCharge(_cursor.getString(_cursorIndexOfG2aReverseCharge));
        _item.setG2a_refrInvoiceNo(_cursor.getString(_cursorIndexOfG2aRefrInvoiceNo));
        _item.setG2a_refrInvoiceDate(_cursor.getString(_cursorIndexOfG2aRefrInvoiceDate));
        _item.setG2a_createdAt(_cursor.getString(_cursorIndexOfG2aCreatedAt));
        _item.setG2a_rate(_cursor.getString(_cursorIndexOfG2aRate));
        _item.setG2a_fillingStatus(_cursor.getString(_cursorIndexOfG2aFillingStatus));
        _item.setMismatchColumns(_cursor.getString(_cursorIndexOfMismatchColumns));
        _item.setDiff2apr(_cursor.getString(_cursorIndexOfDiff2apr));
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setInvoiceNo(_cursor.getString(_cursorIndexOfInvoiceNo));
        _item.setInvoiceType(_cursor.getString(_cursorIndexOfInvoiceType));
        final boolean _tmpSelectcheckbox;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelectcheckbox);
        _tmpSelectcheckbox = _tmp != 0;
        _item.setSelectcheckbox(_tmpSelectcheckbox);
        _item.setSelectedGstin(_cursor.getString(_cursorIndexOfSelectedGstin));
        _item.setSelectedCompanyId(_cursor.getString(_cursorIndexOfSelectedCompanyId));
        _result.add(_item);
      }
      // This loop uses the same column-to-setter mapping as fetchAllTasks, fetchFilterTasks and
      // fetchCheckedTasks, so a column change needs the same edit in all four copies.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
