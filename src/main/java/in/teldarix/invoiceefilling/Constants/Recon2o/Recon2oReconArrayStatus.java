/*
 * Wraps a list of Recon2oReconStatus entries in a summary field. The constructor and setter store
 * the given list itself, so later changes to that list show through getSummary.
 */
package in.teldarix.invoiceefilling.Constants.Recon2o;

import java.io.Serializable;
import java.util.ArrayList;

public class Recon2oReconArrayStatus implements Serializable {
    private ArrayList<Recon2oReconStatus> summary;

    public Recon2oReconArrayStatus(ArrayList<Recon2oReconStatus> summary) {
        this.summary = summary;
    }

    public ArrayList<Recon2oReconStatus> getSummary() {
        return summary;
    }

    public void setSummary(ArrayList<Recon2oReconStatus> summary) {
        this.summary = summary;
    }
}
