/*
 * Action that flips the trader configuration flag. When the flag is currently off, it first makes
 * sure the config toggle selector is enabled, so turning the flag on leaves that selector enabled.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import feature.selector.IconRegistry;
import feature.selector.SelectorSettings;

import trader.action.Action2;
import trader.common.tag.ActionGroup;

class ToggleConfigAction extends Action2 {
    final SettingsMenu menu;

    ToggleConfigAction(SettingsMenu menu, ActionGroup group) {
        super(group);
        this.menu = menu;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        final boolean flag = menu.getClientWindow().getTraderConfig().isFlagSet();
        if (!flag) {
            final SelectorSettings settings = getContext().getSelectorSettings();
            // Enabled only if not yet enabled; turning the flag off never touches the selector.
            if (!settings.isEnabled(IconRegistry.CONFIG_TOGGLE))
                settings.setEnabled(IconRegistry.CONFIG_TOGGLE, true);
        }
        menu.getClientWindow().getTraderConfig().setFlag(!flag);
    }
}
