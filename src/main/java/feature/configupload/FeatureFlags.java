/*
 * Holds one static switch for the config upload code; the class cannot be instantiated.
 */
package feature.configupload;

/** Switches of the config upload code. */
final class FeatureFlags {
	/** When set, rows skip their checks (null handling, conidEx attributes); nothing sets it, so it stays false. */
	static boolean bypass;

	private FeatureFlags() {
	}
}
