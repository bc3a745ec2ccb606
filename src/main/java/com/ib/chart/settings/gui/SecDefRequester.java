/*
 * Starts contract-key lookups through the client's security-definition service, one handler per
 * request. Each request replaces the pending handler with a new one. The static accessors let that
 * handler reach the controller, the listener and the pending slot.
 */
package com.ib.chart.settings.gui;

import elrelin.ChoiceList;

import jclient.ClientApp;
import jclient.SecDefProcessor;

/**
 * Looks a contract key up for the chart settings: the contracts the server offers are shown to
 * the user to pick from; when it offers none, the key's details are asked for.
 */
class SecDefRequester {

    /** Shows contract choices to the user. */
    interface ChoicePresenter {
        void showChoices(Object tag, ChoiceList choices, Object selected);
    }

    /** What the lookups of the chart settings go through. */
    interface Controller {
        ChoicePresenter getChoicePresenter();

        /** @return false when the request could not be sent */
        boolean requestDetails(String key, Object tag, SecDefProcessor listener);
    }

    private final ClientApp client;
    private final Controller controller;
    private final SecDefProcessor listener;
    /**
     * This holds the handler of the latest request; a newer request replaces it.
     */
    private SecDefResultHandler pending;

    SecDefRequester(ClientApp client, Controller controller, SecDefProcessor listener) {
        this.client = client;
        this.controller = controller;
        this.listener = listener;
    }

    /** Looks the key up; a lookup still running is forgotten. */
    void request(String key) {
        pending = new SecDefResultHandler(this, key);
        // The handler is stored before the request goes out, so isPending is already true if the
        // result comes back at once.
        client.getSecDefService().request(key, pending);
    }

    boolean isPending() {
        // This turns false only once setPending stores null.
        return pending != null;
    }

    static Controller getController(SecDefRequester requester) {
        return requester.controller;
    }

    static SecDefProcessor getListener(SecDefRequester requester) {
        return requester.listener;
    }

    static void setPending(SecDefRequester requester, SecDefResultHandler handler) {
        requester.pending = handler;
    }
}
