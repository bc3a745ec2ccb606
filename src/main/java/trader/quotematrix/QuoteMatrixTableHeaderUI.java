/*
 * Header UI for the quote matrix that installs QuoteMatrixHeaderRenderer as its renderer pane. It
 * defines the three two-id column groups that the renderer merges into single header cells.
 */
package trader.quotematrix;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.CellRendererPane;
import javax.swing.table.JTableHeader;

import veldaren.plaf.JtsTableHeaderUI;
import veldaren.plaf.UiTheme;

public class QuoteMatrixTableHeaderUI extends JtsTableHeaderUI {
	/**
	 * In each list the first id is the column that gets widened and the second the one that gets
	 * collapsed, matching the id pairs the renderer passes with each list.
	 */
	static final List<Integer> firstColumnIds = new ArrayList<Integer>(
			Arrays.asList(new Integer[] {8, 16}));
	
	static final List<Integer> secondColumnIds = new ArrayList<Integer>(
			Arrays.asList(new Integer[] {379, 458}));
	
	static final List<Integer> thirdColumnIds = new ArrayList<Integer>(
			Arrays.asList(new Integer[] {966, 967}));
	
	@Override
	protected Font getHeaderFont() {
		// Uses the installed header's own font, and falls back to the inherited font before a
		// header is set.
		if(header != null)
			return header.getFont();
		return super.getHeaderFont();
	}


	@Override
	protected CellRendererPane createRendererPane() {
		return new QuoteMatrixHeaderRenderer(this);
	}

	@Override
	public void paintCell(Component el1, Graphics el2, int el3, int el4, int el5, int el6) {
		super.paintCell(el1, el2, el3, el4, el5, el6);
		if(el1 == null)
			return;
		el1.setBackground(UiTheme.getInstance().getHeaderBackground());
	}

	// Package access to the inherited protected state for QuoteMatrixHeaderRenderer.
	JTableHeader tableHeader() {
		return getTableHeader();
	}

	int pinnedColumnIndex() {
		return getPinnedColumnIndex();
	}

	boolean pinned() {
		return isPinned();
	}

}
