/*
 * Holder for a window's place in its group. All six values are fixed by the constructor and only
 * read back through the getters, while subclasses supply the two display flags.
 */
package pelbetec;

import java.awt.Window;

import pelbetec.selection.SelectionCallback;

import belvalio.WindowGroup;

/**
 * A window as a member of its window group: the account and model it shows, the group, the window
 * itself, where its selection comes from, and any extra data of the kind of window.
 */
abstract class WindowGroupEntry
{
    /**
     * Account, model and data are plain Objects, so callers have to cast them to the type their
     * kind of window uses.
     */
    private final Object account;
    private final Object model;
    private final WindowGroup group;
    private final Window window;
    /**
     * The selection source is handed back unchanged by getSelectionCallback and is never called
     * here.
     */
    private final SelectionCallback selCallback;
    private final Object data;

    /**
     * No argument is checked, so any of them may be null, and the matching getter then returns
     * null.
     */
    protected WindowGroupEntry(Object account, Object model, WindowGroup group, Window window,
            SelectionCallback selCallback, Object data)
    {
        this.account = account;
        this.model = model;
        this.group = group;
        this.window = window;
        this.selCallback = selCallback;
        this.data = data;
    }

    public Object getAccount()
    {
        return account;
    }

    public Object getModel()
    {
        return model;
    }

    public WindowGroup getWindowGroup()
    {
        return group;
    }

    public Window getWindow()
    {
        return window;
    }

    public SelectionCallback getSelectionCallback()
    {
        return selCallback;
    }

    public Object getData()
    {
        return data;
    }

    /** @return true when the window refreshes its data by itself */
    public abstract boolean isAutoRefresh();

    /** @return true when the window shows its values in percent */
    public abstract boolean isPercentMode();
}
