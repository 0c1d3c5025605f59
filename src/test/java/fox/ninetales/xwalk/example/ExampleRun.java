/*
 * Runs ExampleActivity under Robolectric through create, start, resume and destroy, so its printed
 * lines show one whole run.
 */
package fox.ninetales.xwalk.example;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the example; not part of the test run. */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
  @Test
  public void run() {
    Robolectric.buildActivity(ExampleActivity.class).create().start().resume().destroy();
  }
}
