/*
 * A single package-private token whose private constructor allows no other instance.
 */
package rallero;

/**
 * Held by the code of this package that may build its connection tables and disconnectors.
 */
final class AccessTag {
	static final AccessTag INSTANCE = new AccessTag();

	private AccessTag() {
	}
}
