/*
 * Wraps an optional selector; whether the entry can be chosen is worked out again on each call.
 */
package feature.selector;

/**
 * A list or combo entry that stands for a selector: it may be chosen only while the selector's
 * feature is on.
 */
public class SelectorEntry {

  private final Selector selector;

  public SelectorEntry(Selector selector) {
    this.selector = selector;
  }

  public Selector getSelector() {
    return selector;
  }

  public boolean isSelectable() {
    // A null selector and NONE are always selectable. Any other depends on its feature flag, read
    // through a new Features on each call.
    return selector == null || selector == IconRegistry.NONE || new Features().isEnabled(selector);
  }
}
