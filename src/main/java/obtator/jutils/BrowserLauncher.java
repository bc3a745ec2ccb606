/*
 * Checks that the desktop supports browsing before calling browse, and reports both missing
 * support and a malformed address as an IOException.
 */
package obtator.jutils;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Opens a web address in the system browser.
 */
public final class BrowserLauncher
{
	private BrowserLauncher() {
	}

	/** Opens the url; an IOException when it is no valid address or no browser can be started. */
	public static void open( String url) throws IOException {
		if ( !Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported( Desktop.Action.BROWSE))
			throw new IOException( "no browser to open " + url);
		try {
			Desktop.getDesktop().browse( new URI( url));
		} catch ( URISyntaxException e) {
			// The URISyntaxException is kept as the cause.
			throw new IOException( "invalid url " + url, e);
		}
	}
}
