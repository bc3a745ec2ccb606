/*
 * Mutable holder for one SelectionGroup; getSource returns null until setSource has been called,
 * and setSource accepts null.
 */
package pelbetec;

import pelbetec.selection.SelectionGroup;

/**
 * Holds the selection group an order hotkey was last run from.
 */
public class SelectionSourceHolder {
    private SelectionGroup m_source;

    public SelectionGroup getSource() {
        return m_source;
    }

    public void setSource(SelectionGroup source) {
        m_source = source;
    }
}
