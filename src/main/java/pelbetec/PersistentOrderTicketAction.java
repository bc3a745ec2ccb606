/*
 * Opens a persistent order ticket and shares the scale-trader shortcut test with the plain ticket
 * action. perform first tries the scale-trader path. Next, when gate is set or the source sits
 * inside the hotkey menu, it applies the quote rule alone to the hotkey menu. Finally it runs the
 * four ticket rules against the source component. Visibility also requires the persistent-ticket
 * feature flag.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.PageTableModel;
import jclient.ClientApp;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFilter;
import pelbetec.selection.SelectionFilter2;
import pelbetec.selection.SelectionLookup;
import pelbetec.selection.SelectionState;

import trader.common.tag.TagConfig;

/**
 * Open a new persistent ticket
 */
public class PersistentOrderTicketAction extends HotkeyAction implements SelectionFilter {
    
    private static final TradingRule tradingRule = new PersistentTicketTradingRule();
    
    private static final SelectionRule shareRule = new PersistentTicketShareRule();
    
    private static final ComponentRule pageRule = new PersistentTicketPageRule();     
        
    private static final ComponentRule quoteRule = new PersistentTicketQuoteRule();
    
    /**
     * Rules reach applyToComponent in this sequence: trading, share, page, quote.
     */
    private static final TicketRule[] ticketRules = new TicketRule[] {
        PersistentOrderTicketAction.tradingRule,
        PersistentOrderTicketAction.shareRule,
        PersistentOrderTicketAction.pageRule,
        PersistentOrderTicketAction.quoteRule
    };

    public static final trader.common.action.ActionDescriptor persistentTicketAction = new trader.common.action.ActionDescriptor(PersistentOrderTicketAction.class, trader.common.tag.TagConfig.PERSISTENT_TICKET);
    
    @Override
    public String getDisplayName() {
        return TagConfig.TRADER_TICKET.text();
    }
    
    public PersistentOrderTicketAction() {
        super(TagConfig.TRADER_TICKET, TagConfig.TRADER_TICKET, ApplicationMode.TRADING);
    }

    @Override
    public void perform(ClientApp c, Component sourceComponent) {
        // This is evaluated before gate is checked, so the selection lookup runs even when gate is
        // set.
        boolean isTradingSelection = isTradingSelection(c, sourceComponent);
        if (!gate && isTradingSelection) {
            scaleTrader(c, sourceComponent);
            return;
        }

        // Worked cases: with gate false inside the hotkey menu, the quote rule is applied to the
        // menu and perform returns. With gate true, the quote rule runs and then the full rule set
        // runs on the source. With gate false outside the menu, perform goes straight to the full
        // rule set.
        if (gate || HotkeyMenu.isInsideHotkeyMenu(sourceComponent)) {
            applyToComponent(HotkeyMenu.getInstance(), new TicketRule[]{
                    quoteRule
            });
            if (!HotkeyAction.gate)
                return;
        }
        applyToComponent(sourceComponent, ticketRules);
    }
    
    private void scaleTrader(ClientApp c, Component sourceComponent) {
        new ScaleTraderAction().perform(c, sourceComponent);
    }    

    /**
     * Same test as the plain ticket action: exactly one tradable trading selection on a page with
     * trading enabled; null or multiple states give false.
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
        // Unlike the plain ticket action, this applies no page model, pending page, order
        // permission or lock check.
        return ((SelectionLookup.anyMatch(context.getSelection(), SelectionFilter2.ORDER) || context.getContext()==Context.TRADING_PAGE) && !context.isMultiSelect());
    }

    @Override
    public boolean isVisibleFor(SelectionContext context) {
        // Hidden in both quote tables, in order entry and under multi-select, and whenever the
        // feature set turns persistent tickets off.
        return getApp().getFeatures().isPersistentTicketEnabled() && context.getContext() != Context.ORDER_TICKET_QUOTE_TABLE
               && context.getContext() != Context.ACCUMULATE_DISTRIBUTE_QUOTE_TABLE && context.getContext() != Context.ORDER_ENTRY && !context.isMultiSelect();
    }
}
