/*
 * Runnable that records the combo on its DeltaRequester, then, if the combo has legs, starts the
 * delta calculation for the quote and calls back with a result holding the underlying contract's
 * value and delta Double.MAX_VALUE.
 */
package trader.option.combo;

import jalrotor.models.Callback;

import jclient.Contract2;

/**
 * The runnable to request for a delta value.
 */
class DeltaRequestTask
  implements Runnable
{
  final jalrorio.ComboBuilder combo;
  final Contract2 quote;
  final Callback<DeltaResult> callback;
  final DeltaRequester owner;

  DeltaRequestTask(DeltaRequester owner, jalrorio.ComboBuilder combo, Contract2 quote, Callback<DeltaResult> callback)
  {
    this.owner = owner;
    this.combo = combo;
    this.quote = quote;
    this.callback = callback;
  }

  @Override
  public void run()
  {
    DeltaRequester.setCombo(this.owner, this.combo);
    // The combo is stored even when null or empty, so the requester holds the combo of the latest
    // task run.
    if ((this.combo == null) || (this.combo.getLegCount() == 0))
    {
      return;
    }

    DeltaRequester.invokeDeltaRequest(this.owner, this.quote, this.combo, this.callback);

    DeltaResult value = new DeltaResult();
    value.reference = DeltaRequester.quoteOf(this.combo).getDetails().getValue();
    value.delta = Double.MAX_VALUE;
    this.callback.execute(value);
  }
}
