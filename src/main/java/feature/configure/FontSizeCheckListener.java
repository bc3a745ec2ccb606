package feature.configure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The custom-size box: enables the size combo (or shows the parent's size) and marks the page changed.
 */
class FontSizeCheckListener implements ActionListener {
    final FontSizePanel panel;

    FontSizeCheckListener(FontSizePanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        FontSizePanel.refreshSize(panel);
        panel.setModified(true);
    }
}
