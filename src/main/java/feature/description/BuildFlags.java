/*
 * A single static switch, false unless something sets it; the private constructor stops instances
 * from being made.
 */
package feature.description;

/**
 * The flag read by the classes of this package; their usual code path runs while it is false.
 */
final class BuildFlags {

	static boolean enabled;

	private BuildFlags() {
	}
}
