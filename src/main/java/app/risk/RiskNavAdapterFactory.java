/*
 * create returns a new LoggingRiskNavAdapter on every call; no instance is shared.
 */
package app.risk;

import calvarel.RiskNavAdapterIf;

/** Makes the program's risk navigator adapter: it logs what the risk feed reports. */
class RiskNavAdapterFactory {
    static RiskNavAdapterIf create() {
        return new LoggingRiskNavAdapter();
    }
}
