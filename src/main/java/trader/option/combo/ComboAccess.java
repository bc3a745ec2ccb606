/*
 * Its constructor is private, so callers such as OptionCombo pass null for it.
 */
package trader.option.combo;

/**
 * Marker type of the package constructors that OptionCombo uses to create its helpers.
 */
final class ComboAccess
{
  private ComboAccess()
  {
  }
}
