/*
 * Pairs a display text and tooltip with a DefaultQuantityType, so a combo can list options by text
 * while code reads the type back.
 */
package feature.configure.order;

import belvalio.OrderDefault;

/**
 * A choice of the quantity type combo of the order defaults page (shares, amount, all available size).
 */
class QuantityOption {
    private final String text;
    private final OrderDefault.DefaultQuantityType type;
    private final String tooltip;

    QuantityOption(String text, OrderDefault.DefaultQuantityType type, String tooltip) {
        this.text = text;
        this.type = type;
        this.tooltip = tooltip;
    }

    /**
     * Gives null for a null option, so a combo with no selection yields null instead of throwing.
     */
    static OrderDefault.DefaultQuantityType typeOf(QuantityOption option) {
        return option == null ? null : option.type;
    }

    public String getTooltip() {
        return tooltip;
    }

    /**
     * A combo renders items through toString, so this text is what the user sees.
     */
    @Override
    public String toString() {
        return text;
    }
}
