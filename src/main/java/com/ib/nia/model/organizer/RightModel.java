/*
 * Leaf node for one right at one strike. It holds the options and their market price, and uses the
 * grandparent ExpiryCurve's forward, time, rate and model volatility with the series' option model
 * to work out an implied vol and a model price. Results are cached behind a dirty flag:
 * updatePrice recalculates at once and flags the curve, while reset clears the results so that the
 * next getter recalculates. The parent must be a StrikeNode and its parent an ExpiryCurve, or the
 * casts fail.
 */
package com.ib.nia.model.organizer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.OptionContract;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.nia.model.OptionModel;

/**
 * The options of one right (call or put) at one strike of an expiry curve. From the market price
 * it works out the implied volatility (its value in the curve's smile), and from the curve's
 * volatility at the strike the model price.
 */
public class RightModel extends CurveNode {

	private final OptionContract.Right right;
	private final Set<OptionContract> options = new LinkedHashSet<>();
	private ContractPrice price;
	/**
	 * Cached implied vol; NaN until it is worked out, or when there is no price.
	 */
	private double value = Double.NaN;
	private double modelPrice = Double.NaN;
	/**
	 * Starts true so that the first getter computes.
	 */
	private boolean dirty = true;

	public RightModel(ModelOrganizer owner, OptionContract.Right right) {
		super(owner);
		this.right = right;
	}

	@Override
	public Object key()							{ return right; }
	public OptionContract.Right getRight()		{ return right; }

	public void addOption(OptionContract option)	{ options.add(option); }
	public void removeOption(OptionContract option) { options.remove(option); }

	@Override
	public boolean isEmpty()					{ return options.isEmpty(); }

	/** @return the settlement currency of the options; null when there are none */
	public Currency getCurrency() {
		// Takes the currency of the first option added.
		return options.isEmpty() ? null : options.iterator().next().getSettlementCurrency();
	}

	/** @return the direct underlyings of the options */
	public Collection<? extends Contract> getUnderlyingContracts() {
		List<Contract> underlyings = new ArrayList<>();
		for (OptionContract option : options)
			underlyings.add(option.getDirectUnderlying());
		return underlyings;
	}

	/** Takes the options' market price: the value and the curve's smile are worked out again. */
	public void updatePrice(ContractPrice p) {
		price = p;
		recalculate();
		// The owning curve is flagged only after the value has been refreshed.
		getCurve().setDirty(true);
	}

	/** @return the market price; NaN without one */
	public double getMarketPrice() {
		if (price == null)
			return Double.NaN;
		double p = price.getPreferredPrice();
		// A preferred price of Double.MAX_VALUE counts as no price.
		return p == Double.MAX_VALUE ? Double.NaN : p;
	}

	/** @return the volatility the market price implies; NaN without a price */
	public double getValue() {
		if (dirty)
			recalculate();
		return value;
	}

	/** @return the option's price at the curve's volatility for the strike; NaN while the curve has no model */
	public double getModelPrice() {
		if (dirty)
			recalculate();
		return modelPrice;
	}

	public void setDirtyFlag(boolean d)			{ dirty = d; }

	/** Works out the value and model price from the curve's forward, term, rate and model. */
	public void recalculate() {
		ExpiryCurve curve = getCurve();
		double strike = ((StrikeNode) getParent()).getStrike().doubleValue();
		double forward = curve.getForward();
		double years = curve.getTimeToExpiry();
		double rate = curve.getInterest();
		boolean call = OptionContract.Right.CALL.equals(right);
		OptionModel model = curve.getSeries().getOptionModel();
		// Both outputs use the same forward, strike, time and rate. Only the vol input differs:
		// the market price for the implied vol, and the curve's model vol for the model price.
		value = model.impliedVol(getMarketPrice(), forward, strike, years, rate, call);
		modelPrice = model.price(forward, strike, years, rate, curve.evaluateModel(strike), call);
		// Cleared even when the inputs were NaN, so the calculation is not repeated until a reset
		// or a new price.
		dirty = false;
	}

	/** Values the option again (the underlying's price moved). */
	public void refresh()						{ recalculate(); }

	/** Forgets the value and model price; they are worked out when next asked. */
	public void reset() {
		value = Double.NaN;
		modelPrice = Double.NaN;
		dirty = true;
	}

	/** The currency's rates changed: the value and model price are worked out again. */
	public void resetCurrency()					{ reset(); }

	private ExpiryCurve getCurve() {
		return (ExpiryCurve) getParent().getParent();
	}

	@Override
	protected void appendXml(XmlValidation.XmlType type, XmlWriter xml) {
		xml.write("<Option");
		xml.writeAttribute("right", right);
		for (OptionContract option : options) {
			xml.writeAttribute("conid", option.getConid());
			// Only the first option's conid is written.
			break;
		}
		// The implied vol goes only into model images, and reading it may trigger a recalculation.
		if (XmlValidation.XmlType.MODEL_IMAGE.equals(type) && !Double.isNaN(getValue()))
			xml.writeAttribute("impliedVol", getValue());
		xml.writeRaw("></Option>\n");
	}
}
