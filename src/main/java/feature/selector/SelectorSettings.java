/*
 * Keeps the keys switched on as strings; a key that is absent reads as off.
 */
package feature.selector;

import java.util.HashSet;
import java.util.Set;

import jxmlable.DontObfuscate;

/**
 * The selectors the user switched on in a context (a layout toggle, the configure toggle), kept
 * with the settings by key.
 */
public class SelectorSettings implements DontObfuscate {

  private final Set<String> enabled = new HashSet<>();

  public boolean isEnabled(SelectorKey key) {
    return enabled.contains(key.key());
  }

  public void setEnabled(SelectorKey key, boolean on) {
    if (on) {
      enabled.add(key.key());
    } else {
      enabled.remove(key.key());
    }
  }

  /** Back to the default: off. */
  public void reset(SelectorKey key) {
    // Has the same effect as setEnabled(key, false); a key that was never on is a no-op.
    enabled.remove(key.key());
  }
}
