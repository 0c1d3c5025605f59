/*
 * Receives what a page shows or asks the user in an FXWebView. Each boolean answer goes back to
 * the engine unchanged, as the tests check. A JavaScript dialog is ended through the FXJsResult
 * passed with it, and a file chooser's choice goes to its ValueCallback.
 */
package fox.ninetales.engine;

import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * The app's handler of what a page shows: progress, console lines, JavaScript dialogs and file
 * choosers.
 */
public interface FXWebUIClient {
  void onProgressChanged(FXWebView view, int newProgress);

  boolean onConsoleMessage(ConsoleMessage consoleMessage);

  boolean onJsAlert(FXWebView view, String url, String message, FXJsResult result);

  boolean onJsConfirm(FXWebView view, String url, String message, FXJsResult result);

  boolean onJsPrompt(FXWebView view, String url, String message, String defaultValue, FXJsResult result);

  boolean onShowFileChooser(FXWebView view, ValueCallback<Uri[]> filePathCallback,
                            WebChromeClient.FileChooserParams fileChooserParams);
}
