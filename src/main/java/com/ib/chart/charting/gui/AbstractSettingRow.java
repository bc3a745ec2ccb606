/*
 * Base of a setting row. It owns the check box, label and remove button, and it wires the button
 * to removeItem. createItemPanel syncs the check box before the subclass places the parts in
 * layoutItem.
 */
package com.ib.chart.charting.gui;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * One row of a setting section: a check box (a remove button in edit mode) and its label.
 */
abstract class AbstractSettingRow {
    /**
     * Read only for its row count, in updateRemoveEnabled.
     */
    private final SettingSection section;
    private final JCheckBox checkBox = new JCheckBox();
    private final JLabel label;
    private final JButton removeButton = new JButton("\u00d7");

    protected AbstractSettingRow(SettingSection section, String text) {
        this.section = section;
        this.label = new JLabel(text);
        // Not opaque, so the row's background shows behind it.
        checkBox.setOpaque(false);
        // Small side margins keep the button narrow.
        removeButton.setMargin(new java.awt.Insets(0, 2, 0, 2));
        removeButton.addActionListener(e -> removeItem());
    }

    protected JCheckBox getCheckBox() {
        return checkBox;
    }

    protected JLabel getLabel() {
        return label;
    }

    protected JButton getRemoveButton() {
        return removeButton;
    }

    /** Takes the row's setting out of its section's list. */
    protected abstract void removeItem();

    /** The row was clicked. */
    protected abstract void onSelection();

    protected abstract void layoutItem(JPanel itemPanel);

    protected abstract boolean isItemSelected();

    /** @return true when the row is the last of its section, so it cannot be removed */
    protected boolean updateRemoveEnabled() {
        // An empty row list also gives true.
        return section.getRows().size() <= 1;
    }

    /** The row's panel, its check box showing whether the row's setting is the current one. */
    JPanel createItemPanel() {
        JPanel itemPanel = new JPanel();
        itemPanel.setLayout(new BoxLayout(itemPanel, BoxLayout.LINE_AXIS));
        // Synced before layoutItem runs, so the subclass places a check box that already shows the
        // current choice.
        checkBox.setSelected(isItemSelected());
        updateRemoveEnabled();
        layoutItem(itemPanel);
        return itemPanel;
    }
}
