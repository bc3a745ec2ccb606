/*
 * Holds interest rates, a rate curve and two flags for a node, and pushes rates and dividends down
 * to its children, each cast to UnderlyingModel. apply sets interest first, then dividends.
 */
package com.ib.nia.model.organizer;

import com.ib.jolt.ref.dividend.Dividends;
import com.ib.jolt.ref.interest.InterestRates;
import com.ib.jolt.ref.interest.RateCurve;

public abstract class RateNode extends CurveNode
{
	private InterestRates interestRates;
	/**
	 * True until applyInterest runs; setDefaultRates can turn it back on, as
	 * CurrencyNode.onCurrency does.
	 */
	private boolean defaultRates = true;
	private boolean dividendsEnabled = true;
	/**
	 * Kept apart from interestRates; apply never sets it, only setInterestRate does.
	 */
	private RateCurve interestRate;

	public RateNode(ModelOrganizer owner)
	{
		super(owner);
	}

	private void applyInterest(InterestRates rates)
	{
		// The flag and field change before the loop, so they are set even if a child cast fails.
		defaultRates = false;
		interestRates = rates;
		for (CurveNode node : children())
		{
			UnderlyingModel futModel = (UnderlyingModel) node;

			// Each child gets the rate for its own term, so children with different terms get
			// different values from one set of rates.
			double r = rates.getRate(futModel.getTerm());

			futModel.setInterestRate(r);
		}
	}

	public void applyDividend(Dividends dividends)
	{
		// Set only when dividends are given, so a null call still marks dividends disabled.
		dividendsEnabled = dividends != null;
		if (dividends == null)
			return;

		for (CurveNode node : children())
		{
			UnderlyingModel futModel = (UnderlyingModel) node;
			// Every child receives the same Dividends object, unlike the per-term interest rate.
			futModel.setDividends(dividends);
		}
	}

	public void apply(InterestRates interestRates, Dividends dividends)
	{
		// If this throws, dividends are not applied.
		applyInterest(interestRates);
		applyDividend(dividends);
	}

	public boolean isDividendsEnabled()
	{
		return dividendsEnabled;
	}

	public void setDividendsEnabled(boolean dividendsEnabled)
	{
		this.dividendsEnabled = dividendsEnabled;
	}

	public boolean isDefaultRates()
	{
		return defaultRates;
	}

	public void setDefaultRates(boolean defaultRates)
	{
		this.defaultRates = defaultRates;
	}

	public InterestRates getInterestRates()
	{
		return interestRates;
	}

	/** @return the interest rates by term of the node's options; null when none are set */
	public RateCurve getInterestRate()
	{
		return interestRate;
	}

	public void setInterestRate(RateCurve interestRate)
	{
		this.interestRate = interestRate;
	}

}
