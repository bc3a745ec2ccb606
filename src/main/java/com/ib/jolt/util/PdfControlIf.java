/*
 * Declares the calls a price distribution view makes on the option model: setting the
 * distribution, and opening or closing two notifier subscriptions. Each removal takes the same
 * notifier object that its request was given.
 */
package com.ib.jolt.util;

import com.ib.jolt.ref.price.PriceDistributionIf;
import com.ib.jolt.ref.price.PriceNotifierIf;

/**
 * The control of the price distribution (PDF) view over the option model: defining a price
 * distribution, following the underlying's price and the model hierarchy, and ending those
 * subscriptions again.
 */
public interface PdfControlIf {

    /** Defines the price distribution the model uses. */
    void definePricePdf(PriceDistributionIf pdf);

    /** Starts telling the notifier the underlying's price. */
    void requestUndPrice(PriceNotifierIf notifier);

    /**
     * Ends what requestUndPrice began for this notifier.
     */
    void removeUndPriceSubscription(PriceNotifierIf notifier);

    /** Starts telling the notifier the model hierarchy (underlyings, expiries, strikes) and its changes. */
    void requestModelHierarchy(HierarchyNotifierIf notifier);

    /**
     * Ends what requestModelHierarchy began for this notifier.
     */
    void removeModelHierarchySubscription(HierarchyNotifierIf notifier);

    /**
     * What PdfControlIf.requestModelHierarchy tells of the model hierarchy; the subscription made for
     * it is kept by the notifier until removeModelHierarchySubscription. No file of the tree calls a
     * member on it yet.
     */
    public interface HierarchyNotifierIf {
    }
}
