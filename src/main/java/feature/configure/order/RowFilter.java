/*
 * A PresetValueRule given only the key "rowFilter", not its own getter and setter lambdas.
 */
package feature.configure.order;

import trader.common.tag.ActionGroup;

/** Compares and copies which rows (security types) the preset is filtered to between presets. */
// guess: the value this rule is over, read from its name
final class RowFilter extends PresetValueRule {
    RowFilter(ActionGroup tag) {
        super(tag, "rowFilter");
    }
}
