/*
 * Swing component that paints a one-pixel-high horizontal line of a fixed width from its top-left
 * corner and asks for exactly that size.
 */
package trader.common;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

public class HorizontalLine extends JComponent
{

  private int width;

  public HorizontalLine(int i)
  {
    width=i;
  }

  @Override
  public void paintComponent(Graphics g)
  {
    g.drawLine(0, 0, width, 0);
  }

  @Override
  public Dimension getPreferredSize()
  {
    return new Dimension(width, 1);
  }
}
