/*
 * Combo box model of series types for the multiple charts dialog. It starts with the primary,
 * secondary and tertiary series in that order. setArrowType selects a type and appends it when it
 * is missing, and isScaleArrows reports whether the selection is anything other than the primary
 * series.
 */
package com.ib.chart.settings.gui;

import javax.swing.DefaultComboBoxModel;

import solleza.settings.ChartSettings;
import solleza.settings.SeriesType;

/**
 * The bar types the multiple charts dialog offers: the chart's series types.
 */
// guess: the window config's arrow type is a series type (cybezo.settings.ChartWindowConfig.getArrowType); a type other than the primary series draws its arrows scaled
class BarTypeModel extends DefaultComboBoxModel<SeriesType> {

    BarTypeModel() {
        super(new SeriesType[] { ChartSettings.PRIMARY_SERIES, ChartSettings.SECONDARY_SERIES,
                ChartSettings.TERTIARY_SERIES });
    }

    /** Selects the type, adding it when it is not offered yet; null leaves the selection. */
    void setArrowType(SeriesType type) {
        if (type == null) {
            return;
        }
        // Appending before selecting keeps the selected type in the drop-down list. Example: a
        // type outside the three defaults is added as a fourth entry and then selected.
        if (getIndexOf(type) < 0) {
            addElement(type);
        }
        setSelectedItem(type);
    }

    boolean isScaleArrows() {
        Object selected = getSelectedItem();
        // With no selection the result is false. Selecting the secondary series gives true, and
        // selecting the primary series gives false.
        return selected != null && !ChartSettings.PRIMARY_SERIES.equals(selected);
    }
}
