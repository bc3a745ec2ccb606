/*
 * Base panel for chooser sections that stacks its rows from top to bottom. Subclasses fill the
 * rows in createRows. updateItems rebuilds the section: it clears the row list and the child
 * components, calls createRows, then adds one panel per row. A change of edit mode triggers a
 * rebuild, and fireChanged tells the registered listeners.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartModel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A section of the chart's setting chooser (time periods, saved setting names): one row each,
 * picked by a click or removed in edit mode; the section tells its listeners when its list
 * changes.
 */
abstract class SettingSection extends JPanel {
    private final ChartModel model;
    private final JPopupMenu popup;
    /**
     * updateItems clears this list before each build, so rows from an earlier build never remain.
     */
    private final List<AbstractSettingRow> rows = new ArrayList<AbstractSettingRow>();
    private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();
    /**
     * False until setEditMode is called; every call rebuilds the rows, even when the value does
     * not change.
     */
    private boolean editMode;

    SettingSection(ChartModel model, JPopupMenu popup) {
        this.model = model;
        this.popup = popup;
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
    }

    ChartModel getModel() {
        return model;
    }

    /** The menu the section is shown in. */
    JPopupMenu getPopup() {
        return popup;
    }

    List<AbstractSettingRow> getRows() {
        return rows;
    }

    boolean isEditMode() {
        return editMode;
    }

    void setEditMode(boolean editMode) {
        this.editMode = editMode;
        updateItems();
    }

    /** Builds the rows from the section's list. */
    protected abstract void createRows();

    /** Builds the rows again and lays them out. */
    void updateItems() {
        // Both are emptied before createRows, so a subclass adds to an empty list and no panels
        // are duplicated.
        rows.clear();
        removeAll();
        createRows();
        for (AbstractSettingRow row : rows) {
            add(row.createItemPanel());
        }
        // Revalidate, then repaint, because children were removed and added.
        revalidate();
        repaint();
    }

    void addChangeListener(ChangeListener listener) {
        listeners.add(listener);
    }

    void fireChanged() {
        ChangeEvent e = new ChangeEvent(this);
        // The loop runs over a copy, so a listener that adds or removes listeners during the event
        // does not break it.
        for (ChangeListener listener : new ArrayList<ChangeListener>(listeners)) {
            listener.stateChanged(e);
        }
    }
}
