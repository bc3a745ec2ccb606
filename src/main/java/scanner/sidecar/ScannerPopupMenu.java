/*
 * Context menu for the sidecar scanner table, holding an items label, a sort submenu for the
 * clicked column, and the primary and secondary items with the default icon. The submenu is
 * created on first use, is updated for the clicked column on each mouse event, and is emptied and
 * dropped in destroy.
 */
package scanner.sidecar;

import feature.selector.IconRegistry;

import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;

import jclient.CustomTable;
import jclient.popup.PopupItems;
import jclient.popup.PopupMenuBase;

import jcolumn.Column;

import pelbetec.selection.Context;

import veldaren.menu.LabelMenu;

import trader.common.tag.LabelKeys;

class ScannerPopupMenu extends PopupMenuBase {
	
	private SortMenu subMenu;
	private LabelMenu itemsMenu;
	
	@Override
	public SidecarScannerTable getTable() {
		return (SidecarScannerTable) super.getTable();
	}
	
	/**
	 * The scanner table given to the constructor, while getTable casts the base class's table.
	 */
	final SidecarScannerTable table;
	
	ScannerPopupMenu(SidecarScannerTable scannerTable, CustomTable table, JMenuItem item, Context context) {
		super(table, item, context);
		this.table = scannerTable;
	}

	@Override
	protected void buildMenuItems() {
		addItem( itemsMenu = LabelMenu.create(LabelKeys.ITEMS_LABEL.getText()));
		// The sort submenu goes straight onto the menu instead of through addItem.
		getMenu().add( getSubMenu());
		addItem( PopupItems.withIcon(getPrimaryItem(), IconRegistry.DEFAULT_ICON));
		addItem( PopupItems.withIcon(getSecondaryItem(), IconRegistry.DEFAULT_ICON));
	}

	@Override
	public boolean isSubMenuVisible() {
		// Creates the submenu if it does not exist yet.
		return getSubMenu().isVisible();
	}

	private SortMenu getSubMenu() {
		if( subMenu == null)
			subMenu = new SortMenu();
		return subMenu;
	}

	@Override
	public void destroy() {
		super.destroy();
		// Before the submenu is first created, destroy only does the base class work.
		if( subMenu == null)
			return;
		subMenu.removeAll();
		subMenu = null;
	}
	
	/**
	 * Updates the submenu for the clicked column before the base class handles the event (it adds
	 * the items the first time). The items label is shown only when the submenu is visible.
	 */
	@Override
	protected void handleMouseEvent(MouseEvent e) {
		Column column = getColumnAt(e);
		getSubMenu().updateFor(table.tabable(), getTable(), column);
		super.handleMouseEvent(e);		
		itemsMenu.setVisible( getSubMenu().isVisible());
	}

}
