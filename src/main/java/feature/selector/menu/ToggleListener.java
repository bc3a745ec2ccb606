/*
 * A single-method callback that receives the item's new checked state.
 */
package feature.selector.menu;

/**
 * Told when a toggle menu item is checked or unchecked.
 */
public interface ToggleListener {
  void toggled(boolean checked);
}
