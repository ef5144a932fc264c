/*
 * Lets ReconActions tell its caller that the user closed the result dialog.
 */
package in.teldarix.invoiceefilling.Helper.VendorReconActions;

public interface performReconActionCallbackInterface {

    public void performReconActionCallback(boolean status);

    public void performRecon2oActionCallback(boolean status);
}
