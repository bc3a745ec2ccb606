/*
 * When run, hands an InnerDeferredTask to ArrayUtils.invokeLater, which then initializes the
 * panel's combo editor.
 */
package trader.common.quote;

import jutils.ArrayUtils;

class DeferredInitTask implements Runnable
{
    final QuotePanelBase panel;
    
    DeferredInitTask(QuotePanelBase panel)
    {
        this.panel = panel;
    }

    @Override
    public void run()
    {
        ArrayUtils.invokeLater(new InnerDeferredTask(this));
    }

}
