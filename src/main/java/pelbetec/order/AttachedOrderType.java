/*
 * Maps each attached-order choice to one AutoStop value and back, and drives the order-defaults
 * form. configure switches field groups on a toggle. getSelectorEntry ties each choice to a
 * selector icon entry, and through HotkeyOrderType.isEnabled the selectability of that entry
 * decides whether the choice can be picked.
 */
package pelbetec.order;

import pelbetec.AutoStop;

/**
 * The kind of order attached to a new order by the order defaults, each standing for one auto
 * stop setting.
 */
public enum AttachedOrderType
        implements HotkeyOrderType
{
    NONE(AutoStop.NONE),
    STOP(AutoStop.AUTO_STOP_STOP),
    STOP_LIMIT(AutoStop.AUTO_STOP_LMT),
    TRAILING_STOP(AutoStop.AUTO_TRAILING_STOP),
    TRAILING_STOP_LIMIT(AutoStop.AUTO_TRAILING_STOP_LIMIT),
    ADJUSTED(AutoStop.ADJUSTABLE_STOP);

    /** The choices offered, in this order. */
    public static final AttachedOrderType[] ALL = values();

    private final AutoStop m_autoStop;

    AttachedOrderType(AutoStop autoStop) {
        m_autoStop = autoStop;
    }

    /** @return the auto stop setting the type stands for */
    public AutoStop toAutoStop() {
        return m_autoStop;
    }

    /** @return the feature the type is offered with: the adjusted stop's own, else the attached orders' */
    public feature.selector.SelectorEntry getSelectorEntry() {
        // NONE gets the NONE icon, ADJUSTED the adjusted-stop icon, and the four stop kinds share
        // the attached-orders icon. A new entry is built on every call.
        return new feature.selector.SelectorEntry(this == NONE ? feature.selector.IconRegistry.NONE
                : this == ADJUSTED ? feature.selector.IconRegistry.ADJUSTED_STOP : feature.selector.IconRegistry.ATTACHED_ORDERS);
    }

    public boolean isTrailing() {
        // Only the two trailing kinds count; ADJUSTED does not count as trailing.
        return this == TRAILING_STOP || this == TRAILING_STOP_LIMIT;
    }

    /** @return true when the attached order has a stop limit price */
    public boolean hasStopLimit() {
        return this == STOP_LIMIT || this == TRAILING_STOP_LIMIT;
    }

    /**
     * Enables the fields the type uses: none for NONE; the trigger amount and the price for every
     * other type, the stop limit price for the stop limit types, and the adjusted fields for
     * ADJUSTED only.
     */
    public void configure(OrderFieldToggle toggle) {
        // Example: STOP_LIMIT turns on summary, quantity and price (it has a stop limit) and
        // passes false to setAllFieldsEnabled; TRAILING_STOP turns on summary and quantity only;
        // NONE passes false to all four setters. setAllFieldsEnabled is called last.
        boolean attached = this != NONE;
        toggle.setSummaryEnabled(attached);
        toggle.setQuantityEnabled(attached);
        toggle.setPriceEnabled(hasStopLimit());
        toggle.setAllFieldsEnabled(this == ADJUSTED);
    }

    /** @return the type standing for the auto stop setting; NONE for a setting that attaches none of them */
    public static AttachedOrderType fromAutoStop(AutoStop autoStop) {
        // Linear search over ALL by identity, where the first match wins; an AutoStop that no type
        // holds, including null, falls back to NONE.
        for (AttachedOrderType type : ALL) {
            if (type.m_autoStop == autoStop) {
                return type;
            }
        }
        return NONE;
    }
}
