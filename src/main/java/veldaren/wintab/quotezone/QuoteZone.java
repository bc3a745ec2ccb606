/*
 * Keeps the contracts entered for one tab in a quote element list and exposes the list through a
 * provider that the contract combo box uses. Removals and additions go straight to the list. An
 * addition that is a contract also becomes the model of the tab, but only while the zone is
 * enabled and the tab is a model view. destroy empties the list.
 */
package veldaren.wintab.quotezone;

import feature.company.fundamentals.logic.QuoteElementsProvider;

import jclient.Contract2;
import jclient.record.KeepAlivePreference;

import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.QuoteElement;

import veldaren.wintab.WintabListenable;
import veldaren.wintab.WintabModelView;

/**
 * The quotes strip of a wintab tab: the contracts the user entered for the tab. A contract added
 * through the contract box (getModel) becomes the model of the tab's view.
 */
public class QuoteZone {
    private final WintabListenable tab;
    private final KeepAlivePreference keepAlive;
    private final ArQuoteElements elements = new ArQuoteElements();
    /**
     * Reads enabled and tab when add runs, not when the provider is built, so setEnabled takes
     * effect on the next addition even though enabled is declared below.
     */
    private final QuoteElementsProvider model = new QuoteElementsProvider() {
        @Override
        public ArQuoteElements getElements() {
            return elements;
        }

        @Override
        public void remove(Object element, Contract2 contract) {
            elements.remove(element, contract);
        }

        @Override
        public void add(QuoteElement element) {
            elements.add(element);
            // Non-contract elements are only listed.
            if (enabled && element.isContract() && tab instanceof WintabModelView) {
                ((WintabModelView) tab).setModel(element.getContract());
            }
        }
    };
    private boolean enabled = true;

    public QuoteZone(WintabListenable tab, KeepAlivePreference keepAlive) {
        this.tab = tab;
        this.keepAlive = keepAlive;
    }

    /** The contracts of the zone, as a contract combo box offers them. */
    public QuoteElementsProvider getModel() {
        return model;
    }

    public KeepAlivePreference getKeepAlive() {
        return keepAlive;
    }

    /** A disabled zone keeps its contracts but passes none on to the tab. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    public void destroy() {
        elements.clear();
    }
}
