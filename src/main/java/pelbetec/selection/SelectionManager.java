/*
 * Turns the row selection of a panel's tables into selection states and pushes them to registered
 * handlers. Tables go into a TableSelectionTracker built with this manager, and the manager itself
 * is the ListSelectionListener. Each settled change runs valueChanged, which rebuilds the states
 * through getSelections and hands one SelectionContext to every handler. The handler list is
 * shared by the register, add, set and destroy paths and is read during each notification.
 */
package pelbetec.selection;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import trader.common.hotkey.HotkeyTarget;

/**
 * Tracks the selection of the tables of one panel and tells its handlers when it changes. Only
 * the focused table keeps a selection (see TableSelectionTracker). It is the selection callback
 * of its panel: the panel hands it out as its selection provider.
 */
public class SelectionManager extends SelectionCallback implements SelectionProvider, ListSelectionListener {
    private final HotkeyTarget m_target;
    private final Context m_context;
    /**
     * The tracker is given this manager so it can report the selection changes of the tables it
     * holds; getSelections walks it in the tracker's own order.
     */
    private final TableSelectionTracker m_tracker = new TableSelectionTracker(this);
    /**
     * A copy-on-write list lets a handler add or remove handlers from inside onSelection: the loop
     * in valueChanged keeps iterating the snapshot it started with.
     */
    private final List<SelectionHandler> m_handlers = new CopyOnWriteArrayList<>();

    public SelectionManager(HotkeyTarget target, Context context) {
        // No owner is handed to the superclass; getOwner answers with this manager instead.
        super(null, context);
        m_target = target;
        m_context = context;
    }

    /** @return the manager itself: its selection is the one it tracks */
    @Override
    public Object getOwner() {
        return this;
    }

    @Override
    public void registerObserver(SelectionHandler observer) {
        addHandler(observer);
    }

    @Override
    public void unregisterObserver(SelectionHandler observer) {
        removeHandler(observer);
    }

    /** @return the hotkey target the selection is acted on through */
    public HotkeyTarget getTarget() {
        return m_target;
    }

    @Override
    public Context getContext() {
        return m_context;
    }

    public void attachTable(JTable table) {
        m_tracker.addTable(table);
    }

    /** Follows the selection of the table too. */
    public void attach(JTable table) {
        attachTable(table);
    }

    /** Stops following the selection of the table. */
    public void detach(JTable table) {
        m_tracker.removeTable(table);
    }

    public void addHandler(SelectionHandler handler) {
        m_handlers.add(handler);
    }

    public void removeHandler(SelectionHandler handler) {
        m_handlers.remove(handler);
    }

    /** Makes the handler the only one told of selection changes. */
    public void setSelectionHandler(SelectionHandler handler) {
        // Clearing first drops every earlier handler, including an earlier registration of the
        // same one, so afterwards exactly one handler is notified.
        m_handlers.clear();
        m_handlers.add(handler);
    }

    /** Stops tracking the tables and drops the handlers. */
    public void destroy() {
        m_tracker.clearTables();
        m_handlers.clear();
    }

    /** @return the states selected in the first tracked table that has a selection */
    @Override
    public SelectionState[] getSelections() {
        // Only the first table with selected rows counts. With table A empty and table B holding
        // two selected rows, the result is B's two states; with nothing selected anywhere, it is
        // an empty array, never null.
        for (JTable table : m_tracker) {
            if (table.getSelectedRowCount() > 0) {
                // a layout table makes the states of its rows itself, in the window group it is shown in
                if (table instanceof trader.common.data.table.LayoutTableBase) {
                    return ((trader.common.data.table.LayoutTableBase) table).getSelections(this);
                }
                return TableSelectionProvider.statesOf(table, this, null);
            }
        }
        return new SelectionState[0];
    }

    /** The event may be null (see TableSelectionTracker); only settled changes are passed on. */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Intermediate events of a drag or shift-click are skipped. A null event is treated as
        // settled and always notifies.
        if (e != null && e.getValueIsAdjusting()) {
            return;
        }
        // States are rebuilt from the tables on every event rather than taken from the event, so
        // handlers see the whole current selection even when the event covers only a few rows.
        SelectionState[] states = getSelections();
        SelectionContext context = new SelectionContext(states, m_context, states);
        // Every handler gets the same context object; with no handlers, the states are computed
        // and dropped.
        for (SelectionHandler handler : m_handlers) {
            handler.onSelection(context);
        }
    }
}
