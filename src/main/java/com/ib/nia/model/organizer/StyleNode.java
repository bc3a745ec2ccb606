/*
 * Option-series node keyed by an OptionKey, holding ExpiryCurve children and the option model used
 * to price them. Its inherited list tracks the curves awaiting a model rebuild: attachCurve adds a
 * curve once or removes it, and markDirty applies that and the curve's dirty flag to every child.
 * Whether the series is future-based is read from the parent's type, and rates fall back to the
 * parent rate node when the series has none.
 */
package com.ib.nia.model.organizer;

import java.util.ArrayList;

import com.ib.jolt.ref.contract.OptionContract.ExStyle;
import com.ib.jolt.ref.contract.OptionContract.OptStyle;
import com.ib.jolt.ref.contract.OptionContract.PremiumType;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.RateCurve;
import com.ib.nia.model.OptionModel;

/**
 * One option series under an underlying or a future: the options of one currency, style, exercise
 * style, underlying currency and premium type, by expiry (ExpiryCurves). Its list holds the curves
 * whose model is to be rebuilt.
 */
public class StyleNode extends RateNode {

	private final OptionKey key;
	private OptionModel optionModel;

	public StyleNode(ModelOrganizer owner, OptionKey key) {
		super(owner);
		this.key = key;
	}

	@Override
	public Object key()							{ return key; }
	public Currency getCurrency()				{ return key.getCurrency(); }
	public OptStyle getOptStyle()				{ return key.getOptStyle(); }
	public ExStyle getExStyle()					{ return key.getExStyle(); }
	public PremiumType getPremiumType()			{ return key.getPremiumType(); }

	/** @return the model that prices the series' options */
	public OptionModel getOptionModel()			{ return optionModel == null ? OptionModel.BLACK : optionModel; }
	public void setOptionModel(OptionModel m)	{ optionModel = m; }

	/** @return whether the series' options are on a future (the node hangs under a FutureModel) */
	public boolean isFutureBased()				{ return getParent() instanceof FutureModel; }

	/** @return whether the series takes its forward from a reference curve (volatility options) */
	public boolean usesRefCurve()				{ return OptStyle.VOP.equals(getOptStyle()); }

	/** @return the underlying at the top of the tree */
	public UnderlyingModel getUnderlying() {
		UnderlyingModel top = null;
		// Walks all the way up and keeps the highest UnderlyingModel that is not a FutureModel. A
		// series under a future therefore reports the spot underlying above it, and null is
		// returned if there is none.
		for (CurveNode node = getParent(); node != null; node = node.getParent())
			if (node instanceof UnderlyingModel && !(node instanceof FutureModel))
				top = (UnderlyingModel) node;
		return top;
	}

	public UnderlyingModel getUnderlyingModel()	{ return getUnderlying(); }

	/** Puts the curve on the list of curves to rebuild (attach) or takes it off. */
	public void attachCurve(boolean attach, ExpiryCurve curve) {
		// The membership check keeps a curve from being listed twice.
		if (!attach)
			removeFromList(curve);
		else if (!getList().contains(curve))
			addToList(curve);
	}

	/** Marks every curve of the series dirty (their models rebuilt) or clean. */
	public void markDirty(boolean dirty) {
		// Every child is cast to ExpiryCurve, so only curves may hang under a series.
		for (CurveNode node : new ArrayList<>(children())) {
			ExpiryCurve curve = (ExpiryCurve) node;
			attachCurve(dirty, curve);
			curve.setDirty(dirty);
		}
	}

	/** @return the series' own rates by term, else those of the node above it */
	@Override
	public RateCurve getInterestRate() {
		RateCurve own = super.getInterestRate();
		// Falls back one level only; the parent's own getInterestRate decides any further
		// fallback.
		if (own == null && getParent() instanceof RateNode)
			return ((RateNode) getParent()).getInterestRate();
		return own;
	}

	@Override
	protected void appendXml(XmlValidation.XmlType type, XmlWriter xml) {
		xml.write("<Series");
		xml.writeAttribute("currency", getCurrency());
		xml.writeAttribute("optStyle", getOptStyle());
		xml.writeAttribute("exStyle", getExStyle());
		xml.writeAttribute("premiumType", getPremiumType());
		xml.writeRaw(">\n");
		writeChildren(type, xml);
		xml.write("</Series>\n");
	}
}
