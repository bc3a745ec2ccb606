/*
 * Settings folder with the order-ticket icon that groups two children, built once in the
 * constructor. The first is the order ticket font page, and the second is a column layout node for
 * the ORDER_TICKET layout type.
 */
package feature.configure.plugins.custom;

import feature.configure.plugins.generic.ConfigTreeNode;

import javax.swing.JTree;

import jclient.ApplicationMode;

import jcolumn.LayoutTypes;

import trader.common.IconResources;
import trader.common.ButtonConfig;
import trader.common.tag.LabelKeys;

public class OrderTicketPlugin extends ConfigTreeNode
{
    @Override
    public ButtonConfig icon(JTree tree, boolean isSelected)
    {
        return IconResources.ORDER_TICKET;
    }

    @Override
    public String tagName()
    {
        return orderTicketTag;
    }

    public OrderTicketPlugin(ConfigTreeNode parent)
    {
        super(parent, LabelKeys.ORDER_TICKET.getKey(), ApplicationMode.FINANCIAL_DATA);

        setDisplayName(LabelKeys.ORDER_TICKET.getText());

        addChild(new OrderTicketPage(this));

        // The layout child is created under TRADING mode while this folder and the font page use
        // FINANCIAL_DATA.
        addChild(new ColumnLayoutNode(this, this, LayoutTypes.ORDER_TICKET, "Order_Ticket_Layout", ApplicationMode.TRADING));
    }
}
