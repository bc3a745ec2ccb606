/*
 * Listener for one hedge request of a HedgeAdjuster: it asks the contract cache for a leg's
 * contract, starts a direct delta calculation when the contract arrives, and turns quote updates
 * into a cost and proceeds pair. Values reach the adjuster on the Swing event thread through
 * ValueDeliveryTask. Responses are dropped once the adjuster is collected or has moved on to
 * another pending callback.
 */
package trader.option.combo;

import java.lang.ref.WeakReference;

import javax.swing.SwingUtilities;

import jclient.Contract2;

import jalrorio.dn.DeltaCalculator;
import jalrorio.dn.DeltaCallback;

import jutils.ArrayUtils;

import optionmodel.EquityOptionModel;

import trader.common.data.ContractListener;

/**
 * The callback to accept the response of combo request.
 */
class QuoteCallback
  implements ContractListener, DeltaCallback
{
  /**
   * Held weakly so an outstanding request does not keep the adjuster alive.
   */
  private final WeakReference<HedgeAdjuster> ownerRef;
  private final int multiplier;

  QuoteCallback(HedgeAdjuster hedgeAdjuster, int multiplier)
  {
    this.ownerRef = new WeakReference(hedgeAdjuster);
    this.multiplier = multiplier;
  }

  /** Asks the session for the leg's contract; its delta is calculated when it comes (onContract). */
  void subscribe(Contract2 leg)
  {
    jclient.ClientApp.getInstance().getContractCache().requestContract(leg.getConid(), this);
  }

  @Override
  public void onContract(Contract2 result)
  {
    HedgeAdjuster owner = this.ownerRef.get();
    if (owner == null) return;

    // Only the adjuster's current pending callback may start a calculation.
    if (HedgeAdjuster.getPendingOrder(owner) != this) return;

    new DeltaCalculator().calculate(result, EquityOptionModel.CalculationMode.DIRECT, this);
  }

  @Override
  public void onError(String message)
  {
    ArrayUtils.log(" combo query rejected: " + message);
    // Errors and missing data deliver Double.MAX_VALUE for both values.
    postValues(Double.MAX_VALUE, Double.MAX_VALUE);
  }

  @Override
  public void onUpdate(double bid, double ask)
  {
    // Cost is the ask times the multiplier and proceeds the bid as given; an ask of 1.25 with
    // multiplier 100 gives a cost of 125.
    postValues(ask * this.multiplier, bid);
  }

  @Override
  public void onNoData(String message)
  {
    postValues(Double.MAX_VALUE, Double.MAX_VALUE);
  }

  private void postValues(double referenceCost, double referenceProceeds)
  {
    SwingUtilities.invokeLater(
      new ValueDeliveryTask(this, referenceCost, referenceProceeds));
  }

  static WeakReference getOwnerRef(QuoteCallback callback)
  {
    return callback.ownerRef;
  }
}
