/*
 * Runs on the event thread after ApplyPresetListener. It looks up the order configuration node and
 * continues only if that node's provider is a PresetConfigPanel with a preset creator. It forwards
 * the original click event to that creator, then reloads the panel's preset list and selects the
 * preset name the creator reports.
 */
package trader.option.data;

import feature.configure.ConfigActionProvider;
import feature.configure.panels.PresetConfigPanel;
import feature.configure.panels.PresetCreator;
import feature.configure.plugins.custom.CustomConfigNode;
import feature.configure.plugins.generic.ConfigTreeNode;

import java.awt.event.ActionEvent;

import jutils.ArrayUtils;

class ApplyPresetTask implements Runnable {
    public ApplyPresetTask(ApplyPresetListener listener, ActionEvent e) {
        this.listener = listener;
        this.event = e;
    }

    public void run() {
        CustomConfigNode otn = (CustomConfigNode)
                OptionPresetPanel.getSettingsManager().getConfigurator()
                        .getNode( ConfigTreeNode.orderTag );
        if (otn == null) return;
        ConfigActionProvider cap = otn.getProvider();
        if ( ! (cap instanceof PresetConfigPanel) ) return;
        PresetConfigPanel preset = (PresetConfigPanel)(otn.getProvider() );
        PresetCreator entry = preset.getPresetCreator();
        if (entry == null) return;
        preset.getPresetCreator().actionPerformed(event);
        // Read again after the event is handled, so the name reflects what that action produced.
        entry = preset.getPresetCreator();
        String name = entry.getPresetName();
        // An empty name stops here, leaving the list and the selection untouched.
        if (!ArrayUtils.isNotEmpty(name) ) return;
        listener.panel.refreshPresetList();
        listener.panel.presetCombo.setSelectedItem(name);
    }

    final ApplyPresetListener listener;
    final ActionEvent event;
}
