/*
 * Paints the quote matrix header so that each of three two-id column groups looks like one cell
 * when its members sit side by side. paintComponent and paintCellFrame both find the column under
 * the paint point. A group column goes to a group painter unless the header is pinned on a column
 * of that same group; other columns fall back to the inherited painting. The first id of a group
 * is widened over its neighbour, and the second is painted at zero width with no frame. The class
 * keeps no fields, so every paint looks up the header UI and table again.
 */
package trader.quotematrix;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import jclient.CustomTable;

import jcolumn.Column;
import jcolumn.sort.SortableHeaderRenderer;

import veldaren.plaf.JtsLFTableHeaderUI;
import veldaren.plaf.TableHeaderRendererPane;

class QuoteMatrixHeaderRenderer extends TableHeaderRendererPane {

	public QuoteMatrixHeaderRenderer(JtsLFTableHeaderUI ui) {
		super(ui);
	}

	/**
	 * The int arguments follow CellRendererPane: x, y, width and height, then the validate flag. A
	 * null column at the point paints nothing. If the header is pinned on a column of the same
	 * group, the group check turns false, the other group checks fail because the id lists do not
	 * overlap, and the cell is painted normally.
	 */
	@Override
	public void paintComponent(Graphics el1, Component el2,
			Container el3, int el4, int el5, int el6, int el7, boolean el8) {
		int columnIndex = getHeaderUI().tableHeader().columnAtPoint(new Point(el4, el5));
		CustomTable table = (CustomTable)getHeaderUI().tableHeader().getTable();
		int row = table.rowAtPoint(new Point(el4, el5));
		Column column = table.getColumn(columnIndex, row);
		if(column == null)
			return;
		int pinColumn = getHeaderUI().pinnedColumnIndex();
		Column pinnedColumn = (pinColumn >= 0) ?
				table.getColumn(pinColumn, row) : null;
		
		boolean btmp = QuoteMatrixTableHeaderUI.firstColumnIds.contains(column.getId());
		if(btmp) {
			if(getHeaderUI().pinned() && pinnedColumn != null)
				btmp = !QuoteMatrixTableHeaderUI.firstColumnIds.contains(pinnedColumn.getId());
			if(btmp) {
				paintPinnedGroup(el1, el2, el3, el4, el5, el6, el7, el8,
					columnIndex, table, row, column, 8, 16, 
					QuoteMatrixTableHeaderUI.firstColumnIds);
				return;
			}
		}
		
		btmp = QuoteMatrixTableHeaderUI.secondColumnIds.contains(column.getId());
		if(btmp) {
			if(getHeaderUI().pinned() && pinnedColumn != null)
				btmp = !QuoteMatrixTableHeaderUI.secondColumnIds.contains(pinnedColumn.getId());
			if(btmp) {
				paintPinnedGroup(el1, el2, el3, el4, el5, el6, el7, el8,
					columnIndex, table, row, column, 379, 458, 
					QuoteMatrixTableHeaderUI.secondColumnIds);
				return;
			}
		}

		btmp = QuoteMatrixTableHeaderUI.thirdColumnIds.contains(column.getId());
		if(!btmp) {
			super.paintComponent(el1, el2, el3, el4, el5, el6, el7, el8);
			return;
		}
		
		// The third group uses the same rule written the other way round: a pinned column inside
		// the group sends the cell to plain painting.
		if(getHeaderUI().pinned() && pinnedColumn != null) {
			btmp = QuoteMatrixTableHeaderUI.thirdColumnIds.contains(pinnedColumn.getId());
			if(btmp) {
				super.paintComponent(el1, el2, el3, el4, el5, el6, el7, el8);
				return;
			}
		}
		paintPinnedGroup(el1, el2, el3, el4, el5, el6, el7, el8,
			columnIndex, table, row, column, 966, 967,
			QuoteMatrixTableHeaderUI.thirdColumnIds);
	}

	/**
	 * Here pinnedColumn is the column under the paint point and pinColumnIndex is its index. If
	 * that column has groupColumnId2 and a group member beside it, it is painted at zero width. If
	 * it has groupColumnId1 and its partner is adjacent, its width grows by the partner's width.
	 * When the partner is on the left, x also moves left by that width. Example: an id-8 cell at x
	 * 200, width 80, with its id-16 partner of width 60 to its left, is painted at x 140 with
	 * width 140.
	 */
	private void paintPinnedGroup(Graphics el1, Component el2, Container el3,
		int el4, int el5, int el6, int el7, boolean el8,
		int pinColumnIndex, CustomTable table, int row, Column pinnedColumn,
		int groupColumnId1, int groupColumnId2, List<Integer> spannedGroup) {
		
		boolean isProxy = isAdjacentInGroup(el4, el5, spannedGroup);
		if(pinnedColumn == null || pinnedColumn.getId() != groupColumnId1) {
			if(pinnedColumn != null && pinnedColumn.getId() == groupColumnId2 && isProxy == true)
				el6 = 0;
			super.paintComponent(el1, el2, el3, el4, el5, el6, el7, el8);
			return;
		}
		
		int xx = el4;
		int width = el6;
		TableColumn spanned = null;
		
		int spannedIndex = isProxy ? findGroupColumnIndex(el4, el5, 
				groupColumnId1, groupColumnId2, spannedGroup) : -1;
		spanned = (spannedIndex >= 0) ? table.getColumnModel().getColumn(spannedIndex) :
				null;
		if(spanned != null) {
			// If the partner's header renderer is sortable and returns a sort icon, a JLabel cell
			// takes that icon and the partner's header text. With no icon the label is left
			// unchanged.
			if(el2 instanceof JLabel) {
				TableCellRenderer r = spanned.getHeaderRenderer();
				Icon icon = null;
				if(r instanceof SortableHeaderRenderer)
					icon = ((SortableHeaderRenderer)r).getSortIcon(table, row, spannedIndex, 
							(r instanceof Component) ? ((Component)r).getFont().getSize() : 0);
				if(icon != null) {
					((JLabel)el2).setIcon(icon);
					((JLabel)el2).setText(spanned.getHeaderValue().toString());
				}
			}
			int spannedWidth = spanned.getWidth();
			width += spannedWidth;
			xx = (spannedIndex <= pinColumnIndex) ? 
					(xx - spannedWidth) : xx;
		}
		super.paintComponent(el1, el2, el3, xx, el5, width, el7, el8);
	}
	
	/**
	 * Uses the same group and pinning checks as paintComponent, with el3 and el4 as the point, but
	 * sends grouped cells to paintSpanGroup. A null column gets the inherited frame.
	 */
	@Override
	protected void paintCellFrame(Component el1, Graphics el2, int el3, int el4, int el5, int el6) {
		CustomTable table = (CustomTable)getHeaderUI().tableHeader().getTable();
		int pinColumn = getHeaderUI().pinnedColumnIndex();
		int row = table.rowAtPoint(new Point(el3, el4));
		Column pinnedColumn = (pinColumn >= 0) ? table.getColumn(pinColumn, row) : null;
		Column column = table.getColumn(getHeaderUI().tableHeader().columnAtPoint(new Point(el3, el4)), row);
		if(column != null)  {
			boolean btmp = QuoteMatrixTableHeaderUI.firstColumnIds.contains(column.getId());
			if(btmp) {
				if(getHeaderUI().pinned() && pinnedColumn != null)
					btmp = !QuoteMatrixTableHeaderUI.firstColumnIds.contains(pinnedColumn.getId());
				if(btmp) {
					paintSpanGroup(el1, el2, el3, el4, el5, el6, table, row, 8, 16, 
							QuoteMatrixTableHeaderUI.firstColumnIds);
					return;
				}
			}

			btmp = QuoteMatrixTableHeaderUI.secondColumnIds.contains(column.getId());
			if(btmp) {
				if(getHeaderUI().pinned() && pinnedColumn != null)
					btmp = !QuoteMatrixTableHeaderUI.secondColumnIds.contains(pinnedColumn.getId());
				if(btmp) {
					paintSpanGroup(el1, el2, el3, el4, el5, el6, table, row, 379, 458, 
							QuoteMatrixTableHeaderUI.secondColumnIds);
					return;
				}
			}
			
			btmp = QuoteMatrixTableHeaderUI.thirdColumnIds.contains(column.getId());
			if(!btmp) {
				super.paintCellFrame(el1, el2, el3, el4, el5, el6);
				return;
			}
			
			if(getHeaderUI().pinned() && pinnedColumn != null) {
				btmp = QuoteMatrixTableHeaderUI.thirdColumnIds.contains(pinnedColumn.getId());
				if(btmp) {
					super.paintCellFrame(el1, el2, el3, el4, el5, el6);
					return;
				}
			}
			paintSpanGroup(el1, el2, el3, el4, el5, el6, table, row, 966, 967, 
					QuoteMatrixTableHeaderUI.thirdColumnIds);
			return;
		}
		super.paintCellFrame(el1, el2, el3, el4, el5, el6);
	}
	
	/**
	 * A groupColumnId1 cell with an adjacent partner on its left has its frame x moved left by the
	 * partner's width. A groupColumnId2 cell beside a group member gets no frame at all. el5 and
	 * el6 pass through unchanged.
	 */
	private void paintSpanGroup(Component el1, Graphics el2, int el3, int el4, int el5,
			int el6, CustomTable table, int row, int groupColumnId1, int groupColumnId2, 
			List<Integer> spannedGroup) {
		int xx = el3;
		
		boolean btmp = false;
		int spanedColumnIndex = 
			findGroupColumnIndex(el3, el4, groupColumnId1, groupColumnId2, spannedGroup);
		int pinColumnIndex = getHeaderUI().tableHeader().columnAtPoint(new Point(el3, el4));
		Column pinColumn = table.getColumn(pinColumnIndex, row);
		boolean pinAdjacent = isAdjacentInGroup(el3, el4, spannedGroup);
		if(pinColumn != null && pinColumn.getId() == groupColumnId1) {
			if(pinAdjacent == true) {
				TableColumn spanedColumn = spanedColumnIndex >= 0 ? 
						table.getColumnModel().getColumn(spanedColumnIndex) : null;
				if(spanedColumn != null)
					xx = (spanedColumnIndex < pinColumnIndex) ? xx - spanedColumn.getWidth() : xx;
			}
		}

		if(pinColumn != null) {
			if(pinColumn.getId() == groupColumnId2 && pinAdjacent == true)
				btmp = true;
		}
		if(!btmp)
			super.paintCellFrame(el1, el2, xx, el4, el5, el6);
	}
	
	/**
	 * Finds the index of the groupColumnId2 column next to a groupColumnId1 column at the point,
	 * checking the right neighbour first. It gives -1 when the point's column is null, has another
	 * id, or has no group member beside it. Example: id 8 at index 3 with id 16 at index 4 gives
	 * 4; with id 16 only at index 2 it gives 2.
	 */
	private int findGroupColumnIndex(int x, int y, int groupColumnId1,
		int groupColumnId2, List<Integer> spannedGroup) {
		int spanColumnIndex = -1;
		int pinColumnIndex = getHeaderUI().tableHeader().columnAtPoint(new Point(x, y));
		CustomTable table = (CustomTable)getHeaderUI().tableHeader().getTable();
		int row = table.rowAtPoint(new Point(x, y));
		Column pinnedColumn = table.getColumn(pinColumnIndex, row);
		int nextColumnIndex = pinColumnIndex+1;
		int prevColumnIndex = pinColumnIndex-1;
		Column nextColumn = nextColumnIndex < table.getColumnCount() ? 
				table.getColumn(nextColumnIndex, row) : null;
		Column prevColumn = prevColumnIndex >= 0 ? table.getColumn(prevColumnIndex, row) : null;
		boolean isProxy = isAdjacentInGroup(x, y, spannedGroup);
		if(pinnedColumn == null)
			return spanColumnIndex;
		int colId = pinnedColumn.getId();
		if(colId != groupColumnId1 || isProxy == false)
			return spanColumnIndex;
		if(nextColumn != null && nextColumn.getId() == groupColumnId2) {
			spanColumnIndex = nextColumnIndex;
			return spanColumnIndex;
		}
		if(prevColumn == null)
			return spanColumnIndex;
		if(prevColumn.getId() == groupColumnId2) {
			spanColumnIndex = prevColumnIndex;
			return spanColumnIndex;
		}
		return spanColumnIndex;
	}
	

	/**
	 * True when the column just right or just left of the one at the point has an id in
	 * spannedGroup. Neighbours past either table edge count as absent, and the point's own column
	 * is not checked.
	 */
	private boolean isAdjacentInGroup(int x, int y, List<Integer> spannedGroup) {
		int pinColumnIndex = getHeaderUI().tableHeader().columnAtPoint(new Point(x, y));
		CustomTable table = (CustomTable)getHeaderUI().tableHeader().getTable();
		int row = table.rowAtPoint(new Point(x, y));
		int nextColumnIndex = pinColumnIndex + 1;
		int prevColumnIndex = pinColumnIndex - 1;
		Column nextColumn = nextColumnIndex < table.getColumnCount() ? 
				table.getColumn(nextColumnIndex, row) : null;
		Column prevColumn = prevColumnIndex >= 0 ? table.getColumn(prevColumnIndex, row) : null;
		
		if(nextColumn != null && spannedGroup.contains(nextColumn.getId()))
			return true;
		if(prevColumn != null && spannedGroup.contains(prevColumn.getId()))
			return true;
		return false;
	}
	
	/**
	 * createRendererPane passes a QuoteMatrixTableHeaderUI; a pane built with any other UI makes
	 * this cast throw ClassCastException.
	 */
	@Override
	public QuoteMatrixTableHeaderUI getHeaderUI() {
		return (QuoteMatrixTableHeaderUI) super.getHeaderUI();
	}

}
