package scanner.sidecar.vehicle.fields.selector;

import javax.swing.JPanel;

/**
 * Panel carrying the alpha value set by fade animations.
 */
public class FadePanel extends JPanel implements ScaledComponent
{
  /**
   * Starts fully opaque at 1.0; fades set values from 0.0 to 1.0.
   */
  private double alpha = 1.0;

  @Override
  public double getAlpha() { return alpha; }

  @Override
  public void setAlpha( double v ) { this.alpha = v; }
}
