/*
 * Text field that replaces its frame with a one-pixel side margin, for in-place table cell
 * editing.
 */
package veldaren;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

/**
 * Borderless text field for editing a table cell in place.
 */
public class CellEditorField<T> extends JTextField {

   public CellEditorField() {
      setBorder(BorderFactory.createEmptyBorder(0, 1, 0, 1));
   }
}
