/*
 * Defines the base type for order types, one instance per kind, and the static helpers that look
 * those instances up and build the list of types an order may use. Each constant's constructor
 * registers it in a code map that the name lookups read. Fixed arrays and sets group the constants
 * for identity-based membership tests. The public typesFor overloads feed a private typesFor that
 * builds a list from flags and order state; the SelectionModel overload then filters that list
 * further. getPriceFor picks the price an order is estimated from by testing the type against
 * these groups in a fixed order.
 */
package syvivio;

import feature.details.order.components.OrderLineFormat;
import feature.evrule.ProductKey;

import norrivio.Attributes;
import norrivio.attribs.holder.AttributeValues;
import norrivio.attribs.holder.OrderTypeHolder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jclient.SelectionModel;
import jclient.ClientApp;
import jclient.record.KeepAlivePreference;
import jclient.Contract2;
import jclient.OrderDetails;

import jalrorio.CalendarEntry;
import jalrorio.ComboLeg;

import jfix.FixOrderState;
import jfix.FixUtils;
import jfix.SecType;

import cybezo.histogram.IndicativeContractHolder;

import veldaren.NamedItem;

import jutils.ArrayUtils;

import trader.common.AmountPrice;
import trader.common.Formatter;
import trader.common.PriceEstimate;
import trader.common.layoutrule.LayoutRule;
import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;
import trader.order.EditorType;
import trader.order.OrderEntryMode;
import trader.order.Unit;

/**
 * Subclasses supply the names, codes and price flags, and may override the boolean hooks, which
 * all default to false here. The grouping methods compare with ==, so each kind must exist only as
 * its single constant.
 */
public abstract class OrderType implements NamedItem {
	public static final String LIMIT_TAG = "<limit>";
	public static final String STOP_TAG = "<stop>";
	public static final String AUX_TAG = "<aux>";
	public static final String RELOFF_TAG = "<reloff>";

	/**
	 * Must stay declared above the constants: each constructor writes into this map during static
	 * initialisation, so a map declared later would still be null and the first constant would
	 * throw. Keys are fixCode values. A second type with the same code replaces the first. Lookups
	 * uppercase the query, so only uppercase codes can be found.
	 */
	private static final Map<String, OrderType> TYPES_BY_NAME = new HashMap<String, OrderType>();
	public static final OrderType MARKET = new MarketOrderType();
	public static final OrderType LIMIT = new LimitOrderType();
	public static final OrderType DEFAULT_TYPE = new DefaultOrderType();
	public static final OrderType PEGGED = new PeggedOrderType();
	public static final OrderType MARKET_TO_LIMIT = new MarketToLimitOrderType();
	public static final OrderType STOP = new StopOrderType();
	public static final OrderType TRAILING_STOP = new TrailingStopOrderType();
	public static final OrderType STOP_LIMIT = new StopLimitOrderType();
	public static final OrderType HIDDEN = new HiddenOrderType();
	public static final OrderType ICEBERG = new IcebergOrderType();
	public static final OrderType MIDPOINT = new MidpointOrderType();
	public static final OrderType RELATIVE = new RelativeOrderType();
	public static final OrderType SWEEP = new SweepOrderType();
	public static final OrderType AUCTION = new AuctionOrderType();
	public static final OrderType BOX_TOP = new BoxTopOrderType();
	public static final OrderType STOP_PRICE_TYPE = new StopPriceOrderType();
	public static final OrderType ADJUSTABLE = new AdjustableOrderType();
	public static final OrderType TRIGGERED = new TriggeredOrderType();
	public static final OrderType ON_TRIGGER = new OnTriggerOrderType();
	public static final OrderType CLOSE = new CloseOrderType();
	public static final OrderType AUX_LIMIT = new AuxLimitOrderType();
	public static final OrderType AUX_STOP = new AuxStopOrderType();
	public static final OrderType VWAP_TYPE = new VwapOrderType();
	public static final OrderType CROSS = new CrossOrderType();
	public static final OrderType MOC = new MocOrderType();
	public static final OrderType PEG_BEST = new PegBestOrderType();
	public static final OrderType COMBO = new ComboOrderType();
	public static final OrderType COMBO_LIMIT = new ComboLimitOrderType();
	public static final OrderType COMBO_MARKET = new ComboMarketOrderType();
	public static final OrderType RELATIVE_CLOSE = new RelativeCloseOrderType();
	public static final OrderType BRACKET = new BracketOrderType();
	public static final OrderType PEG_MIDPOINT = new PegMidpointOrderType();
	public static final OrderType CONDITIONAL = new ConditionalOrderType();
	public static final OrderType BOX_PEG = new BoxPegOrderType();
	public static final OrderType BOX_STOP = new BoxStopOrderType();
	public static final OrderType BOX_TOP_EXT = new BoxTopExtOrderType();
	public static final OrderType BOX_LIMIT = new BoxLimitOrderType();

	/**
	 * The search order for fromFixString, fromCreatorString and fromExecInst, where the first
	 * match wins. It holds 30 of the 37 constants. DEFAULT_TYPE, COMBO_LIMIT, COMBO_MARKET,
	 * RELATIVE_CLOSE, CONDITIONAL, BOX_TOP_EXT and BOX_LIMIT can never be returned by those
	 * lookups. Like the sets below, it must come after the constants or it would hold nulls.
	 */
	private static final OrderType[] FIX_ORDER_TYPES = new OrderType[]
			{MARKET, LIMIT, PEGGED, MARKET_TO_LIMIT, VWAP_TYPE, CROSS, MOC, STOP, COMBO, STOP_LIMIT, BRACKET, TRIGGERED, ON_TRIGGER, BOX_PEG, BOX_STOP, HIDDEN,
					ICEBERG, MIDPOINT, RELATIVE, SWEEP, AUX_LIMIT, AUX_STOP, AUCTION, STOP_PRICE_TYPE,
					ADJUSTABLE, PEG_MIDPOINT, CLOSE, BOX_TOP, PEG_BEST, TRAILING_STOP};

	/**
	 * Read only by isKnownType. MARKET, LIMIT, DEFAULT_TYPE, PEG_BEST and CONDITIONAL are absent,
	 * so isKnownType is false for them.
	 */
	private static final Set<OrderType> KNOWN_TYPES = ArrayUtils.toSet(new OrderType[] {OrderType.PEGGED, OrderType.MARKET_TO_LIMIT,
			OrderType.STOP, OrderType.TRAILING_STOP, OrderType.STOP_LIMIT, OrderType.HIDDEN, OrderType.ICEBERG,
			OrderType.MIDPOINT, OrderType.RELATIVE, OrderType.SWEEP, OrderType.AUCTION, OrderType.BOX_TOP,
			OrderType.STOP_PRICE_TYPE, OrderType.ADJUSTABLE, OrderType.TRIGGERED, OrderType.ON_TRIGGER,
			OrderType.CLOSE, OrderType.AUX_LIMIT, OrderType.AUX_STOP, OrderType.VWAP_TYPE, OrderType.CROSS,
			OrderType.MOC, OrderType.COMBO, OrderType.COMBO_LIMIT, OrderType.COMBO_MARKET, OrderType.RELATIVE_CLOSE,
			OrderType.BRACKET, OrderType.PEG_MIDPOINT, OrderType.BOX_PEG, OrderType.BOX_STOP, OrderType.BOX_TOP_EXT,
			OrderType.BOX_LIMIT});

	public static final OrderType[] PRIMARY_TYPES = new OrderType[] {LIMIT, PEGGED, MARKET_TO_LIMIT, VWAP_TYPE, CROSS,
			MOC, STOP, STOP_LIMIT, TRAILING_STOP, COMBO, BRACKET, TRIGGERED, ON_TRIGGER, BOX_PEG, BOX_STOP, HIDDEN,
			ICEBERG, MIDPOINT, RELATIVE, SWEEP, AUX_LIMIT, AUCTION, STOP_PRICE_TYPE, ADJUSTABLE, PEG_MIDPOINT, AUX_STOP};

	/**
	 * The only list left when a spread with combo selection is entered, in
	 * typesFor(SelectionModel, Attributes, EditorType).
	 */
	public static final OrderType[] TWO_TYPES = new OrderType[] {COMBO_LIMIT, COMBO_MARKET};

	/**
	 * The list a new order gets when its flags are null, includeMarket is false and shortable is
	 * neither '2' nor '8'.
	 */
	public static final OrderType[] UNUSED_TYPES = {PEGGED, MARKET_TO_LIMIT, MOC, STOP, STOP_LIMIT, TRAILING_STOP, COMBO,
			BRACKET, TRIGGERED, ON_TRIGGER, BOX_PEG, BOX_STOP, HIDDEN, ICEBERG, PEG_MIDPOINT};

	public static final OrderType[] VALID_TYPES = new OrderType[]
			{MARKET, STOP, STOP_LIMIT, TRIGGERED, ON_TRIGGER, TRAILING_STOP};

	public static final OrderType[] DEFAULT_LIST = new OrderType[] {MARKET, PEGGED, HIDDEN, ICEBERG};

	/**
	 * The types an attached order may have, as the attached-order fields panel offers them: MARKET
	 * and PEGGED (which OrderFieldsPanel.refreshStates handles) and the kinds pelbetec.AutoStop
	 * attaches (limit, stop, stop limit, trailing stop, adjustable stop). The list is read off
	 * those names, a guess: no file lists the attached types as such.
	 */
	public static final OrderType[] ATTACHED = new OrderType[] {MARKET, PEGGED, LIMIT, STOP, STOP_LIMIT,
			TRAILING_STOP, ADJUSTABLE};

	/**
	 * The list a new order gets when includeMarket is true: PEGGED, then MARKET_TO_LIMIT.
	 */
	public static final OrderType[] BASE_LIST = new OrderType[] {PEGGED, MARKET_TO_LIMIT};

	/**
	 * The only types retainAllowedTypes keeps when shortable is '3'.
	 */
	private static final Set<OrderType> ALLOWED_TYPES = ArrayUtils.toSet(new OrderType[] {OrderType.PEGGED, OrderType.MARKET_TO_LIMIT,
			OrderType.HIDDEN, OrderType.ICEBERG, OrderType.SWEEP, OrderType.AUCTION,
			OrderType.PEG_MIDPOINT, OrderType.AUX_LIMIT});

	/**
	 * When isAdjustedOrder is set, the private typesFor keeps only these types.
	 */
	public static final Set<OrderType> SMART_TYPES = ArrayUtils.toSet(new OrderType[] {OrderType.PEGGED, OrderType.MARKET_TO_LIMIT,
			OrderType.VWAP_TYPE, OrderType.MOC, OrderType.STOP, OrderType.STOP_LIMIT, OrderType.TRIGGERED,
			OrderType.STOP_PRICE_TYPE, OrderType.ADJUSTABLE, OrderType.HIDDEN, OrderType.ICEBERG});

	/**
	 * Backs isTriggerType, which makes getPriceKind return STOP for these six types.
	 */
	private static final Set<OrderType> TRIGGER_TYPES = ArrayUtils.toSet(new OrderType[] {OrderType.STOP_LIMIT, OrderType.STOP, OrderType.COMBO,
			OrderType.BRACKET, OrderType.BOX_STOP, OrderType.BOX_PEG});

	private static final Set<OrderType> FILL_TYPES = ArrayUtils.toSet(new OrderType[] {OrderType.COMBO, OrderType.BRACKET});
	private static final Set<OrderType> ROUTED_TYPES = ArrayUtils.toSet(new OrderType[] {COMBO_LIMIT, COMBO_MARKET, RELATIVE_CLOSE, COMBO});
	private static final Set<OrderType> PRICE_ONLY_TYPES = ArrayUtils.toSet(new OrderType[] {OrderType.AUX_STOP});

	/**
	 * Set once in the constructor and matched with equals in fromFixString. Every type in
	 * FIX_ORDER_TYPES therefore needs a non-null value, or that lookup throws.
	 */
	private String fixString;
	public static boolean debugFlag;

	public abstract String fixName();
	public abstract String fixCode();
	public abstract String displayName();
	public abstract String longName();
	public abstract String shortName();
	public abstract String orderTextFor(SelectionModel holder);

	public String getLabel() {
		return displayName();
	}

	public String asText(String text) {
		return text;
	}

	/**
	 * The order types offered for a security type: those whose codes the order-type settings list
	 * for it (ClientApp.orderTypeConfig().orderTypesFor(secType), as the order entry settings read
	 * them). Codes of no order type (e.g. POSTONLY) are left out; no list gives an empty set.
	 */
	public static Set<OrderType> asText(SecType secType) {
		// Builds a fresh set on each call. Duplicate codes collapse into one entry, and the result
		// does not keep the order of the codes.
		Set<OrderType> types = new HashSet<OrderType>();
		Set<String> codes = getSettings().orderTypeConfig().orderTypesFor(secType);
		if (codes != null) {
			for (String code : codes) {
				// Null codes are skipped. Uppercasing lets lowercase codes in the settings match
				// the uppercase registry keys.
				OrderType type = code == null ? null : getTypesByName().get(code.toUpperCase());
				if (type != null) {
					types.add(type);
				}
			}
		}
		return types;
	}

	public String platformTag() {
		return LabelKeys.PLATFORM.getKey();
	}

	public ActionGroup getTagCategory() {
		return null;
	}

	public String getLegacyCode() {
		return null;
	}

	public char getExecInstCode() {
		return '?';
	}

	public boolean isFlagM() {
		return false;
	}

	public boolean isFlagN() {
		return false;
	}

	public boolean isConditional() {
		return false;
	}

	public boolean isFlagP() {
		return false;
	}

	public boolean isFlagQ() {
		return false;
	}

	public boolean isFlagR() {
		return false;
	}

	public boolean isPegged() {
		return false;
	}

	public boolean isFlagT() {
		return false;
	}

	public boolean isFlagU() {
		return false;
	}

	public boolean isFlagV() {
		return false;
	}

	public boolean isFlagW() {
		return false;
	}

	public boolean isFlagX() {
		return false;
	}

	public boolean isFlagY() {
		return false;
	}

	public boolean isFlagZ() {
		return false;
	}

	public boolean isFlagA() {
		return false;
	}

	public boolean isFlagB() {
		return false;
	}

	public boolean isFlagC() {
		return false;
	}

	public boolean isFlagD() {
		return false;
	}

	/**
	 * Defaults to isEligible. A subclass can override either method to make the two differ.
	 */
	public boolean matchesOrder(SelectionModel holder) {
		return isEligible(holder);
	}

	/**
	 * Also called with a null holder by isMarketable, so an override must accept null.
	 */
	public boolean isEligible(SelectionModel holder) {
		return false;
	}

	public boolean isSupportedOnExchange() {
		return true;
	}

	/**
	 * The base type resolves to itself. The private typesFor uses RELATIVE_CLOSE.resolve() to
	 * decide whether a working combo order may keep RELATIVE_CLOSE.
	 */
	public OrderType resolve() {
		return this;
	}

	public boolean isFlagG() {
		return false;
	}

	@Override
	public String getTitle() {
		return null;
	}

	public String getFixString() {
		return fixString;
	}

	/** The code the type is written with in basket files and order settings. */
	public String getCode() {
		return fixCode();
	}

	/** Whether orders of the type carry a limit price. */
	public abstract boolean hasLimitPrice();

	/** Whether orders of the type carry an aux (stop, trigger) price. */
	public abstract boolean hasAuxPrice();

	/** Whether the order's price is shown as its limit price. */
	public boolean hasPrice(SelectionModel holder) {
		return hasLimitPrice();
	}

	/** The key the type is kept under in presets (attached order type key): its FIX string. */
	public String getKey() { // guess: the presets keep the FIX string
		return getFixString();
	}

	/** The price a preset of this type is priced from: the stop for trigger types, else the parent order's price. */
	public jclient.PriceType getPriceKind() {
		return isTriggerType() ? jclient.PriceType.STOP : jclient.PriceType.PARENT_ORDER_PRICE;
	}

	protected static Map<String, OrderType> getTypesByName() {
		return TYPES_BY_NAME;
	}

	/**
	 * The ClientApp singleton supplies the order-type settings, feature switches and market data
	 * services used below.
	 */
	protected static ClientApp getSettings() {
		return ClientApp.getInstance();
	}

	/**
	 * fixCode() and init() are overridable and run here, before a subclass's own field
	 * initialisers. Their overrides must not depend on subclass instance fields. A type is
	 * registered only when ArrayUtils.isNotEmpty accepts its fixCode.
	 */
	protected OrderType(String fixString) {
		this.fixString = fixString;
		if (ArrayUtils.isNotEmpty(fixCode())) {
			getTypesByName().put(fixCode(), this);
		}
		init();
	}

	/**
	 * An empty hook run at the end of construction. Being package-private, only subclasses in this
	 * package can override it.
	 */
	void init() {
	}

	/**
	 * True for the types whose price is their limit price: the types getPriceFor prices from
	 * the limit price.
	 */
	public boolean requiresPrice() {
		// Must match the three types that getPriceFor prices from the limit price, since this is
		// documented as that same set.
		return this == PEGGED || this == BRACKET || this == ADJUSTABLE;
	}

	public static boolean isPriceOnly(OrderType type) {
		return PRICE_ONLY_TYPES.contains(type);
	}

	public final boolean isTriggerType() {
		return TRIGGER_TYPES.contains(this);
	}

	public final boolean isAuctionType() {
		return FILL_TYPES.contains(this);
	}

	public String getOrderCreatorString() {
		return fixString;
	}

	public LayoutRule getLayoutRule(SelectionModel holder) {
		// Returns null unless isFlagQ is true, so callers must handle a null rule.
		return isFlagQ() ? LayoutRule.ALTERNATE : null;
	}

	public final boolean isConditionalOrder() {
		return isConditional();
	}

	public static final boolean isNormalOrStop(OrderType type) {
		// True only for HIDDEN and ICEBERG. getPriceFor and the working-order branch of typesFor
		// use it to group these two with other kinds.
		return type == HIDDEN || type == ICEBERG;
	}

	public final boolean isTrailingType() {
		// Besides TRAILING_STOP, this includes STOP and the three combo types. getPriceFor uses it
		// to price all of them from the stop price.
		return this == STOP || this == COMBO || this == COMBO_LIMIT || this == COMBO_MARKET ||
				this == TRAILING_STOP;
	}

	@Override
	public final String toString() {
		return displayName();
	}

	public final boolean isMarketable() {
		// Passes a null holder to isEligible. It is therefore false unless a subclass's isEligible
		// returns true without a holder.
		return isEligible((SelectionModel) null);
	}

	public static boolean isMarketOrEquivalent(OrderType type) {
		return type == LIMIT || type == MARKET;
	}

	public static boolean isStopAuxType(OrderType type) {
		return type == AUX_LIMIT || type == AUX_STOP;
	}

	public static boolean isRoutedType(OrderType type) {
		return ROUTED_TYPES.contains(type);
	}

	public static boolean isCurrentDefault(OrderType type) {
		return type == PEG_MIDPOINT || type == PEGGED;
	}

	public boolean isFixBeginType() {
		return this == MARKET || this == PEGGED || this == LIMIT;
	}

	public final boolean isSizeOrPriceType() {
		return isSizeOrPrice();
	}

	public boolean isPeggedType() {
		// True for PEGGED, MARKET_TO_LIMIT, HIDDEN and ICEBERG.
		return this == PEGGED || this == MARKET_TO_LIMIT || isNormalOrStop(this);
	}

	public final boolean isSizeOrPrice() {
		return this == STOP || this == STOP_LIMIT || this == TRIGGERED ||
				this == ON_TRIGGER || this == TRAILING_STOP;
	}

	public final boolean isSizeType() {
		return this == STOP || this == STOP_LIMIT || this == TRIGGERED ||
				this == ON_TRIGGER || this == TRAILING_STOP;
	}

	public final boolean isHiddenType() {
		return this == STOP_LIMIT || this == ON_TRIGGER;
	}

	public final boolean isDisplaySize() {
		return this == TRIGGERED || this == ON_TRIGGER;
	}

	public final boolean isLimitFamily() {
		return this == STOP || this == STOP_LIMIT || this == TRIGGERED ||
				this == ON_TRIGGER || this == TRAILING_STOP;
	}

	public final boolean isLimitOnly() {
		return this == STOP || this == ON_TRIGGER || this == TRAILING_STOP;
	}

	public final boolean isHiddenOnly() {
		return this == STOP_LIMIT || this == ON_TRIGGER;
	}

	public final boolean isDisplayOnly() {
		return this == TRIGGERED || this == ON_TRIGGER;
	}

	/**
	 * TRIGGERED and ON_TRIGGER count here too. That sends them to the empty estimate in
	 * getPriceFor even though they are also in the stop families.
	 */
	public final boolean isBoxType() {
		return this == TRIGGERED || this == ON_TRIGGER || this == BOX_PEG ||
				this == BOX_STOP || this == BOX_TOP_EXT || this == BOX_LIMIT;
	}

	public final boolean isStopFamily() {
		// The union of the five stop-like types and the six box types, so nine types in all,
		// because TRIGGERED and ON_TRIGGER are in both groups.
		return isLimitStopFamily() || isBoxType();
	}

	private boolean isLimitStopFamily() {
		return this == STOP || this == STOP_LIMIT || this == TRIGGERED ||
				this == ON_TRIGGER || this == TRAILING_STOP;
	}

	public boolean isMarketFamily() {
		return this == PEGGED || this == HIDDEN || this == ICEBERG;
	}

	public final boolean isStopOrCombo() {
		return isConditional() || isPegged();
	}

	public final boolean isStopOrTrailing() {
		// For conditional types, isFlagP decides. Otherwise the type must be pegged and isFlagT
		// must be true.
		return isConditional() ? isFlagP() : isPegged() && isFlagT();
	}

	public boolean isSameKind() {
		// The five listed constants are always true. Any other type is true only if its class is
		// COMBO's class or a subclass of it, as tested with isAssignableFrom.
		return this == STOP || this == STOP_LIMIT || this == COMBO || this == BRACKET ||
				this == TRAILING_STOP ? true : COMBO.getClass().isAssignableFrom(getClass());
	}

	public final boolean isStopLimitWithText(String bv) {
		// STOP_LIMIT always qualifies. A conditional type qualifies only when FixUtils.isValid
		// accepts the text.
		return this == STOP_LIMIT || (isConditionalOrder() && FixUtils.isValid(bv));
	}

	/**
	 * holder must be non-null because it is dereferenced at once. Double.MAX_VALUE with source
	 * UNKNOWN is the no-price result when no branch sets a price.
	 */
	public final PriceEstimate getPriceFor(SelectionModel holder) {
		double price = Double.MAX_VALUE;
		AmountPrice.Source source = AmountPrice.Source.UNKNOWN;
		PriceEstimate result = null;
		// A market-priced contract wins over every type-specific rule below, so the branch order
		// matters.
		if (holder.getContract() != null && holder.getContract().isMarketPriced()) {
			price = holder.getMarketData().getLastPrice();
			source = AmountPrice.Source.MARKET_PRICE;
		} else if (this == PEGGED || this == BRACKET || this == ADJUSTABLE) {
			price = Formatter.getLimitPrice(holder);
			source = AmountPrice.Source.LIMIT_PRICE;
		} else if (isTrailingType() || this == STOP_LIMIT) {
			price = holder.getStopPrice();
			source = isPegged() ? AmountPrice.Source.TRIGGER_PRICE : AmountPrice.Source.STOP_PRICE;
		} else if (isBoxType()) {
			result = PriceEstimate.EMPTY;
		} else if (isStopAuxType(this)) {
			price = holder.getAuxPrice();
			source = AmountPrice.Source.AUX_PRICE;
		} else if (this == MARKET_TO_LIMIT ||
				this == MOC || this == VWAP_TYPE ||
				this == RELATIVE || this == SWEEP || this == STOP_PRICE_TYPE ||
				this == CROSS || isNormalOrStop(this) || this == MIDPOINT || this == AUCTION ||
				this == PEG_MIDPOINT) {
			price = getIndicativePrice(holder);
			source = AmountPrice.Source.MARKET_PRICE;
		} else if (this == DEFAULT_TYPE) {
			result = PriceEstimate.EMPTY;
		} else {
			ArrayUtils.warn("Unexpected order type:" + this);
		}
		return result != null ? result : PriceEstimate.of(holder.getContract(), price, source);
	}

	private double getIndicativePrice(SelectionModel holder) {
		// Double.MAX_VALUE is returned unchanged when the contract is unavailable, the indicative
		// contract is empty or its details are empty.
		double price = Double.MAX_VALUE;
		if (!Contract2.isUnavailable(holder.getContract())) {
			OrderDetails d = holder.getContract().getDataSource().getDetails(KeepAlivePreference.AS_IS);
			// A contract with its own market data uses its last quote directly. Otherwise the
			// indicative service is asked for a related contract, and the holder is read right
			// after the request.
			if (holder.getContract().hasOwnMarketData()) {
				price = d.getLastQuote().getValue();
			} else {
				IndicativeContractHolder contractHolder = new IndicativeContractHolder(holder.getContract());
				getSettings().getMarketDataManager().getIndicativeService().requestContract(holder.getContract(), contractHolder);
				Contract2 indicativeContract = contractHolder.getContract();
				if (!Contract2.isEmpty(indicativeContract)) {
					OrderDetails details = indicativeContract.getDataSource()
							.getDetails(KeepAlivePreference.AS_IS);
					if (!OrderDetails.isEmpty(details)) {
						price = details.getIndicativePrice();
					}
				} else {
					ArrayUtils.warn("Indicative data ec is not known for " + holder.getContract());
				}
			}
		}
		return price;
	}

	/**
	 * Compares by identity. A null array throws, and a null type matches only a null element.
	 */
	public static boolean contains(OrderType[] eligibleTypes, OrderType thisOrderType) {
		for (int i = 0; i < eligibleTypes.length; i++) {
			if (eligibleTypes[i] == thisOrderType) {
				return true;
			}
		}
		return false;
	}

	public static OrderType fromName(String name) {
		return parseOrderType(name, false);
	}

	/**
	 * Three outcomes: null gives MARKET, the DEFAULT_TYPE display name gives DEFAULT_TYPE, and
	 * otherwise the uppercased name is looked up. An unknown name logs an error unless quiet and
	 * still returns MARKET; for example, "xyz" yields MARKET.
	 */
	public static OrderType parseOrderType(String name, boolean quiet) {
		if (name == null) {
			return MARKET;
		} else if (DEFAULT_TYPE.toString().equals(name) || DEFAULT_TYPE.toString().equals(name)) {
			return DEFAULT_TYPE;
		}
		OrderType type = getTypesByName().get(name.toUpperCase());
		if (type == null && !quiet) {
			ArrayUtils.error("Null error type from " + name);
		}
		return type != null ? type : MARKET;
	}

	/**
	 * Scans FIX_ORDER_TYPES with exact, case-sensitive matching. A null or unknown string logs an
	 * error and returns PEGGED rather than null.
	 */
	public static OrderType fromFixString(String fixString) {
		for (int i = 0; i < FIX_ORDER_TYPES.length; i++) {
			if (FIX_ORDER_TYPES[i].fixString.equals(fixString)) {
				return FIX_ORDER_TYPES[i];
			}
		}
		ArrayUtils.error("Error: Can't find order type with fix string [" + fixString + "]");
		return PEGGED;
	}

	/**
	 * Same scan as fromFixString but on getOrderCreatorString, which defaults to the FIX string.
	 * PEGGED is the fallback here too.
	 */
	public static OrderType fromCreatorString(String s) {
		for (int i = 0; i < FIX_ORDER_TYPES.length; i++) {
			if (FIX_ORDER_TYPES[i].getOrderCreatorString().equals(s)) {
				return FIX_ORDER_TYPES[i];
			}
		}
		ArrayUtils.error("Error: Can't find order type with ordercreator order type string [" + s + "]");
		return PEGGED;
	}

	/**
	 * Returns the first type, in FIX_ORDER_TYPES order, whose exec-inst character occurs anywhere
	 * in the string. Types that keep the default '?' all match any string containing '?', so only
	 * the earliest of them can be returned. A null string throws.
	 */
	public static OrderType fromExecInst(String execInst) {
		for (int i = 0; i < FIX_ORDER_TYPES.length; i++) {
			if (execInst.indexOf(FIX_ORDER_TYPES[i].getExecInstCode()) != -1) {
				return FIX_ORDER_TYPES[i];
			}
		}
		ArrayUtils.error("Error: Can't find order type with exec inst " + execInst);
		return PEGGED;
	}

	/**
	 * Delegates with includeMarket, lvlRequirement and isAdjustedOrder all false.
	 */
	public static AngularDirectionMap typesFor(OrderTypeFlags flags,
			String accountType, SecType productType,
			FixOrderState fixStatus, char shortable,
			String exchange, OrderType defaultOrderType, boolean isAttachedWithParent) {
		return typesFor(flags, accountType, productType, fixStatus, shortable, exchange, defaultOrderType,
				isAttachedWithParent, false, false, false);
	}

	/**
	 * Passes MARKET as the base type and false for the pegged-only, market-to-limit exclusion and
	 * aux-stop arguments. AUX_STOP is therefore always removed on this path.
	 */
	public static AngularDirectionMap typesFor(OrderTypeFlags flags, String accountType, SecType productType, FixOrderState fixStatus, char shortable,
			String exchange, OrderType defaultOrderType, boolean isAttachedWithParent,
			boolean includeMarket, boolean lvlRequirement, boolean isAdjustedOrder) {
		return typesFor(flags, accountType, productType, fixStatus, shortable, exchange,
				defaultOrderType, isAttachedWithParent, MARKET,
				includeMarket, false, false, lvlRequirement, isAdjustedOrder, false);
	}

	/**
	 * Treats the contract as a new order (state N, shortable '0', default MARKET), with the
	 * destination as the account type. Unless the flags are null, the result is a copy of the
	 * flags' own type list, adjusted for auction, AUX_LIMIT, PEG_MIDPOINT, combo and trailing
	 * rules.
	 */
	public static AngularDirectionMap typesFor(Contract2 contract) {
		return typesFor(contract.getOrderTypeFlags(), contract.getDestination(), contract.getSecType(),
				FixOrderState.N, '0', contract.getExchanges(), MARKET, isOrderTypeEligible(contract), MARKET, false, false,
				false, false, false, false);
	}

	/**
	 * Keeps only the types whose isFlagC is true. A null list becomes empty. With forStopTrigger,
	 * MARKET is put first, so the result is never empty in that case.
	 */
	public static AngularDirectionMap typesFor(Contract2 contract, boolean forStopTrigger) {
		AngularDirectionMap result = typesFor(contract);
		if (result == null) {
			result = new AngularDirectionMap();
		} else {
			Iterator<OrderType> iterator = result.iterator();
			while (iterator.hasNext()) {
				if (!iterator.next().isFlagC()) {
					iterator.remove();
				}
			}
		}
		if (forStopTrigger) {
			result.insertElementAt(MARKET, 0);
		}
		return result;
	}

	/**
	 * Uses the default editor type, so the attached-order strategy step below is skipped.
	 */
	public static AngularDirectionMap typesFor(SelectionModel eventData, Attributes attributes) {
		return typesFor(eventData, attributes, EditorType.DEFAULT);
	}

	public static AngularDirectionMap typesFor(SelectionModel eventData, Attributes attributes,
			EditorType editorType) {
		AngularDirectionMap types = null;
		// No event means no list, so callers must handle null.
		if (eventData == null) {
			return types;
		}
		Contract2 contract = eventData.getContract();
		String destination = AttributeValues.getDestination(eventData, attributes);
		boolean useSmartTree = eventData.getEntryMode() == OrderEntryMode.SMART_TREE || eventData.isSmartRouted();
		boolean usePool = eventData.getEntryMode() == OrderEntryMode.POOL;
		// Argument mapping into the private typesFor: base order type becomes limitType,
		// isBaseTypesOnly becomes includeMarket, isPeggedOnly becomes isInCbmbo and
		// isMarketToLimitExcluded becomes isBondsAtCME. Likewise, pool entry becomes
		// lvlRequirement, smart-tree routing becomes isAdjustedOrder and allowsAuxStop becomes
		// ignoreBasket.
		types = typesFor(eventData.getOrderTypeFlags(destination),
				destination, contract.getSecType(), eventData.getOrderState(),
				AttributeValues.getShortable(eventData, attributes), contract.getExchanges(),
				eventData.getOrderType(),
				isOrderTypeEligible(contract), eventData.getBaseOrderType(),
				eventData.isBaseTypesOnly(), eventData.isPeggedOnly(),
				eventData.isMarketToLimitExcluded(), usePool, useSmartTree,
				OrderEntryMode.allowsAuxStop(eventData));
		if (types != null) {
			retainAllowedTypes(types, AttributeValues.getShortable(eventData, attributes));
			// AUCTION survives only for the SMART or VWAP destinations, and only when auctions are
			// not blocked by the event's permissions.
			if (types.contains(AUCTION)) {
				boolean disable = eventData.getPermissions().isAuctionBlocked();
				if (!"SMART".equals(destination) && !"VWAP".equals(destination)) {
					types.remove(AUCTION);
				} else if (disable) {
					types.remove(AUCTION);
				}
			}
		}
		// Intersects with the contract's isFlagC-filtered types, so anything the contract list
		// lacks is dropped.
		if (types != null && eventData.usesContractOrderTypes()) {
			AngularDirectionMap adTypes = typesFor(eventData.getContract(), false);
			for (Iterator<OrderType> i = types.iterator(); i.hasNext(); ) {
				if (!adTypes.contains(i.next())) {
					i.remove();
				}
			}
		}
		// Replaces everything built so far with COMBO_LIMIT and COMBO_MARKET. The restricted-entry
		// step below can still override this.
		if (types != null && eventData.getContract().isSpread() && eventData.getComboSelection().isSelected()
				&& (eventData.getContract().getLegs().isComplex() || eventData.getContract().allowsComboTypes())) {
			types.removeAllElements();
			for (int i = 0; i < TWO_TYPES.length; i++) {
				types.add(TWO_TYPES[i]);
			}
		}
		if (types != null) {
			// Limited or restricted entry always ends with just PEGGED and MARKET_TO_LIMIT,
			// whatever came before.
			if (eventData.isLimitedEntry() || eventData.getEntryMode() == OrderEntryMode.RESTRICTED) {
				types.removeAllElements();
				types.add(PEGGED);
				types.add(MARKET_TO_LIMIT);
			}
		}
		if (types != null && eventData.getContract().requiresPegged() && !types.contains(PEGGED)) {
			types.add(PEGGED);
		}
		// The strategy works on a copy. The copy is adopted only if it still holds the order's
		// current type, so the selected type never vanishes from the list.
		if (types != null && editorType == EditorType.ORDER_ENTRY) {
			AttachedOrderStrategy strategy = AttachedOrderStrategy.getStrategy(eventData);
			if (strategy != null) {
				AngularDirectionMap strategyTypes = new AngularDirectionMap();
				strategyTypes.addAll(types);
				strategyTypes.applyStrategy(strategy);
				if (strategyTypes.contains(AttributeValues.getOrderType(eventData, attributes))) {
					types = strategyTypes;
				}
			}
		}
		return types;
	}

	/**
	 * MARKET is always present and first. With no order types in the flags, it is the only entry.
	 * Otherwise each supported stop-like type is appended in a fixed order.
	 */
	public static AngularDirectionMap baseTypesFor(SelectionModel event, Attributes attributes) {
		AngularDirectionMap types = new AngularDirectionMap();
		types.add(MARKET);
		OrderTypeFlags allFlags = event.getOrderTypeFlags(AttributeValues.getDestination(event, attributes));
		if (!allFlags.hasOrderTypes()) {
			return types;
		}
		if (allFlags.supportsStop()) {
			types.add(STOP);
		}
		if (allFlags.supportsStopLimit()) {
			types.add(STOP_LIMIT);
		}
		if (allFlags.supportsTriggered()) {
			types.add(TRIGGERED);
		}
		if (allFlags.supportsOnTrigger()) {
			types.add(ON_TRIGGER);
		}
		if (allFlags.supportsTrailingStop()) {
			types.add(TRAILING_STOP);
		}
		return types;
	}

	private static AngularDirectionMap baseList() {
		AngularDirectionMap types = new AngularDirectionMap();
		for (int i = 0; i < BASE_LIST.length; i++) {
			types.add(BASE_LIST[i]);
		}
		return types;
	}

	/**
	 * Returns null when the order state is neither N nor working, since only those two branches
	 * create a list. Every later step is guarded against that null.
	 */
	private static AngularDirectionMap typesFor(OrderTypeFlags flags, String accountType,
			SecType productType, FixOrderState fixStatus, char shortable,
			String exchange, OrderType defaultOrderType, boolean isAttachedWithParent,
			OrderType limitType, boolean includeMarket,
			boolean isInCbmbo, boolean isBondsAtCME, boolean lvlRequirement,
			boolean isAdjustedOrder, boolean ignoreBasket) {
		AngularDirectionMap types = null;
		// The pegged-only case short-circuits to PEGGED alone, skipping every rule below, even the
		// AUX_STOP removal.
		if (isInCbmbo) {
			AngularDirectionMap types0 = new AngularDirectionMap();
			types0.add(PEGGED);
			return types0;
		}
		// A PEGGED base type gives PEGGED and HIDDEN, plus ICEBERG only when non-null flags
		// support it.
		if (limitType == PEGGED) {
			AngularDirectionMap types0 = new AngularDirectionMap();
			types0.add(PEGGED);
			types0.add(HIDDEN);
			if (!OrderTypeFlags.isNull(flags) && flags.supports(ICEBERG)) {
				types0.add(ICEBERG);
			}
			return types0;
		}
		// Order of the new-order cases: includeMarket, then shortable '2', then '8', then null
		// flags, then the flags' own list. The first match wins. For example, shortable '2' with
		// null flags yields MARKET_TO_LIMIT then PEGGED.
		if (fixStatus == FixOrderState.N) {
			if (includeMarket) {
				types = baseList();
			} else if (shortable == '2') {
				types = new AngularDirectionMap();
				if (OrderTypeFlags.isNull(flags)) {
					types.add(MARKET_TO_LIMIT);
					types.add(PEGGED);
				} else {
					if (flags.supportsMarketToLimit()) {
						types.add(MARKET_TO_LIMIT);
					}
					if (flags.supportsPegged()) {
						types.add(PEGGED);
					}
				}
			} else if (shortable == '8') {
				types = new AngularDirectionMap();
				if (OrderTypeHolder.isRestricted(accountType)) {
					types.add(VWAP_TYPE);
				} else {
					types.add(MARKET_TO_LIMIT);
					types.add(PEGGED);
				}
			} else if (OrderTypeFlags.isNull(flags)) {
				types = new AngularDirectionMap();
				for (int i = 0; i < UNUSED_TYPES.length; i++) {
					types.add(UNUSED_TYPES[i]);
				}
				if ("VWAP".equals(accountType)) {
					types.add(AUCTION);
				}
			} else {
				// Cloned so the removals below do not change the list held by the flags.
				types = (AngularDirectionMap) flags.getOrderTypes().clone();
				if (types.isEmpty() && productType == SecType.CRYPTO) {
					types.add(MARKET_TO_LIMIT);
				}
				// A non-empty exchange string without VWAP drops AUCTION. An empty or VWAP
				// exchange adds it, except for crypto.
				if (ArrayUtils.isNotEmpty(exchange) && exchange.indexOf("VWAP") == -1) {
					types.remove(AUCTION);
				} else {
					boolean hasAuction = types.contains(AUCTION);
					if (!hasAuction && productType != SecType.CRYPTO) {
						types.add(AUCTION);
					}
				}
				// accountType must be non-null here because equals is called on it. On SMART,
				// AUX_LIMIT stays only when the exchange string mentions PHLX or BOX.
				if (accountType.equals("SMART")) {
					if (exchange != null &&
							exchange.indexOf("PHLX") < 0 && exchange.indexOf("BOX") < 0) {
						types.remove(AUX_LIMIT);
					}
				}
			}
			if (!isAttachedWithParent && types.contains(PEG_MIDPOINT)) {
				types.remove(PEG_MIDPOINT);
			}
			if (lvlRequirement) {
				types.remove(OrderType.ON_TRIGGER);
				types.remove(OrderType.BOX_STOP);
			}
			if (isAdjustedOrder) {
				Iterator<OrderType> iterator = types.iterator();
				while (iterator.hasNext()) {
					OrderType currentStatusModel = iterator.next();
					if (!SMART_TYPES.contains(currentStatusModel)) {
						iterator.remove();
					}
				}
			}
		} else if (fixStatus.isWorking()) {
			types = new AngularDirectionMap();
			types.add(defaultOrderType);
			if (defaultOrderType == STOP_LIMIT || isNormalOrStop(defaultOrderType)) {
				types.add(PEGGED);
			}
			if ((defaultOrderType == PEGGED || defaultOrderType == STOP)
					&& flags.supports(MARKET_TO_LIMIT) && !isBondsAtCME) {
				types.add(MARKET_TO_LIMIT);
			}
			if (defaultOrderType == OrderType.PEGGED) {
				if (flags.supports(HIDDEN)) {
					types.add(HIDDEN);
				}
			}
		}
		// For combo products, COMBO is split into COMBO_MARKET, plus COMBO_LIMIT when the flags
		// allow a limit variant or are null.
		if (types != null && productType == SecType.COMBO) {
			boolean hasCombo = types.contains(COMBO);
			if (hasCombo) {
				types.remove(COMBO);
				if (flags != null) {
					if (flags.allowsLimitVariant()) {
						types.add(COMBO_LIMIT);
					}
					types.add(COMBO_MARKET);
				} else {
					types.add(COMBO_LIMIT);
					types.add(COMBO_MARKET);
				}
			}
			// RELATIVE_CLOSE needs the feature switch and a SMART account. For working orders, the
			// list must also already hold RELATIVE_CLOSE.resolve().
			boolean resolveCombo = getSettings().getFeatures().isRelativeCloseEnabled();
			if (resolveCombo && !"SMART".equals(accountType)) {
				resolveCombo = false;
			}
			if (resolveCombo && fixStatus.isWorking()) {
				resolveCombo = types.contains(RELATIVE_CLOSE.resolve());
			}
			if (resolveCombo) {
				types.add(RELATIVE_CLOSE);
			}
		}
		if (types != null) {
			// BOX_PEG on a combo becomes BOX_LIMIT, plus BOX_TOP_EXT under the same limit-variant
			// rule as the combo types.
			if (types.contains(BOX_PEG) && productType == SecType.COMBO) {
				types.remove(BOX_PEG);
				if (flags != null) {
					if (flags.allowsLimitVariant()) {
						types.add(BOX_TOP_EXT);
					}
					types.add(BOX_LIMIT);
				} else {
					types.add(BOX_TOP_EXT);
					types.add(BOX_LIMIT);
				}
			}
		}
		if (types != null) {
			if (!getSettings().getFeatures().isTrailingStopEnabled()) {
				types.remove(TRAILING_STOP);
			}
		}
		// AUX_STOP is removed unless ignoreBasket is set, which only the SelectionModel path can
		// pass as true.
		if (!ignoreBasket && types != null) {
			types.remove(AUX_STOP);
		}
		return types;
	}

	/**
	 * True only for a non-empty, unexpired, unrestricted contract that matches ProductKey neither
	 * itself nor through its parent. It must also be an option, or a uniform-leg combo whose legs
	 * pass allLegsVolatile. The result is passed on as isAttachedWithParent, which decides whether
	 * PEG_MIDPOINT survives.
	 */
	public static boolean isOrderTypeEligible(Contract2 contract) {
		boolean byDatabaseKey = false;
		if (!Contract2.isEmpty(contract)) {
			// the parent contract is checked when the contract itself does not match
			byDatabaseKey = ProductKey.isApplicable(contract);
			if (!byDatabaseKey) {
				Contract2 parentContract = contract.getParent();
				if (!Contract2.isEmpty(parentContract)) {
					byDatabaseKey = ProductKey.isApplicable(parentContract);
				}
			}
		}
		return !Contract2.isEmpty(contract) &&
				!contract.isExpired() &&
				!contract.isRestricted() &&
				!byDatabaseKey &&
				(contract.getSecType().isOption() ||
						(contract.isCombo() && contract.hasUniformLegs() && allLegsVolatile(contract)));
	}

	/**
	 * Every leg must share the first leg's underlying and its option security type, be in USD, and
	 * have flags supporting "VOLAT". The contract's own flags must support it too. With zero legs,
	 * only that last check applies.
	 */
	private static boolean allLegsVolatile(Contract2 contract) {
		CalendarEntry combinationComposition = contract.getLegs();
		String currencyName = null;
		SecType productType = null;
		for (int i = 0; i < combinationComposition.legCount(); i++) {
			ComboLeg leg = combinationComposition.getLeg(i);
			if (currencyName == null) {
				currencyName = leg.getUnderlying();
			} else if (!ArrayUtils.isEqual(currencyName, leg.getUnderlying())) {
				return false;
			}
			if (!"USD".equals(leg.getCurrency())) {
				return false;
			}
			if (!leg.getSecType().isOption()) {
				return false;
			}
			if (productType == null) {
				productType = leg.getSecType();
			} else if (productType != leg.getSecType()) {
				return false;
			}
			if (!ClientApp.getInstance().findOrderTypeFlags(
					leg.getSymbol(), leg.getExchange(),
					leg.getDetails().getLocalSymbol(), leg.getSecType(), leg.getCurrency(), null).supportsFeature("VOLAT")) {
				return false;
			}
		}
		return contract.getOrderTypeFlags().supportsFeature("VOLAT");
	}

	public static void retainAllowedTypes(
			AngularDirectionMap adTypes, char shortable) {
		// Walks backwards so removing by index does not skip the next element. For example, with
		// shortable '3', [PEGGED, STOP, HIDDEN] becomes [PEGGED, HIDDEN]. Any other shortable
		// value leaves the list untouched.
		if (shortable == '3') {
			for (int i = adTypes.size() - 1; i >= 0; i--) {
				if (!ALLOWED_TYPES.contains(adTypes.get(i))) {
					adTypes.remove(i);
				}
			}
		}
	}

	protected String getUnitPrefix(SelectionModel holder) {
		// Percent units give "% ". Any other unit gives a single space, so the caller always gets
		// a separator.
		return holder.getOrderSettings().getUnit() == Unit.PERCENT ? "% " : " ";
	}

	public String getLineText(OrderLineFormat orderLineFormat) {
		// Only LONG gives the long name. Every other format, null included, gives the display
		// name.
		return orderLineFormat == OrderLineFormat.LONG ? longName() : displayName();
	}

	public static boolean isKnownType(OrderType orderType) {
		// A null type is false, as is any type outside KNOWN_TYPES, such as MARKET or LIMIT.
		return orderType != null && KNOWN_TYPES.contains(orderType) ? true : false;
	}
}
