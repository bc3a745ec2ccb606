/*
 * Models each security type as one singleton subclass instance held in the static fields, with
 * fixed membership sets behind the many is... predicates. fromCode and nameToCode map stored codes
 * and names to these instances, and values, valuesWithoutHidden and listableValues supply the type
 * lists. The instance methods fill a contract's Description: buildDescription adds its rows in a
 * fixed order, and addPriceInfo, addMargins and addDescription add price, margin and amount rows.
 * When the data is not cached, those rows start as pending and a listener that holds the same
 * Description is registered. Settings and services are read from ClientApp.instance() on every
 * call, so several answers follow the current settings. The sets must stay declared below the
 * instances, because static fields initialize in textual order.
 */
package jfix;

import feature.description.DateValue$ExpirationDisplayMode;
import feature.description.Description;
import feature.description.DescriptionContext;
import feature.description.DescriptionHeader;
import feature.description.DescriptionList;
import feature.description.DescriptionRow;
import feature.description.ExpiryValue;
import feature.description.TagFilter;
import feature.evrule.AmountFormats;
import feature.evrule.EvRuleSupport;
import feature.lh.PriceEntry;

import torlerel.GenericTicks;
import torlerel.TickSource;

import norrivio.attribs.OutsideRth;
import norrivio.attribs.holder.ExchangeHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jccp.MarketDataType;

import jclient.ContractFieldTag;
import jclient.UnderlyingECState;
import jclient.ClientApp;
import jclient.record.FuturesMargins;
import jclient.record.KeepAlivePreference;
import jclient.ContractSchedule;
import jclient.Contract2;
import jclient.SyntheticContract;

import jalrorio.LegFormat;

import talrenex.ExecContract;
import talrenex.ExecLine;

import elrelin.ComboLeg;

import jutils.ArrayUtils;
import jutils.ExpiryFormat;
import jutils.StringUtil;
import jutils.TradingTime;
import jutils.thread.ToggleFlag;

import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

/**
 * Each type is a single instance in the fields below, so types are compared with == and by set
 * membership. Subclasses supply code(), the formatting methods and the tick and price sizes
 * through the abstract methods.
 */
public abstract class SecType implements Comparable<SecType> {

   /**
    * The instances are built in this textual order during class initialization, and each
    * constructor takes the next ordinal. NONE gets 0, ANY 1, STK 2 and so on down to FUT_OPT, so
    * reordering these lines changes every hashCode.
    */
   public static final SecType NONE = new NoneSecType();
   public static final SecType ANY = new AnySecType();
   public static final SecType STK = new StkSecType();

   public static final SecType CFD = new CfdSecType();
   public static final SecType OPT = new OptSecType();
   public static final SecType FOP = new FopSecType();
   public static final SecType WAR = new WarSecType();
   public static final SecType FUT = new FutSecType();
   public static final SecType FUND = new FundSecType();
   public static final SecType COMBO = new ComboSecType();
   /**
    * BAG is a second ComboSecType instance, not a reference to COMBO. It has its own ordinal and
    * is not == COMBO, which is why COMBO_TYPES, COMBINABLE_TYPES and DEFAULT_TYPES_WITH_COMBOS
    * name both.
    */
   public static final SecType BAG = new ComboSecType();
   public static final SecType IND = new IndSecType();
   public static final SecType IDX = new IdxSecType();
   public static final SecType BOND = new BondSecType();
   public static final SecType BILL = new BillSecType();
   public static final SecType CD = new CdSecType();

   public static final SecType CRYPTO = new CryptoSecType();
   public static final SecType SLB = new SlbSecType();
   public static final SecType CASH = new CashSecType();
   public static final SecType CMDTY = new CmdtySecType();
   public static final SecType FX = new FxSecType();

   public static final SecType IOPT = new IoptSecType();

   public static final SecType BOND_FUT = new BondFutSecType();

   public static final SecType FUT_OPT = new FutOptSecType();

   /** The index type as the historical data code names it. */
   public static final SecType INDEX = IND;

   /** The cash type as old contract descriptions name it (" CSH "). */
   public static final SecType LEGACY_UNUSED_L = CASH;
   // guess: cash (FX) positions are the ones a portfolio row may always adjust
   public static final SecType ADJUSTABLE = CASH;
   // guess: the depth settings' price filter applies to bond rows
   public static final SecType PRICE_FILTERED = BOND;

   // guess: option chains look up their order preset for options first, then for any type
   public static final SecType PRIMARY = OPT;
   public static final SecType FALLBACK = ANY;

   /**
    * Master list that fromCode searches and values() returns. NONE, ANY and BAG are not in it, so
    * fromCode never yields BAG and reaches ANY only through the "*" code.
    */
   private static final SecType[] ALL_TYPES = new SecType[] { STK, CFD, OPT, FOP, WAR, IOPT,
                                                              FUT, FUND, COMBO, IND, IDX,
                                                              BOND, BILL, CRYPTO, CD, SLB,
                                                              CASH, CMDTY, FX, BOND_FUT, FUT_OPT };

   /**
    * listableValues returns this array itself rather than a copy.
    */
   private static final SecType[] LISTABLE_TYPES = new SecType[] { STK, OPT, FUT, IND, FOP, CFD,
                                                                   WAR, IOPT, FUND, SLB,
                                                                   CMDTY, FX };

   private static final SecType[] OPTIONAL_TYPES = new SecType[] { STK, CFD, OPT, FOP, WAR, IOPT,
                                                                   FUT, FUND, COMBO, IND, IDX,
                                                                   BOND, BILL, CRYPTO, CD, CMDTY };

   /**
    * Every set is built after all the instances above exist. A set declared above the instance
    * fields would capture nulls, because static initializers run top to bottom.
    */
   private static final Set<SecType> SPECIAL_TYPES = setOf(new SecType[] { STK, CFD, IND, IDX,
                                                                           CRYPTO, SLB, CMDTY, FX });

   /**
    * Read by isOneSided; addPriceEntryInfo shows price info for these types only while the
    * contract's schedule is open, unless the contract ignores trading hours.
    */
   private static final Set<SecType> ONE_SIDED_TYPES = setOf(new SecType[] { OPT, FOP, WAR, IOPT, FUT,
                                                                             BILL, BOND, CD});

   private static final Set<SecType> FUT_OR_FUND_TYPES = setOf(new SecType[]{ FUT, FUND });

   /**
    * Holds both combo instances, so isComboType and isCombo answer true for COMBO and for BAG.
    */
   private static final Set<SecType> COMBO_TYPES = setOf(new SecType[]{ COMBO, BAG });

   private static final Set<SecType> DERIVATIVE_TYPES = setOf(new SecType[]{ STK, CFD, OPT, FOP, WAR, IOPT,
                                                                             FUT, FUND, COMBO, IND,
                                                                             BOND, BILL, CRYPTO, CD, SLB, CMDTY });

   private static final Set<SecType> MARGIN_TYPES = setOf(new SecType[]{ STK, IDX, IND, CMDTY, CD, BILL, BOND, CRYPTO, CASH,
                                                                         FX, BOND_FUT });

   private static final Set<SecType> FUT_LIKE_TYPES = setOf(new SecType[]{ FUT, OPT, WAR, IOPT, FOP, CFD, FUND, SLB,
                                                                           FUT_OPT });

   private static final Set<SecType> STOCK_LIKE_TYPES = setOf(new SecType[]{ STK, OPT, FUT, FOP, CFD, FUND, WAR, IOPT,
                                                                             CRYPTO, BOND, BILL, CD });

   private static final Set<SecType> OPTION_SET = setOf(new SecType[]{ STK, CFD, OPT, WAR, IOPT, FUT, FUND, SLB });

   private static final Set<SecType> FUTURE_SET = setOf(new SecType[]{ STK, FUT, OPT, IDX, FOP, CFD, SLB });

   private static final Set<SecType> STRIKE_SET = setOf(new SecType[]{ STK });

   private static final Set<SecType> EXPIRY_SET = setOf(new SecType[]{ STK, CFD, OPT, WAR, IOPT, FUT, FUND, SLB });

   private static final Set<SecType> CASH_SET = setOf(new SecType[]{ STK, CFD, OPT, FOP, WAR, IOPT,
                                                                     FUT, FUND, COMBO, IDX, BOND, BILL, SLB });

   private static final Set<SecType> QUOTED_TYPES = setOf(new SecType[]{ STK, CFD, OPT, FOP, WAR, IOPT,
                                                                         FUT, FUND, BOND, BILL, SLB });

   /**
    * union copies CASH_SET and adds CMDTY and IND, so this set is CASH_SET's 13 types plus those
    * two.
    */
   private static final Set<SecType> EXTENDED_CASH_SET =
      union(CASH_SET, new SecType[]{ CMDTY, IND });

   private static final Set<SecType> STK_FUT_CMDTY_TYPES = setOf(new SecType[]{ STK, FUT, CMDTY });

   private static final Set<SecType> OPTION_AND_WARRANT_TYPES = setOf(new SecType[]{ OPT, FOP, WAR, IOPT });

   private static final Set<SecType> BASIC_TYPES = setOf(new SecType[]{ NONE, IDX,
         STK, IND, FUT, OPT, FOP, WAR, CMDTY, CFD, COMBO});

   private static final Set<SecType> STK_WARRANT_TYPES = setOf(new SecType[]{ STK, WAR, IOPT });

   private static final Set<SecType> TRADABLE_TYPES = setOf(new SecType[]{ STK, CFD, OPT, FOP, WAR,
                                                                           FUT, FUND, COMBO, IND, BOND, BILL,
                                                                           CRYPTO, CMDTY, IOPT });

   private static final Set<SecType> WARRANT_TYPES = setOf(new SecType[]{ WAR, IOPT });

   private static final Set<SecType> STK_INDEX_TYPES = setOf(new SecType[]{ STK, IDX, IND });

   private static final Set<SecType> STK_IDX_FUT_TYPES = setOf(new SecType[]{ STK, IDX, FUT });

   private static final Set<SecType> UNDERLYING_TYPES = setOf(new SecType[]{ STK, IDX, FUT, IND, FX, CMDTY });

   private static final Set<SecType> FX_TYPES = setOf(new SecType[]{ FX });

   private static final Set<SecType> FIXED_INCOME_TYPES = setOf(new SecType[]{ BOND, BILL, CD });

   private static final Set<SecType> IND_SLB_TYPES = setOf(new SecType[]{ IND, SLB });

   private static final Set<SecType> ORDERABLE_TYPES = setOf(new SecType[]{ STK, CFD, OPT, FOP, WAR, IOPT,
                                                                            FUT, FUND, IDX, BOND, BILL, CRYPTO, CD, SLB });

   private static final Set<SecType> IND_CRYPTO_TYPES = setOf(new SecType[]{ IND, CRYPTO });

   /**
    * formatPercent returns a price text only for these three types.
    */
   private static final Set<SecType> PERCENT_TYPES = setOf(new SecType[]{ OPT, FOP, FUT });

   private static final Set<SecType> STK_DERIVATIVE_TYPES = setOf(new SecType[]{ STK, OPT, FOP, FUT, IDX, CRYPTO });

   private static final Set<SecType> OLD_IND_CMDTY_TYPES = setOf(new SecType[]{ IND, CMDTY });

   private static final Set<SecType> COMBINABLE_TYPES = setOf(new SecType[]{ STK, CFD, OPT, FOP, WAR, IOPT,
                                                                             FUT, FUND, COMBO, BAG, IND, BOND, BILL, CD, SLB, CMDTY });

   private static final Set<SecType> FUTURE_TYPES = setOf(new SecType[]{ FUT });

   private static final Set<SecType> CHARTABLE_TYPES = setOf(new SecType[]{ STK, CFD, OPT, FOP, IOPT,
                                                                            FUT, FUND, COMBO, IND, IDX, BOND, BILL, CRYPTO, CD, CASH, CMDTY, FX });

   private static final Set<SecType> CORE_TRADING_TYPES = setOf(new SecType[]{ STK, CFD, OPT, FOP, IOPT,
                                                                               FUT, FUND, COMBO, CMDTY, FX });

   private static final Set<SecType> LISTED_TYPES = setOf(new SecType[]{STK, OPT, FOP, WAR, IND, FUT});

   private static final Set<SecType> IND_TYPES = setOf(new SecType[]{IND});

   private static final Set<SecType> EXPIRING_TYPES =
      setOf(new SecType[]{OPT, FOP, WAR, IOPT, FUT});

   private static final Set<SecType> SINGLE_TYPES =
      setOf(new SecType[]{STK, CFD, OPT, FOP, WAR, IOPT,
                          FUT, FUND, IND, IDX, BOND, BILL,
                          CRYPTO, CD, SLB, CASH, CMDTY, FX});

   private static final Set<SecType> NON_CASH_TYPES =
      setOf(new SecType[]{STK, CFD, OPT, FOP, WAR, IOPT,
                          FUT, FUND, COMBO, IND, IDX, BOND, BILL,
                          CRYPTO, CD, SLB, CMDTY, FX});

   private static final Set<SecType> SPOT_TYPES =
      setOf(new SecType[]{STK, IND, IDX, CASH});

   private static final Set<SecType> SPOT_UNDERLYING_TYPES =
      setOf(new SecType[]{STK, IDX});

   /**
    * hasFuturesMargins reads this set, so addMargins requests futures margins only for FUT
    * contracts.
    */
   private static final Set<SecType> FUTURES_MARGIN_TYPES =
      setOf(new SecType[]{FUT});

   private static final Set<SecType> OPTION_TYPES =
      setOf(new SecType[]{OPT, FOP});

   /**
    * isNotOption negates this set, so every other type, NONE and ANY included, counts as not an
    * option.
    */
   private static final Set<SecType> OPTION_EXCLUDED_TYPES =
      setOf(new SecType[]{OPT, FOP});

   private static final Set<SecType> IND_CMDTY_TYPES =
      setOf(new SecType[]{IND, CMDTY});

   private static final Set<SecType> NON_FOP_TYPES =
      setOf(new SecType[]{
         STK, CFD, OPT, IOPT, FUT, FUND,
         IND, IDX, BOND, BILL, CRYPTO, CD,
         SLB, CASH, CMDTY, FX, WAR});

   private static final Set<SecType> PORTFOLIO_TYPES =
      setOf(new SecType[]{
         STK, CFD, OPT, FOP, WAR, IOPT, FUT,
         FUND, IND, BOND, BILL, CD, CMDTY});

   private static final Set<SecType> CRYPTO_TYPES
      = setOf(new SecType[]{CRYPTO});

   private static final Set<SecType> SEARCHABLE_TYPES
      = setOf(new SecType[]
      {STK, OPT, WAR, IOPT, IND, BOND, BILL, CRYPTO, CD, CMDTY});

   private static final Set<SecType> SUPPORTED_TYPES = setOf(new SecType[]
   {STK, CFD, OPT, FOP, WAR, IOPT, FUT, FUND, COMBO, IND,
      IDX, BOND, BILL, CRYPTO, CD, SLB, CMDTY, FX});

   private static final Set<SecType> PLAIN_FUTURE_TYPES = setOf(new SecType[]
   {FUT});

   private static final Set<SecType> CFD_TYPES = setOf(new SecType[]{CFD});

   /**
    * Public but unmodifiable, so any add or remove throws UnsupportedOperationException.
    * isDefaultType picks between this set and the next one from the includeCombos setting.
    */
   public static final Set<SecType> DEFAULT_TYPES = setOf(new SecType[]
   {STK, CFD, OPT, FOP, WAR, IOPT, FUT, FUND, IND, IDX,
      BOND, BILL, CRYPTO, CD, CMDTY});

   public static final Set<SecType> DEFAULT_TYPES_WITH_COMBOS = setOf(new SecType[]
   {STK, CFD, OPT, FOP, WAR, IOPT, FUT, FUND, IND, IDX,
      BOND, BILL, CRYPTO, CD, CMDTY, COMBO, BAG});

   public static final Set<SecType> STOCK_TYPES = setOf(new SecType[]{STK});

   /**
    * contractFieldTags hands this same array to every caller, whereas extendedFieldTags builds a
    * new array on each call.
    */
   private static final ContractFieldTag[] CONTRACT_FIELD_TAGS = { ContractFieldTag.TICKER };

   /**
    * fromCode also accepts this code in any letter case and returns COMBO for it.
    */
   public static final String COMB_CODE = "COMB";

   /**
    * This initializer runs after the instances above were built, since static fields initialize in
    * order. Their constructors counted up from the field's default value of zero.
    */
   private static int nextOrdinal = 0;
   private final int ordinal;
   /**
    * Every lookup goes through ClientApp.instance() at call time. Settings-driven answers such as
    * isDefaultType or isEvRuleType can therefore change between calls.
    */
   private static final ClientApp _app2() { return ClientApp.instance(); }
   static ClientApp app() { return _app2(); }

   /**
    * Subclasses render a contract here. formatContractFlags and formatNoFlag route to this method
    * with withExtra false.
    */
   public abstract String formatContract(Contract contract, boolean shortForm, boolean longForm,
                                         boolean withExchange, boolean withExtra, SecType$FormatHint hint);

   public abstract int tickerSize();

   public abstract int priceDecimals();

   public abstract String code();

   public abstract String formatLg(ExecLine line);

   public abstract String formatLgLong(ExecLine line, boolean shortForm, boolean longForm);

   public boolean isSpread() {
      return false;
   }

   public boolean isIndexLike() {
      return false;
   }

   public boolean isCombination() {
      return false;
   }

   public boolean isDisplayable() {
      return true;
   }

   /**
    * The base version uses toString; getLabel and anyAwareName read this value.
    */
   public String displayName() {
      return this.toString();
   }

   public String suffix() {
      return "";
   }

   public String fullName() {
      return this.code();
   }

   public boolean isSupported() {
      return true;
   }

   public boolean isIndex() {
      return false;
   }

   public boolean isBond() {
      return false;
   }

   public String formatCc(ExecContract execContract) {
      return null;
   }

   public String formatFlagged(Contract contract, boolean shortForm) {
      return null;
   }

   /** The code of the contract's underlying as the order lines name it: this type's code. */
   protected String getUnderlyingCode(Contract contract) {
      return this.code();
   }

   /** The contract's type as a contract's one-line description shows it: the type's code. */
   public static String format(ContractInfo info) {
      // A null info, or an info without a type, yields an empty string instead of throwing.
      return info == null || info.getSecType() == null ? "" : info.getSecType().code();
   }

   /** The type's name in upper case, as the page headers show it. */
   public String getUpperName(Contract2 contract) {
      return this.toString().toUpperCase();
   }

   static String formatDetails(String symbol, String exchange, String localSymbol, String currency) {
      return formatDetails(symbol, exchange, localSymbol, currency, true, true, true);
   }

   /**
    * The non-empty parts joined by spaces: the symbol (when withSymbol), the local symbol, the
    * exchange after '@' (when withExchange) and the currency (when withCurrency).
    */
   // guess: the three flags are read as which parts to show; their callers name them primexch and incSecType
   static String formatDetails(String symbol, String exchange, String localSymbol, String currency,
                               boolean withSymbol, boolean withExchange, boolean withCurrency) {
      // Each part gets a leading space only when something precedes it, so the result never starts
      // with a space.
      StringBuilder sb = new StringBuilder();
      if (withSymbol && ArrayUtils.isNotEmpty(symbol)) {
         sb.append(symbol);
      }
      // A local symbol equal to the symbol is skipped even when withSymbol is false. With symbol
      // and local symbol both "ABC" and withSymbol false, the result begins at "@X".
      if (ArrayUtils.isNotEmpty(localSymbol) && !localSymbol.equals(symbol)) {
         sb.append(sb.length() > 0 ? " " : "").append(localSymbol);
      }
      if (withExchange && ArrayUtils.isNotEmpty(exchange)) {
         // The exchange always carries '@'; it becomes " @X" after earlier parts and "@X" when it
         // comes first.
         sb.append(sb.length() > 0 ? " @" : "@").append(exchange);
      }
      if (withCurrency && ArrayUtils.isNotEmpty(currency)) {
         sb.append(sb.length() > 0 ? " " : "").append(currency);
      }
      return sb.toString();
   }

   /**
    * The base type resolves to itself; subclasses may map to another instance.
    */
   public SecType resolve() {
      return this;
   }

   public boolean supportsMarketData(MarketDataType type) {
      return false;
   }

   public boolean hasTradingClass() {
      return true;
   }

   public boolean hasExpiry() {
      return true;
   }

   public ContractFieldTag[] contractFieldTags() {
      return CONTRACT_FIELD_TAGS;
   }

   public String localSymbol(Contract2 contract) {
      // ArrayUtils.nonNull guards a missing symbol; the contract itself must not be null.
      return ArrayUtils.nonNull(contract.symbol());
   }

   public String typeLabel(Contract2 contract) {
      return this.toString();
   }

   public String labelFor(Contract2 contract) {
      // Uses a length of 8 where symbolOf and shortLabel default to 1.
      return shortLabel(contract, 8);
   }

   public String extraLabel(Contract2 contract) {
      return null;
   }

   public String atSuffix(Contract2 contract) {
      // The exchanges are copied into a fresh list, so normalize works on the copy and not on the
      // contract's list.
      ArrayList exchanges = new ArrayList();
      if (contract.exchanges() != null) {
         exchanges.addAll(contract.exchanges());
      }

      ExchangeHolder.normalize(exchanges);
      // A contract that hides its exchange gets no suffix, whatever its exchange count.
      if (contract.hidesExchange()) {
         return null;
      }

      // Only a contract left with two or more exchanges after normalizing gets a suffix, for
      // example [A, B] gives "@" plus contract.exchange(). A single exchange gives null.
      if (exchanges.size() > 1) {
         return "@" + contract.exchange();
      } else {
         return null;
      }
   }

   /**
    * Same output as formatContract, with the extra part always turned off.
    */
   public String formatContractFlags(Contract contract, boolean shortForm, boolean longForm, boolean withExchange, SecType$FormatHint hint) {
      return this.formatContract(contract, shortForm, longForm, withExchange, false, hint);
   }

   public String prefix(Contract contract) {
      return "";
   }

   protected SecType() {
      // The class lock makes each ordinal unique even if two subclass instances were constructed
      // at once.
      synchronized(SecType.class) {
         this.ordinal = nextOrdinal++;
      }
   }

   /**
    * The classifier hint wins and returns at once. Otherwise the trading class is appended only
    * when the hint asks for it and matchesAccount holds, which means the trading class is set,
    * differs from the symbol and the user shows trading classes.
    */
   private static void appendClassifier(SecType secType, StringBuilder sb, Contract contract, SecType$FormatHint hint) {
      if (hint.addClassifier()) {
         sb.append(contract.classifier()).append(' ');
         return;
      }

      if (!hint.addTradingClass()) {
         return;
      }

      // For trading class "XYZW" and symbol "XYZ" with the preference on, "XYZW " is appended;
      // trading class "XYZ" adds nothing.
      if (!secType.matchesAccount(contract)) {
         return;
      }

      StringUtil.append(sb, contract.tradingClass()).append(' ');
   }

   /**
    * Same rules as appendClassifier for an executed contract. Here the presence of a classifier
    * decides, rather than a format hint.
    */
   private static void appendCc(SecType secType, StringBuilder sb, ExecContract execContract) {
      if (ArrayUtils.isNotEmpty(execContract.classifier())) {
         sb.append(execContract.classifier()).append(' ');
         return;
      }

      if (!ArrayUtils.isNotEmpty(execContract.tradingClass())) {
         return;
      }

      // The contract's own trading class and symbol are compared, as matchesAccount does for a
      // Contract.
      if (!secType.accountDiffers(execContract.tradingClass(), execContract.symbol())) {
         return;
      }

      StringUtil.append(sb, execContract.tradingClass()).append(' ');
   }

   /**
    * Adds the long name row only when sameText holds, so a name already contained in the security
    * definition's contract name is left out.
    */
   void addName(Contract v, Description d) {
      String name = v.longName();
      String lname = v.secDefinition() == null ? null : v.secDefinition().getContractName();
      if (sameText(name, lname)) {
         d.add(new DescriptionRow(LabelKeys.LONG_NAME, name));
      }

   }

   // True when s1 is set and s2 adds nothing to it (empty or not contained), or the setting forces it.
   public static boolean sameText(String s1, String s2) {
      // Name "Acme Corp" with definition name "Acme" contains it and gives false unless
      // alwaysShowLongName is set. Name "Acme" with a null definition name gives true, and an
      // empty s1 always gives false.
      return ArrayUtils.isNotEmpty(s1) && (ArrayUtils.isEmpty(s2) || !s1.contains(s2)
         || _app2().settings().displayPrefs().alwaysShowLongName());
   }

   public static boolean isSpecificType(SecType secType) {
      // A null type counts as not specific.
      return secType != null && secType != NONE && secType != ANY;
   }

   /** Whether order presets cover the type (belvalio.OrderDefaultSet keeps them by type): a specific type other than a combo. */
   public boolean isPresetCapable() {
      // COMBO and BAG are checked by identity, so both are excluded.
      return isSpecificType(this) && this != COMBO && this != BAG;
   }

   @Override
   public final int hashCode() {
      // The hash is the construction ordinal, so it stays fixed for the life of the class.
      return this.ordinal;
   }

   @Override
   public final boolean equals(Object other) {
      // Two types are equal when their toString values match, so subclass toString values decide
      // equality.
      return other == this || other != null && this.toString().equals(other.toString());
   }

   @Override
   public final int compareTo(SecType other) {
      // Types sort alphabetically by toString; a null argument throws NullPointerException.
      return this.toString().compareTo(other.toString());
   }

   public static SecType[] values() {
      // Returns the shared ALL_TYPES array itself, so callers must not write into it;
      // optionalValues and listableValues do the same with their arrays.
      return ALL_TYPES;
   }

   public static SecType[] valuesWithoutHidden() {
      // Unlike values(), this builds a new filtered array on each call.
      return filterTypes(ALL_TYPES);
   }

   public static SecType[] optionalValues() {
      return OPTIONAL_TYPES;
   }

   public static SecType[] listableValues() {
      return LISTABLE_TYPES;
   }

   // SLB only when enabled; bond futures and futures options are never listed.
   private static SecType[] filterTypes(SecType[] types) {
      // isReady is checked first, so the SLB setting is read only once the app exists; before that
      // SLB is left out.
      boolean slbEnabled = ClientApp.isReady();
      if (slbEnabled) {
         slbEnabled = _app2().isSlbEnabled();
      }

      // Of the 21 entries in ALL_TYPES, this drops FUT_OPT and BOND_FUT always and SLB when it is
      // disabled, giving 19 or 18 types.
      ArrayList list = new ArrayList(types.length);

      for(int i = 0; i < types.length; ++i) {
         SecType type = types[i];
         if (type != SLB || slbEnabled) {
            if (type != FUT_OPT) {
               if (type != BOND_FUT) {
                  list.add(types[i]);
               }
            }
         }
      }

      return (SecType[])list.toArray(new SecType[list.size()]);
   }

   public static SecType fromCode(String code, boolean logMissing) {
      // Null, empty and "NONE" in any case all map to NONE without logging.
      if (code != null && !code.equals("") && !code.equalsIgnoreCase("NONE")) {
         // The aliases come before the table search, so "cs" gives STK and "comb" gives COMBO in
         // any case, while "*" must match exactly to give ANY.
         if (code.equalsIgnoreCase("CS")) {
            return STK;
         } else if (code.equalsIgnoreCase("COMB")) {
            return COMBO;
         } else if (code.equals("*")) {
            return ANY;
         } else {
            // Each entry is tried by comparing the upper-cased code with its toString and the
            // unchanged code with its code(), so "opt" matches a type whose toString is "OPT". The
            // first match in ALL_TYPES order wins.
            String upper = code.toUpperCase();

            for(int i = 0; i < ALL_TYPES.length; ++i) {
               SecType type = ALL_TYPES[i];
               if (type.toString().equals(upper) || type.code().equals(code)) {
                  return type;
               }
            }

            // Unknown codes give NONE rather than null; logMissing only controls the error log
            // line.
            if (logMissing) {
               ArrayUtils.err("Error: can't find sec type " + code);
            }

            return NONE;
         }
      } else {
         return NONE;
      }
   }

   /**
    * Names the type of the contract passed in, which may differ from this instance.
    */
   protected String contractTypeName(Contract contract) {
      return contract.secType().toString();
   }

   public static SecType fromName(String name) {
      // Always logs unknown names, unlike fromCode with logMissing false.
      return fromCode(name, true);
   }

   public static String nameToCode(String name) {
      // A null name throws NullPointerException on this first equals. "*" passes through
      // unchanged, and each long name maps to a type's toString, so "Futr" gives FUT.toString().
      if (name.equals("*")) {
         return name;
      } else if (name.equals("Futr")) {
         return FUT.toString();
      } else if (name.equals("Optn")) {
         return OPT.toString();
      } else if (name.equals("Stock")) {
         return STK.toString();
      } else if (name.equals("FOptn")) {
         return FOP.toString();
      } else if (name.equals("Bond")) {
         return BOND.toString();
      } else if (name.equals("Bill")) {
         return BILL.toString();
      } else if (name.equals("Combo")) {
         return COMBO.toString();
      } else if (name.equals("Warrant")) {
         return WAR.toString();
      } else if (name.equals("IOptn")) {
         return IOPT.toString();
      } else if (name.equals("Slb")) {
         return SLB.toString();
      } else if (name.equals("Commodity")) {
         return CMDTY.toString();
      } else {
         // Unknown names give null after a warning, so callers must handle a null code.
         ArrayUtils.warn("failed to find sec type corresponding to " + name);
         return null;
      }
   }

   public String formatNoFlag(Contract contract, boolean shortForm) {
      // longForm is always the opposite of shortForm, the exchange is never shown and the default
      // hint is used.
      return this.formatContractFlags(contract, shortForm, false == shortForm, false, SecType$FormatHint.DEFAULT);
   }

   public String formatLgFlag(ExecLine line, boolean shortForm) {
      // Same pairing as formatNoFlag: the long form is requested exactly when the short form is
      // not.
      return this.formatLgLong(line, shortForm, false == shortForm);
   }

   public final String formattedSymbol(FieldHolder holder) {
      return ExpiryFormat.display(symbolOf(holder));
   }

   public final String rawSymbol(FieldHolder holder) {
      // Returns the holder's last trade date unformatted, unlike formattedSymbol.
      return holder.lastTradeDate();
   }

   public static final String symbolOf(FieldHolder holder) {
      return symbolOf(holder, 1);
   }

   public static final String symbolOf(FieldHolder holder, int length) {
      // The contract month wins when set; otherwise the last trade date is used. length is passed
      // on to ExpiryFormat.formatMonth.
      return ArrayUtils.isNotEmpty(holder.contractMonth()) ? ExpiryFormat.formatMonth(holder.contractMonth(), length) : ExpiryFormat.formatMonth(holder.lastTradeDate(), length);
   }

   protected void addListing(Contract v, Description d) {
      // A cached price entry adds the expiration row at once. Otherwise the row is added from the
      // request callback, after the Description may already hold later rows.
      PriceEntry entry = _app2().priceEntries().get(v);
      if (entry != null) {
         this.addPriceEntry(v, d, entry);
      } else {
         _app2().priceEntries().request(v, (req) -> {
            this.addPriceEntry(v, d, req);
         });
      }

   }

   private void addPriceEntry(final Contract v, final Description d, PriceEntry entry) {
      ExpiryValue entryOpt = null;
      if (v instanceof Contract2) {
         // Only a Contract2 with a schedule for this entry gets the detailed value with venue,
         // flags and expiry mode.
         ContractSchedule info = ((Contract2)v).schedule(entry);
         if (info != null) {
            String date = info.dateText();
            String venue = entry.venue();
            // flags goes to ExpiryValue as 1, or 17 when the schedule marks the last day; nothing
            // else here reads it.
            int flags = 1;
            if (info.isLastDay()) {
               flags = 17;
            }

            DateValue$ExpirationDisplayMode mode;
            // A contract that has not expired shows no expiry mark. An expired one is marked by
            // whether it is expired on the backend or only locally.
            if (!((Contract2)v).isExpired(entry)) {
               mode = DateValue$ExpirationDisplayMode.NONE;
            } else {
               mode = ((Contract2)v).isExpiredOnBackend() ? DateValue$ExpirationDisplayMode.SHOW_EXPIRED_BACKEND : DateValue$ExpirationDisplayMode.SHOW_EXPIRED_TWS;
            }

            entryOpt = new ExpiryValue(date, false, flags, mode, venue, info);
         }
      }

      ExpiryValue option = entryOpt;
      // Without a schedule, or for a plain Contract, the row falls back to the contract's last
      // trade date.
      if (entryOpt == null) {
         option = new ExpiryValue(v.lastTradeDate(), false);
      }

      d.add(new DescriptionRow(LabelKeys.EXPIRATION, option));
   }

   public String formatPercent(Contract v) {
      // Only OPT, FOP and FUT are checked. Price text "0.5" or "100" gives null and "101.5" is
      // returned; text that does not parse throws NumberFormatException.
      if (PERCENT_TYPES.contains(this)) {
         String price = v.priceText();
         if (!ArrayUtils.isNotEmpty(price)) {
            return null;
         } else {
            double p = Double.parseDouble(price);
            return p == 100.0D || !(p > 1.0D) ? null : v.priceText();
         }
      } else {
         return null;
      }
   }

   public boolean matchesAccount(Contract v) {
      // Feeds the trading class and the symbol to accountDiffers, so the parameter names there do
      // not describe its arguments.
      return this.accountDiffers(v.tradingClass(), v.symbol());
   }

   public boolean accountDiffers(String originalAcct, String targetAcct) {
      // True only when the user shows trading classes and the first value is set and differs from
      // the second; with the preference off it is always false.
      boolean classicAcct = _app2().user().preferences().showTradingClass();
      if (classicAcct) {
         if (ArrayUtils.isNotEmpty(originalAcct)) {
            return !originalAcct.equals(targetAcct);
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Prefers s1 over s2 and takes the s3 and s4 rules of joinNamesDetailed.
    */
   private static String joinNames(String s1, String s2, String s3, String s4) {
      return joinNamesDetailed(s1, s2, s3, s4, true, false, false);
   }

   private static String joinNamesDetailed(String s1, String s2, String s3, String s4, boolean defaultToTrading, boolean reverseOrder, boolean underlying) {
      StringBuilder sb = new StringBuilder();
      // With local symbols shown, s1 or s2 is followed by s3 in parentheses, and the method
      // returns before s4 is read.
      if (_app2().showLocalSymbol()) {
         // The XOR picks s1 first, falling back to s2, when exactly one flag is set; otherwise
         // only s2 is used. In both cases underlying suppresses s2.
         if (defaultToTrading ^ reverseOrder) {
            if (ArrayUtils.isNotEmpty(s1)) {
               sb.append(s1);
            } else if (ArrayUtils.isNotEmpty(s2) && !underlying) {
               sb.append(s2);
            }
         } else if (ArrayUtils.isNotEmpty(s2) && !underlying) {
            sb.append(s2);
         }

         // s3 is added only when set and different from s1. joinNames("A", "B", "C", "D") with
         // local symbols shown gives "A (C) ", trailing space included.
         if (!ArrayUtils.isNotEmpty(s3) || s3.equals(s1)) {
            return sb.toString();
         }

         sb.append(" (" + s3 + ") ");
         return sb.toString();
      } else if (ArrayUtils.isNotEmpty(s2)) {
         sb.append(s2);
      }

      if (ArrayUtils.isNotEmpty(s4)) {
         sb.append(" (" + s4 + ") ");
      }

      return sb.toString();
   }

   protected String formatWith(Contract v, boolean omitClassifier, boolean omitLocalSymbol, int length) {
      // Only the case where both flags are true uses shortLabel; the other three cases use
      // symbolOf.
      return !omitClassifier ? symbolOf(v, length) : (omitLocalSymbol ? shortLabel(v, length) : symbolOf(v, length));
   }

   public final String shortSymbol(FieldHolder holder) {
      return ExpiryFormat.formatShort(holder.lastTradeDate());
   }

   public static final String shortLabel(FieldHolder holder) {
      return shortLabel(holder, 1);
   }

   public static final String shortLabel(FieldHolder holder, int length) {
      // A separate contract month is formatted as a month. Otherwise the last trade date is
      // formatted as a date, with the given length.
      return hasLocalSymbol(holder) ? ExpiryFormat.formatMonth(holder.contractMonth(), length) : ExpiryFormat.formatDate(holder.lastTradeDate(), length);
   }

   public final String localLabel(FieldHolder holder) {
      return hasLocalSymbol(holder) ? holder.contractMonth() : holder.lastTradeDate();
   }

   public static boolean hasLocalSymbol(FieldHolder holder) {
      // A last trade date that begins with the contract month, as a date within that month would,
      // counts as no separate label; both values must be set.
      return ArrayUtils.isNotEmpty(holder.contractMonth()) && ArrayUtils.isNotEmpty(holder.lastTradeDate())
         && !holder.lastTradeDate().startsWith(holder.contractMonth());
   }

   public void addUnderlying(Description d, Contract v) {
      if (v instanceof Contract2) {
         Contract2 contract = (Contract2)v;
         if (contract.hasUnderlying()) {
            // UNDEFINED defers the row to a listener, RESOLVED describes the resolved underlying
            // contract, and any other state uses the symbol and type recorded on this contract.
            UnderlyingECState extState = contract.underlyingResolver().state();
            if (extState != UnderlyingECState.UNDEFINED) {
               StringBuilder sb = new StringBuilder();
               String value;
               // If the recorded underlying symbol is null the row's value is null; otherwise it
               // is "symbol type".
               if (extState != UnderlyingECState.RESOLVED) {
                  value = contract.underlyingSymbol();
                  if (value != null) {
                     sb.append(contract.underlyingSymbol());
                     sb.append(" ").append(contract.underlyingSecType());
                     value = sb.toString();
                  }
               } else {
                  // A resolved futures underlying also shows its expiry, and withNumber combines
                  // the text with the underlying's conid.
                  sb.append(contract.underlyingSymbol());
                  if (contract.underlying().secType() == FUT) {
                     sb.append(" ").append((new ExpiryValue(contract.underlying().lastTradeDate(), false)).toString());
                  }

                  sb.append(" ").append(contract.underlying().secType());
                  value = ArrayUtils.withNumber(contract.underlying().conid(), sb.toString());
               }

               d.add(new DescriptionRow(LabelKeys.UNDERLYING, value));
            } else {
               // A pending row is shown now, and the listener gets this type, the contract and the
               // same Description for a later update.
               d.add(new DescriptionRow(LabelKeys.UNDERLYING, LabelKeys.PENDING));
               contract.underlyingResolver().addListener(new UnderlyingStateListener(this, contract, d));
            }
         }
      }
   }

   public Description buildDescription(Contract contract, DescriptionContext context) {
      // Rows appear in the order of these calls. Subclasses change a section by overriding its add
      // method, not by reordering this list.
      Description d = new Description(context);
      d.setConid(contract.conid());
      d.add(new DescriptionHeader(LabelKeys.HEADER, (String)null));
      d.add(TagFilter.separator());
      d.add(TagFilter.gap());
      this.addTradingClassInfo(d, contract);
      d.add(new DescriptionRow(LabelKeys.SEC_TYPE, this.contractTypeName(contract)));
      this.addName(contract, d);
      this.addUnderlying(d, contract);
      this.addFutures(d, contract);
      this.addExchange(d, contract);
      d.add(new DescriptionRow(LabelKeys.DESCRIPTION, contract.description()));
      this.addFlags(d);
      this.addComboLegs(contract, d);
      return d;
   }

   /**
    * A contract without an underlying shows its own symbol as the underlying. With one, an alias
    * row appears only when the symbol differs from the underlying's symbol.
    */
   protected void addTradingClassInfo(Description d, Contract v) {
      if (v instanceof Contract2) {
         Contract2 contract = (Contract2)v;
         if (!contract.hasUnderlying()) {
            d.add(new DescriptionRow(LabelKeys.UNDERLYING, contract.symbol()));
         } else {
            String tradingClass = contract.underlyingSymbol();
            // A contract whose underlying symbol is not yet known gets neither row.
            if (tradingClass == null) {
               return;
            }

            tradingClass = contract.symbol();
            if (!ArrayUtils.same(tradingClass, contract.underlyingSymbol())) {
               d.add(new DescriptionRow(LabelKeys.UNDERLYING_ALIAS, contract.symbol()));
            }
         }

      }
   }

   protected void addFlags(Description d) {
      // A compact layout gets only the first flags row; the full layout adds the detail and footer
      // rows, all with null values.
      if (_app2().services().layout().isCompact()) {
         d.add(new DescriptionRow(LabelKeys.FLAGS, (Object)null));
         return;
      }

      d.add(new DescriptionRow(LabelKeys.FLAGS, (Object)null));
      d.add(new DescriptionRow(LabelKeys.FLAGS_DETAIL, (Object)null));
      d.add(new DescriptionRow(LabelKeys.FLAGS_FOOTER, (Object)null));
   }

   protected void addExchange(Description d, Contract contract) {
      // contract.exchange() must not be null, since equals is called on it. The listing exchange
      // is passed as a second value only when it differs from the routing exchange.
      String listing = ExchangeHolder.listingExchange(contract);
      d.add(new DescriptionRow(LabelKeys.EXCHANGE, contract.exchange(), contract.exchange().equals(listing) ? null : listing));
      // The primary exchange row is skipped when it matches the exchange, and always for synthetic
      // contracts.
      if (!ArrayUtils.same(contract.exchange(), contract.primaryExchange()) && !(contract instanceof SyntheticContract)) {
         d.add(new DescriptionRow(LabelKeys.PRIMARY_EXCHANGE, contract.primaryExchange()));
      }
   }

   protected void addFutures(Description d, Contract v) {
      // The currency row is always added; ISIN, CUSIP, FIGI and multiplier rows appear only when
      // set.
      d.add(new DescriptionRow(LabelKeys.CURRENCY, v.currency()));
      if (ArrayUtils.isNotEmpty(v.isin())) {
         d.add(new DescriptionRow(LabelKeys.ISIN, v.isin(), true));
      }

      if (ArrayUtils.isNotEmpty(v.cusip())) {
         d.add(new DescriptionRow(LabelKeys.CUSIP, v.cusip(), true));
      }

      if (ArrayUtils.isNotEmpty(v.figi())) {
         d.add(new DescriptionRow(LabelKeys.FIGI, v.figi(), true));
      }

      if (ArrayUtils.isNotEmpty(v.multiplier())) {
         // An adjusted multiplier "100" shows as "100 (" plus the adjusted label text plus ")".
         String multiplier = v.isMultiplierAdjusted() ? v.multiplier() + " (" + LabelKeys.ADJUSTED.text() + ")" : v.multiplier();
         d.add(new DescriptionRow(LabelKeys.MULTIPLIER, multiplier, true));
      }

      // The continuous row is added only for futures that are continuous.
      if (v.secType().isFuture() && v.isContinuous()) {
         d.add(new DescriptionRow(LabelKeys.CONTINUOUS, LabelKeys.YES.text()));
      }

   }

   public void addMargins(Description d, Contract v) {
      // Price info is always added first; the margin section follows only for FUT contracts that
      // are Contract2.
      addPriceInfo(d, v);
      if (v.secType().hasFuturesMargins() && v instanceof Contract2) {
         addFuturesMargins(d, (Contract2)v);
      }
   }

   private static void addFuturesMargins(final Description d, Contract2 v) {
      // Margins are read from the contract's records with cached data allowed, and null means they
      // have not been fetched yet.
      FuturesMargins margins = v.records().get(KeepAlivePreference.CACHE_IS_OK).futuresMargins();
      if (margins == null) {
         ArrayUtils.log("FUTURES MARGINS: FuturesMargins not available, conid=" + v.conid());
         // The listener gets the holder and the Description, so it can add the margin rows once
         // the futures margins tick arrives for this conid. Registering the holder in the
         // contract's tick subscriptions ties that subscription to the contract.
         final FuturesMarginsHolder req = new FuturesMarginsHolder();
         final FuturesMarginsListener listener = new FuturesMarginsListener(v, req, d);
         ((TickSource) GenericTicks.FUTURES_MARGINS).subscribe(v.conid(), listener);
         v.tickSubscriptions().register(GenericTicks.FUTURES_MARGINS, req);
      } else {
         // Margins that are fetched but not available add nothing, not even the header.
         if (margins.isAvailable()) {
            addMarginValues(d, margins);
         }

      }
   }

   private static void addMarginValues(Description d, FuturesMargins margins) {
      // A header spanning two columns, then four rows in fixed order: intraday initial, intraday
      // maintenance, overnight initial, overnight maintenance.
      d.add(new DescriptionHeader(LabelKeys.MARGINS, LabelKeys.MARGINS.text(), null, 2));
      d.add(new DescriptionRow(new ActionGroup("Intraday_Initial"), margins.intradayInitial()));
      d.add(new DescriptionRow(new ActionGroup("Intraday_Maintenance"), margins.intradayMaintenance()));
      d.add(new DescriptionRow(new ActionGroup("Overnight_Initial"), margins.overnightInitial()));
      d.add(new DescriptionRow(new ActionGroup("Overnight_Maintenance"), margins.overnightMaintenance()));
   }

   public static void addPriceInfo(Description d, Contract v) {
      // Offline contexts never issue a request and get an offline row even when an entry is
      // cached.
      PriceEntry entry = _app2().priceEntries().get(v);
      DescriptionContext e = d.context();
      if (entry == null && !e.isOffline()) {
         _app2().priceEntries().request(v, new PriceEntryListener(v, e));
         // The second get picks up an entry stored before request returned; otherwise a pending
         // row stands until the listener answers. This path casts the contract to Contract2.
         entry = _app2().priceEntries().get(v);
         if (entry != null) {
            addPriceEntryInfo(d, (Contract2)v, entry);
         } else {
            d.add(new DescriptionRow(LabelKeys.PRICE_INFO, LabelKeys.PENDING));
         }

      } else {
         // With a cached entry online, only a Contract2 gets a row; a plain Contract adds nothing.
         if (e.isOffline()) {
            d.add(new DescriptionRow(LabelKeys.PRICE_INFO, LabelKeys.OFFLINE));
         } else if (v instanceof Contract2) {
            addPriceEntryInfo(d, (Contract2)v, entry);
         }

      }
   }

   private static void addPriceEntryInfo(Description d, Contract2 v, PriceEntry entry) {
      if (entry != null) {
         ContractSchedule info = v.schedule(entry);
         boolean addExpiredDelayedLabel = false;
         // One-sided types show price info only when the contract ignores trading hours or the
         // schedule is open now in its own time zone; all other types always show it.
         if (v.secType().isOneSided()) {
            if (v.ignoresTradingHours()) {
               addExpiredDelayedLabel = true;
            } else {
               TradingTime tradingTime = new TradingTime(TradingTime.now());
               tradingTime.setTimeZone(info.timeZone());
               addExpiredDelayedLabel = info.isOpen(tradingTime);
            }
         } else {
            addExpiredDelayedLabel = true;
         }

         if (!addExpiredDelayedLabel) {
            return;
         }

         boolean outsideRth = OutsideRth.isEnabled(v);
         if (info != null) {
            // The schedule is set on a clone, so the cached entry that later lookups return is
            // left unchanged.
            PriceEntry copy = entry.clone();
            copy.setSchedule(info);
            d.add(copy.toRow(outsideRth, v.secType(), v.conid(), v.exchange()));
         } else {
            d.add(entry.toRow(outsideRth, v.secType(), v.conid(), v.exchange()));
         }
      }

   }

   protected void addComboLegs(Contract v, Description d) {
      // Despite its name, this lists the contract's trading classes, one per row; null or empty
      // lists add nothing.
      List<String>  band = v.tradingClasses();
      if (band != null) {
         if (!band.isEmpty()) {
            int size = band.size();
            int i = 0;

            for(Iterator it = band.iterator(); it.hasNext(); ++i) {
               String tradingClass = (String)it.next();
               StringBuilder sb = new StringBuilder();
               sb.append(tradingClass);
               // Every class but the last gets a comma, and only the first row carries the label.
               // ["A", "B", "C"] gives rows "A," "B," "C" with labels trading classes, blank,
               // blank.
               sb.append(i == size - 1 ? "" : ",");
               ActionGroup text = i == 0 ? LabelKeys.TRADING_CLASSES : LabelKeys.BLANK;
               d.add(new DescriptionRow(text, sb.toString()));
            }

         }
      }
   }

   protected void addSpreadLegs(Contract v, Description d) {
      // Legs are numbered from 1 in list order, and each line is built independently.
      if (v.comboLegs() != null) {
         List<String> legs = new ArrayList();
         int legNo = 1;
         Iterator it = v.comboLegs().iterator();

         while(it.hasNext()) {
            ComboLeg leg = (ComboLeg)it.next();
            // A leg without an action shows only its number and the no-action text.
            StringBuilder line = new StringBuilder(legNo++ + ": ");
            if (!leg.hasAction()) {
               line.append(LabelKeys.NO_ACTION.text());
            } else {
               line.append(LegFormat.action(leg.action()));
               line.append(" ");
               // A unit ratio shows the bare description; any other ratio is combined with it
               // through withNumber.
               String good = leg.hasUnitRatio() ? leg.description() : ArrayUtils.withNumber(leg.ratio(), leg.description());
               line.append(good);
            }

            legs.add(line.toString());
         }

         // The legs list is added only when at least one leg was read.
         if (!legs.isEmpty()) {
            d.add(new DescriptionList("", LabelKeys.LEGS.text(), legs.toArray(new String[0]), false));
         }
      }

   }

   public static void addDescription(Description d, Contract v) {
      // The amount text comes from formatSize, which may register a listener for a later value.
      d.add(new DescriptionRow(LabelKeys.AMOUNT, formatSize(d.context(), v)));
   }

   public static String formatSize(final DescriptionContext d, final Contract v) {
      // Both flags go to the AmountListener, which shares them with this method. isError starts
      // true only for non-static contexts, so a missing amount reads as loading there and as not
      // available in a static one.
      final ToggleFlag hasValue = new ToggleFlag();
      final ToggleFlag isError = new ToggleFlag(!d.isStatic());
      // amt keeps this start value unless the amount service is asked; ArrayUtils.isValid decides
      // whether the final value is printed as a number.
      double amt = Double.MAX_VALUE;
      if (!d.isStatic()) {
         amt = _app2().services().amountService().requestAmount((Contract2)v, new AmountListener(hasValue, v, d, isError));
      }

      // Set only after requestAmount returns, so the listener can tell whether this method has
      // already produced its text.
      hasValue.set(true);
      return ArrayUtils.isValid(amt) ? ArrayUtils.format(amt, AmountFormats.DEFAULT)
         : (isError.get() ? LabelKeys.LOADING.text("...")
         : LabelKeys.NOT_AVAILABLE.text().toUpperCase());
   }

   private static Set<SecType> setOf(SecType... types) {
      // The result is unmodifiable; duplicates in the argument collapse into one member.
      HashSet set = new HashSet(Arrays.asList(types));
      return Collections.unmodifiableSet(set);
   }

   private static Set<SecType> union(Set<SecType> base, SecType... types) {
      // The extra types and all of base go into a new unmodifiable set, and base is left
      // unchanged.
      HashSet<SecType> set = new HashSet<>(Arrays.asList(types));
      set.addAll(base);
      return Collections.unmodifiableSet(set);
   }

   public boolean isOneSided() {
      return ONE_SIDED_TYPES.contains(this);
   }

   public static boolean isSpecial(SecType secType) {
      return SPECIAL_TYPES.contains(secType);
   }

   public static boolean isComboType(SecType secType) {
      return COMBO_TYPES.contains(secType);
   }

   public static boolean isDerivativeType(SecType secType) {
      return DERIVATIVE_TYPES.contains(secType);
   }

   public final boolean isStrikeFamily() {
      return FUT_LIKE_TYPES.contains(this);
   }

   public final boolean isFutureOrFund() {
      return FUT_OR_FUND_TYPES.contains(this);
   }

   public final boolean matchesContract(Contract2 v) {
      // A special listing always matches. Otherwise, and for a null contract, the answer is
      // membership in FUTURE_SET.
      return v != null && v.isSpecialListing() ? true : this.inFutureSet();
   }

   public final boolean inFutureSet() {
      return FUTURE_SET.contains(this);
   }

   public final boolean isLegacyType(Contract2 contract) {
      // The contract argument is not read; only STK answers true.
      return STRIKE_SET.contains(this);
   }

   public final boolean isFx() {
      return FX_TYPES.contains(this);
   }

   public final boolean isFixedIncome() {
      return FIXED_INCOME_TYPES.contains(this);
   }

   public final boolean isIdx() {
      return this == IDX;
   }

   public final boolean isStockLikeType() {
      // Both this and isStockLikeKind return the same answer as isStockLike.
      return this.isStockLike();
   }

   public final boolean inOptionSet() {
      return OPTION_SET.contains(this);
   }

   public final boolean isStockLikeKind() {
      return this.isStockLike();
   }

   public final boolean isStockLike() {
      return STOCK_LIKE_TYPES.contains(this);
   }

   public final boolean isOrderable() {
      return ORDERABLE_TYPES.contains(this);
   }

   public final boolean inExpirySet() {
      return EXPIRY_SET.contains(this);
   }

   public final boolean isNonCash() {
      return NON_CASH_TYPES.contains(this);
   }

   @Deprecated
   public final boolean inCashSet() {
      return CASH_SET.contains(this);
   }

   public final boolean isStkFutOrCmdty() {
      return STK_FUT_CMDTY_TYPES.contains(this);
   }

   @Deprecated
   public final boolean inExtendedCashSet() {
      return EXTENDED_CASH_SET.contains(this);
   }

   public final boolean isMarginType() {
      return MARGIN_TYPES.contains(this);
   }

   public boolean isDerivative() {
      return DERIVATIVE_TYPES.contains(this);
   }

   public final boolean isIndOrCrypto() {
      return IND_CRYPTO_TYPES.contains(this);
   }

   public final boolean isStockOrDerivative() {
      return STK_DERIVATIVE_TYPES.contains(this);
   }

   @Deprecated
   public final boolean isOldIndOrCmdty() {
      return OLD_IND_CMDTY_TYPES.contains(this);
   }

   public final boolean isIndOrCmdty() {
      return IND_CMDTY_TYPES.contains(this);
   }

   public final boolean isCombinable() {
      return COMBINABLE_TYPES.contains(this);
   }

   @Deprecated
   public final boolean isQuotedType() {
      return QUOTED_TYPES.contains(this);
   }

   public final boolean isUnderlyingType() {
      return UNDERLYING_TYPES.contains(this);
   }

   public final boolean isStkIdxOrFut() {
      return STK_IDX_FUT_TYPES.contains(this);
   }

   public final boolean isIndOrSlb() {
      return IND_SLB_TYPES.contains(this);
   }

   public final boolean isStockOrIndex() {
      return STK_INDEX_TYPES.contains(this);
   }

   public final boolean isTradableType() {
      return TRADABLE_TYPES.contains(this);
   }

   public boolean isOptionOrWarrant() {
      return OPTION_AND_WARRANT_TYPES.contains(this);
   }

   public boolean isBasicType() {
      return BASIC_TYPES.contains(this);
   }

   public boolean isWarrant() {
      return WARRANT_TYPES.contains(this);
   }

   public boolean isStockOrWarrant() {
      return STK_WARRANT_TYPES.contains(this);
   }

   public boolean isFuture() {
      return FUTURE_TYPES.contains(this);
   }

   public boolean hasFuturesMargins() {
      return FUTURES_MARGIN_TYPES.contains(this);
   }

   public boolean isNonFop() {
      return NON_FOP_TYPES.contains(this);
   }

   public boolean isEligible() {
      return this.isEligibleFor(Contract2.DEFAULT);
   }

   public boolean isEligibleFor(Contract2 contract) {
      // The base isIndexLike is false, so only subclasses that override it can be eligible. An
      // index-like type is eligible when the EV rule support does not restrict the contract.
      return this.isIndexLike() && !EvRuleSupport.isRestricted(contract);
   }

   public boolean isListedType() {
      return LISTED_TYPES.contains(this);
   }

   public boolean isInd() {
      return IND_TYPES.contains(this);
   }

   public boolean isChartable() {
      return CHARTABLE_TYPES.contains(this);
   }

   public boolean isCoreTradingType() {
      return CORE_TRADING_TYPES.contains(this);
   }

   public boolean isExpiring() {
      return EXPIRING_TYPES.contains(this);
   }

   public boolean isSingleType() {
      return SINGLE_TYPES.contains(this);
   }

   public String anyAwareName() {
      return this == ANY ? "ANY" : this.displayName();
   }

   public boolean isAggregate() {
      // Index-like types, FUT and combinations count as aggregates; the base versions of the other
      // two checks are false.
      return this.isIndexLike() || this == FUT || this.isCombination();
   }

   public static boolean isDefaultFor(Contract2 contract) {
      // An unresolved underlying falls back to the underlying type recorded on the contract. A
      // spot contract type, or an underlying of STK or IDX, makes the result true.
      SecType secRelation = Contract2.isUnresolved(contract.underlying()) ? contract.underlyingSecType() : contract
         .underlying().secType();
      return SPOT_TYPES.contains(contract.secType()) || SPOT_UNDERLYING_TYPES.contains(secRelation);
   }

   public boolean isOption() {
      return OPTION_TYPES.contains(this);
   }

   public boolean isNotOption() {
      return !OPTION_EXCLUDED_TYPES.contains(this);
   }

   public boolean isPortfolioType() {
      return PORTFOLIO_TYPES.contains(this);
   }

   public boolean isEvRuleType() {
      // The setting stores type names, so membership is tested with toString. A missing set gives
      // false.
      Set types = _app2().settings().typeSet("EVRULE");
      return types == null ? false : types.contains(this.toString());
   }

   public boolean isCrypto() {
      return CRYPTO_TYPES.contains(this);
   }

   public boolean isSearchable() {
      return SEARCHABLE_TYPES.contains(this);
   }

   public boolean isSupportedType() {
      return SUPPORTED_TYPES.contains(this);
   }

   public boolean isPlainFuture() {
      return PLAIN_FUTURE_TYPES.contains(this);
   }

   public boolean isCfd() {
      return CFD_TYPES.contains(this);
   }

   public boolean isDefaultType() {
      // Re-read on every call, so changing includeCombos changes the answer for COMBO and BAG at
      // once.
      return _app2().settings().includeCombos() ? DEFAULT_TYPES_WITH_COMBOS.contains(this) : DEFAULT_TYPES.contains(this);
   }

   public boolean isStock() {
      return STOCK_TYPES.contains(this);
   }

   public boolean isOptWarOrFop() {
      // IOPT and FUT_OPT are not included here, unlike isOptionOrWarrant and isFutureOption.
      return this == OPT || this == WAR || this == FOP;
   }

   public static ContractFieldTag[] extendedFieldTags() {
      return new ContractFieldTag[]{
         ContractFieldTag.TICKER,
         ContractFieldTag.ASSET_CLASS,
         ContractFieldTag.DETAILS,
         ContractFieldTag.DIRECTED_EXCHANGE
      };
   }

   /**
    * Declared after the instances, so it holds all nine types; hasUnderlying reads it.
    */
   private static final Set<SecType> DERIVED_TYPES = setOf(new SecType[]{ OPT, FOP, WAR, IOPT, FUT, CFD, FUT_OPT, BOND_FUT, SLB });

   /** Options and warrants have a strike and a right. */
   public boolean hasStrike() {
      // Also true for FUT_OPT, which isOptionOrWarrant does not cover.
      return this.isOptionOrWarrant() || this == FUT_OPT;
   }

   public boolean hasNoUnderlying() {
      // True for every type outside DERIVED_TYPES, NONE and ANY included.
      return !this.hasUnderlying();
   }

   public boolean isQuotable() {
      return QUOTED_TYPES.contains(this);
   }

   public String getLabel() {
      return this.displayName();
   }

   /** NONE and ANY name no one type. */
   public boolean isGeneric() {
      return !isSpecificType(this);
   }

   /** The name presets and settings store the type under. */
   public String key() {
      return this.toString();
   }

   /** NONE, ANY and the types the program does not support are not allowed for an action. */
   public boolean isAllowed() {
      return isSpecificType(this) && this.isSupported();
   }

   // guess: algo orders are offered for stocks and their derivatives
   public boolean supportsAlgo() {
      return this.isStockOrDerivative();
   }

   /** Restricted types are those the EV rule settings name. */
   public boolean isRestricted() {
      return this.isEvRuleType();
   }

   // guess: fixed income is valued at its mark price rather than its last trade
   public boolean preferMarkPrice() {
      return this.isFixedIncome();
   }

   public boolean isNotBlocked() {
      return this.isSupported();
   }

   // guess: the identifiers (ISIN, CUSIP) are written for stocks, funds and fixed income
   public boolean hasSecurityIds() {
      return this.isStock() || this == FUND || this.isFixedIncome();
   }

   /** Stocks and funds pay dividends (and so do the options and CFDs on them in their models). */
   public boolean supportsDividends(jclient.Contract contract) {
      // The contract argument is not read, so the answer depends only on the type.
      return this.isStock() || this == FUND || this == CFD || this.isOptionOrWarrant();
   }

   /** Whether the record's contract pays dividends: the types that support dividends. */
   public boolean allowsDividends(jclient.ContractRecord record) {
      // Passes null, which supportsDividends never reads, so the record does not affect the
      // result.
      return supportsDividends(null);
   }

   /** The expiry label of a definition, as the combo expiry choosers show it. */
   public static String labelOf(elrelin.ContractDefinition def) {
      return ExpiryFormat.formatDate(def.getExpiry(), 1);
   }

   /** The description of a combo for export: its symbol label (contract month or last trade date). */
   public String describeContract(FieldHolder holder) {
      return symbolOf(holder);
   }

   public boolean isTradable() {
      return this.isTradableType();
   }

   /** Time and sales are kept for the chartable types that trade (currency pairs only quote). */
   public boolean supportsTimeSales() {
      // STK and IOPT qualify. FX and CASH are chartable but excluded, and WAR is not chartable.
      return this.isChartable() && !this.isFx() && this != CASH;
   }

   /** Derivatives and the types priced off another contract have an underlying. */
   public boolean hasUnderlying() {
      // True for OPT, FOP, WAR, IOPT, FUT, CFD, FUT_OPT, BOND_FUT and SLB, and false for STK,
      // indices, fixed income and cash.
      return DERIVED_TYPES.contains(this);
   }

   public boolean isCombo() {
      return COMBO_TYPES.contains(this);
   }

   public boolean isFutureOption() {
      return this == FOP || this == FUT_OPT;
   }

   /** Whether the type is one of the option types (OPT, FOP). */
   public static boolean isOfSet(SecType secType) {
      // A null type gives false instead of throwing.
      return secType != null && secType.isOption();
   }

   /** Fixed income is ordered and shown in face value. */
   public boolean usesFaceValue() {
      return this.isFixedIncome();
   }

   /** Scale orders are offered for stocks and their derivatives. */
   public boolean supportsScale() {
      return this.isStockOrDerivative();
   }

   public boolean showsFixedIncomeDetails() {
      // Needs both a fixed income type and the display setting, which is read on each call.
      return this.isFixedIncome() && _app2().settings().displayPrefs().showFixedIncomeDetails();
   }
}
