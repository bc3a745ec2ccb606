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

/**
 * Paints the sidecar frame: a rounded body in the border colour, the fill inside it, an optional
 * pointer toward the anchor, and the title bar band.
 */
public class SidecarRootPaneUI
  extends BasicRootPaneUI
{
  private static final int BORDER_WIDTH = 3;
  private BufferedImage screenshot;
  private SidecarWindow2 window;
  
  public SidecarRootPaneUI(SidecarWindow2 paramSidecarWindow2)
  {
    window = paramSidecarWindow2;
  }
  
  /**
   * Grabs the screen area under the window for OPAQUE_WITH_SCREENSHOT mode. If no Robot can be
   * created, the error is logged and the previous screenshot, possibly null, is kept.
   */
  public void captureScreenshot()
  {
    try
    {
      Robot localRobot = new Robot();
      screenshot = localRobot.createScreenCapture(new Rectangle(window.getBounds()));
    }
    catch (AWTException localAWTException)
    {
      ArrayUtils.logException(localAWTException);
    }
  }
  
  public int getTitleBarHeight()
  {
    return ((SidecarRootPane)window.getRootPane()).getTitleHeight();
  }
  
  @Override
  public void paint(Graphics paramGraphics, JComponent paramJComponent)
  {
    boolean skip = SidecarWindow2.skipChecks;
    SidecarWindow2 localSidecarWindow2 = (SidecarWindow2)SwingUtilities.getWindowAncestor(paramJComponent);
    Graphics2D localGraphics2D = (Graphics2D)paramGraphics;
    // height of the painted body: content, title bar and borders
    int n = ((SidecarRootPane)paramJComponent).getContentPane().getSize().height + getTitleBarHeight() + 6 + 7;
    // Clears from 6 pixels above the body's bottom edge downward. For example, content 200 and
    // title 24 give n = 237, so clearing starts at y = 231.
    localGraphics2D.clearRect(0, n - 6, paramJComponent.getWidth(), paramJComponent.getHeight());
    SidecarDisplayMode localSidecarDisplayMode = localSidecarWindow2.getDisplayMode();
    if (!skip)
    {
      // The screenshot is drawn first so that the border and fill paint over it.
      if ((localSidecarDisplayMode == SidecarDisplayMode.OPAQUE_WITH_SCREENSHOT) && (screenshot != null)) {
        paramGraphics.drawImage(screenshot, 0, 0, null);
      }
      localSidecarDisplayMode = localSidecarWindow2.getDisplayMode();
    }
    int i = localSidecarDisplayMode.supportsRoundedCorners() ? 1 : 0;
    if (!skip) {
      // The corner arc is 18 pixels when the mode supports rounded corners, and 0 (square corners)
      // otherwise.
      i = i != 0 ? 18 : 0;
    }
    // The antialiasing hint is saved here and restored at the end, so later painting with this
    // Graphics is not affected.
    Object localObject1 = localGraphics2D.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
    localGraphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    int j = localSidecarWindow2.getDisplayLayout().getSidecarWidth(localSidecarWindow2);
    
    localGraphics2D.setColor(UiColors.SIDECAR_BORDER);
    int k = 0;
    // The body leaves the layout offset free for the pointer. On the RIGHT side the body shifts
    // right by the offset; on the LEFT side the free strip stays at the right edge.
    int m = paramJComponent.getWidth() - localSidecarWindow2.getDisplayLayout().getOffset();
    if (!skip)
    {
      if (localSidecarWindow2.getSideLocation() == SidecarSideLocation.RIGHT) {
        k += localSidecarWindow2.getDisplayLayout().getOffset();
      }
      localGraphics2D.fillRoundRect(k, 0, m, n, i, i);
      localGraphics2D.setColor(UiColors.SIDECAR_FILL);
      // The fill is inset by the 3-pixel border on each side, so width and height shrink by 6. Its
      // arc is 5 smaller so the corners follow the outer curve.
      localGraphics2D.fillRoundRect(k + 3, 3, m - 6, n - 6, i - 5, i - 5);
      localGraphics2D.setColor(UiColors.SIDECAR_FILL);
    }
    if (localSidecarWindow2.getDisplayMode().displaySidecarPointer())
    {
      // The pointer is a triangle with a base gap pixels tall, centred at y = j. For example, gap
      // 20 and j 50 put the base from y 40 to 60, with the tip on the window edge.
      Polygon localPolygon = new Polygon();
      if (!skip)
      {
        if (localSidecarWindow2.getSideLocation() == SidecarSideLocation.LEFT)
        {
          localPolygon.addPoint(paramJComponent.getWidth() - localSidecarWindow2.getDisplayLayout().getOffset(), j - localSidecarWindow2.getDisplayLayout().getGap() / 2);
          localPolygon.addPoint(paramJComponent.getWidth(), j);
          localPolygon.addPoint(paramJComponent.getWidth() - localSidecarWindow2.getDisplayLayout().getOffset(), j + localSidecarWindow2.getDisplayLayout().getGap() / 2);
        }
        else
        {
          localPolygon.addPoint(localSidecarWindow2.getDisplayLayout().getOffset(), j - localSidecarWindow2.getDisplayLayout().getGap() / 2);
          localPolygon.addPoint(0, j);
          localPolygon.addPoint(localSidecarWindow2.getDisplayLayout().getOffset(), j + localSidecarWindow2.getDisplayLayout().getGap() / 2);
        }
      }
      else
      {
        localPolygon.addPoint(localSidecarWindow2.getDisplayLayout().getOffset(), j + localSidecarWindow2.getDisplayLayout().getGap() / 2);
      }
      localGraphics2D.fillPolygon(localPolygon);
      
      localGraphics2D.setStroke(new BasicStroke(3.0F));
      localGraphics2D.setColor(UiColors.SIDECAR_FILL);
      if (!skip)
      {
        if (localSidecarWindow2.getSideLocation() == SidecarSideLocation.LEFT)
        {
          // A thick fill-coloured line over the triangle's base hides the body border there, so
          // the pointer merges with the fill. Only the two slanted edges are then drawn in the
          // border colour.
          localGraphics2D.drawLine(paramJComponent.getWidth() - localSidecarWindow2.getDisplayLayout().getOffset() - 2, j - localSidecarWindow2.getDisplayLayout().getGap() / 2 + 1, paramJComponent.getWidth() - localSidecarWindow2.getDisplayLayout().getOffset() - 2, j + localSidecarWindow2.getDisplayLayout().getGap() / 2 - 1);
          
          localGraphics2D.setColor(UiColors.SIDECAR_BORDER);
          localGraphics2D.drawLine(paramJComponent.getWidth() - localSidecarWindow2.getDisplayLayout().getOffset() - 1, j - localSidecarWindow2.getDisplayLayout().getGap() / 2, paramJComponent.getWidth(), j);
          
          localGraphics2D.drawLine(paramJComponent.getWidth(), j, paramJComponent.getWidth() - localSidecarWindow2.getDisplayLayout().getOffset() - 1, j + localSidecarWindow2.getDisplayLayout().getGap() / 2);
        }
        else
        {
          localGraphics2D.drawLine(localSidecarWindow2.getDisplayLayout().getOffset() + 1, j - localSidecarWindow2.getDisplayLayout().getGap() / 2 + 1, localSidecarWindow2.getDisplayLayout().getOffset() + 1, j + localSidecarWindow2.getDisplayLayout().getGap() / 2 - 1);
          
          localGraphics2D.setColor(UiColors.SIDECAR_BORDER);
          localGraphics2D.drawLine(localSidecarWindow2.getDisplayLayout().getOffset(), j - localSidecarWindow2.getDisplayLayout().getGap() / 2, 0, j);
          
          localGraphics2D.drawLine(0, j, localSidecarWindow2.getDisplayLayout().getOffset(), j + localSidecarWindow2.getDisplayLayout().getGap() / 2);
        }
      }
      else
      {
        localGraphics2D.drawLine(0, j, localSidecarWindow2.getDisplayLayout().getOffset(), j + localSidecarWindow2.getDisplayLayout().getGap() / 2);
      }
    }
    // The title bar is a rounded rectangle covered below y = 3 + arc by a plain rectangle reaching
    // y = titleBarHeight, so only its top corners stay round.
    localGraphics2D.setColor(UIManager.getColor("Sidecar.titleBackground"));
    localGraphics2D.fillRoundRect(k + 3, 3, m - 6, getTitleBarHeight() - 6, i - 5, i - 5);
    localGraphics2D.fillRect(k + 3, 3 + i, m - 6, getTitleBarHeight() - i - 3);
    localGraphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, localObject1);
    if (DebugFlags.enabled) {
      SidecarWindow2.skipChecks = !skip;
    }
  }
}
