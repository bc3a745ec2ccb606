/*
 * Accepts a contract unless it is invalid; a contract that needs a permission passes only once
 * that permission is granted.
 */
package trader.common;

import jclient.Contract2;

final class AllowedWindowFilter implements WindowPredicate {

	@Override
	public boolean matches(final Contract2 contract) {
		if (Contract2.isInvalid(contract)) {
			return false;
		}
		if (!contract.requiresPermission()) {
			return true;
		} else {
			return contract.getPermission().isGranted();
		}
	}

}
