/*
 * Builds a label with the look-and-feel's information icon and the text as its tooltip; each call
 * returns a new component.
 */
package veldaren;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * Small information icon whose tooltip explains the field beside it.
 */
public final class HelpIcon {

   private HelpIcon() {
   }

   public static JComponent create(String text) {
      JLabel label = new JLabel(UIManager.getIcon("OptionPane.informationIcon"));
      label.setToolTipText(text);
      return label;
   }
}
