/*
 * A PresetValueRule using OrderDefault's getTif and setTif, with the value cast to String.
 */
package feature.configure.order;

import belvalio.OrderDefault;

import trader.common.tag.ActionGroup;

/** Compares and copies the time in force between presets. */
final class TimeRule extends PresetValueRule {
    TimeRule(ActionGroup tag) {
        super(tag, OrderDefault::getTif, (preset, v) -> preset.setTif((String) v));
    }
}
