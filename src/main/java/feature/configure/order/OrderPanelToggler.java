/*
 * Maps each OrderFieldToggle switch onto controls of an OrderDefaultPanel, reached through its
 * static getters. The summary switch covers the bid/ask panel and trigger unit box, quantity
 * covers the limit price field, price covers the stop-limit price field, and all-fields covers the
 * trigger, stop and adjusted stop-limit fields plus the adjusted panel and trailing unit box.
 */
package feature.configure.order;

import pelbetec.order.OrderFieldToggle;

/**
 * Enables and disables the field groups of an {@link OrderDefaultPanel}.
 */
class OrderPanelToggler implements OrderFieldToggle {
    OrderPanelToggler(OrderDefaultPanel owner) {
        panel = owner;
    }
    /**
     * Text fields are toggled with setEditable, which keeps their text visible and selectable; the
     * other components use setEnabled.
     */
    @Override
    public void setSummaryEnabled(boolean b) {
        OrderDefaultPanel.getBidAskPanel(panel).setEnabled(b);
        OrderDefaultPanel.getTriggerUnitBox(panel).setEnabled(b);
    }
    @Override
    public void setQuantityEnabled(boolean b) {
        OrderDefaultPanel.getLimitPriceField(panel).setEditable(b);
    }
    @Override
    public void setPriceEnabled(boolean b) {
        OrderDefaultPanel.getStopLimitPriceField(panel).setEditable(b);
    }
    @Override
    public void setAllFieldsEnabled(boolean b) {
        OrderDefaultPanel.getTriggerPriceField(panel).setEditable(b);
        OrderDefaultPanel.getStopPriceField(panel).setEditable(b);
        OrderDefaultPanel.getAdjustedStopLimitField(panel).setEditable(b);
        OrderDefaultPanel.getAdjustedPanel(panel).setEnabled(b);
        OrderDefaultPanel.getTrailingUnitBox(panel).setEnabled(b);
    }
    final OrderDefaultPanel panel;
}
