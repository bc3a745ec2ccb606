/*
 * A settings row for one time period, laid out as a strut, a checkbox or remove button, a label, a
 * strut, a value component and a strut. Supported units get a time step combo box and a shared
 * mouse handler. Unsupported units get a not-available label, and all their row components are
 * disabled. Removing the row deletes its period from the owner's periods, rebuilds the items and
 * fires a change. Construction goes through the tag constructor and ends by adding the row to the
 * owner's rows.
 */
package com.ib.chart.charting.gui;

import solleza.settings.TimePeriodData;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

class TimePeriodItemRow extends AbstractSettingRow {
    private final TimePeriodData timePeriod;
    /**
     * In edit mode a row with this flag false shows glue instead of a remove button, so it cannot
     * be removed there.
     */
    private final boolean enabled;
    private final JComponent valueComponent;
    private final Color background;
    private final JComponent strutSmallLeft;
    private final JComponent strutSmallRight;
    private final JComponent strutLeft;
    private final JComponent strutRight;
    private final JComponent[] itemComponents;
    private final MouseAdapter mouseHandler;
    final Settings2 owner;

    @Override
    protected void removeItem() {
        Settings2.getPeriods(owner).remove(timePeriod);
        owner.updateItems();
        owner.fireChanged();
    }

    @Override
    protected boolean updateRemoveEnabled() {
        boolean setRemoveEnabled = super.updateRemoveEnabled();
        // The remove button is enabled exactly when the base method returns false, and the base
        // result is passed on unchanged.
        getRemoveButton().setEnabled(!setRemoveEnabled);
        return setRemoveEnabled;
    }

    @Override
    protected void onSelection() {
        if (owner.isEditMode()) {
            // In edit mode, clicks do not change the selected period.
            return;
        }
        Settings2.select(owner, timePeriod);
    }

    @Override
    protected void layoutItem(JPanel itemPanel) {
        Component button;
        itemPanel.add(this.strutLeft);
        if (owner.isEditMode()) {
            button = this.enabled ? getRemoveButton() : Box.createHorizontalGlue();
        } else {
            button = getCheckBox();
        }
        itemPanel.add(button);
        itemPanel.add(this.strutSmallLeft);
        itemPanel.add(getLabel());
        itemPanel.add(this.strutSmallRight);
        itemPanel.add(this.valueComponent);
        itemPanel.add(this.strutRight);
    }

    @Override
    protected boolean isItemSelected() {
        // A match needs both the model's current step and its current range.
        return this.timePeriod.matches(owner.getModel().getCurrentStep(), owner.getModel().getCurrentRange());
    }

    static JComponent[] getItemComponents(TimePeriodItemRow item) {
        return item.itemComponents;
    }

    static Color getBackground(TimePeriodItemRow item) {
        return item.background;
    }

    private TimePeriodItemRow(Settings2 owner, TimePeriodData timePeriod, boolean enabled) {
        // The label text is the unit's string form.
        super(owner, timePeriod.getUnit().toString());
        this.strutSmallLeft = (JComponent) Box.createHorizontalStrut(3);
        this.strutSmallRight = (JComponent) Box.createHorizontalStrut(3);
        this.strutLeft = (JComponent) Box.createHorizontalStrut(16);
        this.strutRight = (JComponent) Box.createHorizontalStrut(20);
        this.mouseHandler = new TimePeriodRowMouseHandler(this);
        this.owner = owner;
        this.enabled = enabled;
        this.timePeriod = timePeriod;
        boolean supported = owner.getModel().isSupported(this.timePeriod.getUnit());
        // The combo box receives this row's checkbox and hands it to its focus listener.
        this.valueComponent = supported ? new TimePeriodComboBox(owner, getCheckBox(), this.timePeriod) : new JLabel(Language.getString("O_NA"));
        this.itemComponents = new JComponent[] { this.strutLeft, getCheckBox(), getLabel(), this.strutSmallLeft, this.strutSmallRight, this.valueComponent, this.strutRight };
        // The background is read after the value component exists, taken from either the combo box
        // or the label.
        this.background = this.valueComponent.getBackground();
        if (supported) {
            ControlFlags.addMouseHandler(this.mouseHandler, this.itemComponents);
        } else {
            // Unsupported periods are shown but cannot be used.
            JComponent[] jComponentArr = this.itemComponents;
            int length = jComponentArr.length;
            for (int i = 0; i < length; i++) {
                jComponentArr[i].setEnabled(false);
            }
        }
        // The row is added to the owner's rows only after all its fields are set.
        owner.getRows().add(this);
    }

    TimePeriodItemRow(Settings2 owner, TimePeriodData timePeriod, boolean enabled, ConstructorAccessTag tag) {
        // Delegates to the private constructor, and the tag only gives this constructor a distinct
        // signature.
        this(owner, timePeriod, enabled);
    }
}
