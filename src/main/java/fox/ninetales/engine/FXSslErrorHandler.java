/*
 * Takes the app's answer to an SSL error: proceed to go on, or cancel to stop.
 */
package fox.ninetales.engine;

/**
 * Decides whether a load goes on past an SSL error.
 */
public interface FXSslErrorHandler {
  void proceed();

  void cancel();
}
