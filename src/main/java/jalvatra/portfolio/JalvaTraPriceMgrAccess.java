/*
 * Its only constructor is package-private, so only code in this package can create one.
 */
package jalvatra.portfolio;

/** The key a price observer is made with: only the price manager's own code holds one. */
final class JalvaTraPriceMgrAccess {
	JalvaTraPriceMgrAccess() {}
}
