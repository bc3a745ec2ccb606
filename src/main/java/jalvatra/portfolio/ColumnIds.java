/*
 * Adds lookups to PositionTable: by PositionKey, by conid plus position id, and by contract key
 * through the table's per-contract lists.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;

/** A table of held positions that also answers by contract key and gives position sizes. */
public class ColumnIds<T extends RiskPositionImpl> extends PositionTable<T> {
	public T getPosition( PositionKey key) { return get( key); }

	public double getPositionSize( int conid, String positionId) {
		T t = get( new PositionKey( conid, positionId));
		// A missing position reads as size 0 rather than raising an error.
		return t == null ? 0 : t.getPositionSize().doubleValue();
	}

	/** The first position of the key's contract, null when none. */
	public T lookup( ia.ContractKey key) {
		List<T> list = getPositions( new ContractID( key.getConid()));
		return list == null ? null : list.get( 0);
	}

	public void release( T position) { remove( position.getPositionKey()); }
}
