/*
 * Callbacks a SwitchModel sends to its listeners for check, insert, remove and selection changes.
 */
package veldaren.switchcomponent;

import jutils.ArString;

/**
 * Told of changes to a SwitchModel.
 */
public interface SwitchListener {

  void setChecked(int index, boolean isChecked);

  void itemInserted(int index);

  void itemRemoved(int index);

  void selectionChanged(ArString oldSelection, ArString newSelection);
}
