/*
 * Owns an InfoIcon whose visibility subclasses switch with showInfo and hideInfo; the icon is
 * placed by whoever takes it from getComponent.
 */
package trader.common.ui;

import jclient.InfoIcon;

/**
 * Shows or hides the info icon of a panel (e.g. the note that a tape's data is incomplete):
 * subclasses set its text and call showInfo, or hideInfo when there is nothing to tell.
 */
public abstract class InfoIndicator {
    private final InfoIcon component;

    protected InfoIndicator(InfoIcon component) {
        this.component = component;
    }

    public InfoIcon getComponent() {
        return component;
    }

    /**
     * These calls only change visibility; the icon's text is left as it is.
     */
    public void showInfo() {
        component.setVisible(true);
    }

    public void hideInfo() {
        component.setVisible(false);
    }
}
