/*
 * Adds nothing to OptionOrder; it has the same constructor and fields, so it can be passed
 * wherever an OptionOrder is expected.
 */
package talrenex;

/** An option order update the portfolio analysis is told of (the order as reported now). */
public class OptionUpdate extends OptionOrder {
	public OptionUpdate( String key, long timestamp, String cqPath, int side, double size, boolean executed, double filledSize) {
		super( key, timestamp, cqPath, side, size, executed, filledSize);
	}
}
