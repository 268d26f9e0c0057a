package mvp;

import android.content.Intent;
import android.webkit.SslErrorHandler;

/** What the MasterPass presenter asks of its screen. */
public interface MasterPassView {

    void showSslErrorDialog(SslErrorHandler handler);

    void finishWithResult(int resultCode, Intent intent);

    void showExitDialog();

    void showNoInternetMessage();

    void loadHtml(String html);

    void hideLoading();
}
