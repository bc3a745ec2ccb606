/*
 * Models a contract as a fixed identity (conid, symbol, type, exchange, currency) plus mutable
 * fields filled as the server describes it, and is the hub for what hangs off it: market data,
 * details, listeners, ticks, depth rows and records. Its key is the conid, or symbol/type/exchange
 * while the conid is 0, and equals and hashCode both go through that key. Per-contract parts are
 * made lazily under the instance lock, and listener collections are concurrent so callbacks may
 * run while others subscribe. Most inner classes are fresh views over shared fields: each call
 * returns a new object with common state.
 */
package jclient;

import jfix.SecType;

/**
 * The contract value that nearly every window passes around: the contract id, symbol, security
 * type, exchange and currency, with the option fields (strike, right, expiry, multiplier) and the
 * underlying.
 *
 * The empty contract ({@link #EMPTY}, also reached as NONE, DEFAULT, DEFAULT_CONTRACT and CONTRACT_UNKNOWN) stands
 * for "no contract"; the static checks (isEmpty, isNull, isInvalid, ...) accept null as empty too.
 */
public class Contract2 implements Contract, jfix.Contract, ContractEntry, ContractRef, FeedEntry {

    /**
     * Conid 0 with an empty symbol is exactly what isEmpty tests, so any other contract built that
     * way is empty too, not only this instance.
     */
    public static final Contract2 EMPTY = new Contract2(0, "", SecType.NONE, "", "");
    /**
     * All these names hold the same instance, so an identity comparison against any of them
     * matches EMPTY and the others.
     */
    public static final Contract2 NONE = EMPTY;
    public static final Contract2 DEFAULT = EMPTY;
    public static final Contract2 CONTRACT_UNKNOWN = EMPTY;
    public static final Contract2 DEFAULT_CONTRACT = EMPTY;

    /** Lets through the contracts that are not empty. */
    public static final jutils.ItemFilter<Contract2> VALID = contract -> !isEmpty(contract);
    /**
     * INVALID is EMPTY as well, so it passes every empty check and fails VALID.
     */
    public static final Contract2 INVALID = EMPTY;
    /** Stands for a selection of several different contracts. */
    public static final Contract2 MIXED = new Contract2(0, "MIXED", SecType.NONE, "", "");
    /** Stands for a stock row with no contract of its own (compared by identity). */
    public static final Contract2 STK = new Contract2(0, "STK", SecType.STK, "", "");

    /**
     * The five identity fields are final and decide getKey, equals and hashCode. MIXED and STK
     * above have a non-empty symbol and conid 0, so isEmpty treats them as real, generic
     * contracts; only a reference comparison tells them from other unresolved contracts of the
     * same key.
     */
    private final int m_conid;
    private final String m_symbol;
    private final SecType m_secType;
    private final String m_exchange;
    private final String m_currency;
    /**
     * The optional fields start null or zero; several getters fall back to identity fields while
     * they are null: local symbol and trading class to the symbol, description to the display
     * name.
     */
    private String m_localSymbol;
    private String m_primaryExchange;
    private String m_tradingClass;
    private String m_description;
    private String m_expiry;
    /**
     * A right of 0 means none; hasRight and getDisplayName rely on that.
     */
    private char m_right;
    private double m_strike;
    /**
     * Starts at 1 so a contract without option fields multiplies neutrally in position delta and
     * shows '1' as its multiplier text.
     */
    private double m_multiplier = 1;
    private Contract2 m_underlying;
    private jclient.order.SizeRules m_sizeRules;
    private jclient.order.SizeCalculator m_sizeCalculator;
    /**
     * The lazy parts (market data, simulation, price record, details cache) stay null until first
     * use and are made under the instance lock; hasMarketData and hasTradingData report whether
     * they exist yet.
     */
    private MarketData m_marketData;
    private QuoteSimulation m_simulation;
    private jclient.record.PriceRecord m_priceRecord;
    private OrderDetailsCache m_detailsCache;
    private optionmodel.OptionCalculation m_optionModel;
    private elrelin.ContractDefinition m_definition;
    private boolean m_shortable;
    private boolean m_marginable;
    private ContractPermission m_permission;
    private int m_primaryId;
    private boolean m_definitionNew;
    /**
     * Starts at 1 unless setDefaultRatio is called.
     */
    private int m_defaultRatio = 1;
    /**
     * Copy-on-write sets: listeners may be added or removed while a notification loop runs over a
     * snapshot, and a registration made twice is kept once.
     */
    private final java.util.Set<Logger> m_subscribers = new java.util.concurrent.CopyOnWriteArraySet<Logger>();
    private final java.util.Set<ContractObserver> m_observers = new java.util.concurrent.CopyOnWriteArraySet<ContractObserver>();
    private final java.util.Set<ContractListener> m_contractListeners = new java.util.concurrent.CopyOnWriteArraySet<ContractListener>();
    private final java.util.Set<HostListener> m_hostListeners = new java.util.concurrent.CopyOnWriteArraySet<HostListener>();
    /**
     * Built with a reference to this contract; it reads the contract's underlying each time its
     * state is asked, so it needs no copy of it.
     */
    private final UnderlyingTracker m_underlyingTracker = new UnderlyingTracker(this);
    private final TickSubscriptions m_tickSubscriptions = new TickSubscriptions();
    private java.util.List<String> m_exchanges;
    private boolean m_hidesExchange;
    private boolean m_expiredOnBackend;
    private boolean m_ignoresTradingHours;
    private boolean m_specialListing;
    private boolean m_continuous;
    private String m_classifier;
    private String m_figi;
    /**
     * The volatile fields are written and read on different threads without the lock; each read
     * sees the latest completed write.
     */
    private volatile feature.cscreen.CScreenDetail m_cscreenDetail;
    private syvivio.OrderTypeFlags m_orderTypeFlags;
    private Contract2 m_indicative;
    private Contract2 m_parent;
    private feature.pm.PriceMarker m_priceMarker;
    private feature.clearing.ClearingInfo m_clearingInfo;
    private boolean m_dividendProtected;
    private volatile jalrotor.portfolio.PortfolioRow m_portfolioRow;
    private boolean m_locked;
    private volatile boolean m_disposed;
    private boolean m_factorType;
    private boolean m_fixedScale;
    private boolean m_hidden;
    private volatile IbcoQuote m_ibcoQuote;
    private final DataListeners m_dataListeners = new DataListeners();
    /**
     * A concurrent key set, so attribute classes can be added while callers iterate getAttributes.
     */
    private final java.util.Set<Class<?>> m_attributeClasses = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /**
     * Listeners that asked for details before any definition existed; setDefinition calls each
     * once and drops it.
     */
    private final java.util.List<trader.common.data.ContractListener> m_detailsWaiting = new java.util.concurrent.CopyOnWriteArrayList<trader.common.data.ContractListener>();
    private jalrorio.CalendarEntry m_legs;
    private final jclient.record.PositionRecord m_positionRecord = new jclient.record.PositionRecord();
    /**
     * Minimum ticks by data type. A type's presence also marks that its data was asked for:
     * getLevel, getSubscribers, usesDeepBook and find read it that way. hasVariableTick counts
     * distinct values: 0.01 for both TOP and DEEP gives one value, so false; 0.01 and 0.05 give
     * two, so true.
     */
    private final java.util.Map<jccp.MarketDataType, Double> m_minTicks = new java.util.concurrent.ConcurrentHashMap<jccp.MarketDataType, Double>();
    /**
     * Keeps the handler made for each market record listener, because the market data unsubscribes
     * by handler; the listener's own equals decides whether two registrations are the same.
     */
    private final java.util.Map<jclient.record.MarketRecordListener, jclient.record.EventHandler> m_recordHandlers = new java.util.concurrent.ConcurrentHashMap<jclient.record.MarketRecordListener, jclient.record.EventHandler>();

    /**
     * Sets only the identity; every optional field keeps its default. The symbol must not be null
     * when the conid is 0, since isEmpty then calls isEmpty on it.
     */
    public Contract2(int conid, String symbol, SecType secType, String exchange, String currency) {
        m_conid = conid;
        m_symbol = symbol;
        m_secType = secType;
        m_exchange = exchange;
        m_currency = currency;
    }

    // ---- static checks; null counts as empty

    public static boolean isEmpty(Contract2 contract) {
        // Empty means null, the EMPTY instance, or conid 0 together with an empty symbol (&& binds
        // before ||). Example: conid 0 with symbol XYZ is not empty but generic; conid 7 with an
        // empty symbol is not empty.
        return contract == null || contract == EMPTY || contract.m_conid == 0 && contract.m_symbol.isEmpty();
    }

    public static boolean isEmpty(Contract2[] contracts) {
        // An array is empty when null or of length 0; its elements are not checked, so an array
        // holding only EMPTY is not empty.
        return contracts == null || contracts.length == 0;
    }

    /**
     * All of these names delegate to isEmpty, so changing isEmpty changes every one of them at
     * once.
     */
    public static boolean isNull(Contract2 contract) { return isEmpty(contract); }
    public static boolean isInvalid(Contract2 contract) { return isEmpty(contract); }
    public static boolean isUndefined(Contract2 contract) { return isEmpty(contract); }
    public static boolean isUnset(Contract2 contract) { return isEmpty(contract); }
    public static boolean isBlank(Contract2 contract) { return isEmpty(contract); }
    public static boolean isMissing(Contract2 contract) { return isEmpty(contract); }
    public static boolean isUnknown(Contract2 contract) { return isEmpty(contract); }
    public static boolean isUnavailable(Contract2 contract) { return isEmpty(contract); }
    public static boolean isExcluded(Contract2 contract) { return isEmpty(contract); }
    public static boolean isValid(Contract2 contract) { return !isEmpty(contract); }

    /** A contract is resolved once the server has given it an id. */
    public static boolean isResolved(Contract2 contract) {
        // Any non-zero conid counts, so a negative conid (see isLegacy) is resolved too.
        return !isEmpty(contract) && contract.m_conid != 0;
    }

    /** A contract is complete once it is resolved (the server has given it an id). */
    public static boolean isComplete(Contract2 contract) {
        // Completeness asks nothing beyond a conid; a definition is not required.
        return isResolved(contract);
    }

    /** A copy of the contract: its ids, option fields, underlying and definition; null stays null. */
    public static Contract2 copy(Contract2 contract) {
        // Null gives null rather than EMPTY, so callers may pass an optional contract straight
        // through.
        if (contract == null) {
            return null;
        }
        // Identity, local symbol, option fields, underlying and definition are carried over;
        // listeners, lazy parts, flags and every other field start fresh, and underlying and
        // definition are shared, not cloned.
        Contract2 copy = new Contract2(contract.m_conid, contract.m_symbol, contract.m_secType, contract.m_exchange, contract.m_currency);
        copy.m_localSymbol = contract.m_localSymbol;
        // setOption writes the four option fields together, including a multiplier that may differ
        // from the default 1.
        copy.setOption(contract.m_expiry, contract.m_right, contract.m_strike, contract.m_multiplier);
        copy.m_underlying = contract.m_underlying;
        copy.m_definition = contract.m_definition;
        return copy;
    }

    public static boolean isUnresolved(Contract2 contract) {
        // Empty contracts are unresolved as well, so this is true for null.
        return !isResolved(contract);
    }

    /** A generic contract names a symbol that the server has not resolved to one id. */
    public static boolean isGeneric(Contract2 contract) {
        // Example: conid 0 with symbol XYZ is generic, and so are MIXED and STK; EMPTY and null
        // are not, being empty.
        return !isEmpty(contract) && contract.m_conid == 0;
    }

    public static boolean isEditable(Contract2 contract) {
        // Combos are not editable; empty contracts neither.
        return !isEmpty(contract) && !contract.isCombo();
    }

    public static boolean isSupported(Contract2 contract) {
        return !isEmpty(contract) && contract.m_secType.isSupported();
    }

    public static boolean isMixedOrNull(Contract2 contract) {
        // hasUniformLegs is the negation of isCombo, so for a non-empty contract this holds
        // exactly when it is a combo.
        return isEmpty(contract) || contract.isCombo() && !contract.hasUniformLegs();
    }

    public static boolean isFutures(Contract2 contract) {
        return !isEmpty(contract) && contract.m_secType.isFuture();
    }

    public static boolean isLegacy(Contract2 contract) {
        // A negative conid marks a legacy contract; isFlagged on an instance makes the same test.
        return !isEmpty(contract) && contract.m_conid < 0;
    }

    public static boolean isFlagged(Contract2 contract) {
        return !isEmpty(contract) && contract.isFlagged();
    }

    public static boolean isSame(Contract2 a, Contract2 b) {
        // Two empties, null with EMPTY included, are the same; an empty and a non-empty contract
        // never are.
        if (isEmpty(a) || isEmpty(b)) {
            return isEmpty(a) && isEmpty(b);
        }
        // Otherwise the keys decide: the same conid, or for unresolved contracts the same symbol,
        // type and exchange; currency and option fields are never compared.
        return a.getKey().equals(b.getKey());
    }

    public static SecType secTypeOf(Contract2 contract, SecType fallback) {
        return isEmpty(contract) ? fallback : contract.m_secType;
    }

    public static Contract2 orEmpty(Contract2 contract) {
        // Only null maps to EMPTY; an empty-looking instance other than EMPTY passes through
        // unchanged, unlike normalize.
        return contract == null ? EMPTY : contract;
    }

    public static Contract2 normalize(Contract2 contract) {
        // Any empty contract, not only null, becomes the EMPTY instance, so later identity checks
        // against EMPTY hold.
        return isEmpty(contract) ? EMPTY : contract;
    }

    public static String describe(Contract2 contract) {
        return isEmpty(contract) ? "<empty>" : contract.toString();
    }

    public static String toLogString(Contract2 contract) {
        // Example: a resolved contract with conid 123 gives '123' followed by a space and its
        // display name.
        return isEmpty(contract) ? "<empty>" : contract.getKey() + " " + contract.getDisplayName();
    }

    // ---- the value

    /** The contract of this record: the contract itself. */
    @Override
    public Contract2 getContract() { return this; }

    public int getConid() { return m_conid; }

    /** Resolves this contract again on another exchange. */
    public ContractResolver getResolver() { return new ContractResolver(this); }
    /**
     * Several accessors return the same field under different names; they are interchangeable.
     */
    public int getConId() { return m_conid; }
    public int conid() { return m_conid; }
    public int getId() { return m_conid; }
    public int getContractId() { return m_conid; }
    public String getSymbol() { return m_symbol; }
    public String symbol() { return m_symbol; }
    public String getName() { return m_symbol; }
    public SecType getSecType() { return m_secType; }
    public SecType secType() { return m_secType; }
    public SecType getSecurityType() { return m_secType; }
    public SecType getType() { return m_secType; }
    public String getExchange() { return m_exchange; }
    public String exchange() { return m_exchange; }
    public String getCurrency() { return m_currency; }
    /** The underlying, or null when the contract has none (callers test it against null). */
    public Contract2 getUnderlying() { return isEmpty(m_underlying) ? null : m_underlying; }
    /** The underlying, or the empty contract when the contract has none. */
    public Contract2 underlying() { return orEmpty(m_underlying); }
    /**
     * Both read through underlying(), so without an underlying they give EMPTY's empty symbol and
     * its NONE type instead of failing on null.
     */
    public String underlyingSymbol() { return underlying().m_symbol; }
    public SecType underlyingSecType() { return underlying().m_secType; }
    public boolean hasUnderlying() { return !isEmpty(m_underlying); }

    /**
     * Hands this contract to the listener once it is resolved (the server has given it an id); an
     * unresolved contract gets an error, since contracts are only looked up by id.
     */
    public void resolve(trader.common.data.ContractListener listener) {
        // Resolution here only checks the conid; nothing is fetched, so an unresolved contract
        // gets its error at once rather than waiting.
        if (isResolved(this)) {
            listener.onContract(this);
        } else {
            listener.onError("Contract not resolved: " + describe(this));
        }
    }

    /** The simulated quote of this contract (developer simulations), made on first use. */
    /** The simulated state of the contract's quote (the developer simulations): see {@link #simulation()}. */
    public QuoteSimulation state() { return simulation(); }

    /**
     * The lock makes the null check and the creation one step, so two threads asking first at the
     * same time still share one simulation.
     */
    public synchronized QuoteSimulation simulation() {
        if (m_simulation == null) {
            m_simulation = new QuoteSimulation(this);
        }
        return m_simulation;
    }

    /** The price record of this contract (the values kept by the developer simulations), made on first use. */
    @Override
    public synchronized jclient.record.PriceRecord priceRecord() {
        // Same lazy creation under the instance lock as simulation, so one record serves every
        // caller.
        if (m_priceRecord == null) {
            m_priceRecord = new jclient.record.PriceRecord();
        }
        return m_priceRecord;
    }

    /** The top of book of this contract, made on first use. */
    public synchronized MarketData getMarketData() {
        // Locked like the other lazy parts; hasMarketData reads the same field under the same
        // lock, so it turns true as soon as any caller has asked.
        if (m_marketData == null) {
            m_marketData = new MarketData(this);
        }
        return m_marketData;
    }

    public MarketData marketData() {
        // Every alias of the market data goes through the lazy getter, so it never returns null.
        return getMarketData();
    }

    /** The market details of this contract, one set per keep-alive preference. */
    public synchronized OrderDetailsCache getDetailsCache() {
        // hasTradingData reports whether this field was set, so any call that reaches here
        // (orderDetails, isScaled, isBothSides, record listeners) makes it true.
        if (m_detailsCache == null) {
            m_detailsCache = new OrderDetailsCache(this);
        }
        return m_detailsCache;
    }

    /** The details as they are now (the live set). */
    public OrderDetails orderDetails() {
        // The live set is the AS_IS entry of the cache; asking for it creates the cache if needed.
        return getDetailsCache().forPreference(jclient.record.KeepAlivePreference.AS_IS);
    }

    /** The market details of the contract as they are now (the live set); the same as {@link #orderDetails()}. */
    public OrderDetails getDetails() {
        return orderDetails();
    }

    public OrderDetails getOrderDetails() {
        return orderDetails();
    }

    /** The market session a study of the contract follows: its live details. */
    public OrderDetails getMarketSession() {
        return orderDetails();
    }

    /** The holder of the contract's market details, one set per keep-alive preference. */
    public OrderDetailsCache getDetailsHolder() {
        return getDetailsCache();
    }

    /** The source of the contract's market details (one set per keep-alive preference): its details holder. */
    public OrderDetailsCache getDataSource() {
        return getDetailsCache();
    }

    /** Whether the contract has regular trading hours: its definition names its liquid (regular) hours. */
    public boolean hasRegularHours() {
        // Needs a definition whose liquid hours are present and non-empty; before setDefinition
        // this is always false.
        return m_definition != null && m_definition.getLiquidHours() != null && !m_definition.getLiquidHours().isEmpty();
    }

    /** Whether the contract's definition names its liquid (regular) hours: the same as {@link #hasRegularHours()}. */
    public boolean hasLiquidHours() {
        return hasRegularHours();
    }

    /** Whether the contract is quoted on both sides: its live details hold a bid and an ask. */
    public boolean isBothSides() {
        // Creates the details cache if needed; one quoted side alone gives false.
        OrderDetails details = orderDetails();
        return details.hasBid() && details.hasAsk();
    }

    /** The running option model of this contract, as the model service set it; null before. */
    public optionmodel.OptionCalculation optionModel() { return m_optionModel; }
    public void setOptionModel(optionmodel.OptionCalculation model) { m_optionModel = model; }

    /** The server's full definition of the contract, once it was described; null before. */
    public elrelin.ContractDefinition getDefinition() { return m_definition; }

    /** Takes the contract's definition and tells the contract's listeners of it. */
    public void setDefinition(elrelin.ContractDefinition definition) {
        // The field is set before any listener runs, so listeners read the new definition through
        // this contract.
        m_definition = definition;
        // Contract listeners stay registered and hear every later definition as well.
        for (ContractListener listener : m_contractListeners) {
            listener.onContract(this);
        }
        // Waiting detail requests are one-shot: each is removed before its callback runs, and the
        // copy-on-write list keeps the loop on the snapshot it started with.
        for (trader.common.data.ContractListener listener : m_detailsWaiting) {
            m_detailsWaiting.remove(listener);
            listener.onContract(this);
        }
    }

    /** The descriptor of the contract (what a combo leg is built from): its definition; null before. */
    public elrelin.ContractDefinition getDescriptor() { return m_definition; }

    /** The suffix of the contract's symbol in its definition; empty while it has no definition. */
    public String getSymbolSuffix() { return m_definition == null ? "" : m_definition.getSymbolSuffix(); }

    /** The details the server described the contract with: its definition; null before. */
    public elrelin.ContractDefinition getContractDetails() { return m_definition; }

    /** Whether the definition is of the new kind (the news caches keep the two kinds apart). */
    public boolean isDefinitionNew() { return m_definitionNew; }
    /**
     * Only stored here; nothing in this class reads it.
     */
    public void setDefinitionNew(boolean definitionNew) { m_definitionNew = definitionNew; }

    /** The conid of the primary listing of this contract; 0 when not known. */
    public int getPrimaryId() { return m_primaryId; }
    public void setPrimaryId(int primaryId) { m_primaryId = primaryId; }

    /** Whether market data (top of book) was asked for this contract. */
    public synchronized boolean hasMarketData() { return m_marketData != null; }

    /** Whether trading details (order details) were asked for this contract. */
    public synchronized boolean hasTradingData() { return m_detailsCache != null; }

    /** Whether the contract's order details are known (were asked for): the same as hasTradingData(). */
    public boolean hasOrderDetails() { return hasTradingData(); }

    /** The key the option model caches keep this contract's model under. */
    public Object getModelKey() { return getKey(); }

    /** A bond the server does not know by id yet is traded by its CUSIP, which the user enters. */
    public boolean needsCusip() {
        // Example: a BOND with conid 0 and symbol XYZ needs a CUSIP; once the conid is set it no
        // longer does, and an empty BOND never does.
        return m_secType == SecType.BOND && m_conid == 0 && !isEmpty(this);
    }

    public String getLocalSymbol() {
        // Falls back to the symbol while no local symbol was set, so the display name always
        // starts with some symbol.
        return m_localSymbol != null ? m_localSymbol : m_symbol;
    }

    /** The local symbol; with the fallback, the symbol when the contract has none (else null then). */
    public String getLocalSymbol(boolean withFallback) {
        return withFallback ? getLocalSymbol() : m_localSymbol;
    }

    /** The symbol the contract is shown with (the start of its display name): its local symbol. */
    public String getDisplaySymbol() {
        // guess: its only caller (pelbetec/privatehk/HistVolInputListener) prints it beside the
        // input; the display name starts with the local symbol, so that is taken.
        return getLocalSymbol();
    }

    public void setLocalSymbol(String localSymbol) { m_localSymbol = localSymbol; }

    public String getPrimaryExchange() { return m_primaryExchange; }
    public void setPrimaryExchange(String primaryExchange) { m_primaryExchange = primaryExchange; }

    public String getTradingClass() {
        // Falls back to the symbol, so getQualifier finds nothing to show while no trading class
        // was set.
        return m_tradingClass != null ? m_tradingClass : m_symbol;
    }

    public void setTradingClass(String tradingClass) { m_tradingClass = tradingClass; }

    public String getDescription() {
        // Without a set description the display name is used, which includes expiry, strike and
        // right for options.
        return m_description != null ? m_description : getDisplayName();
    }

    public String getDescription(boolean withExchange) {
        // Example: description XYZ on exchange SMART gives 'XYZ @SMART'.
        return withExchange ? getDescription() + " @" + m_exchange : getDescription();
    }

    public void setDescription(String description) { m_description = description; }

    /**
     * getStrikeScale below clamps at 0 because stripTrailingZeros gives a negative scale for round
     * values: 1500 strips to scale -2, shown as 0.
     */
    public double getStrike() { return m_strike; }
    /** The number of decimals the strike is written with (150 gives 0, 152.5 gives 1, 0.125 gives 3). */
    public int getStrikeScale() { return Math.max(0, java.math.BigDecimal.valueOf(m_strike).stripTrailingZeros().scale()); }
    /** The right as its FIX code (PutCallCodes.FIX_PUT or FIX_CALL); 0 when the contract has none. */
    public char getRight() { return m_right; }
    /**
     * The right is a FIX code character; 0 means none, and getDisplayName then leaves out strike
     * and right.
     */
    public boolean hasRight() { return m_right != 0; }
    public String getExpiry() { return m_expiry; }
    /**
     * getContractMultiplier below truncates: a multiplier of 0.5 gives 0 and 12.5 gives 12.
     */
    public double getMultiplier() { return m_multiplier; }
    /** The multiplier as a whole number (100 for most stock options). */
    public int getContractMultiplier() { return (int) m_multiplier; }

    /** Sets the option fields: expiry (yyyyMMdd), right (FIX code), strike and multiplier. */
    public void setOption(String expiry, char right, double strike, double multiplier) {
        // No checks are made; the expiry is kept as given and later read by its first six or eight
        // characters only.
        m_expiry = expiry;
        m_right = right;
        m_strike = strike;
        m_multiplier = multiplier;
    }

    public void setUnderlying(Contract2 underlying) {
        // A null underlying is stored as EMPTY, so the tracker and every getter can test with
        // isEmpty instead of null.
        m_underlying = orEmpty(underlying);
        // The tracker is told after the field changes, so it sees the new underlying when deciding
        // whether its waiters can run.
        m_underlyingTracker.changed();
    }

    /** The key that identifies the contract: the id, or symbol/type/exchange while unresolved. */
    public String getKey() {
        // A resolved contract is keyed by conid alone, so the same conid on two exchanges shares
        // one key and compares equal.
        if (m_conid != 0) {
            return String.valueOf(m_conid);
        }
        // Example: an unresolved XYZ stock on SMART gives 'XYZ/' then the type's string form then
        // '/SMART'.
        return m_symbol + "/" + m_secType + "/" + m_exchange;
    }

    /** True for no contract: a row or entry that holds no contract yet (the empty contract or null). */
    public static boolean isPlaceholder(Contract2 contract) {
        return isEmpty(contract);
    }

    /** True for the key of no contract: a row or entry that holds no contract yet. */
    public static boolean isPlaceholderKey(String key) {
        // Compares with EMPTY's computed key, so a key built from any other empty-symbol,
        // empty-exchange contract of type NONE matches too.
        return key == null || key.equals(EMPTY.getKey());
    }

    /** The key of the contract (its conid and exchange); null while it has no conid (not resolved). */
    public ia.ContractKey getContractKey() {
        // Null rather than a key with conid 0, so callers must check the result before using it.
        return m_conid != 0 ? new ia.ContractKey(m_conid, m_exchange) : null;
    }

    /** The contract's id on its exchange. */
    public jfix.ConidExchangePair getConidExchange() {
        // Unlike getContractKey this always builds a pair, conid 0 included.
        return new jfix.ConidExchangePair(m_conid, m_exchange);
    }

    public jfix.ConidExchangePair getConidExchangePair() {
        return getConidExchange();
    }

    /** The market rules (tick size, decimals, size increment) of the contract: its definition's; the default rules while it has none. */
    public jmarketrules.FilterOptions getMarketRules() {
        // Until a definition arrives prices follow the default rules; the formatter, price rule
        // and filter options below return these same rules.
        return m_definition != null ? m_definition.getMarketRules() : jmarketrules.FilterOptions.DEFAULT;
    }

    /** The format of the contract's prices (the decimals of its market rules). */
    public jmarketrules.FilterOptions getPriceFormatter() {
        return getMarketRules();
    }

    /** The price rule of the contract (prices are rounded to its tick): its market rules. */
    public jmarketrules.FilterOptions getPriceRule() {
        return getMarketRules();
    }

    /**
     * Takes the client (named by its logger) among the subscribers of this contract's market data;
     * the client's log notes it. The data is wanted while any client is subscribed (clients come and
     * go on several threads: each change and its first-or-last check are one step).
     */
    public synchronized void subscribe(Logger client) {
        // add returns false for a client already present, so a repeated subscribe neither logs nor
        // asks the feed again.
        if (m_subscribers.add(client)) {
            client.log("subscribed to " + toLogString(this));
            // Only the step from zero to one subscriber asks the feed; the lock keeps a concurrent
            // unsubscribe from slipping in between the add and the size check.
            if (m_subscribers.size() == 1) {
                TopDataFeed.subscribe(this); // the first subscriber asks the farm for the contract's top of book
            }
        }
    }

    /** The listener hears each change of this contract's market data (onMessage). */
    public void subscribe(jclient.record.MarketRecordListener listener) {
        // Goes to the market data object, not the logger subscriber set, so it neither starts the
        // feed nor counts as a subscriber.
        getMarketData().addListener(listener);
    }

    public void unsubscribe(jclient.record.MarketRecordListener listener) {
        getMarketData().removeListener(listener);
    }

    /** Drops the client from the subscribers of this contract's market data. */
    public synchronized void unsubscribe(Logger client) {
        // Only the removal that empties the set stops the feed; removing a client never added does
        // nothing and logs nothing.
        if (m_subscribers.remove(client)) {
            client.log("unsubscribed from " + toLogString(this));
            if (m_subscribers.isEmpty()) {
                TopDataFeed.unsubscribe(this);
            }
        }
    }

    /** Tracks the contract: the listener is told of it each time its definition is set. */
    public void addListener(ContractListener listener) {
        // Kept in a set, so a listener added twice still gets one call per definition.
        m_contractListeners.add(listener);
    }

    public void removeListener(ContractListener listener) {
        m_contractListeners.remove(listener);
    }

    /** The same as {@link #addListener(ContractListener)}: the listener is told of the contract each time its definition is set. */
    public void addContractListener(ContractListener listener) {
        addListener(listener);
    }

    public void removeContractListener(ContractListener listener) {
        removeListener(listener);
    }

    /** Attaches a client (named by its logger) to the contract's market data: the same as subscribe. */
    public void attach(Logger client) {
        subscribe(client);
    }

    /** Detaches a client that attach took: the same as unsubscribe. */
    public void detach(Logger client) {
        unsubscribe(client);
    }

    /** Attaches a contract listener: the same as addListener. */
    public void attach(ContractListener listener) {
        addListener(listener);
    }

    public void detach(ContractListener listener) {
        removeListener(listener);
    }

    /** The listener follows the record of the contract's live details, heard in priority order. */
    public void addListener(jclient.record.RecordListener listener, int priority) {
        // Goes to the live AS_IS details record; the call creates the details cache if it did not
        // exist yet.
        orderDetails().addRecordListener(listener, priority);
    }

    public void removeListener(jclient.record.RecordListener listener) {
        orderDetails().removeRecordListener(listener);
    }

    public void addRecordListener(jclient.record.RecordListener listener, int priority) {
        addListener(listener, priority);
    }

    public void removeRecordListener(jclient.record.RecordListener listener) {
        removeListener(listener);
    }

    /** The listener hears each change of the contract's market data (onMessage), in priority order. */
    public void addListener(jclient.record.MarketRecordListener listener, int priority) {
        // The listener is wrapped in a handler made from its onMessage, and the handler is
        // remembered, because the market data unsubscribes by handler, not by listener.
        jclient.record.EventHandler handler = listener::onMessage;
        // Adding a listener again replaces its old handler, so it is never called twice per change
        // and the new priority takes effect.
        jclient.record.EventHandler previous = m_recordHandlers.put(listener, handler);
        if (previous != null) {
            getMarketData().unsubscribe(previous);
        }
        getMarketData().subscribe(handler, priority);
    }

    public void removeListener(jclient.record.MarketRecordListener listener) {
        // A listener never added finds no handler, and nothing is unsubscribed.
        jclient.record.EventHandler handler = m_recordHandlers.remove(listener);
        if (handler != null) {
            getMarketData().unsubscribe(handler);
        }
    }

    /** Keeps a listener of the host of this contract's market data, by its identity. */
    public void addHostListener(HostListener listener) {
        m_hostListeners.add(listener);
    }

    public void addListener(HostListener listener) {
        addHostListener(listener);
    }

    public void removeHostListener(HostListener listener) {
        m_hostListeners.remove(listener);
    }

    /** Keeps an observer that waits on this contract, until it removes itself. */
    public void addObserver(ContractObserver observer) {
        m_observers.add(observer);
    }

    public void removeObserver(ContractObserver observer) {
        m_observers.remove(observer);
    }

    /** Whether any client is subscribed to this contract's market data. */
    public boolean isSubscribed() {
        // Reads the concurrent set without the lock, so a subscribe still in progress may not be
        // seen yet.
        return !m_subscribers.isEmpty();
    }

    /** This contract on the exchange: one leg of a depth per exchange. */
    public ExchangeConid getLeg(String exchange) {
        // The pair uses this contract's conid with the given exchange, whatever this contract's
        // own exchange is.
        return new ExchangeConid(m_conid, exchange);
    }

    public String getDisplayName() {
        // Starts from the local symbol (or the symbol), adds the expiry when set, and strike with
        // right only when a right is set. Example: local symbol XYZ, no expiry, strike 150 and a
        // right give 'XYZ 150.0 ' followed by the right's text.
        StringBuilder sb = new StringBuilder(getLocalSymbol());
        if (m_expiry != null) {
            sb.append(' ').append(m_expiry);
        }
        if (hasRight()) {
            // The strike is appended as a double, so a strike of 150 shows as 150.0.
            sb.append(' ').append(m_strike).append(' ').append(jfix.PutCallCodes.fromFixCode(m_right));
        }
        return sb.toString();
    }

    public String toDisplayString(boolean withExchange) {
        return withExchange ? getDisplayName() + " @" + m_exchange : getDisplayName();
    }

    /** The fields shown beside the contract: those its security type names (SecType.contractFieldTags, a shared array). */
    public ContractFieldTag[] getFieldTags() {
        // The array belongs to the security type and is shared, so callers that change it must use
        // displayTags.
        return m_secType.contractFieldTags();
    }

    /** The fields to show for the contract; a new array each time, so callers may change it. */
    public ContractFieldTag[] displayTags() {
        // clone gives a shallow copy: the array is new, the tags in it are the same objects.
        return getFieldTags().clone();
    }

    public boolean isValid() { return !isEmpty(this); }
    public boolean isResolved() { return isResolved(this); }
    /** The settings the contract is shown with (its size display, ...): the session's. */
    public belvalio.Settings getSettings() { return ClientApp.getSettings(); }

    public boolean isComposite() { return false; }
    /** Whether the other contract is this one (the same key). */
    public boolean sameAs(Contract2 other) { return isSame(this, other); }
    /** A spread is a combo of legs. */
    public boolean isSpread() { return isCombo(); }
    /**
     * Both COMBO and BAG count as combos; every combo check below (spread, legs, scaffolding,
     * tape, own market data) goes through this.
     */
    public boolean isCombo() { return m_secType == SecType.COMBO || m_secType == SecType.BAG; }
    public boolean isOption() { return m_secType == SecType.OPT || m_secType == SecType.FOP; }
    /** A currency (cash) contract. */
    public boolean isCurrency() { return m_secType == SecType.CASH; }
    /**
     * isCurrency above is true only for CASH.
     */
    public boolean isOptionOrLeg() { return isOption() || isCombo(); }
    /**
     * Both index types, IND and IDX, are not tradable; empty contracts neither.
     */
    public boolean isTradable() { return !isEmpty(this) && m_secType != SecType.IND && m_secType != SecType.IDX; }
    public boolean isSelectable() { return !isEmpty(this); }
    public boolean hasLegs() { return isCombo(); }
    public boolean hasUniformLegs() { return !isCombo(); }
    public boolean isFlagged() { return m_conid < 0; }

    /** Whether the contract may be sold short / bought on margin, as its details say. */
    public boolean isShortable() { return m_shortable; }
    /**
     * Stored flags only; nothing in this class derives them.
     */
    public void setShortable(boolean shortable) { m_shortable = shortable; }
    public boolean isMarginable() { return m_marginable; }
    public void setMarginable(boolean marginable) { m_marginable = marginable; }

    /** The size rules of the contract (minimum size, increment), or null while none are known. */
    public jclient.order.SizeRules getSizeRules() { return m_sizeRules; }
    /** The step between order sizes: that of the size rules, 1 while the contract has none. */
    public int getSizeIncrement() { return m_sizeRules == null ? 1 : m_sizeRules.getIncrement(); }
    /**
     * Both size increment names return 1 while no size rules are set.
     */
    public int sizeIncrement() { return getSizeIncrement(); }
    public void setSizeRules(jclient.order.SizeRules rules) { m_sizeRules = rules; }

    /** The calculator of default and maximum order sizes of the contract, or null while none is set. */
    public jclient.order.SizeCalculator getSizeCalculator() { return m_sizeCalculator; }
    public void setSizeCalculator(jclient.order.SizeCalculator calculator) { m_sizeCalculator = calculator; }

    /** The permission the contract needs, or null when it needs none. */
    public ContractPermission getPermission() { return m_permission; }
    public void setPermission(ContractPermission permission) { m_permission = permission; }
    /**
     * A permission is required exactly when one was set.
     */
    public boolean requiresPermission() { return m_permission != null; }

    /** The expiry (yyyyMMdd) as a date, or null when the contract has none. */
    public java.util.Date getExpiryDate() {
        // Fewer than eight characters gives no date; only the first eight are parsed, so any
        // suffix after the day is ignored.
        if (m_expiry == null || m_expiry.length() < 8) {
            return null;
        }
        try {
            // A new formatter on each call, since SimpleDateFormat instances are not meant to be
            // shared between threads; it parses in the default time zone.
            return new java.text.SimpleDateFormat("yyyyMMdd").parse(m_expiry.substring(0, 8));
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    /** An option or future is expired once its expiry (yyyyMMdd) is before today. */
    public boolean isExpired() {
        // Without an expiry of at least eight characters the contract never counts as expired.
        if (m_expiry == null || m_expiry.length() < 8) {
            return false;
        }
        // Today comes from the machine's default time zone; yyyyMMdd strings order the same as the
        // days, so the expiry day itself is not yet expired.
        String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
        return m_expiry.substring(0, 8).compareTo(today) < 0;
    }

    /** Trading in the contract has ended: it is expired. */
    public boolean isClosed() { return isExpired(); }

    /**
     * With no underlying this is EMPTY's conid, 0.
     */
    public int getUnderlyingConId() { return underlying().m_conid; }
    public Contract2 getUnderlyingContract() { return getUnderlying(); }

    /** The contract's default ratio (of a future to its price magnifier); 1 unless the details said otherwise. */
    public int getDefaultRatio() { return m_defaultRatio; }
    public void setDefaultRatio(int ratio) { m_defaultRatio = ratio; }

    /** The multiplier as text: without decimals when it is whole (100), else as it is (0.5). */
    public String getMultiplierText() {
        // Example: 100.0 equals its rint and gives '100'; 0.5 does not and gives '0.5'.
        return m_multiplier == Math.rint(m_multiplier) ? String.valueOf((long) m_multiplier) : String.valueOf(m_multiplier);
    }

    /** Whether an option model runs for this contract. */
    public boolean isModelled() { return m_optionModel != null; }

    // ---- order types, routing and quotes

    /** The screen quote of the contract; null while none came. */
    public feature.cscreen.CScreenDetail getCScreenDetail() { return m_cscreenDetail; }
    public void setCScreenDetail(feature.cscreen.CScreenDetail detail) { m_cscreenDetail = detail; }

    /** The order types the server allows for the contract; null until its details came. */
    public syvivio.OrderTypeFlags getOrderTypeFlags() { return m_orderTypeFlags; }
    public void setOrderTypeFlags(syvivio.OrderTypeFlags flags) { m_orderTypeFlags = flags; }

    /** Where orders for the contract go: its definition's primary route, else its exchange. */
    public String getDestination() {
        // guess: the order types are keyed by the route orders take
        return m_definition != null && m_definition.getPrimaryRoute() != null ? m_definition.getPrimaryRoute() : m_exchange;
    }

    /** The exchanges the contract is listed on, separated by ','; its exchange while they are not known. */
    public String getExchanges() {
        // A null list and an empty list both fall back to the single exchange; otherwise all
        // listed exchanges are joined, e.g. 'A,B'.
        return m_exchanges == null || m_exchanges.isEmpty() ? m_exchange : String.join(",", m_exchanges);
    }

    /** The contract the indicative (underlying-based) data of this one comes from; null when none. */
    public Contract2 getIndicativeContract() { return m_indicative; }
    public void setIndicativeContract(Contract2 indicative) { m_indicative = indicative; }

    /** The contract this one is derived from (a leg's combo, ...); null when none. */
    public Contract2 getParent() { return m_parent; }
    public void setParent(Contract2 parent) { m_parent = parent; }

    public String getIsin() { return isin(); }

    /** The number of decimals of the contract's prices: those of its market rules. */
    public int getPriceScale() { return getMarketRules().getDecimals(); }

    /** Takes the minimum tick the market data of the type was sent with. */
    public void setMinTick(double minTick, jccp.MarketDataType type) { m_minTicks.put(type, minTick); }

    /** The tick differs between the data types (the server sent more than one minimum tick). */
    public boolean hasVariableTick() { return new java.util.HashSet<Double>(m_minTicks.values()).size() > 1; }

    /**
     * The market-data level of the contract's book: 2 (level II) once its deep book was asked for,
     * else 1 (top of book); the book windows are released by level (trader.common.PageCollection).
     */
    // guess: the level follows the data types subscribed (DEEP = level II)
    public int getLevel() { return m_minTicks.containsKey(jccp.MarketDataType.DEEP) ? 2 : 1; }

    /** The clients subscribed to the contract's market data, once data of the kind was asked for; else none. */
    public java.util.Collection<Logger> getSubscribers(jccp.MarketDataType type) {
        // A copy, so the caller can iterate while clients come and go; a type never asked gives an
        // empty list that cannot be changed.
        return m_minTicks.containsKey(type) ? new java.util.ArrayList<Logger>(m_subscribers) : java.util.Collections.<Logger>emptyList();
    }

    /**
     * Tags and real-time flags are keyed by the type and quote joined with '/', from their string
     * forms.
     */
    private final java.util.Map<String, RequestTag> m_subscriptionTags = new java.util.concurrent.ConcurrentHashMap<String, RequestTag>();
    private final java.util.Map<String, Boolean> m_realTime = new java.util.concurrent.ConcurrentHashMap<String, Boolean>();
    /**
     * Shared by all contracts, so tag ids are unique across the session; they start at 1.
     */
    private static final java.util.concurrent.atomic.AtomicInteger s_tagIds = new java.util.concurrent.atomic.AtomicInteger(1);

    /** The contract's data of the type and quote now comes under the tag; delayed: the farm serves it delayed (rallero.MarketDataSubscriber passes its recipient's isDelayed()). */
    @Override
    public void subscribe(RequestTag tag, jccp.MarketDataType type, rallero.TopQuote quote, boolean delayed) {
        // A later call for the same type and quote replaces both the tag and the real-time flag.
        m_subscriptionTags.put(type + "/" + quote, tag);
        m_realTime.put(type + "/" + quote, !delayed);
    }

    /** The tag the contract's data of the type and quote comes under; a new tag when it has none yet. */
    RequestTag subscriptionTag(jccp.MarketDataType type, rallero.TopQuote quote) {
        // computeIfAbsent makes the tag once even under concurrent calls, and a tag already set by
        // subscribe is kept.
        return m_subscriptionTags.computeIfAbsent(type + "/" + quote, k -> new RequestTag(s_tagIds.getAndIncrement()));
    }

    /** Whether the contract's data of the type and quote comes in real time (false while delayed or not asked). */
    public boolean isRealTime(jccp.MarketDataType type, rallero.TopQuote quote) {
        // A missing entry reads as false, so data never asked for is not real time.
        return Boolean.TRUE.equals(m_realTime.get(type + "/" + quote));
    }

    private final java.util.List<ChangeHandler> m_modelHandlers = new java.util.concurrent.CopyOnWriteArrayList<ChangeHandler>();

    /** The handler gets each result of the contract's option model (fireModel). */
    public void addModelHandler(ChangeHandler handler) { m_modelHandlers.add(handler); }

    public void fireModel(optionmodel.OptionCalculation result) {
        // Handlers run on the caller's thread in the order they were added.
        for (ChangeHandler handler : m_modelHandlers) {
            handler.handle(result);
        }
    }

    /** The contract's price steps: the tick of its top-of-book data. */
    public Spread spread() { return new Spread(); }

    public final class Spread {
        public Spread tick() { return this; }
        /** The minimum tick of the top data; Double.MAX_VALUE while none came. */
        public double size() {
            Double tick = m_minTicks.get(jccp.MarketDataType.TOP);
            // Double.MAX_VALUE stands for no tick, so callers must check it before rounding or
            // dividing by it.
            return tick != null ? tick.doubleValue() : Double.MAX_VALUE;
        }
    }

    /** Whether the contract's roll goes through an exchange-for-physical spread (a future on a stock). */
    // guess: EFPs are offered for the futures on stocks (single-stock futures)
    public boolean needsEfp() {
        // Both tests go through underlying(), which is EMPTY when none is set, so no null check is
        // needed.
        return m_secType == SecType.FUT && !isEmpty(underlying()) && underlying().getSecType() == SecType.STK;
    }

    /**
     * volatile so a combo set on one thread is seen by readers on another.
     */
    private volatile Contract2 m_comboParent;

    /** The combo this contract was made as a leg of; null when none. */
    public Contract2 getComboParentContract() { return m_comboParent; }

    public void setComboParent(Contract2 combo) { m_comboParent = combo; }

    /**
     * Starts at Integer.MAX_VALUE, so every level shows until setLevels narrows it.
     */
    private volatile int m_depthLevels = Integer.MAX_VALUE;

    /** The market depth of the contract: how many levels its deep book shows (Integer.MAX_VALUE: all). */
    public MarketDepth marketDepth() { return new MarketDepth(); }

    /**
     * A view: setLevels writes this contract's field, so every MarketDepth of the contract sees
     * the change.
     */
    public final class MarketDepth {
        public int getLevels() { return m_depthLevels; }
        public void setLevels(int levels) { m_depthLevels = levels; }
    }

    private final TickData m_tickData = new TickData();

    /** The figures the contract's generic ticks brought (its dividends). */
    public TickData getTickData() { return m_tickData; }

    public static final class TickData {
        /**
         * Made once with the TickData and filled in place, so every reader holds the same filter.
         */
        private final torlerel.TickFilter m_dividends = new torlerel.TickFilter();

        /** The dividend figures of the contract; the dividend tick's decoder fills them. */
        public torlerel.TickFilter getDividendTick() { return m_dividends; }
    }

    /** The contract's positions in the IB portfolio and in the away portfolio (null where there is none). */
    public PortfolioPair getPortfolioPair() {
        // Looks the conid up in both portfolios on each call; an unresolved contract asks with
        // conid 0.
        return new PortfolioPair(jalrotor.PortfolioType.IB.portfolio().getPosition(m_conid), jalrotor.PortfolioType.AWAY.portfolio().getPosition(m_conid));
    }

    /** The keys the contract's calculators are found by: its id, then its exchange. */
    public Integer getPrimaryKey() { return Integer.valueOf(m_conid); }

    public String getSecondaryKey() { return getExchange(); }

    private final Events m_events = new Events();

    /** The contract's market events by key (the ratios' "update"): fire tells the listeners of a key. */
    public Events events() { return m_events; }

    public static final class Events {
        private final java.util.Map<String, java.util.List<jclient.record.MarketEventListener>> m_listeners = new java.util.concurrent.ConcurrentHashMap<String, java.util.List<jclient.record.MarketEventListener>>();

        public void subscribe(String key, jclient.record.MarketEventListener listener) {
            // A list is made for a key on its first subscriber and kept even after it empties.
            m_listeners.computeIfAbsent(key, k -> new java.util.concurrent.CopyOnWriteArrayList<jclient.record.MarketEventListener>()).add(listener);
        }

        public void unsubscribe(String key, jclient.record.MarketEventListener listener) {
            java.util.List<jclient.record.MarketEventListener> listeners = m_listeners.get(key);
            if (listeners != null) {
                listeners.remove(listener);
            }
        }

        public void fire(String key, jclient.MarketEvent event) {
            // A key with no subscribers does nothing; listeners run in the order added, on the
            // firing thread.
            java.util.List<jclient.record.MarketEventListener> listeners = m_listeners.get(key);
            if (listeners != null) {
                for (jclient.record.MarketEventListener listener : listeners) {
                    listener.onChange(event);
                }
            }
        }
    }

    private volatile feature.clearing.ClearingEntry m_clearing;

    /** The clearing answer of the contract (its clearing venue and state) is kept with it. */
    public static void handleClearing(Contract2 contract, feature.clearing.ClearingEntry entry) {
        // Empty contracts, null included, are ignored, so no answer is stored on the shared EMPTY
        // instance.
        if (!isEmpty(contract)) {
            contract.m_clearing = entry;
        }
    }

    public feature.clearing.ClearingEntry getClearing() { return m_clearing; }

    /** The rows of the session's pages that show the contract: fireChanged paints them again. */
    public TableModel getTableModel() { return new TableModel(); }

    public final class TableModel {
        public void fireChanged() {
            // Without a running app there are no rows to repaint, so nothing happens.
            ClientApp app = ClientApp.getInstance();
            if (app == null) {
                return;
            }
            for (RowItem row : app.getRowTracker()) {
                // Rows are matched by identity, not equals, so a row holding another instance with
                // the same key is not refreshed.
                if (row.getContract() == Contract2.this) {
                    row.refresh();
                }
            }
        }
    }

    private final java.util.List<RecordObserver> m_recordObservers = new java.util.concurrent.CopyOnWriteArrayList<RecordObserver>();

    /** Who follows the contract's records (the portfolio's price observers): each hears every record event. */
    public RecordFeed getRecordFeed() { return new RecordFeed(); }

    public final class RecordFeed {
        public void addObserver(RecordObserver observer) { m_recordObservers.add(observer); }
        public void removeObserver(RecordObserver observer) { m_recordObservers.remove(observer); }
        public void fire(jclient.MarketEvent event) {
            // Observers run in the order added; the copy-on-write list lets them remove themselves
            // while being told.
            for (RecordObserver observer : m_recordObservers) {
                observer.onRecord(event);
            }
        }
    }

    /** A contract whose price may be zero or less (a combo's net price): charts draw such prices too. */
    // guess: the "auto" contracts are the combos the server prices from their legs
    public boolean isAuto() { return isCombo(); }

    /** The quotes of the contract and of its combo legs, by contract key. */
    public QuoteRecords getQuoteRecords() { return new QuoteRecords(); }

    public final class QuoteRecords {
        /** The quote of the leg with the key; the contract's own for its key or a key of no leg. */
        public jclient.record.QuoteRecord find(String contractKey) {
            // comboLegs is null unless this is a combo with a definition, and then the own record
            // is returned.
            java.util.List<elrelin.ComboLeg> legs = comboLegs();
            // A null key or this contract's own key skips the leg search.
            if (legs != null && contractKey != null && !contractKey.equals(getKey())) {
                for (elrelin.ComboLeg leg : legs) {
                    // Each leg's contract comes from the session's contract cache by conid; an
                    // empty result is skipped.
                    Contract2 contract = ClientApp.getInstance().getContractCache().getContract(leg.getConid());
                    if (!isEmpty(contract) && contractKey.equals(contract.getKey())) {
                        // The first leg whose key matches wins.
                        return contract.getRecord();
                    }
                }
            }
            // An unknown key falls back to this contract's own live record rather than null.
            return getRecord();
        }
    }

    // ---- jfix.Contract: what the security types describe and format

    public String primaryExchange() { return m_primaryExchange; }
    public String currency() { return m_currency; }
    public String tradingClass() { return getTradingClass(); }
    /** The classifier shown in place of the trading class; empty unless set. */
    public String classifier() { return m_classifier == null ? "" : m_classifier; }
    public void setClassifier(String classifier) { m_classifier = classifier; }
    /**
     * Prefers the definition's contract name, then the description, which itself falls back to the
     * display name.
     */
    public String longName() { return m_definition != null && m_definition.getContractName() != null ? m_definition.getContractName() : getDescription(); }
    public String description() { return getDescription(); }
    public elrelin.ContractDefinition secDefinition() { return m_definition; }
    /** The price as text: bonds are quoted in percent of par. */
    public String priceText() { return m_secType == SecType.BOND ? "%" : m_currency; }
    /**
     * Null until a definition arrives; Contract.hasCusip treats that as no CUSIP.
     */
    public String isin() { return m_definition == null ? null : m_definition.getIsin(); }
    public String cusip() { return m_definition == null ? null : m_definition.getCusip(); }
    public String figi() { return m_figi; }
    public void setFigi(String figi) { m_figi = figi; }
    /**
     * The text form follows getMultiplierText; isMultiplierAdjusted below compares the double
     * field with the definition's and skips a definition multiplier of 0. Example: definition 100,
     * field 102 gives true.
     */
    public String multiplier() { return getMultiplierText(); }
    /** The multiplier differs from the definition's (a corporate action adjusted it). */
    public boolean isMultiplierAdjusted() { return m_definition != null && m_definition.getMultiplier() != 0 && m_definition.getMultiplier() != m_multiplier; }
    public boolean isContinuous() { return m_continuous; }
    public void setContinuous(boolean continuous) { m_continuous = continuous; }
    /**
     * A single-element list of the trading class, which is the symbol while none was set.
     */
    public java.util.List<String> tradingClasses() { return java.util.Collections.singletonList(getTradingClass()); }
    /**
     * Legs come only from the definition and only for combos; otherwise null, not an empty list.
     */
    public java.util.List<elrelin.ComboLeg> comboLegs() { return isCombo() && m_definition != null ? m_definition.getLegs() : null; }
    /** The last trade date (yyyyMMdd): the expiry's day; empty when the contract has none. */
    public String lastTradeDate() { return m_expiry == null ? "" : m_expiry.length() > 8 ? m_expiry.substring(0, 8) : m_expiry; }
    /** The contract month (yyyyMM) of the expiry; empty when the contract has none. */
    public String contractMonth() { return m_expiry == null || m_expiry.length() < 6 ? "" : m_expiry.substring(0, 6); }

    // ---- listing and schedule

    /** The exchanges the contract is listed on; null while not known. */
    public java.util.List<String> exchanges() { return m_exchanges; }
    public void setExchanges(java.util.List<String> exchanges) { m_exchanges = exchanges; }
    public boolean hidesExchange() { return m_hidesExchange; }
    public void setHidesExchange(boolean hides) { m_hidesExchange = hides; }
    /** The server says the contract is expired (as opposed to this program's own date check). */
    public boolean isExpiredOnBackend() { return m_expiredOnBackend; }
    public void setExpiredOnBackend(boolean expired) { m_expiredOnBackend = expired; }
    public boolean ignoresTradingHours() { return m_ignoresTradingHours; }
    public void setIgnoresTradingHours(boolean ignores) { m_ignoresTradingHours = ignores; }
    public boolean isSpecialListing() { return m_specialListing; }
    public void setSpecialListing(boolean special) { m_specialListing = special; }

    /**
     * When the contract trades at the entry's venue: its last trading day, the time zone and the
     * current day's sessions as "HHmm-HHmm" ranges; the entry's own schedule when it has one. Null
     * for a contract that does not expire and is not one-sided.
     */
    public ContractSchedule schedule(feature.lh.PriceEntry entry) {
        // A null entry gives no schedule.
        if (entry == null) {
            return null;
        }
        // A schedule the entry already has takes priority over the one built here.
        if (entry.getSchedule() != null) {
            return entry.getSchedule();
        }
        // Without a last trade date only one-sided types get a schedule.
        if (lastTradeDate().isEmpty() && !m_secType.isOneSided()) {
            return null;
        }
        // guess: the hours come without the venue's time zone; the machine's is taken
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // Times are written as four digits in the chosen zone, e.g. 09:30 as '0930'.
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("HHmm");
        format.setTimeZone(zone);
        StringBuilder hours = new StringBuilder();
        // Closed labels are skipped and open ones joined with commas. Example: sessions 09:30 to
        // 16:00 and 17:00 to 18:00 give '0930-1600,1700-1800'; all closed gives an empty string.
        for (feature.lh.Label label : entry.current()) {
            if (!label.isClosed()) {
                if (hours.length() > 0) {
                    hours.append(',');
                }
                hours.append(format.format(java.util.Date.from(label.from()))).append('-').append(format.format(java.util.Date.from(label.to())));
            }
        }
        // For a one-sided type without expiry the last trade date passed is the empty string.
        return new ContractSchedule(lastTradeDate(), zone, hours.toString());
    }

    /** Expired: the last trade date is past, or it is today and the venue's last session has ended. */
    public boolean isExpired(feature.lh.PriceEntry entry) {
        // The date test decides first; the entry's expiry time only matters on the last trading
        // day.
        if (isExpired()) {
            return true;
        }
        ContractSchedule schedule = schedule(entry);
        // A null entry gives a null schedule, so the entry's expiry time is never read then and
        // the answer is false.
        return schedule != null && schedule.isLastDay() && entry.getExpiryTime() < System.currentTimeMillis();
    }

    /** The account the contract's orders go to: the session's account. */
    public String getAccountCode() {
        // guess: jfix.NewOrderMessage writes it as tag 6008 of the contract's order
        return ClientApp.getInstance() == null ? null : ClientApp.getInstance().getAccountCode();
    }

    /** How far the underlying is resolved, and who waits for it. */
    public UnderlyingTracker underlyingResolver() { return m_underlyingTracker; }
    /**
     * Both resolver names return the same tracker.
     */
    public UnderlyingTracker getUnderlyingResolver() { return m_underlyingTracker; }

    /** The holders of the generic ticks asked for this contract, by tick. */
    public TickSubscriptions tickSubscriptions() { return m_tickSubscriptions; }
    /**
     * All three names return the same subscriptions object.
     */
    public TickSubscriptions genericTicks() { return m_tickSubscriptions; }
    public TickSubscriptions genTickInfo() { return m_tickSubscriptions; }

    /** The contract's records: its details, one set per keep-alive preference, and its position levels. */
    public Records records() { return new Records(this); }

    /** The contract's records (a view of its details holder and position record). */
    public static class Records {
        /**
         * A view over the contract's shared details cache and position record; each records() call
         * makes a new one.
         */
        private final Contract2 m_contract;

        Records(Contract2 contract) { m_contract = contract; }

        /**
         * Creates the details cache on first use.
         */
        public jclient.record.MarketRecord get(jclient.record.KeepAlivePreference preference) { return m_contract.getDetailsCache().forPreference(preference); }

        /** The position levels of the contract (the developer simulations shift them). */
        public jclient.record.PositionRecord current() { return m_contract.m_positionRecord; }

        /** The holder follows the contract's record: the live one when it may keep it alive, else the plain one. */
        public void addRecord(jclient.record.RecordHolder holder, int priority) {
            // Holders that are not record listeners are ignored, both here and in removeRecord.
            if (holder instanceof jclient.record.RecordListener) {
                get(preferenceOf(holder)).addRecordListener((jclient.record.RecordListener) holder, priority);
            }
        }

        public void removeRecord(jclient.record.RecordHolder holder) {
            if (holder instanceof jclient.record.RecordListener) {
                get(preferenceOf(holder)).removeRecordListener((jclient.record.RecordListener) holder);
            }
        }

        private static jclient.record.KeepAlivePreference preferenceOf(jclient.record.RecordHolder holder) {
            // Keep-alive holders follow the AS_IS record, others the NONE record; removal computes
            // this again, so a holder whose keepAliveAllowed changed in between is looked for in
            // the other record.
            return holder.keepAliveAllowed() ? jclient.record.KeepAlivePreference.AS_IS : jclient.record.KeepAlivePreference.NONE;
        }

        /** Tells the listeners of the live details that the contract's records changed. */
        public void commit() {
            // Publishes the live record to its own sink, so every listener of the AS_IS record
            // hears of the change.
            jclient.record.MarketRecord record = get(jclient.record.KeepAlivePreference.AS_IS);
            record.getSink().publishUpdate(record);
        }
    }

    /** The contract's live record (kept alive): the one its market data fills. */
    public jclient.record.MarketRecord getRecord() { return getDetailsCache().forPreference(jclient.record.KeepAlivePreference.AS_IS); }

    /** Bonds carry a factor (the part of the principal still outstanding). */
    public boolean supportsBondFactor() { return m_secType == SecType.BOND; }

    /** What the contract says about its clearing; null while its details did not say. */
    public feature.clearing.ClearingInfo getClearingInfo() { return m_clearingInfo; }
    public void setClearingInfo(feature.clearing.ClearingInfo info) { m_clearingInfo = info; }

    /** The price marker drawn on the contract's charts; null while none was set. */
    public feature.pm.PriceMarker priceMarker() { return m_priceMarker; }
    public void setPriceMarker(feature.pm.PriceMarker marker) { m_priceMarker = marker; }

    /** The legs of a combo; null for a single contract. */
    public jalrorio.CalendarEntry getLegs() { return m_legs; }

    /** A combo whose legs are all futures. */
    public boolean isFuturesCombo() {
        // Not a combo, no legs set, or no legs gives false; an empty leg list is not a futures
        // combo.
        if (!isCombo() || m_legs == null || m_legs.legCount() == 0) {
            return false;
        }
        // A single leg of another type is enough to give false.
        for (jalrorio.ComboLeg leg : m_legs) {
            if (leg.getSecType() != SecType.FUT) {
                return false;
            }
        }
        return true;
    }

    /** The contract is protected against dividends (its terms adjust for them), as its details say. */
    public boolean isDividendProtected() { return m_dividendProtected; }
    public void setDividendProtected(boolean protectedAgainstDividends) { m_dividendProtected = protectedAgainstDividends; }

    /** The key of the spread this contract is (its key). */
    public String getSpreadKey() { return getKey(); }
    public void setLegs(jalrorio.CalendarEntry legs) { m_legs = legs; }

    /** The portfolio's row of the contract tells it of a change: the contract is then held as a position. */
    public void update(jalrotor.portfolio.PortfolioRow row) {
        // Any row, even one without a position, marks the contract as held; then the market data
        // listeners are told.
        m_portfolioRow = row;
        getMarketData().fireChanged();
    }

    /** Whether the account holds the contract (the portfolio has a row for it). */
    public boolean isPosition() { return m_portfolioRow != null; }

    /** The delta of the account's position: its size times the model's delta (1 without a model) times the multiplier; MarketData.NO_PRICE while unknown. */
    public double getPositionDelta() {
        jalrotor.portfolio.PortfolioRow row = m_portfolioRow;
        // Without a model the delta is 1, so a stock position's delta is its size times the
        // multiplier.
        double delta = m_optionModel == null ? 1 : m_optionModel.delta();
        // A model delta of Double.MAX_VALUE means unknown and gives NO_PRICE, as does a row
        // without a position.
        if (row == null || row.getPosition() == null || delta == Double.MAX_VALUE) {
            return MarketData.NO_PRICE;
        }
        // A multiplier of zero or less counts as 1. Example: size 3, delta 0.5, multiplier 100
        // give 150.
        return row.getPosition().getSize() * delta * (m_multiplier > 0 ? m_multiplier : 1);
    }

    /** The contract's security type (which order presets it takes). */
    public SecType getSecurity() { return m_secType; }

    /** A silent contract gets no preset conflict notices: a hidden one. */
    // guess: hidden contracts are the ones the user does not see
    public boolean isSilent() { return isHidden(); }

    /** A locked leg stays in its combo (it cannot be removed). */
    // guess: whoever builds a combo from a position locks that leg
    public boolean isLocked() { return m_locked; }
    public void setLocked(boolean locked) { m_locked = locked; }

    /** The session dropped the contract (its windows and updates are to let go of it). */
    public boolean isDisposed() { return m_disposed; }
    /**
     * Only sets the flag; subscribers, listeners and lazy parts stay as they are.
     */
    public void dispose() { m_disposed = true; }
    /**
     * Null counts as disposed here, while an instance is disposed only after dispose.
     */
    public static boolean isDisposed(Contract2 contract) { return contract == null || contract.m_disposed; }

    /** The contract's properties as the server described them (the bond factor type). */
    public Contract2 getProperties() { return this; }
    /** A bond whose face value the server scales by a factor. */
    public boolean isFactorType() { return m_factorType; }
    public void setFactorType(boolean factorType) { m_factorType = factorType; }

    /** A SMART-routed contract is shown with its listing (primary) exchange. */
    // guess: the listing exchange is the primary exchange the server gave
    public boolean usesListingInfo() { return "SMART".equals(m_exchange); }
    public Contract2 getListingInfo() { return this; }
    /**
     * A null and an empty primary exchange both mean there is none.
     */
    public boolean hasListingExchange() { return m_primaryExchange != null && !m_primaryExchange.isEmpty(); }
    public String getListingExchange() { return m_primaryExchange; }

    /** The security type of what the contract is based on: its underlying's, or its own when it has none. */
    public SecType getBaseSecType() { return hasUnderlying() ? m_underlying.m_secType : m_secType; }

    /** A single-stock future: a future whose underlying is a stock. */
    public boolean isSsContract() { return m_secType == SecType.FUT && getBaseSecType() == SecType.STK; }

    /** A combo's prices come from its legs; every other contract has market data of its own. */
    public boolean hasOwnMarketData() { return !isCombo(); }

    /** Combo order types apply to combos. */
    public boolean allowsComboTypes() { return isCombo(); }

    /** Trading the contract needs a permission the server gave it. */
    public boolean isRestricted() { return requiresPermission(); }

    /** The order attribute classes the contract carries (the order table shows their columns inline). */
    // guess: whoever reads the contract's order attributes from its details adds them
    public java.util.Set<Class<?>> getAttributes() { return m_attributeClasses; }

    /** What tells the contract apart from others of its symbol: its trading class where that differs; "" otherwise. */
    public String getQualifier() {
        String tradingClass = getTradingClass();
        // Example: symbol XYZ with trading class XYZ, or none set, gives ''; trading class XYZW
        // gives 'XYZW'.
        return tradingClass == null || tradingClass.equals(m_symbol) ? "" : tradingClass;
    }

    /** The text a combo panel shows for the contract: its description. */
    public String getComboDescription() { return getDescription(); }

    /** The bond's IBCO quote (the bond type's price-marker tick); null until the tick came. */
    public IbcoQuote ibcoQuote() { return m_ibcoQuote; }
    public void setIbcoQuote(IbcoQuote quote) { m_ibcoQuote = quote; }

    /** A bid and ask with the status the tick gave each (a status that is not valid: no usable price). */
    public static class IbcoQuote {
        /**
         * Values are fixed at construction; a new tick means a new quote object.
         */
        private final double m_bid;
        private final int m_bidStatus;
        private final double m_ask;
        private final int m_askStatus;

        public IbcoQuote(double bid, int bidStatus, double ask, int askStatus) {
            m_bid = bid;
            m_bidStatus = bidStatus;
            m_ask = ask;
            m_askStatus = askStatus;
        }

        public double bid() { return m_bid; }
        public int bidStatus() { return m_bidStatus; }
        public double ask() { return m_ask; }
        public int askStatus() { return m_askStatus; }
    }

    /** The contract's security ids (CUSIP, ISIN, FIGI). */
    public Contract2 getSecurityIds() { return this; }
    public String getCusip() { return cusip(); }

    /** The server's definition of the contract (see {@link #getDefinition()}). */
    public elrelin.ContractDefinition getSecDef() { return m_definition; }

    /** The listeners of the contract's data, by the kind of data (e.g. the chart series): fire tells them of a change. */
    public DataListeners getDataListeners() { return m_dataListeners; }

    public static class DataListeners {
        private final java.util.Map<String, java.util.List<ContractDataListener>> m_listeners = new java.util.concurrent.ConcurrentHashMap<String, java.util.List<ContractDataListener>>();

        public void add(String key, ContractDataListener listener) {
            // A list is made per key on its first listener and kept after it empties.
            m_listeners.computeIfAbsent(key, k -> new java.util.concurrent.CopyOnWriteArrayList<ContractDataListener>()).add(listener);
        }

        public void remove(String key, ContractDataListener listener) {
            java.util.List<ContractDataListener> listeners = m_listeners.get(key);
            if (listeners != null) {
                listeners.remove(listener);
            }
        }

        /** The contract's data of the key changed: its listeners are told. */
        public void fire(String key, Contract2 contract) {
            // Listeners get the contract passed in, which need not be the one owning these
            // listeners.
            java.util.List<ContractDataListener> listeners = m_listeners.get(key);
            if (listeners != null) {
                for (ContractDataListener listener : listeners) {
                    listener.onDataChanged(contract);
                }
            }
        }
    }

    /** The contract's market rules (price and size filters). */
    public jmarketrules.FilterOptions filterOptions() { return getMarketRules(); }

    /** What market data the contract has (its units: trades, volume, ...): see {@link #getUnits()}. */
    public Contract2 getMarketDataInfo() { return this; }

    /** What kind of security the contract is as its data goes: see {@link #hasQuotes()}. */
    public Contract2 getSecurityInfo() { return this; }

    /** The market data units the contract has: trades and volume unless it is a currency pair (quotes only) or an index (no quotes, no volume). */
    // guess: the server sends no unit list; the units follow from the security type
    public MarketDataUnits getUnits() {
        return new MarketDataUnits(unitSet());
    }

    /** The market data units of the contract as a set. */
    public java.util.Set<jclient.record.MarketDataUnit> unitSet() {
        // Built from the type on each call: a cash contract gets no unit, an index only the last
        // price, every other type all three.
        java.util.EnumSet<jclient.record.MarketDataUnit> units = java.util.EnumSet.noneOf(jclient.record.MarketDataUnit.class);
        if (m_secType != SecType.CASH) {
            units.add(jclient.record.MarketDataUnit.LAST_PRICE);
        }
        if (m_secType != SecType.CASH && !isIndex()) {
            units.add(jclient.record.MarketDataUnit.VOLUME);
            units.add(jclient.record.MarketDataUnit.AVERAGE_VOLUME);
        }
        return units;
    }

    /** Whether the contract has bid and ask quotes (an index has none). */
    public boolean hasQuotes() { return !isIndex(); }

    /**
     * Both IND and IDX mean an index.
     */
    private boolean isIndex() { return m_secType == SecType.IND || m_secType == SecType.IDX; }

    /** A set of market data units. */
    public static class MarketDataUnits {
        private final java.util.Set<jclient.record.MarketDataUnit> m_units;

        public MarketDataUnits(java.util.Set<jclient.record.MarketDataUnit> units) { m_units = units; }

        /**
         * The set is stored as given, so later changes to it show here.
         */
        public boolean includes(jclient.record.MarketDataUnit unit) { return m_units.contains(unit); }
    }

    /** Whether the user hid the contract (its rows and quotes are left out). */
    public boolean isHidden() { return m_hidden; }
    public void setHidden(boolean hidden) { m_hidden = hidden; }

    /** Whether the contract's prices are scaled (a price magnifier other than 1). */
    public boolean isScaled() { return getDetails().getScale() != 1.0; }
    /**
     * The negation of isScaled, which reads the live details' scale (creating the details cache if
     * needed); exactly 1.0 is unscaled.
     */
    public boolean isUnscaled() { return !isScaled(); }

    /** A chart of the contract keeps its scale (the user fixed it). */
    // guess: the chart's scale setting is to call setFixedScale
    public boolean isFixedScale() { return m_fixedScale; }
    public void setFixedScale(boolean fixed) { m_fixedScale = fixed; }

    /** The contract's chart follows another contract's (its indicative contract). */
    public boolean isLinked() { return m_indicative != null; }

    /** Where the contract's quotes come from: its market data. */
    public MarketData getQuoteSource() { return getMarketData(); }

    /** The quote of the combo: its market price. */
    public MarketData getComboInfo() { return getMarketData(); }

    /** The listener gets this contract once its details (definition) are known: now, or when they come. */
    public void requestDetails(trader.common.data.ContractListener listener) {
        // With a definition the listener is called at once on this thread; otherwise it waits and
        // setDefinition calls it once.
        if (m_definition != null) {
            listener.onContract(this);
        } else {
            m_detailsWaiting.add(listener);
        }
    }

    /** The underlying of a contract: its state, and the listeners waiting for it to be resolved. */
    public static class UnderlyingTracker {
        private final Contract2 m_contract;
        private final java.util.List<Runnable> m_listeners = new java.util.concurrent.CopyOnWriteArrayList<Runnable>();
        private final java.util.List<trader.common.data.ContractListener> m_waiting = new java.util.concurrent.CopyOnWriteArrayList<trader.common.data.ContractListener>();

        UnderlyingTracker(Contract2 contract) { m_contract = contract; }

        public UnderlyingECState state() {
            // No underlying: PENDING while someone waits, else UNDEFINED. With one: RESOLVED once
            // it has a conid, else PENDING.
            if (isEmpty(m_contract.m_underlying)) {
                return m_waiting.isEmpty() ? UnderlyingECState.UNDEFINED : UnderlyingECState.PENDING;
            }
            return isResolved(m_contract.m_underlying) ? UnderlyingECState.RESOLVED : UnderlyingECState.PENDING;
        }

        /** The listener runs once, at the next change of the state. */
        public void addListener(Runnable listener) { m_listeners.add(listener); }

        /** Hands the underlying to the listener once it is resolved (now, when it already is). */
        public void resolve(trader.common.data.ContractListener listener) {
            // A resolved underlying is handed over at once; otherwise the listener waits for a
            // change that finds it resolved.
            if (state() == UnderlyingECState.RESOLVED) {
                listener.onContract(m_contract.m_underlying);
            } else {
                m_waiting.add(listener);
            }
        }

        void changed() {
            // Waiters are called only when the new underlying is resolved; on any other change
            // they keep waiting.
            if (state() == UnderlyingECState.RESOLVED) {
                for (trader.common.data.ContractListener listener : m_waiting) {
                    listener.onContract(m_contract.m_underlying);
                }
                // Cleared after the calls, so each waiter is handed the underlying once.
                m_waiting.clear();
            }
            // Runnables run on every change, resolved or not, and each is removed before it runs,
            // so it runs only once.
            for (Runnable listener : m_listeners) {
                m_listeners.remove(listener);
                listener.run();
            }
        }
    }

    /** The holders registered for each generic tick of the contract while the tick is asked for. */
    public static class TickSubscriptions {
        private final java.util.Map<torlerel.GenericTicks, java.util.List<Object>> m_holders = new java.util.concurrent.ConcurrentHashMap<torlerel.GenericTicks, java.util.List<Object>>();
        private volatile boolean m_disabled;

        public void register(torlerel.GenericTicks tick, Object holder) {
            // A holder list is made per tick on its first holder and kept after it empties.
            m_holders.computeIfAbsent(tick, k -> new java.util.concurrent.CopyOnWriteArrayList<Object>()).add(holder);
        }

        public void unregister(torlerel.GenericTicks tick, Object holder) {
            java.util.List<Object> holders = m_holders.get(tick);
            if (holders != null) {
                holders.remove(holder);
            }
        }

        public boolean isRegistered(torlerel.GenericTicks tick) {
            java.util.List<Object> holders = m_holders.get(tick);
            // A tick whose list is empty counts as unregistered, so a later first subscriber again
            // changes the subscription.
            return holders != null && !holders.isEmpty();
        }

        /** No generic tick can be had for the contract (the server gives it none). */
        public boolean isDisabled() { return m_disabled; }
        public void setDisabled(boolean disabled) { m_disabled = disabled; }

        /**
         * Registers the subscriber for the tick: the market data subscription changes when it is
         * the tick's first subscriber.
         */
        public rallero.AbstractGenTickInfo$SubscriberAction subscribe(torlerel.GenericTicks tick, jclient.record.TickSubscriber subscriber) {
            // first is read before the holder is added, so the caller that takes the count from
            // zero gets the subscription-changing action; later ones get the plain update.
            boolean first = !isRegistered(tick);
            register(tick, subscriber);
            return first ? rallero.AbstractGenTickInfo$SubscriberAction.UPDATE_AND_SUBSCRIPTION_CHANGE
                    : rallero.AbstractGenTickInfo$SubscriberAction.UPDATE_WITHOUT_SUBSCRIPTION_CHANGE;
        }

        public void unsubscribe(torlerel.GenericTicks tick, jclient.record.TickSubscriber subscriber) {
            // Removing never reports a subscription change; isRegistered shows when the last
            // holder has left.
            unregister(tick, subscriber);
        }

        /** The tick came in: each of its subscribers is told. */
        public void fire(torlerel.GenericTicks tick, MarketEvent event) {
            java.util.List<Object> holders = m_holders.get(tick);
            if (holders != null) {
                for (Object holder : holders) {
                    // Holders that are not tick subscribers, such as objects registered through
                    // Feed.subscribe, are skipped.
                    if (holder instanceof jclient.record.TickSubscriber) {
                        ((jclient.record.TickSubscriber) holder).onTick(event);
                    }
                }
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        // Delegates to isSame, so equality follows the key and every empty contract equals every
        // other.
        return o instanceof Contract2 && isSame(this, (Contract2) o);
    }

    @Override
    public int hashCode() {
        // Empties hash to 0 to match equals; others hash their key, which depends only on the
        // final identity fields, so the hash never changes.
        return isEmpty(this) ? 0 : getKey().hashCode();
    }


    // ---- order types, sizes, charts and risk (what their callers read)

    private Contract2 m_nextLeg;
    /**
     * Plain fields set by their setters; only the leg conid defaults to 0, meaning none.
     */
    private int m_legConid;
    private boolean m_ignored;
    private int m_index;
    private String m_sizeFilter;
    private double m_faceValue;
    private boolean m_requiresPegged;

    /** Priced from the market (its last price): a contract with market data of its own. */
    public boolean isMarketPriced() { return hasOwnMarketData() && m_secType != SecType.IND; }
    /** Whether order entry must offer PEGGED for the contract. */
    // guess: the order type list handler sets it; nothing in the tree requires PEGGED yet
    public boolean requiresPegged() { return m_requiresPegged; }
    public void setRequiresPegged(boolean requiresPegged) { m_requiresPegged = requiresPegged; }

    /** The contract's position among the chart's contracts (the legend's '#index' keys). */
    public int getIndex() { return m_index; }
    public void setIndex(int index) { m_index = index; }

    /** Left out of the risk queries (the user excluded it). */
    public boolean isIgnored() { return m_ignored; }
    public void setIgnored(boolean ignored) { m_ignored = ignored; }
    /** The next leg in a combo's chain of legs; null after the last one. */
    // guess: whoever builds a combo's legs links them with setNextLeg/setLegConid
    public Contract2 getNextLeg() { return m_nextLeg; }
    public void setNextLeg(Contract2 next) { m_nextLeg = next; }
    /** The conid of the leg this contract stands for in its combo; 0 when none. */
    public int getLegConid() { return m_legConid; }
    public void setLegConid(int conid) { m_legConid = conid; }

    /** Charts may add the extended (bid, ask, mid) series: the contract has quotes of its own. */
    public boolean supportsExtendedSeries() { return hasOwnMarketData() && m_secType != SecType.IND; }

    /** Whether the presets' conflict checks track attributes of the class (those of the order table's attached and extra columns). */
    public static boolean isTracked(Class<?> attributeType) {
        // Asks the order table for its attribute classes on each call.
        return qmor.additionalparams.OrderTable.collectAttributeClasses().contains(attributeType);
    }

    /** Whether the account set a size filter of its own for the contract. */
    public boolean hasCustomFilter() { return m_sizeFilter != null; }
    public void setSizeFilter(String filter) { m_sizeFilter = filter; }
    /** The account's settings of the contract: its size filter. */
    public AccountView account() { return new AccountView(); }

    /**
     * A view: value() returns the current size filter, null while none was set.
     */
    public final class AccountView {
        public AccountView sizeFilter() { return this; }
        public String value() { return m_sizeFilter; }
    }

    /** The size rules orders of the contract follow. */
    public OrderRules orderRules() { return new OrderRules(); }

    public final class OrderRules {
        private boolean allows(int size, jclient.order.CalculationIntent intent) {
            // A check is skipped while its rule is unset, so with neither set every size passes;
            // otherwise the size must pass isValidSize and not exceed the calculator's maximum for
            // the intent.
            return (m_sizeRules == null || m_sizeRules.isValidSize(size))
                    && (m_sizeCalculator == null || size <= m_sizeCalculator.getMaxSize(intent));
        }

        /**
         * Buys and sells use the same test.
         */
        public boolean allowsBuy(int size, jclient.order.CalculationIntent intent) { return allows(size, intent); }
        public boolean allowsSell(int size, jclient.order.CalculationIntent intent) { return allows(size, intent); }
        /** The size a bid (buy) starts from: the default size. */
        public double calculateBid(jclient.order.CalculationIntent intent) { return m_sizeCalculator == null ? 0 : m_sizeCalculator.getDefaultSize(intent); }
        /**
         * Asks start from the same default size as bids, 0 while no calculator is set.
         */
        public double calculateAsk(jclient.order.CalculationIntent intent) { return calculateBid(intent); }
    }

    /** The face value of a bond's unit; null for contracts quoted without one. */
    public FaceValueInfo getFaceValueInfo() { return m_faceValue > 0 ? new FaceValueInfo(m_faceValue) : null; }
    /**
     * A face value of zero or less counts as none: no FaceValueInfo, normal sizes, no size
     * formatter.
     */
    public void setFaceValue(double faceValue) { m_faceValue = faceValue; }

    public static final class FaceValueInfo {
        private final double m_value;
        FaceValueInfo(double value) { m_value = value; }
        public double getFaceValue() { return m_value; }
    }

    /** How sizes of the contract are shown: in face value for bonds, as plain sizes otherwise. */
    public feature.market.SizeDisplay getSizeDisplay() {
        // A positive face value picks the face-value display; otherwise the normal display.
        return m_faceValue > 0
                ? new feature.market.FaceValueSizeDisplay(this, TopView.REGULAR, jclient.record.KeepAlivePreference.AS_IS, false)
                : new feature.market.NormalSizeDisplay(this, TopView.REGULAR, jclient.record.KeepAlivePreference.AS_IS);
    }

    /**
     * Milliseconds of the last tick; 0 until the first, so isFresh is false before any tick.
     */
    private volatile long m_lastTick;
    /**
     * Starts at Integer.MAX_VALUE, meaning no depth was given.
     */
    private int m_tickDepth = Integer.MAX_VALUE;

    /** What came of the contract's ticks: when the last came, the depth of its size steps, its generic ticks. */
    public TickInfo getTickInfo() { return new TickInfo(); }
    /** A tick of the contract came now. */
    public void tickReceived() { m_lastTick = System.currentTimeMillis(); }
    public void setTickDepth(int depth) { m_tickDepth = depth; }

    /**
     * isFresh is a strict window: with the last tick at t, t+9999 is fresh and t+10000 is not.
     */
    public final class TickInfo {
        /** A tick came within the last ten seconds. */
        // guess: ten seconds keep a tick fresh
        public boolean isFresh(long nowMillis) { return nowMillis - m_lastTick < 10000L; }
        /** The size steps in thousands; Integer.MAX_VALUE when none was given. */
        public int getTickDepth() { return m_tickDepth; }
        /** The generic ticks that came with the contract's last quote; null while none did. */
        public torlerel.TorleRelGroup getGenericTicks() { return m_tickGroup; }
    }

    /** The market data state of the contract by keep-alive preference. */
    public MarketDataState getMarketDataState() { return new MarketDataState(); }

    public final class MarketDataState {
        /**
         * The preference setter changes this view and returns it; a new view comes with each call,
         * so views never share a preference.
         */
        public MarketDataState forPreference(jclient.record.KeepAlivePreference preference) { m_preference = preference; return this; }
        private jclient.record.KeepAlivePreference m_preference = jclient.record.KeepAlivePreference.AS_IS;
        /** Market data of the contract is subscribed. */
        public boolean isEnabled() { return marketData().isSubscribed(); }
        /** Quotes of the contract came under the preference. */
        public boolean isAvailable() {
            jclient.record.MarketRecord record = marketData().forPreference(m_preference);
            // A null record counts as unavailable; isEnabled above ignores the preference.
            return !jclient.record.MarketRecord.isNull(record) && record.isValid();
        }
    }

    /** The bid and ask of the contract by preference: whether both sides are quoted (a spread). */
    public AskBidData getAskBidData() { return new AskBidData(); }

    public final class AskBidData {
        /**
         * Sets the preference on this view and returns it for chaining.
         */
        public AskBidData getPercentDisplay(jclient.record.KeepAlivePreference preference) { m_preference = preference; return this; }
        private jclient.record.KeepAlivePreference m_preference = jclient.record.KeepAlivePreference.AS_IS;
        public boolean hasSpread() {
            jclient.record.MarketRecord record = marketData().forPreference(m_preference);
            // A null record has no spread.
            return !jclient.record.MarketRecord.isNull(record) && record.hasBidAsk();
        }
    }

    /** The request of the contract's details: callbacks get the contract once they came. */
    public DetailsRequest getDetailsRequest() { return new DetailsRequest(); }

    public final class DetailsRequest {
        public void addCallback(trader.common.data.ContractUpdateCallback callback) {
            // Adapts the callback to a details listener, so it is called once the definition is
            // known, at once or later.
            requestDetails(callback::onContractLoaded);
        }
    }

    /** The trading sessions of the contract. */
    public SessionInfo getSessionInfo() { return new SessionInfo(); }

    public final class SessionInfo {
        /** Whether the contract trades in sessions within a day (currencies trade around the clock). */
        // guess: only currencies have no intraday session
        public boolean isIntraday() { return m_secType != SecType.CASH; }
    }

    /** Whether showing the contract's data needs a feature of its own: a combo's (spread) data. */
    // guess: combo data needs the spread feature
    public boolean requiresFeature() { return isCombo(); }

    /** The contract's model: its subscriptions (e.g. the ratios text). */
    public Model model() { return new Model(); }

    public final class Model {
        /**
         * Uses the running app's subscription service; the request passes this contract and the
         * renderer.
         */
        public ClientApp.SubscriptionService subscriptions() { return ClientApp.getInstance().subscriptionService(); }
        /** The ratios of the contract reach the renderer (now when they came, else once they do). */
        public void update(feature.company.ratios.RatioController renderer) { subscriptions().request(Contract2.this, renderer); }
    }

    /** The legs of the combo, as combo-table legs, with the combo's key and strategy. */
    public Combo getCombo() { return new Combo(); }

    public final class Combo implements Iterable<trader.option.combo.ComboLeg> {
        @Override
        public java.util.Iterator<trader.option.combo.ComboLeg> iterator() {
            // A fresh leg list per iteration; a contract without legs iterates nothing.
            java.util.List<trader.option.combo.ComboLeg> legs = new java.util.ArrayList<trader.option.combo.ComboLeg>();
            java.util.List<elrelin.ComboLeg> defs = comboLegs();
            if (defs != null) {
                for (elrelin.ComboLeg leg : defs) {
                    // Each leg's contract comes from the session's contract cache by conid, paired
                    // with the leg's ratio.
                    legs.add(new trader.option.combo.ComboLeg(ClientApp.getInstance().getContractCache().getContract(leg.getConid()), leg.ratio()));
                }
            }
            return legs.iterator();
        }

        /**
         * The key is the spread key, which is the contract key.
         */
        public String getKey() { return getSpreadKey(); }
        /** The combo's strategy: its name is the combo's description. */
        // guess: no strategy type is in the tree; the name is the description the server gave
        public Combo getStrategy() { return this; }
        public String getName() { return getComboDescription(); }
        public String describe() {
            StringBuilder text = new StringBuilder(getSpreadKey());
            java.util.List<elrelin.ComboLeg> defs = comboLegs();
            if (defs != null) {
                for (elrelin.ComboLeg leg : defs) {
                    // Each leg adds a space, its ratio, 'x' and its conid after the key.
                    text.append(' ').append(leg.ratio()).append('x').append(leg.getConid());
                }
            }
            return text.toString();
        }
    }


    // ---- the contract's data for the charts: generic ticks by type, the market data hub, the feed

    private final GenericTickListeners m_genericTickListeners = new GenericTickListeners();
    private volatile torlerel.TickFilter m_dividendTicks;
    private volatile torlerel.TorleRelGroup m_tickGroup;
    /**
     * Starts as FARM until setDataSource changes it.
     */
    private volatile rallero.IMktDataRecipient.DataSource m_dataSource = rallero.IMktDataRecipient.DataSource.FARM;

    /** Who follows which generic tick (by its type) of the contract, and the dividend ticks that came. */
    public GenericTickListeners getGenericTicks() { return m_genericTickListeners; }
    public void setDividendTicks(torlerel.TickFilter ticks) { m_dividendTicks = ticks; }
    public void setTickGroup(torlerel.TorleRelGroup group) { m_tickGroup = group; }

    public final class GenericTickListeners {
        private final java.util.Map<Object, java.util.Set<Object>> m_listeners = new java.util.concurrent.ConcurrentHashMap<Object, java.util.Set<Object>>();

        public void addListener(Object tickType, Object listener) {
            // A set per tick type, made on first add, so the same listener added twice is kept
            // once.
            m_listeners.computeIfAbsent(tickType, k -> java.util.concurrent.ConcurrentHashMap.newKeySet()).add(listener);
        }

        public void removeListener(Object tickType, Object listener) {
            java.util.Set<Object> listeners = m_listeners.get(tickType);
            if (listeners != null) {
                listeners.remove(listener);
            }
        }

        /** The listeners of the tick type. */
        public java.util.Set<Object> getListeners(Object tickType) {
            java.util.Set<Object> listeners = m_listeners.get(tickType);
            // An unknown type gives an empty set that cannot be changed; a known type gives the
            // live set.
            return listeners == null ? java.util.Collections.emptySet() : listeners;
        }

        /** The dividend ticks of the contract; null while none came. */
        public torlerel.TickFilter getDividendTicks() { return m_dividendTicks; }
    }

    /** Where the charts read the contract's market data: its records, by listener. */
    public MarketDataHub getMarketDataHub() { return new MarketDataHub(); }
    public void setDataSource(rallero.IMktDataRecipient.DataSource source) { m_dataSource = source; }

    /**
     * Its subscriptions go to the live details record like addRecordListener.
     */
    public final class MarketDataHub {
        public void subscribe(jclient.record.RecordListener listener, int priority) { addRecordListener(listener, priority); }
        public void unsubscribe(jclient.record.RecordListener listener) { removeRecordListener(listener); }
        /** The record the client follows: the contract's details. */
        public OrderDetails getRecord(jclient.record.RecordClient client) { return getDetails(); }
        public rallero.IMktDataRecipient.DataSource getDataSource() { return m_dataSource; }
    }

    /** The contract's feed: its record listeners and its generic tick subscriptions. */
    public Feed getFeed() { return new Feed(); }

    public final class Feed {
        public void addListener(jclient.record.RecordListener listener, int priority) { addRecordListener(listener, priority); }
        public void removeListener(jclient.record.RecordListener listener) { removeRecordListener(listener); }
        /**
         * Registers holders directly, without the first-subscriber action that
         * TickSubscriptions.subscribe reports.
         */
        public void subscribe(torlerel.GenericTicks tick, Object holder) { m_tickSubscriptions.register(tick, holder); }
        public void unsubscribe(torlerel.GenericTicks tick, Object holder) { m_tickSubscriptions.unregister(tick, holder); }
    }


    /** What the contract pays off (its type, strike, multiplier, exercise rule), as its definition gives it. */
    public app.risk.PayoffSpec getPayoffSpec() {
        // Without a definition the spec is built from type, strike and multiplier, with null for
        // the exercise rule.
        return m_definition != null ? m_definition.getPricingModel() : new app.risk.PayoffSpec(m_secType, m_strike, m_multiplier, null);
    }


    /**
     * Eight slots, all 0 until configure; get with an index outside 0 to 7 throws
     * ArrayIndexOutOfBoundsException.
     */
    private final int[] m_modelParams = new int[8];

    /** The parameters of the contract's simulated price model (the developer simulations set them). */
    public ModelParams modelParams() { return new ModelParams(); }

    public final class ModelParams {
        /** The eight parameters of the price model: spread, depth, range, steps, pace, trend, phase and time zone offset. */
        public void configure(int spread, int depth, int range, int steps, int pace, int trend, int phase, int zone) {
            int[] values = {spread, depth, range, steps, pace, trend, phase, zone};
            // All eight values are copied at once into the contract's array, shared by every view.
            System.arraycopy(values, 0, m_modelParams, 0, values.length);
        }

        /**
         * isNasdaq below is a case-insensitive match on two primary-exchange names; a null primary
         * exchange gives false.
         */
        public int get(int index) { return m_modelParams[index]; }
        /** Whether the contract is listed on NASDAQ (its primary exchange). */
        public boolean isNasdaq() { return "NASDAQ".equalsIgnoreCase(m_primaryExchange) || "ISLAND".equalsIgnoreCase(m_primaryExchange); }
    }

    /** The exchanges the combo can trade on; null when none are known. */
    public java.util.List<String> getComboExchanges() { return exchanges(); }


    /**
     * A concurrent set: adding the same listener twice keeps one, and getListeners gives the live
     * set.
     */
    private final java.util.Set<TickListener> m_tickListeners = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** The listeners of the contract's ticks. */
    public TickSupport getTickSupport() { return new TickSupport(); }

    public final class TickSupport {
        public void addListener(TickListener listener) { m_tickListeners.add(listener); }
        public void removeListener(TickListener listener) { m_tickListeners.remove(listener); }
        public java.util.Set<TickListener> getListeners() { return m_tickListeners; }
    }


    /** The kind of the contract: active while its definition says it trades. */
    public Contract2 getTickerType() { return this; }
    /**
     * No definition counts as active, so a contract stays active until a definition says
     * otherwise.
     */
    public boolean isActive() { return m_definition == null || m_definition.isActive(); }
    /** Combos have no trades of their own, so the time and sales tape leaves them out. */
    // guess: the tape shows trades; combos report none
    public boolean isExcludedFromTape() { return isCombo(); }


    /** The combo's legs (see {@link #getCombo()}). */
    public Combo getComboLegs() { return getCombo(); }


    /** Alerts can watch the contract: it has quotes of its own. */
    // guess: alerts trigger on the contract's own prices
    public boolean supportsAlerts() { return hasOwnMarketData(); }


    /** What the market says of the contract's sizes: their format. */
    public MarketInfo getMarketInfo() { return new MarketInfo(); }

    public final class MarketInfo {
        /**
         * roundSize below returns the size unchanged while no size rules are set; otherwise the
         * rounded value is cast to int.
         */
        public MarketInfo getSizeFormat() { return this; }
        /** Bonds' sizes show as face value, other sizes as plain numbers. */
        public belvalio.SizeDisplayType getDisplayType() { return m_faceValue > 0 ? belvalio.SizeDisplayType.FACE_VALUE_LONG : belvalio.SizeDisplayType.NORMAL; }
        /** The size rounded down to the contract's size rules. */
        public int roundSize(int size) { return m_sizeRules == null ? size : (int) m_sizeRules.roundDown(size); }
    }


    /** How the contract's values are shown: face-value contracts (bonds) format their sizes with the size formatter. */
    public DisplayFlags getDisplayFlags() { return new DisplayFlags(); }

    public final class DisplayFlags {
        /**
         * True exactly when the face value is positive, as in the size display choice.
         */
        public boolean useSizeFormatter() { return m_faceValue > 0; }
    }

    /** The formats of the contract's values. */
    public Formats getFormats() { return new Formats(); }

    public final class Formats {
        /** Sizes as their face value in the contract's currency. */
        public SizeFormatter getSizeFormatter() { return new SizeFormatter(); }
    }

    public final class SizeFormatter {
        public String format(double size) {
            // Formats with the face value and currency; a positive face value makes the display
            // type FACE_VALUE_LONG.
            return feature.market.FaceValueSizeDisplay.formatSizeWithCurrency(getMarketInfo().getDisplayType(), size, m_faceValue, false, m_currency);
        }
    }

    /** Contracts whose values come from their scaffolding (the combos priced from their legs). */
    // guess: only combos carry a scaffolding of legs
    public boolean hasScaffolding() { return isCombo(); }

    /**
     * Rows are stored as Object; only BookUpdate rows are read back by Computer and find.
     */
    private final java.util.List<Object> m_depthRows = new java.util.concurrent.CopyOnWriteArrayList<Object>();

    /** The rows of the contract's market depth (the depth handler fills them; a new deep subscription clears them). */
    public java.util.List<Object> getDepthBook() { return m_depthRows; }

    /** The contract's computer: takes chart commands (book rows as text) into the contract's depth book. */
    public Computer computer() { return new Computer(); }

    public final class Computer {
        /** Reads the request's book rows and puts them into the depth book: an update row replaces the row of its side and level, an insert row is added. */
        public void submit(jccp.ComputationRequest request) {
            // The command is parsed with the definition's price format, or null while there is no
            // definition.
            jccp.BookUpdate update = jclient.record.BookUpdateParser.parse(null, request.getCommand(), m_definition == null ? null : m_definition.getPriceFormat());
            for (jccp.BookUpdate.Row row : update.getRows()) {
                // An update first removes every stored row of the same side and level, so it
                // replaces them; an insert is only added, so inserts can stack on one level.
                if (row.getOperation() == 'u') {
                    m_depthRows.removeIf(o -> o instanceof jccp.BookUpdate.Row && ((jccp.BookUpdate.Row) o).getSide() == row.getSide() && ((jccp.BookUpdate.Row) o).getLevel() == row.getLevel());
                }
                m_depthRows.add(row);
            }
            // The deep book is told only once it exists; the rows are stored either way.
            if (m_deepBook != null) {
                m_deepBook.changed(update);
            }
        }
    }

    /** Whether the contract's depth comes as a deep book: its deep (level II) data was asked for. */
    public boolean usesDeepBook() {
        // True once any DEEP tick was recorded, the same test getLevel uses for level 2.
        return m_minTicks.containsKey(jccp.MarketDataType.DEEP);
    }

    private DeepBook m_deepBook;

    /** The contract's deep book, built from its depth rows (made on first use). */
    public synchronized DeepBook getDeepBook() {
        // Made once under the instance lock with a reference to this contract.
        if (m_deepBook == null) {
            m_deepBook = new DeepBook(this);
        }
        return m_deepBook;
    }

    /** The contract's open market-data subscriptions (see {@link MarketDataSubscriptions#find}). */
    public MarketDataSubscriptions getMarketDataSubscriptions() {
        return new MarketDataSubscriptions();
    }

    public final class MarketDataSubscriptions {
        /** The subscription of the type once its data was asked for, else null. */
        public DataSubscription find(jccp.MarketDataType type) {
            // Data of the type never asked for gives no subscription.
            if (!m_minTicks.containsKey(type)) {
                return null;
            }
            // guess: no request names a row count; the rows are the levels the book holds on its longer side
            int bid = 0, ask = 0;
            for (Object o : m_depthRows) {
                if (o instanceof jccp.BookUpdate.Row) {
                    jccp.BookUpdate.Row row = (jccp.BookUpdate.Row) o;
                    // Any side other than 'b' counts as ask. Example: 3 bid rows and 5 ask rows
                    // give a count of 5.
                    if (row.getSide() == 'b') bid++; else ask++;
                }
            }
            return new DataSubscription(type, Math.max(bid, ask));
        }
    }

    @Override
    public String toString() {
        // Example: display name XYZ, type STK, exchange SMART and conid 0 give 'XYZ', the type's
        // string form, '@SMART' and '(0)', separated by spaces.
        return getDisplayName() + " " + m_secType + " @" + m_exchange + " (" + m_conid + ")";
    }
}
