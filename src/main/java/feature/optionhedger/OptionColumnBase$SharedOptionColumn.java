package feature.optionhedger;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;

import jtable.basic.NonEditableColumn;

/**
 * A column of the option hedger's tables: header text, alignment, colours (null keeps the
 * table's) and width; each column gives its cell value and may react to clicks on its cells.
 */
@SuppressWarnings("serial")
public abstract class OptionColumnBase$SharedOptionColumn extends NonEditableColumn<OptionRow, OptionRowColumn<OptionRow>> implements java.io.Serializable {
	/** Width of the narrow columns. */
	public static final int narrowWidth = 80;

	private final String header;
	private final int alignment;
	private final Color foreground;
	private final Color background;
	private final int width;

	protected OptionColumnBase$SharedOptionColumn( String header, int alignment, Color foreground, Color background, int width) {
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

	@Override
	public Object getValue( OptionRowColumn<OptionRow> view, OptionRow row) {
		return getCellValue( row);
	}

	@Override
	public void configureRenderer( OptionRowColumn<OptionRow> view, OptionRow row, Component component, boolean selected, boolean focused) {
		if (!(component instanceof JLabel)) return;
		JLabel label = (JLabel) component;
		Object value = getCellValue( row);
		label.setHorizontalAlignment( alignment);
		label.setIcon( value instanceof Icon ? (Icon) value : null);
		label.setText( value == null || value instanceof Icon ? "" : String.valueOf( value));
		if (!selected) {
			if (foreground != null) label.setForeground( foreground);
			if (background != null) label.setBackground( background);
		}
	}
}
