/*
 * A chooser section with one SettingRowItem per saved name. select applies a name to the model,
 * closes the popup and notifies the section's listeners.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartModel;

import java.util.List;

import javax.swing.JPopupMenu;

/**
 * The section of the chart's setting chooser that lists saved setting names.
 */
class NameListSection extends SettingSection {
    private final List<String> names;

    NameListSection(ChartModel model, JPopupMenu popup, List<String> names) {
        super(model, popup);
        this.names = names;
        // updateItems runs createRows, so it has to follow the assignment of names; during the
        // superclass constructor the list would still be null.
        updateItems();
    }

    @Override
    protected void createRows() {
        for (String name : names) {
            // The row is not stored here, so only what its constructor does with the section keeps
            // it.
            new SettingRowItem(this, name);
        }
    }

    static List<String> getNames(NameListSection section) {
        return section.names;
    }

    /** Applies the saved setting of the name to the chart. */
    static void select(NameListSection section, String name) {
        // The model changes before the popup hides and the listeners run, so listeners see the new
        // setting.
        section.getModel().selectNamedSetting(name);
        section.getPopup().setVisible(false);
        section.fireChanged();
    }
}
