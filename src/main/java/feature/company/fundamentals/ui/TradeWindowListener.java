/*
 * Reacts to window changes only for the holder's current contract, compared by reference, and
 * defers the handling by scheduling a WindowChangeTask through runLater.
 */
package feature.company.fundamentals.ui;

import feature.company.ContractListener;
import jclient.Contract2;

class TradeWindowListener implements ContractListener {

    final PanelHolder owner;

    TradeWindowListener(PanelHolder holder) {
        owner = holder;
    }

    @Override
    public void onWindowChanged(Contract2 contract) {
        if (PanelHolder.currentContract(owner) == contract) {
            jutils.ArrayUtils.runLater(new WindowChangeTask(this, contract));
        }
    }
}
