/*
 * State for the quote elements settings page. The Host leads to the application's quote elements
 * and to the chart's quote settings, and a set of accepted keys limits which elements the page
 * offers. accepts compares the string form of a key with that set and lets every key through when
 * the set is empty.
 */
package com.ib.chart.settings.gui;

import java.util.HashSet;
import java.util.Set;

import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.QuoteElement;

/**
 * The chart settings page of the quote elements: where the elements live (the application's list
 * and the chart's own quote settings) and which elements the page offers, by key.
 */
class ChartSettingsOwner {

    /** The quote elements a chart shows in its quote panel. */
    interface QuoteSettings {
        ArQuoteElements getQuoteElements();

        void addElement(QuoteElement element);
    }

    /** The application's quote elements. */
    interface QuoteApp {
        ArQuoteElements quoteElements();

        void addElement(QuoteElement element);

        QuoteSettings chartQuoteSettings();
    }

    /** What hosts the page. */
    interface Host {
        QuoteApp app();
    }

    private final Host host;
    /**
     * A copy of the keys given, so later changes to the caller's set do not change what is
     * offered.
     */
    private final Set<String> acceptedKeys = new HashSet<String>();

    /** No accepted keys: every element is offered. */
    ChartSettingsOwner(Host host, Set<String> keys) {
        this.host = host;
        // A null set is treated the same as an empty one, which offers everything.
        if (keys != null) {
            acceptedKeys.addAll(keys);
        }
    }

    static Host getHost(ChartSettingsOwner owner) {
        return owner.host;
    }

    static boolean accepts(ChartSettingsOwner owner, Object key) {
        // String.valueOf turns a null key into the text "null" instead of failing. Example: with
        // keys {"A", "5"}, the key "A" and the Integer 5 pass, while "B" does not.
        return owner.acceptedKeys.isEmpty() || owner.acceptedKeys.contains(String.valueOf(key));
    }
}
