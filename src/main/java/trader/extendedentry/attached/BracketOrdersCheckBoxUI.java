/*
 * Check box UI for BracketOrdersView that draws a vertical line in the palette line colour before
 * the usual check box paint, so the box covers the line where they overlap.
 */
package trader.extendedentry.attached;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

import veldaren.plaf.JtsCheckBoxUI;

class BracketOrdersCheckBoxUI extends JtsCheckBoxUI {
  final BracketOrdersView owner;

  BracketOrdersCheckBoxUI(BracketOrdersView bracketOrdersView) {
    owner = bracketOrdersView;
  }

  @Override
  public synchronized void paint(Graphics g, JComponent c) {
    Color old = g.getColor();
    g.setColor(jutils.Palette.LINE_COLOR);
    // The line runs from the bottom edge up 9 pixels at x 8; a height of 20 gives y 20 to 11.
    g.drawLine(8, c.getHeight(), 8, c.getHeight() - 9);
    g.setColor(old);
    super.paint(g, c);
  }
}
