/*
 * Replaces the combo's arrow button with a borderless one pointing down; the rest of the look
 * stays BasicComboBoxUI's.
 */
package com.ib.chart.charting.gui;

import javax.swing.JButton;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * The look of the bar size combos of the time period rows: a flat combo with a small arrow, so the
 * rows stay compact.
 */
class AbstractTimePeriodSection$MyComboBoxUI extends BasicComboBoxUI {
    final Settings2 owner;

    AbstractTimePeriodSection$MyComboBoxUI(Settings2 owner) {
        this.owner = owner;
    }

    @Override
    protected JButton createArrowButton() {
        // SOUTH points the arrow down, and the border is not painted, so only the arrow shows.
        JButton button = new BasicArrowButton(BasicArrowButton.SOUTH);
        button.setBorderPainted(false);
        return button;
    }
}
