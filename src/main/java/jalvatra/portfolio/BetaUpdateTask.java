/*
 * Applies a beta against an underlying to the risk of one contract's position, then to that
 * contract's entry in each UnderlyingPrices set of the owner. With JalvaTraManager.guard at zero,
 * a position that PositionRisk.applyBeta accepts is recorded in the owner's beta-position map, and
 * a rejected beta is logged as a warning. Each underlying set that holds the contract is refreshed
 * for it when applyBeta accepts the beta there.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Collection;

import jutils.ArrayUtils;

class BetaUpdateTask implements Runnable
{

	final ContractID contractId;
	final ContractID underlyingId;
	final double beta;
	final JalvaTraManager owner;

	BetaUpdateTask( JalvaTraManager owner, ContractID contractId, ContractID underlyingId, double beta)
	{
		this.owner = owner;
		this.contractId = contractId;
		this.underlyingId = underlyingId;
		this.beta = beta;
	}

	@Override
	public void run()
	{
		int forTestingPurposes = JalvaTraManager.guard;
		RiskPosition position = (RiskPosition) JalvaTraManager.getPositionMap( owner).get( contractId);
		// With guard at zero, a contract the owner holds no position for skips the position step
		// but still reaches the underlying loop below.
		if( forTestingPurposes != 0 || position != null)
		{
			PositionRisk positionRisk = position.getRisk();
			if( forTestingPurposes == 0 && PositionRisk.applyBeta( 
					underlyingId, beta, positionRisk))
			{
				JalvaTraManager.getBetaPositions( owner).put( contractId, position);
			}
			else 
			{					
				ArrayUtils.log( 
						"IA Warn! not supported beta " + position.getContractParameter().getLabel());
			}
		}
		// Each UnderlyingPrices keeps its own RiskPosition for the contract, so the beta is
		// applied to each copy separately and only the sets that accept it are refreshed.
		for( UnderlyingPrices underlyingPrices : (Collection<UnderlyingPrices>) JalvaTraManager.getUnderlyingPrices( owner).values())
		{
			RiskPosition underlying = underlyingPrices.getPosition( contractId);
			if( underlying != null)
			{
				PositionRisk newUnderlyingRisk = underlying.getRisk();
				if( PositionRisk.applyBeta( underlyingId, beta, newUnderlyingRisk))
				{
					underlyingPrices.refreshPosition( contractId);
				}
			}
			if( forTestingPurposes != 0)
			{
				break;
			}
		}
	}
}
