/*
 * Adapts the securities-lending buy action for pre-borrowing shares. Borrowing is allowed, the
 * action does not close on run, and perform passes the selection to a PreBorrowSharesHandler. It
 * is enabled, and equally visible, only for an SLB selection with at least one item matching the
 * BORROW filter.
 */
package pelbetec;

import feature.selector.IconRegistry;
import feature.selector.SelectorIcon;

import java.awt.Component;

import jclient.ClientApp;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFilter2;
import pelbetec.selection.SelectionLookup;

public class PreBorrowSharesAction extends SlbBuyAction {
    public static final trader.common.action.ActionDescriptor preBorrowAction = new trader.common.action.ActionDescriptor(PreBorrowSharesAction.class, trader.common.tag.TagConfig.PRE_BORROW_SHARES);    

    @Override
    public String getDisplayName() {
        return trader.common.tag.TagConfig.PRE_BORROW_SHARES.text();
    }
    
    @Override
    public SelectorIcon getSelector() {
        return IconRegistry.PRE_BORROW;
    }
    
    @Override
    public boolean isBorrowAllowed() {
        return true;
    }

    @Override
    public boolean isCloseOnRun() {
        return false;
    }

    @Override
    public void perform(ClientApp c, Component sourceComponent) throws HotkeyException {
        applySelectionHandler(sourceComponent, new PreBorrowSharesHandler(this));
    }

    @Override
    public boolean isEnabledFor(SelectionContext ctx) {
        // The SLB check runs first. The BORROW match is then sought among the context's items, not
        // its selection.
        boolean out = SlbBuyAction.isSlbSelection(ctx);
        if(!out) {
            return false;
        }
        
        return SelectionLookup.anyMatch(ctx.getItems(), SelectionFilter2.BORROW);
    }

    @Override
    public boolean isVisibleFor(SelectionContext ctx) {
        // Visibility equals enablement, so the entry is hidden rather than greyed out when it
        // cannot run.
        return isEnabledFor(ctx);
    }   
}
