/*
 * Holds one account's configuration, parsed from text fields, together with a symbol list and
 * per-symbol display names that are loaded later. The constructor splits "name/exchange" and
 * "group/label" strings, reads flags that count as on only when they equal "1", parses the limit,
 * and derives a lookup key with buildKey. Symbols arrive asynchronously: addListener asks
 * SymbolLoader for them once and queues listeners, updateSymbols fills the set and map and hands
 * each queued listener to a notification task, and later listeners are posted directly with the
 * current set. The symbol methods synchronize on the instance, and most branches depend on the
 * static Settings2.mode, with the full behaviour when it is 0.
 */
package jfix;

import feature.clearing.ClearingRules;
import feature.configure.AccountChoice;
import feature.oats.config.OatsAccountDefault;
import feature.oats.enums.AccountType;
import feature.oats.enums.MemberType;

import jalrotor.def.AccountSpec;
import jalrotor.models.ModelsListener;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.swing.SwingUtilities;

import jclient.ClientApp;

import jutils.ArrayUtils;

import obtator.jutils.thread.TaskQueue;

public class AccountConfig {
  /**
   * Set to true by the first constructor call whose name carries an exchange part; no shown code
   * resets it.
   */
  private static boolean initialized = false;
  private static final String ON_VALUE = "1";
  public static final String SEPARATOR = "/";
  private static final String ENABLED_VALUE = "1";
  private static final String IB_SUFFIX = "(IB)";
  private static final String EX_SUFFIX = "(EX)";
  private final String name;
  private final OatsAccountDefault accountDefault;
  private final boolean active;
  private final String exchange;
  private final String lookupKey;
  private final double limit;
  private final boolean tradable;
  private final String region;
  private final char category;
  /**
   * Consulted by isPrimaryRoute only when the client uses local routing.
   */
  private boolean primaryRoute;
  private boolean combo;
  private boolean futures;
  private final String alias;
  private final String displayName;
  /**
   * Starts as an immutable empty list; setSubAccounts stores a read-only view, so later changes to
   * the caller's list still show through it.
   */
  private List<String> subAccounts;
  private final String group;
  private final String label;
  private String type;
  private final boolean visible;
  /**
   * Null until updateSymbols runs and again after clearSymbols. A CopyOnWriteArraySet, so the same
   * set handed to listeners can be iterated while addSymbol or removeSymbol change it, without
   * ConcurrentModificationException.
   */
  private Set<String> symbols;
  /**
   * Non-null only while a symbol request is outstanding: addListener creates it and sends the
   * request at that moment, and updateSymbols drains it and sets it back to null.
   */
  private Set<ModelsListener> pendingListeners;
  /**
   * Maps symbol to its shown name; replaced wholesale by updateSymbols and set to null by
   * clearSymbols.
   */
  private HashMap<String, String> displayNames;

  public boolean isActive() {
    return this.active;
  }

  public String getName() {
    return this.name;
  }

  public OatsAccountDefault getAccountDefault() {
    return this.accountDefault;
  }

  public String getExchange() {
    return this.exchange;
  }

  public String getLookupKey() {
    return this.lookupKey;
  }

  public double getLimit() {
    return this.limit;
  }

  public boolean isTradable() {
    return this.tradable;
  }

  public String getRegion() {
    return this.region;
  }

  public char getCategory() {
    return this.category;
  }

  @Override
  public String toString() {
    return this.name;
  }

  public boolean isCombo() {
    return this.combo;
  }

  public boolean isFutures() {
    return this.futures;
  }

  public String getAlias() {
    return this.alias;
  }

  public String getDisplayName() {
    // type defaults to null and is set only through the package-private setType; a type starting
    // with "A" hides the display name.
    return this.type != null && this.type.startsWith("A") ? null : this.displayName;
  }

  public List<String> getSubAccounts() {
    return this.subAccounts;
  }

  public String getGroup() {
    return this.group;
  }

  public String getLabel() {
    return this.label;
  }

  public boolean isVisible() {
    return this.visible;
  }

  /** A hidden account is one not shown to the user: flagged as FamilyAccounts counts one (anyHidden |= isVisible()). */
  public boolean isHidden() {
    return this.visible;
  }

  public Collection<String> getDisplayValues() {
    // Returns a live values view of the map, so later map changes show through; in mode 0 an empty
    // set is returned while the map is null, for example after clearSymbols.
    HashMap<String, String> map = this.displayNames;
    if (Settings2.mode == 0) {
      if (map == null) return Collections.emptySet();
      map = this.displayNames;
    }
    return map.values();
  }

  public static boolean isInitialized() {
    return initialized;
  }

  private static ClientApp getClient() {
    return ClientApp.getInstance();
  }

  public void setSubAccounts(List<String> list) {
    this.subAccounts = Collections.unmodifiableList(list);
  }

  void setType(String type) {
    this.type = type;
  }

  public AccountConfig(String nameAndExchange, String activeFlag, String accountType, String memberType, String defaultValue, String limitText, String tradableFlag, String region, char category, String primaryRouteFlag, String flags, String alias, String displayName, String groupAndLabel, String visibleFlag) {
    this.subAccounts = Collections.emptyList();
    this.displayNames = new HashMap<>();
    // "name/exchange"; without an exchange the name is used
    StringTokenizer tokenizer = new StringTokenizer(nameAndExchange, "/");
    // nextToken throws NoSuchElementException when nameAndExchange is empty or holds only slashes;
    // empty tokens are skipped, so "A//B" gives name A and exchange B.
    this.name = tokenizer.nextToken();
    if (tokenizer.hasMoreTokens()) {
      this.exchange = tokenizer.nextToken();
      // For example "U1/NYSE" in mode 0 gives the key "NYSE(IB)" or "NYSE(EX)", while a bare "U1"
      // uses "U1" as both exchange and key.
      this.lookupKey = buildKey(this.name, this.exchange);
      if (!initialized) {
        initialized = true;
      }
    } else {
      this.exchange = this.name;
      this.lookupKey = this.exchange;
    }
    this.accountDefault = new OatsAccountDefault(this.name, AccountType.findByKey(accountType), MemberType.findByKey(memberType), defaultValue, true);
    this.active = ArrayUtils.isEqual(activeFlag, "1");
    this.region = region;
    this.category = category;
    this.primaryRoute = ArrayUtils.isEqual(primaryRouteFlag, "1");
    // The largest double stays as the limit when limitText is empty or fails to parse; a parse
    // failure is logged, not thrown.
    double d = 1.7976931348623157E+308D;
    if (ArrayUtils.isNotEmpty(limitText)) {
      try {
        d = Double.parseDouble(limitText);
      } catch (Exception ex) {
        ArrayUtils.logError(ex);
      }
    }
    this.limit = d;
    this.tradable = ArrayUtils.isEqual(tradableFlag, "1");
    // The letters are matched case-insensitively anywhere in the string, so "cf" sets both combo
    // and futures and other letters are ignored.
    this.combo = (flags != null) && flags.toUpperCase().contains("C");
    this.futures = (flags != null) && flags.toUpperCase().contains("F");
    this.alias = alias;
    this.displayName = displayName;
    // "group/label"; without a label the group is used
    if (ArrayUtils.isNotEmpty(groupAndLabel)) {
      StringTokenizer groupTokenizer = new StringTokenizer(groupAndLabel, "/");
      this.group = groupTokenizer.nextToken();
      if (groupTokenizer.hasMoreTokens()) {
        this.label = groupTokenizer.nextToken();
      } else {
        this.label = this.group;
      }
    } else {
      // A null or empty groupAndLabel becomes both group and label unchanged.
      this.group = groupAndLabel;
      this.label = groupAndLabel;
    }
    // Only the exact string "1" makes the account visible; null gives false.
    this.visible = "1".equals(visibleFlag);
  }

  /**
   * In mode 0 an AccountChoice exists only for grouped accounts, whose group starts with "A";
   * callers must handle null.
   */
  private AccountChoice getAccountChoice() {
    if (Settings2.mode == 0)
      if (!isGroupedAccount())
        return null;
    return AccountChoice.of(this.displayName);
  }

  public boolean isPrimaryRoute() {
    // When the client does not use local routing, the client-wide routing setting decides and this
    // account's own flag is ignored.
    return !getClient().usesLocalRouting() ? getClient().getRoutingSettings().isPrimaryRoute() : this.primaryRoute;
  }

  public static String buildKey(String accountName, String exchange) {
    // Result is the exchange followed by a suffix: in mode 0 "(EX)" when ClearingRules classes the
    // account as external, otherwise "(IB)"; in other modes the account name itself is appended.
    StringBuilder builder = new StringBuilder().append(exchange);
    String suffix = accountName;
    if (Settings2.mode == 0)
      suffix = ClearingRules.isExternalAccount(suffix) ? "(EX)" : "(IB)";
    return builder.append(suffix).toString();
  }

  public synchronized void addListener(ModelsListener listener) {
    // Once symbols are loaded the listener is posted to the Swing event thread with a reference to
    // the current set, not a copy, and nothing is queued.
    if (this.symbols != null) {
      Set<String> currentSymbols = this.symbols;
      if (listener != null)
        SwingUtilities.invokeLater(new ContractActionHandler(this, listener, currentSymbols));
      return;
    }
    // Only the first call before loading sends a request; later calls just join the queue. A null
    // listener still starts the request.
    if (this.pendingListeners == null) {
      this.pendingListeners = new HashSet<>();
      SymbolLoader.requestSymbols(this.name);
    }
    if (listener != null)
      this.pendingListeners.add(listener);
  }

  public synchronized void updateSymbols(SymbolList symbolList) {
    // The two lists from symbolList are read by the same index, so they must be the same length.
    // In mode 0 an empty shown name falls back to the symbol, so ("AAPL", "") stores AAPL mapped
    // to AAPL.
    int mode = Settings2.mode;
    int i = 0;
    this.symbols = new CopyOnWriteArraySet<>();
    this.displayNames = new HashMap<>();
    while (i < symbolList.getSymbols().size()) {
      String symbol = symbolList.getSymbols().get(i);
      String shownName = symbolList.getDisplayNames().get(i);
      boolean empty = ArrayUtils.isEmpty(shownName);
      if (mode == 0) {
        if (empty)
          shownName = symbol;
        this.symbols.add(symbol);
      }
      this.displayNames.put(symbol, shownName);
      i++;
      if (mode != 0)
        break;
    }
    Set<String> currentSymbols = this.symbols;
    // Relies on addListener having created pendingListeners, since it is iterated here without a
    // null check; clearing it lets the next load request start afresh.
    Set<ModelsListener> listeners = this.pendingListeners;
    this.pendingListeners = null;
    for (ModelsListener listener : listeners) {
      ArrayUtils.runLater(new ListenerNotification(this, listener, currentSymbols));
      if (mode != 0)
        break;
    }
  }

  public synchronized Set<String> getSymbols() {
    // An empty set before loading; afterwards a read-only view that reflects later additions and
    // removals.
    return this.symbols != null ? Collections.unmodifiableSet(this.symbols) : Collections.emptySet();
  }

  public synchronized String resolveDisplayName(String symbol) {
    int mode = Settings2.mode;
    String result = null;
    // In mode 0 an unmapped symbol or a null map returns the symbol itself, so "XYZ" with no entry
    // resolves to "XYZ".
    if (mode == 0) {
      if (this.displayNames != null) {
        result = this.displayNames.get(symbol);
      }
    }
    if (mode == 0)
      return result == null ? symbol : result;
    return result;
  }

  public synchronized boolean containsSymbol(String symbol) {
    int mode = Settings2.mode;
    Set<String> set = this.symbols;
    // In mode 0 a symbol is never reported before the list is loaded or after clearSymbols.
    if (mode == 0) {
      if (set == null)
        return false;
      set = this.symbols;
    }
    boolean contains = set.contains(symbol);
    if (mode != 0)
      return contains;
    if (contains)
      return true;
    return false;
  }

  public synchronized void addSymbol(String symbol, String shownName) {
    Set<String> set = this.symbols;
    // Ignored until symbols are loaded. The shown name is stored as given, even null, unlike
    // updateSymbols; a null name later resolves to the symbol through resolveDisplayName.
    if ((Settings2.mode != 0) || (set == null))
      return;
    this.symbols.add(symbol);
    this.displayNames.put(symbol, shownName);
  }

  public synchronized void putDisplayName(String symbol, String shownName) {
    HashMap<String, String> map = this.displayNames;
    // Only writes once the map exists, and may name a symbol that is not in the set.
    if ((Settings2.mode != 0) || (map == null))
      return;
    this.displayNames.put(symbol, shownName);
  }

  public synchronized void removeSymbol(String symbol) {
    Set<String> set = this.symbols;
    if (Settings2.mode == 0)
      if (set == null)
        return;
    // Besides dropping the symbol and its name, removes the matching AccountSpec of this account
    // from the client and schedules a CallbackTask through TaskQueue with a delay argument of 100.
    this.symbols.remove(symbol);
    this.displayNames.remove(symbol);
    getClient().getAccountSpecs().remove(new AccountSpec(this.name, symbol));
    TaskQueue.schedule(100, new CallbackTask(this));
  }

  public synchronized void clearSymbols() {
    // Afterwards getSymbols is empty, containsSymbol is false, addSymbol and putDisplayName do
    // nothing, and the next addListener requests symbols again once no request is pending.
    this.symbols = null;
    this.displayNames = null;
  }

  public boolean isGroupedAccount() {
    // Decides whether getAccountChoice yields a choice in mode 0.
    return (this.group != null) && (this.group.startsWith("A"));
  }

  public String getLongDescription() {
    // String concatenation turns a missing choice into the text "null", so label "Main" with no
    // choice gives "null (Main)".
    AccountChoice choice = getAccountChoice();
    String text;
    if (Settings2.mode == 0) {
      if (choice == null) {
        text = null;
      } else {
        text = choice.toString();
      }
    } else {
      text = choice.toString();
    }
    return text + " (" + this.label + ")";
  }

  public String getPriceDescription() {
    // Same shape as getLongDescription but uses the choice title instead of its toString.
    AccountChoice choice = getAccountChoice();
    String text;
    if (Settings2.mode == 0) {
      if (choice == null) {
        text = null;
      } else {
        text = choice.getTitle();
      }
    } else {
      text = choice.getTitle();
    }
    return text + " (" + this.label + ")";
  }

  public String getShortDescription() {
    // Builds the same string as getLongDescription.
    AccountChoice choice = getAccountChoice();
    String text;
    if (Settings2.mode == 0) {
      if (choice == null) {
        text = null;
      } else {
        text = choice.toString();
      }
    } else {
      text = choice.toString();
    }
    return text + " (" + this.label + ")";
  }

  public String getDisplayLabel(String value) {
    // In mode 0 an empty value is replaced by the account name, and when it equals the choice text
    // only the label is shown; otherwise it is appended, so label "Main" and value "X1" give "Main
    // (X1)". A non-empty displayName needs a grouped account here, since choice.toString() is
    // called on the choice.
    int mode = Settings2.mode;
    String shown = value;
    if (mode == 0)
      shown = ArrayUtils.isNotEmpty(shown) ? value : this.name;
    AccountChoice choice = getAccountChoice();
    String choiceText = this.displayName;
    if (mode == 0)
      choiceText = ArrayUtils.isNotEmpty(choiceText) ? choice.toString() : "";
    String result = shown;
    if (mode == 0)
      result = ArrayUtils.isEqual(result, choiceText) ? this.label : this.label + " (" + shown + ")";
    return result;
  }

  static String getNameOf(AccountConfig config) {
    return config.name;
  }

  static ClientApp clientAccess() {
    return getClient();
  }
}
