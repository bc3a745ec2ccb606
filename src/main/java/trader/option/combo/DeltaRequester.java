/*
 * Starts delta calculations for a combo: requestDelta hands a DeltaRequestTask to the client's
 * executor, and that task stores the combo here and calls doRequestDelta through the static
 * accessors, which give it reach into the private state. The calculation runs in DIRECT mode and
 * reports to an UnderlyingPriceHandler holding the combo and the callback.
 */
package trader.option.combo;

import jalrotor.models.Callback;

import jclient.ClientApp;
import jclient.Contract2;

import jcolumn.style.StyleDecoratedRenderer;

import jalrorio.dn.DeltaCalculator;

import jutils.ArrayUtils;

import optionmodel.EquityOptionModel;

/**
 * The delta requester.
 */
public class DeltaRequester
{
  /**
   * One calculator shared by every request this requester makes.
   */
  private final DeltaCalculator deltaCalculator = new DeltaCalculator();

  private jalrorio.ComboBuilder combo;

  private static Contract2 getUnderlyingQuote(jalrorio.ComboBuilder combo)
  {
    // Takes the underlying from the first leg, so the combo needs at least one leg;
    // DeltaRequestTask checks the leg count before calling.
    return combo.getLeg(0).getContractDetails().getUnderlyingContract();
  }

  public void requestDelta(Contract2 activeQuote, jalrorio.ComboBuilder combo, Callback<DeltaResult> callback)
  {
    ClientApp.getInstance().execute(new DeltaRequestTask(this, combo, activeQuote, callback));
  }

  private void doRequestDelta(Contract2 quote, jalrorio.ComboBuilder combo, Callback<DeltaResult> callback)
  {
    ArrayUtils.log("Request delta " + StyleDecoratedRenderer.getTextContractDesc(quote));
    this.deltaCalculator.calculate(quote, EquityOptionModel.CalculationMode.DIRECT, new UnderlyingPriceHandler(this, combo, callback));
  }

  static jalrorio.ComboBuilder setCombo(DeltaRequester requester, jalrorio.ComboBuilder combo)
  {
    requester.combo = combo;
    return combo;
  }

  static void invokeDeltaRequest(DeltaRequester requester, Contract2 quote, jalrorio.ComboBuilder combo, Callback callback)
  {
    requester.doRequestDelta(quote, combo, callback);
  }

  static Contract2 quoteOf(jalrorio.ComboBuilder combo)
  {
    return getUnderlyingQuote(combo);
  }

  static jalrorio.ComboBuilder getCombo(DeltaRequester requester)
  {
    return requester.combo;
  }
}
