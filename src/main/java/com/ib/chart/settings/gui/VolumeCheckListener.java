/*
 * Reads the dialog's show-volume box on each action and enables or disables the volume height
 * label and combo together. Both therefore always match the box's current state, rather than
 * simply toggling.
 */
package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

/**
 * "Show volume" of the multiple charts dialog: the volume height label and combo are editable
 * only while it is checked.
 */
class VolumeCheckListener implements ActionListener {
    final MultipleChartsDialog dialog;
    final JLabel label;

    VolumeCheckListener(MultipleChartsDialog dialog, JLabel label) {
        this.dialog = dialog;
        this.label = label;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        boolean showVolume = MultipleChartsDialog.getShowVolumeBox(dialog).isSelected();
        label.setEnabled(showVolume);
        MultipleChartsDialog.getVolumeHeightCombo(dialog).setEnabled(showVolume);
    }
}
