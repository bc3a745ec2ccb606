/*
 * Buy action that marks its order as a solicitation cross and then runs the normal buy path. It is
 * offered under the same context, order-entry and cross-feature conditions as the facilitation
 * action, but only when the secondary selection matches SOLICITATION. Its title is fixed, and
 * enabled and available share one test.
 */
package pelbetec;

import java.awt.Component;

import norrivio.attribs.cross.CrossAttributes;

import jclient.ClientApp;

import jfix.FixCrossType;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionKind;
import pelbetec.selection.SelectionLookup;

import feature.selector.IconRegistry;

import trader.common.action.ActionDescriptor;
import trader.common.tag.LabelKeys;

public class BuySolicitationAction extends BuyAction implements CrossHotkey {

    public static final ActionDescriptor solicitationAction = new ActionDescriptor(BuySolicitationAction.class, LabelKeys.BUY_SOLICITATION);
    /** Makes the menu items that run this action. */
    public static final HotkeyItemFactory MENU_ITEM_FACTORY = new HotkeyItemFactory(BuySolicitationAction::new);

    @Override
    public String getTitle()
    {
        return LabelKeys.BUY_SOLICITATION.getText();
    }

    @Override public String getLabelFor(SelectionContext context)
    {
        // Every context gets the same fixed solicitation title.
        return getTitle();
    }

    @Override
    public boolean isRestricted() {
        // Returns false regardless of context or settings.
        return false;
    }

    @Override
    public void takeAction(ClientApp context, Component comp) throws HotkeyException
    {
        // The cross type is set before the inherited buy path runs, so that path sees an order
        // already marked as solicitation.
        applyCross();
        super.takeAction(context, comp);
    }

    @Override
    public void applyCross()
    {
        CrossAttributes.setCrossType(getOrder(),
                                       FixCrossType.SOLICITATION);
    }

    @Override
    public boolean isAvailableFor(SelectionContext parameters)
    {
        Context ctx = parameters.getContext();
        // An order-creating context other than the blotter orders panel is required first, and any
        // failure returns false before the selection and global flags are checked.
        if (!ctx.canCreateOrders() || ctx==Context.BLOTTER_ORDERS_PANEL)
            return false;
        if(!SelectionLookup.matches(parameters.getSecondary(), SelectionKind.SOLICITATION))
            return false;
        return ClientApp.getInstance().isOrderEntryEnabled() && ClientApp.getInstance().getFeatures().isEnabled(IconRegistry.CROSS_ORDERS);
    }

    @Override
    public boolean isEnabledFor(SelectionContext parameters)
    {
        // same logic as isAvailableFor
        return isAvailableFor(parameters);
    }
}
