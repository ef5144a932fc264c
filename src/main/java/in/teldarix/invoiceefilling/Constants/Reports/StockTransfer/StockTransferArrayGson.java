/*
 * Wraps a list of stock transfer rows, StockTransferArrayListGson, under the field
 * report_stack_transfer; the constructor and setter keep the caller's list, so later changes to
 * that list show through the getter.
 */
package in.teldarix.invoiceefilling.Constants.Reports.StockTransfer;

import java.io.Serializable;
import java.util.ArrayList;

public class StockTransferArrayGson implements Serializable {
	
	private ArrayList<StockTransferArrayListGson> report_stack_transfer;

	
	public StockTransferArrayGson(ArrayList<StockTransferArrayListGson> report_stack_transfer) {
		super();
		this.report_stack_transfer = report_stack_transfer;
	}


	public ArrayList<StockTransferArrayListGson> getReport_stack_transfer() {
		return report_stack_transfer;
	}


	public void setReport_stack_transfer(ArrayList<StockTransferArrayListGson> report_stack_transfer) {
		this.report_stack_transfer = report_stack_transfer;
	}
	
	
	

}
