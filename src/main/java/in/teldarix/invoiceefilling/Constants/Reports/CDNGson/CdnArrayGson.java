/*
 * Wraps a list of credit/debit report rows, CdnArrayListGson, in one serializable object; the
 * constructor and setter keep the caller's list reference without copying it or checking for null.
 */
package in.teldarix.invoiceefilling.Constants.Reports.CDNGson;

import java.io.Serializable;
import java.util.ArrayList;

public class CdnArrayGson  implements Serializable {
	
	private ArrayList<CdnArrayListGson> report_credit_debit;

	public CdnArrayGson(ArrayList<CdnArrayListGson> report_credit_debit) {
		super();
		this.report_credit_debit = report_credit_debit;
	}

	public ArrayList<CdnArrayListGson> getReport_credit_debit() {
		return report_credit_debit;
	}

	public void setReport_credit_debit(ArrayList<CdnArrayListGson> report_credit_debit) {
		this.report_credit_debit = report_credit_debit;
	}
	
	
	
	
}
