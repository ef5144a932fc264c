package in.teldarix.invoiceefilling.Database;

import android.arch.persistence.room.RoomDatabase;

import in.teldarix.invoiceefilling.Constants.EInvoice.EInvoiceInputGson;
import in.teldarix.invoiceefilling.Constants.Recon2o.Recon2oInvoiceListGson;

/**
 * The app's Room database: the e-invoice price settings and the 2.0 reconciliation invoices.
 * Recon2oInvoiceListSummaryGson is only a query result (it has no primary key), so it is not a
 * table here. AppDatabase_Impl is its implementation; DatabaseClient holds the one instance.
 */
@android.arch.persistence.room.Database(entities = {EInvoiceInputGson.class, Recon2oInvoiceListGson.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {

    public abstract EInvoiceDao eInvoiceDao();

    public abstract Recon2oDao recon2oDao();
}
