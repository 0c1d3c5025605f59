/*
 * Keeps one process-wide map from a message type to its observers, held by the static SUBJECT.
 * addObserver appends to the type's list, creating the list on first use. notifyObserver calls
 * each observer of that type synchronously on the calling thread, in the order they were added.
 * Nothing removes an observer, so each one stays for the life of the process.
 */
package fox.ninetales.notification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The process-wide notification bus: a message published under a type reaches every observer
 * added for that type, in the order they were added.
 */
public class NotificationManager {
  private static final NotificationManager SUBJECT = new NotificationManager();

  private final Map<String, List<IObserver>> observers = new HashMap<>();

  public static NotificationManager getSubject() {
    return SUBJECT;
  }

  public void addObserver(String type, IObserver observer) {
    // Adding the same observer twice makes it receive each message twice.
    observers.computeIfAbsent(type, key -> new ArrayList<>()).add(observer);
  }

  public void notifyObserver(String type, Object message) {
    // An unknown type gives an empty list, so nothing is called and no entry is made. An observer
    // must not add another observer for the same type inside onMessage: that changes the list
    // being walked, and the ArrayList iterator then throws ConcurrentModificationException.
    for (IObserver observer : observers.getOrDefault(type, List.of())) {
      observer.onMessage(type, message);
    }
  }
}
