/*
 * Only getShortName must be given. getName and getDisplayName call each other, so an indicator
 * must override one or a call loops until the stack overflows.
 */
package com.ib.support.indicator;

/**
 * An indicator the charts offer: named, and computed by its calculator.
 */
public interface Indicator {

    /** @return the short name shown in legends */
    String getShortName();

    /** @return the name shown in menus; indicators give this or getDisplayName */
    default String getName() {
        return getDisplayName();
    }

    default String getDisplayName() {
        return getName();
    }

    default String getDescription() {
        return getName();
    }
}
