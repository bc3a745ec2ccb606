/*
 * Copies the current source to the page's copy handler, choosing what to copy from the component's
 * type or its enclosing window. Ticker rows, whole custom tables, the selected tab's contracts, a
 * book window's key or the page's selected contracts each go to a copy handler method. Calendar
 * tables go through copySelection, which turns selection states into contracts. Nothing happens
 * when the client has no page model. The action is enabled and visible in every context.
 */
package pelbetec;

import feature.calendars.ui.CalendarTable;
import feature.selector.IconRegistry;
import feature.selector.SelectorIcon;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.util.Vector;

import jclient.ApplicationMode;
import jclient.CustomTable;
import jclient.ClientApp;
import jclient.PageTableModel;
import jclient.Contract2;
import jclient.page.TickerTable;

import ji18n.Language;

import pelbetec.selection.SelectionCallback;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFilter;
import pelbetec.selection.SelectionState;

import jutils.ArrayUtils;

import trader.tab.TabModel;
import trader.tab.TabPanel;
import lannovio.BookWindow;

public class PageEditCopy extends HotkeyAction implements SelectionFilter {
    public static final String actionKey = "PageTickerEditCopy";
    
    public static final trader.common.action.ActionDescriptor copyAction = new trader.common.action.ActionDescriptor(PageEditCopy.class, trader.common.tag.TagConfig.PAGE_EDIT_COPY_ACTION);
    
    static DataFlavor textFlavor =
        new DataFlavor("text/plain; class=" + java.lang.String.class.getName(),
                        "text");
    
    static DataFlavor ecsFlavor =  new DataFlavor(Contract2[].class, "ECs");

    private static Clipboard systemClipboard() {
        return Toolkit.getDefaultToolkit().getSystemClipboard();
    }

    @Override
    public String getDisplayName() {
        return Language.getText(actionKey);
    }
    
    @Override
    public SelectorIcon getSelector() {
        return IconRegistry.PAGE_EDIT;
    }

    public PageEditCopy() {
        super(actionKey, trader.common.tag.TagConfig.PAGE_EDIT_COPY_LABEL, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void perform(ClientApp c, Component sourceComponent) {
        Window w = ArrayUtils.getWindow(sourceComponent);
        PageTableModel page = c.getPageModel();
        if(page == null) {
            return;
        }
        // Branch order decides the outcome. TickerTable is tested before CustomTable, so a
        // component matching both copies its selected rows, not the whole table. The window
        // branches run only when the component is none of the three table types.
        if(sourceComponent instanceof TickerTable) {
            TickerTable ticker = (TickerTable) sourceComponent;
            page.getCopyHandler().copyRows(ticker.getSelectedRowObjects(), null);
        }
        else if(sourceComponent instanceof CalendarTable) {
            copySelection(((CalendarTable) sourceComponent).selectionProvider());
        }
        else if(sourceComponent instanceof CustomTable) {
            page.getCopyHandler().copyTable((CustomTable) sourceComponent);
        }
        else if(w instanceof TabModel) {
            Contract2[] ecs = getTabContracts((TabModel)w);
            // getTabContracts gives null when no tab is selected, and then nothing is copied.
            if(ecs != null) {
            	page.getCopyHandler().copyContracts(ecs);
            }
        }        
        else if(w instanceof BookWindow) {
        	Contract2 ec = ((BookWindow)w).getBookKey();
        	// An empty book key skips the copy instead of copying an empty contract.
        	if(!Contract2.isEmpty(ec)) {
        		page.getCopyHandler().copyContracts(new Contract2[] { ec });
        	}
        }        
        else {
        	// Any other component falls back to the contracts the page reports as selected.
        	page.getCopyHandler().copyContracts(page.getSelectedContracts());
        }
    }

    /** @return the contracts of the tab shown in the window, or null when it shows none */
    private static Contract2[] getTabContracts(TabModel tabs) {
        // The selected tab fills the vector through collectEcs. A tab with no contracts yields an
        // empty array, not null, which perform still passes to the copy handler.
        TabPanel tab = tabs.getSelectedTab();
        if (tab == null) {
            return null;
        }
        Vector<Contract2> contracts = new Vector<Contract2>();
        tab.collectEcs(contracts);
        return contracts.toArray(new Contract2[contracts.size()]);
    }

    /**
     * Maps each selection state to its contract in order. For example, three states give a
     * three-element array. An empty selection copies nothing. It reads the page model from
     * getApp() and expects one to exist.
     */
    public void copySelection(SelectionCallback s) {
        SelectionState[] out = s.getSelectedStates();
        if(out.length > 0) {
            Contract2[] ecs = new Contract2[out.length];
            for(int i=0; i<out.length; i++) {
                ecs[i] = out[i].getContract();
            }
            
            getApp().getPageModel().getCopyHandler().copyContracts(ecs);
        }
    }
        

    @Override
    public boolean isEnabledFor(SelectionContext context) {
        return true;
    }

    @Override
    public boolean isVisibleFor(SelectionContext context) {
        return true;
    }
}
