/*
 * Forwards every filter-change notification to its portfolio tab view, which reloads and
 * republishes its table in response.
 */
package trader.common;

import trader.common.activity.FilterChangeListener;

class PortfolioActivityListener implements FilterChangeListener
{
	final PortfolioTabView owner;

	PortfolioActivityListener(PortfolioTabView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onFilterChanged()
	{
		owner.refresh();
	}
}
