/*
 * Gives PresetValueRule lambdas that read and write the attached order support's AutoStop; the
 * setter's cast makes a value of any other type throw ClassCastException.
 */
package feature.configure.order;

import belvalio.OrderDefault;
import pelbetec.AutoStop;

import trader.common.tag.ActionGroup;

/** Compares and copies the attached auto stop (the direction the attached orders take) between presets. */
// guess: the value this rule is over, read from its name
final class DirectionComparator extends PresetValueRule {
    DirectionComparator(ActionGroup tag) {
        super(tag, preset -> preset.getAttachedOrderSupport().getAutoStop(), (preset, v) -> preset.getAttachedOrderSupport().setAutoStop((AutoStop) v));
    }
}
