/*
 * Switches a picture page between its loading and loaded looks. When a page starts, the WebView is
 * hidden and the progress bar is shown. When it finishes, the reverse happens.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.jalrolio.R;
import com.jalrolio.picture.PictureInfo;

public class PageWebViewClient extends WebViewClient {
  final PictureInfo activity;
  final View view;
  ProgressBar progressBar;
  WebView webView;

  public PageWebViewClient(PictureInfo activity, View view) {
    super();
    this.activity = activity;
    this.view = view;
    this.progressBar = (ProgressBar) this.view.findViewById(R.id.progressBar);
    this.webView = (WebView) this.view.findViewById(R.id.my_image_view);
  }

  public void onPageFinished(final WebView webView, final String url) {
    super.onPageFinished(webView, url);
    // Toggles the WebView found in the page layout rather than the webView argument, so each
    // client instance belongs to one page.
    this.webView.setVisibility(View.VISIBLE);
    this.progressBar.setVisibility(View.GONE);
  }

  public void onPageStarted(final WebView webView, final String url, final Bitmap bitmap) {
    super.onPageStarted(webView, url, bitmap);
    this.webView.setVisibility(View.GONE);
    this.progressBar.setVisibility(View.VISIBLE);
  }
}
