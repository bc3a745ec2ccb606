/*
 * A heading node with optional text, detail and level; getText falls back to the tag's text
 * through DescriptionRow.text, and toString gives the same text, which DescriptionPanel shows in
 * bold across both columns.
 */
package feature.description;

import trader.common.tag.ActionGroup;

/**
 * A heading in a description; without a text of its own it shows its tag's text.
 */
public class DescriptionHeader extends Description {

	private final String text;
	private final String detail;
	// guess: the int the callers pass (2 for the margins) is the heading's level
	private final int level;

	public DescriptionHeader(ActionGroup tag, String text) {
		this(tag, text, null, 1);
	}

	public DescriptionHeader(ActionGroup tag, String text, String detail, int level) {
		super(null, tag);
		this.text = text;
		this.detail = detail;
		this.level = level;
	}

	public String getText() {
		return text != null ? text : DescriptionRow.text(getTag());
	}

	public String getDetail() {
		return detail;
	}

	public int getLevel() {
		return level;
	}

	@Override
	public String toString() {
		return getText();
	}
}
