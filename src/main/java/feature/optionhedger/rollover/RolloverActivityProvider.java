/*
 * Supplies the activity framework with the rollover tab's behaviour: default order scope, editable
 * rows, no summary, filtering on, and the rollover font type. The order criteria, order filter,
 * data filter and hotkey handler are each the single instance held by the tab, reached through the
 * tab's static accessors. The config comes from the client's page settings rather than from the
 * tab.
 */
package feature.optionhedger.rollover;

import feature.font.FontType;

import jalrotor.PositionHelper;

import talrenex.OrderFilter;

import trader.common.activity.ActivitySource;
import trader.common.hotkey.HotkeyHandler;
import trader.common.order.OrderCriteria;
import trader.common.order.OrderScope;

class RolloverActivityProvider extends ActivitySource
{
    final RolloverOptionsTab tab;

    RolloverActivityProvider( RolloverOptionsTab tab )
	{
		this.tab = tab;
	}

	@Override
	public OrderScope getScope()
	{
		return OrderScope.DEFAULT;
	}

	@Override
	public boolean isEditable()
	{
		return true;
	}

	@Override
	public boolean showsSummary()
	{
		return false;
	}

	@Override
	public boolean isFiltered()
	{
		return true;
	}

	@Override
	public OrderCriteria getCriteria()
	{
		return RolloverOptionsTab.orderMatcherOf( this.tab );
	}

	@Override
	public RolloverOptionsConfig getConfig()
	{
		return RolloverOptionsTab.getConfig();
	}

    @Override
    public OrderFilter getOrderFilter()
	{
		return RolloverOptionsTab.rolloverOrderFilterOf( this.tab );
	}

	@Override
	public PositionHelper getDataFilter()
	{
		return RolloverOptionsTab.rolloverFilterOf( this.tab );
	}

	@Override
	public HotkeyHandler getHotkeyHandler()
	{
		return RolloverOptionsTab.hotkeyOf( this.tab );
	}

	@Override
	public FontType getFontType() {
		return FontType.ROLLOVER_OPTIONS;
	}
}
