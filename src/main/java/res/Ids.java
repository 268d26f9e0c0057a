/*
 * Static aliases for view ids in the app's R class. They cover the card entry form's brand images,
 * text fields, expiry spinners, check box and proceed button. They also cover the payment web
 * screen's WebView, status overlay, loading view and status text.
 */
package res;

/** View ids of the payment SDK's layouts. */
public final class Ids {
    private Ids() {
    }

    /**
     * Each field copies the R value it names; a renamed or removed view id has to be changed here
     * too.
     */
    public static final int visaImageView = com.fenmerex.mobileapp.R.id.visaImageView;
    public static final int mastercardImageView = com.fenmerex.mobileapp.R.id.mastercardImageView;
    public static final int cardHolderNameEditText = com.fenmerex.mobileapp.R.id.cardHolderNameEditText;
    public static final int cardNumberEditText = com.fenmerex.mobileapp.R.id.cardNumberEditText;
    public static final int cardCVVEditText = com.fenmerex.mobileapp.R.id.cardCVVEditText;
    public static final int monthSpinner = com.fenmerex.mobileapp.R.id.monthSpinner;
    public static final int yearSpinner = com.fenmerex.mobileapp.R.id.yearSpinner;
    public static final int checkBox = com.fenmerex.mobileapp.R.id.checkBox;
    public static final int proceedButton = com.fenmerex.mobileapp.R.id.proceedButton;
    public static final int eghl_web_view = com.fenmerex.mobileapp.R.id.eghl_web_view;
    public static final int eghl_status_overlay = com.fenmerex.mobileapp.R.id.eghl_status_overlay;
    public static final int eghl_loading = com.fenmerex.mobileapp.R.id.eghl_loading;
    public static final int eghl_status_text = com.fenmerex.mobileapp.R.id.eghl_status_text;
}
