/*
 * A PresetValueRule over the attached order's scale step, read from and written to the preset's
 * attached-order support, with the value cast to Double.
 */
package feature.configure.order;

import belvalio.OrderDefault;

import trader.common.tag.ActionGroup;

/** Compares and copies the scale step of the attached order between presets. */
final class StepRule extends PresetValueRule {
    StepRule(ActionGroup tag) {
        super(tag, preset -> preset.getAttachedOrderSupport().getScaleStep(), (preset, v) -> preset.getAttachedOrderSupport().setScaleStep((Double) v));
    }
}
