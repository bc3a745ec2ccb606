/*
 * Order-creating hotkey action that keeps one OrderCreator template and one AttachedOrderData2. It
 * exposes the template under several getter names and the attached data through the
 * IAttachedOrderSupport methods. Each run dispatches a CreateOrderHotkeyHandler built on the
 * action, and the action is enabled when the primary selection holds a tradable ticker or an
 * order. The handler gets the action itself, not copies of its settings.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.OrderCreator;

import belvalio.AttachedOrderData2;
import belvalio.IAttachedOrderSupport;
import belvalio.PriceTypeQuantityUnit;

import syvivio.OrderType;

import trader.order.OffsetAmount;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFilter;
import pelbetec.selection.SelectionFilter2;
import pelbetec.selection.SelectionLookup;

/**
 * Creates an order for the selection from the order template the action holds: side, order type,
 * price type and price. It also holds the attached-order settings of the orders it creates (the
 * order presets panels load and edit them through IAttachedOrderSupport).
 */
public class CreateOrderAction extends HotkeyAction implements SelectionFilter, IAttachedOrderSupport {
    private static final long serialVersionUID = 1L;

    /**
     * The one template behind getOrder, getOrderDefaults, getOrderCreator and getPriceSource; a
     * change made through any of them shows through all.
     */
    private final OrderCreator m_order = new OrderCreator();
    /**
     * Backs every IAttachedOrderSupport method below; each getter and setter reads or writes
     * m_attached directly.
     */
    private final AttachedOrderData2 m_attached = new AttachedOrderData2();
    /**
     * Transient, so it is not written when the action is serialized.
     */
    private final transient SelectionSourceHolder m_sourceHolder = new SelectionSourceHolder();

    /**
     * The tag goes on to HotkeyAction together with the trading mode.
     */
    public CreateOrderAction(Object tag) {
        super(tag, true, ApplicationMode.TRADING);
    }

    /** @return the order template the created orders are made from */
    public OrderCreator getOrder() {
        return m_order;
    }

    public OrderCreator getOrderDefaults() {
        return m_order;
    }

    public OrderCreator getOrderCreator() {
        return m_order;
    }

    /** @return the template, which gives the price of a price type */
    public OrderCreator getPriceSource() {
        return m_order;
    }

    /**
     * Writes straight into the template, so every later read through getOrder sees the new price.
     */
    public void setPrice(double price) {
        m_order.setPrice(price);
    }

    /** @return the attached-order settings of the orders the action creates */
    public AttachedOrderData2 getAttachedOrder() {
        return m_attached;
    }

    // The attached-order settings, kept in getAttachedOrder().
    @Override public OrderType getOrderType() { return m_attached.getOrderType(); }
    /**
     * Order type and type key are read and written separately; setting one does not touch the
     * other here.
     */
    @Override public void setOrderType(OrderType orderType) { m_attached.setOrderType(orderType); }
    @Override public String getTypeKey() { return m_attached.getTypeKey(); }
    @Override public void setTypeKey(String typeKey) { m_attached.setTypeKey(typeKey); }
    @Override public AutoStop getAutoStop() { return m_attached.getAutoStop(); }
    @Override public void setAutoStop(AutoStop autoStop) { m_attached.setAutoStop(autoStop); }
    /**
     * isAutoLimit, like isPercentage and isLimitValueUsed, has no setter here; through this
     * interface it can only be read.
     */
    @Override public boolean isAutoLimit() { return m_attached.isAutoLimit(); }
    @Override public PriceTypeQuantityUnit getQuantityUnit() { return m_attached.getQuantityUnit(); }
    @Override public void setQuantityUnit(PriceTypeQuantityUnit quantityUnit) { m_attached.setQuantityUnit(quantityUnit); }
    @Override public PriceTypeQuantityUnit getPriceUnit() { return m_attached.getPriceUnit(); }
    @Override public void setPriceUnit(PriceTypeQuantityUnit priceUnit) { m_attached.setPriceUnit(priceUnit); }
    @Override public boolean isPercentage() { return m_attached.isPercentage(); }
    @Override public PriceTypeQuantityUnit getPriceTypeUnit() { return m_attached.getPriceTypeUnit(); }
    @Override public void setPriceTypeUnit(PriceTypeQuantityUnit priceTypeUnit) { m_attached.setPriceTypeUnit(priceTypeUnit); }
    /**
     * Limit, stop and stop-limit prices are kept as PriceTypeQuantityUnit values rather than plain
     * numbers.
     */
    @Override public PriceTypeQuantityUnit getLimitPrice() { return m_attached.getLimitPrice(); }
    @Override public void setLimitPrice(PriceTypeQuantityUnit limitPrice) { m_attached.setLimitPrice(limitPrice); }
    @Override public PriceTypeQuantityUnit getStopPrice() { return m_attached.getStopPrice(); }
    @Override public void setStopPrice(PriceTypeQuantityUnit stopPrice) { m_attached.setStopPrice(stopPrice); }
    @Override public PriceTypeQuantityUnit getStopLimitPrice() { return m_attached.getStopLimitPrice(); }
    @Override public void setStopLimitPrice(PriceTypeQuantityUnit stopLimitPrice) { m_attached.setStopLimitPrice(stopLimitPrice); }
    @Override public PriceTypeQuantityUnit getEntryPrice() { return m_attached.getEntryPrice(); }
    @Override public void setEntryPrice(PriceTypeQuantityUnit entryPrice) { m_attached.setEntryPrice(entryPrice); }
    @Override public PriceTypeQuantityUnit getPrimaryPrice() { return m_attached.getPrimaryPrice(); }
    @Override public void setPrimaryPrice(PriceTypeQuantityUnit primaryPrice) { m_attached.setPrimaryPrice(primaryPrice); }
    @Override public PriceTypeQuantityUnit getSecondaryPrice() { return m_attached.getSecondaryPrice(); }
    @Override public void setSecondaryPrice(PriceTypeQuantityUnit secondaryPrice) { m_attached.setSecondaryPrice(secondaryPrice); }
    /**
     * The adjusted trigger, stop and stop-limit prices go to their own methods of m_attached,
     * apart from the unadjusted ones above.
     */
    @Override public PriceTypeQuantityUnit getAdjustedTriggerPrice() { return m_attached.getAdjustedTriggerPrice(); }
    @Override public void setAdjustedTriggerPrice(PriceTypeQuantityUnit price) { m_attached.setAdjustedTriggerPrice(price); }
    @Override public PriceTypeQuantityUnit getAdjustedStopPrice() { return m_attached.getAdjustedStopPrice(); }
    @Override public void setAdjustedStopPrice(PriceTypeQuantityUnit price) { m_attached.setAdjustedStopPrice(price); }
    @Override public PriceTypeQuantityUnit getAdjustedStopLimitPrice() { return m_attached.getAdjustedStopLimitPrice(); }
    @Override public void setAdjustedStopLimitPrice(PriceTypeQuantityUnit price) { m_attached.setAdjustedStopLimitPrice(price); }
    /**
     * getTrailing/setTrailing and getTrailingAmount/setTrailingAmount call different methods of
     * m_attached, both with OffsetAmount values.
     */
    @Override public OffsetAmount getTrailingAmount() { return m_attached.getTrailingAmount(); }
    @Override public void setTrailingAmount(OffsetAmount amount) { m_attached.setTrailingAmount(amount); }
    @Override public OffsetAmount getTrailing() { return m_attached.getTrailing(); }
    @Override public void setTrailing(OffsetAmount amount) { m_attached.setTrailing(amount); }
    @Override public OffsetAmount getAdjustedTrailingAmount() { return m_attached.getAdjustedTrailingAmount(); }
    @Override public void setAdjustedTrailingAmount(OffsetAmount amount) { m_attached.setAdjustedTrailingAmount(amount); }
    /**
     * The limit value is a plain double, unlike the unit-typed prices above.
     */
    @Override public double getLimitValue() { return m_attached.getLimitValue(); }
    @Override public void setLimitValue(double limitValue) { m_attached.setLimitValue(limitValue); }
    @Override public boolean isLimitValueUsed() { return m_attached.isLimitValueUsed(); }
    /**
     * Size and level are plain ints stored on m_attached.
     */
    @Override public int getSize() { return m_attached.getSize(); }
    @Override public void setSize(int size) { m_attached.setSize(size); }
    @Override public int getLevel() { return m_attached.getLevel(); }
    @Override public void setLevel(int level) { m_attached.setLevel(level); }
    /**
     * Offset and relative target are doubles passed through unchanged.
     */
    @Override public double getOffset() { return m_attached.getOffset(); }
    @Override public void setOffset(double offset) { m_attached.setOffset(offset); }
    @Override public double getTargetRelative() { return m_attached.getTargetRelative(); }
    @Override public void setTargetRelative(double targetRelative) { m_attached.setTargetRelative(targetRelative); }
    /**
     * Scale limit and scale end are ints and the scale step is a double, each passed through
     * unchanged.
     */
    @Override public int getScaleLimit() { return m_attached.getScaleLimit(); }
    @Override public void setScaleLimit(int scaleLimit) { m_attached.setScaleLimit(scaleLimit); }
    @Override public int getScaleEnd() { return m_attached.getScaleEnd(); }
    @Override public void setScaleEnd(int scaleEnd) { m_attached.setScaleEnd(scaleEnd); }
    @Override public double getScaleStep() { return m_attached.getScaleStep(); }
    @Override public void setScaleStep(double scaleStep) { m_attached.setScaleStep(scaleStep); }
    @Override public String getExtra() { return m_attached.getExtra(); }
    @Override public void setExtra(String extra) { m_attached.setExtra(extra); }
    @Override public int getKeyCode() { return m_attached.getKeyCode(); }
    @Override public void setKeyCode(int keyCode) { m_attached.setKeyCode(keyCode); }
    @Override public int getKeyModifiers() { return m_attached.getKeyModifiers(); }
    @Override public void setKeyModifiers(int keyModifiers) { m_attached.setKeyModifiers(keyModifiers); }

    /** @return where the selection group of the last run is kept */
    public SelectionSourceHolder getSourceHolder() {
        return m_sourceHolder;
    }

    @Override
    public void takeAction(ClientApp app, Component c) throws HotkeyException {
        // Each run creates a fresh handler bound to this action; dispatch gets the component the
        // action was run from.
        dispatch(c, new CreateOrderHotkeyHandler(this));
    }

    /** Enabled when a ticker that can be traded or an order is selected. */
    @Override
    public boolean isEnabledFor(SelectionContext context) {
        // Either filter matching the primary selection enables the action, so a selected order
        // enables it even when it is not a tradable ticker.
        return SelectionLookup.anyMatch(context.getPrimary(), SelectionFilter2.TRADING)
                || SelectionLookup.anyMatch(context.getPrimary(), SelectionFilter2.ORDER);
    }
}
