package rallero;

import java.util.List;

/**
 * Holds a list of items and a count.
 */
public class ItemBatch {
	private final List<jccp.ContractItem> items;
	private final int batchSize;
	
	/**
	 * Returns the list of items.
	 */
	public List<jccp.ContractItem> getItems() {
		return items;
	}
	
	/**
	 * Returns the count.
	 */
	public int getBatchSize() {
		return batchSize;
	}
	
	/**
	 * The list reference is stored as given, and batchSize is kept separately from items.size().
	 */
	public ItemBatch( List<jccp.ContractItem> items, int batchSize) {
		this.items = items;
		this.batchSize = batchSize;
	}
}
