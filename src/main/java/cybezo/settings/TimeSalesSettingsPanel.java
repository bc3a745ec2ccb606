/*
 * Shows a combo box of row modes. load copies the saved mode into the box, and apply writes the
 * selected mode back to TimeSalesConfig. Any change of selection marks the owning page as
 * modified.
 */
package cybezo.settings;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The time and sales settings section (shown with the time and sales permission): how the tape
 * lists its rows, as bars or as single ticks.
 */
class TimeSalesSettingsPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final JComboBox<TapeColumnMode> m_columnMode = new JComboBox<>(TapeColumnMode.values());

    TimeSalesSettingsPanel(TimeSalesPanel owner) {
        super(new FlowLayout(FlowLayout.LEFT));
        add(new JLabel("Rows"));
        add(m_columnMode);
        m_columnMode.addActionListener(e -> owner.setModified(true));
    }

    /** Shows the saved mode; ticks while none is saved. */
    void load() {
        TapeColumnMode mode = TimeSalesPanel.getTimeSalesConfig().getColumnMode();
        // A saved mode of null is shown as TICKS, the mode that accepts any columns.
        m_columnMode.setSelectedItem(mode != null ? mode : TapeColumnMode.TICKS);
    }

    void apply() {
        // The box holds only TapeColumnMode values and load always selects one, so the cast gets a
        // mode. As a result, apply saves TICKS even when no mode was saved before.
        TimeSalesPanel.getTimeSalesConfig().setColumnMode((TapeColumnMode) m_columnMode.getSelectedItem());
    }
}
