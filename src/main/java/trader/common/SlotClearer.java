/*
 * A SlotVisitor that deactivates each visited book window and then closes its restricted window.
 * Every visited window must be a BookWindow, or the cast throws ClassCastException.
 */
package trader.common;

import jclient.WindowFacade;

import lannovio.BookWindow;

/**
 * Closes the book window of each slot it visits, as the page collection's release does.
 */
class SlotClearer implements SlotVisitor {
    final PageCollection owner;

    SlotClearer(PageCollection owner) {
        this.owner = owner;
    }

    @Override
    public void visit(WindowFacade window) {
        BookWindow book = (BookWindow) window;
        book.setActive(false);
        book.getRestrictedWindow().close();
    }
}
