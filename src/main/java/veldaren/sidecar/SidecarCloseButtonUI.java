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

/**
 * Paints the close button as a bare X, with no pressed background and no focus ring.
 */
class SidecarCloseButtonUI
  extends MetalButtonUI
{
  final SidecarCloseButton closeButton;
  
  private SidecarCloseButtonUI(SidecarCloseButton paramSidecarCloseButton)
  {
    closeButton = paramSidecarCloseButton;
  }
  
  @Override
  public void update(Graphics paramGraphics, JComponent paramJComponent)
  {
    // Overriding update skips the default opaque background fill and the paint call, so only the X
    // is drawn.
    paintCloseIcon((Graphics2D)paramGraphics, (JButton)paramJComponent);
  }
  
  private void paintCloseIcon(Graphics2D paramGraphics2D, JButton paramJButton)
  {
    if (!SidecarWindow2.skipChecks)
    {
      // The rollover colour is also used while the button is pressed.
      if ((!paramJButton.getModel().isRollover()) && (!paramJButton.getModel().isPressed())) {
        paramGraphics2D.setColor(UIManager.getColor("SidecarCloseButton"));
      } else {
        paramGraphics2D.setColor(UIManager.getColor("SidecarCloseButton.rollover"));
      }
    }
    else
    {
      paramGraphics2D.setColor(UIManager.getColor("SidecarCloseButton"));
    }
    paramGraphics2D.setStroke(new BasicStroke(2.5F));
    Shape localShape1 = paramGraphics2D.getClip();
    
    // The clip keeps the X between the top and bottom insets, starting one pixel below the top
    // inset, so the ends of the 2.5-pixel stroke are trimmed.
    paramGraphics2D.setClip(0, paramJButton.getInsets().top + 1, paramJButton.getWidth() + 1, paramJButton.getHeight() - paramJButton.getInsets().bottom - paramJButton.getInsets().top - 1);
    
    Object localObject = paramGraphics2D.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
    paramGraphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    
    paramGraphics2D.drawLine(0, paramJButton.getInsets().top, paramJButton.getWidth(), paramJButton.getHeight() - paramJButton.getInsets().bottom);
    paramGraphics2D.drawLine(paramJButton.getWidth(), paramJButton.getInsets().top, 0, paramJButton.getHeight() - paramJButton.getInsets().bottom);
    
    paramGraphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, localObject);
    // The caller's clip is restored after drawing.
    paramGraphics2D.setClip(localShape1);
  }
  
  /**
   * These empty overrides suppress Metal's pressed fill and focus rectangle.
   */
  @Override
  protected void paintButtonPressed(Graphics paramGraphics, AbstractButton paramAbstractButton) {}
  
  @Override
  protected void paintFocus(Graphics paramGraphics, AbstractButton paramAbstractButton, Rectangle paramRectangle1, Rectangle paramRectangle2, Rectangle paramRectangle3) {}
  
  SidecarCloseButtonUI(SidecarCloseButton paramSidecarCloseButton, SidecarAccessMarker paramSidecarAccessor)
  {
    this(paramSidecarCloseButton);
  }
}
