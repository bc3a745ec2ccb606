/*
 * A PresetValueRule over the order type's name, using getOrderTypeName and setOrderTypeName, with
 * the value cast to String on write.
 */
package feature.configure.order;

import belvalio.OrderDefault;

import trader.common.tag.ActionGroup;

/** Compares and copies the order type, as saved by name between presets. */
final class TypeRule extends PresetValueRule {
    TypeRule(ActionGroup tag) {
        super(tag, OrderDefault::getOrderTypeName, (preset, v) -> preset.setOrderTypeName((String) v));
    }
}
