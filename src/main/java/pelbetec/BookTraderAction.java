/*
 * Hotkey action that opens the book trader for the current selection by dispatching a
 * BookTraderHandler built around itself. It runs in TRADING mode. It is offered only for unflagged
 * selections without a spread, and it is disabled inside the book trader and its quote table.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFilter;

import ji18n.Language;

import trader.common.action.ActionDescriptor;
import trader.common.tag.LabelKeys;

public class BookTraderAction extends HotkeyAction implements SelectionFilter {
    public static final String bookTraderName = "Show_Book_Trader";
    public static final ActionDescriptor bookTraderAction = new ActionDescriptor(BookTraderAction.class, LabelKeys.BOOK_TRADER);

    @Override public String getTitle() {
        return Language.get(bookTraderName);
    }

    public BookTraderAction() {
        super(bookTraderName, true, ApplicationMode.TRADING);
    }

    @Override public void takeAction(ClientApp context, Component comp) throws HotkeyException {
        dispatch(comp, new BookTraderHandler(this));
    }

    @Override public boolean isAvailableFor(SelectionContext context) {
        // Both conditions must hold, so a flagged selection or any selection holding a spread
        // hides the action.
        return !context.isFlagged() && !context.hasSpread();
    }

    @Override public boolean isEnabledFor(SelectionContext context)
    {
        // The same as requiring the context to be neither BOOK_TRADER nor BOOK_TRADER_QUOTE_TABLE,
        // so the action is disabled in both and enabled anywhere else.
        return (context.getContext()==Context.BOOK_TRADER) ? false : (context.getContext()!=Context.BOOK_TRADER_QUOTE_TABLE);
    }
}
