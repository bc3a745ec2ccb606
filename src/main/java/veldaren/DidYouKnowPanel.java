/*
 * Draws a fixed-size header strip showing the localized "Did you know" text and an ellipsis in a
 * bold 22-point version of the panel font, above a one-pixel line in the foreground color.
 */
package veldaren;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import ji18n.Language;
import obtator.veldaren.plaf.PaintUtils;

class DidYouKnowPanel extends JPanel {
   private static int preferredWidth = 1200;
   private static int preferredHeight = 50;

   DidYouKnowPanel() {
      this.setPreferredSize(new Dimension(preferredWidth, preferredHeight));
      this.setFont(new Font(this.getFont().getName(), Font.BOLD, 22));
      this.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, this.getForeground()));
   }

   @Override
   public void paintComponent(Graphics graphics) {
      super.paintComponent(graphics);
      Graphics2D g2 = (Graphics2D)graphics;
      g2.setColor(this.getForeground());
      // Baseline 35 in a 50-pixel-high panel; the leading space keeps the text off the left edge.
      PaintUtils.drawString(g2, " " + Language.get("Did_you_know") + "...", 0, 35);
   }
}
