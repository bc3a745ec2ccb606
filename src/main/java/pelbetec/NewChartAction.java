/*
 * A hotkey action that opens a chart for the contract held by the active component's hotkey
 * handler. It is enabled only when charting is available and supportsSelection accepts the primary
 * selection, and it is always shown. A shared INSTANCE and an ActionDescriptor tie the class to
 * the NEW_CHART label. createAction wraps the action in an AlertMenuItem bound to a HotkeyMgr.
 */
package pelbetec;

import java.awt.Component;
import java.awt.Window;

import jclient.ApplicationMode;
import jclient.ChartSupport;
import jclient.ClientApp;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFilter;

import ji18n.Language;

import trader.common.action.ActionDescriptor;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.LabelKeys;
import trader.action.AlertMenuItem;

public class NewChartAction
	extends HotkeyAction
	implements SelectionFilter
{
	public static final ActionDescriptor action = new ActionDescriptor(NewChartAction.class,LabelKeys.NEW_CHART);

	/**
	 * Created during class initialization. The constructor's use of NEW_CHART_HOTKEY, declared
	 * further down, still works because a static final String with a constant initializer is a
	 * compile-time constant.
	 */
	public static final NewChartAction INSTANCE = new NewChartAction();

	public static final String SHOW_CHARTS_LABEL = "Show_real-time_charts";

	private static final long serialVersionUID = 1L;


	public static final String NEW_CHART_HOTKEY = "NewChart_HotKey";

    @Override
    public String getDisplayName()
	{
		// The same localization key also serves as both tags passed to the superclass constructor.
		return  Language.get( NEW_CHART_HOTKEY);
	}

    @Override
    public Class<? extends Window> getWindowClass()
    {
        return ChartSupport.ChartWindows.getWindowClass();
    }

	public NewChartAction()
	{
		super( NEW_CHART_HOTKEY, NEW_CHART_HOTKEY, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void execute(
        ClientApp clientApp,
        Component activeComponent)
    {
        HotkeyHandler hotkeyHandler = getHotkeyHandler( activeComponent);

        // Without a hotkey handler for the active component, nothing is opened.
        if( hotkeyHandler != null)
			ChartSupport.ChartWindows.openChart(
				hotkeyHandler.getContract(),
				0,
				getParentWindow( activeComponent));
    }

    @Override
    public boolean isEnabledForSelection(SelectionContext selection)
	{
		// Charting availability is checked first, so the selection is not examined when charting
		// is off.
		if( !ChartSupport.isChartingAvailable() ) {
			return false;
		}
		if( ! supportsSelection( selection.getPrimary() ) ) {
			return false;
		}
		return true;
	}


	@Override
	public boolean isShownForSelection(SelectionContext selection)
	{
		return true;
	}

    /** @return a menu action that runs this action, showing the key the hotkey manager binds to it */
    public AlertMenuItem createAction(HotkeyMgr mgr) {
        return new AlertMenuItem(mgr, this);
    }
}
