/*
 * Extends HotkeyHandler with the session and tab it was made for. The three wizard hooks do
 * nothing here, so a subclass stops or follows the wizard by overriding them. The frame it reports
 * is always the application's main frame, whatever the tab.
 */
package tordenex;

import java.awt.Component;

import javax.swing.JFrame;

import jclient.ClientApp;

import pelbetec.selection.SelectionState;

import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderOrigin;
import trader.tab.TabContext;

/**
 * The hotkeys of a tab as the order wizard sees them: the wizard's steps, started from the tab's
 * hotkeys, pass through these hooks; a tab that does not allow the wizard overrides them to stop
 * it (the base lets every step go on).
 */
public abstract class OrderWizardBase extends HotkeyHandler {
	private final ClientApp app;
	private final TabContext tab;

	protected OrderWizardBase( ClientApp app, OrderOrigin origin, TabContext tab) {
		super( origin);
		this.app = app;
		this.tab = tab;
	}

	public TabContext getTab() {
		return tab;
	}

	/** The wizard is asked to run on the selected rows. */
	public void blockOrderWizard( SelectionState[] states, Component comp) {
	}

	/** The wizard is about to start on the selected rows. */
	public void blockOrderWizardStart( SelectionState[] states, Component comp) {
	}

	/** The wizard's window closed. */
	public void onCloseOrderWizard( Component comp) {
	}

	@Override
	public JFrame getFrame() {
		return ClientApp.getMainFrame();
	}

	@Override
	public ClientApp getApp() {
		return app;
	}
}
