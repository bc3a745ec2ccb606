/*
 * Prompts for a preset name on each action and stores the answer, replacing any earlier one.
 */
package feature.configure.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * The "new preset" action of a presets page: asks the user for the name of the new order preset
 * and keeps the name given (null when the user cancelled).
 */
public class PresetCreator implements ActionListener {
    private String presetName;

    @Override
    public void actionPerformed(ActionEvent e) {
        String name = JOptionPane.showInputDialog(null, "Name of the new preset:");
        // Cancel stores null. Whitespace-only input is trimmed to an empty string, which is stored
        // rather than null.
        presetName = name == null ? null : name.trim();
    }

    /** The name of the preset made last; null when none was. */
    public String getPresetName() {
        return presetName;
    }
}
