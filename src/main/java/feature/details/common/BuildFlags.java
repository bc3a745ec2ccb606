/*
 * Holds one public static int that all readers share; the private constructor prevents instances.
 */
package feature.details.common;

/**
 * The flag read by the order-details classes of this package; their usual code path runs while it
 * is zero.
 */
public final class BuildFlags {

	public static int flag;

	private BuildFlags() {
	}
}
