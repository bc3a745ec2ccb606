/*
 * A PresetValueRule using OrderDefault's getAmount and setAmount, with the value cast to Double on
 * write.
 */
package feature.configure.order;

import belvalio.OrderDefault;

import trader.common.tag.ActionGroup;

/** Compares and copies the cash value (amount) of the preset's orders between presets. */
final class ValueRule extends PresetValueRule {
    ValueRule(ActionGroup tag) {
        super(tag, OrderDefault::getAmount, (preset, v) -> preset.setAmount((Double) v));
    }
}
