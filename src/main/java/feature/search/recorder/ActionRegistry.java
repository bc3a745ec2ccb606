/*
 * Process-wide map from key to RecordedAction: register adds or replaces an entry, find looks one
 * up, and keys lists them.
 */
package feature.search.recorder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import feature.search.RecordedAction;

/**
 * The recorded actions search can replay, by key.
 */
public class ActionRegistry {

  /**
   * ConcurrentHashMap allows registering and finding from any thread, but it rejects null keys and
   * values, so register with either null throws NullPointerException.
   */
  private static final Map<String, RecordedAction> actions = new ConcurrentHashMap<>();

  public static void register(String key, RecordedAction action) {
    actions.put(key, action);
  }

  /** The action recorded under the key; null when there is none. */
  public static RecordedAction find(String key) {
    // The null check keeps get from throwing on a null key.
    return key == null ? null : actions.get(key);
  }

  /** The keys of the recorded actions, what search finds them by. */
  public static java.util.Set<String> keys() {
    // Returns a sorted copy, so callers see the keys in natural order, and later registrations do
    // not change a list already returned.
    return new java.util.TreeSet<>(actions.keySet());
  }
}
