/*
 * Sets up the iceberg type; its order text reads ICE followed by the limit price.
 */
package syvivio;

/**
 * A limit order that shows only part of its size.
 */
public class IcebergOrderType extends NamedOrderType {
	IcebergOrderType() {
		super("2", "ICE", "ICE", "Iceberg", LIMIT_PRICE);
	}
}
