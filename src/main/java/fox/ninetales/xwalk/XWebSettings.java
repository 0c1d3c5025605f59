/*
 * Exposes an XWalkSettings object through the FXWebSettings interface. Most methods pass the value
 * straight to XWalk and read it back from there. Database storage is the exception: it is always
 * reported as enabled, and attempts to change it are ignored. Text zoom, wide view port, overview
 * mode and media gesture have only setters here, so this class cannot report their current values.
 */
package fox.ninetales.xwalk;

import fox.ninetales.engine.FXWebSettings;

import org.xwalk.core.XWalkSettings;

public class XWebSettings implements FXWebSettings{
  /**
   * XWebView.getSettings builds a new wrapper on each call, so all state lives in this
   * XWalkSettings and not in the wrapper.
   */
  private XWalkSettings settings;

  public XWebSettings(XWalkSettings settings) {
    this.settings = settings;
  }

  @Override
  public void setJavaScriptEnabled(boolean val) {
    settings.setJavaScriptEnabled(val);
  }

  @Override
  public boolean getJavaScriptEnabled() {
    return settings.getJavaScriptEnabled();
  }

  @Override
  public void setDomStorageEnabled(boolean val) {
    settings.setDomStorageEnabled(val);
  }

  @Override
  public boolean getDomStorageEnabled() {
    return settings.getDomStorageEnabled();
  }

  @Override
  public void setDatabaseEnabled(boolean val) {
    // always enable
  }

  @Override
  public boolean getDatabaseEnabled() {
    // Returns true even after setDatabaseEnabled(false), which matches the setter above doing
    // nothing.
    return true;
  }

  @Override
  public void setCacheMode(int mode) {
    // The mode is passed through without any range check.
    settings.setCacheMode(mode);
  }

  @Override
  public int getCacheMode() {
    return settings.getCacheMode();
  }

  @Override
  public void setAllowFileAccess(boolean allow) {
    settings.setAllowFileAccess(allow);
  }

  @Override
  public boolean getAllowFileAccess() {
    return settings.getAllowFileAccess();
  }

  @Override
  public void setAllowFileAccessFromFileURLs(boolean allow) {
    settings.setAllowFileAccessFromFileURLs(allow);
  }

  @Override
  public boolean getAllowFileAccessFromFileURLs() {
    return settings.getAllowFileAccessFromFileURLs();
  }

  @Override
  public void setAllowUniversalAccessFromFileURLs(boolean allow) {
    settings.setAllowUniversalAccessFromFileURLs(allow);
  }

  @Override
  public boolean getAllowUniversalAccessFromFileURLs() {
    return settings.getAllowUniversalAccessFromFileURLs();
  }

  @Override
  public void setUserAgentString(String ua) {
    settings.setUserAgentString(ua);
  }

  @Override
  public String getUserAgentString() {
    return settings.getUserAgentString();
  }

  @Override
  public void setTextZoom(int textZoom) {
    // The zoom value is passed through unchanged, with no range check here.
    settings.setTextZoom(textZoom);
  }

  @Override
  public void setUseWideViewPort(boolean use) {
    settings.setUseWideViewPort(use);
  }

  @Override
  public void setLoadWithOverviewMode(boolean overview) {
    settings.setLoadWithOverviewMode(overview);
  }

  @Override
  public void setMediaPlaybackRequiresUserGesture(boolean require) {
    // Only a setter exists for this flag.
    settings.setMediaPlaybackRequiresUserGesture(require);
  }
}
