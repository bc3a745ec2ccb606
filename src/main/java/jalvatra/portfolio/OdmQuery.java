/*
 * Keeps a query string and records the id it is registered under. getRequestId returns -1 until
 * registration has happened.
 */
package jalvatra.portfolio;

import bravania.OdmRequestRegisterITF;

/** One on-demand report query of the risk navigator; the transporter gives it its id when it goes out. */
class OdmQuery implements OdmRequestRegisterITF {
	private final String query;
	private volatile int requestId = -1;

	OdmQuery( String query) { this.query = query; }

	int getRequestId() { return requestId; }

	@Override
	public String getRegisteredRequestQuery( int id) {
		// Recorded on every call, so a later registration replaces the earlier id.
		requestId = id;
		return query;
	}

	@Override
	public boolean isOnlyResponseWithoutUrl() { return false; }
}
