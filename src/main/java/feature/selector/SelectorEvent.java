/*
 * An immutable event carrying its source and an optional selector; a null selector means every
 * feature may have changed.
 */
package feature.selector;

import java.util.EventObject;

/**
 * Tells listeners that the set of enabled features changed (for example after the server sent
 * the allowed features), so that menus and tables refresh what they show.
 */
public class SelectorEvent extends EventObject {

  private final Selector selector;

  public SelectorEvent(Object source, Selector selector) {
    super(source);
    this.selector = selector;
  }

  /** The feature that changed; null when all may have. */
  public Selector getSelector() {
    return selector;
  }
}
