/*
 * Feeds a picture page's WebView loading progress into the ProgressBar in that page's layout. The
 * alert and title hooks only defer to WebChromeClient.
 */
package unnamed;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.jalrolio.R;
import com.jalrolio.picture.PictureInfo;

public class PageChromeClient extends WebChromeClient {
  final PictureInfo activity;
  final View view;
  ProgressBar progressBar;

  public PageChromeClient(PictureInfo activity, View view) {
    super();
    this.activity = activity;
    this.view = view;
    // Looked up once here, so the page view must already contain R.id.progressBar when this client
    // is built.
    this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
  }

  public boolean onJsAlert(final WebView webView, final String url, final String message, final JsResult jsResult) {
    return super.onJsAlert(webView, url, message, jsResult);
  }

  public void onProgressChanged(final WebView webView, final int progress) {
    super.onProgressChanged(webView, progress);
    // WebView reports progress from 0 to 100, which matches the bar's default maximum.
    this.progressBar.setProgress(progress);
  }

  public void onReceivedTitle(final WebView webView, final String title) {
    super.onReceivedTitle(webView, title);
  }
}
