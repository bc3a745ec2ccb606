/*
 * Mutable record of one portfolio position. It holds a fixed conid, the size and average cost,
 * account data, and server-reported prices and P&L, where Double.MAX_VALUE marks a value not yet
 * reported. Only setQuantity marks the position dirty; all other setters just store. When no
 * contract has been set, the contract is looked up in the session's contract cache on each call.
 * Equality uses the conid and account code only, so one contract held in two accounts gives two
 * positions.
 */
package app.risk;

import feature.slb.Section;
import jalrotor.def.AccountSpec;
import jclient.Contract2;
import jfix.SecType;

import java.util.List;

/**
 * One position of a portfolio: the contract id, the size and the average cost, with the account
 * it is held in and the values the server last reported for it (market value, profit and loss).
 * The static checks are those of obtator.jutils.DebugFlags.
 */
public class DebugFlags {
    private final int m_conid;
    private double m_size;
    private double m_avgCost;
    private String m_accountCode;
    private String m_accountName;
    /**
     * Starts as AccountSpec.EMPTY instead of null, because canExpand calls allowsDrillDown on it.
     */
    private AccountSpec m_accountSpec = AccountSpec.EMPTY;
    private String m_symbol;
    private String m_currency;
    private SecType m_secType;
    private String m_tradeCode;
    private Contract2 m_contract;
    /**
     * Double.MAX_VALUE marks this and the three P&L fields below as not yet reported; getValue
     * treats an invalid price as no market value.
     */
    private double m_marketPrice = Double.MAX_VALUE;
    private double m_realizedPnl = Double.MAX_VALUE;
    private double m_unrealizedPnl = Double.MAX_VALUE;
    private double m_dailyPnl = Double.MAX_VALUE;
    private int m_longCount;
    private int m_shortCount;
    private boolean m_visible = true;
    private boolean m_detailed;
    private boolean m_highlighted;
    private boolean m_dirty;
    /**
     * Starts as an empty list, so callers can iterate before setSections is called.
     */
    private List<Section> m_sections = java.util.Collections.emptyList();
    private boolean m_amountBased;
    private boolean m_indicative;

    public DebugFlags(int conid, double size, double avgCost) {
        m_conid = conid;
        m_size = size;
        m_avgCost = avgCost;
    }

    /**
     * These static checks only forward to obtator.jutils.DebugFlags.
     */
    public static boolean isValid(double d) { return obtator.jutils.DebugFlags.isValid(d); }
    public static boolean isValidValue(double d) { return obtator.jutils.DebugFlags.isValidValue(d); }
    public static boolean isSet(int i) { return obtator.jutils.DebugFlags.isSet(i); }
    public static boolean isSet(double d) { return obtator.jutils.DebugFlags.isSet(d); }

    public int getConid() { return m_conid; }
    public int getContractId() { return m_conid; }
    public double getSize() { return m_size; }
    /**
     * The int cast truncates toward zero, so 2.7 gives 2 and -2.7 gives -2. Sizes beyond the int
     * range clamp to its limits.
     */
    public int getQuantity() { return (int) m_size; }
    public int getPositionSize() { return (int) m_size; }
    /**
     * The only setter that marks the position dirty; setAvgCost, setMarketPrice and the others
     * leave the flag alone.
     */
    public void setQuantity(double size) { m_size = size; m_dirty = true; }
    /** A size is valid when it is a finite number the server set. */
    public boolean hasValidSize() { return isValidValue(m_size); }
    public double getAvgCost() { return m_avgCost; }
    /** The price per unit the portfolio's market price column shows (PortfolioRow's average of it). */
    public double getUnitCost() { return m_marketPrice; }
    /** The weighted average cost of the position (per unit), as the IB and away aggregation weighs it. */
    public double getCostBasis() { return m_avgCost; }
    public void setAvgCost(double avgCost) { m_avgCost = avgCost; }
    /** The position's market value, as the portfolio's market value column shows and sorts it (PortfolioRow.getTotalCost). */
    public double getCost() { return getValue(); }
    /** The cost per unit the portfolio's average price column shows (PortfolioRow's average of it). */
    public double getUnitValue() { return m_avgCost; }
    public double getMarkPrice() { return m_marketPrice; }
    /**
     * The price feeds getValue, getPrice, getUnitCost and hasMarketValue. With size 100 and price
     * 2.5, getValue gives 250.
     */
    public void setMarketPrice(double price) { m_marketPrice = price; }
    /** Market value: size times the last market price; unset while no price has come. */
    public double getValue() { return isValidValue(m_marketPrice) ? m_size * m_marketPrice : Double.MAX_VALUE; }
    /** The last market price; Double.MAX_VALUE while none has come. */
    public double getMarketPrice() { return m_marketPrice; }
    /** Whether the server reported a market price (so a market value) for the position. */
    public boolean hasMarketValue() { return isValidValue(m_marketPrice); }
    /** Whether the position is valued from an indicative contract (setIndicative by the position handler). */
    public boolean isIndicative() { return m_indicative; }
    public void setIndicative(boolean indicative) { m_indicative = indicative; }
    public double getRealizedPnl() { return m_realizedPnl; }
    public void setRealizedPnl(double v) { m_realizedPnl = v; }
    public double getUnrealizedPnl() { return m_unrealizedPnl; }
    public void setUnrealizedPnl(double v) { m_unrealizedPnl = v; }
    public double getDailyPnl() { return m_dailyPnl; }
    public void setDailyPnl(double v) { m_dailyPnl = v; }
    public int getLongCount() { return m_longCount; }
    public int getShortCount() { return m_shortCount; }
    /**
     * Sets both counts together; nothing here checks them against the size.
     */
    public void setLotCounts(int longCount, int shortCount) { m_longCount = longCount; m_shortCount = shortCount; }

    public String getAccountCode() { return m_accountCode; }
    public void setAccountCode(String code) { m_accountCode = code; }
    public String getAccountName() { return m_accountName; }
    public void setAccountName(String name) { m_accountName = name; }
    public AccountSpec getAccountSpec() { return m_accountSpec; }
    public void setAccountSpec(AccountSpec spec) { m_accountSpec = spec; }
    /** The currency symbol the portfolio's money columns show and convert by (PortfolioRow.getSymbol). */
    public String getSymbol() { return m_currency != null || contract() == null ? m_currency : contract().getCurrency(); }
    /** The contract's symbol as the position report gives it. */
    public String getTicker() { return m_symbol; }
    public void setSymbol(String symbol) { m_symbol = symbol; }
    /** The currency the position is held in, as its position report gives it; null when none gave it. */
    public String getCurrency() { return m_currency; }
    /**
     * A currency set here wins in getSymbol over the contract's own currency.
     */
    public void setCurrency(String currency) { m_currency = currency; }
    public SecType getSecType() { return m_secType; }
    /** The resolved contract of the position (null until known). */
    public Contract2 getContract() { return m_contract; }
    /** The size (as the aggregation and price check read it). */
    /** The position's id: its contract id. */
    public long getId() { return m_conid; }
    /**
     * Same value as getMarketPrice, and Double.MAX_VALUE until a price is set.
     */
    public double getPrice() { return m_marketPrice; }
    /**
     * Uses contract(), so the name can come from the cache even when no contract was set on the
     * position.
     */
    public String getCompanyName() { return contract() == null ? null : contract().longName(); }
    // guess: a position's category is its security type
    public String getCategory() { return m_secType == null ? null : m_secType.toString(); }
    /** The contract the position is in (empty until known). */
    public Contract2 getDescriptor() { return Contract2.orEmpty(contract()); }

    /** The contract set on the position, else the one the session has looked up for its id (the portfolio row's request). */
    private Contract2 contract() {
        // Without a session or contract cache, the set field is returned as is, possibly null.
        jclient.ClientApp app = jclient.ClientApp.getInstance();
        // The cache result is not stored in the field, so the lookup repeats on every call until
        // setListener is called.
        return m_contract != null || app == null || app.getContractCache() == null ? m_contract : app.getContractCache().getContract(m_conid);
    }
    public double getPosition() { return m_size; }
    public double position() { return m_size; }
    /** Held as a cash amount (FX balances) rather than whole units. */
    public boolean isAmountBased() { return m_amountBased; }
    public void setAmountBased(boolean amountBased) { m_amountBased = amountBased; }
    /**
     * Compares conids only; the account is ignored.
     */
    public boolean matches(Contract2 contract) { return contract != null && contract.getConid() == m_conid; }
    /** Lots can be opened under the position once its contract is known and its account allows it. */
    public boolean canExpand(Contract2 contract) { return contract != null && m_accountSpec.allowsDrillDown(); }
    public void setSecType(SecType secType) { m_secType = secType; }
    public String getTradeCode() { return m_tradeCode; }
    public void setTradeCode(String tradeCode) { m_tradeCode = tradeCode; }
    /** The contract resolved for this position, set once it arrives. */
    public Contract2 getListener() { return m_contract; }
    public void setListener(Contract2 contract) { m_contract = contract; }
    /** A position is tradable once its contract is known. */
    public boolean isTradable() { return m_contract != null; }
    /**
     * Symbol, a space, then the conid: "ABC 42". A null symbol gives " 42", which sorts before
     * keys that have a symbol.
     */
    public String getSortKey() { return (m_symbol == null ? "" : m_symbol) + " " + m_conid; }
    /** Marked to be liquidated last (the portfolio's Last_to_Liquadate column shows it). */
    public boolean isClosed() { return pelbetec.LiquidateLastAction.isLiquidateLast(m_conid); }
    public boolean isVisible() { return m_visible; }
    public void setVisible(boolean visible) { m_visible = visible; }
    public boolean isDetailed() { return m_detailed; }
    public void setDetailed(boolean detailed) { m_detailed = detailed; }
    public boolean isHighlighted() { return m_highlighted; }
    public void setHighlighted(boolean highlighted) { m_highlighted = highlighted; }
    public boolean isDirty() { return m_dirty; }
    /**
     * Only setDirty clears the flag; setQuantity sets it and needsRefresh reports it.
     */
    public void setDirty(boolean dirty) { m_dirty = dirty; }
    /** A changed position: the views showing it refresh. */
    public boolean needsRefresh() { return m_dirty; }
    public List<Section> getSections() { return m_sections; }
    public void setSections(List<Section> sections) { m_sections = sections; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DebugFlags)) return false;
        DebugFlags other = (DebugFlags) o;
        // Size, cost and prices do not count, so a position with changed numbers still equals its
        // earlier state.
        return m_conid == other.m_conid && java.util.Objects.equals(m_accountCode, other.m_accountCode);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal positions share a hash code.
        return m_conid * 31 + (m_accountCode == null ? 0 : m_accountCode.hashCode());
    }

    /** The position for the log: conid, size, cost and account. */
    public String describe() {
        return toString();
    }

    @Override
    public String toString() {
        return m_conid + " " + m_size + "@" + m_avgCost + (m_accountCode == null ? "" : " " + m_accountCode);
    }
}
