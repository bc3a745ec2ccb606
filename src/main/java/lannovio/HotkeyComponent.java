package lannovio;

import obtator.trader.common.DialogCallback;

import pelbetec.HotkeyMgr;

/** The part of a book window that takes hotkeys. */
public interface HotkeyComponent {

	/** Runs the manager's hotkeys on key presses here until the returned callback is destroyed. */
	DialogCallback bind( HotkeyMgr mgr);

	/** Gives this component the keyboard focus. */
	void activate();
}
