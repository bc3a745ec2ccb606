/*
 * Static-only helper. show opens a modal information box over parent, with the feature's title as
 * the window title and at the start of the message. The call blocks until the box is closed, and
 * the private constructor keeps the class from being instantiated.
 */
package feature.popup;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Tells the user that a feature needs a subscription the account does not have.
 */
public final class FeaturePopupDialog {
    private FeaturePopupDialog() {
    }

    public static void show(Component parent, FeaturePopup feature) {
        JOptionPane.showMessageDialog(parent, feature.getTitle() + " needs a subscription that this account does not have.",
                feature.getTitle(), JOptionPane.INFORMATION_MESSAGE);
    }
}
