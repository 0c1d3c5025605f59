// A stand-in for Crosswalk, which renders nothing here.
package org.xwalk.core;

public interface XWalkHttpAuthHandler {
  void proceed(String username, String password);

  void cancel();
}
