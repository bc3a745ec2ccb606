/*
 * Opens price history for a quote selection. perform passes the source component to a
 * PriceHistoryHandler. openHistory opens a contract and selection group through the current tab's
 * factory. Enablement needs a supported quote selection. Visibility also needs a context that is
 * not already price history, historical data switched on, and a selection that supportsSelection
 * accepts.
 */
package pelbetec;

import feature.selector.IconRegistry;
import feature.selector.SelectorIcon;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.HistoricalData;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFilter;
import pelbetec.selection.SelectionGroup;

import ji18n.Language;

import trader.common.factory.HistoryFactory;

public class PriceHistoryAction extends HotkeyAction implements SelectionFilter {
    public static final trader.common.action.ActionDescriptor historyAction = new trader.common.action.ActionDescriptor(PriceHistoryAction.class, trader.common.tag.TagConfig.PRICE_HISTORY);
    
	public static final String historyKey = trader.common.tag.TagConfig.PRICE_HISTORY.key();
	
	@Override
	public String getDisplayName() {
		return Language.getText(historyKey);
	}
	
	@Override
	public SelectorIcon getSelector() {
        return IconRegistry.PRICE_HISTORY;
	}

	public PriceHistoryAction() {
		super(historyKey, ApplicationMode.FINANCIAL_DATA);
	}

	@Override
	public boolean isEnabledFor(SelectionContext ctx) {
        boolean out = TimeAndSalesAction.isQuoteSelection(ctx);
        // A quote selection marked unsupported stays disabled.
        return out && !ctx.isUnsupported();
	}

	@Override
	public boolean isVisibleFor(SelectionContext ctx) {
		boolean out = TimeAndSalesAction.isQuoteSelection(ctx);
		// Visibility is stricter than enablement, so the entry can be enabled for a selection
		// while still being hidden.
		return !ctx.isUnsupported() && ctx.getContext() != Context.PRICE_HISTORY && out && HistoricalData.isEnabled()
				&& supportsSelection(ctx.getSelection());
	}    

    @Override
    public void perform(ClientApp app, Component sourceComponent) throws HotkeyException {
        applyHandler(sourceComponent, new PriceHistoryHandler(this));
    }
    
    public static final void openHistory(Contract2 ec, SelectionGroup group) {
        // The current tab's factory is cast to HistoryFactory, so this must run while a history
        // tab is current; any other factory type throws ClassCastException.
        HistoryFactory f = (HistoryFactory) ClientApp.getInstance().getFactories().getCurrentTab();
        f.open(ec, group);        
    }
}
