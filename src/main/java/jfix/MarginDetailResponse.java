/*
 * Parses a margin detail answer and rebuilds a MarginDetail from its tags.
 */
package jfix;

/** The server's answer to a MarginDetailRequest: the request id (6556) and the margin detail. */
public class MarginDetailResponse extends FixMessage {

	public MarginDetailResponse(String text) {
		super(text);
	}

	public String getRequestId() {
		return getString(SampleData.REQUEST_ID);
	}

	public MarginDetail getDetail() {
		// A new MarginDetail is built on every call, and tag 58 goes in as the error text that
		// decides deliverTo's path.
		return new MarginDetail(getString(1), getDouble(MarginDetail.INIT_MARGIN), getDouble(MarginDetail.MAINT_MARGIN),
				getString(58));
	}
}
