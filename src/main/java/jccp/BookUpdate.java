/*
 * Collects book rows in the order add is called and hands them out as a read-only view, so the
 * model applying them sees that same order. Row values are kept exactly as given; nothing checks
 * operation, side, level, size or price.
 */
package jccp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A change of a contract's order book made of rows, each as the book text "ib/0/3@96.84/" gives
 * it: the operation ('i' insert, 'u' update), the side ('b' bid, 's' ask), the level, the size
 * and the price. The book model applies the rows in order.
 */
public class BookUpdate
{
	/** One row of the update. */
	public static final class Row
	{
		private final char operation;
		private final char side;
		private final int level;
		private final double size;
		private final double price;

		/**
		 * Operation and side chars, level, size and price are stored as passed, with no
		 * validation.
		 */
		public Row( char operation, char side, int level, double size, double price) {
			this.operation = operation;
			this.side = side;
			this.level = level;
			this.size = size;
			this.price = price;
		}

		public char getOperation() { return operation; }
		public char getSide()      { return side; }
		public int getLevel()      { return level; }
		public double getSize()    { return size; }
		public double getPrice()   { return price; }
	}

	/**
	 * Only add writes to the list; rows are never removed or reordered.
	 */
	private final List<Row> rows = new ArrayList<Row>();

	public void add( char operation, char side, int level, double size, double price) {
		rows.add( new Row( operation, side, level, size, price));
	}

	public List<Row> getRows() {
		// A read-only view over the live list, not a copy, so rows added later show up in it.
		return Collections.unmodifiableList( rows);
	}
}
