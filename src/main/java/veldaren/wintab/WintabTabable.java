package veldaren.wintab;

import java.awt.Component;

import jclient.PageTableModel;

import veldaren.wintab.grid.WintabViewMode;

import trader.action.ActionHandler;
import trader.tab.TabModel;

/**
 * Container of a wintab; WintabECContextContent.setTab only reads the contract from panels that
 * implement this.
 */
public interface WintabTabable {

	public PageTableModel getPageTableModel();

	public TabModel getTabModel();

	public WintabContext getWintabContext();

	public Component getView();

	public void setFloating(boolean is);

	public void setViewMode( WintabViewMode value );

	public void onTabableReady();

	public WintabDisplay getDisplay();

	public Component getFocusComponent();

	public void setFocusComponent(Component component);

	/** The action a frame runs for this tab's task (e.g. a copy), or null when the tab offers none. */
	public ActionHandler createAction(TabModel frame, Runnable callback);
}
