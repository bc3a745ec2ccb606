package jalvatra.portfolio;

import com.ib.jolt.ref.interest.Currency;

import jclient.Contract2;
import jclient.MarketEvent;
import jclient.OrderDetails;
import jclient.record.RecordHandler;

import jutils.ArrayUtils;

/**
 * Listens for currency records, sending {@link CurrencyAmountTask}s
 * to the {@link JalvaTraManager}.
 */
class CurrencyRateListener extends RecordHandler
{
	final RiskPortfolio owner;
	
	CurrencyRateListener( RiskPortfolio owner)
	{
		this.owner = owner;
	}
	
	/**
	 * Receives order records.  We care only FX rates for this.
	 */
	@Override
	public void onRecord( MarketEvent record)
	{	
		//---- Get record
		OrderDetails detail = (OrderDetails)record;
		
		//---- Get cached contract code
		Contract2 code = detail.getContract();
		
		//---- Get latest rate, skipping invalid values
		double rate = detail.getLastPrice();
		// Records with an invalid last price are dropped before any task is created.
		if( !ArrayUtils.isValidPrice( rate))
		{
			return;
		}
		
		//---- Submit the rate to the RF manager
		Currency currency = new Currency( code.getCurrency());
		JalvaTraManager.getInstance().submit( new CurrencyAmountTask( this, currency, rate));
	}
}
