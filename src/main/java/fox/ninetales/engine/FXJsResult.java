/*
 * Ends one JavaScript dialog by confirming it, cancelling it or confirming with a prompt's text.
 */
package fox.ninetales.engine;

/**
 * Answers one JavaScript dialog.
 */
public interface FXJsResult {
  void confirmWithResult(String prompt);

  void cancel();

  void confirm();
}
