/*
 * Gives PresetValueRule lambdas over the attached order support's quantity unit; the setter's cast
 * to PriceTypeQuantityUnit throws ClassCastException for other types.
 */
package feature.configure.order;

import belvalio.OrderDefault;
import belvalio.PriceTypeQuantityUnit;

import trader.common.tag.ActionGroup;

/** Compares and copies the quantity unit of the attached order between presets. */
// guess: the value this rule is over, read from its name
final class LotRule extends PresetValueRule {
    LotRule(ActionGroup tag) {
        super(tag, preset -> preset.getAttachedOrderSupport().getQuantityUnit(), (preset, v) -> preset.getAttachedOrderSupport().setQuantityUnit((PriceTypeQuantityUnit) v));
    }
}
