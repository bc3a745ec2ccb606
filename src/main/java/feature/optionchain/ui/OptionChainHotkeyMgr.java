/*
 * Registers the option chain hotkeys in the OPTION_CHAIN scope. There are two order hotkeys: a buy
 * action priced at the ask and a sell action priced at the bid. Two shortcuts are added as well,
 * one for page copy and one for the hotkey popup.
 */
package feature.optionchain.ui;

import jclient.PriceType;

import pelbetec.BuyAction;
import pelbetec.Hotkey;
import pelbetec.HotkeyMgr;
import pelbetec.PageEditCopy;
import pelbetec.SellAction;
import pelbetec.ShowHotkeyPopup;

import trader.configuration.data.HotkeyScope;

public class OptionChainHotkeyMgr extends HotkeyMgr {

	public OptionChainHotkeyMgr() {
		super(HotkeyScope.OPTION_CHAIN);
	}

	@Override
	public void registerHotkeys() {
		addBuyHotkey();
		addSellHotkey();
	}

	@Override
	public void registerShortcuts() {
		addShortcut(67, 2, PageEditCopy.class);
		addShortcut(72, 2, ShowHotkeyPopup.class);
	}

	private void addSellHotkey() {
		SellAction sellAction = new SellAction();
		sellAction.getOrderDefaults().setPriceType(PriceType.BID);
		addHotkey(new Hotkey(1, 0, 4, sellAction));
	}

	private void addBuyHotkey() {
		BuyAction buyAction = new BuyAction();
		buyAction.getOrderDefaults().setPriceType(PriceType.ASK);
		addHotkey(new Hotkey(1, 0, 5, buyAction));
	}
}
