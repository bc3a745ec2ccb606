/*
 * Holds the server's account configuration: a name and an alias-to-account map used to resolve
 * aliases. Also decides which names are allocation accounts rather than single accounts.
 */
package jfix;

import java.util.HashMap;
import java.util.Map;

/**
 * The account configuration the server sent: the aliases the user gave accounts.
 */
public class ConfigurationSource {
	private final Map<String, String> m_aliases;

	public ConfigurationSource(Map<String, String> aliases) {
		// The map is copied, so later changes to the caller's map don't reach this one; a null map
		// throws NullPointerException.
		m_aliases = new HashMap<String, String>(aliases);
	}

	/**
	 * The initializer runs within the one-argument constructor, before the two-argument one sets
	 * the name, so the given name sticks and the one-argument form keeps "".
	 */
	private String m_name = "";

	/** @param name the configuration's name, shown as "All (name)" among the accounts */
	public ConfigurationSource(String name, Map<String, String> aliases) {
		this(aliases);
		m_name = name;
	}

	public String getName() {
		return m_name;
	}

	/** The account an alias names (an account id names itself); null when unknown. */
	public String resolveAlias(String key) {
		if (key == null) {
			return null;
		}
		// With aliases {Main=U123}, "Main" gives "U123", "U123" gives "U123" and "X" gives null;
		// containsValue scans every entry.
		return m_aliases.containsKey(key) ? m_aliases.get(key) : m_aliases.containsValue(key) ? key : null;
	}

	/**
	 * An allocation account (an advisor's group or profile, or All) rather than one account: not
	 * an account id (letters followed by digits).
	 */
	// guess: account ids are read as letters followed by digits
	public static boolean isAllocationAccount(String account) {
		// "DU12345" matches the pattern, so it is not an allocation account; "All" does not match,
		// so it is; null and "" are never allocation accounts.
		return account != null && !account.isEmpty() && !account.matches("[A-Za-z]+\\d+");
	}
}
