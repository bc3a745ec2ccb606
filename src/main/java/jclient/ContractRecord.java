/*
 * An interface for anything that can present a contract, with its symbol and security type, as
 * data.
 */
package jclient;

import jfix.SecType;

/**
 * A contract as a record of the session's data (the selected record of the developer simulations,
 * the entry a market-data feed serves): its contract, symbol and security type. Every Contract2
 * is one (its own contract).
 */
public interface ContractRecord {

    Contract2 getContract();

    String getSymbol();

    SecType getSecurityType();
}
