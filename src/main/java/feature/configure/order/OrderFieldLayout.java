/*
 * Lets the defaults page size a section by the rows it shows for a preset and ask whether the
 * section's fields differ from that preset.
 */
package feature.configure.order;

import belvalio.OrderDefault;

/**
 * A section of the order defaults page: how many rows it shows for the preset, and whether its
 * fields differ from the preset (unsaved edits).
 */
interface OrderFieldLayout {
    int getVisibleRowCount();

    boolean isChanged(OrderDefault preset);
}
