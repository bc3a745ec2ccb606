/*
 * Keeps applied layouts by name, in the order they were first applied. getLayout creates a kind's
 * built-in layout once and keeps it until a layout of the same name is applied.
 */
package trader.workspace;

import java.util.LinkedHashMap;
import java.util.Map;

import jcolumn.Layout;

import jtable.layout.LayoutCallback;

/**
 * The column layouts in force in a workspace, by name. Applying a layout (a settings page's OK)
 * keeps it, tells the tables that observe it that its columns changed, and then the callback.
 */
public class LayoutStore {
    private final Map<String, Layout> m_layouts = new LinkedHashMap<>();

    /** @return true once the layout is applied */
    public boolean applyLayout(Layout layout, LayoutCallback callback) {
        // A layout whose name is already held replaces the earlier one; its observers hear of the
        // change before the callback runs.
        m_layouts.put(layout.getName(), layout);
        layout.fireColumnsChanged();
        if (callback != null) {
            callback.onLayout(layout);
        }
        return true;
    }

    /** The layout in force of the kind: its built-in layout until another is applied. */
    public synchronized Layout getLayout(jcolumn.LayoutTypes type) {
        return m_layouts.computeIfAbsent(type.getLayoutName(), name -> type.newLayout());
    }

}
