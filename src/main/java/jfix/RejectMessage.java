/*
 * Wraps a session reject and reads the reference sequence number and text from it.
 */
package jfix;

/**
 * A session-level reject (MsgType 3): RefSeqNum (45), RefTagID (371), SessionRejectReason (373)
 * and Text (58) of the rejected message.
 */
public class RejectMessage extends FixMessage {
	private final String m_message;

	public RejectMessage(String message) {
		super(message);
		m_message = message;
	}

	public String getMessage() {
		return m_message;
	}

	public int getRefSeqNum() {
		return getInt(45);
	}

	public String getText() {
		return getString(58);
	}

	@Override
	public String toString() {
		// Summary such as "Reject seq=12 Invalid tag", built from tags 45 and 58.
		return "Reject seq=" + getRefSeqNum() + " " + getText();
	}
}
