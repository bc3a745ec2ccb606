/*
 * Label whose font is its default font made bold and two points larger, padded four pixels on
 * every side.
 */
package veldaren;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * Bold heading label of a dialog or panel.
 */
public class HeaderLabel extends JLabel {

   public HeaderLabel(String text) {
      super(text);
      setFont(getFont().deriveFont(Font.BOLD, getFont().getSize2D() + 2f));
      setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
   }
}
