/*
 * Hotkey handler for the rollover tab, tagged with the rollover order source and context, with
 * UNKNOWN as its parent context. Columns and the hotkey manager come from the rollover options
 * config in the client settings. The frame comes from the tab, and refresh delegates to the tab's
 * activity model.
 */
package feature.optionhedger.rollover;

import javax.swing.JFrame;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;

import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderSource;

class RolloverHotkey extends HotkeyHandler
{
    final RolloverOptionsTab tab;

    public RolloverHotkey( RolloverOptionsTab tab )
	{
		super( RolloverOptionsTab.getClient() , OrderSource.ROLLOVER_OPTIONS );
		this.tab = tab;
	}

	@Override
	public Columns getColumns()
	{
		return RolloverOptionsTab.getConfig().getColumns();
	}

	@Override
	public void refresh()
	{
		tab.getActivityModel().refresh();
	}

	@Override
	public Context getContext()
	{
		return Context.ROLLOVER_OPTIONS;
	}

    @Override
	public Context getParentContext()
	{
		return Context.UNKNOWN;
	}

	@Override
	public JFrame getFrame()
	{
		return tab.getFrame() ;
	}

    @Override
	public HotkeyMgr getHotkeyMgr()
	{
		return getClient().getSettings().getPageSettings().getRolloverOptionsConfig().getHotkeyMgr();
	}

}
