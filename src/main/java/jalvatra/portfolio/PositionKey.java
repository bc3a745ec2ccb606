/*
 * The immutable key of a position: a contract id plus an optional position id. Value equality lets
 * tables find entries by a freshly built key. Constructors accept a contract, a bare position id
 * string, or an account position, whose account code becomes the position id.
 */
package jalvatra.portfolio;

import java.util.Objects;

import jalvatra.api.RiskPositionKeyITF;
import jclient.Contract2;

/**
 * The key of a position in a position table: its contract id and its position id (null for the
 * contract's one position).
 */
public class PositionKey implements RiskPositionKeyITF {
	/** What a position table keeps: each entry knows its key and its contract. */
	public interface Keyed extends jalvatra.api.RiskPositionITF {
		PositionKey getPositionKey();
	}

	private final int conid;
	private final String positionId;

	public PositionKey( int conid, String positionId) {
		this.conid = conid;
		this.positionId = positionId;
	}

	public PositionKey( Contract2 contract, String positionId) { this( contract.getConid(), positionId); }

	/** The key of a position known only by its id ("conid" or "conid:..."). */
	public PositionKey( String positionId, String unused) {
		// The conid is parsed from the id, while the whole id is kept as positionId.
		this( conidOf( positionId), positionId);
	}

	/** The key of an account's position in the analysed portfolio. */
	public PositionKey( app.risk.DebugFlags position) {
		this( position.getConid(), position.getAccountCode());
	}

	private static int conidOf( String positionId) {
		try {
			int i = positionId.indexOf( ':');
			// Only the text before the first colon is parsed: "123:abc" gives 123 and "456" gives
			// 456. A null id or non-numeric text gives 0.
			return Integer.parseInt( i < 0 ? positionId : positionId.substring( 0, i));
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public int conid() { return conid; }
	public String positionId() { return positionId; }

	@Override
	public boolean equals( Object o) {
		// Both fields must match; two null position ids count as equal.
		return o instanceof PositionKey && ((PositionKey) o).conid == conid && Objects.equals( ((PositionKey) o).positionId, positionId);
	}

	@Override
	public int hashCode() { return conid * 31 + Objects.hashCode( positionId); }

	@Override
	public String toString() { return positionId == null ? String.valueOf( conid) : conid + "/" + positionId; }
}
