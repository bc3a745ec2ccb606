/*
 * Immutable wrapper around a Scope for the section settings; the wrapper has no equals, and the
 * Scope inside compares by id.
 */
package feature.company.fundamentals.types;

import feature.company.fundamentals.data.Scope;

/**
 * The scope a financial section is shown for, as kept in the section settings under KEY.
 */
public class ScopeKey {

	public static final String KEY = "scope";

	private final Scope scope;

	public ScopeKey(Scope scope) {
		this.scope = scope;
	}

	public Scope scope() {
		return scope;
	}
}
