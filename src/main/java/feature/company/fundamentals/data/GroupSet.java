/*
 * Looks up a section's lines by Scope, whose equality by id lets any Scope with the same id find
 * them.
 */
package feature.company.fundamentals.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The lines of a financial section, by the scope they belong to.
 */
public class GroupSet {

	private final Map<Scope, List<Group>> byScope;

	public GroupSet(Map<Scope, List<Group>> byScope) {
		this.byScope = byScope;
	}

	/** The lines of the scope, in statement order; empty for a scope without lines. */
	public List<Group> select(Scope scope) {
		List<Group> g = byScope.get(scope);
		// A missing scope gets a fresh empty list, so adding to it changes nothing here; a present
		// scope returns the stored list itself.
		return g == null ? new ArrayList<Group>() : g;
	}
}
