/*
 * A visitor used in a walk over the ticker menu: every menu item or toolbar it reaches takes the
 * menu's font, and the menu is laid out again when the walk leaves the menu itself.
 */
package jclient.popup;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.JToolBar;

import obtator.trader.common.traverse.ComponentVisitor;

/**
 * The walk over a ticker menu's components: each item and bar takes the menu's font, and the menu
 * is laid out again once the walk is done.
 */
class TraverseAdapter implements ComponentVisitor {

    private final TickerPopupMenu m_menu;

    TraverseAdapter(TickerPopupMenu menu) {
        m_menu = menu;
    }

    @Override
    public void visit(Component component) {
        // The menu itself is skipped, since its font is the source being copied.
        if (component != m_menu && (component instanceof JMenuItem || component instanceof JToolBar)) {
            component.setFont(m_menu.getFont());
        }
    }

    @Override
    public void afterVisit(Component component) {
        if (component == m_menu) {
            m_menu.relayout();
        }
    }
}
