/*
 * Serves as the hotkey handler of one market depth window. Each method reads the window, the
 * hotkey manager or the config when it is called, so the handler can exist before the window's
 * frame is made.
 */
package lannovio;

import javax.swing.JFrame;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;

import trader.order.OrderOrigin;

/**
 * What the hotkeys of a market depth window act in (its hotkey handler, which its buttons run):
 * its frame, the book config's hotkey manager and columns. Made before the window's view, so the
 * frame is read when a key is used.
 */
class BookHotkeys extends trader.common.hotkey.HotkeyHandler
{
	final MarketDepthWindow book;

	BookHotkeys( final MarketDepthWindow book)
	{
		super( OrderOrigin.DEFAULT);
		this.book = book;
	}

	@Override public JFrame getFrame()
	{
		// Answers null until the window's view exists, and again whenever the window has no view.
		return book.getWindow() == null ? null : book.getWindow().getFrame();
	}

	@Override public HotkeyMgr getHotkeyMgr()
	{
		return book.getHotkeyMgr();
	}

	@Override public Columns createColumns()
	{
		// Returns the config's columns rather than building a set of its own.
		return book.getConfig().getColumns();
	}
}
