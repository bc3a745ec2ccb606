/*
 * A plain settings bean implementing IAttachedOrderSupport: each getter returns its field and each
 * setter replaces it, with no checks and no copying. Defaults mark unset values: price fields hold
 * new PriceTypeQuantityUnit objects, and amounts and scale limits hold the maximum of their type.
 * The order starts as a market order with no automatic stop. A few members are derived:
 * isAutoLimit and isPercentage test a field, isLimitValueUsed checks the limit value, and
 * getTrailing and setTrailing alias the trailing amount.
 */
package belvalio;

import jutils.ArrayUtils;

import jxmlable.DontObfuscate;

import pelbetec.AutoStop;

import syvivio.OrderType;

import trader.order.OffsetAmount;
import trader.order.Unit;

/**
 * The saved attached-order settings of one order preset. Every price starts as an empty
 * PriceTypeQuantityUnit and every amount as Double.MAX_VALUE (not set).
 */
public class AttachedOrderData2 implements IAttachedOrderSupport, DontObfuscate {
    /** The automatic limit order's size is a percentage of the parent order's size. */
    public static final Unit AUTO_LIMIT_SIZE_TYPE = Unit.PERCENT;

    /**
     * A market order until it is set.
     */
    private OrderType m_orderType = OrderType.MARKET;
    /**
     * Null until it is set, unlike m_extra, which starts empty.
     */
    private String m_typeKey;
    /**
     * NONE until it is set; isAutoLimit is true only when this field is AUTO_LIMIT.
     */
    private AutoStop m_autoStop = AutoStop.NONE;
    /**
     * Each price and unit field gets its own instance, so changing one through its getter leaves
     * the others alone. A setter can still make two fields share one object.
     */
    private PriceTypeQuantityUnit m_quantityUnit = new PriceTypeQuantityUnit();
    private PriceTypeQuantityUnit m_priceUnit = new PriceTypeQuantityUnit();
    private PriceTypeQuantityUnit m_priceTypeUnit = new PriceTypeQuantityUnit();
    private PriceTypeQuantityUnit m_limitPrice = new PriceTypeQuantityUnit();
    private PriceTypeQuantityUnit m_stopPrice = new PriceTypeQuantityUnit();
    private PriceTypeQuantityUnit m_stopLimitPrice = new PriceTypeQuantityUnit();
    private PriceTypeQuantityUnit m_entryPrice = new PriceTypeQuantityUnit();
    private PriceTypeQuantityUnit m_primaryPrice = new PriceTypeQuantityUnit();
    private PriceTypeQuantityUnit m_secondaryPrice = new PriceTypeQuantityUnit();
    private PriceTypeQuantityUnit m_adjustedTriggerPrice = new PriceTypeQuantityUnit();
    private PriceTypeQuantityUnit m_adjustedStopPrice = new PriceTypeQuantityUnit();
    private PriceTypeQuantityUnit m_adjustedStopLimitPrice = new PriceTypeQuantityUnit();
    /**
     * Both trailing amounts start at Double.MAX_VALUE with Unit.DEFAULT, the class's not-set
     * marker.
     */
    private OffsetAmount m_trailingAmount = new OffsetAmount(Double.MAX_VALUE, Unit.DEFAULT);
    private OffsetAmount m_adjustedTrailingAmount = new OffsetAmount(Double.MAX_VALUE, Unit.DEFAULT);
    /**
     * Double.MAX_VALUE until a limit value is set; isLimitValueUsed passes this field to
     * ArrayUtils.isValid.
     */
    private double m_limitValue = Double.MAX_VALUE;
    private double m_basePrice = Double.MAX_VALUE;
    /**
     * Size, level, offset and relative target start at zero rather than at a not-set marker, so a
     * stored zero cannot be told apart from never set.
     */
    private int m_size;
    private int m_level;
    private double m_offset;
    private double m_targetRelative;
    /**
     * Scale limit and scale end start at Integer.MAX_VALUE, and the step at Double.MAX_VALUE,
     * following the same not-set convention as the amounts.
     */
    private int m_scaleLimit = Integer.MAX_VALUE;
    private int m_scaleEnd = Integer.MAX_VALUE;
    private double m_scaleStep = Double.MAX_VALUE;
    /**
     * Empty rather than null, so getExtra returns a usable string until a setter stores null.
     */
    private String m_extra = "";
    /**
     * Key code and modifiers start at zero and are stored as given.
     */
    private int m_keyCode;
    private int m_keyModifiers;

    @Override
    public OrderType getOrderType() {
        return m_orderType;
    }

    @Override
    public void setOrderType(OrderType orderType) {
        m_orderType = orderType;
    }

    @Override
    public String getTypeKey() {
        return m_typeKey;
    }

    @Override
    public void setTypeKey(String typeKey) {
        m_typeKey = typeKey;
    }

    @Override
    public AutoStop getAutoStop() {
        return m_autoStop;
    }

    @Override
    public void setAutoStop(AutoStop autoStop) {
        m_autoStop = autoStop;
    }

    @Override
    public boolean isAutoLimit() {
        // Derived, not stored: only an auto stop of AUTO_LIMIT makes it true.
        return m_autoStop == AutoStop.AUTO_LIMIT;
    }

    @Override
    public PriceTypeQuantityUnit getQuantityUnit() {
        return m_quantityUnit;
    }

    @Override
    public void setQuantityUnit(PriceTypeQuantityUnit quantityUnit) {
        // Replaces the reference. A null passed here is stored, and the getter then returns null.
        m_quantityUnit = quantityUnit;
    }

    @Override
    public PriceTypeQuantityUnit getPriceUnit() {
        return m_priceUnit;
    }

    @Override
    public void setPriceUnit(PriceTypeQuantityUnit priceUnit) {
        m_priceUnit = priceUnit;
    }

    @Override
    public boolean isPercentage() {
        // A null price unit counts as not a percentage, and only Unit.PERCENT makes the result
        // true.
        return m_priceUnit != null && m_priceUnit.getUnit() == Unit.PERCENT;
    }

    @Override
    public PriceTypeQuantityUnit getPriceTypeUnit() {
        return m_priceTypeUnit;
    }

    @Override
    public void setPriceTypeUnit(PriceTypeQuantityUnit priceTypeUnit) {
        m_priceTypeUnit = priceTypeUnit;
    }

    @Override
    public PriceTypeQuantityUnit getLimitPrice() {
        return m_limitPrice;
    }

    @Override
    public void setLimitPrice(PriceTypeQuantityUnit limitPrice) {
        m_limitPrice = limitPrice;
    }

    @Override
    public PriceTypeQuantityUnit getStopPrice() {
        return m_stopPrice;
    }

    @Override
    public void setStopPrice(PriceTypeQuantityUnit stopPrice) {
        m_stopPrice = stopPrice;
    }

    @Override
    public PriceTypeQuantityUnit getStopLimitPrice() {
        return m_stopLimitPrice;
    }

    @Override
    public void setStopLimitPrice(PriceTypeQuantityUnit stopLimitPrice) {
        m_stopLimitPrice = stopLimitPrice;
    }

    @Override
    public PriceTypeQuantityUnit getEntryPrice() {
        return m_entryPrice;
    }

    @Override
    public void setEntryPrice(PriceTypeQuantityUnit entryPrice) {
        m_entryPrice = entryPrice;
    }

    @Override
    public PriceTypeQuantityUnit getPrimaryPrice() {
        return m_primaryPrice;
    }

    @Override
    public void setPrimaryPrice(PriceTypeQuantityUnit primaryPrice) {
        m_primaryPrice = primaryPrice;
    }

    @Override
    public PriceTypeQuantityUnit getSecondaryPrice() {
        return m_secondaryPrice;
    }

    @Override
    public void setSecondaryPrice(PriceTypeQuantityUnit secondaryPrice) {
        m_secondaryPrice = secondaryPrice;
    }

    @Override
    public PriceTypeQuantityUnit getAdjustedTriggerPrice() {
        return m_adjustedTriggerPrice;
    }

    @Override
    public void setAdjustedTriggerPrice(PriceTypeQuantityUnit price) {
        m_adjustedTriggerPrice = price;
    }

    @Override
    public PriceTypeQuantityUnit getAdjustedStopPrice() {
        return m_adjustedStopPrice;
    }

    @Override
    public void setAdjustedStopPrice(PriceTypeQuantityUnit price) {
        m_adjustedStopPrice = price;
    }

    @Override
    public PriceTypeQuantityUnit getAdjustedStopLimitPrice() {
        return m_adjustedStopLimitPrice;
    }

    @Override
    public void setAdjustedStopLimitPrice(PriceTypeQuantityUnit price) {
        m_adjustedStopLimitPrice = price;
    }

    @Override
    public OffsetAmount getTrailingAmount() {
        return m_trailingAmount;
    }

    @Override
    public void setTrailingAmount(OffsetAmount amount) {
        m_trailingAmount = amount;
    }

    @Override
    public OffsetAmount getTrailing() {
        // An alias of getTrailingAmount; both names read the same field.
        return getTrailingAmount();
    }

    @Override
    public void setTrailing(OffsetAmount amount) {
        // An alias of setTrailingAmount; both names write the same field.
        setTrailingAmount(amount);
    }

    @Override
    public OffsetAmount getAdjustedTrailingAmount() {
        return m_adjustedTrailingAmount;
    }

    @Override
    public void setAdjustedTrailingAmount(OffsetAmount amount) {
        m_adjustedTrailingAmount = amount;
    }

    @Override
    public double getLimitValue() {
        return m_limitValue;
    }

    @Override
    public void setLimitValue(double limitValue) {
        m_limitValue = limitValue;
    }

    @Override
    public boolean isLimitValueUsed() {
        // Whether a limit value is in use is decided by ArrayUtils.isValid on the stored value,
        // which is Double.MAX_VALUE until it is set.
        return ArrayUtils.isValid(m_limitValue);
    }

    @Override
    public int getSize() {
        return m_size;
    }

    @Override
    public void setSize(int size) {
        // Stored as given, with no range check, so zero or negative sizes are kept.
        m_size = size;
    }

    @Override
    public int getLevel() {
        return m_level;
    }

    @Override
    public void setLevel(int level) {
        m_level = level;
    }

    @Override
    public double getOffset() {
        return m_offset;
    }

    @Override
    public void setOffset(double offset) {
        m_offset = offset;
    }

    @Override
    public double getTargetRelative() {
        return m_targetRelative;
    }

    @Override
    public void setTargetRelative(double targetRelative) {
        m_targetRelative = targetRelative;
    }

    @Override
    public int getScaleLimit() {
        return m_scaleLimit;
    }

    @Override
    public void setScaleLimit(int scaleLimit) {
        // Stored as given; passing Integer.MAX_VALUE puts back the not-set default.
        m_scaleLimit = scaleLimit;
    }

    @Override
    public int getScaleEnd() {
        return m_scaleEnd;
    }

    @Override
    public void setScaleEnd(int scaleEnd) {
        m_scaleEnd = scaleEnd;
    }

    @Override
    public double getScaleStep() {
        return m_scaleStep;
    }

    @Override
    public void setScaleStep(double scaleStep) {
        // Stored as given; passing Double.MAX_VALUE puts back the not-set default.
        m_scaleStep = scaleStep;
    }

    @Override
    public String getExtra() {
        return m_extra;
    }

    @Override
    public void setExtra(String extra) {
        // A null replaces the empty default, after which getExtra returns null.
        m_extra = extra;
    }

    @Override
    public int getKeyCode() {
        return m_keyCode;
    }

    @Override
    public void setKeyCode(int keyCode) {
        m_keyCode = keyCode;
    }

    @Override
    public int getKeyModifiers() {
        return m_keyModifiers;
    }

    @Override
    public void setKeyModifiers(int keyModifiers) {
        m_keyModifiers = keyModifiers;
    }

    @Override
    public double getBasePrice() {
        // Starts at Double.MAX_VALUE, like the other not-set amounts.
        return m_basePrice;
    }

    public void setBasePrice(double basePrice) {
        // Stored as given, with no check.
        m_basePrice = basePrice;
    }
}
