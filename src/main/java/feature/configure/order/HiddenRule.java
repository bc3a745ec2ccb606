/*
 * Uses PresetValueRule's key-based constructor with the key "hidden" instead of getter and setter
 * lambdas.
 */
package feature.configure.order;

import trader.common.tag.ActionGroup;

/** Compares and copies whether the preset's orders are hidden between presets. */
// guess: the value this rule is over, read from its name
final class HiddenRule extends PresetValueRule {
    HiddenRule(ActionGroup tag) {
        super(tag, "hidden");
    }
}
