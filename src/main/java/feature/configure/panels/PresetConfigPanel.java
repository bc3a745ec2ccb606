/*
 * Gives each settings-tree node one popup action, and every such action forwards to the single
 * PresetCreator this provider owns. As a result, getPresetCreator exposes the name from the most
 * recent prompt.
 */
package feature.configure.panels;

import java.util.Collections;
import java.util.List;

import javax.swing.Action;

import feature.configure.ConfigActionProvider;
import feature.configure.ConfigContainer;

/**
 * The provider of the order presets node of the settings tree: its action makes a new preset
 * (the preset creator).
 */
public class PresetConfigPanel implements ConfigActionProvider {
    private final PresetCreator presetCreator = new PresetCreator();

    public PresetCreator getPresetCreator() {
        return presetCreator;
    }

    /** The node's popup offers the new-preset action. */
    @Override
    public List<Action> getActions(ConfigContainer node) {
        // A fresh action object is built on each call, but all of them share the same creator and
        // its stored name.
        Action create = new javax.swing.AbstractAction("New Preset...") {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                // Passes the event through unchanged. The creator's actionPerformed does not read
                // it.
                presetCreator.actionPerformed(e);
            }
        };
        return Collections.singletonList(create);
    }
}
