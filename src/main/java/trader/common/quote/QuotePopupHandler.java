/*
 * Builds a fresh popup menu on every call from the wrapped Quote and shows it at the event's
 * position on the component that fired it.
 */
package trader.common.quote;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.MarketData;

import jutils.ArrayUtils;

/**
 * Shows the quote of a contract in a small popup where the user released the mouse: the
 * contract's description, then its bid, ask and last while market data is available.
 */
public class QuotePopupHandler {
    private final Quote quote;

    public QuotePopupHandler(Quote quote) {
        this.quote = quote;
    }

    public void handleMouse(MouseEvent event) {
        // The popup needs a component to be shown on, so events from any other source are ignored.
        if (!(event.getSource() instanceof Component)) return;
        JPopupMenu popup = new JPopupMenu();
        popup.add(item(quote.getContract().getDescription()));
        // An unavailable quote gets the description only, with no price lines.
        MarketData data = quote.isAvailable() ? quote.getMarketData() : null;
        if (data != null) {
            // Each price is written through ArrayUtils.format.
            popup.add(item("Bid " + ArrayUtils.format(data.getBid())));
            popup.add(item("Ask " + ArrayUtils.format(data.getAsk())));
            popup.add(item("Last " + ArrayUtils.format(data.getLast())));
        }
        popup.show((Component) event.getSource(), event.getX(), event.getY());
    }

    private static JMenuItem item(String text) {
        JMenuItem item = new JMenuItem(text);
        // Disabled so the lines read as information and cannot be chosen.
        item.setEnabled(false);
        return item;
    }
}
