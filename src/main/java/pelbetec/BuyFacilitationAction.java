/*
 * Buy action that marks its order as a facilitation cross and then runs the normal buy path. It is
 * offered only where the context can create orders and is not the blotter orders panel, the
 * secondary selection matches FACILITATION, order entry is enabled and the cross-orders feature is
 * on. Enabled and available share one test.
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

public class BuyFacilitationAction extends BuyAction implements CrossHotkey {

    public static final ActionDescriptor facilitationAction = new ActionDescriptor(BuyFacilitationAction.class, LabelKeys.BUY_FACILITATION);
    /** Makes the menu items that run this action. */
    public static final HotkeyItemFactory MENU_ITEM_FACTORY = new HotkeyItemFactory(BuyFacilitationAction::new);

    @Override
    public String getTitle() {
        // Show either the cross or standard orders title.
        return (getSettings().isCrossEnabled() ? LabelKeys.BUY_FACILITATION.getText() :
                                                 LabelKeys.BUY_FACILITATION_NON_CROSS.getText());
    }

    @Override public String getLabelFor(SelectionContext context)
    {
        // Every context gets the same title, which shifts between the cross and non-cross wording
        // as the settings change.
        return getTitle();
    }

    @Override
    public boolean isRestricted() {
        return false;
    }

    @Override
    public void takeAction(ClientApp context, Component comp) throws HotkeyException
    {
        // The cross type is set before the inherited buy path runs, so that path sees an order
        // already marked as facilitation.
        applyCross();
        super.takeAction(context, comp);
    }

    @Override
    public void applyCross()
    {
        CrossAttributes.setCrossType(getOrder(),
                                       FixCrossType.FACILITATION);
    }

    @Override
    public boolean isAvailableFor(SelectionContext parameters)
    {
        Context ctx = parameters.getContext();
        // The checks run from cheapest to broadest, and any failure returns false before the
        // global order-entry and feature flags are read.
        if (!ctx.canCreateOrders() || ctx==Context.BLOTTER_ORDERS_PANEL)
            return false;
        if(!SelectionLookup.matches(parameters.getSecondary(), SelectionKind.FACILITATION))
            return false;
        // Both flags come from the shared ClientApp instance rather than the selection, so
        // toggling either changes availability in every context.
        return ClientApp.getInstance().isOrderEntryEnabled() && ClientApp.getInstance().getFeatures().isEnabled(IconRegistry.CROSS_ORDERS);
    }

    @Override
    public boolean isEnabledFor(SelectionContext parameters)
    {
        // same logic as isAvailableFor
        return isAvailableFor(parameters);
    }
}
