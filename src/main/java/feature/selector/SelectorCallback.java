/*
 * A single callback that receives the item that was picked.
 */
package feature.selector;

/** Told which item the user picked in a selector. */
public interface SelectorCallback {
  void onSelected(SelectorItem item);
}
