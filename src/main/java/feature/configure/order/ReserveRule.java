/*
 * A PresetValueRule given only the key "reserve", not a getter and setter pair.
 */
package feature.configure.order;

import trader.common.tag.ActionGroup;

/** Compares and copies the reserve (display) size between presets. */
// guess: the value this rule is over, read from its name
final class ReserveRule extends PresetValueRule {
    ReserveRule(ActionGroup tag) {
        super(tag, "reserve");
    }
}
