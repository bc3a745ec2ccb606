/*
 * Supplies PresetValueRule with lambdas that read and write the secondary price on the preset's
 * attached order support.
 */
package feature.configure.order;

import belvalio.OrderDefault;
import belvalio.PriceTypeQuantityUnit;

import trader.common.tag.ActionGroup;

/** Compares and copies the secondary price of the attached order between presets. */
// guess: the value this rule is over, read from its name
final class AngularDirectionMap extends PresetValueRule {
    AngularDirectionMap(ActionGroup tag) {
        // A value that is not a PriceTypeQuantityUnit fails the setter's cast.
        super(tag, preset -> preset.getAttachedOrderSupport().getSecondaryPrice(), (preset, v) -> preset.getAttachedOrderSupport().setSecondaryPrice((PriceTypeQuantityUnit) v));
    }
}
