/*
 * A PresetValueRule using OrderDefault's quantity-type getter and setter. The setter casts the
 * value to DefaultQuantityType, so it takes only values of that type.
 */
package feature.configure.order;

import belvalio.OrderDefault;

import trader.common.tag.ActionGroup;

/** Compares and copies what the preset size is given in (shares, amount, all available) between presets. */
final class SizeTypeRule extends PresetValueRule {
    SizeTypeRule(ActionGroup tag) {
        super(tag, OrderDefault::getQuantityType, (preset, v) -> preset.setQuantityType((OrderDefault.DefaultQuantityType) v));
    }
}
