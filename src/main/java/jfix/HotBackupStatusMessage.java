/*
 * Builds the hot backup status message from two prepared strings; the caller joins the unreachable
 * hosts with commas beforehand.
 */
package jfix;

/**
 * Tells the server which backup sites this machine cannot reach: 6040 the message kind, the
 * unreachable hosts (6730, separated by commas) and the host the session is on (6731).
 */
public class HotBackupStatusMessage extends FixRequest {
	/** The kind of message in tag 6040 (picked here; the server stand-in reads it). */
	public static final int KIND = 6160;

	private final String m_unavailableHosts;
	private final String m_baseHost;

	public HotBackupStatusMessage(String unavailableHosts, String baseHost) {
		m_unavailableHosts = unavailableHosts;
		m_baseHost = baseHost;
	}

	@Override
	public void writeTo(StringBuffer buffer) {
		// The kind goes first so the receiver can tell the message apart before reading the host
		// tags.
		appendInt(buffer, 6040, KIND);
		// The host list is written exactly as it was given, with no splitting or checking here.
		appendString(buffer, 6730, m_unavailableHosts);
		appendString(buffer, 6731, m_baseHost);
	}
}
