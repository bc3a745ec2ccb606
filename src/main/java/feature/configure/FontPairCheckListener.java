package feature.configure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The custom-size box: checked means own sizes (primaryBold is its inverse).
 */
class FontPairCheckListener implements ActionListener {
    final FontPairPanel panel;

    FontPairCheckListener(FontPairPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        FontPairPanel.setPrimaryBold(panel, !FontPairPanel.getDefaultCheck(panel).isSelected());
        FontPairPanel.refreshEnabled(panel);
        panel.setModified(true);
    }
}
