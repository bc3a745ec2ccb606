/*
 * Receives a security definition answer for a combo panel and, when the answer carries choices,
 * hands them to a ContractsRefresher that runs later on the Swing event thread.
 */
package com.ib.chart.gui;

import javax.swing.SwingUtilities;

import elrelin.SecDefResponse;

import jclient.SecDefProcessor;

/**
 * The answer to a combo panel's lookup: its choices are applied on the event thread.
 */
class ChoicesCallback implements SecDefProcessor {
    final ComboPanel panel;

    ChoicesCallback(ComboPanel panel) {
        this.panel = panel;
    }

    @Override
    public void process(SecDefResponse response) {
        // A null response, or one without choices, is dropped, so nothing is scheduled and the
        // panel keeps its contract.
        if (response != null && response.getChoices() != null) {
            SwingUtilities.invokeLater(new ContractsRefresher(this, response.getChoices()));
        }
    }
}
