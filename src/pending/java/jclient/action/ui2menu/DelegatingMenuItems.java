/*
 * Adapts a CalendarPanel to MenuStateUpdater. Each item getter forwards to the matching static
 * accessor on CalendarPanel for the stored panel. Nothing is cached here, and every call asks the
 * panel again.
 */
package jclient.action.ui2menu;

import javax.swing.JMenuItem;

class DelegatingMenuItems extends MenuStateUpdater {
	
    /**
     * The panel whose items every getter returns; it is set once in the constructor.
     */
    final CalendarPanel menuItemSource;

	DelegatingMenuItems(CalendarPanel menu) {
		menuItemSource = menu;
	};

	@Override
	protected JMenuItem getVisibilityItem() {
		return CalendarPanel.visibilityItemOf(menuItemSource);
	}

	@Override
	protected JMenuItem getMainItem() {
		return CalendarPanel.mainItemOf(menuItemSource);
	}

	@Override
	protected JMenuItem getCreateItem() {
		return CalendarPanel.createItemOf(menuItemSource);
	}

	@Override
	protected JMenuItem getDeleteItem() {
		return CalendarPanel.deleteItemOf(menuItemSource);
	}

	@Override
	protected JMenuItem getCloseItem() {
		return CalendarPanel.closeItemOf(menuItemSource);
	}

	@Override
	protected JMenuItem getReplaceItem() {
		return CalendarPanel.replaceItemOf(menuItemSource);
	}

	@Override
	protected JMenuItem getRefreshItem() {
		return CalendarPanel.refreshItemOf(menuItemSource);
	}

	/**
	 * This getter and the two that follow are public, while the other getters keep protected
	 * access.
	 */
	@Override
	public JMenuItem getCheckItem() {
		return CalendarPanel.checkItemOf(menuItemSource);
	}

	@Override
	public JMenuItem getFirstOptionItem() {
		return CalendarPanel.firstOptionItemOf(menuItemSource);
	}

	@Override
	public JMenuItem getDetailItem() {
		return CalendarPanel.detailItemOf(menuItemSource);
	}

	@Override
	protected JMenuItem getEnableItem() {
		return CalendarPanel.enableItemOf(menuItemSource);
	}

	@Override
	protected JMenuItem getSummaryItem() {
		return CalendarPanel.summaryItemOf(menuItemSource);
	}

	@Override
	protected JMenuItem getParentItem() {
		return CalendarPanel.parentItemOf(menuItemSource);
	}

	@Override
	protected JMenuItem getPrintItem() {
		return CalendarPanel.printItemOf(menuItemSource);
	}

	@Override
	protected JMenuItem getSecondOptionItem() {
		return CalendarPanel.secondOptionItemOf(menuItemSource);
	}
}
