/*
 * Builds a sidecar footer with a right-aligned button that pops up a two-item menu. Both item
 * listeners receive this panel, and hideMenu closes the popup from outside.
 */
package feature.spreadbuilder.ui;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import ji18n.Language;

import veldaren.sidecar.SidecarFooterPanel;

/**
 * Footer of the spread builder sidecar: a menu button with "open in a window" (the builder moves
 * to a tab of its own, in the sidecar's window group) and "close" (the builder is destroyed).
 */
class SearchEntry extends SidecarFooterPanel {
	final SpreadBuilderSidecar2 sidecar;
	private final JPopupMenu menu = new JPopupMenu();

	SearchEntry(SpreadBuilderSidecar2 sidecar) {
		this.sidecar = sidecar;
		JMenuItem open = new JMenuItem(Language.get("Open_in_window"));
		open.addActionListener(new SelectionOpenListener(this));
		JMenuItem close = new JMenuItem(Language.get("Close"));
		close.addActionListener(new SidecarCloseListener(this));
		menu.add(open);
		menu.add(close);
		JButton button = new JButton(Language.get("Spread_builder"));
		// Showing the menu at x 0 and y equal to the button's height opens it just below the
		// button's left edge.
		button.addActionListener(e -> menu.show(button, 0, button.getHeight()));
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 4, 2));
		// Transparent, so the footer's background shows through.
		panel.setOpaque(false);
		panel.add(button);
		setContent(panel);
	}

	void hideMenu() {
		// Only hides the popup; its items stay, so it can be shown again.
		menu.setVisible(false);
	}
}
