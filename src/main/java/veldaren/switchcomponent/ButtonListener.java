/*
 * Click handler for one button in a switch panel; it moves the click into the panel's state and
 * model.
 */
package veldaren.switchcomponent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes a click on a switch button to the panel's model; the model then tells the panel, which
 * toggles the button.
 */
class ButtonListener implements ActionListener {

  final SwitchPanel panel;
  final SwitchButton button;

  ButtonListener(SwitchPanel pPanel, SwitchButton pButton) {
    panel = pPanel;
    button = pButton;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Clicks do nothing while the panel reports that it is ignoring them.
    if (SwitchPanel.isIgnoring(panel)) {
      return;
    }
    // The button's z-order in the panel serves as the model index, so the buttons must be the
    // panel's components in model order.
    int index = panel.getComponentZOrder(button);
    SwitchPanel.setSelectedIndex(panel, index);
    SwitchPanel.setLastName(panel, button.getItem().getName());
    // The button's toggled state after the click becomes the item's checked state.
    SwitchPanel.getModel(panel).setChecked(index, button.isToggled());
  }
}
