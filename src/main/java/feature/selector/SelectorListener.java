/*
 * A single callback that receives one event per change.
 */
package feature.selector;

/** Told when the selection of a selector changes. */
public interface SelectorListener {
  void selectionChanged(SelectorEvent event);
}
