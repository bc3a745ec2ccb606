package veldaren;

import javax.swing.JPopupMenu;

/**
 * Popup menu the configuration pages build their context menus on.
 */
public class TPopupMenu extends JPopupMenu {
}
