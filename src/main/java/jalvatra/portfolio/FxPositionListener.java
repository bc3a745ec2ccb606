/*
 * One-shot price-scan listener for a single FX position created by ForexPositionLoadTask. A
 * received closing scan is stored on the position's risk before completion, while a missing scan
 * completes it without one. Both paths unsubscribe the listener and post an FxPositionCloseTask,
 * which reads the owner and the position through this object.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.TheoreticalPriceSet;

import jalvatra.api.RiskMeasureDescriptors;

import var.PriceScanListener;
import var.PriceScanManager;

class FxPositionListener extends PriceScanListener
{

    public FxPositionListener(RiskPortfolio portfolio, PositionHelper pos)
    {
        owner = portfolio;
        super();
        position = pos;
    }

    @Override
    public void onPriceScanMissing(ContractID contractId)
    {
        registerFxClose();
    }

    @Override
    public void onPriceScan(TheoreticalPriceSet tps)
    {
        position.getRiskPosition().getRisk().setExtAttrByEAD(RiskMeasureDescriptors.CLS_PRICE_SCAN, tps);
        registerFxClose();
    }

    private void registerFxClose()
    {
        PriceScanManager.getInstance().unsubscribe(this);
        FxPositionCloseTask t = new FxPositionCloseTask(this);
        JalvaTraManager.getInstance().post(t);
    }

    static PositionHelper positionOf(FxPositionListener listener)
    {
        return listener.position;
    }

    private final PositionHelper position;
    final RiskPortfolio owner;
}
