/*
 * Shows an app driving XWebView from start to end. It turns JavaScript on, installs clients that
 * print every callback, and exposes a JavaScript interface named app. It then loads two pages,
 * goes back, and calls the interface through the embedded XWalkView the way page script would.
 * Every step prints one line, so a run shows the order of the callbacks and the URL after going
 * back. onDestroy releases the view.
 */
package fox.ninetales.xwalk.example;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebResourceRequest;

import fox.ninetales.engine.FXWebClient;
import fox.ninetales.engine.FXWebUIClient;
import fox.ninetales.engine.FXWebView;
import fox.ninetales.xwalk.XWebView;

import java.lang.reflect.Proxy;
import java.util.Map;

import org.xwalk.core.XWalkView;

/** An app's use of the module; page script is played through the Crosswalk stand-in. */
public class ExampleActivity extends Activity {
  private XWebView webView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    webView = new XWebView(this);
    setContentView(webView);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setWebClient(printing(FXWebClient.class));
    webView.setWebUIClient(printing(FXWebUIClient.class));
    // The interface prints each call and answers with text naming the service, action and raw
    // arguments; this text is what the page side receives.
    webView.addJavascriptInterface((service, action, rawArgs, callbackId) -> {
      System.out.println("exec " + service + "." + action + " " + rawArgs + " " + callbackId);
      return service + "." + action + " done with " + rawArgs;
    }, "app");

    webView.loadUrl("https://example.test/first");
    // The header is sent with this load only.
    webView.loadUrl("https://example.test/second", Map.of("X-Example", "yes"));
    // By the history rules the tests check, this leaves the first URL current, which the next line
    // prints.
    webView.goBack();
    System.out.println("after goBack: url " + webView.getUrl());
    try {
      // Page script is played by calling the interface on child 0, the XWalkView, with a service,
      // an action, a JSON array of arguments and a callback id.
      XWalkView page = (XWalkView) webView.getChildAt(0);
      System.out.println("page script got: " + page.callJavascriptInterface("app", "exec", "Greeter", "hello", "[\"fox\"]", "cb1"));
    } catch (Exception e) {
      // Any exception from the call is rethrown unchecked, which ends onCreate.
      throw new IllegalStateException(e);
    }
  }

  @Override
  protected void onDestroy() {
    webView.destroy();
    super.onDestroy();
  }

  /** A client that prints each callback it gets, one line each, and decides nothing. */
  private static <T> T printing(Class<T> kind) {
    // One lambda answers every method of the interface through the proxy.
    return kind.cast(Proxy.newProxyInstance(kind.getClassLoader(), new Class<?>[] {kind}, (proxy, method, args) -> {
      StringBuilder line = new StringBuilder(method.getName());
      // Only methods with arguments may reach this loop: for a call without any, such as toString,
      // args is null.
      for (Object arg : args) {
        if (arg instanceof WebResourceRequest) {
          WebResourceRequest request = (WebResourceRequest) arg;
          line.append(' ').append(request.getMethod()).append(' ').append(request.getUrl()).append(' ').append(request.getRequestHeaders());
        } else if (!(arg instanceof FXWebView)) {
          line.append(' ').append(arg);
        }
      }
      System.out.println(line);
      // Boolean callbacks get false, because null cannot stand for a primitive; so the app
      // overrides no URL, and it gives null for every other answer, including intercept responses.
      return method.getReturnType() == boolean.class ? false : null;
    }));
  }
}
