package veldaren.wintab;

import jclient.Contract2;

/**
 * Holds one contract. Tabs and panels push shared contracts in through setModel.
 */
public interface WintabModelView extends WintabListenable {
    Contract2 getModel();

    void setModel(Contract2 c);

    /**
     * Returns true if the underlying implementation can handle this contract.
     */
    boolean canSelect(Contract2 c);
}
