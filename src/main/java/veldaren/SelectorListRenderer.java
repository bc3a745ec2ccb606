/*
 * Wraps another list cell renderer and only adjusts the enabled state of the component it returns.
 */
package veldaren;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import feature.selector.SelectorEntry;

/**
 * Draws the items of a selector combo box with a base renderer (the default one when none is
 * given); a selector entry that may not be chosen is drawn disabled.
 */
public class SelectorListRenderer implements ListCellRenderer<Object> {

    private final ListCellRenderer<Object> base;

    public SelectorListRenderer(ListCellRenderer<Object> base) {
        this.base = base != null ? base : new DefaultListCellRenderer();
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        @SuppressWarnings("unchecked")
        JList<Object> objects = (JList<Object>) list;
        Component c = base.getListCellRendererComponent(objects, value, index, isSelected, cellHasFocus);
        // Enabled is set on every call because renderers reuse one component for many rows; a
        // disabled row would otherwise leave the next row drawn disabled. Values that are not
        // selector entries, null included, are always enabled.
        c.setEnabled(!(value instanceof SelectorEntry) || ((SelectorEntry) value).isSelectable());
        return c;
    }
}
