/*
 * Asks the page model to paste. Both enablement and visibility come from canPaste, which consults
 * PasteSupport about the current page model on every query, so the menu follows the page's paste
 * state at that moment.
 */
package pelbetec;

import feature.selector.IconRegistry;
import feature.selector.SelectorIcon;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.PageTableModel;
import jclient.PasteSupport;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFilter;
import pelbetec.selection.SelectionLookup;

public class PageEditPaste extends HotkeyAction implements SelectionFilter {
    private static final long serialVersionUID = 1L;
    
    public static final trader.common.action.ActionDescriptor pasteAction = new trader.common.action.ActionDescriptor(PageEditPaste.class, trader.common.tag.TagConfig.PAGE_EDIT_PASTE_ACTION);

    @Override
    public String getDisplayName() {
        return trader.common.tag.TagConfig.PAGE_EDIT_PASTE.text();
    }

    @Override
    public SelectorIcon getSelector() {
        return IconRegistry.PAGE_EDIT;
    }
    
    public PageEditPaste() {
        super(trader.common.tag.TagConfig.PAGE_EDIT_PASTE, trader.common.tag.TagConfig.PAGE_EDIT_PASTE_LABEL, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void perform(ClientApp c, Component sourceComponent) {
        PageTableModel p = c.getPageModel();
        // With no page model there is nowhere to paste, so the request is dropped.
        if(p == null) {
            return;
        }
        p.onPageTickerEditPaste();
    }
    
    @Override
    public boolean isEnabledFor(SelectionContext context) {
        return canPaste();
    }

    @Override
    public boolean isVisibleFor(SelectionContext context) {
        // Visibility is delegated to SelectionLookup.isVisible, which gets the enablement result
        // and the context rather than mirroring canPaste directly.
        return SelectionLookup.isVisible(this, canPaste(), context);
    }
    
    /**
     * Fetches the page model fresh on each call; when no page is open, PasteSupport receives null.
     */
    private boolean canPaste() {
        PageTableModel model = getApp().getPageModel();
        return PasteSupport.canPaste(model);
    }
}
