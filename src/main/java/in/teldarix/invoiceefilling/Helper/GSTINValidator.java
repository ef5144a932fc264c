package in.teldarix.invoiceefilling.Helper;

/**
 * Checks the form of a GSTIN: two-digit state code, ten-character PAN, entity number, the letter
 * Z and a check character computed from the first fourteen characters.
 */
public class GSTINValidator {

    private static final String CODE_POINTS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final String GSTIN_PATTERN = "[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z][1-9A-Z]Z[0-9A-Z]";

    /**
     * True when gstin has the GSTIN pattern and its last character is the check character of the
     * first fourteen, e.g. "27AAACD1234F1Z7".
     */
    public static boolean validfGSTIN(String gstin) {
        if (gstin == null || !gstin.matches(GSTIN_PATTERN)) {
            return false;
        }
        return gstin.charAt(14) == checkCharacter(gstin.substring(0, 14));
    }

    /**
     * Mod-36 check character: each character's value is multiplied by 1 or 2 in turn, the
     * quotient and remainder of each product by 36 are summed, and the check value is what brings
     * that sum up to a multiple of 36.
     */
    private static char checkCharacter(String first14) {
        int sum = 0;
        for (int i = 0; i < first14.length(); i++) {
            int product = CODE_POINTS.indexOf(first14.charAt(i)) * (i % 2 == 0 ? 1 : 2);
            sum += product / 36 + product % 36;
        }
        return CODE_POINTS.charAt((36 - sum % 36) % 36);
    }
}
