/*
 * Implemented by each section so the page can size it by its rows, flag its edits, title it and
 * hide it for presets it does not apply to.
 */
package feature.configure.order;

import belvalio.OrderDefault;

import trader.common.tag.ActionGroup;

/**
 * A section of an order preset's page: the rows it shows, whether it was edited since it loaded,
 * its title, and whether it applies to a preset.
 */
interface OrderDefaultSection {
    int getVisibleRowCount();

    boolean isModified();

    ActionGroup getLabelTag();

    boolean isAllowed(OrderDefault preset);
}
