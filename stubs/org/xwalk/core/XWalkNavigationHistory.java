// A stand-in for Crosswalk, which renders nothing here.
package org.xwalk.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks URLs in a list in memory; add drops forward entries, and navigate ignores out-of-range
 * moves.
 */
public class XWalkNavigationHistory {
  public enum Direction {
    BACKWARD,
    FORWARD
  }

  private final List<String> urls = new ArrayList<>();
  private int currentIndex = -1;

  void add(String url) {
    urls.subList(currentIndex + 1, urls.size()).clear();
    urls.add(url);
    currentIndex++;
  }

  String currentUrl() {
    return hasItemAt(currentIndex) ? urls.get(currentIndex) : null;
  }

  public boolean canGoBack() {
    return hasItemAt(currentIndex - 1);
  }

  public int getCurrentIndex() {
    return currentIndex;
  }

  public boolean hasItemAt(int index) {
    return index >= 0 && index < urls.size();
  }

  public void navigate(Direction direction, int steps) {
    int index = currentIndex + (direction == Direction.BACKWARD ? -steps : steps);
    if (hasItemAt(index)) {
      currentIndex = index;
    }
  }
}
