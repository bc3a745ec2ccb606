/*
 * Wraps a GridBagLayout in a builder with one column at full horizontal weight. add places each
 * component on the next row with a copy of the shared constraints, and finish adds a glue row that
 * takes the leftover height. finish belongs after the last add, since it does not advance the row.
 */
package veldaren.plaf;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JLabel;

/**
 * Fills a panel from top to bottom, one component a row, with the same anchor, fill and insets;
 * finish pushes the rows to the top.
 */
public class PanelLayoutBuilder {
    private final Container panel;
    /**
     * One instance is changed in place as rows are added; each add passes a clone so earlier
     * components keep their own row.
     */
    private final GridBagConstraints constraints = new GridBagConstraints();

    private PanelLayoutBuilder(Container panel, int anchor, int fill, Insets insets) {
        this.panel = panel;
        panel.setLayout(new GridBagLayout());
        constraints.gridx = 0;
        constraints.gridy = 0;
        // Full horizontal weight lets the column take the panel's whole width.
        constraints.weightx = 1.0;
        constraints.anchor = anchor;
        constraints.fill = fill;
        constraints.insets = insets;
    }

    /** Lays out the panel with a grid bag layout; its old components stay. */
    public static PanelLayoutBuilder create(Container panel, int anchor, int fill, Insets insets) {
        return new PanelLayoutBuilder(panel, anchor, fill, insets);
    }

    /** Adds a row with the title text. */
    public void addTitle(String title) {
        add(new JLabel(title));
    }

    /** Adds a row with the component. */
    public void add(Component component) {
        panel.add(component, constraints.clone());
        // Moves to the next row. Example: after three adds gridy is 3, and finish puts its glue on
        // row 3.
        constraints.gridy++;
    }

    /** Adds the last row, which takes the free height so the rows above stay at the top. */
    public void finish() {
        GridBagConstraints filler = (GridBagConstraints) constraints.clone();
        filler.weighty = 1.0;
        // As the only row with vertical weight, the glue takes all spare height and keeps the rows
        // above at the top.
        filler.fill = GridBagConstraints.BOTH;
        panel.add(Box.createGlue(), filler);
    }
}
