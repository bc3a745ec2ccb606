/*
 * A single-method price source that a lambda can implement; callers test for Double.MAX_VALUE
 * before showing a price.
 */
package jalrorio;

/**
 * Where a price shown for a contract comes from: it gives the price (Double.MAX_VALUE while none
 * is known).
 */
public interface PriceModel {
	double getPrice();
}
