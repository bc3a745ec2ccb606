/*
 * Describes contracts as windows read them; Contract2 is the implementation, and NULL is its EMPTY
 * instance. The default methods test for Contract2 and read its fields, returning null or false
 * for any other implementer. The static checks treat anything that is not a non-empty Contract2,
 * null included, as null; isInvalid and isCash build on isNull.
 */
package jclient;

/**
 * A contract as some windows name it; every Contract2 is one. NULL is the empty contract.
 */
public interface Contract {

    /**
     * NULL is the very EMPTY instance, so identity checks against either agree.
     */
    Contract NULL = Contract2.EMPTY;

    // what the windows read of a contract they hold as a Contract (Contract2 implements each)

    /** The contract's id on the server; 0 while it has none. */
    int getConid();

    int conid();

    int getId();

    jfix.SecType getType();

    String getDisplayName();

    boolean isCombo();

    String getExchange();

    /** Whether the user hid the contract (its rows and quotes are left out). */
    boolean isHidden();

    /** Whether the server has given the contract its id. */
    boolean isResolved();

    MarketData getMarketData();

    /** Whether the contract has a CUSIP (a US security id). */
    default boolean hasCusip() {
        // Only a Contract2 can carry a CUSIP here; any other implementer counts as having none,
        // and so does an empty string.
        String cusip = this instanceof Contract2 ? ((Contract2) this).getCusip() : null;
        return cusip != null && !cusip.isEmpty();
    }

    /** Whether positions in the contract can be delivered to another account free of payment (DVP). */
    // guess: securities with a CUSIP settle through the US depository, which takes DVP deliveries
    default boolean supportsDvp() {
        return hasCusip();
    }

    /** Takes the client (named by its logger) among the subscribers of the contract's market data. */
    void subscribe(Logger client);

    /** The combo the contract was made as a leg of; null when none. */
    default Contract getComboParent() {
        return this instanceof Contract2 ? ((Contract2) this).getComboParentContract() : null;
    }

    /** The legs of a combo contract as a leg definition; null when the contract is no combo. */
    default jalrorio.CalendarEntry getLegDefinition() {
        // Null both for other implementers and for a Contract2 whose comboLegs is null, which
        // happens when it is no combo or has no definition yet.
        if (!(this instanceof Contract2) || ((Contract2) this).comboLegs() == null) {
            return null;
        }
        jalrorio.CalendarEntry entry = new jalrorio.CalendarEntry();
        for (elrelin.ComboLeg leg : ((Contract2) this).comboLegs()) {
            // Every leg takes this contract's exchange rather than one of its own, and the last
            // argument is left null.
            entry.add(new jalrorio.ComboLeg(leg.getConid(), leg.ratio(), leg.action(), getExchange(), null));
        }
        return entry;
    }

    /** A lookup of the combo contract by its id; its listeners get the contract. */
    default ContractLookup lookupCombo() {
        // Only the conid is given; symbol and exchange are null and the type is BAG.
        return new ContractLookup(null, null, jfix.SecType.BAG, getConid());
    }

    /** Whether the contract's dividends are shown as a yes/no flag: its dividend tick came without figures to show. */
    // guess: the flag stands in for the figures while the tick gives no amount per share
    default boolean usesDividendFlag() {
        // Double.MAX_VALUE marks an unset figure: true when the per-share figure is unset but the
        // total dividends are set, false for any other implementer.
        return this instanceof Contract2 && ((Contract2) this).getTickData().getDividendTick().getDividendsPerShare() == Double.MAX_VALUE
                && ((Contract2) this).getTickData().getDividendTick().getDividends() != Double.MAX_VALUE;
    }

    /** Whether the contract pays dividends (its dividend tick's dividends are above zero). */
    default boolean getDividendFlag() {
        // An unset total of Double.MAX_VALUE would pass the above-zero test, so it is excluded
        // explicitly; zero or negative dividends give false.
        return this instanceof Contract2 && ((Contract2) this).getTickData().getDividendTick().getDividends() > 0
                && ((Contract2) this).getTickData().getDividendTick().getDividends() != Double.MAX_VALUE;
    }

    void unsubscribe(Logger client);

    static boolean isNull(Contract contract) {
        // Anything that is not a Contract2, including null, counts as null; a Contract2 is null
        // exactly when Contract2.isEmpty says so.
        return !(contract instanceof Contract2) || Contract2.isEmpty((Contract2) contract);
    }

    static boolean isInvalid(Contract contract) {
        return isNull(contract);
    }

    static boolean isCash(Contract contract) {
        // isNull runs first so the cast to Contract2 only happens on a non-empty Contract2.
        return !isNull(contract) && ((Contract2) contract).getSecType() == jfix.SecType.CASH;
    }
}
