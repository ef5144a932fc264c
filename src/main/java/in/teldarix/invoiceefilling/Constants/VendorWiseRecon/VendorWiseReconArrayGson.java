/*
 * Wraps VendorWiseReconListGson rows under the field reco for Gson; the constructor and setter
 * store the given list reference itself, so changes made through either reference are shared.
 */
package in.teldarix.invoiceefilling.Constants.VendorWiseRecon;

import java.io.Serializable;
import java.util.ArrayList;

public class VendorWiseReconArrayGson implements Serializable {
    private ArrayList<VendorWiseReconListGson> reco;
    public VendorWiseReconArrayGson(ArrayList<VendorWiseReconListGson> reco) {
        this.reco = reco;
    }

    public ArrayList<VendorWiseReconListGson> getReco() {
        return reco;
    }

    public void setReco(ArrayList<VendorWiseReconListGson> reco) {
        this.reco = reco;
    }
}
