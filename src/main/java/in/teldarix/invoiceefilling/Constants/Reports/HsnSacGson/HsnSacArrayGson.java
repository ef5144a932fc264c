/*
 * Wraps a list of HSN/SAC report rows, HsnSacArrayListGson, in one serializable object; the list
 * passed in and the list returned are the same shared reference, not copies.
 */
package in.teldarix.invoiceefilling.Constants.Reports.HsnSacGson;

import java.io.Serializable;
import java.util.ArrayList;

public class HsnSacArrayGson  implements Serializable {
	
	private ArrayList<HsnSacArrayListGson> report_hsn_sac;

	public HsnSacArrayGson(ArrayList<HsnSacArrayListGson> report_hsn_sac) {
		super();
		this.report_hsn_sac = report_hsn_sac;
	}

	public ArrayList<HsnSacArrayListGson> getReport_hsn_sac() {
		return report_hsn_sac;
	}

	public void setReport_hsn_sac(ArrayList<HsnSacArrayListGson> report_hsn_sac) {
		this.report_hsn_sac = report_hsn_sac;
	}
	
	

}
