/*
 * Finds and stores named column layouts in the layout list held in the user's settings, and keeps
 * a per-layout time of the user's last resize. apply copies a saved layout onto a table by name.
 * saveLayout replaces any entry with the same name by the model's layout and, for GLOBAL scope,
 * writes the workspace storage. List access runs under this object's lock.
 */
package jclient;

import java.util.Map;
import java.util.WeakHashMap;

import jcolumn.ArLayout;
import jcolumn.Layout;

import jtable.layout.LayoutCallback;
import jtable.layout.LayoutScope;
import jtable.layout.LayoutTableModel;

/**
 * The table layouts of the workspace: the layouts the user's tables were saved with (by name), and
 * when each was last resized by the user.
 */
public class TableLayouts {
    private final Workspace workspace;
    /**
     * Weak keys let a layout that is no longer referenced elsewhere drop out of the map without
     * explicit removal. Access goes through synchronized methods because WeakHashMap is not
     * thread-safe.
     */
    private final Map<Layout, Long> resizeTimes = new WeakHashMap<Layout, Long>();

    public TableLayouts(Workspace workspace) {
        this.workspace = workspace;
    }

    /** The layouts, kept with the user's settings (LayoutSettings), so an added one is there at the next start. */
    public ArLayout getLayouts() {
        return ClientApp.getSettings().getLayoutSettings().getTableLayouts();
    }

    public synchronized void setLastResizeTime(Layout layout, long time) {
        resizeTimes.put(layout, time);
    }

    /** When the user last resized a column of the layout; 0 for never. */
    public synchronized long getLastResizeTime(Layout layout) {
        Long time = resizeTimes.get(layout);
        return time == null ? 0 : time;
    }

    /**
     * Puts the layout saved under the name of the table's layout back on the table (a copy, so
     * the saved one stays as saved) and tells the builder; a table with no saved layout keeps its own.
     */
    public void apply(LayoutScope scope, jtable.layout.LayoutTable table, jtable.layout.RowBuilder builder) {
        Layout saved;
        synchronized (this) {
            // Only the lookup runs under the lock; setting the layout on the table happens outside
            // it.
            saved = getLayouts().findByName(table.columnLayout().getName());
        }
        if (saved != null) {
            table.columnLayout(saved.copy());
        }
        if (builder != null) {
            // The builder is told the table's current layout whether or not a saved one was found.
            builder.layoutApplied(table.columnLayout());
        }
    }

    /**
     * Keeps the model's layout among the workspace's layouts under the name (its own name when
     * null; a copy when asNew), writes the workspace (GLOBAL scope) and tells the callback.
     */
    public void saveLayout(LayoutScope scope, boolean asNew, LayoutTableModel model, String name, LayoutCallback callback) {
        // Without asNew, the model's own layout object is stored, so later changes to the model's
        // layout also change the saved entry.
        Layout layout = asNew ? model.getLayout().copy() : model.getLayout();
        if (name != null) {
            layout.setName(name);
        }
        synchronized (this) {
            // Remove and add happen under one lock, so this method never leaves two layouts with
            // the same name. Saving "Trades" twice leaves a single "Trades" entry, the newer one.
            Layout old = getLayouts().findByName(layout.getName());
            if (old != null) {
                getLayouts().remove(old);
            }
            getLayouts().add(layout);
        }
        if (scope == LayoutScope.GLOBAL) {
            // Only GLOBAL scope writes to storage; other scopes change just the list in the
            // settings.
            workspace.getStorage().save();
        }
        if (callback != null) {
            callback.onLayout(layout);
        }
    }
}
