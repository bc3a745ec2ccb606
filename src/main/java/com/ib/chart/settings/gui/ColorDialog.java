/*
 * Modal dialog around a JColorChooser that starts from a chart display color, with a label above
 * and OK and Cancel below. OK wraps the chosen color in a new AdjustableChartColor, stores it in
 * selectedColor, calls the subclass's applyColor and closes the dialog. Cancel only closes it,
 * leaving selectedColor as the starting color. Subclasses supply applyColor and can change the
 * label through getDialogLabel.
 */
package com.ib.chart.settings.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ChartColorMgr;
import cybezo.settings.ChartDisplayColor;

import ji18n.Language;

/**
 * Lets the user pick a new chart color; OK hands the picked color to applyColor.
 */
public abstract class ColorDialog extends JDialog {
    private final ChartColorMgr mgr;
    private final String name;
    private final JColorChooser chooser;
    /**
     * Holds the starting color until OK, which replaces it with the picked color just before
     * applyColor runs.
     */
    protected ChartDisplayColor selectedColor;

    protected ColorDialog(JFrame parent, ChartColorMgr mgr, ChartDisplayColor color, String name, String titleKey) {
        // The title is the localized text of titleKey. The dialog is modal, so showing it blocks
        // until it is closed.
        super(parent, Language.get(titleKey), true);
        this.mgr = mgr;
        this.name = name;
        this.selectedColor = color;
        chooser = new JColorChooser(color == null ? null : color.getPrimaryColor());
        JButton ok = new JButton(Language.get("OK"));
        ok.addActionListener(e -> {
            // A new color object is made and the passed color is never changed here, so applyColor
            // decides whether anything is written.
            AdjustableChartColor picked = new AdjustableChartColor();
            picked.setColor(chooser.getColor());
            selectedColor = picked;
            applyColor();
            dispose();
        });
        JButton cancel = new JButton(Language.get("Cancel"));
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        // getDialogLabel can be overridden and is called from this constructor, so an override
        // runs before the subclass's own fields are set.
        getContentPane().add(new JLabel(getDialogLabel()), BorderLayout.NORTH);
        getContentPane().add(chooser, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(parent);
    }

    /** Puts the picked color (selectedColor) where it belongs. */
    protected abstract void applyColor();

    protected String getDialogLabel() {
        return Language.get(name);
    }

    protected String getColorName() {
        return name;
    }

    /** The chart colors the dialog changes. */
    protected ChartColorMgr getSettingsTarget() {
        return mgr;
    }
}
