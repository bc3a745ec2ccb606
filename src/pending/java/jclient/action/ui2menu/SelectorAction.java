/*
 * Action that restores the window layout. If the window is toggled, it applies the toggled state
 * and stops. Otherwise it applies the default state, then resets the layout toggle selector in the
 * context's selector settings and enables it.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import feature.selector.IconRegistry;
import feature.selector.SelectorSettings;

import trader.action.Action2;
import trader.common.tag.ActionGroup;

class SelectorAction extends Action2 {
    final SettingsMenu menu;

    SelectorAction(SettingsMenu menu, ActionGroup group) {
        super(group);
        this.menu = menu;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        final boolean flag = menu.getClientWindow().isToggled();
        // The toggled case returns early and leaves the selector settings unchanged.
        if (flag) {
            menu.getClientWindow().applyToggledState(true);
            return;
        }
        menu.getClientWindow().applyDefaultState(true);
        SelectorSettings settings = getContext().getSelectorSettings();
        settings.reset(IconRegistry.LAYOUT_TOGGLE);
        settings.setEnabled(IconRegistry.LAYOUT_TOGGLE, true);
    }
}
