/*
 * An immutable record of one deep-book change. The side char and operation code are stored as
 * given, and nothing here checks or interprets them.
 */
package jccp;

/**
 * One change of a deep book as the feed sends it: the order or row it touches, the market maker,
 * the side ('2' ask, else bid) and the operation (0 insert, 1 modify, 2 delete bid, 3 delete ask).
 */
public class DepthUpdate
{
	private final int orderId;
	private final String marketMaker;
	private final char side;
	private final int operation;

	public DepthUpdate( int orderId, String marketMaker, char side, int operation) {
		this.orderId = orderId;
		this.marketMaker = marketMaker;
		this.side = side;
		this.operation = operation;
	}

	public int getOrderId() {
		return orderId;
	}

	public String getMarketMaker() {
		return marketMaker;
	}

	public char getSide() {
		return side;
	}

	public int getOperation() {
		return operation;
	}
}
