package jcolumn;

import feature.selector.SelectionEvent;
import feature.selector.SelectionListener;

import obtator.jutils.thread.TaskQueue;

/**
 *
 * The listener for adding new ticker to the list
 *
 */
class SelectorListener implements SelectionListener
{
    final SymbolEntryPanel    owner;

    SelectorListener(SymbolEntryPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void selectionChanged( SelectionEvent e )
    {
        // listen only once; the symbol is added after a short delay
        SymbolEntryPanel.getSelectionSource(owner).removeListener(this);

        // The add runs later on the TaskQueue, not inside this selection callback; 600 is the
        // delay passed to it.
        TaskQueue.schedule( 600, new AddSymbolTask(this) );
    }
}
