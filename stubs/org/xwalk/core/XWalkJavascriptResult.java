// A stand-in for Crosswalk, which renders nothing here.
package org.xwalk.core;

public interface XWalkJavascriptResult {
  void confirm();

  void confirmWithResult(String promptResult);

  void cancel();
}
