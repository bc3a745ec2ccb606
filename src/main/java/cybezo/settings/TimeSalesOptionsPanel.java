/*
 * Adds one button to the time and sales page. The button resets the tape colours to their
 * defaults, clears the saved window size and marks the owning page as modified.
 */
package cybezo.settings;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The options section of the time and sales page: puts the tape colours back to their defaults
 * and forgets the window size the user saved (guess: the page's only options).
 */
class TimeSalesOptionsPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    TimeSalesOptionsPanel(TimeSalesPanel owner) {
        super(new FlowLayout(FlowLayout.LEFT));
        JButton reset = new JButton("Reset colors and size");
        reset.addActionListener(e -> {
            // The config is fetched on each click rather than kept in a field, so the button acts
            // on whatever config is current at that moment.
            TimeSalesConfig config = TimeSalesPanel.getTimeSalesConfig();
            config.getDisplaySettings().resetToDefaults();
            config.setSavedSize(null);
            // Marks the owning page as modified, so the page knows its settings changed.
            owner.setModified(true);
        });
        add(reset);
    }
}
