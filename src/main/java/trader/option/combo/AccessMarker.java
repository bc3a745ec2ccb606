/*
 * Its only constructor is private, so from outside, parameters of this type can only take null.
 */
package trader.option.combo;

/**
 * Marker type of the HedgeAdjuster constructor that OptionCombo uses.
 */
final class AccessMarker
{
  private AccessMarker()
  {
  }
}
