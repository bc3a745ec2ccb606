/*
 * Label with an optional leading icon taken from a ButtonConfig and an optional tooltip; a null
 * config gives no icon, and a null or empty tooltip sets none.
 */
package veldaren;

import javax.swing.JLabel;

import trader.common.ButtonConfig;

/**
 * Label with an icon before its text, e.g. a warning note beside a setting.
 */
public class IconLabel extends JLabel {

    private IconLabel(String text, ButtonConfig icon, String tooltip) {
        super(text, icon != null ? icon.getIcon() : null, LEADING);
        if (tooltip != null && !tooltip.isEmpty()) {
            setToolTipText(tooltip);
        }
    }

    /** @param tooltip shown over the label; null for none */
    public static IconLabel create(String text, ButtonConfig icon, String tooltip) {
        return new IconLabel(text, icon, tooltip);
    }
}
