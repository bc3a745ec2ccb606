/*
 * An AmountPrice that also records its contract; apart from the shared EMPTY instance, it is only
 * built through of.
 */
package trader.common;

import jclient.Contract2;

/**
 * The price an order of a contract is expected to trade at, with where it was taken from; EMPTY
 * when the order type gives none.
 */
public final class PriceEstimate extends AmountPrice {
    /**
     * EMPTY has no contract, Double.MAX_VALUE as its price (the value NumberUtils.isValid treats
     * as none) and source UNKNOWN.
     */
    public static final PriceEstimate EMPTY = new PriceEstimate(null, Double.MAX_VALUE, Source.UNKNOWN);

    private final Contract2 contract;

    private PriceEstimate(Contract2 contract, double price, Source source) {
        super(price, source);
        this.contract = contract;
    }

    public static PriceEstimate of(Contract2 contract, double price, Source source) {
        return new PriceEstimate(contract, price, source);
    }

    /** The contract the estimate is for; null for EMPTY. */
    public Contract2 getContract() { return this.contract; }
}
