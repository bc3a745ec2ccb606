/*
 * Second stage of DeferredInitTask: initializes the owning panel's combo editor, and returns
 * without doing anything when the panel has none.
 */
package trader.common.quote;

import jalrorio.ComboEditor;

class InnerDeferredTask implements Runnable
{
    final DeferredInitTask parent;
    
    InnerDeferredTask(DeferredInitTask parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        ComboEditor editor = QuotePanelBase.getComboEditor(parent.panel);
        if (editor == null)
            return;
        QuotePanelBase.getComboEditor(parent.panel).initialize();
    }

}
