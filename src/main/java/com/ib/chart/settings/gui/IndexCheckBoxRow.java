package com.ib.chart.settings.gui;


import obtator.jutils.DebugFlags;
import java.util.Collection;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import solleza.settings.ChartSettings;
import index.IndexItem;
import jfix.SecType;

/**
 * A row in the dialog that holds the check box and its label. Also holds a reference
 * to the {@link IndexItem} object, the checked state and whether the check box
 * is enabled.
 */
class IndexCheckBoxRow {
    private final IndexItem indexItem;
    private final JCheckBox checkBox;
    private final JLabel label;
    /**
     * The dialog that supplies the settings store and receives label clicks.
     */
    final IndexListDialog owner;

    /**
     * @return the indexItem
     */
    public IndexItem getIndexItem() {
        return indexItem;
    }

    /**
     * @return whether the checkBox is enabled
     */
    public boolean isCheckBoxEnabled() {
        return checkBox.isEnabled();
    }

    /**
     * @return the checkBox status
     */
    public boolean isCheckBoxSelected() {
        return checkBox.isSelected();
    }

    /**
     * @return the checkBox
     */
    public JCheckBox getCheckBox() {
        return checkBox;
    }

    /**
     * @return the label
     */
    public JLabel getLabel() {
        return label;
    }

    /**
     * Constructor.
     *
     * @param owner owning dialog
     * @param item the underlying index item
     */
    private IndexCheckBoxRow(IndexListDialog owner, IndexItem item) {
        boolean debugFlag = DebugFlags.enabled;
        this.owner = owner;
        this.indexItem = item;
        this.checkBox = new JCheckBox(indexItem.getSymbol());
        this.label = new JLabel(indexItem.getDescription());
        // Ties the label to the check box, so the label describes that box.
        label.setLabelFor(checkBox);
        label.addMouseListener(new IndexLabelMouseListener(this, owner));
        // Looks up stored settings for the symbol as an index security with the default chart
        // settings.
        Collection coll = IndexListDialog.getProvider(owner).getStore().find(indexItem.getSymbol(),
                SecType.IDX, ChartSettings.DEFAULT);
        // The box starts checked when at least one stored entry was found for the symbol.
        boolean isSelected = coll.isEmpty();
        if (!debugFlag) {
            isSelected = !isSelected;
        }
        boolean isEnabled;
        // Items without details are never enabled. Otherwise the box is enabled only when
        // hasSelection reports false for the found entries.
        if (indexItem.getDetails() != null) {
            isEnabled = IndexListDialog.hasSelection(coll);
            if (!debugFlag) {
                isEnabled = !isEnabled;
            }
        } else {
            isEnabled = false;
        }

        checkBox.setSelected(isSelected);
        checkBox.setEnabled(isEnabled);
        label.setEnabled(isEnabled);
    }

    /**
     * Constructor used by the owning class.
     *
     * @param owner owning dialog
     * @param item the underlying index item
     * @param e marker argument
     */
    IndexCheckBoxRow(IndexListDialog owner, IndexItem item, EmptyHolder e) {
        this(owner, item);
    }

    /**
     * Extracts the checkbox from the target object.
     *
     * @param row the row to read
     * @return checkbox of the row
     */
    static JCheckBox extractCheckBox(IndexCheckBoxRow row) {
        return row.checkBox;
    }
}
