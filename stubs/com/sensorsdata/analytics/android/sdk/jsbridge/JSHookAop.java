// Stand-in for the Sensors Data analytics SDK (com.sensorsdata.analytics.android.sdk.jsbridge):
// the hook woven around WebView.loadUrl. It only loads the page; no bridge is set up.
package com.sensorsdata.analytics.android.sdk.jsbridge;

import android.webkit.WebView;
import java.util.Map;

public final class JSHookAop {
  private JSHookAop() {}

  public static void loadUrl(WebView webView, String url) {
    if (webView != null) webView.loadUrl(url);
  }

  public static void loadUrl(WebView webView, String url, Map<String, String> additionalHttpHeaders) {
    if (webView != null) webView.loadUrl(url, additionalHttpHeaders);
  }
}
