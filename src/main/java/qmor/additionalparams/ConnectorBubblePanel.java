/*
 * A transparent component that paints a filled bubble in a fixed colour: a rectangle capped by a
 * half-disc at the top when the direction is DOWN, otherwise at the bottom. An optional image sits
 * 3 pixels inside the rounded end. The image is fetched from the ButtonConfig at most once per
 * source and then cached, and setting a new source clears the cache. A Float client property named
 * opacity, when set, fades the whole drawing.
 */
package qmor.additionalparams;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

import javax.swing.JComponent;

import trader.common.ButtonConfig;

class ConnectorBubblePanel extends JComponent {
  private static final int PADDING_Y = 3;
  
  private static final int PADDING_X = 3;
  
  private final Color color;
  
  private AdditionalParametersDialog$ConnectorDirection direction;
  
  private Image cachedImage;
  
  private ButtonConfig imageSource;
  
  public void setDirection(AdditionalParametersDialog$ConnectorDirection direction) {
    this.direction = direction;
  }
  
  public ConnectorBubblePanel(Color color) {
    setOpaque(false);
    this.color = color;
  }
  
  public void setImageSource(ButtonConfig imageSource) {
    this.imageSource = imageSource;
    // Dropping the cached image makes the next paint fetch it from the new source.
    this.cachedImage = null;
  }
  
  /**
   * The size passed on the first fetch wins; later calls with another size get the same cached
   * image until the source changes.
   */
  private Image getCachedImage(int sz) {
    if (this.cachedImage == null && this.imageSource != null)
      this.cachedImage = this.imageSource.getImage(sz); 
    return this.cachedImage;
  }
  
  @Override
  protected void paintComponent(Graphics g) {
    int wd = getWidth();
    int ht = getHeight();
    g.setColor(this.color);
    Graphics2D g2d = (Graphics2D)g;
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    Float opacity = (Float)getClientProperty("opacity");
    if (opacity != null)
      g2d.setComposite(AlphaComposite.getInstance(3, opacity.floatValue())); 
    // The arc diameter equals the width, so its height is half the width; width 20 gives an arc
    // height of 10 and an image of 20 - 6 = 14 pixels.
    int arcHt = wd / 2;
    int imgSz = wd - 6;
    if (this.direction == AdditionalParametersDialog$ConnectorDirection.DOWN) {
      g.fillRect(0, arcHt, wd, ht - arcHt);
      g.fillArc(0, 0, wd, wd, 0, 180);
      if (this.imageSource == null)
        return; 
      g.drawImage(getCachedImage(imgSz), 3, 3, null);
      return;
    } 
    // Any direction other than DOWN, including null, draws the rectangle at the top and sweeps the
    // arc from 0 to -180 degrees, putting the round end at the bottom.
    g.fillRect(0, 0, wd, ht - arcHt);
    g.fillArc(0, ht - wd, wd, wd, 0, -180);
    if (this.imageSource == null)
      return; 
    // The image's top edge is placed so that it ends 3 pixels above the bottom edge.
    g.drawImage(getCachedImage(imgSz), 3, ht - 3 - imgSz, null);
  }
}
