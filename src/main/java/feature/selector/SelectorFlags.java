/*
 * Stores flags by key string in a hash set. The read-only choice is fixed at construction.
 */
package feature.selector;

import java.util.HashSet;
import java.util.Set;

import jxmlable.DontObfuscate;

/**
 * Flags kept per selector key (for example that attached orders were used). A read-only set
 * ignores changes.
 */
public class SelectorFlags implements DontObfuscate {

  private final Set<String> flags = new HashSet<>();
  private final boolean readOnly;

  public SelectorFlags() {
    this(false);
  }

  public SelectorFlags(boolean readOnly) {
    this.readOnly = readOnly;
  }

  public boolean isReadOnly() {
    return readOnly;
  }

  public boolean isSet(SelectorKey key) {
    // Flags are stored by key string, so two selector objects with the same key share one flag.
    return flags.contains(key.key());
  }

  public void set(SelectorKey key, boolean on) {
    // A read-only set drops changes silently rather than throwing. Since nothing else adds to the
    // set, a set built read-only always stays empty.
    if (readOnly) {
      return;
    }
    if (on) {
      flags.add(key.key());
    } else {
      flags.remove(key.key());
    }
  }
}
