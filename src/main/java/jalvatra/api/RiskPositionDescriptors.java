/*
 * Defines the shared descriptors under which a position's attributes are kept. ContractRisk starts
 * every instance's attribute set from DEFAULT_OSA_RISK_POSITION_EAD, so each contract risk names
 * all eight of these attributes from construction on.
 */
package jalvatra.api;

import java.math.BigDecimal;

/**
 * The attributes of a position: status ("OPEN", "CLOSED"), conversion rate to the base currency,
 * cash, average cost, clearing, trader and model tag.
 */
public final class RiskPositionDescriptors {
    /**
     * The status is kept as a String, so comparisons must use equals against texts such as "OPEN".
     */
    public static final ExtendedAttributeDescriptor<String> POSITION_STATUS = new ExtendedAttributeDescriptor<>("POSITION_STATUS", String.class);
    public static final ExtendedAttributeDescriptor<Double> CURRENCY_CONVERSION_RATE = new ExtendedAttributeDescriptor<>("CURRENCY_CONVERSION_RATE", Double.class);
    /**
     * Realized and unrealized cash are BigDecimal, so amounts keep exact decimal digits instead of
     * binary double rounding.
     */
    public static final ExtendedAttributeDescriptor<BigDecimal> REALIZED_CASH = new ExtendedAttributeDescriptor<>("REALIZED_CASH", BigDecimal.class);
    public static final ExtendedAttributeDescriptor<BigDecimal> UNREALIZED_CASH = new ExtendedAttributeDescriptor<>("UNREALIZED_CASH", BigDecimal.class);
    // guess: value types of the four below (only copied from parent to child)
    public static final ExtendedAttributeDescriptor<BigDecimal> AVERAGE_COST = new ExtendedAttributeDescriptor<>("AVERAGE_COST", BigDecimal.class);
    public static final ExtendedAttributeDescriptor<String> CLEARING_BROKERAGE = new ExtendedAttributeDescriptor<>("CLEARING_BROKERAGE", String.class);
    public static final ExtendedAttributeDescriptor<String> TRADER = new ExtendedAttributeDescriptor<>("TRADER", String.class);
    public static final ExtendedAttributeDescriptor<String> MODELTAG = new ExtendedAttributeDescriptor<>("MODELTAG", String.class);

    /** The attributes of a position of a custom scenario (a synthetic underlying). */
    public static final ExtendedAttributeDescriptor<?>[] DEFAULT_OSA_RISK_POSITION_EAD = {
        POSITION_STATUS, CURRENCY_CONVERSION_RATE, REALIZED_CASH, UNREALIZED_CASH, AVERAGE_COST, CLEARING_BROKERAGE, TRADER, MODELTAG };

    /**
     * Private, so only the constants are used.
     */
    private RiskPositionDescriptors() {
    }
}
