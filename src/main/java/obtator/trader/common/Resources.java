/*
 * Holder of shared icons; INPUT_METHOD_WARNING is created once, when the class is first used, from
 * its resource name.
 */
package obtator.trader.common;

import trader.common.ButtonConfig;
import trader.common.IconResources;

/**
 * Icons of the shared dialogs and fields.
 */
public final class Resources {

    private Resources() {
    }

    /** Shown beside a text field whose input method would change what is typed. */
    public static final ButtonConfig INPUT_METHOD_WARNING = new IconResources("input_method_warning");
}
