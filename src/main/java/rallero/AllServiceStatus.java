/*
 * Combined connection state of every engine of every registered service.
 */
package rallero;

/**
 * The state of all the data service engines together.
 */
public enum AllServiceStatus {
	UNDEFINED,
	ALL_CONNECTED,
	SOME_CONNECTED,
	ALL_DISCONNECTED;

	/** The state of the engines of every data service; UNDEFINED while there are none. */
	public static AllServiceStatus currentStatus() {
		int connected = 0;
		int all = 0;
		for (AbstractService service : AbstractService.getServices()) {
			for (HmdsEngine engine : service.getEngines()) {
				all++;
				if (engine.isConnected()) {
					connected++;
				}
			}
		}
		// No services, or services without engines, give UNDEFINED rather than a connected state.
		if (all == 0) {
			return UNDEFINED;
		}
		// Example: 3 engines with 2 connected gives SOME_CONNECTED, 3 of 3 gives ALL_CONNECTED and
		// 0 of 3 gives ALL_DISCONNECTED.
		return connected == all ? ALL_CONNECTED : connected == 0 ? ALL_DISCONNECTED : SOME_CONNECTED;
	}
}
