// A stand-in for Crosswalk, which renders nothing here.
package org.xwalk.core;

import java.io.InputStream;
import java.util.Map;

public class XWalkWebResourceResponse {

  /**
   * Setters here discard their values and getters return null or zero, unlike Crosswalk, which
   * keeps them.
   */
  public XWalkWebResourceResponse(Object bridge) {
  }

  public void setMimeType(String mimeType) {
  }

  public String getMimeType() {
    return null;
  }

  public void setEncoding(String encoding) {
  }

  public String getEncoding() {
    return null;
  }

  public void setData(InputStream data) {
  }

  public InputStream getData() {
    return null;
  }

  public void setStatusCodeAndReasonPhrase(int statusCode, String reasonPhrase) {
  }

  public int getStatusCode() {
    return 0;
  }

  public String getReasonPhrase() {
    return null;
  }

  public void setResponseHeaders(Map<String, String> headers) {
  }

  public Map<String, String> getResponseHeaders() {
    return null;
  }
}
