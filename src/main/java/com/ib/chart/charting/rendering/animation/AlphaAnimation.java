/*
 * Drives a fade by turning each frame's delta into an alpha value and passing it to a target
 * function. Each frame sets alpha, applies it to the target, then calls the onStep hook. Start and
 * finish snap alpha to its two ends, and the ends are swapped when the animation runs reversed.
 */
package com.ib.chart.charting.rendering.animation;

import java.awt.Component;

import jutils.pattern.functor.UnaryFunction;
import jutils.thread.Animation;

import obtator.jutils.DebugFlags;

public class AlphaAnimation extends Animation<Component> {

  private static final int DEFAULT_DELAY = 25;

  private static final int DEFAULT_FRAME_COUNT = 50;

  private final UnaryFunction<Float, ?> target;

  private float alpha = 1f;

  /**
   * This count only rises during construction while DebugFlags.enabled is set, and several
   * branches below test whether it is zero.
   */
  public static int animationCount;

  public float getAlpha() {
    return alpha;
  }

  public AlphaAnimation(UnaryFunction<Float, ?> target) {
    this(target, DEFAULT_DELAY, DEFAULT_FRAME_COUNT);
  }

  public AlphaAnimation(UnaryFunction<Float, ?> target, int delay, int frameCount) {
    super(null, delay, frameCount);
    this.target = target;

    if (DebugFlags.enabled) {
      animationCount++;
    }
  }

  @Override
  protected void onFrame(double delta) {
    // With a delta of 0.25, alpha is 0.75; with a delta of 1, alpha is 0.
    alpha = (float) (1 - delta);
    target.apply(alpha);
    onStep();

    // Once any animation has been counted, every frame flips DebugFlags.enabled.
    if (animationCount != 0) {
      DebugFlags.enabled = !DebugFlags.enabled;
    }
  }

  /** Called after each frame's alpha is applied; subclasses follow the frames here. */
  protected void onStep() {
  }

  @Override
  protected void onStart() {
    alpha = isReversed() ? 0f : 1f;
  }

  @Override
  protected void onFinish() {
    alpha = isReversed() ? 1f : 0f;
  }

  @Override
  public void setReversed(boolean value) {
    // While the count is zero, an unchanged value returns early and a new value is stored before
    // restarting. Otherwise the flag is left as it is and the animation restarts anyway.
    if (animationCount == 0) {
      if (isReversed() == value) {
        return;
      }
      super.setReversed(value);
    }
    start();
  }
}
