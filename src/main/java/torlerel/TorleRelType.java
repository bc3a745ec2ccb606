/*
 * Extends TorleRel with no extra state; TickType, GenericTicks and the TorleRelTypes constants
 * derive from it.
 */
package torlerel;

/**
 * A generic tick that chart studies and columns subscribe to as a kind of update (cumulative,
 * OHLC, indicative auction, ...).
 */
public class TorleRelType extends TorleRel
{
	public TorleRelType( int id, String name) {
		super( id, name);
	}
}
