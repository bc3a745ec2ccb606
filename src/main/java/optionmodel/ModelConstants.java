/*
 * Holds a single static scale constant; the private constructor prevents instances.
 */
package optionmodel;

/**
 * Constants of the option model's values as charts show them.
 */
public final class ModelConstants
{
  // guess: model values (volatilities) are fractions; outside live sessions they are shown in percent
  /** The factor a model value is shown with when it is not shown raw. */
  public static final double SCALE_FACTOR = 100.0;

  private ModelConstants()
  {
  }
}
