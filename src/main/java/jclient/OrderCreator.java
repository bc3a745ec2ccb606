/*
 * Wraps a SelectionModel that starts on the empty contract with this creator's origin, and keeps
 * the choices about how the order goes out beside it. The order's own values (contract, side,
 * size, prices, type, time in force) go straight into that model. Transmit, preview, close
 * position, price types, defaults and editor live only in the creator's fields. Only setContract
 * and setAutoSubmit write to both places: the first also caches the contract id, and the second
 * also copies the flag into the model. Callers set values on the creator and read the built order
 * back with getOrder.
 */
package jclient;

import norrivio.Attributes;
import syvivio.OrderType;
import trader.order.OrderOrigin;

/**
 * Builds a new order: where it comes from, what it trades and its fields, and whether it is to be
 * transmitted, previewed or submitted on its own.
 */
public class OrderCreator {

    /**
     * The origin is kept both here and in the model; the no-argument constructor leaves it null in
     * both.
     */
    private final OrderOrigin m_origin;
    private final SelectionModel m_order;
    /**
     * Follows the model only when setContract runs; setContractId changes just this field, so the
     * two can differ. It starts at 0.
     */
    private int m_contractId;
    /**
     * Defaults for a new order: not a position close, transmitted, not previewed and not
     * auto-submitted.
     */
    private ClosePosition m_closePosition = ClosePosition.NOT_POSITION_CLOSE;
    private boolean m_transmit = true;
    private boolean m_preview;
    private boolean m_autoSubmit;
    /**
     * The three price types are independent settings: limit and display start at DEFAULT, and the
     * aux price type starts at NONE.
     */
    private PriceType m_priceType = PriceType.DEFAULT;
    private PriceType m_displayPriceType = PriceType.DEFAULT;
    private PriceType m_auxPriceType = PriceType.NONE;
    private trader.order.OrderDefaults m_defaults;
    private trader.order.EditorType m_editorType;

    public OrderCreator() {
        this((OrderOrigin) null);
    }

    public OrderCreator(OrderOrigin origin) {
        m_origin = origin;
        // The model starts on Contract2.EMPTY until setContract replaces the contract.
        m_order = new SelectionModel(Contract2.EMPTY, origin);
    }

    public static boolean isChild(OrderCreator creator) {
        // A null creator counts as not a child, so callers can pass null without checking first.
        return creator != null && creator.m_order.isChild();
    }

    private boolean m_locked;

    /** A locked creator keeps its order as it is: presets and checks leave it alone. */
    public boolean isLocked() { return m_locked; }
    public void setLocked(boolean locked) { m_locked = locked; }
    /**
     * Both checks read the type the model holds now, so they follow every later setOrderType.
     */
    public boolean isBracket() { return m_order.getOrderType() == OrderType.BRACKET; }
    public boolean isConditional() { return m_order.getOrderType() == OrderType.CONDITIONAL; }
    /** Whether the order goes with a (delta) hedge. */
    public boolean isHedge() { return m_order.hasHedge(); }

    public OrderOrigin getOrigin() { return m_origin; }
    public SelectionModel getOrder() { return m_order; }
    public Attributes attributes() { return m_order.attributes(); }
    /**
     * Same result as attributes(): both hand out the model's attribute set.
     */
    public Attributes getAttributes() { return m_order.attributes(); }
    public int getOrderId() { return m_order.getOrderId(); }
    public OrderType getOrderType() { return m_order.getOrderType(); }
    public boolean isEditable() { return m_order.isEditable(); }

    /**
     * The id is read back from the model after the contract is set, so it matches what the model
     * holds; for example, a contract with conid 1234 makes getContractId return 1234.
     */
    public void setContract(Contract2 contract) { m_order.setContract(contract); m_contractId = m_order.getContract().getConid(); }
    public int getContractId() { return m_contractId; }
    /** The id of the contract to trade, when the contract itself is looked up later. */
    public void setContractId(int contractId) { m_contractId = contractId; }
    public void setSide(char side) { m_order.setSide(side); }
    /**
     * The size becomes the model's quantity.
     */
    public void setSize(int size) { m_order.setQuantity(size); }
    public void setPrice(double price) { m_order.setPrice(price); }
    public void setAuxPrice(double price) { m_order.setAuxPrice(price); }
    public void setOrderType(OrderType orderType) { m_order.setOrderType(orderType); }

    /** Where the order's price comes from, and the price type shown for it. */
    public PriceType getPriceType() { return m_priceType; }
    public void setPriceType(PriceType priceType) { m_priceType = priceType; }
    public PriceType getDisplayPriceType() { return m_displayPriceType; }
    public void setDisplayPriceType(PriceType priceType) { m_displayPriceType = priceType; }
    public PriceType getAuxPriceType() { return m_auxPriceType; }
    public void setAuxPriceType(PriceType priceType) { m_auxPriceType = priceType; }

    /**
     * The price of this price type for the order's contract: bid, ask or their midpoint from its
     * market data; for the other types the order's own limit price.
     */
    public double getPrice(PriceType priceType) {
        // The contract's market data is fetched even for types that end up using the limit price.
        // Example: with bid 9.98 and ask 10.02, BID gives 9.98 and ASK gives 10.02,
        // BIDASK_MIDPOINT gives whatever the market data's getMidPrice returns, and DEFAULT gives
        // the model's limit price.
        MarketData data = m_order.getContract().getMarketData();
        switch (priceType) {
            case BID:
                return data.getBid();
            case ASK:
                return data.getAsk();
            case BIDASK_MIDPOINT:
                return data.getMidPrice();
            default:
                return m_order.getLimitPrice();
        }
    }

    /**
     * Takes the time in force of the order this one goes with. Its only caller, HedgeOrderTask,
     * hands it a hedge whose contract, side, size, prices and type HedgeExecutor has already set,
     * and sets account, group and transmit itself afterwards.
     */
    public void copyFrom(SelectionModel order) {
        // guess: the time in force is what a hedge shares with its parent
        m_order.setTif(order.getTif());
    }

    public ClosePosition getClosePosition() { return m_closePosition; }
    public void setClosePosition(ClosePosition closePosition) { m_closePosition = closePosition; }

    public boolean isTransmit() { return m_transmit; }
    public void setTransmit(boolean transmit) { m_transmit = transmit; }
    public boolean isPreview() { return m_preview; }
    public void setPreview(boolean preview) { m_preview = preview; }
    public boolean isAutoSubmit() { return m_autoSubmit; }
    /**
     * The flag is stored here and also pushed into the model, so both report the same value after
     * the call.
     */
    public void setAutoSubmit(boolean autoSubmit) { m_autoSubmit = autoSubmit; m_order.setAutoSubmit(autoSubmit); }

    /** The set of order defaults (presets) the order is created with; null until set. */
    public trader.order.OrderDefaults getDefaults() { return m_defaults; }
    public void setDefaults(trader.order.OrderDefaults defaults) { m_defaults = defaults; }

    /** The editor the order's ticket opens in; null until set. */
    public trader.order.EditorType getEditorType() { return m_editorType; }
    public void setEditorType(trader.order.EditorType editorType) { m_editorType = editorType; }
}
