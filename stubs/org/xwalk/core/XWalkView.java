// A stand-in for Crosswalk, which renders nothing here.
package org.xwalk.core;

import android.content.Context;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Renders nothing: keeps what a page would use (URL, history, clients, JavaScript interfaces) and
 * plays a page load on the resource client; a caller raises the rest of Crosswalk's side through the clients.
 */
public class XWalkView extends FrameLayout {
  private final XWalkSettings settings = new XWalkSettings();
  private final XWalkNavigationHistory history = new XWalkNavigationHistory();
  private final Map<String, Object> javascriptInterfaces = new HashMap<>();
  private XWalkResourceClient resourceClient;
  private XWalkUIClient uiClient;
  private String evaluatedScript;
  private ValueCallback<String> evaluatedCallback;

  public XWalkView(Context context) {
    super(context);
  }

  public XWalkSettings getSettings() {
    return settings;
  }

  public XWalkNavigationHistory getNavigationHistory() {
    return history;
  }

  public void setResourceClient(XWalkResourceClient client) {
    resourceClient = client;
  }

  public XWalkResourceClient getResourceClient() {
    return resourceClient;
  }

  public void setUIClient(XWalkUIClient client) {
    uiClient = client;
  }

  public XWalkUIClient getUIClient() {
    return uiClient;
  }

  public void load(String url, String content) {
    load(url, content, null);
  }

  /**
   * Unlike Crosswalk, which loads asynchronously and serves any response
   * shouldInterceptLoadRequest returns, this stub ignores content and that response and fires
   * start, 100 percent progress and finish at once, in that order, on the calling thread.
   */
  public void load(String url, String content, Map<String, String> headers) {
    history.add(url);
    if (resourceClient == null) {
      return;
    }
    resourceClient.shouldInterceptLoadRequest(this, new XWalkWebResourceRequest(Uri.parse(url), "GET",
        headers == null ? new HashMap<>() : headers, true, false));
    resourceClient.onLoadStarted(this, url);
    resourceClient.onProgressChanged(this, 100);
    resourceClient.onLoadFinished(this, url);
  }

  public String getUrl() {
    return history.currentUrl();
  }

  public String getOriginalUrl() {
    return history.currentUrl();
  }

  public void addJavascriptInterface(Object object, String name) {
    javascriptInterfaces.put(name, object);
  }

  public void removeJavascriptInterface(String name) {
    javascriptInterfaces.remove(name);
  }

  /**
   * Calls a method of the interface under name as page script would: only a method marked
   * {@link JavascriptInterface} is reachable. Answers null where nothing is reached.
   */
  public Object callJavascriptInterface(String name, String method, Object... args) throws Exception {
    Object object = javascriptInterfaces.get(name);
    if (object == null) {
      return null;
    }
    for (Method candidate : object.getClass().getMethods()) {
      if (candidate.getName().equals(method) && candidate.getParameterCount() == args.length
          && candidate.isAnnotationPresent(JavascriptInterface.class)) {
        candidate.setAccessible(true);
        return candidate.invoke(object, args);
      }
    }
    return null;
  }

  /** There is no script engine here: the script and its callback are only kept. */
  public void evaluateJavascript(String script, ValueCallback<String> callback) {
    evaluatedScript = script;
    evaluatedCallback = callback;
  }

  public String getEvaluatedScript() {
    return evaluatedScript;
  }

  public ValueCallback<String> getEvaluatedCallback() {
    return evaluatedCallback;
  }

  /**
   * Crosswalk tears its engine down here, while this stub only drops the clients and interfaces
   * and keeps the history.
   */
  public void onDestroy() {
    resourceClient = null;
    uiClient = null;
    javascriptInterfaces.clear();
  }
}
