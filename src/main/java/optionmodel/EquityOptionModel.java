/*
 * Holds only the CalculationMode enum; the private constructor keeps the class from being
 * instantiated.
 */
package optionmodel;

/**
 * The equity option model; its calculations run in one of the modes below.
 */
public final class EquityOptionModel
{
  /**
   * DIRECT calculates on every market data change, PACED at most once per pacing interval.
   */
  public enum CalculationMode
  {
    DIRECT,
    PACED
  }

  private EquityOptionModel()
  {
  }
}
