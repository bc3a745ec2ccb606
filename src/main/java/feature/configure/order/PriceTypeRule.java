/*
 * A PresetValueRule whose getter reads the price-type unit from a preset's attached-order support
 * and whose setter writes it back. The setter casts to PriceTypeQuantityUnit, so it only takes
 * values of that type.
 */
package feature.configure.order;

import belvalio.OrderDefault;
import belvalio.PriceTypeQuantityUnit;

import trader.common.tag.ActionGroup;

/** Compares and copies the price type the attached order prices are relative to between presets. */
// guess: the value this rule is over, read from its name
final class PriceTypeRule extends PresetValueRule {
    PriceTypeRule(ActionGroup tag) {
        super(tag, preset -> preset.getAttachedOrderSupport().getPriceTypeUnit(), (preset, v) -> preset.getAttachedOrderSupport().setPriceTypeUnit((PriceTypeQuantityUnit) v));
    }
}
