package com.ib.chart.settings.gui;


import obtator.jutils.DebugFlags;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jutils.ArrayUtils;

/**
 * ComboEditListener is used to handle validation of values entered in
 * editable {@code ComboBox}s.
 */
class ComboEditListener implements ActionListener {

    // the combo box
    final ValueComboBox combo;

    /**
     * Constructs a ComboEditListener linked to the specified combo box
     *
     * @param cb the combo box
     */
    ComboEditListener(ValueComboBox cb) {
        combo = cb;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String value = ArrayUtils.asString(combo.getSelectedItem());
        // JComboBox sends "comboBoxEdited" when typed text is committed. Picking an item from the
        // list sends a different command and is ignored.
        boolean cond = "comboBoxEdited".equals(e.getActionCommand());
        if (!DebugFlags.enabled) {

            if (!cond) {
                return;
            }
    
            // Text that ArrayUtils.hasText rejects is not applied, so the combo keeps its value.
            cond = ArrayUtils.hasText(value);
        }

        if (cond) {
            ValueComboBox.applyText(combo, value);
        }
    }
}
