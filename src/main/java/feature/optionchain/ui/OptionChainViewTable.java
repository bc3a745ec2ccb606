/*
 * Chain table that hands cell decoration, tooltip suppression and selected-border suppression to a
 * custom view support. It records the bounds of the clicked cell for actions and ties column
 * sizing to the layout's fixed-width setting. With modeFlag zero, description columns cannot grow
 * or be adjusted, and in a fixed layout resizing a column carries its width to the mirror column.
 */
package feature.optionchain.ui;

import feature.font.FontType;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import jcolumn.Layout;

import pelbetec.ActionBoundsSource;

import belvalio.IContentProvider;

import jutils.ArrayUtils;

import trader.option.OptionChainContext;
import trader.option.data.OptionChainTable2;
import trader.option.data.OptionPairTable;
import trader.option.gui.OptionChainTable;

public class OptionChainViewTable extends OptionChainTable implements ActionBoundsSource{

	private static final int GAP = 2;
	/**
	 * Pads non-description cells by one pixel on the left and right.
	 */
	private static final Border EMPTY_BORDER = BorderFactory.createEmptyBorder(0, 1, 0, 1);

	public OptionChainViewTable(OptionChainContext configuration, OptionPairTable pairDataModel, OptionChainTable2 modelNoGreeks, IContentProvider props, Layout layout, OptionChainCustomViewSupport customSupport) {
			super(configuration, pairDataModel, modelNoGreeks, props, layout);
			m_customViewSupport = customSupport;
			m_customViewSupport.attach(this);
			// Runs once here so the auto resize mode matches the column layout from the start.
			layoutChanged();
	}

	private Rectangle m_actionBounds;
	private final OptionChainCustomViewSupport m_customViewSupport;

	@Override
	public Rectangle actionBounds() {
			return m_actionBounds;
	}

	@Override
	public FontType getFontType() {
		return FontType.OPTION_CHAIN;
	}

	@Override
	public boolean suppressSelectedBorder() {
		return m_customViewSupport.isSelectedBorderSuppressed();
	}

	@Override
	protected void onLeftMouseUp(MouseEvent e) {
		Point point;
		// Bounds come from the cell under the release point. With modeFlag zero, x and y are then
		// replaced by ArrayUtils.getLocation of the event, and the cell's width and height are
		// kept.
		m_actionBounds = getCellRect(rowAtPoint(e.getPoint()), columnAtPoint(e.getPoint()), false);
		if (OptionChainPanel.modeFlag == 0 && m_actionBounds != null) {
			point = ArrayUtils.getLocation(e);
			m_actionBounds.x = point.x;
			m_actionBounds.y = point.y;
		}
		// The bounds are stored before super runs, so anything it triggers can read them through
		// actionBounds.
		super.onLeftMouseUp(e);
	}

	public void layoutChanged() {
		// A null layout leaves the auto resize mode and the fixed widths as they are. With
		// modeFlag zero, a fixed layout ends in mode 0 (AUTO_RESIZE_OFF) and a non-fixed one in
		// mode 4 (AUTO_RESIZE_ALL_COLUMNS).
		Layout x = columnLayout();
		if (x != null) {
			boolean b = x.isFixedColumnWidths();
			int n = (b ? 1 : 0);
			if (OptionChainPanel.modeFlag == 0) {
				// fixed widths switch auto resize off, otherwise all columns are resized
				n = (n != 0 ? 0 : 4);
			}
			setAutoResizeMode(n);
			jtable.basic.TableHelper.setFixedWidths(this, x.isFixedColumnWidths());
		}
	}

	@Override
	public void executeAutoResize(boolean b) {
		boolean b2 = facade().getColumnLayout().isFixedColumnWidths();
		if (OptionChainPanel.modeFlag == 0) {
			b2 = !b2;
		}
		// The caller's flag is replaced. With modeFlag zero, super gets true for a non-fixed
		// layout and false for a fixed one.
		b = b2;
		super.executeAutoResize(b);
	}

	@Override
	public void setAutoReSizeColumnWidth(int modelIdx, int n, boolean b) {
		// Width and preferred width are set together so a later layout pass does not bring back
		// the old preferred width.
		getColumnModel().getColumn(modelIdx).setWidth(n);
		getColumnModel().getColumn(modelIdx).setPreferredWidth(n);
	}

	@Override
	public int adjustedIdealWidth(int n, int n2) {
		// With modeFlag zero, the ideal width gains 1 for a description column and 2 for any
		// other. An ideal of 50 becomes 51 or 52.
		int descriptionColumn = isDescriptionColumn(getColumnModel().getColumn(n)) ? 1 : 0;
		if (OptionChainPanel.modeFlag == 0) {
			descriptionColumn = descriptionColumn != 0 ? 1 : 2;
		}
		return n2 + descriptionColumn;
	}

	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
		int mode = OptionChainPanel.modeFlag;
		// Renderers must return a JComponent, or this cast fails. With modeFlag zero, description
		// cells lose their border and the rest get the side padding. Custom decoration runs
		// afterwards, so it can override either.
		JComponent component = (JComponent) super.prepareRenderer(renderer, row, col);
		if (mode == 0) {
			if (!isDescriptionColumn(getColumnModel().getColumn(col))) {
				component.setBorder(OptionChainViewTable.EMPTY_BORDER);
				if (mode != 0) {
					component.setBorder(BorderFactory.createEmptyBorder());
				}
			} else {
				component.setBorder(BorderFactory.createEmptyBorder());
			}
		} else {
			setBorder(BorderFactory.createEmptyBorder());
		}
		m_customViewSupport.decorate(this, component, row, col);
		return component;
	}

	@Override
	public String getToolTipText(MouseEvent e) {
		// Tooltips are withheld only when modeFlag is zero and the support asks for it.
		if (OptionChainPanel.modeFlag == 0 && m_customViewSupport.isToolTipSuppressed()) {
			return null;
		}
		return super.getToolTipText(e);
	}

	@Override
	public boolean canIncreaseWidth(int n) {
		// With modeFlag zero, any column except the description column may grow. canAdjustWidth
		// below follows the same rule.
		boolean b = isDescriptionColumn(getColumnModel().getColumn(n));

		if (OptionChainPanel.modeFlag != 0) {
			return b;
		}
		return !b;
	}

	@Override
	protected boolean canAdjustWidth(int n) {
		boolean b = isDescriptionColumn(getColumnModel().getColumn(n));
		if (OptionChainPanel.modeFlag != 0) {
			return b;
		}
		return !b;
	}

	@Override
	public void doLayout() {
		int mode = OptionChainPanel.modeFlag;
		// Applies only with modeFlag zero and auto resize off. If no column is being dragged,
		// layout is skipped. Otherwise a column dragged to 80 sets its mirror's width and
		// preferred width to 80, and super.doLayout does not run.
		if (mode == 0 && getAutoResizeMode() == 0) {
			// keep the mirror column in step with the column being resized
			final TableColumn resizingColumn = getResizingColumn();
			TableColumn column = resizingColumn;
			if (mode == 0 && column == null) {
				return;
			}
			column = getMirrorColumn(resizingColumn);
			TableColumn tableColumn = column;
			if (mode == 0 && tableColumn != null) {
				tableColumn.setWidth(resizingColumn.getWidth());
				tableColumn.setPreferredWidth(resizingColumn.getWidth());
			}
			if (mode != 0) {
				tableColumn.setPreferredWidth(resizingColumn.getWidth());
			}
			if (mode == 0) {
				return;
			}
		}
		super.doLayout();
	}
}
