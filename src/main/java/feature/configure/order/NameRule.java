/*
 * Gives PresetValueRule lambdas over the attached order support's extra text; the setter casts the
 * value to String.
 */
package feature.configure.order;

import belvalio.OrderDefault;

import trader.common.tag.ActionGroup;

/** Compares and copies what else the attached orders carry (their extra text) between presets. */
// guess: the value this rule is over, read from its name
final class NameRule extends PresetValueRule {
    NameRule(ActionGroup tag) {
        super(tag, preset -> preset.getAttachedOrderSupport().getExtra(), (preset, v) -> preset.getAttachedOrderSupport().setExtra((String) v));
    }
}
