/*
 * Two settlement styles: settled in cash or by delivery.
 */
package elrelin;

/**
 * How a contract settles (as jalvatra's contract parameter descriptors name it).
 */
public enum SettlementMethod
{
	Cash, Delivery
}
