/*
 * Adapts the engine's SSL error decision to the callback XWalk supplies: proceed reports true and
 * cancel reports false through that same callback.
 */
package fox.ninetales.xwalk;

import android.webkit.ValueCallback;

import fox.ninetales.engine.FXSslErrorHandler;

public class XSslErrorHandler implements FXSslErrorHandler{

  private ValueCallback<Boolean> callback;

  public XSslErrorHandler(ValueCallback<Boolean> callback) {
    this.callback = callback;
  }

  @Override
  public void proceed() {
    callback.onReceiveValue(true);
  }

  @Override
  public void cancel() {
    callback.onReceiveValue(false);
  }
}
