/*
 * Receives what happens to page loads and requests in an FXWebView, which is passed first. Boolean
 * and response answers go back to the engine; the tests check that a true shouldOverrideUrlLoading
 * and a non-null intercept response reach Crosswalk. SSL, client certificate and HTTP auth
 * questions are answered later through the handler objects passed in.
 */
package fox.ninetales.engine;

import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

/**
 * The app's handler of page loads, requests and the certificate and credential questions a page
 * raises.
 */
public interface FXWebClient {
  void onPageStarted(FXWebView view, String url);

  void onPageFinished(FXWebView view, String url);

  boolean shouldOverrideUrlLoading(FXWebView view, String url);

  WebResourceResponse shouldInterceptRequest(FXWebView view, WebResourceRequest request);

  void onReceivedError(FXWebView view, int errorCode, String description, String failingUrl);

  void onReceivedSslError(FXWebView view, FXSslErrorHandler handler, FXSslError error);

  void onReceivedClientCertRequest(FXWebView view, ClientCertRequest request);

  void onReceivedHttpAuthRequest(FXWebView view, FXHttpAuthHandler handler, String host, String realm);
}
