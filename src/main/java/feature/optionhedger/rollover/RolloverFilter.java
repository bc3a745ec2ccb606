/*
 * Accepts a data update only when it carries a contract that the tab supports; updates without a
 * contract are rejected.
 */
package feature.optionhedger.rollover;

import app.risk.DataUpdate;

import jalrotor.PositionHelper;

class RolloverFilter extends PositionHelper
{
    final RolloverOptionsTab tab;

    RolloverFilter( RolloverOptionsTab tab )
	{
		this.tab = tab;
	}

	@Override
	public boolean accept( DataUpdate update )
	{
		return update.getContract() != null
				? this.tab.supports( update.getContract() )
				: false;
	}
}
