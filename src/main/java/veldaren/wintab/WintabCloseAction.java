/*
 * Menu item and hotkey action that closes a wintab by disposing its tab model. create builds the
 * action for a context and wraps it in an alert menu item with the close label and icon. perform
 * runs when the item or hotkey fires, and it looks up the model afresh each time through the
 * context's tabable.
 */
package veldaren.wintab;

import static veldaren.wintab.WintabTab.testMode;

import java.awt.Component;

import jclient.ClientApp;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;

import trader.action.AlertMenuItem;
import trader.common.IconResources;
import trader.common.tag.LabelKeys;
import trader.tab.TabModel;

public class WintabCloseAction extends HotkeyAction {

	@Override
	public String getDescription() {
		return LabelKeys.CLOSE.getDescription();
	}
	
	private final WintabContext m_facade;
	
    public WintabCloseAction(WintabContext tab) {
		// The label key's name becomes the action's name, and the context's app mode is passed to
		// the base hotkey action.
		super(LabelKeys.CLOSE.getName(), tab.getAppMode());
		m_facade = tab;
	}

    @Override
    public void perform(ClientApp app, Component source) {
    	
    	TabModel model = m_facade.getTabable().getTabModel();
    	
    	// Outside test mode, a tab that has no model yet is left alone instead of being disposed.
    	if (null==model&&!testMode)
    		return;
    	
    	model.dispose();
    }
    
    public static AlertMenuItem create(HotkeyMgr hotkeyManager, WintabContext tab) {
		HotkeyAction action = new WintabCloseAction(tab);
		AlertMenuItem mi = new AlertMenuItem(hotkeyManager, action, LabelKeys.CLOSE, IconResources.CLOSE_ICON);
		return mi;
	}
}
