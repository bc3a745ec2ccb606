/*
 * Predicate that decides whether a given Contract2 is accepted.
 */
package app.risk;

import jclient.Contract2;

public interface ContractFilter {
    boolean accepts( Contract2 contract );
}
