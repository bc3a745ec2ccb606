/*
 * Builds its items from String.valueOf of each setting, after a blank first entry.
 */
package feature.oats.dialog;

import javax.swing.JComboBox;

/**
 * A choice among saved settings by name (e.g. the algo settings): a blank entry first (none),
 * then the name of each setting.
 */
public class SettingsComboBox extends JComboBox<String> {
    private static final long serialVersionUID = 1L;

    public SettingsComboBox(Iterable<?> settings) {
        // Index 0 is always the blank entry, which reset relies on; a null setting shows as the
        // text null, and a null iterable leaves the blank entry alone.
        addItem("");
        if (settings != null) {
            for (Object setting : settings) {
                addItem(String.valueOf(setting));
            }
        }
    }

    /** Selects the blank entry again. */
    public void reset() {
        setSelectedIndex(0);
    }
}
