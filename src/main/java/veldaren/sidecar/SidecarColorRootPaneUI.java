package veldaren.sidecar;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import jutils.UiColors;

/**
 * A variant that fills the body with the window's accent colour and lets the side location draw
 * the pointer.
 */
public class SidecarColorRootPaneUI
  extends SidecarRootPaneUI
{
  public SidecarColorRootPaneUI(SidecarWindow2 paramSidecarWindow2)
  {
    super(paramSidecarWindow2);
  }
  
  @Override
  public void paint(Graphics paramGraphics, JComponent paramJComponent)
  {
    boolean skip = SidecarWindow2.skipChecks;
    SidecarWindow2 localSidecarWindow2 = (SidecarWindow2)SwingUtilities.getWindowAncestor(paramJComponent);
    Color localColor = localSidecarWindow2.getAccentColor();
    Graphics2D localGraphics2D = (Graphics2D)paramGraphics;
    // height of the painted body: content, title bar and borders
    int h = ((SidecarRootPane)paramJComponent).getContentPane().getSize().height + getTitleBarHeight() + 6 + 7;
    localGraphics2D.clearRect(0, h - 6, paramJComponent.getWidth(), paramJComponent.getHeight());
    
    int i = localSidecarWindow2.getDisplayMode().supportsRoundedCorners() ? 1 : 0;
    if (!skip) {
      i = i != 0 ? 18 : 0;
    }
    Object localObject1 = localGraphics2D.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
    localGraphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    localGraphics2D.setColor(UiColors.SIDECAR_BORDER);
    
    int j = 0;
    
    int k = paramJComponent.getWidth();
    int m = 0;
    SidecarSideLocation localSidecarSideLocation = localSidecarWindow2.getSideLocation();
    int n = localSidecarWindow2.getDisplayLayout().getOffset();
    // leave room for the pointer on the side facing the anchor
    if (!skip)
    {
      if (localSidecarSideLocation == SidecarSideLocation.LEFT)
      {
        k -= n;
      }
      else if (localSidecarSideLocation == SidecarSideLocation.RIGHT)
      {
        j += n;
        k -= n;
      }
      else if (localSidecarSideLocation == SidecarSideLocation.BOTTOM)
      {
        // For BOTTOM the body moves down by the offset plus the 3-pixel border instead of
        // narrowing. For example, offset 10 puts its top at y = 13.
        m += n;
        m += 3;
      }
    }
    else if (localSidecarSideLocation == SidecarSideLocation.LEFT)
    {
      m += n;
      m += 3;
    }
    localGraphics2D.fillRoundRect(j, m, k, h, i, i);
    localGraphics2D.setColor(localColor);
    // The accent fill sits inside the 3-pixel border, with an arc 5 smaller.
    localGraphics2D.fillRoundRect(j + 3, m + 3, k - 6, h - 6, i - 5, i - 5);
    
    localGraphics2D.setColor(localColor);
    if (!skip)
    {
      if (localSidecarWindow2.getDisplayMode().displaySidecarPointer()) {
        // The pointer is drawn after the body so that it overlaps the border.
        localSidecarSideLocation.printPointer(localGraphics2D, paramJComponent, localSidecarWindow2);
      }
      localGraphics2D.setColor(UIManager.getColor("Sidecar.titleBackground"));
      localGraphics2D.fillRoundRect(j + 3, m + 3, k - 6, getTitleBarHeight() - 6, i - 5, i - 5);
      localGraphics2D.fillRect(j + 3, m + 3 + i, k - 6, SidecarFooterPanel.FOOTER_HEIGHT - i - 3);
      localGraphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, localObject1);
    }
  }
}
