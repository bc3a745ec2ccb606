/*
 * Holds one public static launch switch, false at start, which any code may read or set.
 */
package obtator.jutils;

/**
 * Switches given at launch, all off unless set (as DebugFlags).
 */
public final class LaunchFlags
{
	public static boolean enabled;

	private LaunchFlags() {
	}
}
