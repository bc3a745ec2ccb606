/*
 * Table column whose cells draw gradient indicators for a set of other ticker columns, through one
 * static GradientRenderer shared by all instances. The column has no value of its own: getValue
 * returns null and only passes the row to its popup tracker. A click is mapped to the indicator
 * under the mouse by asking the renderer for the cell's panel and walking its indicators left to
 * right. The matching indicator's cell model builds a popup, which the tracker then opens.
 * getTicks gathers the ticks of the wrapped columns that are TickSource or enabled
 * OptionalTickSource.
 */
package scanner.sidecar.gradient;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import torlerel.TorleRel;

import jclient.ClientApp;
import jclient.RowItem;

import jcolumn.Column;
import jcolumn.ColumnIds;
import jcolumn.DividendSource;
import jcolumn.Layout;
import jcolumn.OptionalTickSource;
import jcolumn.TickSource;
import jcolumn.TickerColumn;
import jcolumn.TickerColumns;

import jtable.basic.ColumnLookup;
import jtable.basic.IColumn;
import jtable.basic.RowHeightProvider;
import jtable.basic.TableView;
import jtable.layout.LayoutTable;

import jutils.MouseClickInfo;
import jutils.MouseClickTracker;

import trader.common.tag.LabelKeys;

public class GradientIndicatorColumn extends TickerColumn implements TickSource, RowHeightProvider, ColumnLookup, DividendSource {

	private static final GradientRenderer renderer = new GradientRenderer();

	public void setColumns(TickerColumns cols) {
		m_columns = cols;
	}
	
	/**
	 * The wrapped columns; setColumns replaces them wholesale and getTicks iterates them.
	 */
	private TickerColumns m_columns = new TickerColumns();

	/** The columns whose values the cells show as indicators. */
	public TickerColumns getColumns() {
		return m_columns;
	}
	/**
	 * Tracker that receives queried rows and opens popups; marked transient, so it is excluded
	 * from any serialization of the column.
	 */
	private transient PopupTracker clickHandler = new PopupTracker(null);

	public GradientIndicatorColumn() {
		// Uses a fixed id, which init passes to super.init again in place of its own id argument.
		super(2041, 1001, ColumnIds.NONE);
		m_header = LabelKeys.GRADIENT_INDICATOR.getText();
		m_description = LabelKeys.GRADIENT_INDICATOR.getText();
	}
	
	public static GradientRenderer getRenderer() {
		return renderer;
	}

	@Override
	public int getRowHeight(JTable table) {
		return getRenderer().getPreferredHeight(table);
	}

	@Override
	public void init(ClientApp app, Layout layout, int id) {
		super.init(app, layout, 2041);
		// Header and description are applied again after super.init, so the label text is what is
		// set last.
		m_header = LabelKeys.GRADIENT_INDICATOR.getText();
		m_description = LabelKeys.GRADIENT_INDICATOR.getText();
	}

	@Override
	public boolean isEditable(TableView view, Object value) {
		return false;
	}

	@Override
	public Object getValue(RowItem rowItem) {
		// Cells are drawn by the renderer rather than from a value; each queried row is passed to
		// the tracker and the result is always null.
		clickHandler.update(rowItem);
		return null;
	}

	public TableCellRenderer getSummaryRenderer() {
		return getRenderer().getSummaryRenderer();
	}

	@Override
	public TableCellRenderer getRenderer(TableView view) {
		return getRenderer();
	}

	@Override
	public void mouseClicked(TableView view, Object value, MouseEvent event) {
		handleClick(view, value, event);

	}

	/**
	 * Opens the popup of the indicator under the mouse within the clicked cell.
	 */
	public String handleClick(TableView view, Object value, MouseEvent event) {
		final int ai = GradientConfiguration.Type.skipMode;
		MouseClickTracker.INSTANCE.record(new MouseClickInfo(event, false));
		// Without a table on the view there is nothing to hit-test.
		if (view.getTable() == null) {
			return null;
		}
		// The event source must be a LayoutTable; any other component throws ClassCastException.
		LayoutTable table = (LayoutTable) event.getComponent();
		Point point = event.getPoint();
		int row = table.rowAtPoint(point);
		int col = table.columnAtPoint(point);

		Rectangle rectangle = table.getCellRect(row, col, true);
		// offsetX is the click's distance from the cell's left edge, e.g. a click at x 130 in a
		// cell starting at 100 gives 30.
		int offsetX = point.x - rectangle.x;

		// The renderer's panel for this cell tells the indicators' widths; the casts assume a
		// JPanel whose children are all GradientIndicator.
		JPanel cellPanel = (JPanel) getRenderer().getTableCellRendererComponent(table,
				null, false, false, row, col);

		int x = 0;
		int index = 0;
		while (index < cellPanel.getComponentCount()) {
			GradientIndicator indicator = (GradientIndicator) cellPanel.getComponent(index);
			// x is the running right edge of each indicator plus the gap, and the first edge
			// reaching offsetX is the hit: with widths of 20 and a gap of 4 the edges are 24 and
			// 48, so offset 30 hits the second indicator.
			x += indicator.getPreferredSize().width + GradientRenderer.INDICATOR_GAP;

			if (ai == 0) {
				if (x >= offsetX) {
					// An indicator without a cell model opens nothing.
					GradientCellModel cellModel = getRenderer().getCellModel(indicator);
					if (cellModel == null) {
						return null;
					}
					GradientPopup popup = cellModel.createPopup(rectangle);
					// The clicked value is taken as the row item; the popup gets its row before
					// onClick builds and shows the panel.
					popup.setRowData((RowItem) value);
					popup.onClick(event);

					clickHandler.open(popup, view, (RowItem) value);
					return null;
				}
				index++;
			}
			if (ai != 0) {
				break;
			}
		}
		// A click past the last indicator opens nothing; the method returns null on every path.
		return null;
	}

	@Override
	public IColumn getColumn(JTable table, int index) {
		return getRenderer().getColumn(table, index);
	}
	
	/**
	 * Looks the id up in the table's current layout, then falls back to the default layout's full
	 * column set; the result is null if neither has it.
	 */
	public static Column findColumn(LayoutTable table, int index) {
		Column column = table.layoutModel().getLayout().getColumns().findById(index);
		
		if (GradientConfiguration.Type.skipMode == 0 && column == null) {
			column = table.layoutModel().getLayout().getDefaultLayout().getAllColumns().findById(index);
		}
		return column;
	}

	@Override
	public TorleRel[] getTicks() {
		final int ai = GradientConfiguration.Type.skipMode;
		List ticks = new ArrayList();
		
		for (Column column : m_columns) {
			boolean add = column instanceof TickSource;
			if (ai == 0) {
				if (add) {
					ticks.addAll(Arrays.asList(((TickSource) column).getTicks()));
				}
				// add is reused: after any TickSource ticks are taken, it now says whether the
				// column is an enabled OptionalTickSource.
				add = column instanceof OptionalTickSource && ((OptionalTickSource) column).isEnabled();
			}
			if (add) {
				ticks.addAll(Arrays.asList(((OptionalTickSource) column).getTicks()));
			}
			if (ai != 0) {
				break;
			}
		}
		// The raw list is copied into a typed array; with no wrapped columns the result is empty.
		return (TorleRel[]) ticks.toArray(new TorleRel[ticks.size()]);
	}
}
