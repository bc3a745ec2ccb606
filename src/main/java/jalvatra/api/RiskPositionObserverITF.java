/*
 * Callbacks a listener implements to follow the risk feed. Positions move from resolving to
 * resolved, failed or cannot-resolve, and then report changes to size, attributes and risk;
 * portfolios report renames, resets, suspensions and shutdown. Attribute callbacks pass an
 * EADSeqSet naming which descriptors changed, so a listener can skip the work tied to other
 * descriptors.
 */
package jalvatra.api;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;
import java.util.Map;

/**
 * Hears how the risk feed resolves the positions it is given: being resolved, resolved, failed
 * (with the reason by contract and the portfolio), impossible, and size changes.
 */
public interface RiskPositionObserverITF {
	/**
	 * There are two overloads: this one reports by conid, with a text per contract and the
	 * portfolio name, while the next reports by position objects.
	 */
	void onPositionsResolving( Map<ContractID, String> notificationItems, String portfolio);
	void onPositionsResolving( List<RiskPositionITF> positions);
	void onPositionsResolveFailed( Map<ContractID, String> notificationItems, String portfolio);
	void onPositionsResolved( List<RiskPositionITF> positions);
	void onPositionsCannotResolve( List<RiskPositionITF> positions);
	void onPositionSizesChanged( List<RiskPositionITF> positions);
	void onPositionExtendedAttributesChanged( List<RiskPositionITF> positions, EADSeqSet ead);
	void onContractRiskChanged( Map<ContractID, ContractRiskITF> crisks);
	void onContractParameterExtendedAttributesChanged( List<ContractParameterITF> cpis, EADSeqSet ead);
	/** newPfName null: the portfolio was closed. */
	void onPortfolioRenamed( String newPfName, String oldPfName);
	void onPortfolioResumed( List<String> pfList);
	void onPortfolioReset( List<String> pfList);
	void onPortfolioSuspended( List<RiskPortfolioITF> pfs);
	void onQuickPortfolioAvailable( String pfName);
	void startRefreshSession();
	void endRefreshSession();
	void onCategoryPortfolioExtendedAttributesChanged( ProductPortfolioITF ppf, EADSeqSet ead);
	void onPortfolioExtendedAttributesChanged( RiskPortfolioITF pf, EADSeqSet ead);
	void onShutDown();
}
