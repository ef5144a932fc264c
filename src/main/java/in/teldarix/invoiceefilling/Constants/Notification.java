package in.teldarix.invoiceefilling.Constants;

/**
 * One entry of CommonConstants.notificationList; no present code reads or fills one.
 */
public class Notification {
}
