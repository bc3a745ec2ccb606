/*
 * Uses PresetValueRule's key-based constructor with the key "expiry" rather than getter and setter
 * lambdas.
 */
package feature.configure.order;

import trader.common.tag.ActionGroup;

/** Compares and copies the expiry (good-till date) of the preset's orders between presets. */
// guess: the value this rule is over, read from its name
final class ExpiryRule extends PresetValueRule {
    ExpiryRule(ActionGroup tag) {
        super(tag, "expiry");
    }
}
