/*
 * NotificationManager calls this with the type it was notified under and that type's message.
 */
package fox.ninetales.notification;

/**
 * Receives the messages published on the notification bus under the type it was added for.
 */
public interface IObserver {
  void onMessage(String type, Object message);
}
