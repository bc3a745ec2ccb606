/*
 * Action for the Import item that starts an import on its menu's holder, reading that holder
 * through the menu rather than its own workspace field.
 */
package app.risk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WorkspaceMenuAction implements ActionListener {
	final ActivePortfolioHolder workspace;

	WorkspaceMenuAction(WorkspaceMenu workspaceMenu, ActivePortfolioHolder workspaceFrame) {
		this.menu = workspaceMenu;
		this.workspace = workspaceFrame;
	}

	final WorkspaceMenu menu;

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		ActivePortfolioHolder.startImport(menu.workspace);
	}
}
