/*
 * Turns an FX contract delivered to a CurrencyCallback into a published forex position of its
 * RiskPortfolio. It drops contracts of a closed portfolio or of another currency. Otherwise it
 * records the contract, builds a PositionHelper scaled by the currency's exchange rate, and seeds
 * its mark and last price. If the closing price scan is not yet on the risk, an FxPositionListener
 * completes the position later through FxPositionCloseTask; otherwise the position is stored and
 * published at once.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.price.MarkPriceType;

import java.math.BigDecimal;

import jclient.Contract2;

import jutils.ArrayUtils;

import jalvatra.api.ProductPortfolioITF;
import jalvatra.api.RiskMeasureDescriptors;
import jalvatra.api.RiskMeasureValue;

import var.PriceScanManager;

class ForexPositionLoadTask
    implements Runnable
{

    ForexPositionLoadTask(CurrencyCallback callback, Contract2 position)
    {
        parent = callback;
        this.position = position;
    }

    @Override
    public void run()
    {
        // only a contract in the portfolio's base currency is loaded, any other one is dropped
        if(JalvaTraManager.flag != 0 || RiskPortfolio.isClosedOf(parent.owner)
                || RiskPortfolio.getCurrentCurrencyOf(parent.owner) == null
                || !position.getCurrency().equals(RiskPortfolio.getCurrentCurrencyOf(parent.owner).toString()))
        {
            // Removes the contract listener that CurrencyCallback.onContract added to the dropped
            // contract.
            position.removeListener(RiskPortfolio.contractListenerOf(parent.owner));
            return;
        }
        RiskPortfolio.fxContractsOf(parent.owner).put(parent.currency, position);
        position.addListener(RiskPortfolio.getPositionListenerOf(parent.owner), 100);
        RiskPosition ria = null;
        try
        {
        ria = JalvaTraManager.getInstance().createRiskPosition(position);
        }
        catch(UnsupportedJalvaTraException ure)
        {
            ArrayUtils.logError(ure);
            // The failure is logged, and no position is built, stored or published.
            return;
        }
        double convertRatio = parent.owner.getExchangeRate(parent.currency);
        PositionHelper ph = new PositionHelper(ria, new BigDecimal(convertRatio), PositionHelper.DEFAULT_EAD_SET, parent.owner.getProductPortfolio(ProductPortfolioITF.ProductCategory.Forex), false, true);
        Double orderPrice = position.getMarketData().getLastPrice();
        // A valid last price updates the portfolio's fx rate first, so the rate read back below
        // reflects it; with an invalid one the rate stored earlier is used.
        if(ArrayUtils.isValid(orderPrice.doubleValue()))
            RiskPortfolio.setFxRate(parent.owner, parent.currency, orderPrice.doubleValue());
        orderPrice = (Double)RiskPortfolio.getExchangeRatesOf(parent.owner).get(parent.currency);
        // Without any stored rate for the currency, the mark and last prices are left unset.
        if(orderPrice != null)
        {
            PositionRisk osr = ria.getRisk();
            osr.setMarkPrice(new RiskMeasureValue(orderPrice.doubleValue(), MarkPriceType.REAL));
            osr.setLastPrice(orderPrice.doubleValue());
        }
        JalvaTraManager.getInstance().updatePrice(ph);
        PositionRisk osa = ph.getRiskPosition().getRisk();
        Object o = osa.getExtendedAttribute(RiskMeasureDescriptors.CLS_PRICE_SCAN);
        if(o == null)
        {
            // the position is completed once the closing price scan arrives
            FxPositionListener fxl = new FxPositionListener(parent.owner, ph);
            PriceScanManager.getInstance().subscribe(ph.getContractId(), fxl);
            return;
        }
        // Stored and published here only when the closing scan is already present on the risk.
        RiskPortfolio.getFxPositionsOf(parent.owner).put(parent.currency, ph);
        JalvaTraManager.getInstance().publishPosition(ph);
        return;
    }

    final CurrencyCallback parent;
    final Contract2 position;
}
