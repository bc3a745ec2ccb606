/*
 * A JScrollPane built with the given view and scroll bar policies that also keeps the
 * ScrollableMenu it belongs to.
 */
package trader.common;

import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * The scroll pane a ScrollableMenu puts in its popup around the panel of its items.
 */
class MenuScrollPane extends JScrollPane {
    final ScrollableMenu menu;

    MenuScrollPane(ScrollableMenu menu, Component view, int verticalPolicy, int horizontalPolicy) {
        super(view, verticalPolicy, horizontalPolicy);
        this.menu = menu;
    }
}
