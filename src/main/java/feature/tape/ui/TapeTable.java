/*
 * Draws cells through GridTable, then redraws the message rows of a ChartCellRenderer and
 * highlights cells whose label text contains the search text. Any edit to the search document
 * repaints the whole table, and destroy removes that document listener so the document no longer
 * refers to the table.
 */
package feature.tape.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import com.ib.chart.timesales.gui.ChartCellRenderer;

import jtable.basic.GridTable;
import jtable.basic.TableView;

/**
 * The table of a time and sales tape: its cells are drawn by the tape's columns, and cells holding
 * the text of the tape's search box are highlighted.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class TapeTable extends GridTable {

	private static final Color MATCH = new Color(0xFFF3A0);

	private final Document searchModel;
	private final DocumentListener searchListener = new DocumentListener() {
		@Override
		public void insertUpdate(DocumentEvent e) {
			repaint();
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			repaint();
		}

		@Override
		public void changedUpdate(DocumentEvent e) {
			repaint();
		}
	};

	public TapeTable(TableView model, TableColumnModel columnModel, Document searchModel) {
		super(model, columnModel);
		this.searchModel = searchModel;
		// Keeps the given column model even when the data model's structure changes, which matters
		// when another table shares that column model.
		setAutoCreateColumnsFromModel(false);
		if (searchModel != null) {
			searchModel.addDocumentListener(searchListener);
		}
	}

	private String searchText() {
		try {
			// A null document means no search; the text is trimmed, so spaces alone never
			// highlight anything.
			return searchModel == null ? "" : searchModel.getText(0, searchModel.getLength()).trim();
		} catch (BadLocationException e) {
			return "";
		}
	}

	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component c = super.prepareRenderer(renderer, row, column);
		if (renderer instanceof ChartCellRenderer) {
			// a message row (how old the data is, which contract is active) shows its message, not the column's text
			c = renderer.getTableCellRendererComponent(this, null, isCellSelected(row, column), false, row, column);
		}
		String text = searchText();
		// The match is a case-sensitive substring test on the label text: searching "12.5"
		// highlights "112.50".
		if (!text.isEmpty() && c instanceof JLabel && String.valueOf(((JLabel) c).getText()).contains(text)) {
			c.setBackground(MATCH);
			c.setForeground(Color.BLACK);
		}
		return c;
	}

	public void destroy() {
		if (searchModel != null) {
			searchModel.removeDocumentListener(searchListener);
		}
	}
}
