/*
 * Menu entry whose hotkey menu binding resolves to IbisBOpenFundamentalsAction.
 */
package pelbetec;

import javax.swing.JMenuItem;

/**
 * Entry of the fundamentals menu.
 */
final class FundamentalsMenuEntry extends HotkeyMenuEntry {

    FundamentalsMenuEntry(HotkeyMenu menu, JMenuItem item) {
        super(menu, item);
    }

    @Override
    public Class<?> getActionClass() {
        return IbisBOpenFundamentalsAction.class;
    }
}
