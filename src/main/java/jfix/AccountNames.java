/*
 * Tells allocation names apart from single accounts by delegating to ConfigurationSource.
 */
package jfix;

/**
 * Checks on account names.
 */
public final class AccountNames {

	private AccountNames() {
	}

	/** An advisor's allocation group (or All) rather than one account. */
	public static boolean isAllocationGroup(String name) {
		// Uses the same rule as ConfigurationSource.isAllocationAccount, so null and empty names
		// are not groups.
		return ConfigurationSource.isAllocationAccount(name);
	}
}
