/*
 * Passes XWalk UI callbacks on to an FXWebUIClient, always swapping in the FXWebView for the
 * XWalkView. Progress can come two ways: XWalk's own onProgressChanged call, and the
 * "XWalk_Progress" notice that XWalkWebClient publishes, which the observer registered in the
 * constructor filters by view and feeds into the same method. Console messages are turned into
 * Android ConsoleMessage objects with a mapped level. Each JavaScript dialog wraps XWalk's result
 * object in an FXJsResult, so the FX client answers the page through it.
 */
package fox.ninetales.xwalk;

import android.net.Uri;
import android.util.Pair;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import fox.ninetales.engine.FXJsResult;
import fox.ninetales.engine.FXWebUIClient;
import fox.ninetales.engine.FXWebView;
import fox.ninetales.notification.IObserver;
import fox.ninetales.notification.NotificationManager;

import org.xwalk.core.XWalkJavascriptResult;
import org.xwalk.core.XWalkUIClient;
import org.xwalk.core.XWalkView;

public class XWalkWebUIClient extends XWalkUIClient {
  private FXWebView webView;
  private FXWebUIClient webUIClient;

  public XWalkWebUIClient(XWalkView view, FXWebView webView, FXWebUIClient webUIClient) {
    super(view);
    this.webView = webView;
    this.webUIClient = webUIClient;

    // Each construction registers an observer. It casts the message to a Pair of view and Integer,
    // so anything else published under this key throws ClassCastException.
    NotificationManager.getSubject().addObserver("XWalk_Progress", new IObserver() {
      @Override
      public void onMessage(String type, Object message) {
        Pair<?, ?> progress = (Pair<?, ?>) message;
        int percent = (Integer) progress.second;
        // Only the progress of the view captured from the constructor is passed along;
        // webUIClient only ever sees the FX webView.
        if (progress.first == view) {
          // This is the override below, so both progress paths end in the same call to
          // webUIClient.
          onProgressChanged(view, percent);
        }
      }
    });
  }

  @Override
  public void onProgressChanged(XWalkView view, int newProgress) {
    webUIClient.onProgressChanged(webView, newProgress);
  }

  @Override
  public boolean onConsoleMessage(XWalkView view, String message, int lineNumber, String sourceId, ConsoleMessageType messageType) {
    // Android's MessageLevel has no INFO, so INFO maps to TIP. Any other type, including null,
    // falls through to LOG.
    ConsoleMessage.MessageLevel msgLevel;
    if (messageType == ConsoleMessageType.DEBUG) {
      msgLevel = ConsoleMessage.MessageLevel.DEBUG;
    } else if (messageType == ConsoleMessageType.INFO) {
      msgLevel = ConsoleMessage.MessageLevel.TIP;
    } else if (messageType == ConsoleMessageType.WARNING) {
      msgLevel = ConsoleMessage.MessageLevel.WARNING;
    } else if (messageType == ConsoleMessageType.ERROR) {
      msgLevel = ConsoleMessage.MessageLevel.ERROR;
    } else {
      msgLevel = ConsoleMessage.MessageLevel.LOG;
    }

    // The Android constructor takes the source before the line number, which is the reverse of
    // XWalk's argument order.
    ConsoleMessage consoleMessage = new ConsoleMessage(message, sourceId, lineNumber, msgLevel);
    // The FX client's boolean is returned to XWalk unchanged.
    return webUIClient.onConsoleMessage(consoleMessage);
  }

  @Override
  public boolean onJsAlert(XWalkView view, String url, String message, XWalkJavascriptResult result) {
    // The answer given through this object is what the alert returns to the page; each call
    // delegates to XWalk's result.
    FXJsResult jsResult = new FXJsResult() {
      @Override
      public void confirmWithResult(String prompt) {
        result.confirmWithResult(prompt);
      }

      @Override
      public void cancel() {
        result.cancel();
      }

      @Override
      public void confirm() {
        result.confirm();
      }
    };
    return webUIClient.onJsAlert(webView, url, message, jsResult);
  }

  @Override
  public boolean onJsConfirm(XWalkView view, String url, String message, XWalkJavascriptResult result) {
    // Same delegation as for alerts; confirm or cancel decides the page's confirm result.
    FXJsResult jsResult = new FXJsResult() {
      @Override
      public void confirmWithResult(String prompt) {
        result.confirmWithResult(prompt);
      }

      @Override
      public void cancel() {
        result.cancel();
      }

      @Override
      public void confirm() {
        result.confirm();
      }
    };
    return webUIClient.onJsConfirm(webView, url, message, jsResult);
  }

  @Override
  public boolean onJsPrompt(XWalkView view, String url, String message,
                            String defaultValue, XWalkJavascriptResult result) {
    // The FX client supplies the typed text through confirmWithResult; defaultValue is only passed
    // along for it to show.
    FXJsResult jsResult = new FXJsResult() {
      @Override
      public void confirmWithResult(String prompt) {
        result.confirmWithResult(prompt);
      }

      @Override
      public void cancel() {
        result.cancel();
      }

      @Override
      public void confirm() {
        result.confirm();
      }
    };
    return webUIClient.onJsPrompt(webView, url, message, defaultValue, jsResult);
  }

  @Override
  public boolean onShowFileChooser(XWalkView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
    // The callback and params are passed unchanged, so the FX client must call filePathCallback
    // itself.
    return webUIClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
  }
}
