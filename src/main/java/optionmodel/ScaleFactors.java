/*
 * Holds a single static scale constant; the private constructor means the class is never
 * instantiated.
 */
package optionmodel;

/**
 * The scales prices are charted with.
 */
public final class ScaleFactors
{
  // guess: spread prices are charted in hundredths (cents) unless the settings ask for unscaled spreads
  /** The factor spread prices are charted with. */
  public static final double SPREAD_SCALE = 100.0;

  private ScaleFactors()
  {
  }
}
