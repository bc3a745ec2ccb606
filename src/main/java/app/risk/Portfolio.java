/*
 * Keeps a portfolio's positions grouped by contract id and tells listeners of every change. Each
 * mutator changes the map under the portfolio's lock, then fires a PortfolioEvent on the caller's
 * thread after releasing it, so listener code never runs while holding that lock. Readers take the
 * same lock and return fresh lists. Derived views such as items, getHolders and getGroup are
 * rebuilt from a position snapshot on every call.
 */
package app.risk;

import calvarel.ia.PortfolioIf;

import com.ib.jolt.ref.interest.Currency;

import ia.PortfolioItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeListener;

import portfolio.PortfolioChangeEvent;
import portfolio.PortfolioEvent;

/**
 * A named set of positions analysed by the risk tools: the account's real portfolio, or one
 * loaded from a file or built by the user. Listeners hear every added, changed or removed
 * position and every reset as a PortfolioEvent.
 */
public class Portfolio implements PortfolioIf, ia.var.PortfolioSource {
    private final String m_name;
    private final boolean m_real;
    /**
     * A contract id stays a key only while its list is non-empty: add and update always append,
     * and removePosition drops a list it empties, so containsConid is true exactly while a
     * position of that contract is held.
     */
    private final Map<Integer, List<DebugFlags>> m_positions = new LinkedHashMap<>();
    /**
     * Copy-on-write, so firing walks a snapshot, and a listener may add or remove listeners during
     * an event without disturbing it.
     */
    private final List<ChangeListener> m_listeners = new CopyOnWriteArrayList<>();
    /**
     * Null until set; PortfolioPricescanRequest then falls back to Currency.DEFAULT.
     */
    private Currency m_baseCurrency;

    public Portfolio(String name, boolean real) {
        m_name = name;
        m_real = real;
    }

    @Override
    public String getName() { return m_name; }

    /** The kind of the session's portfolio this is; null for a what-if portfolio. */
    public jalrotor.PortfolioType getPortfolioType() {
        // Compares by identity against each type's portfolio(), so an equal but distinct Portfolio
        // is not matched.
        for (jalrotor.PortfolioType t : jalrotor.PortfolioType.values())
            if (t.portfolio() == this)
                return t;
        return null;
    }
    /** True for the account's own portfolio, false for one loaded or built by the user. */
    public boolean isReal() { return m_real; }
    public Currency getBaseCurrency() { return m_baseCurrency; }
    public void setBaseCurrency(Currency currency) { m_baseCurrency = currency; }

    public void addPortfolioListener(ChangeListener listener) { m_listeners.add(listener); }
    public void removePortfolioListener(ChangeListener listener) { m_listeners.remove(listener); }

    public synchronized List<DebugFlags> getPositions() {
        // A new flat list, ordered by contract in first-added order; changing it does not touch
        // the portfolio.
        List<DebugFlags> all = new ArrayList<>();
        for (List<DebugFlags> list : m_positions.values())
            all.addAll(list);
        return all;
    }

    public synchronized int getPositionCount() {
        int n = 0;
        for (List<DebugFlags> list : m_positions.values())
            n += list.size();
        return n;
    }

    public synchronized boolean containsConid(int conid) { return m_positions.containsKey(conid); }
    public boolean hasConid(int conid) { return containsConid(conid); }
    public DebugFlags findPosition(int conid) { return getPosition(conid); }

    /** The positions whose contract is known (to the position or to the session), as contract and size. */
    public Iterator<PortfolioItem> items() {
        // Works on a snapshot from getPositions, so the contract cache is searched without holding
        // this portfolio's lock.
        List<PortfolioItem> items = new ArrayList<>();
        for (DebugFlags position : getPositions()) {
            // The position's own contract from getListener comes first, then the session's
            // contract cache by id; with no session, or no match in the cache, the position is
            // left out.
            jclient.Contract2 contract = position.getListener() != null ? position.getListener()
                    : jclient.ClientApp.getInstance() == null ? null : jclient.ClientApp.getInstance().getContractCache().find(position.getConid());
            if (contract != null)
                items.add(new PortfolioItem(contract, position.getSize()));
        }
        return items.iterator();
    }

    /** The first position of the contract, null when the portfolio holds none. */
    private jtable.basic.RowStore<jalrotor.portfolio.PortfolioRow> m_rows;

    /** The rows of the portfolio's section table as last shown (PortfolioTabView.refresh); null before. */
    public jtable.basic.RowStore<jalrotor.portfolio.PortfolioRow> getRows() { return m_rows; }
    public void setRows(jtable.basic.RowStore<jalrotor.portfolio.PortfolioRow> rows) { m_rows = rows; }

    public synchronized DebugFlags getPosition(int conid) {
        List<DebugFlags> list = m_positions.get(conid);
        // Returns the head of the contract's list. updatePosition moves a position to the end, so
        // after adding A, then B, then updating A, the list is B, A and B is returned.
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /** Every position of the contract (one per account); empty when none. */
    public synchronized List<DebugFlags> getPositionsByConid(int conid) {
        List<DebugFlags> list = m_positions.get(conid);
        // A copy, so callers may change it freely.
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public void addPosition(DebugFlags position) {
        synchronized (this) {
            // There is no duplicate check: adding the same position twice stores it twice and
            // fires two ADD events.
            m_positions.computeIfAbsent(position.getConid(), k -> new ArrayList<>()).add(position);
        }
        fire(PortfolioChangeEvent.EventType.s_ADD, position);
    }

    public void updatePosition(DebugFlags position) {
        synchronized (this) {
            List<DebugFlags> list = m_positions.computeIfAbsent(position.getConid(), k -> new ArrayList<>());
            // remove relies on the position's equals; an update for a position that is not held
            // simply appends it, and still fires UPDATE rather than ADD.
            list.remove(position);
            list.add(position);
        }
        fire(PortfolioChangeEvent.EventType.s_UPDATE, position);
    }

    public void removePosition(DebugFlags position) {
        synchronized (this) {
            List<DebugFlags> list = m_positions.get(position.getConid());
            // Nothing held means nothing fired, so listeners hear only real removals.
            if (list == null || !list.remove(position))
                return;
            if (list.isEmpty())
                m_positions.remove(position.getConid());
        }
        fire(PortfolioChangeEvent.EventType.s_REMOVE, position);
    }

    /** False for a portfolio of all accounts; true for an AccountHolder (one account's positions). */
    public boolean isAccountSpecific() { return false; }

    /** One holder for each account the portfolio's positions are in (in the order first met), holding that account's positions. */
    public List<AccountHolder> getHolders() {
        // Holders are made anew on each call, in first-seen account order; a position with no
        // account code is skipped.
        Map<String, AccountHolder> holders = new LinkedHashMap<>();
        for (DebugFlags position : getPositions()) {
            String code = position.getAccountCode();
            if (code == null)
                continue;
            AccountHolder holder = holders.get(code);
            if (holder == null)
                holders.put(code, holder = new AccountHolder(code, position.getAccountName()));
            holder.addPosition(position);
        }
        return new ArrayList<>(holders.values());
    }

    /**
     * The positions of an order aggregation group: the holder of the group's account (groups are
     * numbered by the accounts in the order first met); null when the portfolio has no such group.
     */
    // guess: no file says how positions fall into order aggregation groups beyond their accounts
    public AccountHolder getGroup(int group) {
        List<AccountHolder> holders = getHolders();
        // Any index that is negative or not below the holder count gives null; for example,
        // positions in two accounts give groups 0 and 1, and group 2 is null.
        return group >= 0 && group < holders.size() ? holders.get(group) : null;
    }

    public boolean supportsGroup(int group) {
        return getGroup(group) != null;
    }

    /** Drops every position; listeners hear one reset. */
    public void reset() {
        synchronized (this) {
            m_positions.clear();
        }
        // The reset event carries no position; EventTask checks for a reset before it checks for
        // null.
        fire(PortfolioChangeEvent.EventType.s_RESET, null);
    }

    private void fire(PortfolioChangeEvent.EventType type, DebugFlags position) {
        // The event's source is this portfolio.
        PortfolioEvent event = new PortfolioEvent(this, type, position);
        for (ChangeListener listener : m_listeners)
            listener.stateChanged(event);
    }

    @Override
    public String toString() { return m_name; }
}
