/*
 * Gives PresetValueRule getDisplayName as the getter and a setDisplayName setter that casts the
 * value to String.
 */
package feature.configure.order;

import belvalio.OrderDefault;

import trader.common.tag.ActionGroup;

/** Compares and copies the name the preset is shown under in lists between presets. */
// guess: the value this rule is over, read from its name
final class LegendBox extends PresetValueRule {
    LegendBox(ActionGroup tag) {
        super(tag, OrderDefault::getDisplayName, (preset, v) -> preset.setDisplayName((String) v));
    }
}
