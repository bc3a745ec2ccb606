/*
 * Wraps a URL text and offers regex checks for a scheme, a host and common URL schemes.
 */
package obtator.jutils;

/**
 * A url text, and checks on url texts.
 */
public class UrlUtils
{
	private final String url;

	public UrlUtils( String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	/** True when the text starts with a scheme, such as "https://" ("host:8080" has none). */
	public static boolean hasProtocol( String text) {
		// The scheme must start with a letter; matches covers the whole text, but the trailing .*
		// accepts anything after ://.
		return text != null && text.matches( "^[a-zA-Z][a-zA-Z0-9+.-]*://.*");
	}

	/** True for a url with scheme and host, such as "https://host/path". */
	public static boolean isFullUrl( String text) {
		return text != null && text.matches( "^[a-zA-Z][a-zA-Z0-9+.-]*://[^/].*");
	}

	/** True for a web or file url. */
	public static boolean isUrl( String text) {
		// Case-insensitive, and only a colon is needed after the scheme, so HTTP:x passes and
		// mailto:x fails.
		return text != null && text.matches( "(?i)^(https?|ftp|file):.*");
	}

	@Override
	public String toString() {
		return url;
	}
}
