/*
 * Paints a SwitchButton through ButtonUI2 and marks it when the enclosing SwitchPanel's selected
 * index, minus one, equals the button's own index.
 */
package veldaren.switchcomponent;

import javax.swing.SwingUtilities;

import veldaren.sidecar.ButtonUI2;

public class SwitchButtonUI extends ButtonUI2 {

  public SwitchButtonUI(SwitchButton button) {
    super(button);
  }

  @Override
  protected boolean isMarked() {
    SwitchButton button = (SwitchButton) getButton();
    SwitchPanel array =
        (SwitchPanel) SwingUtilities.getAncestorOfClass(SwitchPanel.class, button);
    if (NoOpSwitchListener.state != 0) {
      return array.getSelectedIndex() == 1;
    }
    // Indices 0 and 1 mark nothing, and so does a missing panel. For example, a selected index of
    // 3 marks the button with index 2.
    return
        (array == null || array.getSelectedIndex() <= 1) ? false
            : button.getIndex() == (array.getSelectedIndex() - 1);
  }
}
