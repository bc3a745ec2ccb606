/*
 * Font-size node for the scale trader: its font panel becomes the node panel on the first getPanel
 * call, and applying commits the font size once the base apply succeeds.
 */
package feature.configure.plugins.custom;

import feature.configure.ConfigException;
import feature.configure.FontSizePanel;
import feature.configure.panels.generic.ConfigPanelBase;
import feature.configure.plugins.generic.ConfigTreeNode;
import feature.font.FontType;

import jclient.ApplicationMode;

import trader.common.tag.LabelKeys;

public class ScaleTraderPanelPlugin extends ConfigTreeNode {
    private FontSizePanel fontPanel = new FontSizePanel(FontType.SCALE_TRADER);

    public ScaleTraderPanelPlugin(ConfigTreeNode parent) {
        // Keyed by the font label key, with the label text set as display name.
        super(parent, LabelKeys.FONT.key(), ApplicationMode.FINANCIAL_DATA);
        setDisplayName(LabelKeys.FONT.text());
    }

    /* (non-Javadoc)
     * @see feature.configure.plugins.generic.ConfigTreeNode#getPanel()
     */
    public ConfigPanelBase getPanel() {
        if (!isSelected()) {
            setPanel(fontPanel);
            setSelected(true);
        }
        return super.getPanel();
    }

    /* (non-Javadoc)
     * @see feature.configure.plugins.generic.ConfigTreeNode#applyPanel()
     */
    public void applyPanel(boolean validation) throws ConfigException {
        super.applyPanel(validation);
        // Skipped when the base apply throws ConfigException.
        fontPanel.onOK();
    }
}
