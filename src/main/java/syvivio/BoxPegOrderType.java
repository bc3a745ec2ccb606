/*
 * Declares the box pegged type with fixed codes and names and LIMIT_PRICE; only syvivio can create
 * it.
 */
package syvivio;

/**
 * A pegged order of the box auction.
 */
public class BoxPegOrderType extends NamedOrderType {
	BoxPegOrderType() {
		super("P", "BOXPEG", "BOX PEG", "Box Pegged", LIMIT_PRICE);
	}
}
