/*
 * Declares lookups of theoretical underlying prices for a contract, and of theoretical price sets
 * for a whole portfolio or one contract in it, chosen by expiry and portfolio TPS type.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

import calvarel.ia.TheoreticalPriceSet;

public interface TheoreticalPriceProvider
{
    public Double getUnderlyingPrice(ContractID underlyingId);
    public Double[] getUnderlyingPrices(ContractID underlyingId);
    public int getPriceCount();
    public TheoreticalPriceSet getPortfolioPriceSet(String portfolioId, Expiry expiry, PriceScanFeederIf.PortfolioTpsType tpsType);
    public TheoreticalPriceSet getContractPriceSet(ContractID contractId, String portfolioId, Expiry expiry, PriceScanFeederIf.PortfolioTpsType tpsType);
}
