/*
 * Handles a security-definition response for one key. A non-empty choice list is shown for chart
 * selection. Otherwise details are requested for the key, and if that request returns false, the
 * requester's pending value is cleared to null.
 */
package com.ib.chart.settings.gui;

import jclient.ChartSubscriptions;
import elrelin.SecDefHandler;

import elrelin.ChoiceList;
import elrelin.SecDefResponse;

class SecDefResultHandler implements SecDefHandler {
    final String key;
    final SecDefRequester holder;

    SecDefResultHandler(SecDefRequester holder, String key) {
        this.holder = holder;
        this.key = key;
    }

    @Override
    public void process(SecDefResponse result) {
        // A null response is handled the same way as an empty choice list.
        ChoiceList list = result == null ? null : result.getChoices();
        if (list != null && !list.isEmpty()) {

            SecDefRequester.getController(holder).getChoicePresenter().showChoices(ChartSubscriptions.CHART, list, null);
        } else if (!SecDefRequester.getController(holder).requestDetails(key, ChartSubscriptions.CHART, SecDefRequester.getListener(holder))) {

            SecDefRequester.setPending(holder, null);
        }
    }
}
