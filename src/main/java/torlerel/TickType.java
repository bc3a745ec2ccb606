/*
 * Adds no state or behaviour to TorleRelType and passes the id and name up; GenericTicks extends
 * it.
 */
package torlerel;

/**
 * A generic tick carrying one value of the contract's data (last, mid, open, close, volume, ...),
 * which chart updates plot as it comes.
 */
public class TickType extends TorleRelType
{
	public TickType( int id, String name) {
		super( id, name);
	}
}
