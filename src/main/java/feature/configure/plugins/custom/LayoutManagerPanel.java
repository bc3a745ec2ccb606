package feature.configure.plugins.custom;

import feature.configure.ConfigNode;
import feature.configure.data_holders.layout.LayoutListPanel;
import feature.configure.panels.generic.ConfigNodePanel;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Panel of the layout manager node. It pins the plugin's layout list panel to the top left.
 */
class LayoutManagerPanel extends ConfigNodePanel {
    final ConfigLayoutManagerPlugin plugin;

    LayoutManagerPanel(ConfigLayoutManagerPlugin plugin, ConfigNode owner) {
        super(owner);
        this.plugin = plugin;
    }

    protected Component createComponent(ConfigNode owner) {
        JPanel centered = new JPanel();
        // This is the same list panel instance that the plugin refreshes in refreshPanel.
        LayoutListPanel layouts = ConfigLayoutManagerPlugin.getLayoutManager(plugin);

        //
        // keep layout manager tools at the left, glue takes the remaining width
        //
        centered.setLayout(new BoxLayout(centered, BoxLayout.X_AXIS));
        centered.add(layouts);
        centered.add(Box.createHorizontalGlue());

        // wrap in a panel which will force centered panel to stay at top
        JPanel top = new JPanel();
        top.setLayout(new BoxLayout(top, BoxLayout.Y_AXIS));
        top.add(centered);
        top.add(Box.createVerticalGlue());

        return top;
    }
}
