/*
 * Gives PresetValueRule lambdas over the attached order support's offset; the setter casts to
 * Double, so any other type throws ClassCastException.
 */
package feature.configure.order;

import belvalio.OrderDefault;

import trader.common.tag.ActionGroup;

/** Compares and copies the offset (distance) of the attached order between presets. */
// guess: the value this rule is over, read from its name
final class DistanceRule extends PresetValueRule {
    DistanceRule(ActionGroup tag) {
        super(tag, preset -> preset.getAttachedOrderSupport().getOffset(), (preset, v) -> preset.getAttachedOrderSupport().setOffset((Double) v));
    }
}
