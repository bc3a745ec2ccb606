/*
 * Opens an order ticket for the current selection. When gate is false and the source component
 * yields exactly one tradable trading selection on a page with trading enabled, perform hands off
 * to ScaleTraderAction. Otherwise it passes the component to applyToComponent with the shared rule
 * array. isEnabledFor and isVisibleFor read only the SelectionContext. Every instance shares the
 * same static rule objects.
 */
package pelbetec;

import java.awt.Component;

import feature.selector.IconRegistry;
import feature.selector.SelectorIcon;

import jclient.ApplicationMode;
import jclient.PageTableModel;
import jclient.ClientApp;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFilter;
import pelbetec.selection.SelectionFilter2;
import pelbetec.selection.SelectionLookup;
import pelbetec.selection.SelectionState;

import trader.common.tag.Tag;
import trader.common.tag.TagConfig;

/**
 * Open a new ticket for the specified selection
 */
public class OrderTicketAction extends HotkeyAction implements SelectionFilter {
    
    public final static Tag actionKey = TagConfig.TRADER_TICKET;

    private static final TradingRule tradingRule = new OrderTicketTradingRule();
    
    private static final SelectionRule pageRule = new OrderTicketPageRule();
    
    private static final ComponentRule quoteRule = new OrderTicketQuoteRule(); 
    
    /**
     * Rules are handed to applyToComponent in this sequence: trading, then page, then quote.
     */
    private static final TicketRule[] rules = new TicketRule[] {
        OrderTicketAction.tradingRule,
        OrderTicketAction.pageRule,
        OrderTicketAction.quoteRule
    };
    
    /**
     * Two descriptors bind this class to the main ticket tag and to the alternate tag, so both
     * keys lead to the same action.
     */
    public static final trader.common.action.ActionDescriptor orderTicketAction = new trader.common.action.ActionDescriptor(OrderTicketAction.class, actionKey);
    public static final trader.common.action.ActionDescriptor orderTicketAltAction = new trader.common.action.ActionDescriptor(OrderTicketAction.class, trader.common.tag.TagConfig.TRADER_TICKET_ALT);
    
    @Override
    public String getDisplayName() {
        return actionKey.text();
    }
    
    @Override
    public SelectorIcon getSelector() {
        return IconRegistry.ORDER_TICKET;
    }

    public OrderTicketAction() {
        super(actionKey, actionKey, ApplicationMode.TRADING);
    }

    @Override
    public void perform(ClientApp c, Component sourceComponent) {    
        // gate is tested first, so when it is set the selection lookup in isTradingSelection is
        // skipped by short-circuit evaluation and the rule path runs.
        if(!gate && isTradingSelection(c, sourceComponent)) {
            scaleTrader(c, sourceComponent);
        }
        else {
            applyToComponent(sourceComponent, rules);
        }
    }
    
    private void scaleTrader(ClientApp c, Component sourceComponent) {
        ScaleTraderAction sa = new ScaleTraderAction();
        sa.perform(c, sourceComponent);
    }    
    
    /**
     * Returns true only when one state survives the TRADING filter, that state is tradable, and
     * the page model exists with trading enabled. For example, two trading rows give false, and so
     * does a null filter result.
     */
    private boolean isTradingSelection(ClientApp c, Component sourceComponent) {
        SelectionState[] out = lookupSelectionState(sourceComponent);
        out = SelectionLookup.filter(out, SelectionFilter2.TRADING);
        
        PageTableModel model = c.getPageModel();
        if(out != null && out.length == 1 && out[0].isTradable() && model != null && model.isTradingEnabled()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isEnabledFor(SelectionContext context) {
        // Six conditions must all hold: a page model exists, the page is not pending, orders can
        // be created, the selection matches ORDER or the context is a trading page, there is no
        // multi-select, and the context is not locked.
        return getApp().getPageModel() != null && !context.getContext().isPendingPage() && context.getContext().canCreateOrders() && (SelectionLookup.anyMatch(context.getSelection(), SelectionFilter2.ORDER) || context.getContext()==Context.TRADING_PAGE) && !context.isMultiSelect() && !context.isLocked();
    }

    @Override
    public boolean isVisibleFor(SelectionContext context) {        
        return context.getContext() != Context.ORDER_TICKET_QUOTE_TABLE
               && context.getContext() != Context.ACCUMULATE_DISTRIBUTE_QUOTE_TABLE
               && !context.isMultiSelect();
    }
}
