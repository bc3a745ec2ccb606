/*
 * Immutable pairing of a contract with a quantity; both are set once in the constructor and only
 * read back through the getters.
 */
package feature.optionhedger;

import jclient.Contract2;

public final class ContractHolding {

    private final Contract2 contract;
    private final int quantity;

    public Contract2 getContract() {
        return this.contract;
    }

    public int getQuantity() {
        return this.quantity;
    }
    
public ContractHolding(Contract2 contract, int quantity) {
        this.contract = contract;
        this.quantity = quantity;
    }
    
    

}
