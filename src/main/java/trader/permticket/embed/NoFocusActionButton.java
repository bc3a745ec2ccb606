/*
 * A selectable button built from an Action that sets SUPPRESS_FOCUS_EFFECT before the base
 * configureButton runs, so the flag is already present during base setup.
 */
package trader.permticket.embed;

import javax.swing.Action;

import veldaren.SelectableButton;

class NoFocusActionButton extends SelectableButton {
  final OrderButtonPanel owner;

  NoFocusActionButton(OrderButtonPanel panel, Action action) {
    super(action);
    owner = panel;
  }

  @Override
  protected void configureButton() {
    putClientProperty("SUPPRESS_FOCUS_EFFECT", Boolean.TRUE);
    super.configureButton();
  }
}
