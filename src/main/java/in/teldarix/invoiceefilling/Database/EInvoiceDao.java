/*
 * Declares the Room queries for the e-invoice settings table: single-row insert, update and
 * delete, clearing the table, counting rows, and reading either the first row or the rows of one
 * user.
 */
package in.teldarix.invoiceefilling.Database;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import in.teldarix.invoiceefilling.Constants.EInvoice.EInvoiceInputGson;

import java.util.List;

/**
 * Room access to the e-invoice price settings, one EInvoiceInputGson row. EInvoiceDao_Impl is its
 * generated implementation.
 */
@Dao
public interface EInvoiceDao {

    @Insert
    long insertTask(EInvoiceInputGson customer);

    @Delete
    void deleteTask(EInvoiceInputGson customer);

    @Update
    int updateTask(EInvoiceInputGson customer);

    @Query("DELETE FROM EInvoiceInputGson")
    void deleteAllTask();

    @Query("SELECT count(1) FROM EInvoiceInputGson")
    long fetchAllCountTasks();

    /**
     * LIMIT 1 with no ORDER BY returns whichever row SQLite yields first, or null when the table
     * is empty.
     */
    @Query("SELECT * FROM EInvoiceInputGson LIMIT 1")
    EInvoiceInputGson fetchAllTasks();

    @Query("SELECT * FROM EInvoiceInputGson WHERE userId =:userid")
    List<EInvoiceInputGson> getTask(int userid);
}
