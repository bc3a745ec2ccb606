/*
 * Bound to one ticker menu: run lays the menu out again and resizes it only while it is visible.
 */
package jclient.popup;

/**
 * Runs after the items of a ticker menu changed for a single selection: lays the menu out again so
 * its size fits the items shown now.
 */
class LastItemRefresher implements Runnable {

    private final TickerPopupMenu m_menu;

    LastItemRefresher(TickerPopupMenu menu) {
        m_menu = menu;
    }

    @Override
    public void run() {
        m_menu.relayout();
        // A hidden menu only gets the relayout; pack is skipped for it.
        if (m_menu.isVisible()) {
            m_menu.pack();
        }
    }
}
