package com.ib.chart.settings.gui;


import obtator.jutils.DebugFlags;
import feature.company.fundamentals.logic.QuoteElementsProvider;

import jclient.Contract2;

import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.QuoteElement;

/**
 * A wrapper of an {@link ArQuoteElements} instance belonging to the
 * application that filters out items not accepted by the owner.
 */
class QuoteElementsSource extends QuoteElementsProvider {
    final ChartSettingsOwner owner;

    private QuoteElementsSource(ChartSettingsOwner owner) {
        super();
        this.owner = owner;
    }

    /**
     * Obtain all items of the filtered {@link ArQuoteElements}.
     *
     * @return the quote elements for display
     */
    @Override
    public ArQuoteElements getElements() {
        // Builds a new filtered collection on every call. Changing the result therefore does not
        // change the application's elements.
        return filter(currentElements());
    }

    /**
     * Remove the specified object from the collection.
     *
     * @param element the item to remove
     * @param e contract
     */
    @Override
    public void remove(Object element, Contract2 e) {
        // Removes from the unfiltered application collection, so elements the filter hides can
        // still be removed.
        currentElements().remove(element, e);
    }

    /*
     * Keep only the elements accepted by the owner.
     */
    private ArQuoteElements filter(ArQuoteElements src) {
        boolean debugFlag = DebugFlags.enabled;
        ArQuoteElements dst = new ArQuoteElements();
        // Keeps the source order. Each element is tested by the key of its descriptor.
        for (QuoteElement t : src) {
            boolean accepts = ChartSettingsOwner.accepts(owner, t.getDescriptor().getKey());
            if (!debugFlag) {
                if (accepts) {
                    dst.add(t);
                }
            }
            if (debugFlag) {
                break;
            }
        }
        return dst;
    }

    /*
     * Access common application model.
     */
    private ArQuoteElements currentElements() {
        return ChartSettingsOwner.getHost(owner).app().quoteElements();
    }

    /**
     * Add the specified element to the underlying collection that is
     * outside the scope of this instance as its elements are filtered.
     *
     * @param element item to add
     */
    @Override
    public void add(QuoteElement element) {
        // Goes to the application, not to a filtered copy. The element shows in getElements only
        // if the owner accepts its key.
        ChartSettingsOwner.getHost(owner).app().addElement(element);
    }

    /*
     * Constructor used by the owning class.
     */
    QuoteElementsSource(ChartSettingsOwner owner, ChartSettingsOwnerAccess access) {
        this(owner);
    }
}
