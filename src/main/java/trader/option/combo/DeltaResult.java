/*
 * Both fields start as unknown, so a result that is never filled in reads as having no delta.
 */
package trader.option.combo;

/**
 * The delta of a combo and the reference value of its underlying; Double.MAX_VALUE means not known.
 */
class DeltaResult
{
  double reference = Double.MAX_VALUE;
  double delta = Double.MAX_VALUE;
}
