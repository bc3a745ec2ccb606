/*
 * Adds to the options panel a combo box offering to close positions or leave them open, preset
 * from the config.
 */
package portfolio;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * The option of a divestment: close the positions or leave them open (kept in the config's
 * closePositions).
 */
class DivestConfigSupport extends ConfigSupport {
    DivestConfigSupport(PortfolioConfig config) {
        super(config);
    }

    @Override
    void addConfiguration(JPanel panel) {
        JComboBox<String> box = new JComboBox<String>(new String[] {
                CalendarPanel.accessClosePositionText(), CalendarPanel.accessLeaveOpenText() });
        // The box starts on close positions when the config's closePositions is set, otherwise on
        // leave open; a ModelSelectionListener built with this support hears each later choice.
        box.setSelectedItem(getConfig().isClosePositions() ? CalendarPanel.accessClosePositionText() : CalendarPanel.accessLeaveOpenText());
        box.addItemListener(new ModelSelectionListener(this));
        box.setAlignmentX(0f);
        panel.add(box);
    }
}
