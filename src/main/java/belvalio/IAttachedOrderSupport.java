/*
 * Declares a getter and setter for each attached-order value: order type and key, auto stop,
 * units, plain and adjusted prices, trailing amounts, limit value, scale values and hotkey. The
 * default methods are built only on these accessors. unitFor, stopUnitFor and limitUnitFor ignore
 * their preset argument and return the quantity unit, the stop price and the limit price.
 * valueRangeFor packs scale limit, scale end and scale step into a new ValueRange on each call.
 * getBasePrice returns Double.MAX_VALUE unless an implementation overrides it.
 */
package belvalio;

import pelbetec.AutoStop;

import syvivio.OrderType;

import trader.order.OffsetAmount;

/**
 * The attached-order part of an order preset: which orders are attached to the parent (auto stop,
 * bracket, adjustable stop), their order type and the prices they are placed at, each relative to
 * a price type. Prices that are not set are empty PriceTypeQuantityUnit values, never null.
 */
public interface IAttachedOrderSupport {

    OrderType getOrderType();

    void setOrderType(OrderType orderType);

    /** @return the key of the attached order type chosen in the presets */
    String getTypeKey();

    void setTypeKey(String typeKey);

    AutoStop getAutoStop();

    void setAutoStop(AutoStop autoStop);

    /** @return true when the attached order is an automatic limit order */
    boolean isAutoLimit();

    PriceTypeQuantityUnit getQuantityUnit();

    void setQuantityUnit(PriceTypeQuantityUnit quantityUnit);

    PriceTypeQuantityUnit getPriceUnit();

    void setPriceUnit(PriceTypeQuantityUnit priceUnit);

    /** @return true when the amounts are given in percent (the price unit is a percentage) */
    boolean isPercentage();

    PriceTypeQuantityUnit getPriceTypeUnit();

    void setPriceTypeUnit(PriceTypeQuantityUnit priceTypeUnit);

    PriceTypeQuantityUnit getLimitPrice();

    void setLimitPrice(PriceTypeQuantityUnit limitPrice);

    PriceTypeQuantityUnit getStopPrice();

    void setStopPrice(PriceTypeQuantityUnit stopPrice);

    PriceTypeQuantityUnit getStopLimitPrice();

    void setStopLimitPrice(PriceTypeQuantityUnit stopLimitPrice);

    PriceTypeQuantityUnit getEntryPrice();

    void setEntryPrice(PriceTypeQuantityUnit entryPrice);

    PriceTypeQuantityUnit getPrimaryPrice();

    void setPrimaryPrice(PriceTypeQuantityUnit primaryPrice);

    PriceTypeQuantityUnit getSecondaryPrice();

    void setSecondaryPrice(PriceTypeQuantityUnit secondaryPrice);

    PriceTypeQuantityUnit getAdjustedTriggerPrice();

    void setAdjustedTriggerPrice(PriceTypeQuantityUnit price);

    PriceTypeQuantityUnit getAdjustedStopPrice();

    void setAdjustedStopPrice(PriceTypeQuantityUnit price);

    PriceTypeQuantityUnit getAdjustedStopLimitPrice();

    void setAdjustedStopLimitPrice(PriceTypeQuantityUnit price);

    /** @return the trailing amount of a trailing attached order */
    OffsetAmount getTrailingAmount();

    void setTrailingAmount(OffsetAmount amount);

    /** Same as getTrailingAmount. */
    OffsetAmount getTrailing();

    /** Same as setTrailingAmount. */
    void setTrailing(OffsetAmount amount);

    OffsetAmount getAdjustedTrailingAmount();

    void setAdjustedTrailingAmount(OffsetAmount amount);

    /** @return the size limit of an automatic limit order; Double.MAX_VALUE when not set */
    double getLimitValue();

    void setLimitValue(double limitValue);

    /** @return true when a limit value is set */
    boolean isLimitValueUsed();

    int getSize();

    void setSize(int size);

    int getLevel();

    void setLevel(int level);

    double getOffset();

    void setOffset(double offset);

    double getTargetRelative();

    void setTargetRelative(double targetRelative);

    int getScaleLimit();

    void setScaleLimit(int scaleLimit);

    int getScaleEnd();

    void setScaleEnd(int scaleEnd);

    double getScaleStep();

    void setScaleStep(double scaleStep);

    /** @return what else the attached orders carry, passed on with them; "" when nothing */
    String getExtra();

    void setExtra(String extra);

    /** @return the key code of the hotkey that places the attached orders */
    int getKeyCode();

    void setKeyCode(int keyCode);

    int getKeyModifiers();

    void setKeyModifiers(int keyModifiers);

    // The units the attached orders of a preset are placed with (guess: the same for every preset).
    default PriceTypeQuantityUnit unitFor(OrderDefault preset) {
        // The preset argument is unused, so every preset gets whatever getQuantityUnit returns.
        return getQuantityUnit();
    }

    default PriceTypeQuantityUnit stopUnitFor(OrderDefault preset) {
        // Ignores the preset and returns the result of getStopPrice as the stop unit.
        return getStopPrice();
    }

    default PriceTypeQuantityUnit limitUnitFor(OrderDefault preset) {
        // Ignores the preset and returns the result of getLimitPrice as the limit unit.
        return getLimitPrice();
    }

    /** The range an automatic limit order's size is kept in: scale limit to scale end, with the scale step as threshold (guess). */
    default pelbetec.ValueRange valueRangeFor(OrderDefault preset) {
        // Builds a new range on each call from the three scale values, in that order. For example,
        // scale limit 100, scale end 500 and scale step 50.0 are passed as (100, 500, 50.0).
        return new pelbetec.ValueRange(getScaleLimit(), getScaleEnd(), getScaleStep());
    }

    /**
     * The price the automatic limit order is placed at; Double.MAX_VALUE (not set) places it at the
     * parent order's price.
     */
    default double getBasePrice() {
        // An implementation that keeps a base price overrides this; the default always reports not
        // set.
        return Double.MAX_VALUE;
    }
}
