/*
 * Holds one document-range row as six Strings (id, from, to and three totals), with plain getters
 * and setters and a constructor whose parameters follow the field order.
 */
package in.teldarix.invoiceefilling.Constants;

public class GSTR1Doc {
    private String id;
    private String from;
    private String to;
    /**
     * The totals are text, and nothing derives totalNetIssue from totalDoc and totalCancelledDoc
     * or checks from against to. A row with totalDoc "10" and totalCancelledDoc "2" keeps whatever
     * totalNetIssue the caller supplied.
     */
    private String totalDoc;
    private String totalCancelledDoc;
    private String totalNetIssue;

    public GSTR1Doc() {

    }

    public GSTR1Doc(String id, String from, String to, String totalDoc, String totalCancelledDoc, String totalNetIssue) {
        this.id = id;
        this.from = from;
        this.to = to;
        this.totalDoc = totalDoc;
        this.totalCancelledDoc = totalCancelledDoc;
        this.totalNetIssue = totalNetIssue;
    }

    public String getFrom() {
        return from;
    }

    public String getId() {
        return id;
    }

    public String getTo() {
        return to;
    }

    public String getTotalCancelledDoc() {
        return totalCancelledDoc;
    }

    public String getTotalDoc() {
        return totalDoc;
    }

    public String getTotalNetIssue() {
        return totalNetIssue;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setTotalCancelledDoc(String totalCancelledDoc) {
        this.totalCancelledDoc = totalCancelledDoc;
    }

    public void setTotalDoc(String totalDoc) {
        this.totalDoc = totalDoc;
    }

    public void setTotalNetIssue(String totalNetIssue) {
        this.totalNetIssue = totalNetIssue;
    }
}
