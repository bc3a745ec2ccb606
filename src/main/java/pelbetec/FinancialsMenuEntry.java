/*
 * Menu entry whose hotkey menu binding resolves to IbisBOpenFundamentalsAction, the same class
 * FundamentalsMenuEntry names.
 */
package pelbetec;

import javax.swing.JMenuItem;

/**
 * The financials entry of the fundamentals menu.
 */
final class FinancialsMenuEntry extends HotkeyMenuEntry {

    FinancialsMenuEntry(HotkeyMenu menu, JMenuItem item) {
        super(menu, item);
    }

    @Override
    public Class<?> getActionClass() {
        return IbisBOpenFundamentalsAction.class;
    }
}
