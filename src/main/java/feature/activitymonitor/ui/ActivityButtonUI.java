/*
 * Paints a round icon button with a diagonal gradient oval as the background and a plus sign drawn
 * as two crossing lines on top. paintIcon passes control to paintSign, which sets the sign's color
 * and size and calls drawHorizontalLine; that method draws the horizontal stroke and then the
 * vertical one. The background and the sign both read the shared static
 * ActivityMonitorPanel.state, and with it at 0 the paths described below apply.
 */
package feature.activitymonitor.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;

import javax.swing.JButton;
import javax.swing.JComponent;

import veldaren.plaf.IconButtonUI;

public class ActivityButtonUI extends IconButtonUI {
   private static final Color lightColor = Color.LIGHT_GRAY;
   private static final Color blackColor = Color.BLACK;

   @Override
   protected void paintIcon(Graphics graphics, Component component, int state) {
      this.paintSign(graphics, component);
   }

   private void paintSign(Graphics graphics, Component component) {
      Graphics2D g2 = (Graphics2D) graphics;
      // With state at 0, an enabled button gets a white sign, while a disabled one keeps the color
      // the graphics already holds. value is then reused as the drawing width, one less than the
      // component width.
      int value = component.isEnabled() ? 1 : 0;
      if (ActivityMonitorPanel.state == 0) {
         if (value != 0) {
            g2.setColor(Color.white);
         }
         g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
         value = component.getWidth() - 1;
      }
      int width = value;
      this.drawHorizontalLine(g2, width, component.getHeight() - 1);
      // Antialiasing goes back to the default afterwards, so later painting on this graphics is
      // not smoothed.
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
   }

   protected void drawHorizontalLine(Graphics2D g2, int width, int height) {
      this.drawHorizontalLine2(g2, width, height);
      this.drawVerticalLine(g2, width, height);
   }

   protected void drawVerticalLine(Graphics2D g2, int width, int height) {
      // For a 21-pixel button the width passed in is 20, so halfLength is 16 / 2 - 1 = 7 and the
      // center is (10, 10). The stroke then runs from y 3 to y 17, and drawHorizontalLine2 uses
      // the same numbers along x.
      int halfLength = (width - 4) / 2 - 1;
      int centerX = width / 2;
      int centerY = width / 2;
      int x = centerX;
      g2.drawLine(x, centerY - halfLength, x, centerY + halfLength);
   }

   protected void drawHorizontalLine2(Graphics2D g2, int width, int height) {
      int halfLength = (width - 4) / 2 - 1;
      int centerX = width / 2;
      int centerY = width / 2;
      g2.drawLine(centerX - halfLength, centerY, centerX + halfLength, centerY);
   }

   @Override
   protected int getCornerRadius(JComponent component) {
      return Integer.MAX_VALUE;
   }

   @Override
   protected void paintBackground(Graphics graphics, JComponent component) {
      int flag = ActivityMonitorPanel.state;
      Graphics2D g2 = (Graphics2D) graphics;
      Paint oldPaint = g2.getPaint();

      try {
         int x = 0;
         int width = component.getWidth();
         int y = 0;
         int height = component.getHeight();
         Color endColor = lightColor;
         JComponent target = component;
         // The end color is brightened only when the button is rolled over, armed and pressed at
         // once. Any failed check, or a component that is not a JButton, breaks out and keeps
         // light gray.
         highlight: {
            if (flag == 0) {
               if (!(target instanceof JButton)) {
                  break highlight;
               }
               target = component;
            }
            JButton button = (JButton) target;
            boolean active = button.getModel().isRollover();
            if (flag == 0) {
               if (!active) {
                  break highlight;
               }
               active = button.getModel().isArmed();
            }
            if (flag == 0) {
               if (!active) {
                  break highlight;
               }
               active = button.getModel().isPressed();
            }
            if (active) {
               endColor = endColor.brighter();
            }
         }

         g2.setPaint(new GradientPaint(x, y, blackColor, width, height, endColor));
         g2.fillOval(x, y, width - 2, height - 2);
      } finally {
         g2.setPaint(oldPaint);
      }
   }
}
