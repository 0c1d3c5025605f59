// A stand-in for Crosswalk, which renders nothing here.
package org.xwalk.core;

import android.net.Uri;

import java.util.Map;

/**
 * Holds the values given to its constructor and returns them unchanged.
 */
public class XWalkWebResourceRequest {
  private final Uri url;
  private final String method;
  private final Map<String, String> requestHeaders;
  private final boolean forMainFrame;
  private final boolean gesture;

  public XWalkWebResourceRequest(Uri url, String method, Map<String, String> requestHeaders,
                                 boolean forMainFrame, boolean gesture) {
    this.url = url;
    this.method = method;
    this.requestHeaders = requestHeaders;
    this.forMainFrame = forMainFrame;
    this.gesture = gesture;
  }

  public Uri getUrl() {
    return url;
  }

  public boolean isForMainFrame() {
    return forMainFrame;
  }

  public boolean hasGesture() {
    return gesture;
  }

  public String getMethod() {
    return method;
  }

  public Map<String, String> getRequestHeaders() {
    return requestHeaders;
  }
}
