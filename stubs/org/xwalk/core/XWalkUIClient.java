// A stand-in for Crosswalk, which renders nothing here.
package org.xwalk.core;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * Bodies do nothing and return false; JavaScript results and file callbacks are never answered
 * here.
 */
public class XWalkUIClient {
  public enum ConsoleMessageType {
    DEBUG,
    ERROR,
    LOG,
    INFO,
    WARNING
  }

  public XWalkUIClient(XWalkView view) {
  }

  public void onProgressChanged(XWalkView view, int newProgress) {
  }

  public boolean onConsoleMessage(XWalkView view, String message, int lineNumber, String sourceId,
                                  ConsoleMessageType messageType) {
    return false;
  }

  public boolean onJsAlert(XWalkView view, String url, String message, XWalkJavascriptResult result) {
    return false;
  }

  public boolean onJsConfirm(XWalkView view, String url, String message, XWalkJavascriptResult result) {
    return false;
  }

  public boolean onJsPrompt(XWalkView view, String url, String message, String defaultValue,
                            XWalkJavascriptResult result) {
    return false;
  }

  public boolean onShowFileChooser(XWalkView view, ValueCallback<Uri[]> filePathCallback,
                                   WebChromeClient.FileChooserParams fileChooserParams) {
    return false;
  }
}
