/*
 * Wraps an execution id for use as a map key. equals and hashCode both use only that id; a null id
 * is allowed and hashes to 0.
 */
package talrenex;

import java.util.Objects;

/** The key a trade is kept by: its execution id. */
public class TradeKey {
	private final String execId;

	public TradeKey( String execId) {
		this.execId = execId;
	}

	public String getExecId() {
		return execId;
	}

	@Override
	public boolean equals( Object o) {
		return o instanceof TradeKey k && Objects.equals( k.execId, execId);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode( execId);
	}
}
