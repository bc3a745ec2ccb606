/*
 * Uses PresetValueRule's key-based constructor with the key "calendar" instead of a getter and
 * setter pair.
 */
package feature.configure.order;

import trader.common.tag.ActionGroup;

/** Compares and copies the calendar (date) the preset's orders are placed on between presets. */
// guess: the value this rule is over, read from its name
final class CalendarEntry extends PresetValueRule {
    CalendarEntry(ActionGroup tag) {
        super(tag, "calendar");
    }
}
