/*
 * Paints a line of the given colour and thickness around a component with rounded corners, and
 * reserves that thickness as inset on every side.
 */
package trader.extendedentry.attached;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.border.AbstractBorder;

/**
 * A line border with rounded corners.
 */
public class RoundedBorder extends AbstractBorder
{
  private final Color color;
  private final int thickness;
  private final int arcWidth;
  private final int arcHeight;

  public RoundedBorder(Color color, int thickness, int arcWidth, int arcHeight)
  {
    this.color = color;
    this.thickness = thickness;
    this.arcWidth = arcWidth;
    this.arcHeight = arcHeight;
  }

  @Override
  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
  {
    // Drawing on a copy keeps the antialiasing hint, colour and stroke from leaking into the
    // caller's graphics.
    Graphics2D g2 = (Graphics2D) g.create();
    try {
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g2.setColor(color);
      g2.setStroke(new BasicStroke(thickness));
      // The stroke is centred on the path, so the rectangle is moved in by half the thickness to
      // keep the line inside the bounds; e.g. thickness 3 gives half 1 and a rectangle at x + 1
      // that is width - 3 wide.
      int half = thickness / 2;
      g2.drawRoundRect(x + half, y + half, width - thickness, height - thickness, arcWidth, arcHeight);
    } finally {
      g2.dispose();
    }
  }

  @Override
  public Insets getBorderInsets(Component c)
  {
    // All four insets equal the thickness, so content never overlaps the line.
    return new Insets(thickness, thickness, thickness, thickness);
  }

  @Override
  public Insets getBorderInsets(Component c, Insets insets)
  {
    // Fills and returns the insets object given, so no new one is made.
    insets.set(thickness, thickness, thickness, thickness);
    return insets;
  }
}
