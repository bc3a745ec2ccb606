/*
 * Per-expiry node below a series, keyed by its expiry. It holds the rate, dividend schedule and
 * last underlying price pushed down from above, and derives the term, the dividend present value
 * and the forward from them and the owner's base calendar. getForward passes the stored price
 * through forwardFor, which treats options on a future as already forward and carries a spot price
 * by rate and time. invalidate also drops the linked future.
 */
package com.ib.nia.model.organizer;

import com.ib.jolt.ref.dividend.DividendSchedule;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.refstore.VolRef;

/**
 * A node of one expiry, keyed by it: the term from the organizer's base date, the interest rate
 * for that term, the present value of the dividends up to it, the underlying's last price, and for
 * options on futures the future (or pair of futures) the forward comes from.
 */
public abstract class ExpiryNode extends CurveNode {

	private final Expiry expiry;
	// guess: no rate known is a rate of 0, no dividend schedule no dividends
	private double interest = 0.0;
	private DividendSchedule dividend;
	/**
	 * NaN until the first onPriceChange, which makes the forward NaN as well.
	 */
	private double underlyingPrice = Double.NaN;
	private VolRef futureUnderlying;

	public ExpiryNode(ModelOrganizer owner, Expiry expiry) {
		super(owner);
		this.expiry = expiry;
	}

	@Override
	public Object key()							{ return expiry; }
	public Expiry getExpiry()					{ return expiry; }

	/** @return the organizer's base date, the day values are worked out for */
	public Expiry getBaseDate() {
		return new Expiry(getOwner().getBaseCalendar());
	}

	/** @return the years from the base date to the expiry */
	public double getTerm() {
		// Can be negative for an expiry before the base date; getTimeToExpiry clamps it at 0.
		return Expiry.getYearsTillExpiry(getOwner().getBaseCalendar(), expiry);
	}

	public double getTimeToExpiry()				{ return Math.max(0.0, getTerm()); }

	/** @return the continuous interest rate a year for the term */
	public double getInterest()					{ return interest; }
	public void setInterestRate(double rate)	{ interest = rate; }
	/**
	 * Both setters write the same field, so whichever runs last sets the rate.
	 */
	public void setTermRate(double rate)		{ interest = rate; }

	public void setDividend(DividendSchedule schedule) { dividend = schedule; }

	/** @return the value at the base date of the dividends up to the expiry */
	public double getDividend() {
		// Discounted at the node's own rate, so set the rate before reading this.
		return dividend == null ? 0.0 : dividend.presentValue(getOwner().getBaseCalendar(), expiry, interest);
	}

	/** Takes the underlying's new price. */
	public void onPriceChange(double price)		{ underlyingPrice = price; }
	public double getUnderlyingPrice()			{ return underlyingPrice; }

	/**
	 * @return the underlying price carried to the expiry, as ExpiryCurve.rebuildModel works it out:
	 *         a future's price is its forward; NaN without a price
	 */
	public double getForward() {
		return forwardFor(underlyingPrice);
	}

	/** @return the forward the underlying price gives (as getForward does for the last price) */
	public double forwardFor(double price) {
		if (Double.isNaN(price))
			return Double.NaN;
		if (getParent() instanceof StyleNode && ((StyleNode) getParent()).isFutureBased())
			return price;
		// Example: price 100, dividends 2, rate 0.05 and one year give 98 times e^0.05, about
		// 103.02. The result is floored at 0 if the dividends exceed the price.
		return Math.max(0.0, (price - getDividend()) * Math.exp(interest * getTimeToExpiry()));
	}

	public VolRef getFutureUnderlying()			{ return futureUnderlying; }
	public void setFutureUnderlying(VolRef ref)	{ futureUnderlying = ref; }

	@Override
	public void invalidate() {
		super.invalidate();
		futureUnderlying = null;
	}
}
