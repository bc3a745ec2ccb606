/*
 * Gives PresetValueRule getter and setter lambdas for the attached adjusted stop limit price.
 */
package feature.configure.order;

import belvalio.OrderDefault;
import belvalio.PriceTypeQuantityUnit;

import trader.common.tag.ActionGroup;

/** Compares and copies the adjusted stop limit price of the attached order between presets. */
final class AdjustRule extends PresetValueRule {
    AdjustRule(ActionGroup tag) {
        // The setter casts, so a value other than a PriceTypeQuantityUnit throws
        // ClassCastException.
        super(tag, preset -> preset.getAttachedOrderSupport().getAdjustedStopLimitPrice(), (preset, v) -> preset.getAttachedOrderSupport().setAdjustedStopLimitPrice((PriceTypeQuantityUnit) v));
    }
}
