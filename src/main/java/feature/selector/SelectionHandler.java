/*
 * A single callback that receives one selection event per feature-node selection.
 */
package feature.selector;

/**
 * Handles the selection of a feature node (the feature tree of the configuration).
 */
public interface SelectionHandler {
  void onSelect(SelectionEvent event);
}
