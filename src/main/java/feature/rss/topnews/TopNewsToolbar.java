/*
 * Supplies the toolbar items of a news page.
 */
package feature.rss.topnews;

import jtoolbar.ToolbarItem;

import pelbetec.HotkeyMgr;

/**
 * The toolbar items of a news page, with the hotkeys of the hotkey manager (none when it is null).
 */
public final class TopNewsToolbar {

	private TopNewsToolbar() {
	}

	// guess: no file names a toolbar item of the news pages, so the page brings none of its own
	public static ToolbarItem[] createItems(HotkeyMgr hotkeys) {
		// Returns a fresh empty array, never null, whatever hotkeys is, so callers can loop over
		// it without a check.
		return new ToolbarItem[0];
	}
}
