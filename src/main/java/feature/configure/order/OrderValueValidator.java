/*
 * The section a price field reports to: whether its fields are editable, its title, and what runs
 * when a field changes.
 */
package feature.configure.order;

import trader.common.tag.ActionGroup;

/**
 * The section a price field belongs to: whether it is editable, its title (messages name it),
 * and updateVisibility, run when a field's value changes.
 */
interface OrderValueValidator {
    boolean isEditable();

    ActionGroup getTitle();

    void updateVisibility();
}
