/*
 * Received message wrapper: the arrival text, the fields parsed from it, and the bytes if the
 * reader kept them.
 */
package jfix;

/**
 * A message as it arrived on a connection: its text, its fields by tag, and the raw bytes when the
 * reader kept them.
 */
public class SampleData extends FixMessage {
	/** The tag the program's requests and their answers carry the request id in. */
	public static final int REQUEST_ID = 6556;

	private final String m_message;
	private final byte[] m_raw;

	public SampleData(String message) {
		this(message, (byte[]) null);
	}

	public SampleData(String message, byte[] raw) {
		super(message);
		m_message = message;
		m_raw = raw;
	}

	/** A message made in the program: its text and the fields of the message it stands for. */
	public SampleData(String message, FixMessage fields) {
		// The fields come from encoding the given message, while getMessage returns the separate
		// text, so the two can differ.
		super(fields.encode(0));
		m_message = message;
		m_raw = null;
	}

	public String getField(int tag) {
		return getString(tag);
	}

	/** The message's text as it arrived. */
	public String getMessage() {
		return m_message;
	}

	public byte[] getRawBytes() {
		return m_raw;
	}

	public String getRequestId() {
		return getString(REQUEST_ID);
	}
}
