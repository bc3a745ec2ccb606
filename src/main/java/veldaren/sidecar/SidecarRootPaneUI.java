/*
 * Paints the sidecar window's root pane as a rounded body with a 3-pixel border, a triangular
 * pointer on the edge facing the anchor, and a title-bar band. The body height is the content pane
 * height plus the title bar height plus 13 pixels. The body width is the pane width minus the
 * layout offset, which leaves a strip for the pointer. In OPAQUE_WITH_SCREENSHOT mode, a captured
 * screen image is drawn first as the background, but only after captureScreenshot has succeeded.
 */
package veldaren.sidecar;

import java.awt.AWTException;
import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Robot;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicRootPaneUI;

import jutils.ArrayUtils;
import jutils.UiColors;

import obtator.jutils.DebugFlags;

public class SidecarRootPaneUI
  extends BasicRootPaneUI
{
  private static final int BORDER_WIDTH = 3;
  /**
   * Screen image of the area under the window; it stays null until a capture succeeds.
   */
  private BufferedImage screenshot;
  private SidecarWindow2 window;
  
  public SidecarRootPaneUI(SidecarWindow2 window)
  {
    this.window = window;
  }
  
  /**
   * Uses java.awt.Robot to grab the screen area of the window's current bounds. An AWTException is
   * logged and leaves any earlier screenshot in place.
   */
  public void captureScreenshot()
  {
    try
    {
      Robot robot = new Robot();
      screenshot = robot.createScreenCapture(new Rectangle(window.getBounds()));
    }
    catch (AWTException e)
    {
      ArrayUtils.logException(e);
    }
  }
  
  public int getTitleBarHeight()
  {
    // Casts the window's root pane to SidecarRootPane, so a window with any other root pane causes
    // a ClassCastException here.
    return ((SidecarRootPane)window.getRootPane()).getTitleHeight();
  }
  
  @Override
  public void paint(Graphics g, JComponent c)
  {
    boolean skip = SidecarWindow2.skipChecks;
    SidecarWindow2 sidecarWindow = (SidecarWindow2)SwingUtilities.getWindowAncestor(c);
    Graphics2D g2 = (Graphics2D)g;
    // height of the painted body: content, title bar and borders
    int height = ((SidecarRootPane)c).getContentPane().getSize().height + getTitleBarHeight() + 6 + 7;
    // Clears from 6 pixels above the body's bottom edge downward. For example, content 200 and
    // title 24 give height = 237, so clearing starts at y = 231.
    g2.clearRect(0, height - 6, c.getWidth(), c.getHeight());
    SidecarDisplayMode mode = sidecarWindow.getDisplayMode();
    if (!skip)
    {
      if ((mode == SidecarDisplayMode.OPAQUE_WITH_SCREENSHOT) && (screenshot != null)) {
        g.drawImage(screenshot, 0, 0, null);
      }
      mode = sidecarWindow.getDisplayMode();
    }
    // Corners use an 18-pixel arc when the mode supports rounded corners and are square otherwise;
    // inner shapes use arc minus 5 so their curve stays inside the border.
    int arc = mode.supportsRoundedCorners() ? 1 : 0;
    if (!skip) {
      arc = arc != 0 ? 18 : 0;
    }
    Object oldAntialiasing = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    // The vertical centre of the pointer is taken from the layout's getSidecarWidth value.
    int pointerY = sidecarWindow.getDisplayLayout().getSidecarWidth(sidecarWindow);
    
    g2.setColor(UiColors.SIDECAR_BORDER);
    int x = 0;
    // The body width leaves offset pixels free for the pointer; for a RIGHT-side window the body
    // also moves right by offset, so the free strip is on the left. For example, pane width 300
    // and offset 12 give a 288-wide body at x 0, or at x 12 for RIGHT.
    int width = c.getWidth() - sidecarWindow.getDisplayLayout().getOffset();
    if (!skip)
    {
      if (sidecarWindow.getSideLocation() == SidecarSideLocation.RIGHT) {
        x += sidecarWindow.getDisplayLayout().getOffset();
      }
      g2.fillRoundRect(x, 0, width, height, arc, arc);
      g2.setColor(UiColors.SIDECAR_FILL);
      g2.fillRoundRect(x + 3, 3, width - 6, height - 6, arc - 5, arc - 5);
      g2.setColor(UiColors.SIDECAR_FILL);
    }
    if (sidecarWindow.getDisplayMode().displaySidecarPointer())
    {
      // The pointer is a triangle with a base gap pixels tall, centred at y = pointerY. For example, gap
      // 20 and pointerY 50 put the base from y 40 to 60, with the tip on the window edge.
      Polygon pointer = new Polygon();
      if (!skip)
      {
        // For a LEFT-side window the tip sits on the pane's right edge and the base on the body's
        // right edge; otherwise the triangle is mirrored, with its tip at x 0.
        if (sidecarWindow.getSideLocation() == SidecarSideLocation.LEFT)
        {
          pointer.addPoint(c.getWidth() - sidecarWindow.getDisplayLayout().getOffset(), pointerY - sidecarWindow.getDisplayLayout().getGap() / 2);
          pointer.addPoint(c.getWidth(), pointerY);
          pointer.addPoint(c.getWidth() - sidecarWindow.getDisplayLayout().getOffset(), pointerY + sidecarWindow.getDisplayLayout().getGap() / 2);
        }
        else
        {
          pointer.addPoint(sidecarWindow.getDisplayLayout().getOffset(), pointerY - sidecarWindow.getDisplayLayout().getGap() / 2);
          pointer.addPoint(0, pointerY);
          pointer.addPoint(sidecarWindow.getDisplayLayout().getOffset(), pointerY + sidecarWindow.getDisplayLayout().getGap() / 2);
        }
      }
      else
      {
        pointer.addPoint(sidecarWindow.getDisplayLayout().getOffset(), pointerY + sidecarWindow.getDisplayLayout().getGap() / 2);
      }
      // The triangle is filled in the current colour, which is the fill colour set just above, so
      // it merges with the body.
      g2.fillPolygon(pointer);
      
      // A 3-pixel fill-coloured line over the base covers the body border where the pointer joins
      // it. Two border-coloured lines then outline the triangle's slanted sides.
      g2.setStroke(new BasicStroke(3.0F));
      g2.setColor(UiColors.SIDECAR_FILL);
      if (!skip)
      {
        if (sidecarWindow.getSideLocation() == SidecarSideLocation.LEFT)
        {
          g2.drawLine(c.getWidth() - sidecarWindow.getDisplayLayout().getOffset() - 2, pointerY - sidecarWindow.getDisplayLayout().getGap() / 2 + 1, c.getWidth() - sidecarWindow.getDisplayLayout().getOffset() - 2, pointerY + sidecarWindow.getDisplayLayout().getGap() / 2 - 1);
          
          g2.setColor(UiColors.SIDECAR_BORDER);
          g2.drawLine(c.getWidth() - sidecarWindow.getDisplayLayout().getOffset() - 1, pointerY - sidecarWindow.getDisplayLayout().getGap() / 2, c.getWidth(), pointerY);
          
          g2.drawLine(c.getWidth(), pointerY, c.getWidth() - sidecarWindow.getDisplayLayout().getOffset() - 1, pointerY + sidecarWindow.getDisplayLayout().getGap() / 2);
        }
        else
        {
          g2.drawLine(sidecarWindow.getDisplayLayout().getOffset() + 1, pointerY - sidecarWindow.getDisplayLayout().getGap() / 2 + 1, sidecarWindow.getDisplayLayout().getOffset() + 1, pointerY + sidecarWindow.getDisplayLayout().getGap() / 2 - 1);
          
          g2.setColor(UiColors.SIDECAR_BORDER);
          g2.drawLine(sidecarWindow.getDisplayLayout().getOffset(), pointerY - sidecarWindow.getDisplayLayout().getGap() / 2, 0, pointerY);
          
          g2.drawLine(0, pointerY, sidecarWindow.getDisplayLayout().getOffset(), pointerY + sidecarWindow.getDisplayLayout().getGap() / 2);
        }
      }
      else
      {
        g2.drawLine(0, pointerY, sidecarWindow.getDisplayLayout().getOffset(), pointerY + sidecarWindow.getDisplayLayout().getGap() / 2);
      }
    }
    // The title background is painted last so it covers the fill. A rounded band title-height
    // minus 6 pixels tall starts at y 3, then a plain rectangle runs from y 3+arc. For example,
    // title 24 and arc 18 give an 18-pixel band at y 3 and a 3-pixel rectangle from y 21.
    g2.setColor(UIManager.getColor("Sidecar.titleBackground"));
    g2.fillRoundRect(x + 3, 3, width - 6, getTitleBarHeight() - 6, arc - 5, arc - 5);
    g2.fillRect(x + 3, 3 + arc, width - 6, getTitleBarHeight() - arc - 3);
    // Restores the antialiasing hint for later painting on the same Graphics.
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAntialiasing);
    if (DebugFlags.enabled) {
      SidecarWindow2.skipChecks = !skip;
    }
  }
}
