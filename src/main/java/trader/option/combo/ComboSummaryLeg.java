/*
 * A ratio-one leg made from the owner's combo contract as it is at construction. It is never
 * available and never hedgeable.
 */
package trader.option.combo;

import jclient.Contract2;

/**
 * The summary row of the full view: the combo contract as a whole, once the server has sent it.
 */
class ComboSummaryLeg extends ComboLeg
{
  final OptionCombo owner;

  ComboSummaryLeg(OptionCombo owner, ComboAccess access)
  {
    // Reads the owner's combo contract, which is null until one has been set.
    super(OptionCombo.getContract(owner), 1);
    this.owner = owner;
  }

  @Override
  public boolean isAvailable()
  {
    return false;
  }

  @Override
  boolean isHedgeable()
  {
    return false;
  }
}
