/*
 * exists gives false for a null path instead of throwing; otherwise it gives File.exists.
 */
package obtator.jutils;

import java.io.File;

/**
 * Checks on files by path.
 */
public final class FileUtils
{
	private FileUtils() {
	}

	/** True when a file or folder exists at the path. */
	public static boolean exists( String path) {
		return path != null && new File( path).exists();
	}
}
