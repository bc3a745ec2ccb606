/*
 * A PresetValueRule over the attached order's primary price, read from and written to the preset's
 * attached-order support, with the value cast to PriceTypeQuantityUnit on write.
 */
package feature.configure.order;

import belvalio.OrderDefault;
import belvalio.PriceTypeQuantityUnit;

import trader.common.tag.ActionGroup;

/** Compares and copies the trigger (primary) price of the attached order between presets. */
// guess: the value this rule is over, read from its name
final class TriggerRule extends PresetValueRule {
    TriggerRule(ActionGroup tag) {
        super(tag, preset -> preset.getAttachedOrderSupport().getPrimaryPrice(), (preset, v) -> preset.getAttachedOrderSupport().setPrimaryPrice((PriceTypeQuantityUnit) v));
    }
}
