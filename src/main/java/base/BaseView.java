package base;

/** Calls every payment host view answers. */
public interface BaseView {

    void onNoInternet();

    void onReturnUrl(String url);

    void finishFlow();

    void sendResultData(String data);
}
