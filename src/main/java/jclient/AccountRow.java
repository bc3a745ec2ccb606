/*
 * Holds one account's configuration and column set, and notifies registered ChangeListeners when
 * refresh() is called. getColumnModel wraps the columns in a ColumnsById view that looks a column
 * up by id and answers null when the row has no column set.
 */
package jclient;

import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jcolumn.Column;
import jcolumn.Columns;
import jfix.AccountConfig;

/**
 * A row of one account on an advisor page: the account, the columns the row shows (found by
 * column id), and the listeners told when the row's values change.
 */
public class AccountRow {
    private final AccountConfig m_account;
    private final Columns m_columns;
    /**
     * Copy-on-write, so each refresh walks a snapshot and a listener may add or remove listeners
     * while it is being notified.
     */
    private final CopyOnWriteArrayList<ChangeListener> m_listeners = new CopyOnWriteArrayList<ChangeListener>();

    public AccountRow(AccountConfig account, Columns columns) {
        m_account = account;
        m_columns = columns;
    }

    public AccountConfig getAccount() {
        return m_account;
    }

    public ColumnsById getColumnModel() {
        // A new wrapper on each call, over the same Columns object, so later changes to those
        // columns show through.
        return new ColumnsById(m_columns);
    }

    public void addChangeListener(ChangeListener l) {
        m_listeners.add(l);
    }

    public void removeChangeListener(ChangeListener l) {
        m_listeners.remove(l);
    }

    /** The row's values changed: its listeners repaint it. */
    public void refresh() {
        ChangeEvent e = new ChangeEvent(this);
        for (ChangeListener l : m_listeners)
            l.stateChanged(e);
    }

    /** The row's columns looked up by column id. */
    public static class ColumnsById {
        private final Columns m_columns;

        ColumnsById(Columns columns) {
            m_columns = columns;
        }

        public Column getColumn(int id) {
            return m_columns == null ? null : m_columns.findById(id);
        }
    }
}
