// A stand-in for Crosswalk, which renders nothing here.
package org.xwalk.core;

/**
 * Keeps each value it is set to and reads it back.
 */
public class XWalkSettings {
  private boolean javaScriptEnabled;
  private boolean domStorageEnabled;
  private int cacheMode;
  private boolean allowFileAccess;
  private boolean allowFileAccessFromFileURLs;
  private boolean allowUniversalAccessFromFileURLs;
  /**
   * Starts as null in this stub, while Crosswalk reports its default user agent until one is set.
   */
  private String userAgentString;
  /**
   * Starts at 0 in this stub, while Crosswalk starts text zoom at 100.
   */
  private int textZoom;
  private boolean useWideViewPort;
  private boolean loadWithOverviewMode;
  private boolean mediaPlaybackRequiresUserGesture;

  public void setJavaScriptEnabled(boolean flag) {
    javaScriptEnabled = flag;
  }

  public boolean getJavaScriptEnabled() {
    return javaScriptEnabled;
  }

  public void setDomStorageEnabled(boolean flag) {
    domStorageEnabled = flag;
  }

  public boolean getDomStorageEnabled() {
    return domStorageEnabled;
  }

  public void setCacheMode(int mode) {
    cacheMode = mode;
  }

  public int getCacheMode() {
    return cacheMode;
  }

  public void setAllowFileAccess(boolean allow) {
    allowFileAccess = allow;
  }

  public boolean getAllowFileAccess() {
    return allowFileAccess;
  }

  public void setAllowFileAccessFromFileURLs(boolean flag) {
    allowFileAccessFromFileURLs = flag;
  }

  public boolean getAllowFileAccessFromFileURLs() {
    return allowFileAccessFromFileURLs;
  }

  public void setAllowUniversalAccessFromFileURLs(boolean flag) {
    allowUniversalAccessFromFileURLs = flag;
  }

  public boolean getAllowUniversalAccessFromFileURLs() {
    return allowUniversalAccessFromFileURLs;
  }

  public void setUserAgentString(String userAgent) {
    userAgentString = userAgent;
  }

  public String getUserAgentString() {
    return userAgentString;
  }

  public void setTextZoom(int zoom) {
    textZoom = zoom;
  }

  public int getTextZoom() {
    return textZoom;
  }

  public void setUseWideViewPort(boolean use) {
    useWideViewPort = use;
  }

  public boolean getUseWideViewPort() {
    return useWideViewPort;
  }

  public void setLoadWithOverviewMode(boolean overview) {
    loadWithOverviewMode = overview;
  }

  public boolean getLoadWithOverviewMode() {
    return loadWithOverviewMode;
  }

  public void setMediaPlaybackRequiresUserGesture(boolean require) {
    mediaPlaybackRequiresUserGesture = require;
  }

  public boolean getMediaPlaybackRequiresUserGesture() {
    return mediaPlaybackRequiresUserGesture;
  }
}
