/*
 * Settings leaf that edits one font through a FontSizePanel for FontType.ORDER_TICKET. getPanel
 * installs that editor the first time the node is read while unselected. applyPanel then runs the
 * base apply followed by the editor's onOK.
 */
package feature.configure.plugins.custom;

import feature.configure.ConfigException;
import feature.configure.FontSizePanel;
import feature.configure.panels.generic.ConfigPanelBase;
import feature.configure.plugins.generic.ConfigTreeNode;
import feature.font.FontType;

import jclient.ApplicationMode;

import trader.common.tag.LabelKeys;

/**
 * Configuration page for the order ticket font.
 */
public class OrderTicketPage extends ConfigTreeNode
{
    private FontSizePanel ticketEditor = new FontSizePanel(FontType.ORDER_TICKET);

    public OrderTicketPage(ConfigTreeNode parent)
    {
        super(parent, LabelKeys.ORDER_TICKET_FONT.getKey(), ApplicationMode.FINANCIAL_DATA);
        setDisplayName(LabelKeys.ORDER_TICKET_FONT.getText());
    }

    @Override
    public ConfigPanelBase getPanel()
    {
        // The selected flag guards the install, so the same editor is set only once while the node
        // stays selected.
        if (!isSelected()) {
            setPanel(ticketEditor);
            setSelected(true);
        }
        return super.getPanel();
    }

    @Override
    public void applyPanel(boolean saveRemote)
        throws ConfigException
    {
        // The base apply runs before the editor commits its font size, and a ConfigException from
        // it skips onOK.
        super.applyPanel(saveRemote);
        ticketEditor.onOK();
    }
}
