/*
 * Label whose preferred width is fixed while its height follows the content.
 */
package veldaren;

import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * Label of a fixed preferred width.
 */
public class SizedLabel extends JLabel {
   private final int width;

   public SizedLabel(int width) {
      this.width = width;
   }

   @Override
   public Dimension getPreferredSize() {
      Dimension d = super.getPreferredSize();
      // An explicit setPreferredSize wins over the fixed width.
      if (!isPreferredSizeSet()) {
         d.width = width;
      }
      return d;
   }
}
