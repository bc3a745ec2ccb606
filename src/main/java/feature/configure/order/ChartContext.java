/*
 * Reads the preset's origin through OrderDefault::origin and writes it with setOrigin, casting the
 * value to Integer.
 */
package feature.configure.order;

import belvalio.OrderDefault;

import trader.common.tag.ActionGroup;

/** Compares and copies the origin (the context the preset's orders are placed from) between presets. */
// guess: the value this rule is over, read from its name
final class ChartContext extends PresetValueRule {
    ChartContext(ActionGroup tag) {
        super(tag, OrderDefault::origin, (preset, v) -> preset.setOrigin((Integer) v));
    }
}
