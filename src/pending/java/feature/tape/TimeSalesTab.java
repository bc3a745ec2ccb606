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
import veldaren.wintab.WintabContractMenu;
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
	private final TapeController tapeModel = new TapeController();
	private final TapeNavigator navigator = new TapeNavigator();
	private final TimeSalesHotkeys hotkeys = new TimeSalesHotkeys(this);
	private final SelectionCallback selectionProvider = new SelectionCallback(this, Context.TIME_AND_SALES);
	private final WintabContractController header;
	private TimeSalesConfig timeSalesConfig = new TimeSalesConfig();
	private WintabTabable tabable;
	private SelectionGroup selection;

	public TimeSalesTab(TimeSalesContent content) {
		this.content = content;
		tapeModel.addListener(status -> {
			if (status instanceof TapeEventObject && ((TapeEventObject) status).getType() == TapeEvent.Type.CONTRACT) {
				navigator.setContract(tapeModel.getActiveContract());
			}
		});
		header = new WintabContractController(this);
	}

	/** Whether a window group key is the time and sales windows' one. */
	public static boolean matchesTimeSales(Object groupKey) {
		return GROUP_KEY.equals(groupKey);
	}

	public TapeController getTapeModel() {
		return tapeModel;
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

	public WintabTabable getWintabPanel() {
		return tabable;
	}

	public HotkeyMgr getHotkeyMgr() {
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
	public WintabContractMenu getSettings() {
		// the tape offers no contract menu of its own
		return null;
	}

	@Override
	public TraderConfig getConfig() {
		// the tape has no trading config
		return null;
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
		tapeModel.destroy();
		navigator.destroy();
	}
}
