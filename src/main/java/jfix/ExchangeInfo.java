/*
 * Keeps what the server said about each exchange in a static registry keyed by the upper-cased
 * name, so lookups ignore case. The features are fixed at construction. The two permission texts
 * may change later and are never null.
 */
package jfix;

/**
 * What the server told of one exchange: its name, its features (numbers) and the permissions
 * the user has there, for single contracts and for combos.
 */
public class ExchangeInfo {
	/**
	 * Static and concurrent, so it is shared by every user of the class. Registering the same name
	 * again, in any case, replaces the earlier entry.
	 */
	private static final java.util.Map<String, ExchangeInfo> s_known = new java.util.concurrent.ConcurrentHashMap<String, ExchangeInfo>();

	/** Keeps the exchange as the server described it (the session's exchange list). */
	public static void register(ExchangeInfo info) {
		// A null name fails here on toUpperCase.
		s_known.put(info.getName().toUpperCase(), info);
	}

	/** The exchange of the name, as the server described it; null when unknown. */
	public static ExchangeInfo find(String name) {
		return name == null ? null : s_known.get(name.toUpperCase());
	}

	private final String m_name;
	private final java.util.Set<Integer> m_features = new java.util.HashSet<Integer>();
	private String m_permissions = "";
	private String m_comboPermissions = "";

	public ExchangeInfo(String name, int... features) {
		m_name = name;
		// A duplicate feature collapses into one set entry; no features at all gives an empty set.
		for (int f : features) {
			m_features.add(f);
		}
	}

	public String getName() {
		return m_name;
	}

	public boolean hasFeature(int feature) {
		return m_features.contains(feature);
	}

	/** The feature number of an exchange the server flags (picked here; the stand-in uses it too). */
	public static final int FLAGGED = 12;

	/** Whether the server flagged the exchange (it has feature FLAGGED). */
	public boolean isFlagged() {
		return hasFeature(FLAGGED);
	}

	public String getPermissions() {
		return m_permissions;
	}

	public void setPermissions(String permissions) {
		// Null is stored as the empty string, so getPermissions never returns null;
		// setComboPermissions does the same for its text.
		m_permissions = permissions == null ? "" : permissions;
	}

	public String getComboPermissions() {
		return m_comboPermissions;
	}

	public void setComboPermissions(String permissions) {
		m_comboPermissions = permissions == null ? "" : permissions;
	}
}
