/*
 * An immutable event carrying its source, the key of the feature and whether that feature is now
 * selected; both values are fixed at construction.
 */
package feature.selector;

import java.util.EventObject;

/**
 * Tells listeners that a feature was selected or deselected.
 */
public class SelectionEvent extends EventObject {

  private final SelectorKey key;
  private final boolean selected;

  public SelectionEvent(Object source, SelectorKey key, boolean selected) {
    super(source);
    this.key = key;
    this.selected = selected;
  }

  /** The feature whose selection changed. */
  public SelectorKey getKey() {
    return key;
  }

  public boolean isSelected() {
    return selected;
  }
}
