/*
 * Wraps the list of mismatch report rows held under the JSON key "reco", so Gson can read or write
 * a whole report as one object; the constructor and setter keep the list reference they are given.
 */
package in.teldarix.invoiceefilling.Constants.Mismatch;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MismatchReportArrayGson implements Serializable {
    @SerializedName("reco")
    private ArrayList<MismatchReportGson> reco;

    public MismatchReportArrayGson(ArrayList<MismatchReportGson> reco) {
        this.reco = reco;
    }

    public ArrayList<MismatchReportGson> getReco() {
        return reco;
    }

    public void setReco(ArrayList<MismatchReportGson> reco) {
        this.reco = reco;
    }
}
