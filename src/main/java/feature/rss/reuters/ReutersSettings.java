/*
 * Holds the quiet-mode flag, read once at class load; setQuietMode overrides it afterwards.
 */
package feature.rss.reuters;

/**
 * Settings of the news feeds: quiet mode keeps feed read failures out of the log (set with the
 * system property "news.quiet").
 */
public final class ReutersSettings {

	/**
	 * Boolean.getBoolean gives true only when the property equals "true", ignoring case; an unset
	 * property gives false.
	 */
	private static boolean quietMode = Boolean.getBoolean("news.quiet");

	private ReutersSettings() {
	}

	public static boolean isQuietMode() {
		return quietMode;
	}

	public static void setQuietMode(boolean quiet) {
		quietMode = quiet;
	}
}
