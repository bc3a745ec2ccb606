/*
 * Reacts to a new primary size: when the sizes are linked it copies the primary combo's selected
 * index to the secondary combo, then marks the page modified.
 */
package feature.configure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A new primary size: a linked secondary size follows it.
 */
class PrimarySizeListener implements ActionListener {
    final FontPairPanel panel;

    PrimarySizeListener(FontPairPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (FontPairPanel.isSecondaryBold(panel))
            FontPairPanel.getSecondarySizeCombo(panel).select(FontPairPanel.getPrimarySizeCombo(panel).getSelectedIndex());
        panel.setModified(true);
    }
}
