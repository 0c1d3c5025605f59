/*
 * Implements FXWebView with an inner XWalkView that fills this layout. Settings, clients and
 * JavaScript interfaces are wrapped in this package's adapter classes before they reach XWalk, and
 * the wrappers are given this view so that FX callbacks receive the FXWebView. Back, forward and
 * step checks go through XWalk's navigation history.
 */
package fox.ninetales.xwalk;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import fox.ninetales.engine.FXJsInterface;
import fox.ninetales.engine.FXWebClient;
import fox.ninetales.engine.FXWebSettings;
import fox.ninetales.engine.FXWebUIClient;
import fox.ninetales.engine.FXWebView;

import java.util.Map;

import org.xwalk.core.JavascriptInterface;
import org.xwalk.core.XWalkNavigationHistory;
import org.xwalk.core.XWalkPreferences;
import org.xwalk.core.XWalkView;

public class XWebView extends FXWebView {
  private XWalkView webView;

  public XWebView(Context context) {
    // Delegates with null attributes.
    this(context,null);
  }

  public XWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The inner view gets the same context, but the attributes apply only to this outer layout.
    webView = new XWalkView(context);
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    addView(webView, layoutParams);
  }

  @Override
  public void destroy() {
    // Only the inner XWalkView is torn down here.
    if (webView != null) {
      webView.onDestroy();
    }
  }

  @Override
  public FXWebSettings getSettings() {
    // A new wrapper over the XWalk settings is made on each call.
    return new XWebSettings(webView.getSettings());
  }

  @Override
  public void setWebUIClient(FXWebUIClient client) {
    // Each call creates a new adapter, and its constructor registers another progress observer.
    XWalkWebUIClient xWalkWebUIClient = new XWalkWebUIClient(webView, this, client);
    webView.setUIClient(xWalkWebUIClient);
  }

  @Override
  public void setWebClient(FXWebClient client) {
    // The new adapter replaces XWalk's current resource client.
    XWalkWebClient xWalkWebClient = new XWalkWebClient(webView, this, client);
    webView.setResourceClient(xWalkWebClient);
  }


  @Override
  public String getUrl() {
    return webView.getUrl();
  }

  @Override
  public String getOriginalUrl() {
    return webView.getOriginalUrl();
  }

  @Override
  public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
    // The headers go to XWalk's three-argument load; the middle argument is null here and in the
    // overload below.
    webView.load(url, null, additionalHttpHeaders);
  }

  @Override
  public void loadUrl(String url) {
    webView.load(url, null);
  }

  @Override
  public void addJavascriptInterface(FXJsInterface fxJsInterface, String name) {
    WrapJsInterface wrapJsInterface = new WrapJsInterface(fxJsInterface);
    webView.addJavascriptInterface(wrapJsInterface, name);
  }

  @Override
  public void removeJavascriptInterface(String name) {
    webView.removeJavascriptInterface(name);
  }

  @Override
  public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
    webView.evaluateJavascript(script, resultCallback);
  }

  @Override
  public void setWebContentsDebuggingEnabled(boolean enabled) {
    // This is a global XWalk preference, so it affects every XWalkView and not just this one.
    XWalkPreferences.setValue(XWalkPreferences.REMOTE_DEBUGGING, enabled);
  }

  @Override
  public boolean canGoBack() {
    return webView.getNavigationHistory().canGoBack();
  }

  @Override
  public void goBack() {
    // Moves exactly one entry back; canGoBack should be checked first.
    webView.getNavigationHistory().navigate(XWalkNavigationHistory.Direction.BACKWARD, 1);
  }

  @Override
  public boolean canGoBackOrForward(int steps) {
    XWalkNavigationHistory history = webView.getNavigationHistory();
    // The step count is added to the current index. With current index 2, steps -1 checks entry 1
    // and steps 0 checks the current entry; an index out of range is answered by hasItemAt.
    return history.hasItemAt(history.getCurrentIndex() + steps);
  }

  @Override
  public void goForward() {
    webView.getNavigationHistory().navigate(XWalkNavigationHistory.Direction.FORWARD, 1);
  }

  /**
   * Wraps the FX interface so that only the exec method below is exposed to page scripts.
   */
  private class WrapJsInterface {
    private FXJsInterface fxJsInterface;

    public WrapJsInterface(FXJsInterface fxJsInterface) {
      this.fxJsInterface = fxJsInterface;
    }

    /**
     * The annotation is XWalk's own, imported from org.xwalk.core, not android.webkit's.
     */
    @JavascriptInterface
    public Object exec(String serviceName, String action, String rawArgs, String callbackId) {
      Object res = fxJsInterface.exec(serviceName, action, rawArgs, callbackId);
      // A null result is sent to the page as an empty string, and anything else as its toString.
      // For example, Integer 5 reaches the page as "5".
      if (res == null) {
        return "";
      }
      return res.toString();
    }
  }
}
