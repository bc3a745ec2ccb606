package feature.optionhedger;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

import jtable.basic.NonEditableColumn;
import jtable.basic.RowTableModel;
import jtable.basic.SortableColumn;
import jtable.basic.TextRenderer;
import jtable.jtsrow.SortContext;

/**
 * Base for read-only option table columns that are always sortable and paint text or an icon with
 * fixed colours and alignment.
 */
@SuppressWarnings("serial")
public abstract class OptionColumnBase<R, M extends RowTableModel<R>> extends NonEditableColumn<R, M> implements SortableColumn {
	protected static final int narrowWidth = 80;
	protected static final int defaultWidth = 150;
	
	@Override public String getHeaderText() 			{ return m_name; }
	@Override public int getWidth() 					{ return m_width; }
	
	public abstract Object getCellValue( R row);
	
	/**
	 * A null foreground defaults to white and a null background to black, so the colour fields are
	 * never null.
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
	
	@Override
	public void configureRenderer( M model, R row, Component comp, boolean isSelected, boolean cellHasFocus) {
		// The shared text renderer must supply a JLabel here; any other component fails this cast.
		JLabel renderer		= (JLabel) comp;    
		renderer.setForeground( m_fg);
		renderer.setBackground( m_bg);
		renderer.setHorizontalAlignment( m_alignment);
		Object value		= getCellValue( row);
		// Icons are shown as images; any other non-null value is shown as its toString text.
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
}
