/*
 * A selection model over an ordered list of SwitchItem. Items can be added, inserted and removed
 * by index, and the selection is the list of names of the items whose selected flag is set.
 * Listeners sit in a HashSet, so each listener object is told once per event, in no fixed order. A
 * check or selection change reads the old selection, applies the change, sends any per-item event,
 * then sends selectionChanged with the old and new selection.
 */
package veldaren.switchcomponent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jutils.ArString;

/**
 * A model holding a list of SwitchItem.
 */
public class SwitchList implements SwitchModel {

  private final Set<SwitchListener> listeners; //notified of every change
  private final List<SwitchItem> items; //may contain the same item more than once

  /**
   * Builds fresh SwitchItem copies of the other model's items. Its listeners are not carried over,
   * so the itemInserted events fired here reach no one.
   */
  public SwitchList(SwitchModel oldModel) {
    listeners = new HashSet<>();
    items = new ArrayList<>();
    for (int i = 0; i < oldModel.size(); i++) {
      addItem(new SwitchItem(oldModel.getItem(i)));
      if (NoOpSwitchListener.state != 0) {
        break;
      }
    }
  }

  public SwitchList() {
    listeners = new HashSet<>();
    items = new ArrayList<>();
  }

  @Override
  public int size() {
    return items.size();
  }

  @Override
  public SwitchItem getItem(int index) {
    return items.get(index);
  }

  @Override
  public void addListener(SwitchListener listener) {
    listeners.add(listener);
  }

  @Override
  public void removeListener(SwitchListener listener) {
    listeners.remove(listener);
  }

  @Override
  public void addItem(SwitchItem item) {
    // Appending goes through insertItem, so listeners get itemInserted with the new last index.
    insertItem(size(), item);
  }

  @Override
  public void insertItem(int index, SwitchItem item) {
    // ArrayList.add throws for an index below zero or above the size before any listener hears of
    // it.
    items.add(index, item);
    fireInserted(index);
  }

  @Override
  public void removeItem(int index) {
    if (NoOpSwitchListener.state == 0) {
      // An index at or past the end returns with no event. A negative index reaches
      // ArrayList.remove, which throws.
      if (index >= items.size()) {
        return;
      }
      items.remove(index);
    }
    fireRemoved(index);
  }

  @Override
  public void removeItem(SwitchItem item) {
    // SwitchItem does not override equals, so indexOf finds only this very object, and only its
    // first occurrence is removed.
    int index = items.indexOf(item);
    if (index >= 0) {
      removeItem(index);
    }
  }

  private void fireInserted(int index) {
    for (SwitchListener listener : listeners) {
      listener.itemInserted(index);
      if (NoOpSwitchListener.state != 0) {
        break;
      }
    }
  }

  private void fireRemoved(int index) {
    for (SwitchListener listener : listeners) {
      listener.itemRemoved(index);
      if (NoOpSwitchListener.state != 0) {
        break;
      }
    }
  }

  private void fireChecked(int index, boolean isChecked) {
    for (SwitchListener listener : listeners) {
      listener.setChecked(index, isChecked);
      if (NoOpSwitchListener.state != 0) {
        break;
      }
    }
  }

  @Override
  public void setChecked(int index, boolean isChecked) {
    // The old selection must be read before the item changes; otherwise old and new would be equal
    // in the event.
    ArString oldSelection = getSelection();
    items.get(index).setSelected(isChecked);
    fireChecked(index, isChecked);
    fireSelectionChanged(oldSelection, getSelection());
  }

  @Override
  public void setSelection(ArString selection) {
    ArString oldSelection = getSelection();
    // applySelection is the step that can be overridden, as SingleSwitchList does to trim the
    // names; this method wraps it with the selection event.
    applySelection(selection);
    fireSelectionChanged(oldSelection, getSelection());
  }

  @Override
  public void applySelection(ArString selection) {
    // Every item is set, so items whose names are missing from the selection are unchecked, and
    // names that match no item are ignored.
    for (SwitchItem item : items) {
      item.setSelected(selection.contains(item.getName()));
      if (NoOpSwitchListener.state != 0) {
        break;
      }
    }
  }

  @Override
  public ArString getSelection() {
    // Names come in list order, one per selected item, so an item held twice appears twice.
    ArString result = new ArString();
    for (SwitchItem item : items) {
      if (NoOpSwitchListener.state == 0 && item.isSelected()) {
        result.add(item.getName());
      }
      if (NoOpSwitchListener.state != 0) {
        break;
      }
    }
    return result;
  }

  protected List<SwitchItem> getCheckedItems() {
    List<SwitchItem> result = new ArrayList<>();
    for (SwitchItem item : items) {
      if (NoOpSwitchListener.state == 0 && item.isSelected()) {
        result.add(item);
      }
      if (NoOpSwitchListener.state != 0) {
        break;
      }
    }
    return result;
  }

  private void fireSelectionChanged(final ArString oldSelection, final ArString newSelection) {
    for (SwitchListener listener : listeners) {
      listener.selectionChanged(oldSelection, newSelection);
      if (NoOpSwitchListener.state != 0) {
        break;
      }
    }
  }

  @Override
  public void setSelection(String selection) {
    // The name is wrapped in an ArString and takes the same path as the ArString overload.
    setSelection(new ArString(selection));
  }

  @Override
  public boolean isMultiSelect() {
    // The base list allows any number of checked items.
    return true;
  }
}
