/*
 * Builds the Workspace menu of a portfolio holder and maps its items to portfolio selection.
 * Portfolio items are added and removed by label. Each item carries its label as action command,
 * which actionPerformed passes to the holder's selectPortfolio.
 */
package app.risk;


import obtator.jutils.DebugFlags;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import trader.common.tag.LabelKeys;

/**
 * The menu of a portfolio holder. Items are identified by their action
 * command.
 */
class WorkspaceMenu implements ActionListener {

	public WorkspaceMenu(ActivePortfolioHolder workspaceFrame) {
		this.workspace = workspaceFrame;
		this.menu = new JMenu(LabelKeys.WORKSPACE.getText());
		// When import is disabled, the menu stays empty until portfolio items are added; otherwise
		// an Import item and a separator come first.
		if (!DebugFlags.ENABLED) {
			this.menu.setMnemonic(KeyEvent.VK_W);
			if (!ActivePortfolioHolder.isImportEnabled())
				return;
		}

		JMenuItem importItem = new JMenuItem(LabelKeys.IMPORT.getText());
		importItem.addActionListener(new WorkspaceMenuAction(this, workspaceFrame));
		this.menu.add(importItem);

		this.menu.addSeparator();
	}

	final ActivePortfolioHolder workspace;
	final JMenu menu;

	public void addMenuItem(String newItemLabel) {
		JMenuItem menuItem = new JMenuItem(newItemLabel);
		// The label doubles as action command, which is how both removeMenuItem and
		// actionPerformed identify the portfolio.
		menuItem.setActionCommand(newItemLabel);
		menuItem.addActionListener(this);
		this.menu.add(menuItem);
	}

	public void removeMenuItem(String toRemoveLabel) {
		int ipos = -1;
		// Scans from the last component backwards and removes only the first match found, so with
		// duplicate labels the lowest item goes. Separators and other non-item components are
		// skipped, and an unknown label removes nothing.
		for (int i = this.menu.getMenuComponentCount() - 1; i >= 0; i--) {
			Component component = this.menu.getMenuComponent(i);
			if (!DebugFlags.ENABLED) {
				if (!(component instanceof JMenuItem))
					continue;
				JMenuItem menuItem = (JMenuItem) component;
				if (!DebugFlags.ENABLED) {
					if (!toRemoveLabel.equals(menuItem.getActionCommand()))
						continue;

					ipos = i;

					if (!DebugFlags.ENABLED)
						break;
				}
			}
		}

		if (ipos >= 0)
			this.menu.remove(ipos);
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		String command = actionEvent.getActionCommand();
		this.workspace.selectPortfolio(command);
	}
}
