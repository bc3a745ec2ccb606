/*
 * Static helpers that build chart tooltip text in a caller's StringBuilder: a prefix mark, tag
 * stripping, escaping of a range and a time stamp. The highlighting switch is a plain static field
 * shared by all callers.
 */
package feature.rss;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Helpers for showing headlines in charts: their tooltip text and time.
 */
public final class RssDataProvider {

	private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";
	private static boolean highlighting = true;

	private RssDataProvider() {
	}

	/** Whether fresh headlines are drawn highlighted. */
	public static boolean isHighlightingEnabled() {
		return highlighting;
	}

	public static void setHighlightingEnabled(boolean enabled) {
		highlighting = enabled;
	}

	/** A row carrying a message (such as an error) rather than a headline. */
	public static boolean isErrorItem(NewsEntry item) {
		return item.isMessage();
	}

	/** Marks a flagged headline before its title. */
	public static void appendPrefix(StringBuilder sb, NewsEntry item) {
		if (item.isFlagged()) {
			sb.append("* ");
		}
	}

	/** Removes the markup tags from the text, in place. */
	public static void stripHtml(StringBuilder sb) {
		// Removes everything from a less-than sign to the next greater-than sign; entities such as
		// &amp; are left as they are.
		String plain = sb.toString().replaceAll("<[^>]*>", "");
		sb.setLength(0);
		sb.append(plain);
	}

	/** Escapes the HTML special characters of the text between from and to, in place. */
	public static void escape(StringBuilder sb, int from, int to) {
		StringBuilder out = new StringBuilder();
		for (int i = from; i < to; i++) {
			char c = sb.charAt(i);
			switch (c) {
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '&': out.append("&amp;"); break;
				case '"': out.append("&quot;"); break;
				default: out.append(c);
			}
		}
		// Example: "a<b" escaped from 0 to 3 becomes "a&lt;b". Text after to shifts right, so
		// callers must recompute any later offsets.
		sb.replace(from, to, out.toString());
	}

	public static String formatTime(long time) {
		// Builds a fresh formatter on every call, using the default time zone and locale.
		return new SimpleDateFormat(TIME_FORMAT).format(new Date(time));
	}
}
