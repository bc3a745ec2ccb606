/*
 * A mutable row of a depth table that holds one book level plus running totals and display state.
 * The setters write fields directly; nothing here recomputes, sorts or fires events. Free rows
 * form a singly linked list through next. No field is reset here, so a row taken back from the
 * pool keeps its old values until each setter runs again.
 */
package feature.integratedticket.marketdepth;

import jtable.row.SearchEntry;

import jclient.RowItem;

/**
 * A row of a depth book: one level of a contract's book (where it is quoted, price, size, level),
 * the running size and average price down to it, and its colour. Rows are pooled (RowPool): the
 * free ones are chained through next.
 */
public class DepthRow extends RowItem {
	private final SearchEntry table;
	private DepthRow next;
	private long uniqueId;
	private String source;
	private int size;
	private boolean marketMaker;
	private int rowCount;
	private int level;
	private int flags;
	private int cumulativeSize;
	private double averagePrice = Double.MAX_VALUE;
	private int colorIndex;

	public DepthRow( SearchEntry table) {
		// Passes null to RowItem, so the contract is filled in afterwards, as OrderDepthRow does
		// with setContract.
		super( null);
		this.table = table;
	}

	/** The table the row belongs to. */
	public SearchEntry getBook() {
		return table;
	}

	/**
	 * The link is package-private, so only code in this package can chain rows into the free list.
	 */
	DepthRow getNext() { return next; }
	void setNext( DepthRow next) { this.next = next; }

	public long getUniqueId() { return uniqueId; }
	public void setId( long id) { uniqueId = id; }

	/** The exchange or market maker quoting the level. */
	public String getQuoteSource() { return source; }
	public void setSource( String source) { this.source = source; }

	public int getSize() { return size; }
	public void setSize( int size) { this.size = size; }

	public boolean isMarketMaker() { return marketMaker; }
	public void setMarketMaker( boolean marketMaker) { this.marketMaker = marketMaker; }

	/** The number of depth rows subscribed for the contract. */
	public int getRowCount() { return rowCount; }
	public void setRowCount( int rowCount) { this.rowCount = rowCount; }

	public int getLevel() { return level; }
	public void setLevel( int level) { this.level = level; }

	public int getFlags() { return flags; }
	public void setFlags( int flags) { this.flags = flags; }

	public int getCumulativeSize() { return cumulativeSize; }
	public void setCumulativeSize( int cumulativeSize) { this.cumulativeSize = cumulativeSize; }

	/** The size-weighted average price down to this row; Double.MAX_VALUE while no size is above it. */
	public double getAveragePrice() { return averagePrice; }
	public void setAveragePrice( double averagePrice) { this.averagePrice = averagePrice; }

	public int getColorIndex() { return colorIndex; }
	public void setColorIndex( int colorIndex) { this.colorIndex = colorIndex; }
}
