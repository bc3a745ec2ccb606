/*
 * Builds the convergents h/k of the ratio's continued fraction, starting from the usual seeds. It
 * keeps the last convergent whose denominator fits the limit, and stops early once that convergent
 * is within 1e-9 of the ratio.
 */
package jmarketrules;

/**
 * A ratio as the fraction of smallest terms that comes closest to it, with a denominator up to
 * 10000; e.g. 1.5 gives 3/2.
 */
public class PriceFraction
{
	private static final long MAX_DENOMINATOR = 10000;

	private final long numerator;
	private final long denominator;

	public PriceFraction( double ratio) {
		// continued fraction expansion, stopped when the denominator grows too big or the
		// fraction is exact
		long h0 = 0, h1 = 1, k0 = 1, k1 = 0;
		double x = ratio;
		for ( int i = 0; i < 64; i++) {
			long a = (long) Math.floor( x);
			long h2 = a * h1 + h0, k2 = a * k1 + k0;
			// A convergent over the limit is rejected before it replaces the previous one, so the
			// last convergent within 10000 is kept.
			if ( k2 > MAX_DENOMINATOR)
				break;
			h0 = h1; h1 = h2; k0 = k1; k1 = k2;
			double frac = x - a;
			// For 1.5, a=1 gives 1/1; then x=2, and a=2 gives 3/2, which is exact and stops. A
			// remainder near zero also stops the loop, so it never divides by it.
			if ( Math.abs( ratio - (double) h1 / k1) < 1e-9 || frac < 1e-12)
				break;
			x = 1 / frac;
		}
		numerator = h1;
		denominator = k1 == 0 ? 1 : k1;
	}

	public long getNumerator() {
		return numerator;
	}

	public long getDenominator() {
		return denominator;
	}
}
