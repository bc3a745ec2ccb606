/*
 * A panel with a border layout that holds the icon registry key given at construction; the key is
 * final and getKey returns it unchanged for the panel's whole life.
 */
package jtoolbar;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import feature.selector.IconRegistry;

/**
 * A toolbar component registered under an icon key, so the toolbar can show its tooltip.
 */
public class KeyedToolBarItem extends JPanel {
    private static final long serialVersionUID = 1L;

    private final IconRegistry key;

    public KeyedToolBarItem(IconRegistry key) {
        super(new BorderLayout());
        this.key = key;
    }

    public IconRegistry getKey() {
        return key;
    }
}
