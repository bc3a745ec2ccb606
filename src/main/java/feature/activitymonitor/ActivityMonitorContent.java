/*
 * Changeable saved state of one monitor page, which the window factory stores with the window's
 * configuration. A new page shows orders, combined as cards, with the ALL orders filter.
 */
package feature.activitymonitor;

import belvalio.AbstractContent;

import feature.activitymonitor.ui.OrdersFilterType;

/**
 * Saved state of an activity monitor page: what it shows (one kind, or all of them combined as
 * cards) and the filter of its orders.
 */
public class ActivityMonitorContent extends AbstractContent {
    private ActivityMonitorContentType m_type = ActivityMonitorContentType.ORDERS;
    private boolean m_combined = true;
    private OrdersFilterType m_ordersFilter = OrdersFilterType.ALL;

    public ActivityMonitorContentType getType() {
        return m_type;
    }

    /**
     * ActivityMonitorContext.show writes the type here, so the saved page remembers the last card
     * shown.
     */
    public void setType(ActivityMonitorContentType type) {
        m_type = type;
    }

    public boolean isCombined() {
        return m_combined;
    }

    public void setCombined(boolean combined) {
        m_combined = combined;
    }

    public OrdersFilterType getOrdersFilter() {
        return m_ordersFilter;
    }

    /**
     * Setting the filter only stores it; refreshing the indicators is left to the caller.
     */
    public void setOrdersFilter(OrdersFilterType filter) {
        m_ordersFilter = filter;
    }
}
