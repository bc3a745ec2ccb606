/*
 * Builds tooltip text from a group window's group name and a list of symbols; a single shared
 * instance serves all callers.
 */
package trader.common.ui;

import java.util.Collection;

import feature.group.GroupWindow;

/**
 * The tooltip of a view that shows several contracts in a group window: the window group's name
 * and the contracts' symbols.
 */
public final class GroupTooltip {

	public static final GroupTooltip INSTANCE = new GroupTooltip();

	private GroupTooltip() {
	}

	public String create(Collection<String> symbols, GroupWindow window) {
		StringBuilder sb = new StringBuilder();
		// With group G and symbols IBM and MSFT the result is "G: IBM, MSFT"; with no window or no
		// group it is "IBM, MSFT". An empty symbol list gives only the prefix or an empty string.
		if (window != null && window.getWindowGroup() != null) {
			sb.append(window.getWindowGroup()).append(": ");
		}
		// String.join throws NullPointerException when the collection is null.
		sb.append(String.join(", ", symbols));
		return sb.toString();
	}
}
