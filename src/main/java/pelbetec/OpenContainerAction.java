/*
 * Hotkey action that builds a new DesktopContainer around the app's current page model, sizes it,
 * places it and shows it.
 */
package pelbetec;

import java.awt.Component;

import feature.desktop.DesktopContainer;

import jclient.ApplicationMode;
import jclient.ClientApp;

import trader.common.tag.LabelKeys;

/**
 * Opens a new container: a desktop window of its own, holding the current page, beside the main
 * window.
 */
public class OpenContainerAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public OpenContainerAction() {
        super(LabelKeys.OPEN_CONTAINER, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void perform(ClientApp app, Component source) {
        // guess: a container starts with the page the user works on, as a window taken off the desktop does
        DesktopContainer container = new DesktopContainer(LabelKeys.OPEN_CONTAINER.getTranslated(), false, app.getPageModel(), null, null, null);
        // The size is set before placing the window, so centring relative to the parent uses the
        // final 800 by 600 pixel size.
        container.setSize(800, 600);
        // If getParentWindow gives null, Swing centres the container on the screen instead.
        container.setLocationRelativeTo(getParentWindow(source));
        container.setVisible(true);
    }
}
