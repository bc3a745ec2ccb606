/*
 * A named JMenu that is nested inside another menu.
 */
package veldaren.menu;

import javax.swing.JMenu;

/**
 * A menu placed inside another menu; code walking a menu's items passes over it.
 */
public class SubMenu extends JMenu {

    public SubMenu(String text) {
        super(text);
    }
}
