/*
 * Handles a security-definition response for an underlying contract. Choices in the response are
 * shown in the owner's contract choice view. Otherwise the owner's default request runs with the
 * stored type, row item and underlying.
 */
package com.ib.chart.gui;

import jclient.RowItem;
import jclient.SecDefCallback;
import jclient.Contract2;

import elrelin.ChoiceList;
import elrelin.SecDefResponse;

class ProcessCallback implements SecDefCallback {
    ProcessCallback(UnderlyingChooser pricing, Contract2 contract, String secType, RowItem callback) {
        owner = pricing;
        underlying = contract;
        type = secType;
        item = callback;
    }

    @Override
    public void process(SecDefResponse data) {
        ChoiceList list = data == null ? null : data.getChoices();

        // A null response and a null choice list both fall back to the default request, as does an
        // empty list below.
        if (list == null) {
            UnderlyingChooser.requestDefault(owner, type, item, underlying);
            return;
        }

        if (!list.isEmpty()) {
            owner.getChoiceView(underlying).show(jclient.ChoiceMode.CONTRACT, list, null);
            return;
        }
        UnderlyingChooser.requestDefault(owner, type, item, underlying);
    }

    final UnderlyingChooser owner;
    final Contract2 underlying;
    final String type;
    final RowItem item;
}
