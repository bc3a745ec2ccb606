/*
 * Holds one market-depth row: order id, market maker, operation, side, size and price. A row is
 * built from explicit values, from a DepthUpdate, or from a BookEntry with a given operation. Only
 * the DepthUpdate path maps raw side and operation codes to the OP_* and SIDE_* constants. The
 * BookEntry path leaves the side as SIDE_UNDEFINED.
 */
package lannovio;

import jccp.DepthUpdate;

/**
 *
 * All we need to know about a deep book row.
 */
public class DeepBookRow
{
	/** order ID */
	private int orderId;
	/** market maker name */
	private String marketMaker;
	/** operation type, see OP_* constants */
	private int opType;
	/** side of the row, see SIDE_* constants */
	private int side;
	/** number of shares */
	private int size;
	/** price */
	private double price;
	/* operation types */
	/** insert a new row */
	public static final int OP_INSERT=0;
	/** modify an existing row */
	public static final int OP_MODIFY=1;
	/** delete an existing row */
	public static final int OP_DELETE=2;

	/** side of the row: ask side */
	public static final int SIDE_ASK=0;
	/** side of the row: bid side */
	public static final int SIDE_BID=1;
	/** side value until assigned. */
	public static final int SIDE_UNDEFINED = Integer.MAX_VALUE;

	public int getOrderId() {
		return orderId;
	}

	public String getMarketMaker() {
		return marketMaker;
	}

	public int getOpType() {
		return opType;
	}

	public int getSide() {
		return side;
	}

	public int getSize() {
		return size;
	}

	public double getPrice() {
		return price;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public void setSide(int side) {
		this.side = side;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	/**
	 * Stores the values as given, with no check that side or opCode match the constants.
	 */
	public DeepBookRow( final int orderId, final int side, final int opCode, final int s, final double p, final String mmId) {
		this.orderId = orderId;
		this.side = side;
		this.opType = opCode;
		this.size = s;
		this.price = p;
		this.marketMaker = mmId;
	}
	
	public DeepBookRow( final DepthUpdate r) {
		orderId = r.getOrderId();
		marketMaker = r.getMarketMaker();
		char side = r.getSide();
		// With bypassChecks off, side character '2' maps to ask and any other character maps to
		// bid.
		this.side = BookWindowBase.bypassChecks ? side : side == '2' ? SIDE_ASK : SIDE_BID;
		if( !BookWindowBase.bypassChecks) {
			// Codes 0 and 1 are insert and modify. Codes 2 and 3 are deletes that also override
			// the side: 2 deletes a bid and 3 deletes an ask. Any other code becomes
			// Integer.MAX_VALUE, which opTypeName prints as "NOT DEFINED".
			switch( r.getOperation()) {
			case 0:
				opType = OP_INSERT ;
				break;
			case 1:
				opType = OP_MODIFY ;
				break;
			case 2:
				this.side = SIDE_BID;
				opType = OP_DELETE ;
				break;
			case 3:
				this.side = SIDE_ASK;
				opType = OP_DELETE ;
				break;
			default:
				opType = Integer.MAX_VALUE ;
				break;
			}
		} else {
			this.side = SIDE_ASK;
			opType = Integer.MAX_VALUE ;
		}
		// The update is never read for size or price, so both start at MAX_VALUE until setSize and
		// setPrice replace them.
		size = Integer.MAX_VALUE;
		price = Double.MAX_VALUE;
	}
	
	@SuppressWarnings("nls")
    public DeepBookRow( final BookEntry r, int opCode) {
		orderId = r.getOrderId();
		marketMaker = r.getMarketMaker();
		opType = opCode;
		size = r.getSize();
		price = r.getPrice();
		// The side stays SIDE_UNDEFINED (Integer.MAX_VALUE) until setSide assigns one.
		side = SIDE_UNDEFINED;
	}

	@Override
	@SuppressWarnings("nls")
	public String toString() {
		return new StringBuilder("DeepBookRowWrapper[ ordId=").append(orderId)
			.append(", MM=").append(marketMaker)
			.append(", opType=").append( opTypeName( opType))
			.append(  ", side=")
			.append( BookWindowBase.bypassChecks ? ", side=" : side == SIDE_ASK ? "Ask" : "Bid")
			.append(", price=").append(price)
			.append(", size=").append(size)
			.append("]").toString();
	}

	@SuppressWarnings("nls")
	private static String opTypeName( int opType) {
		// With bypassChecks off, MAX_VALUE gives "NOT DEFINED", 1 gives "Modify", 2 gives "Delete"
		// and 0 gives "Insert"; any other value, e.g. 7, gives "Unknown".
		if( !BookWindowBase.bypassChecks) {
			if( opType == Integer.MAX_VALUE)
				return "NOT DEFINED";
			if( opType == 1)
				return "Modify";
			if( opType == 2)
				return "Delete";
		} else if( opType == Integer.MAX_VALUE)
			return "Delete";
		if( opType == 0)
			return "Insert";
		return "Unknown";
	}

}
