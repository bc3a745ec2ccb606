/*
 * Context object of a time and sales tab. It owns the tape controller, the navigator, the header,
 * the settings, the hotkeys and the tab event list, and it hands them to the window framework
 * through the WintabContext getters. A controller listener set in the constructor ties the parts
 * together. A CONTRACT event passes the active contract to the navigator, and a CONFIGURATION
 * event is sent again as a TapeTabEvent so the panel rebuilds its columns. The view is attached
 * later, when a TapeContainer registers itself. destroy releases the controller and the navigator.
 */
package feature.tape;

import javax.swing.TransferHandler;

import feature.tape.navigation.NavigationState;

import jclient.ApplicationMode;
import jclient.Contract2;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionCallback;
import pelbetec.selection.SelectionGroup;

import belvalio.AbstractContent;
import belvalio.TimeSalesContent;

import cybezo.settings.TimeSalesConfig;

import veldaren.wintab.WintabContext;
import veldaren.wintab.WintabContractController;
import veldaren.wintab.WintabTabable;

import trader.common.hotkey.HotkeyTarget;
import trader.common.tag.LabelKeys;
import trader.configuration.data.TraderConfig;

import obtator.trader.common.DialogCallback;

/**
 * What a time and sales tab shows: its saved content, the tape controller (the contract and chart
 * source, its columns and permissions), the navigator that moves the tape through the contract's
 * price history, the contract header and the tab's hotkeys. A new contract of the controller is
 * handed to the navigator.
 */
public class TimeSalesTab implements WintabContext, DialogCallback {

	/** The window group key of the time and sales windows. */
	private static final String GROUP_KEY = "Time-Sales";

	private final TimeSalesContent content;
	/**
	 * Built once with its own column set. getTapeModel, getController, getTapeData, getModel and
	 * getTab all return this one object.
	 */
	private final TapeController tapeModel = new TapeController(new com.ib.chart.timesales.columns.TapeColumnSet());
	/**
	 * Gets each new active contract through the controller listener; the three navigation getters
	 * return it.
	 */
	private final TapeNavigator navigator = new TapeNavigator();
	/**
	 * Bound to this tab; getHotkeyTarget hands it out.
	 */
	private final TimeSalesHotkeys hotkeys = new TimeSalesHotkeys(this);
	/**
	 * Selection callback bound to this tab in the time and sales context.
	 */
	private final SelectionCallback selectionProvider = new SelectionCallback(this, Context.TIME_AND_SALES);
	/**
	 * Final, but assigned in the constructor after the controller listener is added.
	 */
	private final WintabContractController header;
	/** The time and sales windows' config of the user's settings (ChartTimeSalesWindow.getConfig): a chosen column mode is kept there for the next tapes and the next start. */
	private TimeSalesConfig timeSalesConfig = jclient.ClientApp.getSettings().getTimeSalesConfig();
	/**
	 * Null until setTabable is called.
	 */
	private WintabTabable tabable;
	/**
	 * Null until a TapeContainer is built for this tab; getTable and TapePanel check for null.
	 */
	private TapeContainer view;
	/**
	 * Assigned in the constructor, after the header.
	 */
	private final TapeSettings settings;
	/**
	 * PlainDocument created with the tab and kept for its whole life.
	 */
	private final javax.swing.text.Document searchModel = new javax.swing.text.PlainDocument();
	/**
	 * Carries TapeTabEvents, such as the CONFIGURATION event the controller listener sends again.
	 */
	private final TapeTabEvents winTab = new TapeTabEvents();
	/**
	 * Null until setSelection gives a group.
	 */
	private SelectionGroup selection;

	public TimeSalesTab(TimeSalesContent content) {
		this.content = content;
		// One listener checks two event types on each status: CONTRACT passes the controller's
		// current contract to the navigator, and CONFIGURATION is sent on as a tab event. Other
		// statuses do nothing here.
		tapeModel.addListener(status -> {
			if (status instanceof TapeEventObject && ((TapeEventObject) status).getType() == TapeEvent.Type.CONTRACT) {
				navigator.setContract(tapeModel.getActiveContract());
			}
			if (status instanceof TapeEventObject && ((TapeEventObject) status).getType() == TapeEvent.Type.CONFIGURATION) {
				winTab.fire(new TapeTabEvent(this, TapeTabEvent.Type.CONFIGURATION)); // the panel builds its columns again
			}
		});
		header = new WintabContractController(this);
		settings = new TapeSettings(this);
	}

	/** Whether a window group key is the time and sales windows' one. */
	public static boolean matchesTimeSales(Object groupKey) {
		// The literal is the receiver, so a null key gives false instead of an exception.
		return GROUP_KEY.equals(groupKey);
	}

	public TapeController getTapeModel() {
		return tapeModel;
	}

	public TapeController getController() {
		return tapeModel;
	}

	/** The symbols of the contracts the tape shows (the contract's, or a spread's legs'). */
	public java.util.List<String> getSymbols() {
		java.util.List<String> symbols = new java.util.ArrayList<>();
		Contract2 c = tapeModel.getActiveContract();
		// Only the active contract's symbol is added. A contract that Contract2.isEmpty reports as
		// empty gives an empty list.
		if (!Contract2.isEmpty(c)) {
			symbols.add(c.getSymbol());
		}
		return symbols;
	}

	public TapeController getTapeData() {
		return tapeModel;
	}

	@Override
	public TapeController getModel() {
		return tapeModel;
	}

	public NavigationState getNavigationModel() {
		return navigator;
	}

	public NavigationState getNavigation() {
		return navigator;
	}

	public TapeNavigator getNavigator() {
		return navigator;
	}

	public TimeSalesConfig getTimeSalesConfig() {
		return timeSalesConfig;
	}

	public void setTimeSalesConfig(TimeSalesConfig config) {
		timeSalesConfig = config;
	}

	public WintabContractController getHeader() {
		return header;
	}

	/** The tab this context is shown in (it is made after the context). */
	public void setTabable(WintabTabable tabable) {
		this.tabable = tabable;
	}

	/** Where the tape is shown: its window is the top component of the tape's view. */
	public static final class TapePanel {
		private final TimeSalesTab owner;

		TapePanel(TimeSalesTab owner) {
			this.owner = owner;
		}

		public java.awt.Component getTopComponent() {
			// Null until a view has registered. Otherwise it is the root of the view's component
			// tree, found by SwingUtilities.getRoot.
			return owner.view == null ? null : javax.swing.SwingUtilities.getRoot(owner.view);
		}
	}

	public TapePanel getWintabPanel() {
		// A new wrapper is made on each call. It holds only this tab, so it always reads the
		// current view.
		return new TapePanel(this);
	}

	/** The view of the tape (the container registers itself when made). */
	void setView(TapeContainer view) {
		this.view = view;
	}

	/** The tape's table panel; null before the view is made. */
	public java.awt.Component getTable() {
		return view == null ? null : view.getPanel();
	}

	public HotkeyMgr getHotkeyMgr() {
		// Calls getHotkeyManager, so both methods give the same result.
		return getHotkeyManager();
	}

	public Contract2 getContract() {
		return tapeModel.getActiveContract();
	}

	@Override
	public TapeController getTab() {
		return tapeModel;
	}

	@Override
	public WintabTabable getTabable() {
		return tabable;
	}

	@Override
	public TapeSettings getSettings() {
		return settings;
	}

	/** The text searched for in the tape. */
	public javax.swing.text.Document getSearchModel() {
		return searchModel;
	}

	/** The events of the tab the tape panel follows. */
	public TapeTabEvents getWinTab() {
		return winTab;
	}

	/** The tape's window settings: the contracts its contract box lists. */
	// guess: no config type of its own is in the tree; the tape is a chart-linked window
	private final TraderConfig config = new TraderConfig(trader.configuration.data.ConfigType.CHART);

	@Override
	public TraderConfig getConfig() {
		return config;
	}

	@Override
	public ApplicationMode getAppMode() {
		return ApplicationMode.FINANCIAL_DATA;
	}

	@Override
	public TransferHandler getTransferHandler() {
		return null;
	}

	@Override
	public Context getSelectionContext() {
		return Context.TIME_AND_SALES;
	}

	@Override
	public String getTitle() {
		return LabelKeys.TIME_SALES.getText();
	}

	@Override
	public HotkeyMgr getHotkeyManager() {
		return null;
	}

	@Override
	public void setSelection(SelectionGroup g) {
		selection = g;
	}

	public SelectionGroup getSelection() {
		return selection;
	}

	@Override
	public HotkeyTarget getHotkeyTarget() {
		return hotkeys;
	}

	@Override
	public SelectionCallback getSelectionProvider() {
		return selectionProvider;
	}

	@Override
	public AbstractContent getContent() {
		return content;
	}

	@Override
	public void destroy() {
		// Releases the controller first, then the navigator it passes contracts to.
		tapeModel.destroy();
		navigator.destroy();
	}
}
