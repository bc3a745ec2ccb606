/*
 * Sets bid, ask and last prices to MarketData.NO_PRICE and their sizes to NO_SIZE on the selected
 * contract, then notifies its listeners once.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.MarketData;
import pelbetec.selection.SelectionLookup;

/**
 * Invalidates the quote of the selected contract: no prices and no sizes until the next update.
 */
class InvalidateQuoteAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    InvalidateQuoteAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        Contract2 contract = SelectionLookup.forComponent(source);
        if (contract == null) {
            output().println("Please select valid ticker row on a page");
            return;
        }
        MarketData data = contract.getMarketData();
        // All six fields are written before the single fireChanged, so listeners never see a
        // half-cleared quote.
        data.setBid(MarketData.NO_PRICE);
        data.setAsk(MarketData.NO_PRICE);
        data.setLast(MarketData.NO_PRICE);
        data.setBidSize(MarketData.NO_SIZE);
        data.setAskSize(MarketData.NO_SIZE);
        data.setLastSize(MarketData.NO_SIZE);
        data.fireChanged();
        output().println("Quote invalidated for " + contract.getSymbol());
    }
}
