/*
 * Price source that builds a combo from the model's option legs plus any stock leg and submits it
 * for a quote, handing the returned contract back to the model through onContract. requestPrice
 * first clears the model's quote listener and combo contract, so until onContract runs the model
 * holds no combo contract. The price stays at Double.MAX_VALUE until setPrice is called.
 */
package trader.option.combo;

import jclient.Contract2;

import jalrorio.ComboLegDefinitionData;

import trader.common.data.ContractListener;

/**
 * The simple combo price model.
 */
class ComboPriceModel
  implements ComboPriceSource
{
  private double price;
  final OptionCombo model;

  private ComboPriceModel(OptionCombo model)
  {
    this.model = model;
	this.price = Double.MAX_VALUE;
  }

  protected jalrorio.ComboBuilder buildCombo()
  {
    // An incomplete stock leg blocks the combo; a null stock leg is simply left out.
    if ((OptionCombo.getStockLeg(this.model) != null) && 
      (OptionCombo.getStockLeg(this.model).isIncomplete())) return null;

    jalrorio.ComboBuilder combo = OptionCombo.createCombo(this.model);
    if (combo == null) return null;

    if (OptionCombo.getStockLeg(this.model) != null) {
      combo.addLeg(OptionCombo.getStockLeg(this.model).toPositionLeg());
    }
    combo.setSimplifyAction(ComboLegDefinitionData.LegSimplifyAction.NONE);
    return combo;
  }

  @Override
  public void requestPrice()
  {
    OptionCombo.setQuoteListener(this.model, (ContractListener) null);
    OptionCombo.setComboContract(this.model, null);

    jalrorio.ComboBuilder combo = buildCombo();
    // Nothing is submitted with fewer than two legs, the stock leg counted: one option alone stops
    // here, one option plus stock is submitted.
    if ((combo == null) || (combo.getLegCount() <= 1)) return;

    combo.submit(false, false, OptionCombo.createQuoteCallback(this.model, this));
  }

  /** Asks for the combo's price again (HedgeAdjuster.refresh calls it after moving the hedge). */
  public void refresh()
  {
    requestPrice();
  }

  @Override
  public void onContract(Contract2 contract)
  {
    OptionCombo.setComboContract(this.model, contract);
  }

  @Override
  public void setPrice(double value)
  {
    this.price = value;
  }

  @Override
  public double getPrice()
  {
    return this.price;
  }

  ComboPriceModel(OptionCombo ocombo, ComboAccess bi)
  {
    this(ocombo);
  }
}
