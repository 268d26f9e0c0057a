/*
 * Static aliases for the card entry and payment base layout ids in the app's R class.
 */
package res;

/** Layouts of the payment SDK. */
public final class Layouts {
    private Layouts() {
    }

    public static final int activity_card_entry = com.fenmerex.mobileapp.R.layout.activity_card_entry;
    public static final int eghl_activity_payment_base = com.fenmerex.mobileapp.R.layout.eghl_activity_payment_base;
}
