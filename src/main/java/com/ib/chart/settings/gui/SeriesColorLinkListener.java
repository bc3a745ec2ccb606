/*
 * Opens a color chooser for one series or line of an indicator. A picked color is stored in the
 * owner's graph settings, then shown in the row's icon. Cancelling changes nothing.
 */
package com.ib.chart.settings.gui;

import com.ib.support.indicator.IndicatorDefinition;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

/**
 * Lets the user pick the color of one series of an indicator; the picked color is stored for the
 * chart and shown in the row's swatch.
 */
class SeriesColorLinkListener implements ActionListener {
    final IndicatorColorsPanel panel;
    final JPanel rowPanel;
    final LinePatternIcon icon;
    final JLabel iconLabel;
    final IndicatorDefinition indicator;
    final int index;
    final boolean isSeries;

    SeriesColorLinkListener(IndicatorColorsPanel panel, JPanel rowPanel, LinePatternIcon icon, JLabel iconLabel,
            IndicatorDefinition indicator, int index, boolean isSeries) {
        this.panel = panel;
        this.rowPanel = rowPanel;
        this.icon = icon;
        this.iconLabel = iconLabel;
        this.indicator = indicator;
        this.index = index;
        this.isSeries = isSeries;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The chooser starts at the icon's current color, and it returns null when the user
        // cancels.
        Color color = JColorChooser.showDialog(rowPanel, Language.get("Change_Line_Color"), icon.getColor());
        if (color == null) {
            return;
        }
        // The color is stored first, so the icon never shows a color that was not saved.
        IndicatorColorsPanel.storeColor(panel, ChartSettingsHolder.getGraphSettings(panel.owner), indicator, index,
                isSeries, color);
        icon.setColor(color);
        // The icon changed but the label did not, so the label has to be repainted by hand.
        iconLabel.repaint();
    }
}
