/*
 * Static aliases for string resources in the app's R class: the version code, the cancel and
 * certificate-error dialog texts, and the verification, no-internet and back-press messages. The
 * card form's field errors and expiry labels are here too.
 */
package res;

/** String resources of the payment SDK. */
public final class Strings {
    private Strings() {
    }

    public static final int version_code = com.fenmerex.mobileapp.R.string.version_code;
    /**
     * Title and message pairs for two dialogs: leaving the payment and a certificate error.
     */
    public static final int eghl_cancel_dialog_title = com.fenmerex.mobileapp.R.string.eghl_cancel_dialog_title;
    public static final int eghl_cancel_dialog_message = com.fenmerex.mobileapp.R.string.eghl_cancel_dialog_message;
    public static final int eghl_ssl_error_dialog_title = com.fenmerex.mobileapp.R.string.eghl_ssl_error_dialog_title;
    public static final int eghl_ssl_error_dialog_message = com.fenmerex.mobileapp.R.string.eghl_ssl_error_dialog_message;
    public static final int eghl_verification_message = com.fenmerex.mobileapp.R.string.eghl_verification_message;
    public static final int eghl_no_internet_connection = com.fenmerex.mobileapp.R.string.eghl_no_internet_connection;
    public static final int eghl_prevent_back_toast_message = com.fenmerex.mobileapp.R.string.eghl_prevent_back_toast_message;
    public static final int eghl_masterpass_prevent_exit = com.fenmerex.mobileapp.R.string.eghl_masterpass_prevent_exit;
    /**
     * Field errors of the card form, followed by the expiry month and year labels.
     */
    public static final int eghl_cardholder_error = com.fenmerex.mobileapp.R.string.eghl_cardholder_error;
    public static final int eghl_card_no_error = com.fenmerex.mobileapp.R.string.eghl_card_no_error;
    public static final int eghl_card_cvv_error = com.fenmerex.mobileapp.R.string.eghl_card_cvv_error;
    public static final int eghl_card_exp_date_mm = com.fenmerex.mobileapp.R.string.eghl_card_exp_date_mm;
    public static final int eghl_card_exp_date_yy = com.fenmerex.mobileapp.R.string.eghl_card_exp_date_yy;
}
