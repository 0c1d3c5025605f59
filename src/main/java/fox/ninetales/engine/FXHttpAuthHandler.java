/*
 * Lets the app answer a credential request: proceed with a username and password, or cancel.
 */
package fox.ninetales.engine;

/**
 * Answers a request for HTTP credentials.
 */
public interface FXHttpAuthHandler {
  boolean useHttpAuthUsernamePassword();

  void cancel();

  void proceed(String username, String password);

  boolean suppressDialog();
}
