/*
 * Two fixed numbers, major 1 and minor 0, give the version of window-layout settings files; the
 * class cannot be instantiated.
 */
package jfix;

/**
 * The version the window-layout settings are written with; a file of a higher version is not
 * read as this one.
 */
public final class VersionConstants {
	// The numbers are picked here (the first version of these settings files).
	public static final int WINDOWS_SETTINGS_MAJOR_VERSION = 1;
	public static final int WINDOWS_SETTINGS_MINOR_VERSION = 0;

	private VersionConstants() {
	}
}
