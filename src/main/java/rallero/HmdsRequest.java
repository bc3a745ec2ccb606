/*
 * A message to the historical data service, identified by its id and its request type.
 */
package rallero;

/**
 * A message to the historical data service: a query, a cancel or a scanner message.
 */
public interface HmdsRequest {
	/**
	 * One shared zero-length array, so callers need not allocate an empty array each time.
	 */
	HmdsRequest[] EMPTY_ARRAY = new HmdsRequest[0];

	String getId();

	HmdsRequestType getType();

	/** The key the request's data stream runs under: a cancel names the key of the query it cancels. */
	default String getContractKey() {
		return getId();
	}
}
