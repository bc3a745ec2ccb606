/*
 * Callers ask a scenario once for each underlying conid and treat a null result as no change to
 * that price.
 */
package jalvatra.api;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A scenario the user defined: its id and how it changes each underlying's price (null when it
 * leaves that underlying alone).
 */
public interface CustomScenarioITF {
    String getScenarioId();

    ScenarioScalar getUnderlyingPriceForConid(ContractID underlying);
}
