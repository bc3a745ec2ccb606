/*
 * Panel laid out by a horizontal BoxLayout, so its children sit in one row in the order they were
 * added.
 */
package veldaren;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Panel that lines its components up left to right, as in a window header.
 */
public class HeaderPanel extends JPanel {

   public HeaderPanel() {
      setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
   }
}
