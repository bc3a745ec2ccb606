/*
 * Completes an FX position once its FxPositionListener has received or missed the closing price
 * scan, running as a posted task. Nothing is done for a closed portfolio. Otherwise it reads the
 * position's foreign and settlement currencies. A position settled in a currency other than the
 * portfolio's current one is marked closed at zero price, published, removed, released and logged.
 * Any other position is stored under its foreign currency and published.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.interest.Currency;

import java.math.BigDecimal;

import jutils.ArrayUtils;

import jalvatra.api.ContractParameterDescriptors;
import jalvatra.api.RiskPositionDescriptors;

class FxPositionCloseTask
    implements Runnable
{

    FxPositionCloseTask(FxPositionListener positionListener)
    {
        listener = positionListener;
    }

    @Override
    public void run()
    {
        int flag = JalvaTraManager.flag;
        Object value = listener.owner;
        if(flag == 0) {
            if(RiskPortfolio.isClosedOf(listener.owner))
                return;
            value = FxPositionListener.positionOf(listener).getContractInfo().getExtendedAttribute(ContractParameterDescriptors.FOREIGN_CURRENCY);
        }
        Currency cur = (Currency)value;
        Currency settlementCurrency = FxPositionListener.positionOf(listener).getContractInfo().getExtendedAttribute(ContractParameterDescriptors.SETTLEMENT_CURRENCY);
        if(flag == 0) {
            // a position not settled in the base currency is closed
            if(!settlementCurrency.equals(RiskPortfolio.getCurrentCurrencyOf(listener.owner)))
            {
                // Price and status are set and published first; only then is the position removed
                // by contract ID and portfolio name and released.
                FxPositionListener.positionOf(listener).setPrice(new BigDecimal(0.0));
                FxPositionListener.positionOf(listener).setExtAttrByEAD(RiskPositionDescriptors.POSITION_STATUS, "CLOSED");
                JalvaTraManager.getInstance().publishPosition(FxPositionListener.positionOf(listener));
                JalvaTraManager.getInstance().removePosition(FxPositionListener.positionOf(listener).getContractId(), FxPositionListener.positionOf(listener).getPortfolioName());
                JalvaTraManager.getInstance().releasePosition(FxPositionListener.positionOf(listener));
                ArrayUtils.log((new StringBuilder()).append("IA: ").append(FxPositionListener.positionOf(listener).getPortfolioName()).append(" close fx position ").append(FxPositionListener.positionOf(listener).getDescription()).toString());
                return;
            }
            // Keyed by the position's foreign currency, so it replaces any earlier entry for that
            // currency.
            RiskPortfolio.getFxPositionsOf(listener.owner).put(cur, FxPositionListener.positionOf(listener));
        } 
        JalvaTraManager.getInstance().publishPosition(FxPositionListener.positionOf(listener));
        return;
    }

    final FxPositionListener listener;
}
