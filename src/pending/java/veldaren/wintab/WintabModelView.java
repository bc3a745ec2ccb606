package veldaren.wintab;

import jclient.Contract2;

/**
 * Holds one contract. Tabs and panels push shared contracts in through setModel.
 */
public interface WintabModelView extends WintabListenable {
    /**
     * The contract held; some models name it getContract. Each reads the other, so an
     * implementation gives one of the two.
     */
    default Contract2 getModel() {
        return getContract();
    }

    default Contract2 getContract() {
        return getModel();
    }

    void setModel(Contract2 c);

    /**
     * Returns true if the underlying implementation can handle this contract.
     */
    boolean canSelect(Contract2 c);
}
