/*
 * Static file helpers. createDirectory makes a folder path, and downloadFile copies what a URL
 * holds into a local file and records any failure in a DownloadStatus instead of throwing.
 * deleteFile reports whether the file is gone.
 */
package obtator.jutils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import jutils.ArrayUtils;

/**
 * File helpers of the plug-in installer: folders, downloads to a local file, deletion.
 */
public final class FeatureFlags
{
	private FeatureFlags() {
	}

	/** Creates the folder, with its parents, when it does not exist yet. */
	public static void createDirectory( String path) throws IOException {
		Files.createDirectories( Path.of( path));
	}

	public static DownloadStatus newStatus() {
		return new DownloadStatus();
	}

	public static void downloadUrl( UrlUtils url, String localPath, DownloadStatus status) {
		downloadFile( url.getUrl(), localPath, status);
	}

	/** Copies what the url holds into the local file; a failure is kept in the status. */
	public static void downloadFile( String url, String localPath, DownloadStatus status) {
		// URI.create throws IllegalArgumentException on a malformed url, which is why that
		// exception is caught with IOException; try-with-resources closes the stream.
		try ( InputStream in = URI.create( url).toURL().openStream()) {
			// REPLACE_EXISTING overwrites a file already at the path.
			Files.copy( in, Path.of( localPath), StandardCopyOption.REPLACE_EXISTING);
		} catch ( IOException | IllegalArgumentException e) {
			ArrayUtils.logError( "download of " + url + " failed", e);
			status.setFailed( e.toString());
		}
	}

	/** Deletes the file; true when it is gone. */
	public static boolean deleteFile( String path) {
		File file = new File( path);
		// A file that did not exist counts as deleted, so a second call for the same path still
		// returns true.
		return file.delete() || !file.exists();
	}
}
