/*
 * A labeled submenu with three check items, each bound to a boolean display preference through a
 * getter and a setter. Every time the submenu opens, each check box is reset from the current
 * preferences. When the user toggles one, the setter stores the new state and every window
 * repaints, so the change shows at once.
 */
package jclient.popup;

import java.awt.Window;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

import javax.swing.JCheckBoxMenuItem;

import belvalio.DisplayPrefs;

import jclient.ClientApp;

import trader.common.tag.ActionGroup;

import veldaren.LabeledMenu;

/**
 * The contract display menu of the ticker menu (shown on the contract column): how the pages show
 * contracts (long name, trading class, plain symbols), stored in the user's display preferences.
 */
class WhatIfMenu extends LabeledMenu {

    private final ClientApp m_app;

    WhatIfMenu(ClientApp app) {
        super(new ActionGroup("Contract_display"));
        m_app = app;
        addToggle("Always_show_long_name", DisplayPrefs::alwaysShowLongName, DisplayPrefs::setAlwaysShowLongName);
        addToggle("Show_trading_class", DisplayPrefs::showTradingClass, DisplayPrefs::setShowTradingClass);
        addToggle("Plain_symbols", DisplayPrefs::isPlainSymbols, DisplayPrefs::setPlainSymbols);
    }

    private void addToggle(String label, Predicate<DisplayPrefs> getter, BiConsumer<DisplayPrefs, Boolean> setter) {
        // The label key goes through ActionGroup to obtain the text that is shown.
        JCheckBoxMenuItem item = new JCheckBoxMenuItem(new ActionGroup(label).getText());
        add(item);
        addMenuListener(new javax.swing.event.MenuListener() {
            public void menuSelected(javax.swing.event.MenuEvent e) {
                // Read on every opening, so a change made elsewhere shows up the next time the
                // submenu opens.
                item.setSelected(getter.test(m_app.settings().displayPrefs()));
            }
            public void menuDeselected(javax.swing.event.MenuEvent e) {
            }
            public void menuCanceled(javax.swing.event.MenuEvent e) {
            }
        });
        item.addActionListener(e -> {
            setter.accept(m_app.settings().displayPrefs(), item.isSelected());
            // Window.getWindows covers every window of the application, not only the one holding
            // the menu.
            for (Window window : Window.getWindows()) {
                window.repaint();
            }
        });
    }
}
