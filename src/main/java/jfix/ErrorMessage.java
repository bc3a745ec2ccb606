/*
 * Reads a server error from its text: which request failed, the numeric code and its text.
 */
package jfix;

/**
 * An error the server answered a request with: the request id (6556), the error code and its
 * text (Text, 58).
 */
public class ErrorMessage extends FixMessage {
	/** The tag the error code is carried in (picked here). */
	public static final int ERROR_CODE = 6101;

	public ErrorMessage(String text) {
		super(text);
	}

	public String getRequestId() {
		return getString(SampleData.REQUEST_ID);
	}

	public int getErrorCode() {
		// Gives 0 when the code is missing or is not a number.
		return getInt(ERROR_CODE);
	}

	public String getText() {
		return getString(58);
	}
}
