/*
 * Looks up an open book window by type and contract through the page collection's restricted
 * windows.
 */
package lannovio;

import jclient.Contract2;

import trader.common.PageCollection;

/** The open book windows, found in the page collection's slots. */
public class BookRegistry {
	/** The book window of that type showing the contract; null when none is open. */
	public BookWindowBase findWindow( IRestrictedWindow$Type type, Contract2 c) {
		// Types are compared by identity. c is dereferenced only once a book window of the type is
		// met, so a null contract fails only then.
		return PageCollection.getInstance().findRestricted( w -> w instanceof BookWindow
				&& ((BookWindow) w).getRestrictedType() == type && c.equals( ((BookWindow) w).getBookKey()));
	}
}
