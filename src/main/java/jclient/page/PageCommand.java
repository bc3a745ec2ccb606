package jclient.page;

import java.awt.event.ActionListener;

/**
 * A command that opens or acts on a page, offered as a menu item (it is the item's action
 * listener).
 */
public abstract class PageCommand implements ActionListener {
}
