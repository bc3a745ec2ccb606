/*
 * Trade action bound to a quote panel: built with an event name and button config, and on firing
 * it runs QuotePanelBase.performQuoteAction for that panel.
 */
package trader.common.quote;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.ButtonConfig;

class QuoteAction extends TradeAction
{
    final QuotePanelBase panel;

    QuoteAction(QuotePanelBase panel, String eventName, ButtonConfig button)
    {
        super(eventName, button);
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        QuotePanelBase.performQuoteAction(panel);
    }
}
