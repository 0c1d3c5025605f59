// A stand-in for Crosswalk, which renders nothing here.
package org.xwalk.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Only stores values; unset keys read false.
 */
public class XWalkPreferences {
  public static final String REMOTE_DEBUGGING = "remote-debugging";

  private static final Map<String, Boolean> values = new HashMap<>();

  public static void setValue(String key, boolean enabled) {
    values.put(key, enabled);
  }

  public static boolean getBooleanValue(String key) {
    return values.getOrDefault(key, false);
  }
}
