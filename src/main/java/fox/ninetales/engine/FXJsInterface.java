/*
 * Receives calls from page script, each naming a service, an action, raw argument text and a
 * callback id.
 */
package fox.ninetales.engine;

/**
 * The app's object that page script calls by service and action.
 */
public interface FXJsInterface {
  Object exec(String serviceName, String action, String rawArgs, String callbackId);
}
