/*
 * Uses PresetValueRule's key-based constructor with the key "minimum".
 */
package feature.configure.order;

import trader.common.tag.ActionGroup;

/** Compares and copies the minimum quantity between presets. */
// guess: the value this rule is over, read from its name
final class MinimumRule extends PresetValueRule {
    MinimumRule(ActionGroup tag) {
        super(tag, "minimum");
    }
}
