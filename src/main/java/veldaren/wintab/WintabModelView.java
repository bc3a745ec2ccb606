package veldaren.wintab;

import jclient.Contract2;

/**
 * Holds one contract. Tabs and panels push shared contracts in through setModel.
 */
public interface WintabModelView extends WintabListenable {
    Contract2 getModel();

    /** The contract held (getModel), under the name some callers read it by. */
    default Contract2 getContract() {
        return getModel();
    }

    void setModel(Contract2 c);

    /**
     * Returns true if the underlying implementation can handle this contract.
     */
    boolean canSelect(Contract2 c);
}
