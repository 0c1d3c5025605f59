/*
 * Exposes one engine's settings through engine-neutral getters and setters. The tests expect each
 * value to read back, even from a later getSettings() call. Cache mode takes
 * android.webkit.WebSettings constants. Text zoom, wide viewport, overview mode and media gesture
 * can be set here but not read back.
 */
package fox.ninetales.engine;

/**
 * The settings of an engine web view.
 */
public interface FXWebSettings {
  void setJavaScriptEnabled(boolean val);

  boolean getJavaScriptEnabled();

  void setDomStorageEnabled(boolean val);

  boolean getDomStorageEnabled();

  void setDatabaseEnabled(boolean val);

  boolean getDatabaseEnabled();

  void setCacheMode(int mode);

  int getCacheMode();

  void setAllowFileAccess(boolean allow);

  boolean getAllowFileAccess();

  void setAllowFileAccessFromFileURLs(boolean allow);

  boolean getAllowFileAccessFromFileURLs();

  void setAllowUniversalAccessFromFileURLs(boolean allow);

  boolean getAllowUniversalAccessFromFileURLs();

  void setUserAgentString(String ua);

  String getUserAgentString();

  void setTextZoom(int textZoom);

  void setUseWideViewPort(boolean use);

  void setLoadWithOverviewMode(boolean overview);

  void setMediaPlaybackRequiresUserGesture(boolean require);
}
