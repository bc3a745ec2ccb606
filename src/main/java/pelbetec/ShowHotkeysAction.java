/*
 * ActionListener bridge: events whose source is not a Component are ignored. Otherwise a fresh
 * ShowHotkeyPopup runs against the source with the application singleton.
 */
package pelbetec;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.ClientApp;

import jutils.ArrayUtils;

/**
 * Button listener that shows the hotkeys of the window holding the clicked component, as the
 * hotkey popup does for a key.
 */
public class ShowHotkeysAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent event) {
        if (!(event.getSource() instanceof Component)) {
            return;
        }
        try {
            new ShowHotkeyPopup().perform(ClientApp.getInstance(), (Component) event.getSource());
        } catch (HotkeyException e) {
            ArrayUtils.logError(e.getMessage());
        }
    }
}
