/*
 * Declares the shared descriptors used to read and write a risk portfolio's attributes, and the
 * default list a portfolio carries. A type such as Map<Currency, Double> cannot be written as a
 * class literal, so the raw Map class is cast, and the class-wide suppression covers the warnings
 * this causes. As a result, cast checks only that a value is a Map, not its keys or values.
 */
package jalvatra.api;

import java.util.Map;

import com.ib.jolt.ref.Volatility.VolUnit;
import com.ib.jolt.ref.interest.Currency;

/**
 * The attributes of a risk portfolio: currencies, cash and rates by currency, size, margins,
 * reference contract, volatility unit and loading state.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public final class RiskPortfolioDescriptors {
    // BASE_CURRENCY and ACCT_BASE_CURRENCY are separate keys, so the two can hold different
    // currencies.
    public static final ExtendedAttributeDescriptor<Currency> BASE_CURRENCY = new ExtendedAttributeDescriptor<>("BASE_CURRENCY", Currency.class);
    public static final ExtendedAttributeDescriptor<Currency> ACCT_BASE_CURRENCY = new ExtendedAttributeDescriptor<>("ACCT_BASE_CURRENCY", Currency.class);
    // Both maps are keyed by currency. A currency absent from the map gives null from Map.get, and
    // readers must handle that case.
    public static final ExtendedAttributeDescriptor<Map<Currency, Double>> PORTFOLIO_CASH_BY_CASHCODE = new ExtendedAttributeDescriptor<>("PORTFOLIO_CASH_BY_CASHCODE", (Class) Map.class);
    public static final ExtendedAttributeDescriptor<Map<Currency, Double>> EXCHRATE_BY_CASHCODE = new ExtendedAttributeDescriptor<>("EXCHRATE_BY_CASHCODE", (Class) Map.class);
    public static final ExtendedAttributeDescriptor<VolUnit> DISPLAYED_VOLATILITY_UNIT = new ExtendedAttributeDescriptor<>("DISPLAYED_VOLATILITY_UNIT", VolUnit.class);
    // This is the one descriptor that also appears in ProductPortfolioDescriptors' default list.
    public static final ExtendedAttributeDescriptor<Integer> PORTFOLIO_SIZE = new ExtendedAttributeDescriptor<>("PORTFOLIO_SIZE", Integer.class);
    public static final ExtendedAttributeDescriptor<Integer> DYNAMICPSCAN_QUERY_NO = new ExtendedAttributeDescriptor<>("DYNAMICPSCAN_QUERY_NO", Integer.class);
    public static final ExtendedAttributeDescriptor<Integer> LOADING_STEPS_IN_PROGRESS = new ExtendedAttributeDescriptor<>("LOADING_STEPS_IN_PROGRESS", Integer.class);
    // The plain Double and the ValueWithCurrencyITF form of net liquidation value are separate
    // attributes; only the second carries its currency.
    public static final ExtendedAttributeDescriptor<Double> NET_LIQUDITATION_VALUE = new ExtendedAttributeDescriptor<>("NET_LIQUDITATION_VALUE", Double.class);
    public static final ExtendedAttributeDescriptor<ValueWithCurrencyITF> NET_LIQUDITATION_VALUE_WITH_CURRENCY = new ExtendedAttributeDescriptor<>("NET_LIQUDITATION_VALUE_WITH_CURRENCY", ValueWithCurrencyITF.class);
    public static final ExtendedAttributeDescriptor<ValueWithCurrencyITF> INITIAL_MARGIN = new ExtendedAttributeDescriptor<>("INITIAL_MARGIN", ValueWithCurrencyITF.class);
    public static final ExtendedAttributeDescriptor<ValueWithCurrencyITF> MAINTENANCE_MARGIN = new ExtendedAttributeDescriptor<>("MAINTENANCE_MARGIN", ValueWithCurrencyITF.class);
    public static final ExtendedAttributeDescriptor<ContractParameterITF> REFERENCE_CONTRACT = new ExtendedAttributeDescriptor<>("REFERENCE_CONTRACT", ContractParameterITF.class);

    /** The attributes every risk portfolio carries. */
    public static final ExtendedAttributeDescriptor<?>[] DEFAULT_RISK_PF_EAD = {
        BASE_CURRENCY, PORTFOLIO_CASH_BY_CASHCODE, EXCHRATE_BY_CASHCODE, DISPLAYED_VOLATILITY_UNIT, PORTFOLIO_SIZE };

    // Private, so only the constants are used.
    private RiskPortfolioDescriptors() {
    }
}
