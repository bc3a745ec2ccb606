/*
 * Table for a quote matrix page that installs the span-drawing header UI and a focus handler tied
 * to the page. It offers two helpers: one ends an edit in progress, the other selects the first
 * row when nothing is selected.
 */
package trader.quotematrix;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;

import jclient.CustomTable;

/**
 * The table of a quote matrix page: its header joins the paired columns (QuoteMatrixTableHeaderUI),
 * an edit in progress is stopped when the table loses the focus, and gaining the focus selects a
 * row when none is.
 */
public class QuoteMatrixTable extends CustomTable
{
  private static final long serialVersionUID = 1L;

  public QuoteMatrixTable(QuoteMatrixPage page)
  {
    super(page);
    JTableHeader header = getTableHeader();
    if (header != null) {
      header.setUI(new QuoteMatrixTableHeaderUI());
    }
    addFocusListener(new TableFocusHandler(this, page));
  }

  /** Commits the edit in progress; one that cannot be committed is dropped. */
  public void stopEditorIfNeeded()
  {
    if (!isEditing()) return;
    TableCellEditor editor = getCellEditor();
    // stopCellEditing returns false when the value cannot be taken; cancelling then discards it,
    // so editing always ends.
    if (editor != null && !editor.stopCellEditing()) {
      editor.cancelCellEditing();
    }
  }

  /** The first row is selected when the table has rows and none is selected. */
  void selectRowIfNone()
  {
    // With 5 rows and none selected, row 0 becomes selected; an empty table stays as it is.
    if (getSelectedRow() < 0 && getRowCount() > 0) {
      setRowSelectionInterval(0, 0);
    }
  }
}
