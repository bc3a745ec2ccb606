/*
 * Turns received bars into price ticks for the navigation state. History bars are merged into the
 * shared tick list. Bars judged recent also become the current price history entry, and the
 * subscription is refreshed. Export bars go to the export sink. Each step locks the object it
 * changes.
 */
package feature.pricehistory.navigation;

import feature.pricehistory.PriceHistoryEntry;
import feature.pricehistory.PriceTick;

import solleza.xml.Bar;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

class TickCollector {

    final NavigationState navigator;

    TickCollector(NavigationState navigator) {
        this.navigator = navigator;
    }

    void addTicks(final Collection<Bar> bars) {
        // Holding the tick list's lock keeps the copy, clear and refill from interleaving with
        // other code that locks the same list.
        synchronized (NavigationState.ticksOf(navigator)) {

            // building a fresh set, which drops duplicates
            final Set<PriceTick> sortedSet = new HashSet<PriceTick>(
                    NavigationState.ticksOf(navigator));

            for (final Bar bar : bars) {
                final PriceTick tick = PriceTick.fromBar(
                        bar, NavigationState.recordProviderOf(navigator).getRecord());

                sortedSet
                .add(tick);

                if (NavigationState.isRecent(tick)) {
                    addTick(bar);
                }
            }

            // The list is rebuilt from a hash set, whose order is arbitrary, so it must be sorted
            // again afterwards.
            NavigationState.ticksOf(navigator).clear();
            NavigationState.ticksOf(navigator).addAll(
                    sortedSet);
            // make sure that the tick list is sorted
            Collections.sort(NavigationState.ticksOf(navigator));
        }
    }

    void addTick(Bar bar) {
        PriceTick tick = PriceTick.fromBar(
                bar, NavigationState.recordProviderOf(navigator).getRecord());
        if (NavigationState.isRecent(tick)) {

            synchronized (NavigationState.entryRefOf(navigator)) {

                final PriceHistoryEntry newJph = new PriceHistoryEntry(
                        tick.getTime(), tick.getOpen(), tick.getHigh(),
                        tick.getLow(), tick.getClose(), tick.getVolume(),
                        tick.getWap(), tick.getCount(),
                        tick.getSource());

                NavigationState.entryRefOf(navigator).set(newJph);
                // Refreshing after the set lets the subscription compare against the new entry's
                // data record, so it re-subscribes only when that record changed.
                NavigationState.subscriptionOf(navigator).refresh();
            }
        }
    }

    void exportTicks(final Collection<Bar> bars) {
        synchronized (NavigationState.exportSinkOf(navigator)) {
            NavigationState.exportSinkOf(navigator).addBars(bars);
        }
    }
}
