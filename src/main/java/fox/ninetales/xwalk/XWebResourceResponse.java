/*
 * Lets a WebResourceResponse returned by the FX client be handed to XWalk as an
 * XWalkWebResourceResponse. Every overridden getter and setter forwards to the wrapped Android
 * response, so values set here are read back from that response and not from the superclass. The
 * bridge object is used only by the superclass constructor.
 */
package fox.ninetales.xwalk;

import android.webkit.WebResourceResponse;

import java.io.InputStream;
import java.util.Map;

import org.xwalk.core.XWalkWebResourceResponse;

public class XWebResourceResponse extends XWalkWebResourceResponse {

  private WebResourceResponse webResourceResponse;

  /**
   * XWalkWebClient passes the XWalkView as the bridge.
   */
  public XWebResourceResponse(Object bridge, WebResourceResponse webResourceResponse) {
    super(bridge);
    this.webResourceResponse = webResourceResponse;
  }

  @Override
  public void setMimeType(String mimeType) {
    webResourceResponse.setMimeType(mimeType);
  }

  @Override
  public String getMimeType() {
    return webResourceResponse.getMimeType();
  }

  @Override
  public void setEncoding(String encoding) {
    webResourceResponse.setEncoding(encoding);
  }

  @Override
  public String getEncoding() {
    return webResourceResponse.getEncoding();
  }

  @Override
  public void setData(InputStream data) {
    // The stream set here replaces the body XWalk will read from the wrapped response.
    webResourceResponse.setData(data);
  }

  @Override
  public InputStream getData() {
    return webResourceResponse.getData();
  }

  @Override
  public void setStatusCodeAndReasonPhrase(int statusCode, String reasonPhrase) {
    // Android takes the status code and reason phrase together, so they can only be changed as a
    // pair.
    webResourceResponse.setStatusCodeAndReasonPhrase(statusCode, reasonPhrase);
  }

  @Override
  public int getStatusCode() {
    return webResourceResponse.getStatusCode();
  }

  @Override
  public String getReasonPhrase() {
    return webResourceResponse.getReasonPhrase();
  }

  @Override
  public void setResponseHeaders(Map<String, String> headers) {
    // The headers map is handed to the Android response as given.
    webResourceResponse.setResponseHeaders(headers);
  }

  @Override
  public Map<String, String> getResponseHeaders() {
    return webResourceResponse.getResponseHeaders();
  }
}
