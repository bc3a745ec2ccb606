/*
 * Forms one page of the chart settings. It registers a listener on the chart model when there is
 * one, and it records a changed flag for its dialog to read. handleMenuAction runs the page's
 * action now, and it posts a FrontWindowRunnable to the event queue when there is a dialog.
 */
package com.ib.chart.settings.gui;

import com.ib.chart.charting.ChartModel;

import javax.swing.JPanel;
import javax.swing.border.Border;

import solleza.settings.TimePeriod;

import trader.common.FontUtils;

/**
 * A page of the chart settings: it follows the chart model's time period and tells its dialog
 * when its settings change.
 */
public class SettingsPanel extends JPanel {
    private final ChartModel model;
    private final ChartDialog dialog;
    private final Runnable action;
    /**
     * This is set by onSettingsChanged; nothing in this class clears it.
     */
    private boolean changed;

    public SettingsPanel(ChartModel model, ChartDialog dialog, Runnable action) {
        this.model = model;
        this.dialog = dialog;
        this.action = action;
        if (model != null) {
            // A page built without a model gets no listener and never hears of model changes.
            model.addListener(new ChartSettingsListener(this));
        }
    }

    /** A titled border with the translated text of the key. */
    public static Border createBorder(String key) {
        return FontUtils.titledBorder(key);
    }

    /** The model's period changed: the page is shown again for it. */
    public void onPeriodChanged(TimePeriod period) {
        // The period itself is not used; the page is only laid out again and repainted.
        revalidate();
        repaint();
    }

    public void onSettingsChanged() {
        changed = true;
    }

    public boolean isChanged() {
        return changed;
    }

    static void handleMenuAction(SettingsPanel panel) {
        runAction(panel);
        if (panel.dialog != null) {
            // invokeLater runs this after the current event is done, so it follows whatever the
            // action did.
            javax.swing.SwingUtilities.invokeLater(new FrontWindowRunnable(panel));
        }
    }

    static ChartModel getModel(SettingsPanel panel) {
        return panel.model;
    }

    static ChartDialog getDialog(SettingsPanel panel) {
        return panel.dialog;
    }

    static void runAction(SettingsPanel panel) {
        // A null action is skipped.
        if (panel.action != null) {
            panel.action.run();
        }
    }
}
