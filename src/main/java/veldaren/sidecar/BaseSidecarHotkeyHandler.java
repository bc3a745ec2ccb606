/*
 * Hotkey handler for a sidecar window in the default scope. It owns a HotkeyMgr for the sidecar
 * profile, set up once from the client hotkey settings. It reports no frame, a new empty column
 * set on each call, and unknown primary and secondary contexts.
 */
package veldaren.sidecar;

import javax.swing.JFrame;

import jclient.ClientApp;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;

import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.HotkeyProfiles;
import trader.common.hotkey.HotkeyScope;

/**
 * Hotkey handler of the sidecar window.
 */
public class BaseSidecarHotkeyHandler extends HotkeyHandler {

	private final HotkeyMgr hotkeyMgr;
	private final SidecarWindow owner;

	public BaseSidecarHotkeyHandler(SidecarWindow owner) {
		super(HotkeyScope.DEFAULT);

		this.owner = owner;

		hotkeyMgr = new HotkeyMgr(HotkeyProfiles.SIDECAR) {
			// Returning false for every context means this manager registers no hotkey in any
			// context.
			protected boolean canRegisterHotkey(Context context) {
				return false;
			}
		};
		hotkeyMgr.init(ClientApp.getHotkeySettings());
	}

	@Override
	public JFrame getFrame() {
		return null;
	}

	@Override
	public void refresh() {

	}

	@Override
	public HotkeyMgr getHotkeyMgr() {
		return hotkeyMgr;
	}

	@Override
	public jcolumn.Columns getColumns() {
		return new Columns();
	}

	@Override
	public Context getPrimaryContext() {
		return Context.UNKNOWN;
	}

	@Override
	public Context getSecondaryContext() {
		return Context.UNKNOWN;
	}

	static SidecarWindow getOwner(BaseSidecarHotkeyHandler handler) {
		return handler.owner;
	}
}
