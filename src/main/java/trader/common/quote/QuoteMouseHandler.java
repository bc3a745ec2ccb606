/*
 * Callback for clicks on a quote, receiving the original mouse event.
 */
package trader.common.quote;

import java.awt.event.MouseEvent;

/**
 * Told when the user clicks a quote of a quote panel (set on the panel with setQuoteMouseHandler;
 * null for none).
 */
public interface QuoteMouseHandler {

    void onQuoteClicked(MouseEvent event);
}
