/*
 * Ordered, named switch items with checked states. Every change goes to the registered
 * SwitchListeners, except applySelection, which changes the selection silently. The selection is
 * the list of checked item names.
 */
package veldaren.switchcomponent;

import jutils.ArString;

/**
 * A list of switch items, each checked or not, with listeners told of every change.
 */
public interface SwitchModel {

  int size();

  SwitchItem getItem(int index);

  void addListener(SwitchListener listener);

  void removeListener(SwitchListener listener);

  void addItem(SwitchItem item);

  void insertItem(int index, SwitchItem item);

  void removeItem(int index);

  /**
   * Removes the given item rather than an index.
   */
  void removeItem(SwitchItem item);

  /**
   * Sets one item's checked state.
   */
  void setChecked(int index, boolean isChecked);

  /** Checks the items whose names are in the selection and notifies the listeners. */
  void setSelection(ArString selection);

  void setSelection(String selection);

  /** Checks the items whose names are in the selection without notifying anyone. */
  void applySelection(ArString selection);

  /** Names of the checked items, in list order. */
  ArString getSelection();

  /**
   * Whether more than one item may be checked at once.
   */
  boolean isMultiSelect();

  /** Number of items the switch shows: every item, as none is hidden. */
  default int getVisibleCount() {
    // Equal to size, because no item is hidden.
    return size();
  }

  /** Same as setSelection(ArString), under the name some callers use (an empty one clears it). */
  default void setText(ArString selection) {
    setSelection(selection);
  }

  /** Same as setSelection(ArString), under the name the scanner's switches use. */
  default void select(ArString selection) {
    setSelection(selection);
  }

  /** The name of the (first) checked item, the switch's value; null when none is checked. */
  default String getValue() {
    ArString selection = getSelection();
    // The first checked item in list order; an empty or null selection gives null.
    return selection == null || selection.isEmpty() ? null : selection.get(0);
  }
}
