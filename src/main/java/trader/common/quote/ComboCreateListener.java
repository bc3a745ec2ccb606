/*
 * Receives the outcome of a combo contract request for a quote panel: a created contract is handed
 * to ComboCreatedTask through ArrayUtils.invokeOnEdt, and a failure shows an error over the panel.
 */
package trader.common.quote;

import jclient.Contract2;

import ji18n.Language;

import jutils.ArrayUtils;

import trader.common.data.ContractListener;

class ComboCreateListener implements ContractListener
{
    final QuotePanelBase panel;
    final boolean forceRefresh;
    
    ComboCreateListener(QuotePanelBase panel, boolean forceRefresh)
    {
        this.panel = panel;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onContract(final Contract2 contract)
    {
        ArrayUtils.invokeOnEdt(new ComboCreatedTask(this, contract)
        );
    }

    @Override
    public void onError(String error)
    {
        // The error text passed in is not shown; the message is always the fixed localized one.
        ArrayUtils.showError(panel, Language.get("Combo_cannot_be_created"));
    }
}
