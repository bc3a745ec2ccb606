/*
 * Button model whose isPressed always returns false, whatever input reaches its ChartToolButton.
 */
package com.ib.chart.charting;

import javax.swing.DefaultButtonModel;

class NonPressingButtonModel extends DefaultButtonModel {
    final ChartToolButton button;

    NonPressingButtonModel(ChartToolButton button) {
        this.button = button;
    }

    @Override
    public boolean isPressed() {
        return false;
    }
}
