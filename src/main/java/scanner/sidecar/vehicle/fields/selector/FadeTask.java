/*
 * Base for fade animations driven by ComponentAnimator. Each frame's alpha is written into every
 * target ScaledComponent, and then the subclass hook onFadeComplete runs. onStart and onFinish set
 * all targets to opposite end values chosen from isRunning(). isEnabled turns animation off when
 * throttling is reported and the window does not allow animation.
 */
package scanner.sidecar.vehicle.fields.selector;

import java.awt.Component;
import java.awt.Container;

import javax.swing.SwingUtilities;

import jutils.ArrayUtils;

import jutils.thread.ComponentAnimator;

import trader.common.FontUtils;

/**
 * Fade animation applying an alpha value to a set of components.
 */
public abstract class FadeTask extends ComponentAnimator<Component>
{
  /**
   * Stored as passed; SelectorPanel hands over the rows it collected.
   */
  private ScaledComponent[] targets;

  @Override
  public boolean isEnabled()
  {
    boolean flag = SelectorItem.disabled;
    boolean throttled = ArrayUtils.isAnimationThrottled();

    if (flag)
    {
      return throttled;
    }

    if (throttled && !FontUtils.allowsAnimation(
        SwingUtilities.getWindowAncestor(getComponent())))
    {
      return false;
    }

    return true;
  }

  /**
   * @param c component driving the animation
   */
  public FadeTask( Container c, ScaledComponent... etas )
  {
    super(c, 10, 25);
    this.targets = etas;
  }

  @Override
  public void onStart()
  {
    boolean flag = SelectorItem.disabled;
    // Starts at 1.0 when isRunning() is true here and 0.0 otherwise. onFinish uses the reverse
    // pair, so the two calls leave the targets at opposite ends.
    double alfa = isRunning() ? 1.0D : 0.0D;

    for (int i = 0; i < this.targets.length; i++) {
      this.targets[i].setAlpha(alfa);
      if (flag)
      {
        break;
      }
    }
  }

  @Override
  public void onFinish()
  {
    boolean flag = SelectorItem.disabled;
    double alfa = isRunning() ? 0.0D : 1.0D;

    for (int i = 0; i < this.targets.length; i++) {
      this.targets[i].setAlpha(alfa);
      if (flag)
      {
        break;
      }
    }
  }

  @Override
  public void onFrame( double alfa )
  {
    boolean flag = SelectorItem.disabled;

    for (int i = 0; i < this.targets.length; i++) {
      this.targets[i].setAlpha(alfa);
      if (flag) {
        return;
      }
    }

    // Runs after every frame, not only at the end. RemoveFadeTask uses it to re-lay out the panel
    // as the alpha changes.
    onFadeComplete();
  }

  public abstract void onFadeComplete();
}
