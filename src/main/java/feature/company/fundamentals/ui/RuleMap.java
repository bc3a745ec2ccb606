/*
 * Stores one RowRule per group id in a HashMap; a later add for the same id replaces the earlier
 * rule.
 */
package feature.company.fundamentals.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * The row rules of a financial statement by group id; groups not listed are NORMAL.
 */
public class RuleMap {

	private final Map<String, RowRule> rules = new HashMap<>();

	public void add(String groupId, RowRule rule) {
		rules.put(groupId, rule);
	}

	public RowRule get(String groupId) {
		RowRule r = rules.get(groupId);
		// A null stored by add, or a null id that was never added, also reads as NORMAL.
		return r == null ? RowRule.NORMAL : r;
	}
}
