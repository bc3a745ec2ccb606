/*
 * Keeps the SwitchList model to at most one checked item. Checking an item first unchecks the
 * first item already checked. A selection of several names is cut down to its first name before it
 * reaches the base list. Whether the model reports itself as multi-select is the constructor flag,
 * false by default.
 */
package veldaren.switchcomponent;

import java.util.List;

import jutils.ArString;

public class SingleSwitchList extends SwitchList {

  private boolean singleSelect = false;

  public SingleSwitchList() {
    this(false);
  }

  public SingleSwitchList(boolean inSingleSelect) {
    singleSelect = inSingleSelect;
  }

  @Override
  public void setChecked(int index, boolean isChecked) {
    //only one option may be checked at a time
    boolean allowed = isChecked;
    if (NoOpSwitchListener.state == 0) {
      if (isChecked) {
        List<SwitchItem> items = getCheckedItems();
        if (NoOpSwitchListener.state == 0 && items.size() > 0) {
          // The old item is unchecked on the SwitchItem itself, not through setChecked. So no
          // check event fires for it, and the old selection that super.setChecked reports is
          // already read without it.
          items.get(0).setSelected(false);//uncheck
        }
        super.setChecked(index, isChecked);// set new
        if (NoOpSwitchListener.state == 0) {
          return;
        }
      }
      // Only an uncheck reaches this line. It is applied only when the list was built with true,
      // so by default a checked item cannot be unchecked by clicking it.
      allowed = singleSelect;
    }
    if (allowed) {
      super.setChecked(index, isChecked);
    }
  }

  @Override
  public void setSelection(ArString selection) {
    ArString newSelection = selection;
    if (NoOpSwitchListener.state == 0) {
      // For example, {a, b} becomes {a}, while a selection of one name or none passes on
      // unchanged.
      newSelection = (selection.size() > 1) ? new ArString(selection.get(0)) : selection;
    }
    super.setSelection(newSelection);//call the overridden method
  }

  @Override
  public void applySelection(ArString selection) {
    ArString newSelection = selection;
    if (NoOpSwitchListener.state == 0) {
      newSelection = (selection.size() > 1) ? new ArString(selection.get(0)) : selection;
    }
    super.applySelection(newSelection);//call the overridden method
  }

  @Override
  public boolean isMultiSelect() {
    return singleSelect;
  }
}
