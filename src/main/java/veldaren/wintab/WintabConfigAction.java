/*
 * Menu item and hotkey action that opens the configuration dialog for a wintab. create wraps a new
 * action in an alert menu item with the config label and icon. perform hands the context's title,
 * the root config node and the current tab model to the application's config manager.
 */
package veldaren.wintab;

import java.awt.Component;

import jclient.ClientApp;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;

import feature.configure.plugins.generic.RootConfigNode;
import trader.action.AlertMenuItem;
import trader.common.IconResources;
import trader.common.tag.LabelKeys;

public class WintabConfigAction extends HotkeyAction {
	
	@Override
	public String getDescription() {
		return LabelKeys.CONFIG.getDescription();
	}
	
	private final WintabContext m_facade;

    public WintabConfigAction(WintabContext tab) {
    	super(LabelKeys.CONFIG.getName(), tab.getAppMode());
		m_facade = tab;
	}

    @Override
    public void perform(ClientApp app, Component source) {
    	// The title and model are read here, when the action runs, so a renamed tab or replaced
    	// model is picked up.
    	app.getConfigManager().openConfig(m_facade.getTitle(), RootConfigNode.ROOT, m_facade.getTabable().getTabModel());	
	}
    
    public static AlertMenuItem create(HotkeyMgr hotkeyManager, WintabContext tab) {
		HotkeyAction action = new WintabConfigAction(tab);
		AlertMenuItem mi = new AlertMenuItem(hotkeyManager, action, LabelKeys.CONFIG, IconResources.CONFIG_ICON);
		return mi;
	}
}
