/*
 * Wraps vendor summary rows under the field summary for Gson; the constructor and setter store the
 * given list reference itself, so later changes to that list show here.
 */
package in.teldarix.invoiceefilling.Constants.VendorWiseRecon;

import java.io.Serializable;
import java.util.ArrayList;

public class VendorWiseArrayGson implements Serializable {

    private ArrayList<VendorListGson> summary;

    public VendorWiseArrayGson(ArrayList<VendorListGson> summary) {
        this.summary = summary;
    }

    public ArrayList<VendorListGson> getSummary() {
        return summary;
    }

    public void setSummary(ArrayList<VendorListGson> summary) {
        this.summary = summary;
    }

}
