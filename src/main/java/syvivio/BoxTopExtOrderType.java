/*
 * Declares the extended box top type, which shares its first code with BOX TOP and takes no price;
 * only syvivio can create it.
 */
package syvivio;

/**
 * A box top order that stays in the extended session.
 */
public class BoxTopExtOrderType extends NamedOrderType {
	BoxTopExtOrderType() {
		super("K", "BOXTOPEXT", "BOX TOP EXT", "Box Top Extended", NO_PRICE);
	}
}
