/*
 * Immutable pair of a text and a time; toString gives the text, so default list and combo
 * renderers show the label text.
 */
package jutils;

import java.util.Date;

/**
 * The text of a label on a time axis or in a tooltip, and the time it stands for (may be null).
 */
public class TickLabel
{
	private final String text;
	private final Date value;

	public TickLabel( String text, Date value) {
		this.text = text;
		this.value = value;
	}

	public String getText() {
		return text;
	}

	public Date getValue() {
		return value;
	}

	@Override
	public String toString() {
		return text;
	}
}
