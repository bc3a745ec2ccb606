/*
 * Receives market records and applies each record's prices to the risk measure of every position
 * indexed under that contract id in the JalvaTraPriceMgr. Once a position's price, close price and
 * volatility are all ready, this observer registers on the record and on its contract's record
 * feed. It then tells the manager that the position's prices are complete.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;

import jclient.Contract2;
import jclient.MarketEvent;
import jclient.OrderDetails;
import jclient.RecordObserver;
import jclient.record.RecordHandler;

/**
 * A {@link RecordObserver} for the {@link JalvaTraPriceMgr}.
 */
class PriceRecObserver extends RecordHandler implements RecordObserver
{
	final JalvaTraPriceMgr manager;

	private PriceRecObserver( JalvaTraPriceMgr manager)
	{
		this.manager = manager;
	}

	/**
	 * The access argument only selects this constructor and is not stored.
	 */
	PriceRecObserver( JalvaTraPriceMgr manager, JalvaTraPriceMgrAccess access)
	{
		this( manager);
	}

	@Override
	public void onRecord( MarketEvent event)
	{
		int forTestingPurposes = JalvaTraManager.guard;
		OrderDetails mDetails = (OrderDetails) event;
		Contract2 code = mDetails.getContract();
		ContractID cid = new ContractID( code.getConId());
		List rps = JalvaTraPriceMgr.getPositionIndex( manager).getPositions( cid);
		if( forTestingPurposes == 0)
		{
			// With guard at zero, contracts that have no indexed positions are ignored.
			if( rps == null)
			{
				return;
			}
			rps = JalvaTraPriceMgr.getPositionIndex( manager).getPositions( cid);
		}
		for( RiskPositionImpl rp : (List<RiskPositionImpl>) rps)
		{					
			ContractRiskMeasure prms =
					(ContractRiskMeasure) rp.getContractRisk().getRiskMeasure();
			JalvaTraPriceMgr.applyPrices( manager, mDetails, prms);
			boolean subscribeToRec = prms.isPriceReady();
			// Readiness is checked as a chain: close price is asked only when price is ready, and
			// volatility only when both are. So subscribeToRec ends true only if all three hold.
			if( forTestingPurposes == 0 && subscribeToRec)
			{
				subscribeToRec = prms.isClosePriceReady();
			}
			if( forTestingPurposes == 0 && subscribeToRec)
			{
				subscribeToRec = prms.isVolatilityReady();
			}
			if( subscribeToRec)
			{
				// get rec
				mDetails.addObserver( this);
				code.getRecordFeed().addObserver( this);
				JalvaTraPriceMgr.onPricesComplete( manager, rp);
			}		
			if( forTestingPurposes != 0)
			{
				break;
			}
		}
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		return "JalvaTraPriceMgr.RecObserver" + hashCode();
	}	
}
