package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.model.data.DataUpdate;
import com.ib.nia.refstore.VolRef;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TreeSet;

/**
 * Reference for an expiry between 2 underlying futures.
 * Interpolates between the 2 futures (the last one expiring after the first one), by month.
 */
public class FutureUnderlyingSet implements VolRef
{
	private FutureModel first;
	private FutureModel last;
	private Expiry expiry;
	private int spanMonths;
	private int expiryOffsetMonths;

	/**
	 * The set must hold exactly two futures; the set's own ordering decides which one is first and
	 * which is last.
	 */
	public FutureUnderlyingSet(Expiry expiry, TreeSet<FutureModel> set)
	{
		this.expiry = expiry;
		if (set.size() == 2)
		{
			first = set.first();
			last = set.last();
		}
		else
			throw new IllegalArgumentException("Invalid set size for ref.fut.interpolation");

		GregorianCalendar cal1 = first.getExpiry().cal();
		// Month index counted from January 2000, with Calendar.MONTH zero-based: March 2025 gives
		// 25*12+2 = 302. Days within the month are ignored.
		int first2k = (cal1.get(Calendar.YEAR) - 2000) * 12 + cal1.get(Calendar.MONTH);
		
		GregorianCalendar cal2 = last.getExpiry().cal();
		int last2k = (cal2.get(Calendar.YEAR) - 2000) * 12 + cal2.get(Calendar.MONTH);

		GregorianCalendar calE = expiry.cal();
		int expiry2k = (calE.get(Calendar.YEAR) - 2000) * 12 + calE.get(Calendar.MONTH);

		// recalculate cal1, cal2 and expiry as index over 12 months
		spanMonths = last2k - first2k;
		expiryOffsetMonths = expiry2k - first2k;
	}

	@Override
	public ContractPrice price()
	{
		ContractPrice fp = first.getPrice();
		ContractPrice lp = last.getPrice();

		// no price unless both futures have one
		if (fp == null || lp == null)
			return null;

		// new price holding the interpolated values
		ContractPrice p = new ContractPrice(ContractID.INVALID_CONID);

		// The result carries the more recent of the two mark timestamps.
		p.setMarkTimeStamp(Math.max(fp.getMarkPriceTimeStamp(), lp.getMarkPriceTimeStamp()));

		p.setBid(interpolate(fp.getBid(), lp.getBid()));
		p.setAsk(interpolate(fp.getAsk(), lp.getAsk()));

		p.setClose(interpolate(fp.getClose(), lp.getClose()));

		p.setLast(interpolate(fp.getLast(), lp.getLast()));
		p.setMark(interpolate(fp.getMark(), lp.getMark()));

		return p;
	}

	private double interpolate(double first, double last)
	{
		// NaN or Double.MAX_VALUE on either side gives NaN
		if (Double.isNaN(first) || Double.isNaN(last))
			return Double.NaN;
		if (first == Double.MAX_VALUE)
			return Double.NaN;
		if (last == Double.MAX_VALUE)
			return Double.NaN;
		
		// Linear by month. With first 100, last 110, span 4 and offset 1, the result is 102.5. An
		// offset outside 0..span extrapolates.
		return first + (last - first) / spanMonths * expiryOffsetMonths;
	}

	@Override
	public DataUpdate getRecord()
	{
		return null;
	}

	@Override
	public String toString()
	{
		return "[" + expiry + "|" + first + "; " + last + "]";
	}

}
