/*
 * Implemented by listeners of a risk hierarchy. Added, changed or removed contracts arrive as
 * ContractIDs, node data updates as a Contract2, and model calculation as an on/off switch.
 */
package app.risk;

import com.ib.jolt.ref.contract.ContractID;

import jclient.Contract2;

/**
 * Hears the changes of a portfolio's risk hierarchy: a contract added or changed, the contract
 * data of a node updated, a contract removed, and model calculation switched on or off.
 */
public interface AnalysisCallbacks {
    void onContractChanged(ContractID id);

    void onHierarchyChanged(Contract2 contract);

    void onContractRemoved(ContractID id);

    void setModelCalculationActivated(boolean active);
}
