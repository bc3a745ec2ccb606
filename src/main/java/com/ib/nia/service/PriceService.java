/*
 * Hands a price distribution down the organizer's tree and keeps the list of underlying-price
 * subscribers. definePricePdf walks from each underlying model down through the children until it
 * reaches an ExpiryCurve. The subscriber list is copy-on-write, so it can be iterated while others
 * subscribe or leave.
 */
package com.ib.nia.service;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.ib.jolt.ref.price.PriceDistributionIf;
import com.ib.jolt.ref.price.PriceNotifierIf;
import com.ib.nia.model.organizer.CurveNode;
import com.ib.nia.model.organizer.ExpiryCurve;
import com.ib.nia.model.organizer.ModelOrganizer;

/**
 * The price side of the option model: the price distribution its expiry curves value with, and the
 * subscribers to the underlying's price.
 */
public class PriceService {

    private final ModelOrganizer organizer;
    private final List<PriceNotifierIf> undPriceSubscribers = new CopyOnWriteArrayList<>();

    /**
     * Package-private; within this package NiaService makes it over its own organizer.
     */
    PriceService(ModelOrganizer organizer) {
        this.organizer = organizer;
    }

    /** Gives every expiry curve of the model the distribution (their options are valued again). */
    public void definePricePdf(PriceDistributionIf pdf) {
        for (CurveNode underlying : organizer.getUnderlyingModels()) {
            apply(underlying, pdf);
        }
    }

    private static void apply(CurveNode node, PriceDistributionIf pdf) {
        // The walk stops at an ExpiryCurve: nodes below it are not visited, and a branch with no
        // ExpiryCurve gets nothing.
        if (node instanceof ExpiryCurve) {
            ((ExpiryCurve) node).setPriceDistribution(pdf);
            return;
        }
        for (CurveNode child : node.getChildren()) {
            apply(child, pdf);
        }
    }

    public void requestUndPrice(PriceNotifierIf notifier) {
        undPriceSubscribers.add(notifier);
    }

    public void removeUndPriceSubscription(PriceNotifierIf notifier) {
        undPriceSubscribers.remove(notifier);
    }

    /** @return the subscribers to the underlying's price */
    public List<PriceNotifierIf> getUndPriceSubscribers() {
        // The live list, not a copy; an iteration over it sees the subscribers of the moment it
        // began.
        return undPriceSubscribers;
    }
}
