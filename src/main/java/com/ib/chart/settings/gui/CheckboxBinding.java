/*
 * Binds the owner panel's header checkbox to the window config's colors-enabled flag. save writes
 * the checkbox state into the config and updates the row list, and restore reads the flag back and
 * resets the rows. Both use the owner given to the constructor, not the panel argument.
 */
package com.ib.chart.settings.gui;

class CheckboxBinding implements jutils.pattern.StateSaver<IndicatorColorPanel> {
    final IndicatorColorPanel owner;

    CheckboxBinding(IndicatorColorPanel owner) {
        this.owner = owner;
    }

    @Override
    public void save(IndicatorColorPanel panel) {
        IndicatorColorPanel.getWindowConfig(owner).setColorsEnabled(IndicatorColorPanel.getHeader(owner).isSelected());
        IndicatorColorPanel.getRowList(owner).updateRows();
    }

    @Override
    public void restore(IndicatorColorPanel panel) {
        IndicatorColorPanel.getHeader(owner).setSelected(IndicatorColorPanel.getWindowConfig(owner).isColorsEnabled());
        IndicatorColorPanel.getRowList(owner).resetRows();
    }
}
