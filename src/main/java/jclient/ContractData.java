/*
 * Wraps one Contract2 for pricing. Most reads go straight to the contract, and its only state of
 * its own is the quote unit and scale, which setQuoteUnit sets together. The option model depends
 * on the global optionmodel switch, and the years to expiry are worked out from the current clock
 * on every call.
 */
package jclient;

/**
 * The data of one contract the risk engine prices with: its market data and quotes, how its
 * prices are quoted, and its option model and pricing inputs.
 */
public class ContractData {

    private final Contract2 m_contract;
    private String m_quoteUnit;
    private double m_quoteScale = 1.0;

    public ContractData(Contract2 contract) {
        m_contract = contract;
    }

    public Contract2 getContract() { return m_contract; }

    public boolean isOption() { return m_contract.getSecType() != null && m_contract.getSecType().isOption(); }

    /** The option model the program prices options with; null while it is off. */
    public optionmodel.OptionModel getOptionModel() {
        return optionmodel.OptionModel.isEnabled() ? optionmodel.OptionModel.getInstance() : null;
    }

    /** The option's strike, years to expiry, call or put, and the interest rate of its model (0 while none). */
    public optionmodel.PricingParams getPricingParams() {
        java.util.Date expiry = m_contract.getExpiryDate();
        // The time left in milliseconds is divided by 365.25 days of 86,400,000 ms each. For
        // example, 15,778,800,000 ms gives 0.5 years, and a past expiry gives 0 rather than a
        // negative time.
        double years = expiry == null ? 0 : Math.max(0, (expiry.getTime() - System.currentTimeMillis()) / (365.25 * 86400000L));
        optionmodel.OptionCalculation model = m_contract.optionModel();
        // A model rate of Double.MAX_VALUE is priced as 0, the same as having no model.
        double rate = model == null || model.interestRate() == Double.MAX_VALUE ? 0 : model.interestRate();
        // The option is priced as a call only when its right is FIX_CALL; every other right counts
        // as not a call.
        return new optionmodel.PricingParams(m_contract.getStrike(), years, m_contract.getRight() == jfix.PutCallCodes.FIX_CALL, rate);
    }

    /** How prices are quoted: jfix.FixValues.SCALED_QUOTE_UNIT for a scaled quote, else null. */
    public String getQuoteUnit() { return m_quoteUnit; }
    /** The divisor of a scaled quote; 1 otherwise. */
    public double getQuoteScale() { return m_quoteScale; }

    public void setQuoteUnit(String unit, double scale) {
        m_quoteUnit = unit;
        m_quoteScale = scale;
    }

    public MarketData getQuoteData() { return m_contract.getMarketData(); }
    public MarketData getMarketData() { return m_contract.getMarketData(); }

    /** An ASX interest rate product quoted as 100 minus its yield. */
    public boolean isAsxQuoted() {
        try {
            // The parse result is unused: what counts is only whether the symbol parses, and one
            // that throws IllegalArgumentException is not ASX quoted.
            new com.ib.jolt.ref.asx.ASXIRQVFacade().parseASXProductID(m_contract.getSymbol(), null);
            // A symbol that does parse still counts only for futures.
            return m_contract.getSecType() != null && m_contract.getSecType().isFuture();
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
