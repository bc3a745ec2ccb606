/*
 * Wraps the checkbox menu item for one legend entry; the item is created with the entry's text and
 * its starting shown state.
 */
package feature.configure;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

/**
 * One entry of a scanner tab's legend: its item in the tab's context menu, checked while the entry
 * is shown.
 */
class LegendBox {
    private final JMenuItem menuItem;

    LegendBox(String text, boolean shown) {
        menuItem = new JCheckBoxMenuItem(text, shown);
    }

    JMenuItem getMenuItem() {
        return menuItem;
    }
}
