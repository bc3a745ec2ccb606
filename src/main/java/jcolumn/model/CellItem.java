/*
 * Holds one choice-list entry whose getValue falls back to its text; equality and hashing use that
 * same value, so a list of items can be searched by value.
 */
package jcolumn.model;

import java.util.ArrayList;
import java.util.List;

import jmarketrules.FilterOptions;

/**
 * One entry of a cell's choice list: the value it stands for (null when the text is the value),
 * the text shown, and whether it may be chosen.
 */
public class CellItem {
    private final Object m_value;
    private final String m_text;
    private final boolean m_enabled;

    public CellItem(Object value, String text, boolean enabled) {
        m_value = value;
        m_text = text;
        m_enabled = enabled;
    }

    public Object getValue() {
        // With no value the text stands in, so a null value together with null text gives null.
        return m_value != null ? m_value : m_text;
    }

    public String getText() {
        return m_text;
    }

    public boolean isEnabled() {
        return m_enabled;
    }

    /**
     * The items whose value is one of the choices, in their order; the item of the selected choice
     * is kept as well. The display options do not change which items match.
     */
    public static List<CellItem> filterWith(List<CellItem> items, List<?> choices, Object selected, FilterOptions options) {
        List<CellItem> result = new ArrayList<CellItem>();
        for (CellItem item : items) {
            Object value = item.getValue();
            // An item is kept if its value is among the choices, or if it equals a non-null
            // selected value that is not a choice; duplicates in items are all kept.
            if (choices.contains(value) || (selected != null && selected.equals(value))) {
                result.add(item);
            }
        }
        return result;
    }

    /** Items are equal by value: the editor finds the current value's item among the choices. */
    @Override
    public boolean equals(Object o) {
        // Because the value falls back to the text, an item with no value and text X equals an
        // item holding value X under another text.
        return o instanceof CellItem && java.util.Objects.equals(getValue(), ((CellItem) o).getValue());
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(getValue());
    }

    @Override
    public String toString() {
        return m_text;
    }
}
