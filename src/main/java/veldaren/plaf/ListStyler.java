/*
 * Copies the shared UiTheme's table background and text colour onto a list.
 */
package veldaren.plaf;

import javax.swing.JList;

/**
 * Gives lists the theme's colours.
 */
public final class ListStyler {

    private ListStyler() {
    }

    public static void apply(JList<?> list) {
        // Read at each call, so later theme changes need another apply.
        UiTheme theme = UiTheme.getInstance();
        list.setBackground(theme.getTableBackground());
        list.setForeground(theme.getTextColor());
    }
}
