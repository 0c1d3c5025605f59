/*
 * Presents an XWalk resource request as Android's WebResourceRequest so that
 * FXWebClient.shouldInterceptRequest can read it. Each getter reads the wrapped request when it is
 * called, except isRedirect, which always returns false.
 */
package fox.ninetales.xwalk;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import java.util.Map;

import org.xwalk.core.XWalkWebResourceRequest;

public class XWebResourceRequest implements WebResourceRequest {
  /**
   * The wrapper holds no copies of its own.
   */
  private XWalkWebResourceRequest xWalkWebResourceRequest;

  public XWebResourceRequest(XWalkWebResourceRequest xWalkWebResourceRequest) {
    this.xWalkWebResourceRequest = xWalkWebResourceRequest;
  }

  @Override
  public Uri getUrl() {
    return xWalkWebResourceRequest.getUrl();
  }

  @Override
  public boolean isForMainFrame() {
    return xWalkWebResourceRequest.isForMainFrame();
  }

  @Override
  public boolean isRedirect() {
    // XWalk's request carries no redirect flag.
    return false;
  }

  @Override
  public boolean hasGesture() {
    return xWalkWebResourceRequest.hasGesture();
  }

  @Override
  public String getMethod() {
    return xWalkWebResourceRequest.getMethod();
  }

  @Override
  public Map<String, String> getRequestHeaders() {
    return xWalkWebResourceRequest.getRequestHeaders();
  }
}
