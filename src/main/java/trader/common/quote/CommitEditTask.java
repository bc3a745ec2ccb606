/*
 * When run, commits the quote table's in-progress cell edit, and does nothing if no cell is being
 * edited.
 */
package trader.common.quote;

class CommitEditTask implements Runnable
{
    final QuotePanelBase panel;
    
    CommitEditTask(QuotePanelBase panel)
    {
        this.panel = panel;
    }

    @Override
    public void run()
    {
        if (QuotePanelBase.getQuoteTable(panel).isEditing())
            QuotePanelBase.getQuoteTable(panel).commitEdit();
    }

}
