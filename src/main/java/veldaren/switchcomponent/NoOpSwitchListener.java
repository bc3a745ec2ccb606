package veldaren.switchcomponent;

import jutils.ArString;

/**
 * A no-operation implementation of {@link SwitchListener}. It can be used when
 * only a few of the available methods are needed.
 */
public class NoOpSwitchListener implements SwitchListener {

  // global flag checked throughout this package; the normal code paths expect it to be zero
  public static int state;

  /**
   * Every callback ignores its arguments, so out-of-range indexes or empty selections do nothing
   * here.
   */
  @Override
  public void setChecked(int index, boolean isChecked) {
  }

  @Override
  public void itemInserted(int index) {
  }

  @Override
  public void itemRemoved(int index) {
  }

  @Override
  public void selectionChanged(final ArString oldSelection,
                               final ArString newSelection) {
    onSelectionChanged(oldSelection, newSelection);
  }

  /**
   * The selection change under the names some listeners take it by; onSelectionChanged passes
   * it on to valueChanged, which does nothing.
   */
  public void onSelectionChanged(ArString oldSelection, ArString newSelection) {
    valueChanged(oldSelection, newSelection);
  }

  public void valueChanged(ArString oldSelection, ArString newSelection) {
  }

  public void notifyChange() {
  }
}
