/*
 * An immutable holder of one filled size; OptionOrder creates one from its constructor's
 * filledSize.
 */
package talrenex;

/** What an option order has filled so far (Double.MAX_VALUE while not known). */
public class OptionFill {
	private final double filledSize;

	public OptionFill( double filledSize) {
		this.filledSize = filledSize;
	}

	public double getFilledSize() {
		return filledSize;
	}
}
