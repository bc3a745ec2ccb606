package trader.common;

import jclient.Contract2;

/**
 * Decides whether a window may be opened for a contract.
 */
public interface WindowPredicate {
    boolean matches(Contract2 contract);
}
