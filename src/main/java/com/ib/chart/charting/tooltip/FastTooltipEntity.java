/*
 * Shows a chart entity's tooltip at once in its own undecorated window holding a JToolTip. The
 * caller calls show with a screen point and hide to remove it; each entity owns at most one popup.
 */
package com.ib.chart.charting.tooltip;

import java.awt.Shape;

import javax.swing.JToolTip;
import javax.swing.JWindow;

import org.jfree.chart.entity.ChartEntity;

/**
 * A chart item that shows its tooltip in a popup of its own as soon as the mouse reaches it.
 */
public class FastTooltipEntity extends ChartEntity {
    private JWindow popup;

    public FastTooltipEntity(Shape area, String toolTipText) {
        super(area, toolTipText);
    }

    /** Shows the tooltip at the screen point. */
    public void show(int x, int y) {
        // Any earlier popup is disposed first, so repeated calls never leave more than one window
        // open.
        hide();
        JToolTip tip = new JToolTip();
        tip.setTipText(getToolTipText());
        popup = new JWindow();
        popup.getContentPane().add(tip);
        popup.pack();
        // The popup's corner goes 12 pixels right of and below the given point.
        popup.setLocation(x + 12, y + 12);
        popup.setVisible(true);
    }

    public void hide() {
        if (popup != null) {
            popup.dispose();
            // Clearing the field makes isShowing false and a second hide a no-op.
            popup = null;
        }
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }
}
