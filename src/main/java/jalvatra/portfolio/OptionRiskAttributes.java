/*
 * Holds a position's risk measures for a contract and derives its delta as a carry factor. The
 * constructor seeds default values, setBaseDate stores a base date and then recomputes delta, and
 * updateDelta either defers to the underlying or computes delta from the volatility model for the
 * settlement currency.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;

import java.util.GregorianCalendar;

import optionmodel.ModelRegistry;
import optionmodel.VolatilityModel;
import jalvatra.api.ContractParameterDescriptors;
import jalvatra.api.EADSeqSet;
import jalvatra.api.RiskMeasureDescriptors;

public class OptionRiskAttributes extends PositionRisk {

	public OptionRiskAttributes(EADSeqSet allEADs, ContractInfo contract) {
		super(allEADs);
		setExtAttrByEAD(RiskMeasureDescriptors.EXPOSURE, new Double(Double.NaN));
		setExtAttrByEAD(RiskMeasureDescriptors.DELTA, new Double(1.0D));
		// Gamma starts at 0 only for contracts without an underlying; otherwise it is set to null.
		if (!contract.hasUnderlying()) {
			setExtAttrByEAD(RiskMeasureDescriptors.GAMMA, new Double(0.0D));
		} else {
			setExtAttrByEAD(RiskMeasureDescriptors.GAMMA, null);
		}
		setExtAttrByEAD(RiskMeasureDescriptors.THETA, new Double(0.0D));
		setExtAttrByEAD(RiskMeasureDescriptors.RHO, new Double(Double.NaN));
		setExtAttrByEAD(RiskMeasureDescriptors.FUGIT, new Double(Double.NaN));
		
        setExtAttrByEAD(RiskMeasureDescriptors.TWS_HISTORICAL_VOLATILITY, null);
        setExtAttrByEAD(RiskMeasureDescriptors.TWS_CLOSE_HISTORICAL_VOLATILITY, null);
        
		this.contract = contract;
	}
	
	public void setBaseDate(Expiry baseDate) {
		setExtAttrByEAD(RiskMeasureDescriptors.BASE_DATE, baseDate);
		updateDelta();
	}
		
	public void updateDelta() {
		// With an underlying, delta is left to linkToUnderlying and is not recomputed here.
		if (contract.hasUnderlying()) {
			linkToUnderlying(contract.getUnderlying(), this);
			return;
		}
		
		String currency = null;
		
		double newDelta = 1.0D;
		try {
			Currency settlementCurrency = contract.getExtendedAttribute(ContractParameterDescriptors.SETTLEMENT_CURRENCY);
			currency = settlementCurrency == null ? null : settlementCurrency.toString();
		
			VolatilityModel volModel = ModelRegistry.getInstance().getModel(currency);
			
			Expiry expiry = contract.getExtendedAttribute(ContractParameterDescriptors.LAST_TRADING_DATE);
			// A missing last trading date is thrown into the catch below, so delta falls back to
			// 1.0.
			if (expiry == null)
				throw new Exception();
			Expiry baseDate = getExtendedAttribute(RiskMeasureDescriptors.BASE_DATE);
			// delta is the carry factor exp(rate * time); a rate of MAX_VALUE yields NaN
			if (baseDate == null) {
				// For example, a rate of 0.05 over 2 years gives exp(0.1), about 1.105.
				double yearsToExpiry = optionmodel.Expiry.yearsUntil(expiry.cal());
				double rate = volModel.rate(yearsToExpiry);
				newDelta = rate == Double.MAX_VALUE ? Double.NaN : Math.exp(rate * yearsToExpiry);
			} else {			
				GregorianCalendar now = new GregorianCalendar();
				// Uses the forward rate between the base date and expiry, each measured from now.
				double moneyness = volModel.forwardRate(Expiry.getYearsTillExpiry(now, baseDate), 
							 				   Expiry.getYearsTillExpiry(now, expiry));

				// The forward rate is applied over the span from the base date to expiry, not from
				// now.
				double exposureScale = Expiry.getYearsTillExpiry(baseDate.cal(), expiry.cal()); 
				
				newDelta = moneyness == Double.MAX_VALUE ? Double.NaN : Math.exp(moneyness * exposureScale); 
			}
			
		} catch (Exception x) {
			// Any failure, such as a null lookup result, gives the neutral delta 1.0.
			newDelta = 1.0D;
		}
		
		setExtAttrByEAD(RiskMeasureDescriptors.DELTA, newDelta);
	}
	
	private final ContractInfo contract;
}
