/*
 * Root node for one underlying contract, keyed by its conid. It stores the contract, reference
 * data, the price with its context, a user update of the price, dividends and a rate update, and
 * keeps lists of currencies, currency nodes and series. Each change handler pushes the new value
 * into every ExpiryCurve of the StyleNodes directly under it. It then marks those series dirty so
 * that their curves are queued for rebuild. FutureModel reuses this class through the protected
 * constructor, with the contract set later.
 */
package com.ib.nia.model.organizer;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import com.ib.jolt.ref.contract.BasketContract;
import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendSchedule;
import com.ib.jolt.ref.dividend.Dividends;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestCurve;
import com.ib.jolt.ref.interest.RateUpdate;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.jolt.ref.price.MarkPriceType;
import com.ib.nia.model.data.DataUpdate;

/**
 * The top of the tree for one underlying: its option series (StyleNodes) and, for options on
 * futures, its currency nodes with the futures under them. It keeps the underlying's contract,
 * reference data, price, the user's update of the price, dividends and interest curve, and passes
 * their changes down to the expiry curves of its series.
 */
public class UnderlyingModel extends RateNode {

	private Contract contract;
	private Map<String, String> referenceData;
	private ContractID linkedId;
	private String underlyingInfo;
	/**
	 * These sets and lists reject duplicates and keep first-added order.
	 */
	private final Set<Currency> currencies = new LinkedHashSet<>();
	private final List<CurrencyNode> currencyNodes = new ArrayList<>();
	private final List<StyleNode> styles = new ArrayList<>();
	private final List<StyleNode> futureStyles = new ArrayList<>();
	private DividendSchedule dividendSchedule;
	private RateUpdate rate;
	private ContractPrice price;
	private MarkPriceType priceContext;
	private DataUpdate update;

	public UnderlyingModel(ModelOrganizer owner, Contract contract) {
		super(owner);
		this.contract = contract;
	}

	/** For a future, whose contract is the first one added. */
	protected UnderlyingModel(ModelOrganizer owner) {
		super(owner);
	}

	/**
	 * Throws if the contract was never set, as for a future node before its first addFuture.
	 */
	@Override
	public Object key()								{ return contract.getConid(); }

	public Contract getContract()					{ return contract; }
	public Contract getUnderlying()					{ return contract; }
	public void updateContract(Contract c)			{ contract = c; }
	public void updateBasketContract(BasketContract basket) { contract = basket; }

	public Map<String, String> getReferenceData()	{ return referenceData; }
	public void setReferenceData(Map<String, String> data) { referenceData = data; }
	public ContractID getLinkedId()					{ return linkedId; }
	public void setLinkedId(ContractID id)			{ linkedId = id; }
	public String getUnderlyingInfo()				{ return underlyingInfo; }
	public void setUnderlyingInfo(String info)		{ underlyingInfo = info; }

	public void addCurrency(Currency currency)		{ currencies.add(currency); }
	public Set<Currency> getCurrencies()			{ return currencies; }

	public void addCurrencyNode(CurrencyNode node) {
		if (!currencyNodes.contains(node))
			currencyNodes.add(node);
	}

	/** Keeps a series hanging directly under the underlying. */
	public void registerStyle(StyleNode style) {
		if (!styles.contains(style))
			styles.add(style);
	}

	/** Keeps a series hanging under one of the underlying's futures. */
	public void registerFutureStyle(StyleNode style) {
		if (!futureStyles.contains(style))
			futureStyles.add(style);
	}

	public DividendSchedule getDividendSchedule()	{ return dividendSchedule; }
	public void setDividend(DividendSchedule d)		{ dividendSchedule = d; }

	/** Takes the underlying's schedule out of the dividends. */
	public void setDividends(Dividends dividends) {
		// The schedule is picked by the contract's conid and then pushed to every curve.
		setDividend(dividends.get(getContract().getConid()));
		onDividendChanged();
	}

	/** Gives the expiry curves of the series under this node the rate (RateNode's rate for the node's term). */
	public void setInterestRate(double r) {
		// Sets the same rate on every curve, whatever its expiry.
		forEachCurve(curve -> curve.setInterestRate(r));
	}

	/** @return the years to the node's expiry: 0 for a spot underlying */
	public double getTerm()							{ return 0.0; }

	public void setRate(RateUpdate update)			{ rate = update; }

	/** @return the underlying's interest curve: the one updated for it, else its currency's */
	public InterestCurve getRate() {
		// A rate update without a curve falls through to the store's curve for the settlement
		// currency.
		if (rate != null && rate.getCurve() != null)
			return rate.getCurve();
		return getStore().getInterestCurve(getContract().getSettlementCurrency());
	}

	public void updateUnderlyingPrice(ContractPrice p, MarkPriceType context) {
		price = p;
		priceContext = context;
	}

	public ContractPrice getPrice()					{ return price; }
	public MarkPriceType getPriceContext()			{ return priceContext; }
	public DataUpdate getUpdate()					{ return update; }
	public void setData(DataUpdate d)				{ update = d; }

	/** @return the price the model uses: the market's, moved by the user's update; NaN without one */
	protected double modelPrice() {
		if (price == null)
			return Double.NaN;
		// Uses the underlying's preferred price; NaN and Double.MAX_VALUE both mean no price.
		double p = price.getPreferredUndPrice();
		if (Double.isNaN(p) || p == Double.MAX_VALUE)
			return Double.NaN;
		// The user's update is applied on top of the market price at each call and is not stored.
		return update == null ? p : update.apply(p);
	}

	/** The curves take the new price, their options are valued again and their models rebuilt. */
	public void onPriceChanged() {
		// The price is worked out once, and the same value goes to every curve before the series
		// are marked dirty.
		double p = modelPrice();
		forEachCurve(curve -> curve.onPriceChange(p));
		markStylesDirty();
	}

	public void onDividendChanged() {
		forEachCurve(curve -> curve.setDividend(dividendSchedule));
		markStylesDirty();
	}

	public void onRateChanged() {
		InterestCurve curve = getRate();
		if (curve != null)
			forEachCurve(c -> c.setInterestRate(curve.rateAt(c.getBaseDate())));
		markStylesDirty();
	}

	/** Tells the currency nodes of the currency's change. */
	public void refreshCurrency(Currency currency) {
		// Only this node's currency nodes are told; the series are not marked dirty here.
		for (CurrencyNode node : currencyNodes)
			node.onCurrency(currency);
	}

	public void writeXml(XmlValidation.XmlType type, XmlWriter xml) {
		writeTo(type, xml);
	}

	@Override
	protected void appendXml(XmlValidation.XmlType type, XmlWriter xml) {
		xml.write("<Underlying");
		xml.writeAttribute("conid", getContract().getConid());
		xml.writeRaw(">\n");
		writeChildren(type, xml);
		xml.write("</Underlying>\n");
	}

	/** Runs the action for each expiry curve of the series directly under this node. */
	protected void forEachCurve(Consumer<ExpiryCurve> action) {
		// Copies of the child lists let the action add or remove nodes without breaking iteration.
		// Only the curves of StyleNode children are reached, so series that hang under other kinds
		// of child node are not touched.
		for (CurveNode child : new ArrayList<>(children()))
			if (child instanceof StyleNode)
				for (CurveNode curve : new ArrayList<>(child.children()))
					action.accept((ExpiryCurve) curve);
	}

	private void markStylesDirty() {
		for (CurveNode child : new ArrayList<>(children()))
			if (child instanceof StyleNode)
				((StyleNode) child).markDirty(true);
	}
}
