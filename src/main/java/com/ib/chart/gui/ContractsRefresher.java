/*
 * Resolves the first of a list of contract choices through the panel's contract store and applies
 * the result to the combo panel; an empty list does nothing.
 */
package com.ib.chart.gui;

import jclient.Contract2;

import elrelin.ChoiceList;

class ContractsRefresher implements Runnable {
    ContractsRefresher(ChoicesCallback pricing, ChoiceList choices) {
        owner = pricing;
        contracts = choices;
    }

    @Override
    public void run() {
        // Any choices after the first are ignored.
        if (contracts.size() <= 0) {
            return;
        }
        Contract2 contract = ComboPanel.getSource(owner.panel).getContractStore().getResolver().resolve(contracts.get(0));
        ComboPanel.applyContract(owner.panel, contract);
    }

    final ChoicesCallback owner;
    final ChoiceList contracts;
}
