/*
 * Holds references to a minimum size, a maximum size and a resize mode. The Dimension objects are
 * stored as passed, so a change to them also changes these constraints.
 */
package feature.desktop;

import java.awt.Dimension;

/**
 * The smallest and largest size a desktop frame may take, and in which directions it may be
 * resized.
 */
public class SizeConstraints {

  private final Dimension minimum;
  private final Dimension maximum;
  private final ResizeEnum resize;

  public SizeConstraints(Dimension minimum, Dimension maximum, ResizeEnum resize) {
    this.minimum = minimum;
    this.maximum = maximum;
    this.resize = resize;
  }

  public Dimension getMinimum() {
    return minimum;
  }

  public Dimension getMaximum() {
    return maximum;
  }

  public ResizeEnum getResize() {
    return resize;
  }
}
