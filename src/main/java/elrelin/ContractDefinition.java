/*
 * Holds one contract's attributes as a mutable bean: symbol, type, expiry, strike, routing,
 * exchange and display data. From them it derives text labels, table-column values, a cache key
 * and some lazily built helper objects. Many setters normalise their strings, and some split
 * compound input: routing and currency at a colon, notes at semicolons and colons, company info at
 * a separator, and an expiry into a full date plus a month. Market data, knockout info, pricing
 * model, id pairs and the matched flag are each built on first use and then kept. Many branches
 * test the static overrideFlag, whose false default selects the checked paths described below. The
 * ClientApp singleton supplies the mode, contract cache, market rules and news source.
 */
package elrelin;

import feature.company.CompanyInfo;
import feature.evrule.ProductKey;
import feature.rss.newswire.NewsItem;
import feature.rss.newswire.NewsSource;
import feature.rss.newswire.SourceCapability;

import feature.oats.data.OatsNames;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import app.risk.PayoffSpec;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.page.OrderView;

import jfix.ConidExchangePair;
import jfix.ContractLike;
import jfix.PutCallCodes;
import jfix.SecIdSourceType;
import jfix.SecType;

import syvivio.TypeInfo;
import jmarketrules.FilterOptions;

import jutils.ArrayUtils;
import jutils.CodeUtils;
import jutils.DateUtils;

import trader.common.Formatter;
import trader.common.tag.LabelKeys;

import optionmodel.Expiry;

public class ContractDefinition implements Cloneable, ContractLike, ContractInfo, jfix.FieldHolder {

	/**
	 * Shared empty instance; isNullOrDefault compares against it by identity, so a clone of it or
	 * an equal-looking definition does not count as the default.
	 */
	public static final ContractDefinition DEFAULT_INSTANCE = new ContractDefinition();
	/**
	 * Keys looked up in contractNotes, which setContractNotes fills from "key:value" pairs.
	 */
	private static final String FX_INVERT_KEY = "fxinvert";

	private static final String LEAD_KEY = "lead";

	private String currency;
	private SecType secType = SecType.NONE;
	/**
	 * getDebugLabel prints "P(" only when this code is '0', so this default takes its "C(" branch.
	 */
	private char right = '2';
	private double strike;
	private String symbol = "";
	private String primaryExchange;
	private int multiplier;
	private int conId;
	private String tradingClass = "";
	private String localSymbol = "";
	private String description;
	private String strikeText;
	private String routing;
	private String secIdentifier;
	private String contractName;
	private String sourceRef;
	private String localTradingClass;

	private String displayName;
	private String rawSymbol;
	private String underlyingName;
	private String routes;
	/**
	 * -1 means unset; setDecimalPlaces stores a 0 as -1, so a caller cannot record zero decimal
	 * places.
	 */
	private int decimalPlaces = -1;
	private int sizePrecision;
	private boolean active;
	private boolean deliverable;
	private String comment;
	private int priceMagnifier;
	private SecType underlyingSecType = SecType.NONE;
	private String alias;
	private boolean bond;
	private boolean combo;

	private boolean expired;
	private int maturityDays;
	private String comments;

	private boolean index;
	private String exchangePrefix;
	private String localAlias;
	private String routeExchange;
	private String routeSymbol;

	private CompanyInfo comboInfo;

	private String exchangeCode = "";
	private int roundLots;

	private int decimalMultiplier = 0;
	private SettlementMethod settlementMethod;
	private boolean loaded;
	private boolean preset;
	private String tickRule;
	private boolean tradable;
	private List<ComboLeg> legs;
	private PricingInfo pricingInfo;
	private List<String> tags;
	private boolean restricted;
	private String expiryYearMonth;
	private String fullExpiry;
	private String expiry;
	private String optionClass;
	private String symbolBase;
	private String symbolSuffix;
	private ContractMetrics marketData;
	private String primaryRoute;
	private String sector;
	private PriceRule priceRule = null;

	private String localExchange;

	private String primaryExchangeCode;
	private String currencyCode;
	private String secTypeLabel;

	private boolean overnight;
	private int noticeDays;
	private double tickValue;
	private String ticker;

	private boolean haltable;

	/**
	 * Built lazily by getIdPair and getIdPairNoExchange; setConId clears both, setSymbol clears
	 * only the first because only that pair carries the symbol.
	 */
	private ConidExchangePair idPairCache;
	private ConidExchangePair idPairNoExchangeCache;

	private List<Integer> sessionDays;

	private String tradingHours;
	private String liquidHours;
	private boolean halted;
	private KnockoutInfo knockoutInfo;
	private String underlyingKey;
	/** conid of the underlying contract; 0 when none is known. */
	private int underlyingConId;
	/**
	 * Final and never null, filled only by setContractNotes; a clone made by clone() shares this
	 * same map with the original.
	 */
	private final Map<String, String> contractNotes = new HashMap<>();
	private String ownerTag;

	/**
	 * Starts as the empty key, so evaluate returns false until a non-empty rule is set.
	 */
	private ProductKey evalRule = ProductKey.EMPTY;
	private PayoffSpec pricingModel;
	private SecIdentifierMap secIdentifiers;

	private ReportInfo reportInfo;
	private PortfolioInfo portfolioInfo;
	private String exchangeFlag;
	private Boolean cacheFlag;
	/**
	 * Null means not yet computed; isContractMatchedCached fills it and leaves it null when the
	 * contract lookup finds nothing, so that case is retried.
	 */
	private Boolean validFlag;

	/**
	 * While overrideFlag is false the result is true exactly when the eval rule is non-empty;
	 * setting the flag inverts the test.
	 */
	@Override
	public boolean evaluate() {
		boolean flag = ProductKey.isEmpty(getEvalRule());

		if (!overrideFlag)
			flag = !flag;

		return flag;
	}

	// ===================================================

	/**
	 * @return the conId
	 */
	@Override
	public int getConId() {
		return conId;
	}

	public int getConid() {
		return conId;
	}

	/**
	 * @return the tradingClass
	 */
	public String getTradingClass() {
		return tradingClass;
	}

	/**
	 * @return the displayName
	 */
	@Override
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * @return the rawSymbol
	 */
	@Override
	public String getRawSymbol() {
		return rawSymbol;
	}

	/**
	 * @return the strikeText
	 */
	public String getStrikeText() {
		return strikeText;
	}

	/**
	 * @return the localSymbol
	 */
	@Override
	public String getLocalSymbol() {
		return localSymbol;
	}

	/**
	 * @return the secType
	 */
	@Override
	public SecType getSecType() {
		return secType;
	}

	/**
	 * Goes through getOptionInfo, so the first call creates an empty KnockoutInfo as a side
	 * effect.
	 */
	@Override
	public String getOptionInfoDescription() {
		return getOptionInfo().getExchange();
	}

	/**
	 * @return the symbol
	 */
	@Override
	public String getSymbol() {
		return symbol;
	}

	/**
	 * @return the primaryExchange
	 */
	public String getPrimaryExchange() {
		return primaryExchange;
	}

	/**
	 * @return the strike
	 */
	@Override
	public double getStrike() {
		return strike;
	}

	/**
	 * @return the right
	 */
	public char getRightCode() {
		return right;
	}

	/**
	 * @return the currency
	 */
	@Override
	public String getCurrency() {
		return currency;
	}

	/**
	 * @return the underlyingName
	 */
	@Override
	public String getUnderlyingName() {
		// For types without an underlying the stored name is hidden, not cleared, so it reappears
		// if setSecType later picks a type that has one.
		return secType.hasNoUnderlying() ? "" : underlyingName;
	}

	/**
	 * @return the routes
	 */
	@Override
	public String getRoutes() {
		return routes;
	}

	/**
	 * @return the decimalPlaces or -1 if unset
	 */
	public int getDecimalPlaces() {
		return decimalPlaces;
	}

	/**
	 * @return the sizePrecision
	 */
	public int getSizePrecision() {
		return sizePrecision;
	}

	/**
	 * @return the multiplier
	 */
	public int getMultiplier() {
		return multiplier;
	}

	/**
	 * @return the active
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * @return the contractName
	 */
	@Override
	public String getContractName() {
		return contractName;
	}

	public String getSourceRef() {
		return sourceRef;
	}

	public String getSource() {
		return sourceRef;
	}

	/**
	 * @return the deliverable
	 */
	public boolean isDeliverable() {
		return deliverable;
	}

	/**
	 * @return the comment
	 */
	@Override
	public String getComment() {
		return comment;
	}

	/**
	 * @return the optionClass
	 */
	public String getOptionClass() {
		return optionClass;
	}

	/**
	 * @return the expired
	 */
	public boolean isExpired() {
		return expired;
	}

	/**
	 * @return the maturityDays
	 */
	@Override
	public int getMaturityDays() {
		return maturityDays;
	}

	/**
	 * @return the priceMagnifier
	 */
	public int getPriceMagnifier() {
		return priceMagnifier;
	}

	/**
	 * @return the underlyingSecType
	 */
	public SecType getUnderlyingSecType() {
		return underlyingSecType;
	}

	/**
	 * @return the bond
	 */
	public boolean isBond() {
		return bond;
	}

	/**
	 * @return the combo
	 */
	public boolean isCombo() {
		return combo;
	}

	@Override
	public String getSymbolBase() {
		return symbolBase;
	}

	@Override
	public String getSymbolSuffix() {
		return symbolSuffix;
	}

	public String getPrimaryRoute() {
		return primaryRoute;
	}

	@Override
	public String getSector() {
		return sector;
	}

	@Override
	public PriceRule getPriceRule() {
		return priceRule;
	}

	public String getDescription() {
		return description;
	}

	public int getRoundLots() {
		return roundLots;
	}

	public int getDecimalMultiplier() {
		return decimalMultiplier;
	}

	public SettlementMethod getSettlementMethod() {
		return settlementMethod;
	}

	public int getNoticeDays() {
		return noticeDays;
	}

	public double getTickValue() {
		return tickValue;
	}

	@Override
	public String getComments() {
		return comments;
	}

	public boolean isIndex() {
		return index;
	}

	@Override
	public String getExchangeCode() {
		return exchangeCode;
	}

	public String getExchange() {
		return exchangeCode;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public boolean isPreset() {
		return preset;
	}

	/**
	 * Same value as getCurrency; no separate FX currency is stored.
	 */
	@Override
	public String getFxCurrency() {
		return currency;
	}

	public CompanyInfo getComboInfo() {
		return comboInfo;
	}

	public CompanyInfo getCompany() {
		return comboInfo;
	}

	public String getTickRule() {
		return tickRule;
	}

	public boolean isTradable() {
		return tradable;
	}

	public List<ComboLeg> getLegs() {
		return legs;
	}

	public boolean isHaltable() {
		return haltable;
	}

	@Override
	public String getLocalExchange() {
		return localExchange;
	}

	@Override
	public String getPrimaryExchangeCode() {
		return primaryExchangeCode;
	}

	@Override
	public String getCurrencyCode() {
		return currencyCode;
	}

	@Override
	public String getSecTypeLabel() {
		return secTypeLabel;
	}

	@Override
	public boolean isOvernight() {
		return overnight;
	}

	public List<Integer> getSessionDays() {
		return sessionDays;
	}

	public String getTradingHours() {
		return tradingHours;
	}

	public String getLiquidHours() {
		return liquidHours;
	}

	@Override
	public PricingInfo getPricingInfo() {
		return pricingInfo;
	}

	@Override
	public List<String> getTags() {
		return tags;
	}

	@Override
	public boolean isHalted() {
		return halted;
	}

	@Override
	public String getUnderlyingKey() {
		return underlyingKey;
	}

	@Override
	public String getKnockoutPrice() {
		// Returns "" while no KnockoutInfo exists; getOptionInfo creates one on demand and
		// setKnockoutInfo only writes into an existing one.
		KnockoutInfo info = knockoutInfo;

		if (!overrideFlag) {
			if (info == null) {
				return "";
			}

			info = knockoutInfo;
		}

		return info.getPrice();
	}

	public boolean isFxInvert() {
		// An absent note parses as false, and "true" in any letter case parses as true.
		return Boolean.parseBoolean(contractNotes.get(FX_INVERT_KEY));
	}

	public String getLeadNote() {
		// The map field is final, so on the default path the lookup below decides the result: the
		// "lead" note's value, or null when no such note was parsed.
		Object note = contractNotes;

		if (!overrideFlag) {
			if (note == null) {
				return null;
			}

			note = contractNotes.get(LEAD_KEY);
		}

		return (String) note;
	}

	public String getAlias() {
		return alias;
	}

	public String getOwnerTag() {
		return ownerTag;
	}

	@Override
	public boolean hasUnderlyingKey() {
		// Tests the text key, whereas hasUnderlying tests the numeric conid; the two can disagree.
		return ArrayUtils.hasText(underlyingKey);
	}

	public boolean hasUnderlying() {
		return underlyingConId > 0;
	}

	public int getUnderlyingConId() {
		return underlyingConId;
	}

	public int getUnderlyingConid() {
		return getUnderlyingConId();
	}

	/**
	 * The underlying's definition: the session's known contract of the underlying conid, else one
	 * made of what this definition tells of it (conid, name as symbol, type).
	 */
	public ContractDefinition getUnderlying() {
		ClientApp app = ClientApp.getInstance();
		// The session cache is consulted only when an application instance exists and the
		// underlying conid is positive; otherwise, or on a cache miss, a stand-alone definition is
		// built.
		Contract2 known = app == null || !hasUnderlying() ? null : app.getContractCache().getContract(underlyingConId);
		if (known != null && known.getDefinition() != null) {
			return known.getDefinition();
		}
		// The fallback is built fresh on every call and not kept, so changes made to it are not
		// seen by later calls.
		ContractDefinition underlying = new ContractDefinition();
		underlying.setConId(underlyingConId);
		underlying.setSymbol(ArrayUtils.nullToEmpty(underlyingName));
		underlying.setSecType(underlyingSecType);
		return underlying;
	}

	/** The key of the contract's kind (its security type's key) that presets and settings are kept under. */
	public String getKey() {
		return getSecType().key();
	}

	/** The date pattern of the expiry: month only for a six-digit expiry, else the full date. */
	public String getExpiryFormat() {
		String e = getExpiry();
		// A six-character expiry (a contract month) yields "yyyyMM"; a null expiry or any other
		// length yields "yyyyMMdd".
		return e != null && e.length() == 6 ? "yyyyMM" : "yyyyMMdd";
	}

	/** The format the contract's prices are shown with. */
	public jclient.PriceFormats getPriceFormat() {
		return jclient.PriceFormats.DEFAULT;
	}

	public void setUnderlyingConId(int conid) {
		underlyingConId = conid;
	}

	/** The session's contract of the underlying; null until the session knows it. */
	public jclient.Contract2 getUnderlyingContract() {
		return jclient.ClientApp.getInstance().getContractCache().getContract(underlyingConId);
	}

	@Override
	public ProductKey getEvalRule() {
		return evalRule;
	}

	public ReportInfo getReportInfo() {
		return reportInfo;
	}

	public PortfolioInfo getPortfolioInfo() {
		return portfolioInfo;
	}

	public String getExchangeFlag() {
		return exchangeFlag;
	}

	public Boolean getCacheFlag() {
		return cacheFlag;
	}

	// ===================================================

	public void setConId(int n) {
		conId = n;

		// Both cached pairs include the conid, so both must be rebuilt after it changes.
		idPairCache = null;
		idPairNoExchangeCache = null;
	}

	public void setUnderlyingName(String u) {
		underlyingName = ArrayUtils.normalizeString(u);
	}

	public void setDecimalPlaces(int n) {
		int m = n;

		if (!overrideFlag) {
			// A zero request is stored as -1, the unset marker that getDecimalPlaces reports.
			m = m == 0 ? -1 : n;
		}

		decimalPlaces = m;
	}

	public void setSizePrecision(int n) {
		sizePrecision = n;
	}

	public void setActive(boolean z) {
		active = z;
	}

	public void setDisplayName(String s) {
		displayName = s;
	}

	public void setRawSymbol(String s) {
		rawSymbol = s;
	}

	public void setDeliverable(boolean z) {
		deliverable = z;
	}

	public void setComment(String s) {
		comment = ArrayUtils.normalizeString(s);
	}

	public void setPriceMagnifier(int n) {
		priceMagnifier = n;
	}

	public void setUnderlyingSecType(SecType tp) {
		underlyingSecType = tp;
	}

	public void setBond(boolean z) {
		bond = z;
	}

	public void setCombo(boolean z) {
		combo = z;
	}

	public void setPrimaryRoute(String s) {
		primaryRoute = ArrayUtils.normalizeString(s);
	}

	public void setExpired(boolean z) {
		expired = z;
	}

	public void setMaturityDays(int n) {
		maturityDays = n;
	}

	public void setOptionClass(String s) {
		optionClass = ArrayUtils.normalizeString(s);
	}

	public void setPriceRule(PriceRule rule) {
		this.priceRule = rule;
	}

	public void setSector(String s) {
		sector = ArrayUtils.normalizeString(s);
	}

	public void setRoundLots(int n) {
		roundLots = n;
	}

	public void setMultiplier(int n) {
		multiplier = n;
	}

	public void setDescription(String s) {
		description = ArrayUtils.normalizeString(s);
	}

	public void setLocalTradingClass(String s) {
		localTradingClass = s;
	}

	public void setNoticeDays(int n) {
		noticeDays = n;
	}

	public void setTickValue(double n) {
		tickValue = n;
	}

	public void setTicker(String s) {
		ticker = ArrayUtils.normalizeString(s);
	}

	public void setComments(String s) {
		comments = s;
	}

	public void setSecType(SecType type) {
		this.secType = type;
	}

	public void setSymbol(String s) {
		symbol = ArrayUtils.normalizeString(s);
		// Only the pair holding the symbol goes stale; the no-exchange pair carries the conid
		// alone.
		idPairCache = null;
	}

	public void setPrimaryExchange(String s) {
		primaryExchange = ArrayUtils.normalizeString(s);
	}

	public void setLocalSymbol(String s) {
		localSymbol = ArrayUtils.normalizeString(s);
	}

	public void setStrike(double d) {
		strike = d;
	}

	public void setRight(char right) {
		this.right = right;
	}

	public void setContractName(String s) {
		contractName = ArrayUtils.normalizeString(s);
	}

	public void setSourceRef(String s) {
		sourceRef = ArrayUtils.normalizeString(s);
	}

	public void setStrikeText(String s) {
		strikeText = s;
	}

	public void setIndex(boolean z) {
		index = z;
	}

	public void setExchangeCode(String s) {
		exchangeCode = s;
	}

	public void setTradingClass(String s) {
		tradingClass = s;
	}

	public void setDecimalMultiplier(int n) {
		decimalMultiplier = n;
	}

	public void setSettlementMethod(SettlementMethod method) {
		settlementMethod = method;
	}

	public void setLoaded(boolean z) {
		loaded = z;
	}

	public void setPreset(boolean z) {
		preset = z;
	}

	public void setTickRule(String s) {
		this.tickRule = ArrayUtils.normalizeString(s);
	}

	public void setTradable(boolean z) {
		tradable = z;
	}

	public void setLegs(List<ComboLeg> list) {
		legs = list;
	}

	public void setHaltable(boolean z) {
		haltable = z;
	}

	public void setLocalExchange(String s) {
		localExchange = s;
	}

	public void setCurrencyCode(String s) {
		currencyCode = s;
	}

	public void setSecTypeLabel(String s) {
		secTypeLabel = s;
	}

	public void setOvernight(boolean f) {
		overnight = f;
	}

	public void setPrimaryExchangeCode(String s) {
		primaryExchangeCode = s;
	}

	public void setSessionDays(List<Integer> list) {
		sessionDays = list;
	}

	public void setTradingHours(String s) {
		tradingHours = s;
	}

	public void setLiquidHours(String s) {
		liquidHours = s;
	}

	public void setPricingInfo(PricingInfo flags) {
		this.pricingInfo = flags;
	}

	public void setTags(List<String> list) {
		tags = list;
	}

	public void setHalted(boolean f) {
		this.halted = f;
	}

	public void setRestricted(boolean z) {
		restricted = z;
	}

	public void setUnderlyingKey(String s) {
		underlyingKey = s;
	}

	public void setAlias(String s) {
		alias = s;
	}

	public void setOwnerTag(String s) {
		ownerTag = s;
	}

	public void setEvalRule(ProductKey rule) {
		evalRule = rule;
	}

	/** The first day the contract trades (yyyyMMdd, in its own time zone); null when not known. */
	public String getFirstTradingDate() {
		return firstTradingDate;
	}

	public void setFirstTradingDate(String date) {
		firstTradingDate = date;
	}

	private String firstTradingDate;

	/** The soft dollar tier the contract's orders may be paid through; null or blank when none. */
	public String getSoftDollar() {
		return softDollar;
	}

	public void setSoftDollar(String tier) {
		softDollar = tier;
	}

	private String softDollar;

	public void setReportInfo(ReportInfo info) {
		reportInfo = info;
	}

	public void setPortfolioInfo(PortfolioInfo info) {
		portfolioInfo = info;
	}

	public void setLocalAlias(String s) {
		localAlias = s;
	}

	public void setExchangeFlag(String s) {
		exchangeFlag = ArrayUtils.normalizeString(s);
	}

	public void setSecIdentifier(String secIdentifier) {
		this.secIdentifier = ArrayUtils.normalizeString(secIdentifier);
	}

	public void setCacheFlag(boolean z) {
		cacheFlag = z;
	}

	// ================================================================================

	@Override
	public String getStrikeString() {
		return strikeText;
	}

	@Override
	public String getRouting() {
		return routing;
	}

	@Override
	public String getSecIdentifier() {
		return secIdentifier;
	}

	@Override
	public FilterOptions getMarketRules() {
		// The application's market rules are looked up by the multiplier, not by symbol or
		// exchange.
		return ClientApp.getInstance().getMarketRules().find(multiplier);
	}

	@Override
	public char getRight() {
		return right;
	}

	@Override
	public String getLocalTradingClass() {
		return localTradingClass;
	}

	@Override
	public TypeInfo getSettlement() {
		return null;
	}

	@Override
	public String getTicker() {
		return ticker;
	}

	@Override
	public String getCompanyName() {
		// Null until setCompanyInfo has run, since comboInfo starts null.
		return comboInfo != null ? comboInfo.getName() : null;
	}

	@Override
	public String getExchangeLabel() {
		// In trading mode the local alias is returned even when blank; otherwise a blank alias
		// falls back to the exchange prefix that setCurrency extracts, e.g. alias "" and currency
		// "AB:CD" give "AB".
		return isTradingMode() ? localAlias : ArrayUtils.hasText(localAlias) ? localAlias : exchangePrefix;
	}

	@Override
	public String getRouteExchange() {
		return routeExchange;
	}

	@Override
	public String getRouteSymbol() {
		return routeSymbol;
	}

	// ===============================================
	// util
	// ===============================================

	private boolean isTradingMode() {
		return ClientApp.getInstance().getMode() == ApplicationMode.TRADING;
	}

	public static boolean isNullOrDefault(ContractDefinition definition) {
		// Identity test only, so an equal copy of DEFAULT_INSTANCE is treated as a real
		// definition.
		return definition == null || definition == DEFAULT_INSTANCE;
	}

	protected NewsSource newsSource() {
		return ClientApp.getInstance().getNewsModule().getSource();
	}

	// ===================================================

	@Override
	public ContractMetrics getMarketData() {
		// Built with the security type current at first call; a later setSecType does not rebuild
		// it.
		if (marketData == null) {
			marketData = new ContractMetrics(getSecType(), this);
		}

		return marketData;
	}

	@Override
	public KnockoutInfo getOptionInfo() {
		// Created empty on first use; readColumn and getOptionInfoDescription rely on this to
		// avoid a null.
		if (knockoutInfo == null) {
			knockoutInfo = new KnockoutInfo();
		}

		return knockoutInfo;
	}

	public PayoffSpec getPricingModel() {
		PayoffSpec model = pricingModel;

		if (!overrideFlag) {
			if (model == null) {
				// Built once and then kept; later changes to strike, type or contract name do not
				// rebuild it. It reads the marketData field directly, so it does not create market
				// data, and it passes Double.MAX_VALUE as the multiplier when none exists yet.
				pricingModel = new PayoffSpec(secType, strike, Formatter.format(getParsedContractNumber(), secType, marketData != null ? marketData.getMultiplierValue() : Double.MAX_VALUE, evalRule),
					evalRule);
			}

			model = pricingModel;
		}

		return model;
	}

	public boolean isUsdSecurity() {
		// True only for combos priced in USD; a USD stock returns false.
		return "USD".equals(getCurrency()) && getSecType() == SecType.COMBO;
	}

	public NewsItem findNewswireSource(SourceCapability capability) {
		boolean FLAG = overrideFlag;
		String label = getExchangeLabel();
		// An exact lookup by the exchange label is tried first; the capability scan runs only when
		// it returns NewsItem.NONE.
		NewsItem found = newsSource().find(label);
		NewsItem result = found;

		if (!FLAG) {
			if (result == NewsItem.NONE) {
				// Scans the sources offering the capability and stops at the first one whose key
				// equals the label by ArrayUtils.equalsText.
				Iterator iterator = newsSource().findBySource(capability).iterator();

				do {
					if (!iterator.hasNext()) {
						break;
					}

					NewsItem item = (NewsItem) iterator.next();
					result = item;
					if (FLAG) {
						return result;
					}

					if (!FLAG) {
						if (!ArrayUtils.equalsText(result.getKey(), label)) {
							continue;
						}

						result = item;
					}

					found = result;
					if (!FLAG) {
						break;
					}
				} while (!FLAG);
			}

			// found stays NewsItem.NONE when the scan matches nothing, so callers get NONE rather
			// than null.
			result = found;
		}

		return result;
	}

	// ===================================================

	@Override
	public String getIsin() {
		// Null until resetSecIds has created the identifier map.
		SecIdentifierMap ids = secIdentifiers;

		if (!overrideFlag) {
			if (ids == null) {
				return null;
			}

			ids = secIdentifiers;
		}

		return ids.get(SecIdSourceType.ISIN);
	}

	public String getCusip() {
		SecIdentifierMap ids = secIdentifiers;

		if (!overrideFlag) {
			if (ids == null) {
				return null;
			}

			ids = secIdentifiers;
		}

		return ids.get(SecIdSourceType.CUSIP);
	}

	public void resetSecIds() {
		// Replaces any stored identifiers with an empty map; setIsin and setCusip do nothing until
		// this has run once.
		secIdentifiers = new SecIdentifierMap(null);
	}

	public void setIsin(String s) {
		SecIdentifierMap ids = secIdentifiers;

		if (!overrideFlag) {
			// Without a map the value is dropped silently, so resetSecIds must come first.
			if (ids == null) {
				return;
			}

			ids = secIdentifiers;
		}

		// The ISIN is normalised by CodeUtils, while setCusip stores its value unchanged.
		ids.set(SecIdSourceType.ISIN, CodeUtils.normalize(s));
	}

	public void setCusip(String s) {
		SecIdentifierMap ids = secIdentifiers;

		if (!overrideFlag) {
			if (ids == null) {
				return;
			}

			ids = secIdentifiers;
		}

		ids.set(SecIdSourceType.CUSIP, s);
	}

	/**
	 * @param routing the routing to set
	 */
	public void setRouting(String routing) {
		boolean FLAG = overrideFlag;
		// The raw text is always stored; the route parts are derived from it below.
		this.routing = routing;
		int n = ArrayUtils.hasText(this.routing) ? 1 : 0;

		if (!FLAG) {
			// Blank routing returns early, leaving routeExchange and routeSymbol with their
			// previous values.
			if (n == 0) {
				return;
			}

			n = this.routing.indexOf(":");
		}

		if (!FLAG) {
			if (n == -1) {
				return;
			}

			// Splits at the first colon, e.g. "ABC:XY" gives routeExchange "ABC" and routeSymbol
			// "XY"; routing without a colon keeps the old parts.
			routeExchange = this.routing.substring(0, n);
		}

		routeSymbol = this.routing.substring(n + 1);
	}

	public void setCurrency(String c) {
		currency = c;
		// Only a currency with a colon sets exchangePrefix, e.g. "AB:CD" sets it to "AB";
		// otherwise the previous prefix stays, and the whole text remains the currency.
		int n = ArrayUtils.hasText(currency) ? 1 : 0;

		if (!overrideFlag) {
			if (n == 0) {
				return;
			}

			n = this.currency.indexOf(":");
		}

		if (n != -1) {
			exchangePrefix = currency.substring(0, n);
		}
	}

	public void setKnockoutInfo(String s) {
		// Has no effect until a KnockoutInfo exists, so call getOptionInfo first when the price
		// must be kept.
		if (knockoutInfo != null) {
			knockoutInfo.setPrice(s);
		}
	}

	public boolean isSymbolValid() {
		// Checks symbolBase, which setSymbolParts fills, not the symbol field.
		return OatsNames.matches(getSymbolBase());
	}

	@Override
	public boolean isRestricted() {
		return restricted;
	}

	public String describe() {
		boolean FLAG = overrideFlag;
		// The type is compared against a fixed sequence of types and the first match picks the
		// format; " (expired)" is appended afterwards whatever branch ran.
		SecType type = this.secType;
		SecType target = SecType.STK;
		String s;

		done: {
			if (!FLAG) {
				if (type == target) {
					// E.g. currency "USD", local symbol "AB" and symbol "CD" give "USD S AB CD".
					s = getCurrency() + " S " + localSymbol + ' ' + symbol;
					if (!FLAG) {
						break done;
					}
				}

				type = this.secType;
				target = SecType.CFD;
			}

			if (!FLAG) {
				if (type == target) {
					s = getCurrency() + " CFD " + localSymbol + ' ' + symbol;
					if (!FLAG) {
						break done;
					}
				}

				type = this.secType;
				target = SecType.SLB;
			}

			if (!FLAG) {
				if (type == target) {
					s = getCurrency() + " SLB " + localSymbol + ' ' + symbol;
					if (!FLAG) {
						break done;
					}
				}

				type = this.secType;
				target = SecType.CRYPTO;
			}

			if (!FLAG) {
				if (type == target) {
					// This branch appends neither symbol nor local symbol.
					s = getCurrency() + " Fund ";
					if (!FLAG) {
						break done;
					}
				}

				type = this.secType;
				target = SecType.COMBO;
			}

			if (!FLAG) {
				if (type == target) {
					s = getCurrency() + " C " + localSymbol + ' ' + symbol + ' ' + strikeText;
					if (!FLAG) {
						break done;
					}
				}

				type = this.secType;
				target = SecType.FUT;
			}

			if (!FLAG) {
				if (type == target) {
					s = getCurrency() + " F " + SecType.symbolOf(this) + ' ' + localSymbol + ' ' + symbol + ' ' + strikeText;
					if (!FLAG) {
						break done;
					}
				}

				type = this.secType;
				target = SecType.FUND;
			}

			if (!FLAG) {
				if (type == target) {
					// FUND definitions are labelled " FWD " and include the strike text.
					s = getCurrency() + " FWD " + SecType.symbolOf(this) + ' ' + localSymbol + ' ' + symbol + ' ' + strikeText;
					if (!FLAG) {
						break done;
					}
				}

				type = this.secType;
				target = SecType.OPT;
			}

			if (!FLAG) {
				if (type == target) {
					// Options add the strike formatted for the type, the put/call text from the
					// right code, the contract name in parentheses, then routing, security id and
					// exchange code.
					s = getCurrency() + " O " + SecType.symbolOf(this) + ' ' + Formatter.format(this.secType, strike) + ' '
							+ PutCallCodes.fromFixCode(right) + ' ' + localSymbol + ' ' + symbol + "   (" + contractName + ") " + routing + ' '
							+ secIdentifier + ' ' + exchangeCode;
					if (!FLAG) {
						break done;
					}
				}

				type = this.secType;
				target = SecType.FOP;
			}

			if (!FLAG) {
				if (type == target) {
					s = getCurrency() + " P " + SecType.symbolOf(this) + ' ' + Formatter.format(this.secType, strike) + ' '
							+ PutCallCodes.fromFixCode(right) + ' ' + localSymbol + ' ' + symbol + "   (" + contractName + ')';
					if (!FLAG) {
						break done;
					}
				}

				type = this.secType;
				target = SecType.LEGACY_UNUSED_L;
			}

			if (!FLAG) {
				if (type == target) {
					s = getCurrency() + " CSH " + localSymbol + ' ' + symbol;
					if (!FLAG) {
						break done;
					}
				}

				type = this.secType;
				target = SecType.IDX;
			}

			if (!FLAG) {
				if (type == target) {
					s = getCurrency() + " IND " + localSymbol + ' ' + symbol;
					if (!FLAG) {
						break done;
					}
				}

				type = this.secType;
				target = SecType.CMDTY;
			}

			if (!FLAG) {
				if (type == target) {
					s = getCurrency() + " CMDTY " + localSymbol + ' ' + symbol;
					if (!FLAG) {
						break done;
					}
				}

				type = this.secType;
				target = SecType.CMDTY;
			}

			if (type == target) {
				s = getCurrency() + " BSK";
				if (!FLAG) {
					break done;
				}
			}

			type = this.secType;

			if (!FLAG) {
				// Stock-like types that matched no earlier branch are labelled with the
				// option-info exchange text when it has text, else the type's own name; any other
				// type prints just its name.
				if (type.isStockLike()) {
					StringBuilder builder = new StringBuilder().append(getCurrency()).append(" ");
					String typeText = ArrayUtils.hasText(getOptionInfoDescription()) ? getOptionInfoDescription() : getSecType().toString();

					s = builder.append(typeText).append(" ").append(SecType.symbolOf(this)).append(' ')
							.append(Formatter.format(this.secType, strike)).append(' ').append(PutCallCodes.fromFixCode(right)).append(' ')
							.append(localSymbol).append(' ').append(symbol).append("   (").append(contractName).append(')').toString();
				} else {
					type = this.secType;
					s = type.toString();
				}
			} else {
				s = type.toString();
			}
		}

		// Applies to every branch, so an expired contract's label always ends in " (expired)".
		if (expired) {
			s = s + " (expired)";
		}

		return s;
	}

	public static String describeOrder(OrderView order) {
		boolean FLAG = overrideFlag;
		// Starts with the order's account and a space; a short type code follows, and option-like
		// types add expiry, strike and put/call text.
		StringBuffer buffer = new StringBuffer(order.getAccount());

		buffer.append(' ');
		SecType orderType = order.getSecType();
		SecType type = orderType;
		SecType target = SecType.IDX;

		done: {
			if (!FLAG) {
				if (type == target) {
					buffer.append("I ");
					if (!FLAG) {
						break done;
					}
				}

				type = orderType;
				target = SecType.STK;
			}

			if (!FLAG) {
				if (type == target) {
					buffer.append("S ");
					if (!FLAG) {
						break done;
					}
				}

				type = orderType;
				target = SecType.CFD;
			}

			if (!FLAG) {
				if (type == target) {
					buffer.append("CFD ");
					if (!FLAG) {
						break done;
					}
				}

				type = orderType;
				target = SecType.CMDTY;
			}

			if (!FLAG) {
				if (type == target) {
					buffer.append("CMDTY ");
					if (!FLAG) {
						break done;
					}
				}

				type = orderType;
				target = SecType.SLB;
			}

			if (!FLAG) {
				if (type == target) {
					buffer.append("SLB ");
					if (!FLAG) {
						break done;
					}
				}

				type = orderType;
				target = SecType.CRYPTO;
			}

			if (!FLAG) {
				if (type == target) {
					buffer.append("Fund ");
					if (!FLAG) {
						break done;
					}
				}

				type = orderType;
				target = SecType.FX;
			}

			if (!FLAG) {
				if (type == target) {
					buffer.append("BSK ");
					if (!FLAG) {
						break done;
					}
				}

				type = orderType;
				target = SecType.OPT;
			}

			if (!FLAG) {
				if (type == target) {
					buffer.append("O ");
					buffer.append(DateUtils.formatDate(order.getExpiry()));
					buffer.append(' ');
					buffer.append(order.getStrike());
					buffer.append(' ');
					buffer.append(PutCallCodes.fromFixCode(order.getRight()));
					buffer.append(' ');
					if (!FLAG) {
						break done;
					}
				}

				type = orderType;
				target = SecType.FOP;
			}

			if (!FLAG) {
				if (type == target) {
					buffer.append("P ");
					String expiryText = ArrayUtils.nullToEmpty(order.getExpiry());
					String formatted;

					// An eight-character expiry goes through formatExpiry; any other length, null
					// included, is passed unchanged to formatDate.
					if (expiryText.length() == 8) {
						formatted = DateUtils.formatExpiry(order.getExpiry());
					} else {
						expiryText = order.getExpiry();
						formatted = DateUtils.formatDate(expiryText);
					}

					buffer.append(formatted);
					buffer.append(' ');
					buffer.append(order.getStrike());
					buffer.append(' ');
					buffer.append(PutCallCodes.fromFixCode(order.getRight()));
					buffer.append(' ');
					if (!FLAG) {
						break done;
					}
				}

				type = orderType;
				target = SecType.FUT;
			}

			if (!FLAG) {
				if (type == target) {
					buffer.append("F ");
					// Futures and FUND orders append the expiry as stored, unformatted.
					buffer.append(order.getExpiry());
					buffer.append(' ');
					if (!FLAG) {
						break done;
					}
				}

				type = orderType;
				target = SecType.FUND;
			}

			if (!FLAG) {
				if (type == target) {
					buffer.append("FWD ");
					buffer.append(order.getExpiry());
					buffer.append(' ');
					if (!FLAG) {
						break done;
					}
				}

				type = orderType;
				target = SecType.COMBO;
			}

			if (!FLAG) {
				if (type == target) {
					buffer.append("C ");
					if (!FLAG) {
						break done;
					}
				}

				type = orderType;
				target = SecType.WAR;
			}

			if (!FLAG) {
				if (type == target) {
					buffer.append("W ");
					buffer.append(order.getExpiry());
					buffer.append(' ');
					buffer.append(order.getStrike());
					buffer.append(' ');
					buffer.append(PutCallCodes.fromFixCode(order.getRight()));
					buffer.append(' ');
					if (!FLAG) {
						break done;
					}
				}

				type = orderType;
				target = SecType.IOPT;
			}

			if (type == target) {
				buffer.append("IOPT ");
				buffer.append(order.getExpiry());
				buffer.append(' ');
				buffer.append(order.getStrike());
				buffer.append(' ');
				buffer.append(PutCallCodes.fromFixCode(order.getRight()));
				buffer.append(' ');
			}
		}

		// The note and then the extra object are appended, each only when non-null, with no
		// separator before them.
		if (!FLAG) {
			if (order.getNote() != null) {
				buffer.append(order.getNote());
			}
		}

		if (order.getExtra() != null) {
			buffer.append(order.getExtra().toString());
		}

		return buffer.toString();
	}

	public String getCacheKey() {
		boolean FLAG = overrideFlag;
		// The key concatenates fields without separators, starting from an empty string when the
		// currency is null; hashCode is derived from it.
		StringBuffer sbuf = new StringBuffer(ArrayUtils.nullToEmpty(getCurrency()));

		sbuf.append(secType);
		sbuf.append(getFullExpiry());
		sbuf.append(right);
		sbuf.append(strike);
		sbuf.append(symbol);

		if (!FLAG) {
			// The trading class identifies the contract when present; the conid is used only when
			// the trading class is blank.
			if (ArrayUtils.hasText(tradingClass)) {
				sbuf.append(tradingClass);
			} else {
				sbuf.append(conId);
			}
		}

		sbuf.append(localSymbol);
		return sbuf.toString();
	}

	public int compareColumn(ContractDefinition other, ColumnIdEnum column) {
		// Local symbol and symbol columns compare the fields directly; every other column compares
		// raw values read with the full expiry.
		switch (column) {
		case CMDTY:
			return Sorter.compareValues(localSymbol, other.localSymbol);
		case CTYPE:
			return Sorter.compareStrings(symbol, other.symbol);
		default:
			Object value;

			try {
				value = getColumnValueRaw(column, true);
			} catch (Exception e) {
				ArrayUtils.logError(e);
				// A failed read or comparison is logged and sorts this definition first by
				// returning -1.
				return -1;
			}

			try {
				return Sorter.compareValues((Comparable) value, other.getColumnValueRaw(column, true));
			} catch (Exception e) {
				ArrayUtils.logError(e);
				return -1;
			}
		}
	}

	public String getDebugLabel() {
		StringBuffer sbuf;

		created: {
			// Right code '0' gives a "P(" prefix and any other code "C("; e.g. strike 50.0 and
			// contract name "100" give "P(<fullExpiry>@50.0*100)".
			if (right == '0') {
				sbuf = new StringBuffer("P(");

				if (!overrideFlag) {
					break created;
				}
			}

			sbuf = new StringBuffer("C(");
		}

		// Reads the field directly, so unlike getFullExpiry it does not fall back to the contract
		// month.
		sbuf.append(fullExpiry);
		sbuf.append("@");
		sbuf.append(strike);
		sbuf.append("*");
		sbuf.append(contractName);
		sbuf.append(")");
		return sbuf.toString();
	}

	public final Object getColumnValue(ColumnIdEnum column, boolean string) {
		// Both accessors go through readColumn; the boolean is passed as readColumn's second
		// argument, which picks the full expiry for the maturity columns.
		return readColumn(column, string, true);
	}

	public final Object getColumnValueRaw(ColumnIdEnum column, boolean string) {
		return readColumn(column, string, false);
	}

	public final Object getColumnValueConverted(ColumnIdEnum column, boolean string) {
		boolean FLAG = overrideFlag;
		// Non-computed columns return the raw value unchanged. Computed columns prefer this
		// contract's own data when an underlying key exists: the knockout price for that column,
		// the underlying key for all others.
		boolean computed = ColumnChecks.isComputed(column);
		boolean useOwn = computed;
		Object value;

		done: {
			if (!FLAG) {
				if (!useOwn) {
					value = getColumnValueRaw(column, string);
					break done;
				}

				useOwn = hasUnderlyingKey();
			}

			if (useOwn) {
				// The knockout price is returned only when a KnockoutInfo already exists;
				// otherwise the raw column value is used.
				if (column == ColumnIdEnum.KNOCKOUT_PRICE) {
					value = knockoutInfo;
					if (!FLAG) {
						if (value != null) {
							return knockoutInfo.getPrice();
						}

						value = getColumnValueRaw(column, string);
					}
				} else {
					value = underlyingKey;
					if (!FLAG) {
						if (value != null) {
							// Returned directly, so this text skips the Double formatting below.
							return underlyingKey;
						}

						value = getColumnValueRaw(column, string);
					}
				}
			} else {
				value = getColumnValueRaw(column, string);
			}
		}

		boolean format = computed;

		if (!FLAG) {
			if (!format) {
				return value;
			}

			format = value instanceof Double;
		}

		// Only computed columns whose value is a Double are formatted for the security type; e.g.
		// a raw 1.5 becomes the Formatter text for this type.
		if (format) {
			return Formatter.format(getSecType(), ((Double) value).doubleValue());
		}

		return value;
	}

	public Object readColumn(ColumnIdEnum column, boolean empty, boolean raw) {
		switch (column) {
		case CMDTY:
			return getLocalSymbol();
		case CTYPE:
			return getSymbol();
		case CURRENCY:
			return getCurrency();
		case ROUTES:
			return getRoutes();
		case CSTRIKE:
			return getStrikeText();
		case EXPIRY_LABEL:
			return getExpiry();
		case MATURITY:
		case FULL_EXPIRY:
			// A true second argument normalises the full expiry, false the short expiry.
			return Expiry.normalizeExpiry(empty ? getFullExpiry() : getExpiry());
		case DESC2:
			return getContractValue();
		case RIGHT_LABEL:
			return PutCallCodes.describe(getRightCode());
		case PRECISION:
			// Shows -1 when decimal places were never set or were set to 0.
			return new Integer(getDecimalPlaces());
		case CDESC:
			return getContractName();
		case CCOMMENT:
			return routing;
		case CDESC2:
			return getDerivedValue();
		case PERCENT:
			// Market-data columns go through getMarketData, which creates the metrics on first
			// access.
			return getMarketData().getValue();
		case BOOKSIZE:
			return getMarketData().isValid() ? LabelKeys.YES.getText() : LabelKeys.NO.getText();
		case DESC:
			return getDisplayName();
		case CTOTAL:
			return getMarketData().getCount();
		case SUMMARY:
			return getPriceRule().getValue();
		case TOTAL_SIZE:
			return getMarketData().getTotal();
		case TRADEASSIST:
			return getPriceRule().getLabel();
		case MARKET_NAME:
			return getExchangeCode();
		case EXCHG:
			return routeExchange;
		case SYMBOL:
			return routeSymbol;
		case EXCHANGE_LABEL:
			return getExchangeLabel();
		case OPTIONSLABEL:
			return comboInfo.getName();
		case TRADABLE:
			return comboInfo.getName();
		case KNOCKOUT_PRICE:
			// Knockout columns go through getOptionInfo, which creates an empty KnockoutInfo if
			// needed.
			return getOptionInfo().getName();
		case VALID:
			return getOptionInfo().hasValue() ? LabelKeys.YES.getText() : LabelKeys.NO.getText();
		case SUBTOTAL:
			return getOptionInfo().getExchange();
		case CODE:
			return getOptionInfo().getCode();
		case DISPLAY_TAGS:
			// A new TagList wraps the current tags on each read.
			return new TagList(getTags());
		case HALTABLE:
			// This column reports the halted state, not the haltable setting.
			return isHalted() ? LabelKeys.YES.getText() : LabelKeys.NO.getText();
		case CCHART:
			return getLocalTradingClass();
		default:
			return null;
		}
	}

	private String getDerivedValue() {
		boolean FLAG = overrideFlag;
		// Non-derivatives yield null. A derivative yields the market-data label when set, else its
		// ISIN only when that matches the market data's symbol key by SecType.sameText, else null.
		boolean b = getSecType().isDerivative();

		if (!FLAG) {
			if (!b) {
				return null;
			}

			b = getMarketData().isSet();
		}

		String s;
		if (!FLAG) {
			if (b) {
				return getMarketData().getLabel();
			}

			s = getIsin();
			b = SecType.sameText(s, getMarketData().getSymbolKey());
		}

		s = b ? getIsin() : null;
		return s;
	}

	public double getContractValue() {
		// Combines the multiplier and strike through Formatter for this security type.
		return Formatter.format(getSecType(), getMultiplier(), getStrike());
	}

	/**
	 * Ignored for IDEALPRO contracts.
	 */
	public void setRoutes(String s) {
		// When the symbol is "IDEALPRO" the call is ignored, so setSymbol must run before
		// setRoutes for this check to see the final symbol.
		if (!overrideFlag) {
			if (symbol.equals("IDEALPRO")) {
				return;
			}
		}

		routes = ArrayUtils.normalizeString(s);
	}

	public int getContractNumberInt() {
		// Casts the parsed contract name, truncating any fraction toward zero.
		return (int) getParsedContractNumber();
	}

	public int getContractNumberOrOne() {
		int n = getContractNumberInt();
		int result = n;

		if (!overrideFlag) {
			// A zero contract number is reported as 1, e.g. for use as a ratio in
			// isContractMatchedCached.
			result = result == 0 ? 1 : n;
		}

		return result;
	}

	public double getParsedContractNumber() {
		return Formatter.parse(contractName);
	}

	@Override
	public ContractDefinition clone() {
		try {
			// Object.clone copies fields shallowly, so lists, contractNotes, market data and the
			// cached id pairs are shared with the original.
			ContractDefinition clone = (ContractDefinition) super.clone();
			return clone;
		} catch (CloneNotSupportedException e) {
			ArrayUtils.logError(e);
			return null;
		}
	}

	public String getFirstRoute() {
		// Null routes give null; routes with no comma-separated token, such as "" or ",", give "".
		if (routes == null) {
			return null;
		}

		StringTokenizer parser = new StringTokenizer(routes, ",");
		return parser.hasMoreTokens() ? parser.nextToken() : "";
	}

	public boolean isPlainContract() {
		boolean FLAG = overrideFlag;
		// A plain contract is not expired, has no primary route equal to "NONE", and has no tags
		// list at all; an empty tags list still counts as tagged.
		boolean blank = expired;
		ContractDefinition definition;

		done: {
			if (!FLAG) {
				if (blank) {
					return false;
				}

				definition = this;
				if (FLAG) {
					break done;
				}

				blank = ArrayUtils.isBlankText(definition.primaryRoute);
			}

			if (!blank && "NONE".equals(primaryRoute)) {
				return false;
			}

			definition = this;
		}

		return definition.tags == null;
	}

	public void setSymbolParts(String s) {
		boolean FLAG = overrideFlag;
		// Splits at the first dot, e.g. "ABC.D" gives base "ABC" and suffix "D"; a dot-free symbol
		// gets an empty suffix. A null argument fails at indexOf.
		int n = s.indexOf(".");

		if (!FLAG) {
			if (n != -1) {
				this.symbolBase = s.substring(0, n);
				symbolSuffix = s.substring(n + 1);
				if (!FLAG) {
					return;
				}
			}

			this.symbolBase = s;
		}

		symbolSuffix = "";
	}

	@Override
	public String getSymbolString() {
		StringBuilder builder = new StringBuilder().append(ArrayUtils.nullToEmpty(symbolBase));
		String s = symbolSuffix;

		if (!overrideFlag) {
			// Rejoins the parts, re-inserting the dot only when the suffix has text; a null base
			// reads as "".
			s = ArrayUtils.hasText(s) ? "." + symbolSuffix : "";
		}

		return builder.append(s).toString();
	}

	@Override
	public String getExpiry() {
		return expiry;
	}

	public String getExpiration() {
		return expiry;
	}

	public void copyExpiry(ContractLike other) {
		// The short expiry is copied first so that setExpiry, which fills the short expiry only
		// when blank, keeps the copied value.
		expiry = other.getExpiry();
		setExpiry(other.getFullExpiry());
	}

	public void setExpiryDate(String s) {
		// Sets only the short expiry; fullExpiry and the contract month are left untouched.
		expiry = s;
	}

	public void setExpiry(String s) {
		boolean FLAG = overrideFlag;
		// Placeholder input is mapped by Expiry first. A "no expiry" value is copied to the short
		// expiry as well; null or shorter than six characters stops after storing fullExpiry.
		this.fullExpiry = Expiry.fromPlaceholder(s);
		String full = this.fullExpiry;

		if (!FLAG) {
			if (Expiry.isNoExpiry(full)) {
				expiry = this.fullExpiry;
				if (!FLAG) {
					return;
				}
			}

			full = this.fullExpiry;
		}

		if (!FLAG) {
			if (full == null) {
				return;
			}

			full = this.fullExpiry;
		}

		int n = full.length();

		if (!FLAG) {
			if (n < 6) {
				return;
			}

			// The contract month is the first six characters, e.g. an eight-digit yyyyMMdd value
			// keeps its yyyyMM part.
			expiryYearMonth = this.fullExpiry.substring(0, 6);
			// The short expiry is filled from the month only when blank, so an existing short
			// expiry survives a new full expiry.
			n = ArrayUtils.isBlankText(expiry) ? 1 : 0;
		}

		if (n == 0) {
			return;
		}

		expiry = expiryYearMonth;
	}

	@Override
	public String getFullExpiry() {
		// A blank full expiry is replaced by the contract month and stored, so later reads and
		// getCacheKey see the month.
		if (ArrayUtils.isBlankText(fullExpiry) && ArrayUtils.hasText(expiryYearMonth)) {
			fullExpiry = expiryYearMonth;
		}

		return fullExpiry;
	}

	/** The expiry as the labels read it: the last trade date, and the contract month (yyyyMM). */
	@Override
	public String lastTradeDate() {
		// Same value as getFullExpiry, including its fallback to the contract month.
		return getFullExpiry();
	}

	@Override
	public String contractMonth() {
		return expiryYearMonth;
	}

	public void setCompanyInfo(String s, String s2) {
		boolean FLAG = overrideFlag;
		String name = s2;

		if (!FLAG) {
			// A null display name falls back to describe(), so the type and fields should be set
			// before this call.
			name = name == null ? describe() : s2;
		}

		String text = s;

		if (!FLAG) {
			if (text == null) {
				SecType type = this.secType;
				boolean flag;

				// A null type counts as not blocked; otherwise the type's own isNotBlocked decides
				// the flag.
				if (!FLAG && type == null) {
					flag = true;
				} else {
					flag = type.isNotBlocked();
				}

				comboInfo = new CompanyInfo(flag, name, null, null, null);
				if (!FLAG) {
					return;
				}
			}

			text = s;
		}

		// The text must hold at least two separators: the parts before, between and after the
		// first two become the company fields, and any further separators stay in the last part.
		// With fewer separators substring throws StringIndexOutOfBoundsException.
		int first = text.indexOf(124);
		String part1 = s.substring(0, first);
		int second = s.indexOf(124, first + 1);
		String part2 = s.substring(first + 1, second);
		String part3 = s.substring(second + 1);
		comboInfo = new CompanyInfo(true, name, part1, part2, part3);
	}

	@Override
	public boolean matchesSymbol(String s) {
		return ArrayUtils.equalsText(getSymbol(), s);
	}

	public boolean isContractMatched() {
		return SlotInfo.matches(this);
	}

	public ConidExchangePair getIdPair() {
		// Built lazily from conid and symbol and kept until setConId or setSymbol clears it.
		ConidExchangePair cached = idPairCache;
		ConidExchangePair pair = cached;

		if (!overrideFlag) {
			if (pair == null) {
				cached = new ConidExchangePair(conId, symbol);
				idPairCache = cached;
			}

			pair = cached;
		}

		return pair;
	}

	public ConidExchangePair getIdPairNoExchange() {
		ConidExchangePair cached = idPairNoExchangeCache;
		ConidExchangePair pair = cached;

		if (!overrideFlag) {
			if (pair == null) {
				cached = new ConidExchangePair(conId, null);
				idPairNoExchangeCache = cached;
			}

			pair = cached;
		}

		return pair;
	}

	public void setContractNotes(String s) {
		boolean FLAG = overrideFlag;
		// Splits into notes at semicolons and each note at colons, e.g. "lead:X;fxinvert:true"
		// stores two entries; existing keys are overwritten and other entries kept.
		String[] notes = ArrayUtils.split(s, ";");
		int length = notes.length;
		int i = 0;

		while (i < length) {
			String[] parts = ArrayUtils.split(notes[i], ":");

			parsed: {
				malformed: {
					if (!FLAG) {
						if (parts.length != 2) {
							break malformed;
						}

						contractNotes.put(parts[0], parts[1]);
					}

					if (!FLAG) {
						break parsed;
					}
				}

				// A note that does not split into exactly two parts is skipped with a warning
				// showing the whole input, and parsing continues with the next note.
				ArrayUtils.warn("DefinitionContent.setContractNotes(): can't parse contractNotes: " + s);
			}

			i++;
			if (FLAG) {
				break;
			}
		}
	}

	@Override
	public String toString() {
		// The label from describe() doubles as the string form, so it changes whenever the
		// described fields change.
		return this.describe();
	}

	@Override
	public int hashCode() {
		// Follows getCacheKey, so changing any field in that key changes the hash of a definition
		// already stored in a hash-based collection.
		return this.getCacheKey().hashCode();
	}

	public boolean isContractMatchedCached() {
		boolean FLAG = overrideFlag;
		Boolean cached = this.validFlag;

		if (!FLAG) {
			if (cached == null) {
				// Only futures with non-blank routing and contract name, whose routing equals the
				// currency text, are checked against the contract found by priceMagnifier; every
				// other definition is cached as FALSE.
				if (getSecType().isFuture() && !ArrayUtils.isBlankText(getRouting()) && !ArrayUtils.isBlankText(getContractName())
						&& ArrayUtils.equalsText(getRouting(), getCurrency())) {
					Contract2 contract = ClientApp.getInstance().getContracts().find(priceMagnifier);

					if (!Contract2.isEmpty(contract)) {
						int ratio = contract.getDefaultRatio();
						// A default ratio of 1 always matches; otherwise it must equal the
						// contract number, e.g. ratio 100 with contract name "100" gives true and
						// with "50" false.
						this.validFlag = ratio == 1 || ratio == getContractNumberOrOne();
					}
				} else {
					this.validFlag = Boolean.FALSE;
				}
			}

			cached = this.validFlag;
		}

		if (!FLAG) {
			if (cached == null) {
				// When the lookup found no contract, nothing is cached and false is returned, so
				// the next call retries the lookup.
				return false;
			}

			cached = this.validFlag;
		}

		return cached;
	}

	// ===============================================

	public static boolean overrideFlag = false;

}
