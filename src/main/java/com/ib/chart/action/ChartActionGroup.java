/*
 * Holds a lazily built list of actions together with an enabled flag that spreads to the items.
 * The first getItems call creates the backing list and a read-only view of it, then calls
 * createItems, which fills the list through addItem. Later calls return the same view.
 */
package com.ib.chart.action;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import trader.action.TradeAction;

/**
 * Base for an action set whose items are created on first access.
 */
abstract class ChartActionGroup<T extends TradeAction> implements trader.action.ActionSet
{
    private boolean enabled;

    protected abstract void createItems();

    private List<T> items;

    private List<T> unmodifiableItems;

    protected ChartActionGroup() 
    {
        enabled = true;
    }

    public List<T> getItems()
    {
        // The list and its view exist before createItems runs, so addItem works inside it. Calling
        // addItem before the first getItems would hit a null list.
        if (items == null)
        {
            items = new ArrayList<T>();
            unmodifiableItems = Collections.unmodifiableList(items);
            createItems();
        }
        return unmodifiableItems;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean state)
    {
        enabled = state;
        // Before the items exist, only the flag is recorded; this call does not touch items
        // created later.
        if (items == null) 
            return;
        for (TradeAction item : items)
        {
            item.setEnabled(state);
        }
    }

    public boolean supportsHelp(int hlpCode)
    {
        return false;
    }

    protected void addItem(T action)
    {
        items.add(action);
    }

    protected void clearItems()
    {
        // The list stays non-null after clearing, so later getItems calls return an empty view and
        // do not run createItems again.
        if (items != null) 
            items.clear();
    }
}
