/*
 * Settings panel for pivot points, which take no parameters: it shows only a translated label and
 * gives the same text as its title.
 */
package com.ib.indicators.pivot;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.ib.support.indicator.IndicatorPanel;

import ji18n.Language;

/**
 * Pivot points have no parameters: the panel only names them.
 */
public class PivotPointsPanel extends JPanel implements IndicatorPanel {

    public static int flipCount = 0;

    public PivotPointsPanel() {
        // A JPanel's default FlowLayout centers this single label.
        add(new JLabel(Language.get("Pivot_points")));
    }

    @Override
    public JComponent getComponent() {
        return this;
    }

    @Override
    public String getTitle() {
        return Language.get("Pivot_points");
    }
}
