/*
 * Fixed 8 by 4 pixel icon that fills a downward triangle in a settable colour, or in gray when the
 * component is disabled.
 */
package veldaren;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.Icon;

/**
 * Down arrow of a combo box button, in a colour of choice.
 */
public class ComboIcon implements Icon {
   private Color color = Color.BLACK;

   public void setColor(Color color) {
      this.color = color;
   }

   @Override
   public void paintIcon(Component c, Graphics g, int x, int y) {
      Polygon arrow = new Polygon();
      arrow.addPoint(x, y);
      arrow.addPoint(x + getIconWidth(), y);
      // The tip sits at the middle of the bottom edge: at x 0, y 0 the points are (0,0), (8,0) and
      // (4,4).
      arrow.addPoint(x + getIconWidth() / 2, y + getIconHeight());
      g.setColor(c.isEnabled() ? color : Color.GRAY);
      g.fillPolygon(arrow);
   }

   @Override
   public int getIconWidth() {
      return 8;
   }

   @Override
   public int getIconHeight() {
      return 4;
   }
}
