/*
 * Holds a list of Recon2oInvoiceListGson rows in one reco field, so the whole list travels as a
 * single Serializable object.
 */
package in.teldarix.invoiceefilling.Constants.Recon2o;

import java.io.Serializable;
import java.util.ArrayList;

public class Recon2oArrayListGson implements Serializable {
    private ArrayList<Recon2oInvoiceListGson> reco;

    public Recon2oArrayListGson(ArrayList<Recon2oInvoiceListGson> reco) {
        this.reco = reco;
    }

    public ArrayList<Recon2oInvoiceListGson> getReco() {
        return reco;
    }

    public void setReco(ArrayList<Recon2oInvoiceListGson> reco) {
        this.reco = reco;
    }
}
