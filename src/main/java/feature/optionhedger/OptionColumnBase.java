/*
 * Column definitions for the option hedger tables. OptionColumnBase renders any row type with
 * fixed colours and alignment. SharedOptionColumn serves OptionRow rows and adds a click hook,
 * which its pencil, position and underlying subclasses use. Both turn the value from getCellValue
 * into a JLabel's icon or text, and every OptionColumnBase column reports itself sortable.
 */
package feature.optionhedger;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jtable.basic.NonEditableColumn;
import jtable.basic.RowTableModel;
import jtable.basic.SortableColumn;
import jtable.basic.TextRenderer;
import jtable.jtsrow.SortContext;

import jutils.UiColors;

import trader.common.ImageResource;
import trader.common.tag.Labels;

@SuppressWarnings("serial")
public abstract class OptionColumnBase<R, M extends RowTableModel<R>> extends NonEditableColumn<R, M> implements SortableColumn {
	protected static final int narrowWidth = 80;
	protected static final int defaultWidth = 150;
	
	@Override public String getHeaderText() 			{ return m_name; }
	@Override public int getWidth() 					{ return m_width; }
	
	public abstract Object getCellValue( R row);
	
	/**
	 * Null colours become white text on black; the width is fixed for the column's life.
	 */
	public OptionColumnBase( String name, int alignment, Color fg, Color bg, int width) {
		m_name 			= name;
		m_alignment 	= alignment;
		m_fg			= fg != null ? fg : Color.white;
		m_bg			= bg != null ? bg : Color.black;
		m_width			= width;
	}
	
	@Override 
	public TableCellRenderer getCellRenderer(M model) {
		return TextRenderer.DEFAULT;
	}
	
	/**
	 * Colours are applied even for selected rows. A null value leaves the label's text and icon
	 * untouched, and an Icon value leaves its text as it was.
	 */
	@Override
	public void configureRenderer( M model, R row, Component comp, boolean isSelected, boolean cellHasFocus) {
		JLabel renderer		= (JLabel) comp;    
		renderer.setForeground( m_fg);
		renderer.setBackground( m_bg);
		renderer.setHorizontalAlignment( m_alignment);
		Object value		= getCellValue( row);
		if (value instanceof Icon) {
			renderer.setIcon( (Icon) value);
		} 
		else if (value != null) {
			String text		= value.toString();
			renderer.setText( text);
		}
	}
	
	@Override
	public boolean isSortable( SortContext sortInfo) {
		return true;
	}
	
	private final String 					m_name;
	protected final int						m_alignment;
	protected final Color					m_fg;
	protected final Color					m_bg;
	private final int						m_width;

	/**
	 * A column of the option hedger's tables: header text, alignment, colours (null keeps the
	 * table's) and width; each column gives its cell value and may react to clicks on its cells.
	 */
	@SuppressWarnings("serial")
	public abstract static class SharedOptionColumn extends NonEditableColumn<OptionRow, OptionRowColumn<OptionRow>> implements java.io.Serializable {
		/** Width of the narrow columns. */
		public static final int narrowWidth = 80;

		private final String header;
		private final int alignment;
		private final Color foreground;
		private final Color background;
		private final int width;

		protected SharedOptionColumn( String header, int alignment, Color foreground, Color background, int width) {
			this.header = header;
			this.alignment = alignment;
			this.foreground = foreground;
			this.background = background;
			this.width = width;
		}

		public abstract Object getCellValue( OptionRow row);

		/** A click on this column's cell of the row; most columns ignore it. */
		public void onRowClick( OptionRowColumn<OptionRow> dataModel, OptionRow row, MouseEvent e) {
		}

		@Override
		public String getHeaderText() {
			return header;
		}

		@Override
		public int getDefaultWidth() {
			return width;
		}

		/**
		 * getValue and the renderer both read getCellValue, so the model's value and the shown
		 * cell come from the same method.
		 */
		@Override
		public Object getValue( OptionRowColumn<OptionRow> view, OptionRow row) {
			return getCellValue( row);
		}

		@Override
		public void configureRenderer( OptionRowColumn<OptionRow> view, OptionRow row, Component component, boolean selected, boolean focused) {
			// Components other than JLabel are left as they are.
			if (!(component instanceof JLabel)) return;
			JLabel label = (JLabel) component;
			Object value = getCellValue( row);
			label.setHorizontalAlignment( alignment);
			// Icon and text are both reset on each call, so a reused label never keeps a previous
			// row's icon or text; an Icon value gives empty text.
			label.setIcon( value instanceof Icon ? (Icon) value : null);
			label.setText( value == null || value instanceof Icon ? "" : String.valueOf( value));
			// Selected rows keep the table's selection colours.
			if (!selected) {
				if (foreground != null) label.setForeground( foreground);
				if (background != null) label.setBackground( background);
			}
		}
	}

	/**
	 * A 16-pixel column with no header that shows a pencil icon for unlocked rows and nothing for
	 * locked ones.
	 */
	@SuppressWarnings("serial")
	public static class PencilColumn extends SharedOptionColumn {
		public PencilColumn() {
			super( "", SwingConstants.RIGHT, null, null, 16);
		}

		@Override
		public Object getCellValue(OptionRow row) {
			return row.isLocked() ? null : ImageResource.PENCIL.getIcon();
		}

		@Override
		public void onRowClick(OptionRowColumn<OptionRow> dataModel, OptionRow row, MouseEvent e) {
			// Clicks on locked rows are ignored, matching their empty cell; unlocked rows are
			// passed to the model's onRowClick.
			if( !row.isLocked() ){
				dataModel.onRowClick(row);
			}
			
		}			
	}

	@SuppressWarnings("serial")
	public static class PositionColumn extends SharedOptionColumn {
		public PositionColumn() {
			super( Labels.POSITION.text(), SwingConstants.RIGHT, Color.white, UiColors.POSITION_BG, SharedOptionColumn.narrowWidth);
		}

		@Override
		public Object getCellValue(OptionRow row) {
			return row.getPosition();
		}
	}

	@SuppressWarnings("serial")
	public static class UnderlyingColumn extends SharedOptionColumn {
		public UnderlyingColumn() {
			super( Labels.UNDERLYING.text(), SwingConstants.LEFT, Color.black, UiColors.UNDERLYING_BG, SharedOptionColumn.narrowWidth);
		}

		@Override
		public Object getCellValue(OptionRow row) {
			return row.getUnderlying();
		}

		/**
		 * Unlike the pencil column, this forwards the click whatever the row's lock state.
		 */
		@Override
		public void onRowClick(OptionRowColumn<OptionRow> dataModel, OptionRow row, MouseEvent e) {
		    row.handleUnderlyingClick();
		
		}
	}
}
