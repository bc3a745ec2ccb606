/*
 * A PresetValueRule given only the key "search", not its own getter and setter.
 */
package feature.configure.order;

import trader.common.tag.ActionGroup;

/** Compares and copies the key of the preset's order between presets. */
// guess: the value this rule is over, read from its name
final class SearchEntry extends PresetValueRule {
    SearchEntry(ActionGroup tag) {
        super(tag, "search");
    }
}
