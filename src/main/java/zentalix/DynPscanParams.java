/*
 * An immutable pair of volatility and option price for one contract, turned into text when a
 * dynamic request is queued.
 */
package zentalix;

/**
 * What a dynamic price scan request gives for one option: its volatility and, when known, its
 * price (NaN when not).
 */
public class DynPscanParams
{
	private final double volatility;
	private final double optionPrice;

	public DynPscanParams( double volatility) {
		// The NaN price is written into the request as "NaN", for example "5:0.25:NaN,".
		this( volatility, Double.NaN);
	}

	public DynPscanParams( double volatility, double optionPrice) {
		this.volatility = volatility;
		this.optionPrice = optionPrice;
	}

	public double getVolatility() {
		return volatility;
	}

	public double getOptionPrice() {
		return optionPrice;
	}
}
