/*
 * A PresetValueRule that treats the attached order's scale limit and scale end as one value, a
 * two-element list, so they are always compared and copied together.
 */
package feature.configure.order;

import belvalio.OrderDefault;

import trader.common.tag.ActionGroup;

/** Compares and copies the scale range of the attached order (scale limit and end) between presets. */
// guess: the value this rule is over, read from its name
final class RangeRule extends PresetValueRule {
    RangeRule(ActionGroup tag) {
        // The setter relies on the getter's order: index 0 is the limit and index 1 the end, each
        // cast to Integer.
        super(tag, preset -> java.util.Arrays.asList(preset.getAttachedOrderSupport().getScaleLimit(), preset.getAttachedOrderSupport().getScaleEnd()), (preset, v) -> { preset.getAttachedOrderSupport().setScaleLimit((Integer) ((java.util.List<?>) v).get(0)); preset.getAttachedOrderSupport().setScaleEnd((Integer) ((java.util.List<?>) v).get(1)); });
    }
}
