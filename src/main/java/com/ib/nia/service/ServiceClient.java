/*
 * Base class whose callbacks do nothing. Its only state is the isolated flag, which
 * ServiceRegistry reads when it first makes the client's service.
 */
package com.ib.nia.service;

import java.util.Map;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.PositionStatus;
import com.ib.nia.model.data.PriceData;
import com.ib.nia.model.data.RiskData;

/**
 * A user of a pricing service (ServiceRegistry.getService): it is handed the prices, risk and
 * status of the contracts it subscribed. An isolated client gets a service of its own (a scenario
 * service) rather than the shared one. The callbacks do nothing here; clients override those they
 * take.
 */
public class ServiceClient {

    /**
     * Read only when the service is made. Changing it afterwards keeps the service already made
     * until the client is unregistered and asks again.
     */
    private boolean isolated;

    public boolean isIsolated() {
        return isolated;
    }

    public void setIsolated(boolean isolated) {
        this.isolated = isolated;
    }

    /** The prices of the subscribed contracts, as they are now. */
    public void onPriceData(Map<ContractID, PriceData> prices) {
    }

    /** The risk of one subscribed contract. */
    public void onRiskData(ContractID conid, RiskData risk) {
    }

    /** How far the service got with each subscribed contract. */
    public void onPositionStatus(Map<ContractID, PositionStatus> statuses) {
    }
}
