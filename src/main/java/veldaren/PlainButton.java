/*
 * JButton built from an Action, which supplies its text, icon and enabled state.
 */
package veldaren;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * Button drawn plainly: the toolbar look gives it no pressed gradient.
 */
public class PlainButton extends JButton {

   public PlainButton(Action action) {
      super(action);
   }
}
