/*
 * Abstract TabPanel base that adds nothing: both constructors pass the content, and optionally a
 * controller, straight through.
 */
package trader.tab;

import belvalio.AbstractContent;

/**
 * A tab of a trading window (the portfolio window's tabs hold their panels in one).
 */
public abstract class TradingTab extends TabPanel {

    protected TradingTab(AbstractContent content) {
        super(content);
    }

    protected TradingTab(AbstractContent content, Object controller) {
        super(content, controller);
    }
}
