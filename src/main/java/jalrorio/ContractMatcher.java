/*
 * A static helper that decides whether two contracts refer to the same one.
 */
package jalrorio;

import jclient.Contract2;

/** Whether two contracts stand for the same one (a window's book key and a contract asked for). */
public final class ContractMatcher {
	private ContractMatcher() {
	}

	/** The same object, or the same conid when both have one, else equal. */
	public static boolean matches(Contract2 contract, Contract2 key) {
		if (contract == key) {
			return true;
		}
		if (contract == null || key == null) {
			return false;
		}
		// Conid 0 means no conid. For example, 5 and 5 match, 5 and 6 do not, and 5 against 0
		// falls back to equals.
		if (contract.getConid() != 0 && key.getConid() != 0) {
			return contract.getConid() == key.getConid();
		}
		return contract.equals(key);
	}
}
