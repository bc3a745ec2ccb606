/*
 * Exposes the read-only view of one depth-book entry that book code consumes.
 */
package lannovio;

/** One entry of a depth book as it stands: its order id, market maker, size and price. */
public interface BookEntry {

	int getOrderId();

	String getMarketMaker();

	int getSize();

	double getPrice();
}
