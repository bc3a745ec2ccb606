/*
 * Named trade fields, kept in insertion order by the LinkedHashMap and tagged with the key of the
 * trade they belong to.
 */
package talrenex;

import java.util.LinkedHashMap;

/** The fields of a trade by name (e.g. "Quantity"), as the trades window shows and edits them. */
public class TradeAttributes extends LinkedHashMap<String, String> {
	private static final long serialVersionUID = 1L;
	private final TradeKey key;

	public TradeAttributes( TradeKey key) {
		this.key = key;
	}

	public TradeKey getKey() {
		return key;
	}
}
