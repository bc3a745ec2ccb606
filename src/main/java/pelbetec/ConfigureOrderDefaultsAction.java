/*
 * Order-defaults action: it looks up the settings node path for the order-defaults key. It then
 * opens the configuration window there, owned by the window of the component it was run from.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

import trader.common.tag.LabelKeys;

/**
 * Opens the configuration window at the order defaults (order presets) of the settings tree,
 * over the window the action is run from.
 */
public class ConfigureOrderDefaultsAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    /** Makes the menu items that run this action. */
    public static final HotkeyItemFactory MENU_ITEM_FACTORY = new HotkeyItemFactory(ConfigureOrderDefaultsAction::new);

    public ConfigureOrderDefaultsAction() {
        super(LabelKeys.ORDER_DEFAULTS, LabelKeys.ORDER_DEFAULTS, ApplicationMode.TRADING);
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        // openWindow takes a node path ("Configuration#...#Order_defaults"); a bare key would open the root.
        feature.configure.ConfigurationManager manager = app.getConfigurationManager();
        String path = manager.keyOf(LabelKeys.ORDER_DEFAULTS.key());
        // keyOf returns null when it knows no node for the key; the window then gets the bare key.
        manager.openWindow(path != null ? path : LabelKeys.ORDER_DEFAULTS.key(), getParentWindow(c));
    }
}
