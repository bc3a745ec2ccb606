/*
 * Metal button UI that paints the sidecar close button as only an anti-aliased X. Overriding
 * update skips the usual background painting, and empty overrides drop the pressed and focus
 * painting. The stroke colour comes from the UIManager key SidecarCloseButton, or from its
 * rollover variant while the mouse is over the button or it is pressed.
 */
package veldaren.sidecar;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalButtonUI;

class SidecarCloseButtonUI
  extends MetalButtonUI
{
  final SidecarCloseButton closeButton;
  
  private SidecarCloseButtonUI(SidecarCloseButton button)
  {
    closeButton = button;
  }
  
  @Override
  public void update(Graphics g, JComponent c)
  {
    paintCloseIcon((Graphics2D)g, (JButton)c);
  }
  
  private void paintCloseIcon(Graphics2D g, JButton button)
  {
    if (!SidecarWindow2.skipChecks)
    {
      if ((!button.getModel().isRollover()) && (!button.getModel().isPressed())) {
        g.setColor(UIManager.getColor("SidecarCloseButton"));
      } else {
        g.setColor(UIManager.getColor("SidecarCloseButton.rollover"));
      }
    }
    else
    {
      g.setColor(UIManager.getColor("SidecarCloseButton"));
    }
    g.setStroke(new BasicStroke(2.5F));
    Shape oldClip = g.getClip();
    
    // The clip cuts off the top and bottom insets plus one pixel, so the ends of the 2.5-pixel
    // stroke are trimmed flat. For example, height 20 with top and bottom insets of 2 gives a clip
    // from y 3 that is 15 pixels tall.
    g.setClip(0, button.getInsets().top + 1, button.getWidth() + 1, button.getHeight() - button.getInsets().bottom - button.getInsets().top - 1);
    
    Object oldAntialiasing = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    
    // The two diagonals run corner to corner across the inset area and cross to form the X.
    g.drawLine(0, button.getInsets().top, button.getWidth(), button.getHeight() - button.getInsets().bottom);
    g.drawLine(button.getWidth(), button.getInsets().top, 0, button.getHeight() - button.getInsets().bottom);
    
    // Restores the antialiasing hint and the clip so the Graphics from Swing is left as it was
    // received.
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAntialiasing);
    g.setClip(oldClip);
  }
  
  @Override
  protected void paintButtonPressed(Graphics g, AbstractButton b) {}
  
  @Override
  protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect) {}
  
  /**
   * Package-level constructor that ignores its marker argument, so that classes in the package can
   * create the UI even though the one-argument constructor is private.
   */
  SidecarCloseButtonUI(SidecarCloseButton button, SidecarAccessMarker marker)
  {
    this(button);
  }
}
