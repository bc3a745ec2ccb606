/*
 * Paints a gray hint text over a table viewport, after the normal painting, but only when the
 * owner table has hints enabled and is empty.
 */
package jalrorio;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JViewport;

import jutils.ChMsg;
import obtator.veldaren.plaf.PaintUtils;

class MessageViewport extends JViewport {
  final ComboTablePanel owner;

  private MessageViewport(ComboTablePanel owner) {
    this.owner = owner;
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);

    try {
      boolean showHint = ComboTablePanel.isHintEnabled(this.owner);
      if (CalendarEntry.flag == 0) {
        if (!showHint) {
          return;
        }

        showHint = ComboTablePanel.isEmpty(this.owner);
      }

      if (showHint) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setFont(ComboTablePanel.getHintFont());
        g2.setPaint(Color.GRAY);

        Rectangle2D bounds =
          ComboTablePanel.getHintFont().getStringBounds(ComboTablePanel.getHintText(), g2.getFontRenderContext());

        // Centers the text horizontally in the hint area, at baseline 25. For an area 301 wide and
        // text 100 wide, the cast difference 201 is halved by integer division to x = 100.
        int fixFontWidth   =
          (int) (ComboTablePanel.getHintArea(this.owner).getWidth() - bounds.getWidth()) / 2;

        PaintUtils.drawString(g2, ComboTablePanel.getHintText(),
          fixFontWidth, 25);
      }

    } catch (Exception ex) {
      // A painting error is logged instead of thrown, so the viewport keeps painting.
      ChMsg.logException("Error", ex);
    }
  }

  MessageViewport(ComboTablePanel owner, ComboTableAccess access) {
    this(owner);
  }
}
