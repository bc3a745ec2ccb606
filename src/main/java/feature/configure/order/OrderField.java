/*
 * One field of an order preset page: it supplies its label and editor, says whether it applies to
 * a preset, and loads, saves and compares its value. loadFrom and saveTo are a pair over the same
 * preset value, and matches compares the field against a preset without writing anything.
 */
package feature.configure.order;

import javax.swing.JComponent;

import belvalio.OrderDefault;

import trader.common.tag.ActionGroup;

/**
 * One field of an order preset page (OrderFieldPanel): its label and editor, and how it reads,
 * writes and compares its value of a preset.
 */
interface OrderField {
    JComponent getFieldComponent();

    JComponent getLabelComponent();

    void setEnabled(boolean enabled);

    boolean isAvailable();

    ActionGroup getActionGroup();

    ActionGroup getSecondaryActionGroup();

    /** @return true when the field is shown for the preset */
    boolean isApplicable(OrderDefault preset);

    void loadFrom(OrderDefault preset);

    void saveTo(OrderDefault preset);

    /** @return true when the field's value is in force (saved) */
    boolean isActive();

    /** @return true when the preset holds the field's value */
    boolean matches(OrderDefault preset);
}
