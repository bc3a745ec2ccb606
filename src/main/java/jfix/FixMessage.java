/*
 * Holds a message's fields in two views. A map keeps the latest value of each tag, and the getters
 * read it; an ordered list keeps every field, and getBody and getStrings read that. Text is parsed
 * once in the constructor, and set keeps both views in step. encode writes the 35 and 34 header
 * and then asks encodeTo for the body, which by default is getBody followed by whatever
 * appendFields adds.
 */
package jfix;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A FIX-style tag=value message. Fields are kept in the order they were set or read. A message is
 * encoded as 35=MsgType|34=MsgSeqNum|body; subclasses write their body in encodeTo, the plain
 * message writes the fields it holds. Standard FIX tags keep their standard numbers.
 */
public class FixMessage implements ParsedMessage {
	/** FIX MsgType (35) of the program's user messages; the kind of user message is in tag 6040. */
	public static final String USER_MESSAGE = "U";

	/**
	 * Latest value per tag: a tag repeated in the text keeps the position of its first copy but
	 * the value of its last.
	 */
	private final Map<Integer, String> m_fields = new LinkedHashMap<Integer, String>();
	/** Every field as read, repeated tags included, in order. */
	private final java.util.List<Map.Entry<Integer, String>> m_all = new java.util.ArrayList<Map.Entry<Integer, String>>();
	private String m_msgType;

	public FixMessage() {
		m_msgType = USER_MESSAGE;
	}

	/** A message read from its text: fields separated by '|' or SOH. */
	public FixMessage(String text) {
		parse(text);
		m_msgType = m_fields.containsKey(35) ? m_fields.get(35) : USER_MESSAGE;
	}

	protected FixMessage(char msgType) {
		m_msgType = String.valueOf(msgType);
	}

	private void parse(String text) {
		if (text == null) {
			return;
		}
		int start = 0;
		int len = text.length();
		while (start < len) {
			int end = start;
			while (end < len && text.charAt(end) != FixChars.SEPARATOR && text.charAt(end) != FixChars.SOH) {
				end++;
			}
			// The first '=' after start may sit in a later field. eq < end rejects that case and
			// eq > start rejects an empty tag, so in "x|58=a=b" only 58 is kept, with the value
			// "a=b".
			int eq = text.indexOf(FixChars.EQUALS, start);
			if (eq > start && eq < end) {
				try {
					// A non-numeric tag, as in "ab=1", throws here, and the field is left out of
					// both views.
					int tag = Integer.parseInt(text.substring(start, eq).trim());
					m_fields.put(tag, text.substring(eq + 1, end));
					m_all.add(new java.util.AbstractMap.SimpleEntry<Integer, String>(tag, text.substring(eq + 1, end)));
				} catch (NumberFormatException e) {
					// not a tag=value field; skipped
				}
			}
			start = end + 1;
		}
	}

	public String getMsgType() {
		return m_msgType;
	}

	public void set(int tag, String value) {
		// Keeps the MsgType in step so encode writes the new type; getBody leaves the field itself
		// out of the body.
		if (tag == 35) {
			m_msgType = value;
		}
		m_fields.put(tag, value);
		// Removes every earlier copy of the tag, repeats included, and appends the new one. A tag
		// that is set again therefore moves to the end of the body, while the map keeps its old
		// position.
		m_all.removeIf(e -> e.getKey() == tag);
		m_all.add(new java.util.AbstractMap.SimpleEntry<Integer, String>(tag, value));
	}

	public String get(int tag) {
		return m_fields.get(tag);
	}

	@Override
	public String getString(int tag) {
		return m_fields.get(tag);
	}

	@Override
	public int getInt(int tag) {
		try {
			String v = m_fields.get(tag);
			// A missing or non-numeric value gives 0, the same as a real 0.
			return v == null ? 0 : Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The value of the tag as a number; Double.MAX_VALUE (not set) when absent or not a number. */
	public double getDouble(int tag) {
		try {
			String v = m_fields.get(tag);
			return v == null ? Double.MAX_VALUE : Double.parseDouble(v.trim());
		} catch (NumberFormatException e) {
			return Double.MAX_VALUE;
		}
	}

	/** Every value of the tag, in order (a repeated tag gives several); null when the message has none. */
	public jutils.ArString getStrings(int tag) {
		jutils.ArString list = new jutils.ArString();
		for (Map.Entry<Integer, String> e : m_all) {
			if (e.getKey() == tag) {
				list.add(e.getValue());
			}
		}
		return list.isEmpty() ? null : list;
	}

	public boolean has(int tag) {
		return m_fields.containsKey(tag);
	}

	/** The fields after the header (all but 8, 9, 35, 34, 49, 52, 56), repeated ones included, as tag=value|... */
	public String getBody() {
		StringBuffer sb = new StringBuffer();
		for (Map.Entry<Integer, String> e : m_all) {
			int tag = e.getKey();
			// These are header and framing tags; encode writes 35 and 34 itself, so keeping them
			// here would repeat them.
			if (tag != 8 && tag != 9 && tag != 35 && tag != 34 && tag != 49 && tag != 52 && tag != 56) {
				appendField(sb, tag, e.getValue());
			}
		}
		return sb.toString();
	}

	/** The buffer the body is written into; a StringBuilder makes encode call encodeTo(StringBuilder). */
	protected Appendable createBuilder() {
		return new StringBuffer(128);
	}

	/** Writes the body: the fields the message holds (the header tags excepted), then appendFields. */
	public void encodeTo(StringBuffer buffer) {
		// appendField puts a separator first whenever the buffer already holds text, so held 58=x
		// plus an added 6559=1 gives 58=x|6559=1.
		buffer.append(getBody());
		appendFields(buffer);
	}

	public void encodeTo(StringBuilder builder) {
		// Builds into a StringBuffer so that the StringBuffer overload, or a subclass override of
		// it, does the work.
		StringBuffer sb = new StringBuffer();
		encodeTo(sb);
		builder.append(sb);
	}

	/** The fields a message kind adds to its body; the plain message adds none. */
	public void appendFields(StringBuffer buffer) {
	}

	/** Logs that the message is being sent; message kinds that log their sending override it. */
	public void logSend() {
	}

	/** The message on the wire: 35=MsgType|34=seqNum|body. */
	public String encode(int seqNum) {
		StringBuilder sb = new StringBuilder();
		sb.append("35=").append(m_msgType).append(FixChars.SEPARATOR).append("34=").append(seqNum);
		Appendable body = createBuilder();
		if (body instanceof StringBuilder) {
			encodeTo((StringBuilder) body);
		} else {
			encodeTo((StringBuffer) body);
		}
		// The separator goes in only before a non-empty body, so an empty message encodes as just
		// "35=U|34=7".
		if (body.toString().length() > 0) {
			sb.append(FixChars.SEPARATOR).append(body);
		}
		return sb.toString();
	}

	protected static void appendField(Appendable b, int tag, String value) {
		// A null value writes nothing, not even the separator, so optional fields can be passed
		// without a check.
		if (value == null) {
			return;
		}
		try {
			if (b.toString().length() > 0) {
				b.append(FixChars.SEPARATOR);
			}
			b.append(String.valueOf(tag)).append(FixChars.EQUALS).append(value);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	protected static void appendField(Appendable b, int tag, int value) {
		appendField(b, tag, String.valueOf(value));
	}

	protected static void appendField(Appendable b, int tag, long value) {
		appendField(b, tag, String.valueOf(value));
	}

	protected static void appendField(Appendable b, int tag, double value) {
		// Whole numbers drop their fraction: 5.0 writes "5" and 5.25 writes "5.25".
		appendField(b, tag, value == (long) value ? String.valueOf((long) value) : String.valueOf(value));
	}

	protected static void appendField(Appendable b, int tag, char value) {
		appendField(b, tag, String.valueOf(value));
	}

	protected static void appendTag(Appendable b, int tag, String value) {
		appendField(b, tag, value);
	}

	protected static void appendTag(Appendable b, int tag, int value) {
		appendField(b, tag, value);
	}

	protected static void appendTag(Appendable b, int tag, double value) {
		appendField(b, tag, value);
	}

	protected static void appendTag(Appendable b, int tag, char value) {
		appendField(b, tag, value);
	}

	@Override
	public String toString() {
		// Encodes with sequence number 0; a plain user message holding 58=x gives
		// "35=U|34=0|58=x".
		return encode(0);
	}
}
