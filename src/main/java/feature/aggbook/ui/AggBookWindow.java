/*
 * Market depth window whose only own behaviour is the window type it reports; the construction and
 * everything else are inherited.
 */
package feature.aggbook.ui;

import jclient.Contract2;

import lannovio.IRestrictedWindow$Type;
import lannovio.MarketDepthWindow;

import pelbetec.selection.SelectionGroup;

import trader.common.PageSlot;

/** The aggregated book window: the depth book of a contract, all its exchanges together. */
// guess: shown with the market depth window's frame and settings; only its kind differs
public class AggBookWindow extends MarketDepthWindow {
    public AggBookWindow(Contract2 c, PageSlot slot, SelectionGroup group, boolean showTicket) {
        super(c, slot, group, showTicket);
    }

    /**
     * Returning AGG_BOOK_WINDOW instead of the inherited type is what marks this window as an
     * aggregated book to code that checks getType.
     */
    @Override
    public IRestrictedWindow$Type getType() {
        return IRestrictedWindow$Type.AGG_BOOK_WINDOW;
    }
}
