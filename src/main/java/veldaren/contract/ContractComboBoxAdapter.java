/*
 * Contract listener bound to one box that passes each contract it receives straight to
 * setContract.
 */
package veldaren.contract;

import jclient.Contract2;

import trader.common.data.ContractListener;

/**
 * Shows the contract a lookup found in a contract combo box (the box the lookup text was typed
 * into). A failed lookup leaves the box as it is; the reason is logged.
 */
public class ContractComboBoxAdapter implements ContractListener {

    private final ContractComboBox box;

    public ContractComboBoxAdapter(ContractComboBox box) {
        this.box = box;
    }

    @Override
    public void onContract(Contract2 contract) {
        // Each call replaces the box's contract, so the last delivery wins.
        box.setContract(contract);
    }
}
