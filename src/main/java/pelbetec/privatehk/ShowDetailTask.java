/*
 * Prints the contract's description and its current definition to the output of the owning
 * ShowDetailAction.
 */
package pelbetec.privatehk;

import jclient.Contract2;

/**
 * Shows the details of the contract in the action's output: the contract and its definition as
 * the server described it.
 * Showing the details as text in the output is a guess.
 */
class ShowDetailTask implements Runnable {
    final ShowDetailAction owner;
    final Contract2 contract;

    ShowDetailTask(ShowDetailAction owner, Contract2 contract) {
        this.owner = owner;
        this.contract = contract;
    }

    @Override
    public void run() {
        owner.output().println(Contract2.describe(contract));
        // The contract may have no definition yet; in that case a placeholder line is printed.
        owner.output().println(contract.getDefinition() == null ? "no definition yet" : String.valueOf(contract.getDefinition()));
    }
}
