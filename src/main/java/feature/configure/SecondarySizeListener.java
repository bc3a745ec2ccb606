/*
 * Marks the FontPairPanel modified when the secondary size changes; unlike the primary listener,
 * it never touches the other combo.
 */
package feature.configure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A new secondary size marks the page changed.
 */
class SecondarySizeListener implements ActionListener {
    final FontPairPanel panel;

    SecondarySizeListener(FontPairPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.setModified(true);
    }
}
