/*
 * A borderless window owned by another window that shows the given content inside a gray line
 * border. It implements SettingsOwner with all defaults, so it owns no settings and uses the bar
 * limit validator.
 */
package com.ib.chart.charting.gui;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JWindow;


/**
 * The drop-down window of a DropDownSelector: its content, bordered, in a window of its own over
 * the selector's window.
 */
public class PopupWindow extends JWindow implements SettingsOwner {

    public PopupWindow(Window owner, JComponent content) {
        super(owner);
        // The border is set on the passed component itself and replaces any border it had.
        content.setBorder(BorderFactory.createLineBorder(java.awt.Color.GRAY));
        getContentPane().add(content, BorderLayout.CENTER);
        // Lets the window take focus, so its content can get keyboard input.
        setFocusableWindowState(true);
    }
}
