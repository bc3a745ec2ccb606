/*
 * Check box UI for BracketOrderType that paints the usual check box, then a short horizontal line
 * over it in the palette line colour.
 */
package trader.extendedentry.attached;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

import veldaren.plaf.JtsCheckBoxUI;

class BracketOrderTypeCheckBoxUI extends JtsCheckBoxUI {
  final BracketOrderType owner;

  BracketOrderTypeCheckBoxUI(BracketOrderType bracketOrderType1) {
    owner = bracketOrderType1;
  }

  @Override
  public synchronized void paint(Graphics g, JComponent c) {
    super.paint(g, c);
    Color old = g.getColor();
    g.setColor(jutils.Palette.LINE_COLOR);
    // The line spans x 10 to 13 at half the height; a box 20 pixels tall gets it at y 10.
    g.drawLine(10, c.getHeight() / 2, 13, c.getHeight() / 2);
    g.setColor(old);
  }
}
