/*
 * Row panel with a localized color name, a screen color button and, when a print color is given, a
 * print color button. Each button opens the ColorSource's chooser. A picked color is shown on its
 * button and committed at once: update writes the held colors into the chart colors and the linked
 * target, and then the Com is told that the row changed. refresh, cancel and reset all reload the
 * held colors from the chart colors.
 */
package com.ib.chart.settings.gui;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ColorTarget;

import ji18n.Language;

/**
 * One row of a color list: the name of a chart color with a screen color button and,
 * when the row has one, a print color button. Picked colors are held until the row is
 * committed; cancel goes back to the colors of the last commit.
 */
public class ColorRow extends JPanel implements ColorTarget {
    private final String key;
    private final AdjustableChartColor color;
    private final AdjustableChartColor printColor;
    private final ColorTarget linked;
    private final ColorSource source;
    private final Com com;
    private final boolean shared;
    private final JButton screenButton = new JButton();
    private final JButton printButton = new JButton();
    /**
     * The colors shown on the buttons, which can differ from the chart colors until update writes
     * them back.
     */
    private Color screen;
    private Color print;

    public ColorRow(String key, AdjustableChartColor color, ColorSource source, Com com,
            AdjustableChartColor printColor, ColorTarget linked, boolean shared) {
        // Two columns without a print color and three with one. Example: a null print color gives
        // only the label and the screen button.
        super(new GridLayout(1, printColor != null ? 3 : 2));
        this.key = key;
        this.color = color;
        this.source = source;
        this.com = com;
        this.printColor = printColor;
        this.linked = linked;
        this.shared = shared;
        add(new JLabel(Language.get(key)));
        add(wrap(screenButton));
        if (printColor != null) {
            add(wrap(printButton));
        }
        screenButton.addActionListener(e -> {
            // The chooser starts at the held color. A cancelled chooser returns null, and then
            // nothing changes.
            Color c = source.choose(this, Language.get("Screen_color"), screen);
            if (c != null) {
                setColor(c);
                commit(this);
            }
        });
        printButton.addActionListener(e -> {
            Color c = source.choose(this, Language.get("Print_color"), print);
            if (c != null) {
                setPrintColor(c);
                commit(this);
            }
        });
        // Runs last, once both buttons exist, so the buttons start with the colors of the chart
        // colors.
        refresh();
    }

    private static JPanel wrap(JButton b) {
        JPanel p = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        // A single space gives the button text height and some width, so its background color can
        // be seen.
        b.setText(" ");
        p.add(b);
        return p;
    }

    public String getKey() {
        return key;
    }

    public boolean isShared() {
        return shared;
    }

    public void setColor(Color c) {
        screen = c;
        screenButton.setBackground(c);
    }

    @Override
    public void setScreenColor(Color c) {
        setColor(c);
    }

    @Override
    public void setPrintColor(Color c) {
        print = c;
        printButton.setBackground(c);
    }

    /** Shows the colors the row's chart colors hold now. */
    public void refresh() {
        // color must not be null; only the print color can be missing.
        setColor(color.getColor());
        if (printColor != null) {
            setPrintColor(printColor.getColor());
        }
    }

    /** Drops the picked colors. */
    public void cancel() {
        refresh();
    }

    /** Goes back to the colors held now (as cancel). */
    public void reset() {
        refresh();
    }

    /** Writes the picked colors into the row's chart colors. */
    public void update() {
        if (screen != null) {
            color.setColor(screen);
        }
        // The print color is written only when the row has one and a print color is held.
        if (printColor != null && print != null) {
            printColor.setColor(print);
        }
        // The linked target gets both held colors as they stand. For a row without a print color,
        // the held print color is still null.
        if (linked != null) {
            linked.setScreenColor(screen);
            linked.setPrintColor(print);
        }
    }

    /**
     * The chart colors are written before Com is told, so code that reads them on that notice sees
     * the new values.
     */
    static void commit(ColorRow row) {
        row.update();
        row.com.fireChanged(row);
    }
}
