package com.ib.chart.settings.gui;

import feature.company.fundamentals.logic.QuoteElementsProvider;

import jclient.Contract2;

import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.QuoteElement;

/**
 * Quote element source backed by the chart quote settings of the
 * application.
 */
class ChartQuoteElementsSource extends QuoteElementsProvider {
    /**
     * Unlike QuoteElementsSource, this class applies no owner filter to the elements.
     */
    final ChartSettingsOwner owner;

    private ChartQuoteElementsSource(ChartSettingsOwner owner) {
        super();
        this.owner = owner;
    }

    /**
     * Remove the specified object from the collection.
     *
     * @param element the item to remove
     * @param e contract
     */
    @Override
    public void remove(Object element, Contract2 e) {
        // Removes from the collection that the chart quote settings return.
        getElements().remove(element, e);
    }

    /**
     * Obtain all items of the chart quote settings.
     *
     * @return the quote elements for display
     */
    @Override
    public ArQuoteElements getElements() {
        return ChartSettingsOwner.getHost(owner).app().chartQuoteSettings().getQuoteElements();
    }

    /**
     * Add the specified element to the chart quote settings.
     *
     * @param element item to add
     */
    @Override
    public void add(QuoteElement element) {
        // Adds through the chart quote settings object rather than through the collection returned
        // by getElements.
        ChartSettingsOwner.getHost(owner).app().chartQuoteSettings().addElement(element);
    }

    /*
     * Constructor used by the owning class.
     */
    ChartQuoteElementsSource(ChartSettingsOwner owner, ChartSettingsOwnerAccess access) {
        this(owner);
    }
}
