/*
 * Like the summary leg, it is built with ratio one from the owner's current combo contract and is
 * never available; unlike it, it supports pricing.
 */
package trader.option.combo;

/**
 * The aggregate row of the simple view: the combo contract, priced as one instrument.
 */
class FutureLeg extends ComboLeg
{
  final OptionCombo owner;

  FutureLeg(OptionCombo owner)
  {
    super(OptionCombo.getContract(owner), 1);
    this.owner = owner;
  }

  @Override
  public boolean isAvailable()
  {
    return false;
  }

  @Override
  boolean supportsPricing()
  {
    return true;
  }
}
