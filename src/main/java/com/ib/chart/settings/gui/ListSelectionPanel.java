package com.ib.chart.settings.gui;


import obtator.jutils.DebugFlags;
import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import veldaren.GenericComboBox;

import trader.common.tag.LabelKeys;

/**
 * An instance that shows either a checkbox or a combo box,
 * depending on its mode.
 */
class ListSelectionPanel extends JPanel {
    private final JCheckBox checkBox;
    private final GenericComboBox<String> comboBox;
    /**
     * Set to true by setItems and to false by setChecked. It decides which component updateView
     * shows.
     */
    private boolean listMode;

    ListSelectionPanel() {
        super(new BorderLayout());
        checkBox = new JCheckBox();
        comboBox = new GenericComboBox<String>();
        checkBox.setToolTipText(LabelKeys.SELECTION_TOOLTIP.getText());
        comboBox.setToolTipText(LabelKeys.SELECTION_TOOLTIP.getText());
        // listMode is still false here, so an enabled new panel starts by showing the checkbox.
        updateView();
    }

    /*
     * Return either the combo box selected value or that of the checkbox.
     */
    String getValue() {
        // In list mode this returns the selected combo entry. Otherwise it returns "true" or
        // "false" from the checkbox.
        boolean mode = listMode;
        if (!DebugFlags.enabled) {
            if (mode) {
                return comboBox.getSelectedValue();
            }
            mode = checkBox.isSelected();
        }
        return Boolean.toString(mode);
    }

    /**
     * Set the items to display in the combo box.
     *
     * @param items items of the combo box
     * @param defaultKey item to select
     */
    void setItems(List<String> items, String defaultKey) {
        comboBox.setItems(items);
        comboBox.selectItem(defaultKey);
        listMode = true;
        // The items and the default selection are set before the combo box is shown.
        updateView();
    }

    /**
     * Switch visible component to the checkbox.
     *
     * @param selected checkbox state
     */
    void setChecked(boolean selected) {
        listMode = false;
        checkBox.setSelected(selected);
        updateView();
    }

    /*
     * If not enabled remove all components. Otherwise, switch between
     * checkbox and list view based on the listMode flag.
     */
    private void updateView() {
        boolean debugFlag = DebugFlags.enabled;
        boolean enabled = isEnabled();
        ListSelectionPanel panel;
        if (!debugFlag) {
            // A disabled panel shows neither component. setEnabled does not call updateView here,
            // so only a later setItems or setChecked adds one back.
            if (!enabled) {
                remove(checkBox);
                remove(comboBox);
                if (!debugFlag) {
                    return;
                }
            }
            panel = this;
            if (debugFlag) {
                panel.add(checkBox, BorderLayout.CENTER);
                return;
            }
            enabled = panel.listMode;
        }
        if (enabled) {
            // Each view removes the other component first, so at most one sits in the center.
            remove(checkBox);
            add(comboBox, BorderLayout.CENTER);
            if (!debugFlag) {
                return;
            }
        }
        remove(comboBox);
        panel = this;
        panel.add(checkBox, BorderLayout.CENTER);
    }
}
