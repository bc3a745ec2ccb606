/*
 * Holds one listener key as a constant; the private constructor blocks instances.
 */
package torlerel;

/**
 * Keys that listeners of a contract's data record are kept under (jclient.DataRecord.Listeners
 * addEventListener/removeEventListener take the key and the listener).
 */
public final class TickKeys
{
	/** The key the record's event listeners are added and removed under. */
	public static final String EVENT_KEY = "events";

	private TickKeys() {
	}
}
