/*
 * Binds the limit-offset rule to the preset's limit-offset getter and setter, so comparing and
 * copying go through PresetValueRule.
 */
package feature.configure.order;

import belvalio.OrderDefault;

import trader.common.tag.ActionGroup;

/** Compares and copies the limit offset between presets. */
final class OffsetRule extends PresetValueRule {
    OffsetRule(ActionGroup tag) {
        // The copied value is cast to Integer, so the getter's boxed int result is what the setter
        // expects.
        super(tag, OrderDefault::getLimitOffset, (preset, v) -> preset.setLimitOffset((Integer) v));
    }
}
