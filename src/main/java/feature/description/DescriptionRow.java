/*
 * A labelled value node; toString and DescriptionPanel both show the tag's text as the label and
 * the value's text beside it, with the extra's text in parentheses when one is set. Tag values
 * show their own text, other objects their toString.
 */
package feature.description;

import trader.common.tag.Tag;
import trader.common.tag.ActionGroup;

/**
 * One labelled row of a description: the value and, when set, a second value shown beside it
 * (e.g. the listing exchange beside the exchange).
 */
public class DescriptionRow extends Description {

	private final Object value;
	private final Object extra;
	// guess: the identifiers (ISIN, CUSIP, FIGI, multiplier) are passed true: a value the user can copy
	private final boolean copyable;

	public DescriptionRow(ActionGroup tag, Object value) {
		this(tag, value, null, false);
	}

	public DescriptionRow(ActionGroup tag, Object value, Object extra) {
		this(tag, value, extra, false);
	}

	public DescriptionRow(ActionGroup tag, Object value, boolean copyable) {
		this(tag, value, null, copyable);
	}

	/**
	 * Every public constructor leads here, so a row built with an extra is never copyable and a
	 * copyable row never has an extra.
	 */
	private DescriptionRow(ActionGroup tag, Object value, Object extra, boolean copyable) {
		super(null, tag);
		this.value = value;
		this.extra = extra;
		this.copyable = copyable;
	}

	public Object getValue() {
		return value;
	}

	public Object getExtra() {
		return extra;
	}

	public boolean isCopyable() {
		return copyable;
	}

	/** The text of the value: a tag's translated text, otherwise the value's own; "" for none. */
	public String getText() {
		return text(value);
	}

	static String text(Object o) {
		// Null gives an empty string rather than "null", so a missing value or extra shows as
		// blank.
		return o == null ? "" : o instanceof Tag ? ((Tag) o).text() : o.toString();
	}

	@Override
	public String toString() {
		String label = text(getTag());
		return extra == null ? label + ": " + getText() : label + ": " + getText() + " (" + text(extra) + ")";
	}
}
