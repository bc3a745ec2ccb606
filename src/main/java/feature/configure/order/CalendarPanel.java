/*
 * Gives PresetValueRule lambdas over the attached order support's stop limit price; the setter
 * casts its value to PriceTypeQuantityUnit, so any other type throws ClassCastException.
 */
package feature.configure.order;

import belvalio.OrderDefault;
import belvalio.PriceTypeQuantityUnit;

import trader.common.tag.ActionGroup;

/** Compares and copies the stop limit price of the attached order (synced as the stop and limit prices are) between presets. */
// guess: the value this rule is over, read from its name
final class CalendarPanel extends PresetValueRule {
    CalendarPanel(ActionGroup tag) {
        super(tag, preset -> preset.getAttachedOrderSupport().getStopLimitPrice(), (preset, v) -> preset.getAttachedOrderSupport().setStopLimitPrice((PriceTypeQuantityUnit) v));
    }
}
