/*
 * Gives the contract a view shows now, read fresh on every call.
 */
package trader.common;

import jclient.Contract2;

/**
 * Gives the contract a view shows now (read each time it is asked).
 */
public interface ContractSource {

    Contract2 getContract();
}
