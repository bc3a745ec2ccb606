/*
 * A contract listener that only logs. Each contract it hears of is written through the ClassLogger
 * made for the owner class.
 */
package jclient;

/**
 * A contract listener that logs each contract it is told of, marked with the simple name of the
 * class that tracks the contract (a window following its contract's changes).
 */
public class NamedContractListener extends ClassLogger implements ContractListener {

    public NamedContractListener(Class<?> owner) {
        super(owner);
    }

    @Override
    public void onContract(Contract2 contract) {
        // The contract is formatted by Contract2.toLogString rather than its own toString.
        log("contract " + Contract2.toLogString(contract));
    }
}
