/*
 * Orders filter choices, each linked to a set of completed event types: ALL holds every
 * CompletedEventType value, LIVE holds none, CANCELED holds the two cancellation types and
 * COMPLETED holds FILLED. toString gives the tag text in upper case, which is what a list or combo
 * box shows for each choice.
 */
package feature.activitymonitor.ui;

import norrivio.attribs.history.CompletedEventType;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import trader.common.tag.Tag;
import trader.common.tag.Tags;

public enum OrdersFilterType {

    ALL(Tags.ORDERS_ALL, new HashSet<>(Arrays.asList(CompletedEventType.values()))),

    /**
     * An empty set: no completed event type belongs to this filter.
     */
    LIVE(Tags.ORDERS_LIVE, new HashSet<>(Arrays.asList(new CompletedEventType[0])) ),

    CANCELED(Tags.ORDERS_CANCELED, new HashSet<>(
            Arrays.asList(new CompletedEventType[] { CompletedEventType.CANCELLED_BY_SYSTEM, CompletedEventType.CANCELLED_BY_USER } )
    ) ),

    COMPLETED(Tags.COMPLETED, new HashSet<>(
            Arrays.asList(new CompletedEventType[] { CompletedEventType.FILLED } )
    ) );


    private final Tag m_tag;

    /**
     * Each constant keeps one mutable HashSet, and completedOrderTypes returns that set itself, so
     * a change made by a caller changes the filter for every user of the constant.
     */
    private final Set<CompletedEventType> m_completedOrderTypes;

    public Set<CompletedEventType> completedOrderTypes() {
        return m_completedOrderTypes;
    }

    OrdersFilterType(Tag tag, Set<CompletedEventType> completedOrderTypes) {
        this.m_tag = tag;
        this.m_completedOrderTypes = completedOrderTypes;
    }


    @Override
    public String toString() {
        return m_tag.text().toUpperCase();
    }

}
