/*
 * Recognizes top news XML by its root element without parsing the document.
 */
package feature.rss.topnews;

import java.util.regex.Pattern;

/**
 * The top news component of the session; knows the top news documents among the XML the
 * content feed brings.
 */
public class TopNews {

	/** The root element of a top news document. */
	public static final String ROOT = "TopNews";

	/**
	 * Allows leading whitespace and an optional XML declaration, and the root name must end at
	 * whitespace, > or /, so "<TopNews>" matches and "<TopNewsX>" does not.
	 */
	private static final Pattern ROOT_PATTERN = Pattern.compile("^\\s*(<\\?xml[^>]*\\?>\\s*)?<" + ROOT + "[\\s>/]");

	public TopNews() {
	}

	public static boolean isTopNews(String xml) {
		return xml != null && ROOT_PATTERN.matcher(xml).find();
	}
}
