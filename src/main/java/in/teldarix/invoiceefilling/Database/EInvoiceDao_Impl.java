/*
 * Persists and reads EInvoiceInputGson records in the EInvoiceInputGson table through Android
 * Room's persistence classes, implementing EInvoiceDao. The constructor builds one insert, one
 * delete and one update adapter plus a shared delete-all statement, all tied to the same
 * RoomDatabase, and the write methods reuse them inside their own transactions. Each adapter's
 * bind step copies the entity's uid and 25 string fields into numbered SQL parameters in the same
 * order as the column list of its query. The read methods open a cursor, resolve column positions
 * by name and copy each row back into a new EInvoiceInputGson through its setters, closing the
 * cursor and releasing the query in a finally block.
 */
package in.teldarix.invoiceefilling.Database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import in.teldarix.invoiceefilling.Constants.EInvoice.EInvoiceInputGson;

import java.util.ArrayList;
import java.util.List;

/**
 * Every write method opens and ends its own transaction on db, so a caller that already holds a
 * transaction on the same database has these writes nested inside it.
 */
public class EInvoiceDao_Impl implements  EInvoiceDao{

    /**
     * The single database all adapters and queries in this class run against; every adapter below
     * receives it in the constructor, so they all share its connection and transaction state.
     */
    private final RoomDatabase db;
    /**
     * Built once and reused by insertTask, so the INSERT text and its bind order are defined in
     * one place.
     */
    private final EntityInsertionAdapter __insertionAdapterOfEInvoiceInputGson;
    /**
     * Deletes one row chosen only by the entity's uid; used by deleteTask.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfEInvoiceInputGson;
    /**
     * Rewrites every column of the row whose uid matches the entity; used by updateTask.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfEInvoiceInputGson;
    /**
     * Holds the unconditional DELETE used by deleteAllTask; it must be acquired before use and
     * released afterwards.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllTask;

    public EInvoiceDao_Impl(RoomDatabase database) {
        super();
        this.db = database;
        // The insert adapter binds all 26 columns; its column order here and its bind order below
        // must stay in step, or values land in the wrong columns.
        this.__insertionAdapterOfEInvoiceInputGson = new EntityInsertionAdapter<EInvoiceInputGson>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation abort the statement with an error instead
                // of replacing the row. nullif(?, 0) stores NULL when uid is 0, which lets SQLite
                // pick the key when uid is the table's integer primary key; a non-zero uid such as
                // 7 is inserted as 7.
                return "INSERT OR ABORT INTO `EInvoiceInputGson`(`uid`,`userId`,`basic_engine`,`standard_engine`,`professional_engine`,`enterprise_engine`,`basic_irn`,`standard_irn`,`professional_irn`,`enterprise_irn`,`basic_b2c`,`standard_b2c`,`professional_b2c`,`enterprise_b2c`,`basic_add_gstin`,`standard_add_gstin`,`professional_add_gstin`,`enterprise_add_gstin`,`basic_add_irn`,`standard_add_irn`,`professional_add_irn`,`enterprise_add_irn`,`basic_add_b2c`,`standard_add_b2c`,`professional_add_b2c`,`enterprise_add_b2c`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EInvoiceInputGson value) {
                // Position 1 is the nullif placeholder, so a fresh entity whose uid is still 0
                // ends up with a key chosen by the database rather than 0.
                stmt.bindLong(1, value.uid);
                // Each nullable string goes through the same test: a null field is bound as SQL
                // NULL, otherwise as text. Position 2 matches the second column, userId, in the
                // INSERT list.
                if (value.getUserId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUserId());
                }
                // Positions 3 to 6 are the four engine columns in the order basic, standard,
                // professional, enterprise, the same tier order used by every later group.
                if (value.getBasic_engine() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getBasic_engine());
                }
                if (value.getStandard_engine() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getStandard_engine());
                }
                if (value.getProfessional_engine() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getProfessional_engine());
                }
                if (value.getEnterprise_engine() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getEnterprise_engine());
                }
                // Positions 7 to 10 hold the four irn fields, continuing straight after the engine
                // group.
                if (value.getBasic_irn() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getBasic_irn());
                }
                if (value.getStandard_irn() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getStandard_irn());
                }
                if (value.getProfessional_irn() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getProfessional_irn());
                }
                if (value.getEnterprise_irn() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getEnterprise_irn());
                }
                // Positions 11 to 14 hold the four b2c fields; for example getProfessional_b2c
                // goes to 13 because it is the third tier in the third group of four after uid and
                // userId.
                if (value.getBasic_b2c() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getBasic_b2c());
                }
                if (value.getStandard_b2c() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getStandard_b2c());
                }
                if (value.getProfessional_b2c() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getProfessional_b2c());
                }
                if (value.getEnterprise_b2c() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getEnterprise_b2c());
                }
                // Positions 15 to 18 hold the four add_gstin fields.
                if (value.getBasic_add_gstin() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getBasic_add_gstin());
                }
                if (value.getStandard_add_gstin() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getStandard_add_gstin());
                }
                if (value.getProfessional_add_gstin() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getProfessional_add_gstin());
                }
                if (value.getEnterprise_add_gstin() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getEnterprise_add_gstin());
                }
                // Positions 19 to 22 hold the four add_irn fields.
                if (value.getBasic_add_irn() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getBasic_add_irn());
                }
                if (value.getStandard_add_irn() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getStandard_add_irn());
                }
                if (value.getProfessional_add_irn() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getProfessional_add_irn());
                }
                if (value.getEnterprise_add_irn() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getEnterprise_add_irn());
                }
                // Positions 23 to 26 hold the four add_b2c fields; 26 is the last placeholder,
                // matching the 26 columns listed in the INSERT.
                if (value.getBasic_add_b2c() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getBasic_add_b2c());
                }
                if (value.getStandard_add_b2c() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getStandard_add_b2c());
                }
                if (value.getProfessional_add_b2c() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getProfessional_add_b2c());
                }
                if (value.getEnterprise_add_b2c() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getEnterprise_add_b2c());
                }
            }
        };
        // The delete adapter ignores every field except uid, so an entity carrying only the right
        // uid is enough to remove its row.
        this.__deletionAdapterOfEInvoiceInputGson = new EntityDeletionOrUpdateAdapter<EInvoiceInputGson>(database) {
            @Override
            public String createQuery() {
                // Only one placeholder, so only position 1 is bound below.
                return "DELETE FROM `EInvoiceInputGson` WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EInvoiceInputGson value) {
                // A uid that matches no row deletes nothing and raises no error.
                stmt.bindLong(1, value.uid);
            }
        };
        // The update adapter binds 27 values: 26 for the SET list and one more for the WHERE
        // clause.
        this.__updateAdapterOfEInvoiceInputGson = new EntityDeletionOrUpdateAdapter<EInvoiceInputGson>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint failure raise an error instead of silently dropping
                // the update. The WHERE placeholder is the 27th, after all 26 SET values.
                return "UPDATE OR ABORT `EInvoiceInputGson` SET `uid` = ?,`userId` = ?,`basic_engine` = ?,`standard_engine` = ?,`professional_engine` = ?,`enterprise_engine` = ?,`basic_irn` = ?,`standard_irn` = ?,`professional_irn` = ?,`enterprise_irn` = ?,`basic_b2c` = ?,`standard_b2c` = ?,`professional_b2c` = ?,`enterprise_b2c` = ?,`basic_add_gstin` = ?,`standard_add_gstin` = ?,`professional_add_gstin` = ?,`enterprise_add_gstin` = ?,`basic_add_irn` = ?,`standard_add_irn` = ?,`professional_add_irn` = ?,`enterprise_add_irn` = ?,`basic_add_b2c` = ?,`standard_add_b2c` = ?,`professional_add_b2c` = ?,`enterprise_add_b2c` = ? WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EInvoiceInputGson value) {
                // Positions 1 to 26 follow the same order as the insert adapter, except uid is
                // bound plainly here with no nullif, so a uid of 0 is written as 0.
                stmt.bindLong(1, value.uid);
                if (value.getUserId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUserId());
                }
                // The engine, irn, b2c and add groups below use the same positions as the insert
                // binder; changing the SET list means changing both binders in step.
                if (value.getBasic_engine() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getBasic_engine());
                }
                if (value.getStandard_engine() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getStandard_engine());
                }
                if (value.getProfessional_engine() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getProfessional_engine());
                }
                if (value.getEnterprise_engine() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getEnterprise_engine());
                }
                if (value.getBasic_irn() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getBasic_irn());
                }
                if (value.getStandard_irn() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getStandard_irn());
                }
                if (value.getProfessional_irn() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getProfessional_irn());
                }
                if (value.getEnterprise_irn() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getEnterprise_irn());
                }
                if (value.getBasic_b2c() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getBasic_b2c());
                }
                if (value.getStandard_b2c() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getStandard_b2c());
                }
                if (value.getProfessional_b2c() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getProfessional_b2c());
                }
                if (value.getEnterprise_b2c() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getEnterprise_b2c());
                }
                if (value.getBasic_add_gstin() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getBasic_add_gstin());
                }
                if (value.getStandard_add_gstin() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getStandard_add_gstin());
                }
                if (value.getProfessional_add_gstin() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getProfessional_add_gstin());
                }
                if (value.getEnterprise_add_gstin() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getEnterprise_add_gstin());
                }
                if (value.getBasic_add_irn() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getBasic_add_irn());
                }
                if (value.getStandard_add_irn() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getStandard_add_irn());
                }
                if (value.getProfessional_add_irn() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getProfessional_add_irn());
                }
                if (value.getEnterprise_add_irn() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getEnterprise_add_irn());
                }
                if (value.getBasic_add_b2c() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getBasic_add_b2c());
                }
                if (value.getStandard_add_b2c() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getStandard_add_b2c());
                }
                if (value.getProfessional_add_b2c() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getProfessional_add_b2c());
                }
                // Position 26 is the last SET value, enterprise_add_b2c.
                if (value.getEnterprise_add_b2c() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getEnterprise_add_b2c());
                }
                // The WHERE uid is the same value as SET uid, so the key never changes: an entity
                // with uid 5 yields SET uid = 5 ... WHERE uid = 5, and only row 5 is rewritten.
                stmt.bindLong(27, value.uid);
            }
        };
        // A shared statement whose compiled form is reused between calls as long as acquire and
        // release are paired.
        this.__preparedStmtOfDeleteAllTask = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause and no parameters, so every row in the table is removed.
                String _query = "DELETE FROM EInvoiceInputGson";
                return _query;
            }
        };
    }

    /**
     * Inserts one entity and returns the row id reported by the insert; for a uid of 0 that is the
     * id SQLite assigned, which callers can copy back into the entity.
     */
    @Override
    public long insertTask(EInvoiceInputGson customer) {
        db.beginTransaction();
        try {
            // Runs inside the transaction, so a failing insert throws before
            // setTransactionSuccessful is reached.
            long _result = __insertionAdapterOfEInvoiceInputGson.insertAndReturnId(customer);
            // Marks the work to be committed; without this call endTransaction rolls the insert
            // back.
            db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on success and on exception alike; it commits if marked successful and rolls
            // back otherwise.
            db.endTransaction();
        }
    }

    /**
     * Deletes the row whose uid equals customer.uid, inside its own transaction.
     */
    @Override
    public void deleteTask(EInvoiceInputGson customer) {
        db.beginTransaction();
        try {
            // handle returns the number of rows deleted, but that count is dropped here, so
            // callers cannot tell whether a row existed.
            __deletionAdapterOfEInvoiceInputGson.handle(customer);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns how many rows the update changed: 1 when a row with customer.uid exists, 0 when none
     * does, in which case nothing is inserted.
     */
    @Override
    public int updateTask(EInvoiceInputGson customer) {
        int _total = 0;
        db.beginTransaction();
        try {
            // The running total pattern keeps the count from handle; with a single entity it
            // equals that one call's result.
            _total += __updateAdapterOfEInvoiceInputGson.handle(customer);
            db.setTransactionSuccessful();
            // The value is returned from inside try, but endTransaction in finally still runs and
            // commits before the caller receives it.
            return _total;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Empties the table inside a transaction using the shared prepared statement.
     */
    @Override
    public void deleteAllTask() {
        // The statement is acquired before the transaction starts and released only after it ends,
        // so it stays held for the whole delete.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTask.acquire();
        db.beginTransaction();
        try {
            // The affected-row count is not kept; an already empty table simply deletes nothing.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Released after endTransaction so the shared statement can be reused by the next
            // call; skipping this keeps it held.
            __preparedStmtOfDeleteAllTask.release(_stmt);
        }
    }

    /**
     * Returns the number of rows in the table as a long; an empty table gives 0.
     */
    @Override
    public long fetchAllCountTasks() {
        // count(1) returns exactly one row holding the row count, for example 3 when three records
        // are stored.
        final String _sql = "SELECT count(1) FROM EInvoiceInputGson";
        // Zero bound arguments, since the SQL has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = db.query(_statement);
        try {
            final long _result;
            // The else branch returning 0 covers the case where the cursor has no first row.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // Closing the cursor and releasing the query happen in finally so both are freed even
            // if reading the value throws.
            _statement.release();
        }
    }

    /**
     * Despite its name, returns at most one record: the first row the query yields, or null when
     * the table is empty.
     */
    @Override
    public EInvoiceInputGson fetchAllTasks() {
        // LIMIT 1 with no ORDER BY, so the row returned is whichever SQLite produces first;
        // callers relying on a specific record cannot assume which.
        final String _sql = "SELECT * FROM EInvoiceInputGson LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = db.query(_statement);
        try {
            // Column positions are looked up by name once before reading, so the table's physical
            // column order does not matter; getColumnIndexOrThrow throws IllegalArgumentException
            // if a named column is absent.
            final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfBasicEngine = _cursor.getColumnIndexOrThrow("basic_engine");
            final int _cursorIndexOfStandardEngine = _cursor.getColumnIndexOrThrow("standard_engine");
            final int _cursorIndexOfProfessionalEngine = _cursor.getColumnIndexOrThrow("professional_engine");
            final int _cursorIndexOfEnterpriseEngine = _cursor.getColumnIndexOrThrow("enterprise_engine");
            final int _cursorIndexOfBasicIrn = _cursor.getColumnIndexOrThrow("basic_irn");
            final int _cursorIndexOfStandardIrn = _cursor.getColumnIndexOrThrow("standard_irn");
            final int _cursorIndexOfProfessionalIrn = _cursor.getColumnIndexOrThrow("professional_irn");
            final int _cursorIndexOfEnterpriseIrn = _cursor.getColumnIndexOrThrow("enterprise_irn");
            final int _cursorIndexOfBasicB2c = _cursor.getColumnIndexOrThrow("basic_b2c");
            final int _cursorIndexOfStandardB2c = _cursor.getColumnIndexOrThrow("standard_b2c");
            final int _cursorIndexOfProfessionalB2c = _cursor.getColumnIndexOrThrow("professional_b2c");
            final int _cursorIndexOfEnterpriseB2c = _cursor.getColumnIndexOrThrow("enterprise_b2c");
            final int _cursorIndexOfBasicAddGstin = _cursor.getColumnIndexOrThrow("basic_add_gstin");
            final int _cursorIndexOfStandardAddGstin = _cursor.getColumnIndexOrThrow("standard_add_gstin");
            final int _cursorIndexOfProfessionalAddGstin = _cursor.getColumnIndexOrThrow("professional_add_gstin");
            final int _cursorIndexOfEnterpriseAddGstin = _cursor.getColumnIndexOrThrow("enterprise_add_gstin");
            final int _cursorIndexOfBasicAddIrn = _cursor.getColumnIndexOrThrow("basic_add_irn");
            final int _cursorIndexOfStandardAddIrn = _cursor.getColumnIndexOrThrow("standard_add_irn");
            final int _cursorIndexOfProfessionalAddIrn = _cursor.getColumnIndexOrThrow("professional_add_irn");
            final int _cursorIndexOfEnterpriseAddIrn = _cursor.getColumnIndexOrThrow("enterprise_add_irn");
            final int _cursorIndexOfBasicAddB2c = _cursor.getColumnIndexOrThrow("basic_add_b2c");
            final int _cursorIndexOfStandardAddB2c = _cursor.getColumnIndexOrThrow("standard_add_b2c");
            final int _cursorIndexOfProfessionalAddB2c = _cursor.getColumnIndexOrThrow("professional_add_b2c");
            final int _cursorIndexOfEnterpriseAddB2c = _cursor.getColumnIndexOrThrow("enterprise_add_b2c");

            final EInvoiceInputGson _result;
            // moveToFirst returns false on an empty result, which leads to the null return below.
            if(_cursor.moveToFirst()) {
                // Built with the no-argument constructor and filled through setters, one per
                // column.
                _result = new EInvoiceInputGson();
                // uid is read with getInt, whereas the writers bind it with bindLong.
                _result.uid = _cursor.getInt(_cursorIndexOfUid);
                _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
                _result.setBasic_engine(_cursor.getString(_cursorIndexOfBasicEngine));
                _result.setStandard_engine(_cursor.getString(_cursorIndexOfStandardEngine));
                _result.setProfessional_engine(_cursor.getString(_cursorIndexOfProfessionalEngine));
                _result.setEnterprise_engine(_cursor.getString(_cursorIndexOfEnterpriseEngine));
                _result.setBasic_irn(_cursor.getString(_cursorIndexOfBasicIrn));
                _result.setStandard_irn(_cursor.getString(_cursorIndexOfStandardIrn));
                _result.setProfessional_irn(_cursor.getString(_cursorIndexOfProfessionalIrn));
                _result.setEnterprise_irn(_cursor.getString(_cursorIndexOfEnterpriseIrn));
                _result.setBasic_b2c(_cursor.getString(_cursorIndexOfBasicB2c));
                _result.setStandard_b2c(_cursor.getString(_cursorIndexOfStandardB2c));
                _result.setProfessional_b2c(_cursor.getString(_cursorIndexOfProfessionalB2c));
                _result.setEnterprise_b2c(_cursor.getString(_cursorIndexOfEnterpriseB2c));
                _result.setBasic_add_gstin(_cursor.getString(_cursorIndexOfBasicAddGstin));
                _result.setStandard_add_gstin(_cursor.getString(_cursorIndexOfStandardAddGstin));
                _result.setProfessional_add_gstin(_cursor.getString(_cursorIndexOfProfessionalAddGstin));
                _result.setEnterprise_add_gstin(_cursor.getString(_cursorIndexOfEnterpriseAddGstin));
                _result.setBasic_add_irn(_cursor.getString(_cursorIndexOfBasicAddIrn));
                _result.setStandard_add_irn(_cursor.getString(_cursorIndexOfStandardAddIrn));
                _result.setProfessional_add_irn(_cursor.getString(_cursorIndexOfProfessionalAddIrn));
                _result.setEnterprise_add_irn(_cursor.getString(_cursorIndexOfEnterpriseAddIrn));
                _result.setBasic_add_b2c(_cursor.getString(_cursorIndexOfBasicAddB2c));
                _result.setStandard_add_b2c(_cursor.getString(_cursorIndexOfStandardAddB2c));
                _result.setProfessional_add_b2c(_cursor.getString(_cursorIndexOfProfessionalAddB2c));
                _result.setEnterprise_add_b2c(_cursor.getString(_cursorIndexOfEnterpriseAddB2c));
            }
            else {
                // Callers must handle null; there is no empty-object default.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even when mapping a column
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns all records whose userId column equals the given number; the list is empty, never
     * null, when nothing matches.
     */
    @Override
    public List<EInvoiceInputGson> getTask(int userid) {
        final String _sql = "SELECT * FROM EInvoiceInputGson WHERE userId =?";
        // Acquires a pooled query sized for one argument, matching the single placeholder in the
        // SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bind positions start at 1; the int userid is widened and bound as a long.
        _statement.bindLong(_argIndex, userid);
        final Cursor _cursor = db.query(_statement);
        try {
            // Same name-based column lookup as fetchAllTasks, done once before the loop rather
            // than per row.
            final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfBasicEngine = _cursor.getColumnIndexOrThrow("basic_engine");
            final int _cursorIndexOfStandardEngine = _cursor.getColumnIndexOrThrow("standard_engine");
            final int _cursorIndexOfProfessionalEngine = _cursor.getColumnIndexOrThrow("professional_engine");
            final int _cursorIndexOfEnterpriseEngine = _cursor.getColumnIndexOrThrow("enterprise_engine");
            final int _cursorIndexOfBasicIrn = _cursor.getColumnIndexOrThrow("basic_irn");
            final int _cursorIndexOfStandardIrn = _cursor.getColumnIndexOrThrow("standard_irn");
            final int _cursorIndexOfProfessionalIrn = _cursor.getColumnIndexOrThrow("professional_irn");
            final int _cursorIndexOfEnterpriseIrn = _cursor.getColumnIndexOrThrow("enterprise_irn");
            final int _cursorIndexOfBasicB2c = _cursor.getColumnIndexOrThrow("basic_b2c");
            final int _cursorIndexOfStandardB2c = _cursor.getColumnIndexOrThrow("standard_b2c");
            final int _cursorIndexOfProfessionalB2c = _cursor.getColumnIndexOrThrow("professional_b2c");
            final int _cursorIndexOfEnterpriseB2c = _cursor.getColumnIndexOrThrow("enterprise_b2c");
            final int _cursorIndexOfBasicAddGstin = _cursor.getColumnIndexOrThrow("basic_add_gstin");
            final int _cursorIndexOfStandardAddGstin = _cursor.getColumnIndexOrThrow("standard_add_gstin");
            final int _cursorIndexOfProfessionalAddGstin = _cursor.getColumnIndexOrThrow("professional_add_gstin");
            final int _cursorIndexOfEnterpriseAddGstin = _cursor.getColumnIndexOrThrow("enterprise_add_gstin");
            final int _cursorIndexOfBasicAddIrn = _cursor.getColumnIndexOrThrow("basic_add_irn");
            final int _cursorIndexOfStandardAddIrn = _cursor.getColumnIndexOrThrow("standard_add_irn");
            final int _cursorIndexOfProfessionalAddIrn = _cursor.getColumnIndexOrThrow("professional_add_irn");
            final int _cursorIndexOfEnterpriseAddIrn = _cursor.getColumnIndexOrThrow("enterprise_add_irn");
            final int _cursorIndexOfBasicAddB2c = _cursor.getColumnIndexOrThrow("basic_add_b2c");
            final int _cursorIndexOfStandardAddB2c = _cursor.getColumnIndexOrThrow("standard_add_b2c");
            final int _cursorIndexOfProfessionalAddB2c = _cursor.getColumnIndexOrThrow("professional_add_b2c");
            final int _cursorIndexOfEnterpriseAddB2c = _cursor.getColumnIndexOrThrow("enterprise_add_b2c");

            // Sized from the cursor's row count so the list does not need to grow while filling;
            // for 4 matching rows it starts with capacity 4.
            final List<EInvoiceInputGson> _result = new ArrayList<EInvoiceInputGson>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext both advances and tests; with
            // no rows the loop body never runs.
            while(_cursor.moveToNext()) {
                final EInvoiceInputGson _item;
                // A fresh object is created per row, so the returned items never share state with
                // each other.
                _item = new EInvoiceInputGson();
                _item.uid = _cursor.getInt(_cursorIndexOfUid);
                _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
                _item.setBasic_engine(_cursor.getString(_cursorIndexOfBasicEngine));
                _item.setStandard_engine(_cursor.getString(_cursorIndexOfStandardEngine));
                _item.setProfessional_engine(_cursor.getString(_cursorIndexOfProfessionalEngine));
                _item.setEnterprise_engine(_cursor.getString(_cursorIndexOfEnterpriseEngine));
                _item.setBasic_irn(_cursor.getString(_cursorIndexOfBasicIrn));
                _item.setStandard_irn(_cursor.getString(_cursorIndexOfStandardIrn));
                _item.setProfessional_irn(_cursor.getString(_cursorIndexOfProfessionalIrn));
                _item.setEnterprise_irn(_cursor.getString(_cursorIndexOfEnterpriseIrn));
                _item.setBasic_b2c(_cursor.getString(_cursorIndexOfBasicB2c));
                _item.setStandard_b2c(_cursor.getString(_cursorIndexOfStandardB2c));
                _item.setProfessional_b2c(_cursor.getString(_cursorIndexOfProfessionalB2c));
                _item.setEnterprise_b2c(_cursor.getString(_cursorIndexOfEnterpriseB2c));
                _item.setBasic_add_gstin(_cursor.getString(_cursorIndexOfBasicAddGstin));
                _item.setStandard_add_gstin(_cursor.getString(_cursorIndexOfStandardAddGstin));
                _item.setProfessional_add_gstin(_cursor.getString(_cursorIndexOfProfessionalAddGstin));
                _item.setEnterprise_add_gstin(_cursor.getString(_cursorIndexOfEnterpriseAddGstin));
                _item.setBasic_add_irn(_cursor.getString(_cursorIndexOfBasicAddIrn));
                _item.setStandard_add_irn(_cursor.getString(_cursorIndexOfStandardAddIrn));
                _item.setProfessional_add_irn(_cursor.getString(_cursorIndexOfProfessionalAddIrn));
                _item.setEnterprise_add_irn(_cursor.getString(_cursorIndexOfEnterpriseAddIrn));
                _item.setBasic_add_b2c(_cursor.getString(_cursorIndexOfBasicAddB2c));
                _item.setStandard_add_b2c(_cursor.getString(_cursorIndexOfStandardAddB2c));
                _item.setProfessional_add_b2c(_cursor.getString(_cursorIndexOfProfessionalAddB2c));
                _item.setEnterprise_add_b2c(_cursor.getString(_cursorIndexOfEnterpriseAddB2c));
                // Rows are added in the order the cursor returns them; the query has no ORDER BY.
                _result.add(_item);
            }
            // Returned inside try; the finally block still closes the cursor before the caller
            // sees the list.
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query here applies on both normal return
            // and exception.
            _cursor.close();
            _statement.release();
        }
    }
}
