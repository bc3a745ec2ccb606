/*
 * Deferred task that OptionChainEventDispatcher.setModel hands to ArrayUtils.invokeLater; when
 * run, it applies its contract to the dispatcher through setContractFrom, and outside legacy mode
 * first replaces any contract Contract2.isEmpty reports empty with Contract2.EMPTY.
 */
package feature.optionchain;

import jclient.Contract2;

class ContractUpdateTask implements Runnable {

    final Contract2 c;
    final OptionChainEventDispatcher primo;

    ContractUpdateTask(OptionChainEventDispatcher primo, Contract2 c) {
        this.primo = primo;
        this.c = c;
    }
    
    @Override
    public void run() {
        OptionChainEventDispatcher primo = this.primo;
        ContractUpdateTask task = this;
        Contract2 contract;
        if (!OptionChainController.legacyMode) {
            contract = Contract2.isEmpty(task.c) ? Contract2.EMPTY : (task = this).c;
        } else {
            contract = task.c;
        }
        OptionChainEventDispatcher.setContractFrom(primo, contract);
    }

}
