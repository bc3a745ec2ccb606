/*
 * Listens to the link toggle: it flips FontPairPanel's secondaryBold flag, which
 * PrimarySizeListener reads as linked, then updates the enabled states and marks the page
 * modified.
 */
package feature.configure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The link toggle: while linked the secondary size follows the primary one.
 */
class LinkToggleListener implements ActionListener {
    final FontPairPanel panel;

    LinkToggleListener(FontPairPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The flag is flipped rather than read from the button, so the flag and the toggle must
        // start out matching.
        FontPairPanel.setSecondaryBold(panel, !FontPairPanel.isSecondaryBold(panel));
        FontPairPanel.refreshEnabled(panel);
        panel.setModified(true);
    }
}
