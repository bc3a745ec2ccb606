/*
 * A settings row for one named entry in a name list section, built from a left strut, a checkbox
 * or remove button, a label and glue. The constructor attaches a shared mouse handler to the row
 * components and adds the row to the owner's rows. Removing the row deletes its name from the
 * section's names, rebuilds the items and fires a change. Selecting it either hides the popup, if
 * the name is already selected, or asks the section to select the name.
 */
package com.ib.chart.charting.gui;

import java.awt.event.MouseAdapter;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jutils.ArrayUtils;

class SettingRowItem extends AbstractSettingRow {
    private final String timePeriodName;
    private final JComponent strutLeft;
    private final JComponent strutSmall;
    private final JComponent glue;
    private final JComponent[] itemComponents;
    private final MouseAdapter mouseHandler;
    final NameListSection owner;

    SettingRowItem(NameListSection owner, String name) {
        super(owner, name);
        this.strutLeft = (JComponent) Box.createHorizontalStrut(16);
        this.strutSmall = (JComponent) Box.createHorizontalStrut(3);
        this.glue = (JComponent) Box.createHorizontalGlue();
        this.mouseHandler = new SettingRowMouseHandler(this);
        this.owner = owner;
        this.timePeriodName = name;
        // This array always holds the checkbox, even in edit mode where layoutItem shows the
        // remove button instead, and the mouse handler is attached to these components.
        this.itemComponents = new JComponent[] { this.strutLeft, getCheckBox(), this.strutSmall, getLabel(), this.glue };
        ControlFlags.addMouseHandler(mouseHandler, itemComponents);
        // The row is registered last, once all its fields are set.
        owner.getRows().add(this);
    }

    @Override
    protected void removeItem() {
        NameListSection.getNames(owner).remove(timePeriodName);
        owner.updateItems();
        // The items are rebuilt before listeners hear of the change.
        owner.fireChanged();
    }

    @Override
    protected void layoutItem(JPanel itemPanel) {
        itemPanel.add(this.strutLeft);
        JComponent button;
        if (owner.isEditMode()) {
            button = getRemoveButton();
        } else {
            button = getCheckBox();
        }
        itemPanel.add(button);
        itemPanel.add(this.strutSmall);
        itemPanel.add(getLabel());
        itemPanel.add(this.glue);
    }

    @Override
    protected void onSelection() {
        if (isItemSelected()) {
            // Clicking a name that is already selected only closes the popup and does not deselect
            // it.
            owner.getPopup().setVisible(false);
            return;
        }
        NameListSection.select(owner, timePeriodName);
    }

    @Override
    protected boolean isItemSelected() {
        // The row counts as selected when the model's selected names contain its name.
        return ArrayUtils.contains(owner.getModel().getSelectedNames(), timePeriodName);
    }

    static JComponent[] getItemComponents(SettingRowItem item) {
        return item.itemComponents;
    }
}
