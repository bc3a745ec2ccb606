/*
 * Models one expiry of an option series as a volatility-curve node. The constructor builds a
 * SeriesKey from the series. When a rebuild runs, it estimates a forward, gathers call and put
 * values from the strike children, fits or obtains a VolModel and publishes it to the RefStore.
 * setDirty(true) schedules the UpdateTask created for this node. rebuildModel does work only while
 * dirty, or when the store channel is manual with no override. Strike children hold RightModel
 * children, and several methods walk this two-level tree, casting each grandchild to RightModel.
 */
package com.ib.nia.model.organizer;

import com.ib.jolt.ref.Volatility.VolUnit;
import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.FutureContract;
import com.ib.jolt.ref.contract.OptionContract;
import com.ib.jolt.ref.contract.OptionContract.ExStyle;
import com.ib.jolt.ref.contract.OptionContract.OptStyle;
import com.ib.jolt.ref.contract.OptionContract.PremiumType;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestCurve;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.jolt.ref.price.PriceDistributionIf;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.control.ControlContext;
import com.ib.nia.model.ModelMath;
import com.ib.nia.model.data.DataUpdate;
import com.ib.nia.model.data.ParamVolModel;
import com.ib.nia.model.data.SeriesKey;
import com.ib.nia.model.data.SmileInputs;
import com.ib.nia.model.data.VolCurve;
import com.ib.nia.model.data.VolModel;
import com.ib.nia.model.task.UpdateTask;
import com.ib.nia.refstore.ChannelRef;
import com.ib.nia.refstore.RefStore;
import com.ib.nia.refstore.VolRef;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

public class ExpiryCurve extends ExpiryNode {

	/**
	 * Last model built or obtained by rebuildModel; while null, evaluateModel yields NaN and
	 * getModelTime yields 0.
	 */
	private VolModel	volModel		= null;
	private VolCurve	curveOverride	= null;	// optional override curve

	private final SeriesKey	seriesKey;
	/**
	 * Set through setDirty or setCurve; rebuildModel clears it at the end whether or not it
	 * rebuilt.
	 */
	private boolean			dirty			= false;
	private final UpdateTask	updateTask;
	private PriceDistributionIf	priceDistribution;

	private boolean			locked			= false;
	private VolRef refCurve;

	/**
	 * For future-based series, the underlying currency and future expiry come from the series'
	 * grandparent CurrencyNode and parent FutureModel; otherwise the underlying's interest curve,
	 * if present, sets the rate at the base date. The casts assume that tree shape.
	 */
	public ExpiryCurve( ModelOrganizer parent, Expiry expiry, StyleNode series) {
		super( parent, expiry);

		ContractID undConid = series.getUnderlying().getContract().getConid();
		boolean fop			= series.isFutureBased();
		Expiry curveExp		= getExpiry();
		Currency currency	= series.getCurrency();
		Currency undCurr	= null;
		Expiry fopExp		= null;
		if (fop) {
			undCurr = ((CurrencyNode)series.getParent().getParent()).getCurrency();
			fopExp	= ((FutureModel)series.getParent()).getExpiry();
		}
		else {
			InterestCurve rate = series.getUnderlying().getRate();
			if (rate != null)
				setInterestRate( rate.rateAt( getBaseDate()));
		}

		ExStyle ex = series.getExStyle();

	
		OptStyle op = series.getOptStyle();
		PremiumType pt = series.getPremiumType();
		
		seriesKey = new SeriesKey( undConid, curveExp, currency, fop, undCurr, fopExp, ex, op, pt);

		updateTask = new UpdateTask( this);
	}

	@Override
	public void invalidate() {
		super.invalidate();
		updateTask.cancel();
		// reset the curve channel to automatic
		getStore().setChannel( seriesKey, ChannelRef.AUTO);
	}

	public StyleNode getSeries()				{ return (StyleNode)getParent(); }

	public void addStrikeNode( StrikeNode node)	{ addChild( node); }
	public StrikeNode getStrikeNode( BigDecimal strike) { return (StrikeNode)getChild( strike); }

	public void rebuildModel() {
		getSeries().attachCurve( false, this);

		RefStore store = getStore();
		ChannelRef channel = store.getChannel( seriesKey);

		// A manual channel without an override forces a rebuild on every call, so the store's
		// model always gets fresh smile inputs.
		dirty = dirty || ( curveOverride == null && ChannelRef.MANUAL.equals( channel));

		if (dirty) {
			// Stays NaN when no price is available; NaN skips the growth step below and is passed
			// to the model as is.
			double forward = Double.NaN;

			// Three forward sources: the future price for FOP, the reference curve's price when
			// the series uses one, otherwise the underlying price less the present-value dividend.
			// Each applies a pending DataUpdate to the preferred price when one exists.
			boolean fop = OptStyle.FOP.equals( getSeries().getOptStyle());
			if (fop) {
				FutureModel future = (FutureModel)getParent().getParent();
				ContractPrice p = future.getPrice();
				if (p != null) {
					DataUpdate upd = future.getUpdate();
					forward = (upd == null ? p.getPreferredPrice() : upd.apply( p.getPreferredPrice()));
				}
			}

			else if (getSeries().usesRefCurve()) {
				VolRef ref = refCurve;
				if (ref != null) {
					ContractPrice p = ref.getPrice();
					if (p != null) {
						DataUpdate upd = ref.getUpdate();
						forward = (upd == null ? p.getPreferredPrice() : upd.apply( p.getPreferredPrice()));
					}
				}
			}
			
			else {
				ContractPrice p = getSeries().getUnderlying().getPrice();
				if (p != null) {
					DataUpdate upd = getSeries().getUnderlying().getUpdate();
					double undPrice = (upd == null ? p.getPreferredUndPrice() : upd.apply( p.getPreferredUndPrice()));
					forward = undPrice - getDividend();
				}
			}

			// Grows the forward at exp(rate × time), floored at zero; e.g. underlying 100,
			// dividend 2, rate 0.05, time 0.5 gives 98 × e^0.025 ≈ 100.48.
			if (!Double.isNaN( forward))
				forward = Math.max( 0.0, forward * Math.exp( getInterest() * getTimeToExpiry()));

			// extract smile data
			SmileInputs callSmile = new SmileInputs();
			SmileInputs putSmile = new SmileInputs();
			callSmile.clear();
			putSmile.clear();
			// Only options with a market price enter a smile, but every option is flagged dirty so
			// all of them reprice against the new model.
			for ( CurveNode child : getChildren() ) {
				StrikeNode strikeNode = (StrikeNode)child;
				BigDecimal strike = strikeNode.getStrike();

				for ( CurveNode node : child.getChildren() ) {
					RightModel option = (RightModel)node;

					OptionContract.Right right = option.getRight();
					boolean call = OptionContract.Right.CALL.equals( right);

					if (call && !Double.isNaN( option.getMarketPrice()))
						callSmile.add( strike, option.getValue());
					else if (OptionContract.Right.PUT.equals( right) && !Double.isNaN( option.getMarketPrice()))
						putSmile.add( strike, option.getValue());

					option.setDirtyFlag( true);
				}
			}

			// get a model
			long tm = ControlContext.getInstance().getTimeMillis();
			// AUTO fits parameters; an override curve is wrapped into a model; otherwise the store
			// supplies the channel's model, which is updated with the smiles.
			if (ChannelRef.AUTO.equals( channel)) {
				double[] param = ModelMath.calcParams( callSmile, putSmile, forward);
				volModel = new ParamVolModel( tm, seriesKey, callSmile, putSmile, param, forward, VolUnit.PerYear);
			}
			else if (curveOverride != null) {
				volModel = new VolModel( tm, seriesKey, callSmile, putSmile, curveOverride, forward, VolUnit.PerYear);
			}
			else {
				volModel = store.obtainVolModel( seriesKey, channel);
				if (volModel != null)
					volModel.update( callSmile, putSmile);
			}
			// fall back to a parameter model when none was obtained
			if (volModel == null) {
				double[] param = ModelMath.calcParams( callSmile, putSmile, forward);
				volModel = new ParamVolModel( tm, seriesKey, callSmile, putSmile, param, forward, VolUnit.PerYear);
			}

			// Publishes whichever model was chosen so other readers of the store see it under the
			// series key.
			getStore().put( volModel);
		}

		dirty = false;
	}

	protected double evaluateModel( double strike) {
		return (volModel == null ? Double.NaN : volModel.evaluate( strike));
	}

	public boolean isDirty()					{ return dirty; }
	/**
	 * The assignment sits inside the test: only setting true schedules the update task with
	 * argument 8, while setting false just clears the flag.
	 */
	public void setDirty( boolean d)			{ if ((dirty = d)) updateTask.schedule( 8); }

	public long getModelTime()					{ return (volModel == null ? 0 : volModel.getTime()); }
	public SeriesKey getSeriesKey()				{ return seriesKey; }
	public VolModel getModel()					{ return volModel; }

	public UpdateTask getUpdateTask()			{ return updateTask; }

	public VolCurve getCurve()					{ return curveOverride; }
	/**
	 * Passing null removes the override. rebuildModel runs with the previous dirty state; dirty is
	 * then set and the task started, so a later pass rebuilds again with the new override.
	 */
	public void setCurve( VolCurve curve) {
		if (curve != null)
			curve.setUnit( VolUnit.PerYear);
		curveOverride = curve;
		rebuildModel();
		dirty = true;
		updateTask.start();
	}
	
	public boolean isLocked()					{ return locked; }
	public void setLocked( boolean l)			{ locked = l; }

	public PriceDistributionIf getPriceDistribution() { return priceDistribution; }
	/**
	 * Resets every option so each recomputes against the new distribution.
	 */
	public void setPriceDistribution( PriceDistributionIf d) {
		priceDistribution = d;
		for ( CurveNode strike : getChildren() ) {
			for ( CurveNode option : strike.getChildren() ) {
				((RightModel)option).reset();
			}
		}
	}

	/**
	 * For FOP, returns the conids of all contracts of the series' parent FutureModel; otherwise
	 * returns the single conid of the parent underlying.
	 */
	public Collection<ContractID> getConids() {
		StyleNode sn = getSeries();
		ArrayList<ContractID> ret = new ArrayList<>();

		if (OptStyle.FOP.equals( getSeries().getOptStyle())) {
			FutureModel fc = (FutureModel)sn.getParent();
			for (FutureContract c : fc.getContracts()) {
				ret.add( c.getConid());
			}
		} else {
			UnderlyingModel funderlying = (UnderlyingModel) sn.getParent();
			ContractID uconid = funderlying.getContract().getConid();
			ret.add(uconid);
		}

		return ret;
	}

	/**
	 * Collects each option's underlying contracts in strike order; duplicates across options are
	 * kept.
	 */
	public ArrayList<Contract> getContracts() {
		ArrayList<Contract> ret = new ArrayList<>();
		for ( CurveNode strike : getChildren() ) {
			for ( CurveNode option : strike.getChildren() ) {
				RightModel rm = (RightModel)option;
				Collection<? extends Contract> contracts = rm.getUnderlyingContracts();
				ret.addAll( contracts );
			}
		}
		return ret;
	}

	/**
	 * Drops both override and model, so evaluateModel returns NaN until the next rebuild.
	 */
	public void clearModel()					{ curveOverride = null; volModel = null; }

	@Override
	public void onPriceChange( double price) {
		super.onPriceChange( price);
		for ( CurveNode node : getChildren()) {
			((StrikeNode)node).refreshOptions();
		}
	}

	@Override
	protected void appendXml( XmlValidation.XmlType type, XmlWriter xml) {
		xml.write("<Expiry");
		xml.writeAttribute( "expiry", getExpiry().toYYYYMMDD());
		RefStore store = getStore();
		ChannelRef channel = store.getChannel( seriesKey);
		// Any channel other than AUTO is written as Manual.
		xml.writeAttribute( "volCurveChannel", ChannelRef.AUTO.equals( channel) ? "Auto" : "Manual");

		// Interest and dividend are written only for model images, and omitted when NaN.
		if (XmlValidation.XmlType.MODEL_IMAGE.equals( type)) {
			if (!Double.isNaN( getInterest()))
				xml.writeAttribute( "interest", Double.valueOf( getInterest()));
			if (!Double.isNaN( getDividend()))
				xml.writeAttribute( "pvDividend", Double.valueOf( getDividend()));
		}

		xml.writeRaw(">\n");
		writeChildren( type, xml);
		xml.write("</Expiry>\n");
	}

	public VolRef getRefCurve() { return refCurve; }
	
	/**
	 * Marks the series dirty, since ref-curve series take their forward from this reference.
	 */
	public void setRefCurve(VolRef ref) { refCurve = ref; getSeriesRef().markDirty(true); }

	public StyleNode getSeriesRef() {
		return (StyleNode)getParent();
	}
}
