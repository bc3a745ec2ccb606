/*
 * Icon that reads the configuration's image anew on every paint and size query, so it follows
 * changes to that image; with no image it paints nothing and measures 0 by 0.
 */
package veldaren;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.Icon;

import trader.common.ButtonConfig;

/**
 * Icon that shows the image of a button configuration, at that image's size.
 */
public class PlaceholderIcon implements Icon {
   private final ButtonConfig source;

   public PlaceholderIcon(ButtonConfig source) {
      this.source = source;
   }

   @Override
   public void paintIcon(Component c, Graphics g, int x, int y) {
      Image image = source.getImage();
      if (image != null) {
         g.drawImage(image, x, y, c);
      }
   }

   @Override
   public int getIconWidth() {
      Image image = source.getImage();
      // No image observer is passed, so AWT reports -1 for a size that is not yet known.
      return image != null ? image.getWidth(null) : 0;
   }

   @Override
   public int getIconHeight() {
      Image image = source.getImage();
      return image != null ? image.getHeight(null) : 0;
   }
}
