/*
 * A single callback that receives one selection event per change.
 */
package feature.selector;

/**
 * Receives feature selection changes.
 */
public interface SelectionListener {
  void selectionChanged(SelectionEvent event);
}
