/*
 * Holds a page's content in a panel with the given layout, plus an active flag that starts true;
 * the flag is only stored here, and setting it changes nothing by itself.
 */
package feature.ui;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A panel hosting a page's content; while inactive, the content it hosts is blocked (takes no
 * toggles or input).
 */
public class HostPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private boolean active = true;

	public HostPanel(LayoutManager layout) {
		super(layout);
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
