/*
 * Accumulates XML text in one buffer: write indents by the current level, writeRaw and the
 * attribute methods append inline, and getText returns everything written so far.
 */
package com.ib.nia.model.organizer;

/**
 * Builds the XML text of the model tree: each write starts a line at the current indent, attributes
 * and raw text go on the line, indent and unindent (increaseIndent, decreaseIndent) move it by two
 * spaces.
 */
public class XmlWriter {

	private final StringBuilder text = new StringBuilder();
	/**
	 * Never below 0, because unindent stops at zero.
	 */
	private int indent;

	/** Starts the text at the current indent. */
	public void write(String s) {
		for (int i = 0; i < indent; i++)
			text.append("  ");
		text.append(s);
	}

	/** Adds the text where the line is. */
	public void writeRaw(String s) {
		text.append(s);
	}

	public void append(String s) {
		writeRaw(s);
	}

	/** Adds name="value", the value escaped. */
	public void attribute(String name, String value) {
		// A space is put before each attribute, so attributes must follow an open tag on the same
		// line.
		text.append(' ').append(name).append("=\"").append(escape(value)).append('"');
	}

	public void writeAttribute(String name, Object value) {
		// String.valueOf turns null into the text null.
		attribute(name, String.valueOf(value));
	}

	public void indent() {
		indent++;
	}

	public void unindent() {
		indent = Math.max(0, indent - 1);
	}

	public void increaseIndent() {
		indent();
	}

	public void decreaseIndent() {
		unindent();
	}

	public String getText() {
		return text.toString();
	}

	private static String escape(String value) {
		return value.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}
}
