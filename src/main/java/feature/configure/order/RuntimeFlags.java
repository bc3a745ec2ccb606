/*
 * A PresetValueRule over a preset's four runtime flags. They are read as a four-element Boolean
 * list, so they compare and copy as one value.
 */
package feature.configure.order;

import java.util.Arrays;
import java.util.List;

import trader.common.tag.ActionGroup;

/**
 * A switch the configuration code reads; off unless set. Also the preset rule over the four
 * runtime flags of a preset (first to fourth), compared and copied together.
 */
final class RuntimeFlags
        extends PresetValueRule
{
    static boolean bypass;

    RuntimeFlags(ActionGroup tag) {
        super(tag, preset -> Arrays.asList(preset.isFirstFlag(), preset.isSecondFlag(), preset.isThirdFlag(), preset.isFourthFlag()),
                (preset, value) -> {
                    // The setter expects the getter's list shape, four Booleans in first-to-fourth
                    // order. A shorter list throws IndexOutOfBoundsException.
                    List<?> flags = (List<?>) value;
                    preset.setFirstFlag((Boolean) flags.get(0));
                    preset.setSecondFlag((Boolean) flags.get(1));
                    preset.setThirdFlag((Boolean) flags.get(2));
                    preset.setFourthFlag((Boolean) flags.get(3));
                });
    }
}
