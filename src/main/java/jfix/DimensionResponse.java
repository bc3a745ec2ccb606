/*
 * Reads a transfer answer from its text; the transfer succeeded when there is no error text.
 */
package jfix;

/**
 * The server's answer to an account transfer: the transfer id (6556), and Text (58) when it
 * failed.
 */
public class DimensionResponse extends FixMessage {

	public DimensionResponse(String text) {
		super(text);
	}

	public int getId() {
		return getInt(SampleData.REQUEST_ID);
	}

	public String getError() {
		return getString(58);
	}

	public boolean isOk() {
		String e = getError();
		// An empty Text counts as success, just as a missing one does.
		return e == null || e.isEmpty();
	}
}
