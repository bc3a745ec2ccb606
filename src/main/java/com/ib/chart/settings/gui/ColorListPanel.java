package com.ib.chart.settings.gui;


import obtator.jutils.DebugFlags;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import cybezo.settings.ColorTarget;

import ji18n.Language;

import trader.common.FontUtils;

/**
 * ColorListPanel is a JPanel that displays a list of color rows (ColorRow) below a header
 * with a screen color column and, optionally, a print color column. Colors set on this
 * panel are passed on to all of its rows.
 *
 * @see cybezo.settings.ColorTarget
 */
public class ColorListPanel extends JPanel implements ColorTarget {

    // child rows
    private final ColorRowList rows = new ColorRowList();
    // lay out
    private final GridBagLayout gridLayout;
    // panel on which rows are placed
    private final JPanel gridPanel;
    // eventual glue at the end
    private Component glue;

    /**
     * Constructs a ColorListPanel with the print column and a border
     */
    public ColorListPanel() {
        this(true, true);
    }

    /**
     * Constructs a ColorListPanel with a print column and a border according to the specified flags
     *
     * @param withPrint a flag indicating whether to add a print column
     * @param withBorder a flag indicating whether to draw the border
     */
    public ColorListPanel(boolean withPrint, boolean withBorder) {
        this(withPrint, withBorder, 0);
    }

    /**
     * Detailed constructor
     *
     * @param withPrint a flag that indicates whether to add the print column
     * @param withBorder a flag that indicates whether to draw the border
     * @param leftMargin the amount of pixels reserved to empty space on the left
     */
    public ColorListPanel(boolean withPrint, boolean withBorder, int leftMargin) {
        super(new BorderLayout());
        boolean b = DebugFlags.enabled;
        gridLayout = new GridBagLayout();
        gridPanel = new JPanel(gridLayout);

        // build the header
        JPanel box = new JPanel();
        box.setLayout(new BoxLayout(box, BoxLayout.LINE_AXIS));

        // Columns with print: blank, screen, print, blank (4). Without print: blank, screen (2).
        JPanel header = new JPanel(new GridLayout(1, withPrint ? 4 : 2));
        header.add((new JLabel()));

    	// name and columns
        header.add(new JLabel(Language.get("Screen_color")));

        boolean cond = withPrint;
        if (!b) {

	        if (cond) {
	            header.add(new JLabel(Language.get("Print_color")));
    	        header.add((new JLabel()));
    	    }

    	    // The margin is in pixels and only shifts the header. Rows are indented per row with
    	    // addRowWithIndent.
    	    if (leftMargin > 0)
    	        box.add(Box.createHorizontalStrut(leftMargin));

	        box.add(header);
	        // Header goes north and the row grid goes in the center.
	        add(box, BorderLayout.NORTH);
            add(gridPanel, BorderLayout.CENTER);

    	    cond = withBorder;
    	}

    	// The border title is a fixed string and is not looked up through Language.
    	if (cond) {
	    	setBorder(FontUtils.titledBorder("Colors"));
	    }
    }

    @Override
    public void setScreenColor(Color c) {
        // Passed to every row registered with addRow or addRowWithIndent. Components added with
        // addComponent do not receive it.
        rows.setScreenColor(c);
    }

    @Override
    public void setPrintColor(Color c) {
        rows.setPrintColor(c);
    }

    /**
     * Resets all rows.
     */
    public void resetRows() {
        rows.resetRows();
    }

    /**
     * Updates all rows.
     */
    public void updateRows() {
        rows.updateRows();
    }

    /**
     * Lays out the rows.
     */
    public void layoutRows() {
        rows.layoutRows();
    }

    /**
     * Adds a component that is not a color row
     *
     * @param com the component to add
     */
    public void addComponent(Component com) {
        addComponentWithIndent(com, 0);
    }

    /**
     * Adds the specified color row
     *
     * @param row the row
     */
    public void addRow(ColorRow row) {
        addRowWithIndent(row, 0);
    }

    /**
     * Adds the specified color row with a predefined indent.
     *
     * @param row the row
     * @param indent the indent
     */
    public void addRowWithIndent(ColorRow row, int indent) {
        addComponentWithIndent(row, indent);
        // The row is laid out first and then registered, so color and reset calls reach it.
        rows.add(row);
    }

    /**
     * Properly adds the component to the panel, formatting according to the specified
     * indentation.
     *
     * @param com the component
     * @param indent the indentation
     */
    private void addComponentWithIndent(Component com, int indent) {
        boolean b = DebugFlags.enabled;
        // Each component takes the rest of its grid row and fills it horizontally. Extra height
        // goes to the glue, not to the components.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 2;
        constraints.weighty = 0;
        // GridBagLayout.setConstraints stores a copy, so changing the constraints object
        // afterwards does not affect components already set.
        gridLayout.setConstraints(com, constraints);

    	// insert glue
    	Component g = glue;

    	// The glue is created once, on the first add. It has weighty 1 and BOTH fill, so it takes
    	// the spare vertical space and keeps rows at the top.
    	if (!b && g == null) {
    		g = glue = Box.createVerticalGlue();
    		constraints.weighty = 1;
    		constraints.fill = GridBagConstraints.BOTH;
    		gridLayout.setConstraints(g, constraints);
    		gridPanel.add(g);
    	}

        if (b || indent > 0) {

	        // add indent strut
    	    Component spacer = Box.createHorizontalStrut(indent);
        	// The strut takes a single cell with no horizontal weight. The component's REMAINDER
        	// width then fills the rest of the row.
        	constraints.gridwidth = 1;
    	    constraints.weightx = 0;
        	gridLayout.setConstraints(spacer, constraints);
	        // Inserting at count - 1 puts the strut, then the component, just before the glue, so
	        // the glue stays last. For example, with [glue] the grid becomes [strut, com, glue].
	        gridPanel.add(spacer, gridPanel.getComponentCount() - 1);
    	    gridPanel.add(com, gridPanel.getComponentCount() - 1);

    	} else {
    		gridPanel.add(com, gridPanel.getComponentCount() - 1);
    	}
    }

    @Override
    public void removeAll() {
        // Only the grid contents and the row registry are cleared. The header and the grid panel
        // itself stay.
        gridPanel.removeAll();
        glue = null;
        rows.clear();
    }

    public void onLayoutChanged() {

    }
}
