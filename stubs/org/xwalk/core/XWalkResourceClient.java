// A stand-in for Crosswalk, which renders nothing here.
package org.xwalk.core;

import android.net.http.SslError;
import android.webkit.ValueCallback;

/**
 * Bodies do nothing; handlers and callbacks passed in are never answered here.
 */
public class XWalkResourceClient {

  public XWalkResourceClient(XWalkView view) {
  }

  public void onProgressChanged(XWalkView view, int progressInPercent) {
  }

  public void onLoadStarted(XWalkView view, String url) {
  }

  public void onLoadFinished(XWalkView view, String url) {
  }

  public boolean shouldOverrideUrlLoading(XWalkView view, String url) {
    return false;
  }

  public XWalkWebResourceResponse shouldInterceptLoadRequest(XWalkView view, XWalkWebResourceRequest request) {
    return null;
  }

  public void onReceivedLoadError(XWalkView view, int errorCode, String description, String failingUrl) {
  }

  public void onReceivedSslError(XWalkView view, ValueCallback<Boolean> callback, SslError error) {
  }

  public void onReceivedClientCertRequest(XWalkView view, ClientCertRequest request) {
  }

  public void onReceivedHttpAuthRequest(XWalkView view, XWalkHttpAuthHandler handler, String host, String realm) {
  }
}
