/*
 * Passes XWalk resource events on to an FXWebClient, and every call hands over the FXWebView given
 * at construction instead of the XWalkView. Requests and responses for interception are wrapped in
 * this package's adapter classes. SSL errors, client certificate requests and HTTP auth requests
 * are wrapped in engine or Android types whose methods call back into the XWalk objects, so the FX
 * client's decision reaches XWalk. Load progress is the one event that skips the FX client here
 * and goes through NotificationManager instead.
 */
package fox.ninetales.xwalk;

import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.util.Pair;
import android.webkit.ValueCallback;
import android.webkit.WebResourceResponse;

import fox.ninetales.engine.FXHttpAuthHandler;
import fox.ninetales.engine.FXSslError;
import fox.ninetales.engine.FXWebClient;
import fox.ninetales.engine.FXWebView;
import fox.ninetales.notification.NotificationManager;

import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import org.xwalk.core.ClientCertRequest;
import org.xwalk.core.XWalkHttpAuthHandler;
import org.xwalk.core.XWalkResourceClient;
import org.xwalk.core.XWalkView;
import org.xwalk.core.XWalkWebResourceRequest;
import org.xwalk.core.XWalkWebResourceResponse;

public class XWalkWebClient extends XWalkResourceClient {
  /**
   * The view given to every webClient call; the XWalkView arguments of the callbacks are not
   * forwarded.
   */
  private FXWebView webView;
  private FXWebClient webClient;

  public XWalkWebClient(XWalkView view, FXWebView webView, FXWebClient webClient) {
    super(view);
    this.webView = webView;
    this.webClient = webClient;
  }

  @Override
  public void onProgressChanged(final XWalkView view, final int progressInPercent) {
    // Progress is not forwarded directly. It is published under "XWalk_Progress", and
    // XWalkWebUIClient subscribes to that key. Observers receive a Pair of the view and the
    // progress as an Integer.
    NotificationManager.getSubject().notifyObserver("XWalk_Progress", new Pair<>(view, progressInPercent));
  }

  @Override
  public void onLoadStarted(final XWalkView view, final String url) {
    webClient.onPageStarted(webView, url);
  }

  @Override
  public void onLoadFinished(final XWalkView view, final String url) {
    webClient.onPageFinished(webView, url);
  }

  @Override
  public boolean shouldOverrideUrlLoading(final XWalkView view, final String url) {
    return webClient.shouldOverrideUrlLoading(webView, url);
  }


  @Override
  public XWalkWebResourceResponse shouldInterceptLoadRequest(final XWalkView view, final XWalkWebResourceRequest request) {
    // The FX client expects Android's WebResourceRequest, so a thin wrapper is made for each
    // intercepted request.
    XWebResourceRequest xWebResourceRequest = new XWebResourceRequest(request);
    WebResourceResponse res = webClient.shouldInterceptRequest(webView, xWebResourceRequest);
    // A null answer from the client means no replacement response, and null is passed back to
    // XWalk as is.
    if (res != null) {
      // The XWalkView is given as the bridge object required by the XWalkWebResourceResponse
      // constructor.
      return new XWebResourceResponse(view, res);
    }
    return null;
  }

  @Override
  public void onReceivedLoadError(final XWalkView view, final int errorCode, final String description, final String failingUrl) {
    webClient.onReceivedError(webView, errorCode, description, failingUrl);
  }

  @Override
  public void onReceivedSslError(XWalkView view, final ValueCallback<Boolean> callback, final SslError error) {
    // The FX client settles the error by calling proceed or cancel on this handler, which answers
    // XWalk's callback with true or false.
    XSslErrorHandler handler = new XSslErrorHandler(callback);
    // Each method reads or changes the original SslError, so addError changes the error XWalk
    // holds.
    FXSslError sslError = new FXSslError() {
      @Override
      public SslCertificate getCertificate() {
        return error.getCertificate();
      }

      @Override
      public boolean addError(int errorVal) {
        return error.addError(errorVal);
      }

      @Override
      public boolean hasError(int errorVal) {
        return error.hasError(errorVal);
      }

      @Override
      public int getPrimaryError() {
        return error.getPrimaryError();
      }
    };
    webClient.onReceivedSslError(webView, handler, sslError);
  }

  @Override
  public void onReceivedClientCertRequest(final XWalkView view, final ClientCertRequest request) {
    // Anonymous subclass of Android's ClientCertRequest whose methods all delegate to XWalk's
    // request.
    android.webkit.ClientCertRequest clientCertRequest = new android.webkit.ClientCertRequest() {
      @Override
      public String[] getKeyTypes() {
        return request.getKeyTypes();
      }

      @Override
      public Principal[] getPrincipals() {
        return request.getPrincipals();
      }

      @Override
      public String getHost() {
        return request.getHost();
      }

      @Override
      public int getPort() {
        return request.getPort();
      }

      @Override
      public void proceed(PrivateKey privateKey, X509Certificate[] x509Certificates) {
        // XWalk's proceed takes a List, so the array is copied in order. A null chain becomes an
        // empty list, not null: two certificates give a list of those two, none gives an empty
        // one.
        List<X509Certificate> list = new ArrayList<>();
        if (x509Certificates != null) {
          for (int i = 0; i < x509Certificates.length; ++i) {
            list.add(x509Certificates[i]);
          }
        }
        request.proceed(privateKey, list);
      }

      @Override
      public void ignore() {
        request.ignore();
      }

      @Override
      public void cancel() {
        request.cancel();
      }
    };
    webClient.onReceivedClientCertRequest(webView, clientCertRequest);
  }

  @Override
  public void onReceivedHttpAuthRequest(final XWalkView view, final XWalkHttpAuthHandler handler, final String host, final String realm) {
    // Both flags are fixed at false, so the FX client is never told to use stored credentials or
    // to skip its dialog.
    FXHttpAuthHandler httpAuthHandler = new FXHttpAuthHandler() {
      @Override
      public boolean useHttpAuthUsernamePassword() {
        return false;
      }

      @Override
      public void cancel() {
        handler.cancel();
      }

      @Override
      public void proceed(String username, String password) {
        handler.proceed(username, password);
      }

      @Override
      public boolean suppressDialog() {
        return false;
      }
    };
    // The host and realm are passed through unchanged; only the handler and the view are swapped.
    webClient.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
  }
}
