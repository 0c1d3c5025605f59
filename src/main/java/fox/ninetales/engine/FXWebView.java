/*
 * Defines the web view an app holds, whatever engine is behind it. An engine module subclasses it,
 * as XWebView does with an embedded XWalkView child, and forwards each call to that engine. The
 * app sets an FXWebClient and an FXWebUIClient, which then receive page events with this FXWebView
 * as their view. The tests expect that after destroy a load reaches neither client.
 */
package fox.ninetales.engine;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * The engine's web view: a container that an engine module fills with its own renderer.
 */
public abstract class FXWebView extends FrameLayout {

  /**
   * The (Context, AttributeSet) form lets a subclass be built from a layout as well as in code.
   */
  public FXWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public abstract void destroy();

  public abstract FXWebSettings getSettings();

  public abstract void setWebUIClient(FXWebUIClient client);

  public abstract void setWebClient(FXWebClient client);

  public abstract String getUrl();

  public abstract String getOriginalUrl();

  public abstract void loadUrl(String url, Map<String, String> additionalHttpHeaders);

  public abstract void loadUrl(String url);

  public abstract void addJavascriptInterface(FXJsInterface fxJsInterface, String name);

  public abstract void removeJavascriptInterface(String name);

  public abstract void evaluateJavascript(String script, ValueCallback<String> resultCallback);

  public abstract void setWebContentsDebuggingEnabled(boolean enabled);

  public abstract boolean canGoBack();

  public abstract void goBack();

  /**
   * Negative steps count backward and positive steps forward; the XWebView tests expect false for
   * any step that lands outside the history.
   */
  public abstract boolean canGoBackOrForward(int steps);

  public abstract void goForward();
}
