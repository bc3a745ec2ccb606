/*
 * A PresetValueRule over the attached order's size, read from and written to the preset's
 * attached-order support, with the value cast to Integer.
 */
package feature.configure.order;

import belvalio.OrderDefault;

import trader.common.tag.ActionGroup;

/** Compares and copies the size of the attached order between presets. */
final class VolumeRule extends PresetValueRule {
    VolumeRule(ActionGroup tag) {
        super(tag, preset -> preset.getAttachedOrderSupport().getSize(), (preset, v) -> preset.getAttachedOrderSupport().setSize((Integer) v));
    }
}
