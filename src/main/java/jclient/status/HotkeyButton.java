/*
 * Status-bar button that listens to itself: each press asks ShowHotkeyPopup to show the hotkeys
 * over this button for the running client.
 */
package jclient.status;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;

import jclient.ClientApp;

import jutils.ArrayUtils;

import pelbetec.HotkeyException;
import pelbetec.ShowHotkeyPopup;

/**
 * A status-bar tool button that shows the hotkeys of its window as a popup menu over the button
 * (pelbetec.ShowHotkeyPopup).
 */
class HotkeyButton extends JButton implements ActionListener {

    HotkeyButton(Icon icon) {
        super(icon);
        addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        try {
            new ShowHotkeyPopup().perform(ClientApp.getInstance(), this);
        } catch (HotkeyException e) {
            ArrayUtils.log("No hotkeys to show: " + e.getMessage());
        }
    }
}
