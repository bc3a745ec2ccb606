/*
 * Gives PresetValueRule the preset's getQuantity and a setQuantity setter that casts the value to
 * Integer.
 */
package feature.configure.order;

import belvalio.OrderDefault;

import trader.common.tag.ActionGroup;

/** Compares and copies the quantity field between presets. */
// guess: the value this rule is over, read from its name
final class FieldRule extends PresetValueRule {
    FieldRule(ActionGroup tag) {
        super(tag, OrderDefault::getQuantity, (preset, v) -> preset.setQuantity((Integer) v));
    }
}
