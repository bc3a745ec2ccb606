/*
 * A WindowFilter that finds a reusable book window for a selection. A window passes only if it is
 * a BookWindow whose restricted type is this exact type instance, whose book key ContractMatcher
 * matches the contract, and whose window group is the selection group's window group, compared by
 * identity.
 */
package trader.common;

import jclient.ClientWindow;
import jclient.Contract2;

import lannovio.BookWindow;
import lannovio.IRestrictedWindow$Type;

import jalrorio.ContractMatcher;

import pelbetec.selection.SelectionGroup;

/**
 * Accepts the book window of one restricted type that shows the contract in the window group of
 * the selection: the window a selection reuses rather than opening another.
 */
class SelectionWindowFilter implements WindowFilter {

	final IRestrictedWindow$Type type;
	final Contract2 contract;
	final SelectionGroup group;
	final RestrictedWindowHost context;

	SelectionWindowFilter(RestrictedWindowHost owner, IRestrictedWindow$Type type, Contract2 contract, SelectionGroup group) {
		this.context = owner;
		this.type = type;
		this.contract = contract;
		this.group = group;
	}

	@Override
	public boolean accepts(ClientWindow window) {
		// Windows that are not books are rejected before the cast, so the cast cannot fail.
		if (!(window instanceof BookWindow))
			return false;
		BookWindow bw = (BookWindow) window;
		// Without a selection group any group matches.
		return bw.getRestrictedType() == this.type && ContractMatcher.matches(this.contract, bw.getBookKey())
				&& (this.group == null || bw.getGroup() == this.group.getWindowGroup());
	}
}
