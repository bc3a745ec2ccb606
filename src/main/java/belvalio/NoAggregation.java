package belvalio;

import app.risk.DebugFlags;

import jalrotor.PortfolioType;

import jclient.record.KeepAlivePreference;
import jclient.Contract2;

import jutils.ArrayUtils;

import trader.common.tag.LabelKeys;
import trader.common.tag.ActionGroup;

/**
 * A portfolio aggregation bound to one portfolio type; every call goes straight to that type's own
 * portfolio. Subclasses supply the type and the per-contract position.
 */
abstract class NoAggregation extends PortfolioAggregation {

	protected abstract PortfolioType getPortfolioType();
	protected abstract DebugFlags getPosition(Contract2 contract2);
	
	/**
	 * Return true if aggregation is applied to current position
	 */
	@Override
	public boolean isCombined() {
		return false;
	}	
	/**
	 * Returns true if this {@link PortfolioAggregation} supports given portfolio type
	 * @param portfolioType
	 */
	@Override
	public boolean includes(PortfolioType portfolioType) {
		// This is an identity comparison, so only the exact type returned by getPortfolioType is
		// supported.
		return getPortfolioType() == portfolioType;
	}
	
	/**
	 * Returns the position of the given contract in the current portfolio
	 * @param conid
	 * @return position of given conid
	 */
	@Override
	public double getPositionSize(Contract2 conid) {
		return getPositionIn(getPortfolioType().portfolio(), conid);
	}

	/**
	 * Returns true if the current portfolio supports the given group id
	 * @param group
	 * @return true if the current portfolio supports the given group id
	 */
	@Override
	public boolean supportsGroup(int group) {
		return getPortfolioType().portfolio().supportsGroup(group);
	}

	/**
	 * Performs given portfolio action with current portfolio
	*/
	@Override
	public void forEachPortfolio(IPortfolioAction action) {
		action.onPortfolio(getPortfolioType().portfolio());
	}

	/**
	 * Performs given CurrencyPositionMap action with current portfolio
	*/
	@Override
	public void forEachCurrencyMap(ICurrencyMapAction action) {
		action.onCurrencyMap(getPortfolioType().currencyPositionMap());
	}
	
	/**
	 * Returns the position held for the given contract
	 * @param contract2 
	 * @return position of the contract
	*/
	@Override
	public double getRawPosition(Contract2 contract2) {
		return getPosition(contract2).position();
	}

	/**
	 * Returns the label that indicates aggregation for given conId, or null if there is none
	 */
	@Override
	public String getAggregationLabel(ActionGroup actionGroup, Contract2 conid, IPortfolioValueAccessor valueAccessor, KeepAlivePreference kap) {
		// With no keep-alive preference, no label is looked up and null is returned.
		if (kap != KeepAlivePreference.NONE) {
			// The label needs a valid value for the contract in this portfolio and a keep-alive
			// preference set for it; otherwise the result is null.
			boolean hasPosition = ArrayUtils.isNotEmpty(valueAccessor.getValue(getPortfolioType().portfolio(), conid));
			// Short-circuits, so account data is read only when a position exists.
			boolean hasKeepAlivePreference = hasPosition && getClient().getAccountData().getKeepAlivePreferences().isSet(conid, kap);
			if (hasKeepAlivePreference) {
				return LabelKeys.KEEP_ALIVE.text();
			}
		}
		return null;
	}

	@Override
	public boolean hasOrderGroup(int orderAggregationGroup) {
		// A group counts as present only when the portfolio returns a non-null group for that id.
		return getPortfolioType().portfolio().getGroup(orderAggregationGroup) != null;
	}

}
