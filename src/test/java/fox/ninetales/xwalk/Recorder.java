/*
 * Builds test doubles for any interface with java.lang.reflect.Proxy, each routed to one Recorder
 * as its handler. Every call is appended to calls by method name. Its arguments replace that
 * name's entry in args, and its return value is looked up in answers by name. Tests fill answers
 * before acting and read calls and args afterwards.
 */
package fox.ninetales.xwalk;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Implements any interface: keeps the calls and each one's last arguments, and answers from answers. */
final class Recorder implements InvocationHandler {
  final List<String> calls = new ArrayList<>();
  final Map<String, Object[]> args = new HashMap<>();
  final Map<String, Object> answers = new HashMap<>();

  @SuppressWarnings("unchecked")
  <T> T as(Class<?> type) {
    // One Recorder can back proxies of several interfaces, and they all share the same calls, args
    // and answers, keyed only by method name.
    return (T) Proxy.newProxyInstance(Recorder.class.getClassLoader(), new Class<?>[] {type}, this);
  }

  @Override
  public Object invoke(Object proxy, Method method, Object[] arguments) {
    calls.add(method.getName());
    // Overloads and repeated calls share one key, so only the last arguments stay; a call with no
    // arguments stores null.
    args.put(method.getName(), arguments);
    Object answer = answers.get(method.getName());
    // A boolean method with no answer gives false, because a proxy cannot return null for a
    // primitive. Any other primitive method, such as hashCode, needs an answer or the call throws
    // NullPointerException. equals and toString also arrive here.
    return answer == null && method.getReturnType() == boolean.class ? false : answer;
  }
}
