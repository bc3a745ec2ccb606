/*
 * Builds theoretical price sets locally, plus the predicates callers use to pick a builder. Each
 * set holds a price scan and a delta scan keyed by absolute underlying price. All builders get the
 * set's type and contract ids from newSet, and they add the price scan before the delta scan.
 * Option payoffs are built point by point through addPayoffPoint. addPinnedPoints brackets a kink
 * with close points so interpolation between points stays exact around it.
 */
package sollerex;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.Contract.AssetType;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.InterestRate;
import com.ib.jolt.ref.time.Expiry;

import jutils.ArrayUtils;

import calvarel.ia.PriceScan;
import calvarel.ia.PriceScanIf;
import calvarel.ia.TheoreticalPriceSet;

/**
 * Price scans built locally where the price scan server gives none, as the risk window's dynamic
 * price scans are (jalvatra.portfolio.DynPscanManager): an underlying's linear scan, a closing
 * scan moved to the current underlying price, and the payoff of an option on its last trading
 * day. Each set holds a price scan and a delta scan.
 */
public final class PricescanTools
{
	/** Keeps the points pinned around a strike apart, as DynPscanManager does. */
	private static final double EPSILON = 1.0E-10D;

	private PricescanTools() {
	}

	/** Options, futures options and warrants: priced like options. */
	public static boolean isLikeOpt( AssetType type) {
		return Contract.isLikeOpt( type);
	}

	/** Whether the contract expires on the base date of the request. */
	public static boolean isSameExpiry( Expiry baseDate, ContractParameterIf contractParam) {
		// Any null among the base date, the parameters or the expiry gives false instead of
		// throwing.
		return baseDate != null && contractParam != null && contractParam.getExpiry() != null
				&& contractParam.getExpiry().sameDay( baseDate);
	}

	/** A number that is given: not null, NaN, infinite or the Double.MAX_VALUE "unset" value. */
	public static boolean isValid( Double value) {
		return ArrayUtils.isValid( value) && !value.isInfinite();
	}

	/**
	 * How a future's price moves with its underlying's: e^(r t), r the yearly interest rate of the
	 * currency and t the years from the base date to the future's expiry (cost of carry); 1 without
	 * a rate or dates.
	 */
	public static double getFuturesDelta( InterestRate rate, Expiry baseDate, Expiry expiry) {
		if ( rate == null || baseDate == null || expiry == null) {
			return 1;
		}
		double years = Expiry.getYearsTillExpiry( baseDate.cal(), expiry);
		// Negative years, an expiry before the base date, are clamped to 0 and give e^0 = 1. For
		// example, a rate of 0.05 over 2 years gives e^0.1 ≈ 1.105.
		return Math.exp( rate.getRate() * Math.max( years, 0));
	}

	/**
	 * An underlying's own scan around its price: the price itself at +30%, at the price and at
	 * -30% (slope 1), with the given delta at each point.
	 */
	public static TheoreticalPriceSet createUndPriceScan( ContractID conid, Double undPrice, double futDelta) {
		// undPrice is unboxed here, so a null price throws a NullPointerException.
		double mid = undPrice.doubleValue();
		TheoreticalPriceSet tps = newSet( conid, conid);
		PriceScan scanPS = new PriceScan( PriceScanIf.PriceScanType.PS_TYPE_PS);
		PriceScan scanD = new PriceScan( PriceScanIf.PriceScanType.PS_TYPE_DELTA);
		// Points run from high to low. With a price of 100 they are 130, 100 and 70, and each is
		// valued at itself.
		double[] points = { mid * 1.3D, mid, mid * 0.7D };
		for ( double x : points) {
			scanPS.addPricePoint( x, x);
			scanD.addPricePoint( x, futDelta);
		}
		tps.addScan( scanPS);
		tps.addScan( scanD);
		return tps;
	}

	/**
	 * The scan moved to the current underlying price: each point's underlying price is scaled so
	 * the middle point falls on the price, and its value read off the original scan there; the
	 * delta is the given one. A set without a valid price scan gives a set of the same contracts
	 * without scans.
	 */
	public static TheoreticalPriceSet createdUndPriceShiftedPscan( TheoreticalPriceSet tps, Double undPrice, double futDelta) {
		TheoreticalPriceSet shifted = newSet( tps.getConid(), tps.getUnderlyingConid());
		if ( tps.isValid()) {
			PriceScan ps = tps.getPriceScanImpl();
			PriceScan scanPS = new PriceScan( PriceScanIf.PriceScanType.PS_TYPE_PS);
			PriceScan scanD = new PriceScan( PriceScanIf.PriceScanType.PS_TYPE_DELTA);
			// The middle is index size/2, the third point for both 4 and 5 points.
			double pointXMid = ps.getPoint( ps.size() / 2).getX();
			// Example: a middle x of 80 and a price of 100 give a scale of 1.25. A point at 64
			// then moves to 80 and takes the original scan's value at 80, so the curve is
			// resampled, not copied. A zero middle leaves the points unscaled.
			double scale = pointXMid == 0.0D ? 1.0D : undPrice.doubleValue() / pointXMid;
			for ( int index = 0; index < ps.size(); ++index) {
				double x = ps.getPoint( index).getX() * scale;
				scanPS.addPricePoint( x, PriceScan.eval( ps, x));
				scanD.addPricePoint( x, futDelta);
			}
			shifted.addScan( scanPS);
			shifted.addScan( scanD);
		}
		return shifted;
	}

	/**
	 * An option on its last trading day is worth its payoff: points from the underlying price plus
	 * the relative spread down to the price minus it, with the strike and its mirror around the
	 * underlying price pinned when they lie inside (as DynPscanManager builds expiring options).
	 */
	public static TheoreticalPriceSet createLastTradingDateOptionTPS( double strike, boolean isCall, ContractID conid,
			ContractID undConid, Double undPrice, double relativeSpread) {
		double und = undPrice.doubleValue();
		double upper = und * ( 1.0D + relativeSpread);
		double lower = und * ( 1.0D - relativeSpread);
		// The EPSILON margins skip the pinning when the strike lies within EPSILON of a bound,
		// where the pinned points would crowd the end point.
		boolean strikeInside = strike > lower + EPSILON && strike < upper - EPSILON;
		// The strike mirrored around the underlying price: a price of 100 and a strike of 110 give
		// 90. Because the bounds are symmetric around the price, the mirror lies inside exactly
		// when the strike does.
		double mirror = 2.0D * und - strike;
		PriceScan scanP = new PriceScan( PriceScanIf.PriceScanType.PS_TYPE_PS);
		PriceScan scanD = new PriceScan( PriceScanIf.PriceScanType.PS_TYPE_DELTA);
		// points go from the upper to the lower bound
		addPayoffPoint( scanP, scanD, upper, strike, isCall);
		// Trace for a call at strike 110, price 100, spread 0.2. The bounds are 120 and 80, above
		// is 110 and below is 90, so x runs 120, 110+ε, 110, 110−ε, 100, 90+ε, 90, 90−ε, 80 with
		// values 10, ε, then zeros. Choosing above and below this way keeps x descending whichever
		// side the strike is on.
		double above = strike >= und ? strike : mirror;
		double below = strike >= und ? mirror : strike;
		if ( strikeInside) {
			addPinnedPoints( scanP, scanD, above, strike, isCall);
		}
		addPayoffPoint( scanP, scanD, und, strike, isCall);
		if ( strikeInside) {
			addPinnedPoints( scanP, scanD, below, strike, isCall);
		}
		addPayoffPoint( scanP, scanD, lower, strike, isCall);
		TheoreticalPriceSet tps = newSet( conid, undConid);
		tps.addScan( scanP);
		tps.addScan( scanD);
		return tps;
	}

	private static TheoreticalPriceSet newSet( ContractID conid, ContractID undConid) {
		TheoreticalPriceSet tps = new TheoreticalPriceSet( TheoreticalPriceSet.UnderDomainType.AbsolutePrice,
				TheoreticalPriceSet.BasePriceType.Dynamic);
		tps.conid( conid);
		tps.underlyingConid( undConid);
		return tps;
	}

	private static void addPinnedPoints( PriceScan ps, PriceScan sd, double x, double strike, boolean isCall) {
		// The three points go in descending order like the rest of the scan, so the kink at x lies
		// between points only 2·EPSILON apart.
		addPayoffPoint( ps, sd, x + EPSILON, strike, isCall);
		addPayoffPoint( ps, sd, x, strike, isCall);
		addPayoffPoint( ps, sd, x - EPSILON, strike, isCall);
	}

	/** The payoff at expiry and its delta (1 above the strike for a call, -1 below it for a put). */
	private static void addPayoffPoint( PriceScan ps, PriceScan sd, double x, double strike, boolean isCall) {
		ps.addPricePoint( x, isCall ? Math.max( x - strike, 0.0D) : Math.max( strike - x, 0.0D));
		if ( isCall) {
			// At x equal to the strike the delta is 0 for calls and puts alike, so the step in
			// delta falls between the pinned points.
			sd.addPricePoint( x, x > strike ? 1.0D : 0.0D);
		} else {
			sd.addPricePoint( x, x < strike ? -1.0D : 0.0D);
		}
	}
}
