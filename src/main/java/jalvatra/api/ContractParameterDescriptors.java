/*
 * Holds named, typed descriptors for the contract attributes the risk engine reads, each pairing
 * an attribute name with the Java class of its value. The class cannot be instantiated, so
 * everything in it is used through its static constants.
 */
package jalvatra.api;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;

import java.math.BigDecimal;

/**
 * The contract attributes the risk engine reads: multiplier, price factor, strike, right (CALL or
 * PUT), last trading date, settlement and foreign currency.
 */
public final class ContractParameterDescriptors {
    /**
     * Values held by the String-typed RIGHT attribute.
     */
    public static final String CALL = "C";
    public static final String PUT = "P";
    /** How a contract settles at expiry. */
    public enum SettlementMethod { Cash, Delivery }

    /**
     * The numeric attributes use BigDecimal, so multiplier, price factor and strike keep their
     * exact decimal values.
     */
    public static final ExtendedAttributeDescriptor<BigDecimal> MULTIPLIER = new ExtendedAttributeDescriptor<>("MULTIPLIER", BigDecimal.class);
    public static final ExtendedAttributeDescriptor<BigDecimal> PRICEFACTOR = new ExtendedAttributeDescriptor<>("PRICEFACTOR", BigDecimal.class);
    public static final ExtendedAttributeDescriptor<BigDecimal> STRIKE = new ExtendedAttributeDescriptor<>("STRIKE", BigDecimal.class);
    public static final ExtendedAttributeDescriptor<String> RIGHT = new ExtendedAttributeDescriptor<>("RIGHT", String.class);
    public static final ExtendedAttributeDescriptor<Expiry> LAST_TRADING_DATE = new ExtendedAttributeDescriptor<>("LAST_TRADING_DATE", Expiry.class);
    /**
     * The currency-valued attributes are typed to the Currency reference class.
     */
    public static final ExtendedAttributeDescriptor<Currency> SETTLEMENT_CURRENCY = new ExtendedAttributeDescriptor<>("SETTLEMENT_CURRENCY", Currency.class);
    public static final ExtendedAttributeDescriptor<Currency> FOREIGN_CURRENCY = new ExtendedAttributeDescriptor<>("FOREIGN_CURRENCY", Currency.class);

    private ContractParameterDescriptors() {
    }
}
