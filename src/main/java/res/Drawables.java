/*
 * Static aliases for the card brand drawables in the app's R class, so SDK code can name them
 * through this package.
 */
package res;

/** Drawable resources of the payment SDK. */
public final class Drawables {
    private Drawables() {
    }

    public static final int visa = com.fenmerex.mobileapp.R.drawable.visa;
    public static final int visa_in = com.fenmerex.mobileapp.R.drawable.visa_in;
    public static final int mastercard = com.fenmerex.mobileapp.R.drawable.mastercard;
    public static final int mastercard_in = com.fenmerex.mobileapp.R.drawable.mastercard_in;
}
