/*
 * Recognises analyst action documents by their root element alone, without parsing the XML.
 */
package feature.analystaction;

import java.util.regex.Pattern;

/**
 * An analyst action document of the content feed (an upgrade, downgrade or initiation of a
 * contract), known by its root element.
 */
public final class AnalystAction {

	/** The root element of an analyst action document. */
	public static final String ROOT = "AnalystAction";

	/**
	 * Allows leading white space and an optional XML declaration. The root name must then be
	 * followed by white space, '>' or '/', so "<AnalystActionList>" does not match.
	 */
	private static final Pattern ROOT_PATTERN = Pattern.compile("^\\s*(<\\?xml[^>]*\\?>\\s*)?<" + ROOT + "[\\s>/]");

	private AnalystAction() {
	}

	public static boolean isAnalystAction(String xml) {
		return xml != null && ROOT_PATTERN.matcher(xml).find();
	}
}
