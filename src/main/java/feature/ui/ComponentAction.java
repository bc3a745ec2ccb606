/*
 * Declares a single callback that runs an action with the component it was started from.
 */
package feature.ui;

import javax.swing.JComponent;

/**
 * An action run for a component (a button or menu item of a window).
 */
public interface ComponentAction {
  void perform(JComponent parentComponent);
}
