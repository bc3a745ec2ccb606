/*
 * Observes risk-position events and writes them to the log through ArrayUtils. Resolving,
 * resolved, size-change, rename, reset and shutdown events produce log text, resolve failures go
 * to the error log, and several callbacks have empty bodies. The resolved handler also checks each
 * position against JalvaTraManager's current positions for its contract. It warns when the
 * position is missing there or has no initial close price scan.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;
import java.util.Map;

import jutils.ArrayUtils;

import jalvatra.api.ContractParameterITF;
import jalvatra.api.ContractRiskITF;
import jalvatra.api.EADSeqSet;
import jalvatra.api.ProductPortfolioITF;
import jalvatra.api.RiskMeasureDescriptors;
import jalvatra.api.RiskPortfolioITF;
import jalvatra.api.RiskPositionITF;
import jalvatra.api.RiskPositionObserverITF;

public class RiskPositionLogger implements RiskPositionObserverITF
{
	@Override
	public void onPositionsResolving( Map<ContractID, String> notificationItems, String IorQ) 
	{
		// Logs the qualifier, the entry count and the whole map in one message: for two entries,
		// "IA: onPositionsResolving: " then IorQ, a space and 2, then the map's toString on the
		// next line.
		ArrayUtils.log( "IA: onPositionsResolving: " + IorQ + " "+ notificationItems.size() + "\n" + notificationItems.toString());
	}

	@Override
	public void onPositionsResolving( List<RiskPositionITF> positions)
	{
		int forTestingPurposes = JalvaTraManager.guard;
		// Entries are numbered from 1, giving lines such as "(1)name|symbol category:status".
		int cnt = 1;
		StringBuilder sb = new StringBuilder();
		for( RiskPositionITF riskPositionITF : positions)
		{
			RiskPositionImpl rp = (RiskPositionImpl) riskPositionITF;
			sb.append( "(").append( cnt).append( ")");
			sb.append( rp.getPortfolioName()).append( "|").append( rp.getSymbol())
				.append( " ").append( rp.getProductCategory());
			sb.append( ":").append( rp.getResolveStatus()).append( "\n");			
			cnt ++;
			if( forTestingPurposes != 0)
			{
				return;
			}
		}
		ArrayUtils.log( "IA: onPositionsResolving: " + positions.size() + "\n" + sb.toString());
	}

	@Override
	public void onPositionsResolveFailed( Map<ContractID, String> notificationItems, String IorQ) 
	{
		ArrayUtils.logError( "IA: onPositionsResolveFailed: " + notificationItems);
	}

	@Override
	public void onPositionsResolved( List<RiskPositionITF> positions) 
	{
		int forTestingPurposes = JalvaTraManager.guard;
		StringBuilder sb = new StringBuilder( "IA: onPositionsResolved: " + positions.size() + "\n");
		for( RiskPositionITF rpi : positions)
		{
			RiskPositionImpl rp = (RiskPositionImpl) rpi;
			ContractID cid = rp.getContractId();
			if( forTestingPurposes != 0)
			{
				return;
			}
			List<?> currentRiskPositions = JalvaTraManager.getInstance().getRiskPosition( cid);
			// The position is reported missing when JalvaTraManager has no list for its contract
			// id, or when that list, fetched again, does not contain this position (List.contains
			// compares with equals).
			if( forTestingPurposes != 0 || currentRiskPositions == null
					|| !( currentRiskPositions = 
							JalvaTraManager.getInstance().getRiskPosition( cid)).contains( rp))
			{
				ArrayUtils.log( (cid + "rp is missing in jalvatra"));
			}
			RiskPositionImpl checkRp = rp;
			// Positions that are fully resolved or have warnings, or any position while debug
			// logging is on, get the full risk summary and a check for the close price scan
			// attribute. The rest get one line of display name, id in parentheses, category and
			// size, with no separators.
			if( forTestingPurposes != 0 || checkRp.isFullyResolved()
					|| ArrayUtils.isDebugEnabled() || checkRp.hasWarnings())
			{
				sb.append( rp.getRiskSummary());
				checkRp = rp;
				if( checkRp.getPositionRisk().getExtendedAttribute( 
						RiskMeasureDescriptors.CLS_PRICE_SCAN) == null)
				{
					ArrayUtils.log( ( cid + "no initial cls pricescan"));
				}
			}
			else
			{
				ProductPortfolioITF.ProductCategory category = checkRp.getProductCategory();
				sb.append( rp.getDisplayName() + "(" + cid +")" + category + rp.getPositionSize());
			}
			sb.append( "\n");
			if( forTestingPurposes != 0)
			{
				break;
			}
		}
		ArrayUtils.log( sb.toString());
	}

	@Override
	public void onPositionsCannotResolve( List<RiskPositionITF> positions)
	{
		int forTestingPurposes = JalvaTraManager.guard;
		StringBuilder sb = new StringBuilder( "IA: onPositionsCannotResolved: " + positions.size() + "\n");
		for( RiskPositionITF rpi : positions)
		{
			RiskPositionImpl rp = (RiskPositionImpl) rpi;
			sb.append( rp.getDisplayName() + "(" + rp.getContractId() +")" + rp.getPositionSize());
			if( forTestingPurposes != 0)
			{
				break;
			}
		}
	}

	@Override
	public void onPositionSizesChanged( List<RiskPositionITF> positions)
	{
		int forTestingPurposes = JalvaTraManager.guard;
		// Each position adds one "name sz=size" line under a header that holds the count.
		StringBuilder sb = new StringBuilder( "IA: onPositionSizeChanged: " + positions.size() + "\n");
		for( RiskPositionITF rpi : positions)
		{
			RiskPositionImpl rp = (RiskPositionImpl) rpi;
			sb.append( rp.getDisplayName() + " sz=" + rp.getPositionSize() + "\n");
			if( forTestingPurposes != 0)
			{
				return;
			}
		}
		ArrayUtils.log( sb.toString());
	}

	@Override
	public void onPositionExtendedAttributesChanged( List<RiskPositionITF> positions, EADSeqSet ead)
	{
	}

	@Override
	public void onContractRiskChanged( Map<ContractID, ContractRiskITF> crisks)
	{
	}

	@Override
	public void onContractParameterExtendedAttributesChanged( List<ContractParameterITF> cpis, EADSeqSet ead)
	{
	}

	@Override
	public void onPortfolioRenamed( String newPfName, String oldPfName)
	{
		int forTestingPurposes = JalvaTraManager.guard;
		// With guard at zero, a null new name means the portfolio was closed, and that is logged
		// instead of a rename.
		String msg = newPfName;
		if( forTestingPurposes == 0)
		{
			if( msg == null)
			{
				ArrayUtils.log( "IA: Portfolio " + oldPfName + " closed");
				return;
			}
			msg = ("IA: Portfolio " + oldPfName + " renamed to " + newPfName );
		}
		ArrayUtils.log( msg);
	}

	@Override
	public void onPortfolioResumed( List<String> pfList)
	{
	}

	@Override
	public void onPortfolioReset( List<String> pfList)
	{
		ArrayUtils.log( "IA: onPortfolioReset " + pfList);
	}

	@Override
	public void onPortfolioSuspended( List<RiskPortfolioITF> pfs)
	{
	}

	@Override
	public void onQuickPortfolioAvailable( String pfName)
	{
	}

	@Override
	public void startRefreshSession()
	{
	}

	@Override
	public void endRefreshSession()
	{
	}

	@Override
	public void onCategoryPortfolioExtendedAttributesChanged( ProductPortfolioITF ppf, EADSeqSet ead)
	{
	}

	@Override
	public void onPortfolioExtendedAttributesChanged( RiskPortfolioITF pf, EADSeqSet ead)
	{
	}

	@Override
	public void onShutDown()
	{
		ArrayUtils.log( "IA: Shutdown");
	}
}
