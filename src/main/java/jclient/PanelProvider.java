/*
 * Lets an action offer its own options panel through three calls: supportsPanel to ask,
 * createPanel to build it, releasePanel to collect the result.
 */
package jclient;

import javax.swing.JPanel;

/**
 * An action that can show an options panel of its own (in the hotkey and toolbar configuration).
 * By default an action has none.
 */
public interface PanelProvider {

    default boolean supportsPanel() {
        return false;
    }

    /** Builds the options panel for the given rule. */
    default JPanel createPanel(int rule) {
        // The default gives an empty panel whatever the rule.
        return new JPanel();
    }

    /** Takes the choices from the panel once it closes; true when they were accepted. */
    default boolean releasePanel(JPanel panel) {
        return true;
    }
}
