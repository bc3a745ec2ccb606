/*
 * A window filter that matches book windows of a given restricted type and window group. Both are
 * compared by identity.
 */
package trader.common;

import jclient.ClientWindow;

import lannovio.BookWindow;
import lannovio.IRestrictedWindow$Type;

import belvalio.WindowGroup;

/**
 * Accepts the book windows of one restricted type that belong to one window group.
 */
class GroupWindowFilter implements WindowFilter {

	final IRestrictedWindow$Type type;
	final WindowGroup group;
	final RestrictedWindowHost context;

	GroupWindowFilter(RestrictedWindowHost owner, IRestrictedWindow$Type type, WindowGroup group) {
		this.context = owner;
		this.type = type;
		this.group = group;
	}

	@Override
	public boolean accepts(ClientWindow window) {
		// Any window that is not a BookWindow is rejected before the cast.
		if (!(window instanceof BookWindow))
			return false;
		BookWindow bw = (BookWindow) window;
		return bw.getRestrictedType() == this.type && bw.getGroup() == this.group;
	}
}
