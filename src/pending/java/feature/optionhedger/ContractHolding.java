package feature.optionhedger;

import jclient.ContractData;

/**
 * Immutable pair of a contract and a quantity; neither value is checked, so the contract may be
 * null.
 */
public final class ContractHolding {

    private final ContractData contract;
    private final int quantity;

    public ContractData getContract() {
        return this.contract;
    }

    public int getQuantity() {
        return this.quantity;
    }
    
public ContractHolding(ContractData contract, int quantity) {
        this.contract = contract;
        this.quantity = quantity;
    }
    
    

}
