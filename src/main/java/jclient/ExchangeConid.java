/*
 * Final ContractKey subclass with no state or methods of its own; the constructor passes both
 * values straight to ContractKey.
 */
package jclient;

import ia.ContractKey;

/**
 * A contract on one exchange: its conid and the exchange (one leg of a depth per exchange). It is
 * the analysis' contract key under the name the depth code uses; equal when both are equal, so it
 * can key a cache.
 */
public final class ExchangeConid extends ContractKey {

    public ExchangeConid(int conid, String exchange) {
        super(conid, exchange);
    }
}
