/*
 * Checks the shared bus. Two observers of test-a get a message in the order they were added, with
 * the type passed through. The test-b observer and an unobserved type get nothing, and getSubject
 * returns the same instance each time.
 */
package fox.ninetales.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class NotificationManagerTest {
  @Test
  public void aMessageReachesEveryObserverOfItsTypeInOrderAndNoOther() {
    List<String> received = new ArrayList<>();
    // The bus is shared by the whole process and keeps its observers, so distinct type names keep
    // this test apart from others.
    NotificationManager subject = NotificationManager.getSubject();
    subject.addObserver("test-a", (type, message) -> received.add("first " + type + " " + message));
    subject.addObserver("test-a", (type, message) -> received.add("second " + message));
    subject.addObserver("test-b", (type, message) -> received.add("other " + message));
    subject.notifyObserver("test-a", 5);
    subject.notifyObserver("test-none", 6);
    assertEquals(List.of("first test-a 5", "second 5"), received);
    assertSame(subject, NotificationManager.getSubject());
  }
}
