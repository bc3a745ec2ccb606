/*
 * ComboHost that forwards each of its calls to the host the quote panel returns from getComboHost,
 * looked up again on every call rather than stored. Arguments and return values pass through
 * unchanged, so the panel's current host decides all behaviour.
 */
package trader.common.quote;

import jalrorio.ComboContext;
import jalrorio.ComboDefinition;
import jalrorio.ComboHost;

import jfix.SecType;

class QuoteDelegate implements ComboHost
{
    final QuotePanelBase quotePanel;
    
    QuoteDelegate(QuotePanelBase panel)
    {
        this.quotePanel = panel;
    }

    @Override
    public void onComboChanged(ComboDefinition quote, boolean confirmNeeded)
    {
        // If getComboHost returns null, this and every other forwarding call throws
        // NullPointerException.
        QuotePanelBase.getComboHost(quotePanel).onComboChanged(quote, confirmNeeded);
    }

    @Override
    public void onRequest(String request)
    {
        QuotePanelBase.getComboHost(quotePanel).onRequest(request);
    }

    @Override
    public SecType getSecType()
    {
        return QuotePanelBase.getComboHost(quotePanel).getSecType();
    }

    @Override
    public ComboContext getContext()
    {
        return QuotePanelBase.getComboHost(quotePanel).getContext();
    }

    @Override
    public void onAcknowledge(boolean acknowledge)
    {
        QuotePanelBase.getComboHost(quotePanel).onAcknowledge(acknowledge);
    }

}
