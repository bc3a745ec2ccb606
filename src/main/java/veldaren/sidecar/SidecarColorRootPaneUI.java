/*
 * Variant of the sidecar root pane painting that fills the body with the window's accent colour
 * instead of the standard fill. It draws a border-coloured rounded rectangle, then an
 * accent-coloured one 3 pixels inside it. Depending on which side the window sits, it narrows or
 * moves that shape by the layout offset to leave room for the pointer. The side location then
 * draws the pointer, and the title bar background is painted on top.
 */
package veldaren.sidecar;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import jutils.UiColors;

public class SidecarColorRootPaneUI
  extends SidecarRootPaneUI
{
  public SidecarColorRootPaneUI(SidecarWindow2 window)
  {
    super(window);
  }
  
  @Override
  public void paint(Graphics g, JComponent c)
  {
    boolean skip = SidecarWindow2.skipChecks;
    SidecarWindow2 sidecarWindow = (SidecarWindow2)SwingUtilities.getWindowAncestor(c);
    Color accentColor = sidecarWindow.getAccentColor();
    Graphics2D g2 = (Graphics2D)g;
    // height of the painted body: content, title bar and borders
    int height = ((SidecarRootPane)c).getContentPane().getSize().height + getTitleBarHeight() + 6 + 7;
    g2.clearRect(0, height - 6, c.getWidth(), c.getHeight());
    
    // Corners use an 18-pixel arc when the display mode supports rounded corners and are square
    // otherwise; the inner fill uses arc minus 5 so its curve stays inside the 3-pixel border.
    int arc = sidecarWindow.getDisplayMode().supportsRoundedCorners() ? 1 : 0;
    if (!skip) {
      arc = arc != 0 ? 18 : 0;
    }
    Object oldAntialiasing = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g2.setColor(UiColors.SIDECAR_BORDER);
    
    int x = 0;
    
    int width = c.getWidth();
    int y = 0;
    SidecarSideLocation side = sidecarWindow.getSideLocation();
    int offset = sidecarWindow.getDisplayLayout().getOffset();
    // leave room for the pointer on the side facing the anchor
    if (!skip)
    {
      // For LEFT the body loses offset pixels on its right; for RIGHT it moves right by offset and
      // loses the same width; for BOTTOM it moves down by offset plus 3 and keeps its full width.
      if (side == SidecarSideLocation.LEFT)
      {
        width -= offset;
      }
      else if (side == SidecarSideLocation.RIGHT)
      {
        x += offset;
        width -= offset;
      }
      else if (side == SidecarSideLocation.BOTTOM)
      {
        y += offset;
        y += 3;
      }
    }
    else if (side == SidecarSideLocation.LEFT)
    {
      y += offset;
      y += 3;
    }
    g2.fillRoundRect(x, y, width, height, arc, arc);
    g2.setColor(accentColor);
    g2.fillRoundRect(x + 3, y + 3, width - 6, height - 6, arc - 5, arc - 5);
    
    g2.setColor(accentColor);
    if (!skip)
    {
      if (sidecarWindow.getDisplayMode().displaySidecarPointer()) {
        side.printPointer(g2, c, sidecarWindow);
      }
      g2.setColor(UIManager.getColor("Sidecar.titleBackground"));
      g2.fillRoundRect(x + 3, y + 3, width - 6, getTitleBarHeight() - 6, arc - 5, arc - 5);
      // A plain rectangle continues the title background below its rounded band, from y+3+arc with
      // height FOOTER_HEIGHT-arc-3. For example, a footer height of 30 with arc 18 gives a 9-pixel
      // rectangle starting at y+21.
      g2.fillRect(x + 3, y + 3 + arc, width - 6, SidecarFooterPanel.FOOTER_HEIGHT - arc - 3);
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAntialiasing);
    }
  }
}
