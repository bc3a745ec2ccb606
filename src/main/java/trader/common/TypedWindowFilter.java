package trader.common;

import lannovio.BookWindow;
import lannovio.IRestrictedWindow$Type;

import jclient.ClientWindow;
import jclient.Contract2;

import jalrorio.ContractMatcher;

/**
 * Window filter that accepts only book windows whose restricted type is the very same instance as
 * the given type and whose book key the contract matcher pairs with the given contract; any other
 * kind of window is refused.
 */
class TypedWindowFilter implements WindowFilter {

	final Contract2 contract;
	final IRestrictedWindow$Type type;
	final RestrictedWindowHost context;

	TypedWindowFilter(RestrictedWindowHost owner, final IRestrictedWindow$Type type, final Contract2 contract) {
		this.context = owner;
		this.type = type;
		this.contract = contract;
	}

	@Override
	public boolean accepts(ClientWindow window) {
		if (window instanceof BookWindow) {
			BookWindow bw = (BookWindow) window;
			return bw.getRestrictedType() == this.type && ContractMatcher.matches(this.contract, bw.getBookKey());
		} else {
			return false;
		}
	}

}
