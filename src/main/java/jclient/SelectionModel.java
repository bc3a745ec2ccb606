/*
 * Holds one order's editable fields, its server state and its links to other orders, and tells
 * observers and listeners whenever refresh is called. User-editable setters raise a changed flag.
 * applyChanges turns that flag into a modify through the order manager and then clears it. Values
 * the server reports, such as state, ids and fills, are set without raising the flag. setParent
 * builds order trees and keeps each parent's child list in step; setLegOrder links a hedge leg.
 * Prices use Double.MAX_VALUE for no value, and several inner classes give read-only views over
 * the same fields.
 */
package jclient;

import jfix.FixOrderState;
import jfix.SecType;
import jmarketrules.FilterOptions;
import norrivio.Attribute;
import norrivio.Attributes;
import norrivio.attribs.FacilitationPct;
import norrivio.attribs.hedging.HedgingTypeEnum;
import syvivio.OrderType;
import trader.order.OrderMode;
import trader.order.OrderOrigin;

/**
 * An order as the windows select and edit it: the contract, side, quantity, prices, order type,
 * time in force, its state on the server and its attributes.
 *
 * {@link #EMPTY} (also NONE and EMPTY_ROW) stands for "no order"; the static checks accept null
 * as empty too.
 */
public class SelectionModel implements Order {

    /**
     * The three constants are one instance, so the identity check in isEmpty catches any of them;
     * the instance is built with the empty contract and no origin.
     */
    public static final SelectionModel EMPTY = new SelectionModel(Contract2.EMPTY, (OrderOrigin) null);
    public static final SelectionModel NONE = EMPTY;
    public static final SelectionModel EMPTY_ROW = EMPTY;

    private Contract2 m_contract;
    /**
     * Exactly one of origin and mode is set, depending on which constructor made the order; the
     * other stays null.
     */
    private final OrderOrigin m_origin;
    private final OrderMode m_mode;
    private final Attributes m_attributes = new Attributes();
    private SelectionModel m_parent;
    /**
     * Starts as a fresh slot, so a real order has one before updateSlot replaces it.
     */
    private ShortSaleSlot m_shortSaleSlot = new ShortSaleSlot();
    private int m_orderId;
    /**
     * Copy-on-write: refresh iterates a snapshot, so an observer may detach itself during an
     * update.
     */
    private final java.util.List<java.util.Observer> m_observers = new java.util.concurrent.CopyOnWriteArrayList<java.util.Observer>();
    private Attributes m_confirmedAttributes = new Attributes();
    private String m_account;
    private String m_group;
    private jfix.OCAType m_ocaType = jfix.OCAType.NONE;
    private String m_rejectReason;
    /**
     * True by default; clearing it on a submitted order makes isTransmittable true again.
     */
    private boolean m_transmit = true;
    /**
     * Starts as '1' (buy), while m_sideSet stays false until setSide is called.
     */
    private char m_side = '1';
    private int m_quantity;
    private int m_filledQuantity;
    /**
     * Double.MAX_VALUE marks "no price" here and in the other price fields; it is also the value
     * reset restores.
     */
    private double m_limitPrice = Double.MAX_VALUE;
    private double m_auxPrice = Double.MAX_VALUE;
    private OrderType m_orderType;
    /**
     * 0 reads as DAY in getTifText, so a new order starts as a day order.
     */
    private int m_tif;
    /**
     * N is the state of an order not yet sent; isSubmitted is false in N and in no other state.
     */
    private FixOrderState m_state = FixOrderState.N;
    private boolean m_selected;
    private boolean m_autoSubmit;
    /**
     * Raised by the user-editable setters and cleared by applyChanges, reset and
     * TicketState.reset; fills, ids and state changes leave it alone.
     */
    private boolean m_changed;
    private boolean m_released;
    private boolean m_predefined;
    /**
     * Made lazily by getModel and then kept for the life of the order.
     */
    private OrderGroupModel m_model;
    private trader.order.OrderEntryMode m_entryMode = trader.order.OrderEntryMode.DEFAULT;
    private int m_ticketKey;
    private SelectionModel m_legOrder;
    private belvalio.OrderDefault m_orderDefault;
    private boolean m_sideSet;
    private boolean m_sideLocked;
    private boolean m_viewOnly;
    private double m_offset = Double.MAX_VALUE;
    private FilterOptions m_marketRules;
    private final SizeSettings m_sizeSettings = new SizeSettings();
    /**
     * Kept in step by setParent on the child orders; copy-on-write lets callers iterate the list
     * while children are added or removed.
     */
    private final java.util.List<SelectionModel> m_children = new java.util.concurrent.CopyOnWriteArrayList<SelectionModel>();
    private trader.order.OrderSource m_orderSource = trader.order.OrderSource.DEFAULT;
    private double m_avgFillPrice = Double.MAX_VALUE;
    private double m_tradePrice = Double.MAX_VALUE;
    private double m_commission;
    private int m_serverId;
    private String m_route;
    private double m_rotationPrice = Double.MAX_VALUE;
    private double m_basisPointValue = Double.MAX_VALUE;
    private SelectionModel m_scaleParent;
    private int m_bidQuantity;
    private int m_askQuantity;
    private int m_defaultQuantity;
    /**
     * Offer restrictions for the order-type choice; they start false, change only through their
     * setters and never mark the order changed.
     */
    private boolean m_baseTypesOnly;
    private boolean m_peggedOnly;
    private boolean m_marketToLimitExcluded;
    private boolean m_limitedEntry;
    private boolean m_contractOrderTypes;
    private boolean m_restricted;
    private boolean m_reverse;
    private boolean m_buyCutoff;
    private boolean m_sellCutoff;
    private boolean m_algo;
    private boolean m_xmlAlgo;
    private jutils.TradingTime m_goodTillDate = jutils.TradingTime.unset(); // a DAY order: no date until one is set
    /**
     * A linked map, so the algo parameters keep the order they were put in.
     */
    private final java.util.Map<String, norrivio.algo.AlgoAttribute> m_algoAttributes = new java.util.LinkedHashMap<String, norrivio.algo.AlgoAttribute>();
    private OrderType m_baseOrderType;
    /**
     * Plain runnables, run by refresh after all observers have been updated.
     */
    private final java.util.List<Runnable> m_listeners = new java.util.concurrent.CopyOnWriteArrayList<Runnable>();
    private final DetailLevel m_details = new DetailLevel();

    public SelectionModel(Contract2 contract, OrderOrigin origin) {
        m_contract = Contract2.orEmpty(contract);
        m_origin = origin;
        m_mode = null;
    }

    public SelectionModel(Contract2 contract, OrderMode mode) {
        m_contract = Contract2.orEmpty(contract);
        m_origin = null;
        m_mode = mode;
    }

    // ---- static checks; null counts as empty

    public static boolean isEmpty(SelectionModel order) {
        // The test is identity, not equals: an order with an empty contract built elsewhere is not
        // empty here; isDuplicatable checks the contract for that case.
        return order == null || order == EMPTY;
    }

    public static boolean isMissing(SelectionModel order) {
        return isEmpty(order);
    }

    public static boolean isDone(SelectionModel order) {
        // Null and EMPTY are never done; for any other order the state decides.
        return !isEmpty(order) && order.m_state.isDone();
    }

    public static boolean isActive(SelectionModel order) {
        return !isEmpty(order) && order.isActive();
    }

    public static boolean isCombo(SelectionModel order) {
        return !isEmpty(order) && order.m_contract.isCombo();
    }

    public static ShortSaleSlot getShortSaleSlot(SelectionModel order) {
        // Null and EMPTY give null instead of a slot; a real order always has one, because the
        // field starts with a fresh slot.
        return isEmpty(order) ? null : order.m_shortSaleSlot;
    }

    /** Stores the slot on the order with the available quantity and the per-zone quantity. */
    public static void updateSlot(SelectionModel order, ShortSaleSlot slot, int available, int perZone) {
        // The slot gets both quantities before it is stored, and any earlier slot is dropped; the
        // order is not checked for null.
        slot.setQuantity(available);
        slot.setZoneQuantity(perZone);
        order.m_shortSaleSlot = slot;
    }

    /** A sell short needs the user to confirm the located quantity. */
    public static boolean isConfirmationRequired(SelectionModel order) {
        // True only for a short sale ('5' or '6') whose located quantity falls short: with 200
        // located and 500 ordered it is true, and with 500 located it is false.
        return !isEmpty(order) && (order.m_side == '5' || order.m_side == '6') && order.m_shortSaleSlot != null
                && order.m_shortSaleSlot.getQuantity() < order.m_quantity;
    }

    // ---- the order

    public Contract2 getContract() { return m_contract; }
    /** The order's contract entry (its contract), as the scale drag controller reads it. */
    public Contract2 getContractEntry() { return m_contract; }

    /** The quote of the order's contract. */
    public trader.common.quote.Quote getQuote() { return new trader.common.quote.Quote(m_contract); }

    /**
     * The quote of the contract with this key among those the order trades: its own contract or its
     * hedge leg's; a quote of no contract (never available) for any other key.
     */
    public trader.common.quote.Quote quoteFor(String key) {
        // The order's own contract is checked before the hedge leg's, so when both share a key the
        // order's own quote is returned.
        if (m_contract != null && m_contract.getKey().equals(key)) {
            return getQuote();
        }
        if (m_legOrder != null && m_legOrder.m_contract != null && m_legOrder.m_contract.getKey().equals(key)) {
            return m_legOrder.getQuote();
        }
        return new trader.common.quote.Quote(Contract2.EMPTY);
    }
    public Contract2 instrument() { return m_contract; }
    /** The key the option model caches keep this order's model under: its instrument's key. */
    public Object getModelKey() { return m_contract.getKey(); }
    /**
     * A contract change marks the order changed, so applyChanges sends it.
     */
    public void setContract(Contract2 contract) { m_contract = Contract2.orEmpty(contract); m_changed = true; }
    public SecType getSecType() { return m_contract.getSecType(); }
    public SecType secType() { return m_contract.getSecType(); }
    public String getSymbol() { return m_contract.getSymbol(); }
    /** The display name of the order's contract. */
    public String getDisplayName() { return m_contract.getDisplayName(); }
    public String getExchange() { return m_contract.getExchange(); }
    public String getCurrency() { return m_contract.getCurrency(); }
    public double getStrike() { return m_contract.getStrike(); }
    public char getRight() { return m_contract.getRight(); }
    public OrderOrigin getOrigin() { return m_origin; }
    /** '1' for a plain order, '2' for one sent with its delta hedge. */
    public char getMode() { return m_mode == OrderMode.HEDGING ? '2' : '1'; } // guess: the codes
    public Attributes getAttributes() { return m_attributes; }
    public Attributes attributes() { return m_attributes; }

    /** The attributes as the server last confirmed them. */
    public Attributes confirmedAttributes() { return m_confirmedAttributes; }

    /** Keeps the attributes the server confirmed for the order. */
    public void setConfirmedAttributes(Attributes attributes) { m_confirmedAttributes = attributes; }

    public String account() { return m_account; }
    public String getAccount() { return m_account; }
    public void setAccount(String account) { m_account = account; m_changed = true; }
    public String group() { return m_group; }
    public void setGroup(String group) { m_group = group; m_changed = true; }

    public boolean isTransmit() { return m_transmit; }
    public void setTransmit(boolean transmit) { m_transmit = transmit; m_changed = true; }
    public SelectionModel getParent() { return m_parent; }
    public SelectionModel getParentOrder() { return m_parent; }
    /** The order id of the parent order; 0 for an order without parent. */
    public int getParentOrderId() { return m_parent == null ? 0 : m_parent.getOrderId(); }
    /**
     * The child leaves its old parent's list before joining the new one, so it is never listed
     * under two parents. Passing the same parent again moves the child to the end of that list,
     * which changes getPosition. Passing null only detaches it.
     */
    public void setParent(SelectionModel parent) {
        if (m_parent != null) {
            m_parent.m_children.remove(this);
        }
        m_parent = parent;
        if (parent != null) {
            parent.m_children.add(this);
        }
    }
    public int getChildCount() { return m_children.size(); }
    public SelectionModel getChild(int index) { return m_children.get(index); }
    public boolean isChild() { return m_parent != null; }
    public boolean isStandalone() { return m_parent == null; }

    /**
     * getId returns the same local id; the server's id is kept apart in m_serverId.
     */
    public int getOrderId() { return m_orderId; }
    public int getId() { return m_orderId; }
    public void setOrderId(int orderId) { m_orderId = orderId; }
    /** The key of the order on the server; its id is 0 while the order has none. */
    public OrderKey getOrderKey() { return new OrderKey(m_orderId); }

    /** The tool that generated the order. */
    public trader.order.OrderSource getOrderSource() { return m_orderSource; }
    public void setOrderSource(trader.order.OrderSource source) { m_orderSource = source; }

    public char getSide() { return m_side; }
    /**
     * Any call counts as choosing a side, even with '1', so isSideSet becomes true;
     * TicketState.reset clears that flag without touching the side.
     */
    public void setSide(char side) { m_side = side; m_sideSet = true; m_changed = true; }
    /** Whether a side was chosen for the order (buy is only the starting value). */
    public boolean isSideSet() { return m_sideSet; }
    /** A locked side cannot be changed in a ticket (a closing order, say). */
    public boolean isSideLocked() { return m_sideLocked; }
    public void setSideLocked(boolean locked) { m_sideLocked = locked; }
    /** An order shown only to look at: a ticket offers no actions on it. */
    public boolean isViewOnly() { return m_viewOnly; }
    public void setViewOnly(boolean viewOnly) { m_viewOnly = viewOnly; }
    /** Side as its FIX code: '1' buy, '2' sell, '5' sell short, '6' sell short exempt. */
    public boolean isBuy() { return m_side == '1'; }
    /**
     * All three sell codes count, so a sell short or short-exempt order is a sell too;
     * supportsShortSale relies on this.
     */
    public boolean isSell() { return m_side == '2' || m_side == '5' || m_side == '6'; }

    public int getQuantity() { return m_quantity; }
    /**
     * getTotalQuantity and getTotalSize return the ordered quantity, not the remaining one.
     */
    public int getTotalQuantity() { return m_quantity; }
    public int getTotalSize() { return m_quantity; }
    public void setQuantity(int quantity) { m_quantity = quantity; m_changed = true; }
    /**
     * The filled quantity has three names here (filled quantity, filled size, cum quantity), and
     * FillState reads it too.
     */
    public int getFilledQuantity() { return m_filledQuantity; }
    public int getFilledSize() { return m_filledQuantity; }
    public int getCumQuantity() { return m_filledQuantity; }
    /**
     * Ordered quantity less filled quantity: 100 ordered with 30 filled leaves 70.
     */
    public int getRemainingQuantity() { return m_quantity - m_filledQuantity; }
    /**
     * A server-side value, so setting it does not mark the order changed.
     */
    public void setFilledQuantity(int filled) { m_filledQuantity = filled; }

    public double getLimitPrice() { return m_limitPrice; }
    public double getPrice() { return m_limitPrice; }
    public void setPrice(double price) { m_limitPrice = price; m_changed = true; }
    /** Takes the price as the order's limit price. */
    public void applyPrice(double price) { setPrice(price); }
    public double getAuxPrice() { return m_auxPrice; }
    /** The stop (trigger) price of a stop or trailing order: its aux price. */
    public double getStopPrice() { return m_auxPrice; }
    /** The limit price as text (PriceFormats.DEFAULT); empty when the order has none. */
    public String getLimitPriceText() { return OrderDetails.isValid(m_limitPrice) ? PriceFormats.DEFAULT.format(m_limitPrice) : ""; }
    /** The aux (stop or offset) price as text; empty when the order has none. */
    public String getAuxPriceText() { return OrderDetails.isValid(m_auxPrice) ? PriceFormats.DEFAULT.format(m_auxPrice) : ""; }
    public void setAuxPrice(double price) { m_auxPrice = price; m_changed = true; }

    /** Sets a new limit price; the frame is the parent of any message about it. */
    public void changeLimitPrice(double price, MainFrame frame) { setPrice(price); }

    /** The offset of pegged and trailing orders (Double.MAX_VALUE = none). */
    public double getOffset() { return m_offset; }
    public void setOffset(double offset) { m_offset = offset; m_changed = true; }

    /** The price and size rules of the order's market, or null while the server sent none. */
    public FilterOptions getMarketRuleSet() { return m_marketRules; }
    public void setMarketRuleSet(FilterOptions rules) { m_marketRules = rules; }

    public SizeSettings getSizeSettings() { return m_sizeSettings; }

    public OrderType getOrderType() { return m_orderType; }
    public boolean isPegged() { return m_orderType == OrderType.PEGGED; }
    /** The order's contract as the size displays read it (its market rules: filterOptions()). */
    public Contract2 contractInfo() { return m_contract; }

    /** What the order is entered in: its market rules (getFilterOptions()). */
    public SelectionModel getOrderContext() { return this; }

    /** The market rules the order's prices and sizes follow: its own, or its contract's. */
    public FilterOptions getFilterOptions() { return m_marketRules != null ? m_marketRules : m_contract.getMarketRules(); }

    /** The type the order was made with, before an adjustment (e.g. of an attached order) changed it. */
    public OrderType getBaseOrderType() { return m_baseOrderType != null ? m_baseOrderType : m_orderType; }
    public void setBaseOrderType(OrderType orderType) { m_baseOrderType = orderType; }

    /** How much of the order's details has come (levels 0 to FULL). */
    public DetailLevel getDetails() { return m_details; }

    /** The order's details come in levels; a request waits until they are full. */
    // guess: whoever loads the order's details from the server raises the level with setLevel
    public static class DetailLevel {
        /**
         * Details are complete at this level; any level at or above it counts as full.
         */
        public static final int FULL = 4;
        private int m_level;
        /**
         * Tasks waiting for full details; copy-on-write, so setLevel can remove each task while it
         * iterates the snapshot.
         */
        private final java.util.List<Runnable> m_waiting = new java.util.concurrent.CopyOnWriteArrayList<Runnable>();

        public synchronized int getLevel() { return m_level; }

        /** Runs the task once the details are full (at once when they are). */
        public void request(Runnable whenLoaded) {
            // The check and the queueing happen under the lock, so a concurrent setLevel cannot
            // reach FULL between them and miss the task; the task itself runs outside the lock.
            synchronized (this) {
                if (m_level < FULL) {
                    m_waiting.add(whenLoaded);
                    return;
                }
            }
            whenLoaded.run();
        }

        public void setLevel(int level) {
            synchronized (this) {
                m_level = level;
                // Below FULL nothing runs and the queued tasks keep waiting; if the level drops
                // below FULL again, later requests wait as well.
                if (level < FULL) {
                    return;
                }
            }
            // Each task is removed before it runs, so one drain runs it once; the tasks run on the
            // thread that calls setLevel.
            for (Runnable task : m_waiting) {
                m_waiting.remove(task);
                task.run();
            }
        }
    }
    public void setOrderType(OrderType orderType) { m_orderType = orderType; m_changed = true; }

    public int getTif() { return m_tif; }

    /** The time in force as its name, by its FIX code (tag 59); the code itself when it has no name. */
    public String getTifText() {
        // The code is read as a FIX TimeInForce value: 6 gives "GTD", and a code with no name
        // here, such as 9, comes back as "9".
        switch (m_tif) {
            case 0: return "DAY";
            case 1: return "GTC";
            case 2: return "OPG";
            case 3: return "IOC";
            case 4: return "FOK";
            case 5: return "GTX";
            case 6: return "GTD";
            default: return String.valueOf(m_tif);
        }
    }
    /** The time in force as its code (see getTif). */
    public int getTifCode() { return m_tif; }
    public void setTif(int tif) { m_tif = tif; m_changed = true; }

    public FixOrderState getState() { return m_state; }
    /**
     * getOrderState, getFixState, orderState and getStatus all return the same state field.
     */
    public FixOrderState getOrderState() { return m_state; }
    /** The permissions the order is entered under: those of the session. */
    public Permissions getPermissions() { return ClientApp.getInstance().getPermissions(); }
    public FixOrderState getFixState() { return m_state; }
    /** A working order is one sent and not done yet (active). */
    public boolean isWorking() { return isActive(); }
    public FixOrderState orderState() { return m_state; }
    public FixOrderState getStatus() { return m_state; }
    public void setState(FixOrderState state) { m_state = state; }
    /**
     * Any state but N counts as submitted, done states included; isActive narrows this to orders
     * that are not done.
     */
    public boolean isSubmitted() { return m_state != FixOrderState.N; }
    public boolean isCompleted() { return m_state.isDone(); }
    public boolean isComplete() { return m_state.isDone(); }
    @Override
    public boolean isClosed() { return m_state.isDone(); }
    /**
     * Sent and not done, so a new order (N) and a done one both give false; isWorking,
     * isCancelable and isLive all return this value.
     */
    public boolean isActive() { return isSubmitted() && !m_state.isDone(); }
    /** Done or suspended (FixOrderState.isInactive): a new order not sent yet is not inactive. */
    public boolean isInactive() { return m_state.isInactive(); }
    /**
     * Only done orders are not editable; a new order is editable.
     */
    public boolean isEditable() { return !m_state.isDone(); }
    /**
     * The same identity test as the static form: true only for the EMPTY instance, since this is
     * never null.
     */
    public boolean isEmpty() { return isEmpty(this); }
    public boolean isCancelable() { return isActive(); }
    /** A cancel was sent and the server has not answered it yet. */
    public boolean isCancelPending() { return m_state == FixOrderState.PENDING_CANCEL; }
    /** An order can be modified while it is not done and no cancel is pending. */
    public boolean isModifiable() { return isEditable() && !isCancelPending(); }
    /** An order not yet sent, or held back from transmission (a deactivated one too), can be transmitted. */
    public boolean isTransmittable() { return !isEmpty(this) && (!isSubmitted() || !m_transmit); }
    /** An order is eligible for an action when it names a contract and is not done. */
    public boolean isEligible() { return isDuplicatable() && !m_state.isDone(); }
    /** An order can be duplicated when it names a contract. */
    public boolean isDuplicatable() { return !isEmpty(this) && !Contract2.isEmpty(m_contract); }

    /** Rejects the order locally with the label key of the reason and tells its observers. */
    public void reject(String reasonKey) {
        // Only the reason is stored; the state stays as it was, so isDone and isActive do not
        // change.
        m_rejectReason = reasonKey;
        refresh();
    }

    /** The label key of the reason the order was rejected, or null. */
    public String getRejectReason() { return m_rejectReason; }

    public void addOrderObserver(java.util.Observer observer) { m_observers.add(observer); }
    /**
     * addObserver and attach add to the same list as addOrderObserver, so an observer added twice
     * is updated twice per refresh.
     */
    public void addObserver(java.util.Observer observer) { addOrderObserver(observer); }
    public void attach(java.util.Observer observer) { m_observers.add(observer); }
    /**
     * Removes one registration; an observer added twice must be removed twice.
     */
    public void removeOrderObserver(java.util.Observer observer) { m_observers.remove(observer); }
    public void removeObserver(java.util.Observer observer) { removeOrderObserver(observer); }

    /** Tells the observers and listeners that the order changed. */
    public void refresh() {
        // Observers get update with a null Observable and the order as the argument; all observers
        // run before any runnable listener, on the caller's thread.
        for (java.util.Observer observer : m_observers) {
            observer.update(null, this);
        }
        for (Runnable listener : m_listeners) {
            listener.run();
        }
    }

    public void detach(java.util.Observer observer) { m_observers.remove(observer); }

    /** The listener runs each time the order changes (refresh). */
    public void addListener(Runnable listener) { m_listeners.add(listener); }
    public void removeListener(Runnable listener) { m_listeners.remove(listener); }

    public boolean isSelected() { return m_selected; }
    public void setSelected(boolean selected) { m_selected = selected; }

    public void setAutoSubmit(boolean autoSubmit) { m_autoSubmit = autoSubmit; }
    public boolean isAutoSubmit() { return m_autoSubmit; }

    public boolean hasChanges() { return m_changed; }
    /**
     * Applies the changes made to the order: the order manager sends those of a working order (a
     * replace); one waiting for the server's answer, or done, is not changed now.
     */
    public void applyChanges() {
        // The flag is cleared even when the state is locked, so those edits are not sent by a
        // later call unless a setter marks the order changed again.
        if (m_changed && !m_state.isLocked()) ClientApp.getInstance().getOrderManager().modify(this);
        m_changed = false;
    }

    /** The key of this order's option model: its contract's key (the key a volatility change names). */
    public String orderKey() { return m_contract.getKey(); }
    public OrderType orderType() { return m_orderType; }
    public int getConId() { return m_contract.getConid(); }
    public int getConid() { return m_contract.getConid(); }
    /** The decimals the strike of the order's contract is written with. */
    public int getStrikeScale() { return m_contract.getStrikeScale(); }
    /** The market data of the order's contract. */
    public MarketData getMarketData() { return m_contract.getMarketData(); }
    public boolean hasComboContract() { return m_contract.isCombo(); }

    /** An order is hedged (delta neutral) when its hedging type is not NONE. */
    public boolean isHedgeable() { return m_attributes.getHedgingType() != HedgingTypeEnum.NONE; }

    /** Whether a hedge goes with the order: its hedging type is not NONE. */
    public boolean hasHedge() { return isHedgeable(); }

    /** The order of this order's hedge leg (a delta-neutral order's other leg), or null when it has none. */
    public SelectionModel getLegOrder() { return m_legOrder; }
    /** The order's hedge: its leg order (see {@link #setLegOrder}). */
    public void setHedge(SelectionModel hedge) { setLegOrder(hedge); }
    /**
     * Only the reference is stored and the leg does not point back; getEffectiveOrder and quoteFor
     * read it.
     */
    public void setLegOrder(SelectionModel legOrder) { m_legOrder = legOrder; }

    /** Marks the order released: the work it was held for is over; its observers are told. */
    public void release() {
        // Nothing in this class clears the flag again, so a released order stays unusable for
        // isUsable.
        m_released = true;
        refresh();
    }

    public boolean isReleased() { return m_released; }

    /** The order is given up (a window replacing it): the same as release. */
    public void dispose() { release(); }

    /** Whether the order came from a preset whose attributes are fixed. */
    public boolean isPredefined() { return m_predefined; }
    public void setPredefined(boolean predefined) { m_predefined = predefined; }

    /**
     * Sets the value of the attribute of the prototype's kind on the order, adding a copy of the
     * prototype when the order has none; an order type is kept by its FIX code.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setAttribute(Attribute prototype, Object value) {
        // One attribute per key: an existing attribute is updated in place; otherwise a copy of
        // the prototype is added, and the prototype itself is never added.
        Attribute attribute = m_attributes.get(prototype.getKey());
        if (attribute == null) {
            attribute = prototype.copy();
            m_attributes.add(attribute);
        }
        attribute.setValue(value instanceof OrderType ? ((OrderType) value).fixCode() : value);
        m_changed = true;
    }

    /** The name of the one-cancels-all group of the order (its group), or null. */
    public String getOcaGroup() { return m_group; }

    /** Whether the order belongs to a one-cancels-all group (it has a group name). */
    public boolean isOcaGroup() { return m_group != null && !m_group.isEmpty(); }

    /** How the orders of its one-cancels-all group cancel each other; OCAType.NONE while none is chosen. */
    public jfix.OCAType getOcaType() { return m_ocaType; }
    public void setOcaType(jfix.OCAType type) { m_ocaType = type; m_changed = true; }

    /** Whether the order is linked to others: it has a one-cancels-all group, a parent or children. */
    public boolean isLinked() {
        // && binds before ||, so a non-empty group name, a parent or at least one child each make
        // the result true.
        return m_group != null && !m_group.isEmpty() || m_parent != null || !m_children.isEmpty();
    }

    /**
     * Whether the order is linked to others through its one-cancels-all group or its children, and,
     * when withParent, through a parent as well (a standalone order has none, so the flag does not
     * matter for it).
     */
    public boolean isLinkedTo(boolean withParent) {
        // An order whose only link is its parent gives false for isLinkedTo(false) and true for
        // isLinkedTo(true).
        return isOcaGroup() || !m_children.isEmpty() || withParent && m_parent != null;
    }

    /** The index of this order among its parent's children; 0 for an order without parent. */
    public int getPosition() { return m_parent == null ? 0 : m_parent.m_children.indexOf(this); }

    /** The other orders of this order's tree, from its topmost parent down. */
    public synchronized OrderGroupModel getModel() {
        // Synchronized, so concurrent first calls make a single model and later calls get the same
        // one.
        if (m_model == null) {
            m_model = new OrderGroupModel(this);
        }
        return m_model;
    }

    /** This order: the order a row shows. */
    public SelectionModel getOrder() { return this; }

    /** The facilitation percentage of a cross order; Integer.MAX_VALUE when unset. */
    public int getFacilitationPct() {
        FacilitationPct pct = m_attributes.find(FacilitationPct.class);
        // A missing attribute and one without a value both give Integer.MAX_VALUE.
        return pct == null || !pct.hasValue() ? Integer.MAX_VALUE : pct.getValue();
    }

    /** How the order is entered (plain, smart tree, pool, restricted). */
    public trader.order.OrderEntryMode getEntryMode() { return m_entryMode; }
    public void setEntryMode(trader.order.OrderEntryMode mode) { m_entryMode = mode; }

    /** The key of the permanent ticket the order was made in; 0 when none. */
    public int getTicketKey() { return m_ticketKey; }
    public void setTicketKey(int key) { m_ticketKey = key; }

    /** The order preset the order was made from; null when it came from none. */
    public belvalio.OrderDefault getOrderDefault() { return m_orderDefault; }
    public void setOrderDefault(belvalio.OrderDefault orderDefault) { m_orderDefault = orderDefault; }

    /** The key of the order presets the order takes: its contract's security type (belvalio.OrderDefaultSet keeps them by type). */
    public SecType getDefaultsKey() { return getSecType(); }

    /** How the order's presets are applied: as its entry mode. */
    // guess: Attributes.apply takes the mode as an Object and does not narrow by it
    public trader.order.OrderEntryMode getDefaultsMode() { return m_entryMode; }

    /** Whether an attribute of the order conflicts with its presets at least as seriously as the severity. */
    public boolean hasConflicts(norrivio.attribs.orderdef.IPresetsConflictAwareAttribute.ConflictSeverity severity) {
        // Attributes that cannot report preset conflicts are skipped; the first one that reports a
        // conflict ends the search.
        for (Object attribute : m_attributes.values()) {
            if (attribute instanceof norrivio.attribs.orderdef.IPresetsConflictAwareAttribute
                    && ((norrivio.attribs.orderdef.IPresetsConflictAwareAttribute) attribute).hasConflict(severity)) {
                return true;
            }
        }
        return false;
    }

    /** The session the order belongs to. */
    public ClientApp getControl() { return ClientApp.getInstance(); }

    /** The orders below this one (its children), in order. */
    java.util.List<SelectionModel> children() { return m_children; }

    @Override
    public String toString() {
        // Gives the order id, side code, quantity and contract, for example "order 12 1 100 "
        // followed by the contract's own text.
        return "order " + m_orderId + " " + m_side + " " + m_quantity + " " + m_contract;
    }
    // ---- fills, routing and the order-entry flags

    /** Takes the FIX Side code of a leg's action (1 buy, 2 sell, 5 sell short). */
    public void setAction(char action) { setSide(action); }

    public double getAvgFillPrice() { return m_avgFillPrice; }
    public double getTradePrice() { return m_tradePrice; }
    public double getCommission() { return m_commission; }
    /** Takes a fill: the filled quantity so far, the last trade and average prices, the commission so far. */
    public void setFill(int filled, double tradePrice, double avgFillPrice, double commission) {
        // Server values only: the order is not marked changed, so applyChanges sends no replace
        // for a fill.
        m_filledQuantity = filled;
        m_tradePrice = tradePrice;
        m_avgFillPrice = avgFillPrice;
        m_commission = commission;
    }

    /** The server's (permanent) id of the order; 0 before the server took it. */
    public int getServerId() { return m_serverId; }
    public int permId() { return m_serverId; }
    /**
     * Also read through permId; setting it does not mark the order changed.
     */
    public void setServerId(int id) { m_serverId = id; }

    /** The route (destination beyond the exchange) the order takes; null for the exchange's own. */
    public String getRoute() { return m_route; }
    /**
     * Route changes mark the order changed; with a null route, only a SMART exchange on the
     * contract makes isSmartRouted true.
     */
    public void setRoute(String route) { m_route = route; m_changed = true; }
    /**
     * Smart routing is recognised on either the order's route or the contract's exchange.
     */
    public boolean isSmartRouted() { return "SMART".equals(m_route) || "SMART".equals(m_contract.getExchange()); }

    public double getRotationPrice() { return m_rotationPrice; }
    public void setRotationPrice(double price) { m_rotationPrice = price; m_changed = true; }
    public double getBasisPointValue() { return m_basisPointValue; }
    public void setBasisPointValue(double value) { m_basisPointValue = value; m_changed = true; }
    /** The size of one unit of the order: the contract's multiplier. */
    public double getSizeMultiplier() { return m_contract.getMultiplier(); }
    public int getTimeInForce() { return m_tif; }

    /** The scale order this one is a component of; null for a plain order. */
    public SelectionModel getScaleParent() { return m_scaleParent; }
    public void setScaleParent(SelectionModel parent) { m_scaleParent = parent; }
    public boolean hasScaleComponents() {
        // Only direct children whose scale parent is this order count; a component set through
        // setScaleParent without setParent is not found.
        for (SelectionModel child : m_children) {
            if (child.m_scaleParent == this) {
                return true;
            }
        }
        return false;
    }
    /**
     * True for a component, which has a scale parent, and for a parent that has components.
     */
    public boolean isScaleOrder() { return m_scaleParent != null || hasScaleComponents(); }
    public boolean isScale() { return isScaleOrder(); }

    /** The quantities shown on the bid and ask side of the order's size display. */
    public int getBidQuantity() { return m_bidQuantity; }
    public int getAskQuantity() { return m_askQuantity; }
    /**
     * Both sides are set together, and neither change marks the order changed.
     */
    public void setSideQuantities(int bid, int ask) { m_bidQuantity = bid; m_askQuantity = ask; }
    public int getDefaultQuantity() { return m_defaultQuantity; }
    public void setDefaultQuantity(int quantity) { m_defaultQuantity = quantity; }
    /** The quantity as text; empty for no quantity unless it is asked for explicitly. */
    public String getText(boolean explicit) { return m_quantity != 0 || explicit ? String.valueOf(m_quantity) : ""; }
    public String getDefaultText() { return m_defaultQuantity == 0 ? "" : String.valueOf(m_defaultQuantity); }
    public String getDefaultQuantityText() { return getDefaultText(); }
    /**
     * true reads the bid quantity and false the ask quantity; 0 shows as empty.
     */
    public String getQuantityText(boolean bid) { int quantity = bid ? m_bidQuantity : m_askQuantity; return quantity == 0 ? "" : String.valueOf(quantity); }

    public boolean isLive() { return isActive(); }
    /**
     * Needs a real order, a real contract and no release; the order's state does not matter.
     */
    public boolean isUsable() { return !isEmpty(this) && !Contract2.isEmpty(m_contract) && !m_released; }
    public boolean hasHedging() { return isHedgeable(); }
    /** A short sale can be asked for on a sell of a stock. */
    // guess: the basket export is the only caller; stocks are what is sold short there
    public boolean supportsShortSale() { return isSell() && m_contract.getSecType() == SecType.STK; }

    /** The order types offered: only the base types, only pegged, without market-to-limit, limited entry, the contract's own. */
    public boolean isBaseTypesOnly() { return m_baseTypesOnly; }
    public void setBaseTypesOnly(boolean on) { m_baseTypesOnly = on; }
    public boolean isPeggedOnly() { return m_peggedOnly; }
    public void setPeggedOnly(boolean on) { m_peggedOnly = on; }
    public boolean isMarketToLimitExcluded() { return m_marketToLimitExcluded; }
    public void setMarketToLimitExcluded(boolean on) { m_marketToLimitExcluded = on; }
    public boolean isLimitedEntry() { return m_limitedEntry; }
    public void setLimitedEntry(boolean on) { m_limitedEntry = on; }
    public boolean usesContractOrderTypes() { return m_contractOrderTypes; }
    public void setUsesContractOrderTypes(boolean on) { m_contractOrderTypes = on; }
    public boolean isRestricted() { return m_restricted; }
    public void setRestricted(boolean on) { m_restricted = on; }
    /** The order reverses a position (attached orders flow the other way). */
    public boolean isReverse() { return m_reverse; }
    public void setReverse(boolean on) { m_reverse = on; }
    /** The buy or sell side is cut off (by the combo's price limits). */
    public boolean isBuyCutoff() { return m_buyCutoff; }
    public boolean isSellCutoff() { return m_sellCutoff; }
    /**
     * Both cutoffs are set together, so every call overwrites both flags.
     */
    public void setCutoffs(boolean buy, boolean sell) { m_buyCutoff = buy; m_sellCutoff = sell; }
    public boolean isAlgo() { return m_algo; }
    /**
     * The algo switches mark the order changed, unlike the order-type offer flags above.
     */
    public void setAlgo(boolean on) { m_algo = on; m_changed = true; }
    /** The algo's parameters come as XML. */
    public boolean hasXmlAlgo() { return m_xmlAlgo; }
    public void setXmlAlgo(boolean on) { m_xmlAlgo = on; m_changed = true; }

    /** The order's clearing changed: the observers hear of it. */
    public void clearingChanged() { m_changed = true; refresh(); }

    /** Back to a new order on the same contract: no quantity, prices or fills, not transmitted. */
    public void reset() {
        // Side, order type, time in force, account, attributes, links, average fill price, trade
        // price and commission are kept. The state goes back to N, so the order reads as not
        // submitted and, unless it is EMPTY, as transmittable.
        m_quantity = 0;
        m_filledQuantity = 0;
        m_limitPrice = Double.MAX_VALUE;
        m_auxPrice = Double.MAX_VALUE;
        m_state = FixOrderState.N;
        // The flag is cleared because these fields were set directly, so applyChanges does not
        // send the reset; observers are still told through refresh.
        m_changed = false;
        refresh();
    }

    /** Gives an order the developer simulations fill an order id and a server id when it has none. */
    public void prepareForSimulation() {
        if (m_orderId == 0) {
            // guess: any id unique enough for the simulated messages
            m_orderId = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        }
        // The server id copies the order id only when it is unset, so an id the server gave is
        // kept.
        if (m_serverId == 0) {
            m_serverId = m_orderId;
        }
    }
    // ---- attribute values the details panels store

    /** The order's attributes, where the details panels store their values. */
    public Attributes getAttributeStore() { return m_attributes; }

    /**
     * Values are stored by attribute class through Attributes.store and mark the order changed;
     * storeEnum and storeConfig go through setAttribute instead, which adds a copy of the
     * attribute when it is missing.
     */
    public void storeString(Class<? extends Attribute> kind, String value) { m_attributes.store(kind, value); m_changed = true; }
    public void storeDouble(Class<? extends Attribute> kind, double value) { m_attributes.store(kind, value); m_changed = true; }
    public void storeEnum(norrivio.EnumAttribute attribute, jfix.TwsEnum value) { setAttribute(attribute, value); }
    public void storeConfig(norrivio.ConfigAttribute attribute, Object value) { setAttribute(attribute, value); }
    /** The order types the server allows for the order's contract (the same for each destination); null until its details came. */
    public syvivio.OrderTypeFlags getOrderTypeFlags(String destination) { return m_contract.getOrderTypeFlags(); }

    /** The time a good-till-date order ends; null for other orders. */
    public jutils.TradingTime getGoodTillDate() { return m_goodTillDate; }
    public void setGoodTillDate(jutils.TradingTime time) { m_goodTillDate = time; m_changed = true; }

    /** The account of the order as an account spec. */
    public jalrotor.def.AccountSpec getSpec() { return new jalrotor.def.AccountSpec(m_account); }

    /** The key of the order's spread (its contract's key): orders of one spread share it. */
    public String getSpreadKey() { return m_contract.getSpreadKey(); }

    /** The legs of a combo order (its contract's); null for a single contract. */
    public jalrorio.CalendarEntry getLegs() { return m_contract.getLegs(); }
    /** The parameters of the order's algo, by name. */
    public java.util.Map<String, norrivio.algo.AlgoAttribute> getAlgoAttributes() { return m_algoAttributes; }

    private boolean m_comboSelected;
    private trader.order.Unit m_unit = trader.order.Unit.DEFAULT;

    /** Whether the order goes as a combo (the combo choice of a spread's order entry). */
    public ComboSelection getComboSelection() { return new ComboSelection(); }
    public void setComboSelected(boolean selected) { m_comboSelected = selected; }

    public final class ComboSelection {
        public boolean isSelected() { return m_comboSelected; }
    }
    /** The order's settings: the unit its offsets are given in. */
    public SelectionModel getOrderSettings() { return this; }
    /** The order's settings (its unit, its attributes): the order's own, as the cross type choice reads them. */
    public SelectionModel getSettings() { return getOrderSettings(); }
    /** The session the order belongs to (its services: short-sale availability, ...). */
    public ClientApp getOwner() { return ClientApp.getInstance(); }
    /**
     * Volatile, so a receipt time set on one thread is seen by readers on other threads.
     */
    private volatile long m_receiptTime;
    /** When the server received the order (ms since the epoch); 0 while it has not. */
    public long getReceiptTime() { return m_receiptTime; }
    public void setReceiptTime(long time) { m_receiptTime = time; }
    public trader.order.Unit getUnit() { return m_unit; }
    public void setUnit(trader.order.Unit unit) { m_unit = unit; }
    /** The contract a spread order's legs are priced against: the underlying of its contract. */
    public Contract2 getBasis() { return m_contract == null ? null : m_contract.underlying(); }
    /** Where the order comes from (the creator of validation orders takes it). */
    public OrderOrigin getContext() { return m_origin; }


    /** The order's attributes, with the id it was routed under. */
    public OrderAttributes getOrderAttributes() { return new OrderAttributes(); }

    public final class OrderAttributes {
        public java.util.Collection<norrivio.Attribute> values() { return m_attributes.values(); }
        /** The id the order was routed under; null when it was not routed. */
        public String getRoutedOrderId() {
            norrivio.attribs.RoutedOrderId routed = m_attributes.find(norrivio.attribs.RoutedOrderId.class);
            return routed == null ? null : routed.getValue();
        }
    }


    // ---- allocation and short sale of the order (basket files carry them)

    private String m_allocGroup;
    private String m_allocMethod;
    private String m_allocPercent;
    private String m_allocProfile;
    /**
     * The short sale type and exemption code stay 0 until setShortSale; ShortSaleInfo reads them
     * live.
     */
    private int m_shortSaleType;
    private String m_shortLocation;
    private int m_exemptCode;

    /** How the order is allocated among accounts: account, group, method, percent, profile. */
    public Allocation getAllocation() { return new Allocation(); }
    /**
     * All four allocation fields are replaced together, nulls included, and the order is marked
     * changed.
     */
    public void setAllocation(String group, String method, String percent, String profile) {
        m_allocGroup = group; m_allocMethod = method; m_allocPercent = percent; m_allocProfile = profile; m_changed = true;
    }

    public final class Allocation {
        /**
         * Returns the same view, so getAccount().getCode() reads the order's account.
         */
        public Allocation getAccount() { return this; }
        public String getCode() { return m_account; }
        public String getGroup() { return m_allocGroup; }
        public String getMethod() { return m_allocMethod; }
        public String getPercent() { return m_allocPercent; }
        public String getProfile() { return m_allocProfile; }
    }

    /** The short sale of the order: its type (0 none, 2 the shares are located elsewhere), location and exemption. */
    public ShortSaleInfo getShortSaleInfo() { return new ShortSaleInfo(); }
    /**
     * All three short sale values are replaced together, and the order is marked changed.
     */
    public void setShortSale(int type, String location, int exemptCode) {
        m_shortSaleType = type; m_shortLocation = location; m_exemptCode = exemptCode; m_changed = true;
    }

    public final class ShortSaleInfo {
        public int getType() { return m_shortSaleType; }
        public String getLocation() { return m_shortLocation; }
        /**
         * Returns the same view, so getExemption().code() reads the exemption code.
         */
        public ShortSaleInfo getExemption() { return this; }
        /** An exemption code is given (a reason is then sent). */
        public boolean reasonNeeded() { return m_exemptCode != 0; }
        public int code() { return m_exemptCode; }
    }


    /** The order ticket's state of the order: reset forgets the user's unsent edits. */
    public TicketState getTicketState() { return new TicketState(); }

    public final class TicketState {
        /**
         * Forgets the unsent edits by clearing the flags only: the edited values stay, and getSide
         * keeps whatever side was set.
         */
        public void reset() { m_changed = false; m_sideSet = false; }
    }


    private String m_clientId;

    /** What the order carries of its sender: the client id it was placed with (null when none). */
    public OrderInfo getOrderInfo() { return new OrderInfo(); }
    /**
     * Setting the client id does not mark the order changed.
     */
    public void setClientId(String clientId) { m_clientId = clientId; }

    public final class OrderInfo {
        public String getClientId() { return m_clientId; }
    }

    /** The order as it is sent: its leg order when it has one, else itself. */
    // guess: a combo ticket edits the leg order that goes out
    public SelectionModel getEffectiveOrder() { return m_legOrder != null ? m_legOrder : this; }


    /** How far the order is filled: its value changes with each fill (the filled quantity). */
    public FillState getFillState() { return new FillState(); }

    public final class FillState {
        /**
         * Reads the filled quantity live; getFillState makes a new view on each call.
         */
        public int getValue() { return m_filledQuantity; }
    }

}
