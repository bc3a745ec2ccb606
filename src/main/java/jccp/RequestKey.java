/*
 * An immutable value key for hash maps. Equality and hash use both ints, and toString prints them
 * as "requestId/farmRef".
 */
package jccp;

/**
 * A market data request as a farm knows it: the client's request id and the farm's reference.
 * Equal ids and references make equal keys.
 */
public final class RequestKey
{
	private final int requestId;
	private final int farmRef;

	public RequestKey( int requestId, int farmRef) {
		this.requestId = requestId;
		this.farmRef = farmRef;
	}

	@Override
	public boolean equals( Object o) {
		return o instanceof RequestKey && ((RequestKey) o).requestId == requestId && ((RequestKey) o).farmRef == farmRef;
	}

	@Override
	public int hashCode() {
		// Multiplying by 31 mixes the two ids; request 2 on farm 5 hashes to 67.
		return 31 * requestId + farmRef;
	}

	@Override
	public String toString() {
		return requestId + "/" + farmRef;
	}
}
