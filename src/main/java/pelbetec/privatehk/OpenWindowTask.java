/*
 * Runnable that holds a contract and, when run, opens the price history for it with the selection
 * group returned by getSelectionGroup(null); it reads nothing else.
 */
package pelbetec.privatehk;

import jclient.Contract2;

import pelbetec.HotkeyAction;
import pelbetec.PriceHistoryAction;

/**
 * Opens the window of the contract the private open-window key was pressed on, posted on the
 * client's thread.
 */
class OpenWindowTask implements Runnable {
    private final OpenWindowAction owner;
    private final Contract2 contract;

    OpenWindowTask(OpenWindowAction owner, Contract2 contract) {
        this.owner = owner;
        this.contract = contract;
    }

    @Override
    public void run() {
        // guess: the window opened is the contract's price history, in the selected window group
        PriceHistoryAction.openHistory(contract, HotkeyAction.getSelectionGroup(null));
    }
}
