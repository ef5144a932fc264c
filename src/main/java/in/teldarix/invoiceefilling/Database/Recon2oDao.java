/*
 * Declares the Room queries behind the reconciliation invoice list: single and bulk writes,
 * filtered reads (whole or twenty rows at a time), counts, a totals summary and reads of checked
 * rows. Every filtered query applies the same eight-column LIKE test, so for one filterText the
 * pages, counts and summary all describe the same set of rows. Any % wildcards must already be
 * inside filterText; without them, LIKE compares the whole value, ignoring ASCII case.
 */
package in.teldarix.invoiceefilling.Database;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import in.teldarix.invoiceefilling.Constants.Recon2o.Recon2oInvoiceListGson;
import in.teldarix.invoiceefilling.Constants.Recon2o.Recon2oInvoiceListSummaryGson;

import java.util.ArrayList;
import java.util.List;

/**
 * Room access to the 2.0 reconciliation invoices kept on the device. Recon2oDao_Impl is its
 * generated implementation; filterText is matched with LIKE against eight columns.
 */
@Dao
public interface Recon2oDao {

    @Insert
    void insertTask(Recon2oInvoiceListGson task);

    /**
     * Room inserts the whole list in one transaction; under the default ABORT strategy, a
     * conflicting row rolls back the batch.
     */
    @Insert
    void insertAllTask(ArrayList<Recon2oInvoiceListGson> tasks);

    @Delete
    void deleteTask(Recon2oInvoiceListGson task);

    @Update
    int updateTask(Recon2oInvoiceListGson task);

    /**
     * Rows are matched by primary key, and the returned count is the number actually changed,
     * which is smaller than the list when some rows are not stored.
     */
    @Update
    int updateAllTask(ArrayList<Recon2oInvoiceListGson> tasks);

    @Query("DELETE FROM Recon2oInvoiceListGson")
    void deleteAllTask();

    @Query("SELECT * FROM Recon2oInvoiceListGson WHERE gstin LIKE :filterText OR pr_sellerGSTIN LIKE :filterText OR pr_invoiceNo LIKE :filterText OR g2a_invoiceNo LIKE :filterText OR reconcillationKey LIKE :filterText OR reconcillationFlag LIKE :filterText OR reconcillationType LIKE :filterText OR legalNameOfBusiness LIKE :filterText")
    List<Recon2oInvoiceListGson> fetchAllTasks(String filterText);

    @Query("SELECT count(1) FROM Recon2oInvoiceListGson WHERE gstin LIKE :filterText OR pr_sellerGSTIN LIKE :filterText OR pr_invoiceNo LIKE :filterText OR g2a_invoiceNo LIKE :filterText OR reconcillationKey LIKE :filterText OR reconcillationFlag LIKE :filterText OR reconcillationType LIKE :filterText OR legalNameOfBusiness LIKE :filterText")
    long fetchAllCountTasks(String filterText);

    /**
     * Runs the same filter as fetchAllCountTasks, so both return the same number for a given
     * filterText.
     */
    @Query("SELECT count(1) FROM Recon2oInvoiceListGson WHERE gstin LIKE :filterText OR pr_sellerGSTIN LIKE :filterText OR pr_invoiceNo LIKE :filterText OR g2a_invoiceNo LIKE :filterText OR reconcillationKey LIKE :filterText OR reconcillationFlag LIKE :filterText OR reconcillationType LIKE :filterText OR legalNameOfBusiness LIKE :filterText")
    long fetchAllMatchedCountTasks(String filterText);

    /**
     * Returns one row: six sums over the filtered rows, plus pr_count and g2a_count, which count
     * filtered rows whose pr_invoiceHeaderID or g2a_invoiceHeaderID is not empty. A NULL header ID
     * also fails NOT LIKE '', and the sums are NULL when nothing matches.
     */
    @Query("SELECT SUM(g2a_invoiceValue) AS g2a_invoiceValue,SUM(g2a_taxableValue)AS g2a_taxableValue,SUM(g2a_taxValue)AS g2a_taxValue, SUM(pr_invoiceValue)AS pr_invoiceValue,SUM(pr_taxableValue)AS pr_taxableValue,SUM(pr_taxValue)AS pr_taxValue, (select count(1) reconcillationKey from Recon2oInvoiceListGson where pr_invoiceHeaderID NOT LIKE '' AND (  gstin LIKE :filterText OR pr_sellerGSTIN LIKE :filterText OR pr_invoiceNo LIKE :filterText OR g2a_invoiceNo LIKE :filterText OR reconcillationKey LIKE :filterText OR reconcillationFlag LIKE :filterText OR reconcillationType LIKE :filterText OR legalNameOfBusiness LIKE :filterText )) AS pr_count ,(select count(1) reconcillationKey from Recon2oInvoiceListGson where g2a_invoiceHeaderID NOT LIKE '' AND (  gstin LIKE :filterText OR pr_sellerGSTIN LIKE :filterText OR pr_invoiceNo LIKE :filterText OR g2a_invoiceNo LIKE :filterText OR reconcillationKey LIKE :filterText OR reconcillationFlag LIKE :filterText OR reconcillationType LIKE :filterText OR legalNameOfBusiness LIKE :filterText )) AS g2a_count FROM Recon2oInvoiceListGson WHERE gstin LIKE :filterText OR pr_sellerGSTIN LIKE :filterText OR pr_invoiceNo LIKE :filterText OR g2a_invoiceNo LIKE :filterText OR reconcillationKey LIKE :filterText OR reconcillationFlag LIKE :filterText OR reconcillationType LIKE :filterText OR legalNameOfBusiness LIKE :filterText")
    Recon2oInvoiceListSummaryGson fetchFilterSummaryTasks(String filterText);

    /**
     * LIMIT offset,20 skips offset rows and returns the next twenty; for example, offset 40 gives
     * matching rows 41 to 60. With no ORDER BY, paging relies on SQLite returning rows in a steady
     * order.
     */
    @Query("SELECT * FROM Recon2oInvoiceListGson WHERE gstin LIKE :filterText OR pr_sellerGSTIN LIKE :filterText OR pr_invoiceNo LIKE :filterText OR g2a_invoiceNo LIKE :filterText OR reconcillationKey LIKE :filterText OR reconcillationFlag LIKE :filterText OR reconcillationType LIKE :filterText OR legalNameOfBusiness LIKE :filterText LIMIT :offset,20")
    List<Recon2oInvoiceListGson> fetchFilterTasks(String filterText, int offset);

    @Query("SELECT * FROM Recon2oInvoiceListGson WHERE selectcheckbox  = 1")
    List<Recon2oInvoiceListGson> fetchCheckedTasks();

    /**
     * The alias only names the single count column, which Room reads into the long result.
     */
    @Query("SELECT count(1) reconcillationKey FROM Recon2oInvoiceListGson WHERE selectcheckbox  = 1")
    long fetchCheckedCountTasks();

    @Query("SELECT * FROM Recon2oInvoiceListGson WHERE id =:taskId")
    List<Recon2oInvoiceListGson> getTask(int taskId);
}
