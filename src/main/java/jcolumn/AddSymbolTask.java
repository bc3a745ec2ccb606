/*
 * Runnable, scheduled by SelectorListener after a selection, that adds the selector's current
 * symbol to the panel's list and refreshes the panel.
 */
package jcolumn;

class AddSymbolTask implements Runnable
{
    final SelectorListener owner;

    AddSymbolTask( SelectorListener owner )
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        String symbol = owner.owner.selector.getSymbol();
        // An empty symbol is not added, yet the update task below still runs.
        if (jutils.ArrayUtils.isNotEmpty(symbol))
            SymbolEntryPanel.getSymbols(owner.owner).add(symbol);
        SymbolEntryPanel.getUpdateTask(owner.owner).run();
    }
}
