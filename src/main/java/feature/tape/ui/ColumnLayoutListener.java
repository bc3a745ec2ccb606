/*
 * Listens to a tape table's column model and saves the panel's column layout on every real move or
 * width change, passing the column model that fired as the source. Added, removed and selection
 * events are ignored.
 */
package feature.tape.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

/**
 * Saves the column layout when the user moves or resizes a column (the panel skips it while the
 * columns are frozen or being rebuilt).
 */
class ColumnLayoutListener implements TableColumnModelListener
{
    final TimeSalesPanel owner;

    ColumnLayoutListener( TimeSalesPanel owner) {
        this.owner = owner;
    }

    private void save( Object source) {
        TimeSalesPanel.saveColumnLayoutFor( owner, TimeSalesPanel.getTableModel( owner).getColumns(), source);
    }

    @Override
    public void columnMoved( TableColumnModelEvent e) {
        // During a drag Swing can report a move whose from and to index are equal; those are
        // skipped so only a real reorder is saved.
        if (e.getFromIndex() != e.getToIndex()) {
            save( e.getSource());
        }
    }

    @Override
    public void columnMarginChanged( ChangeEvent e) {
        save( e.getSource());
    }

    @Override
    public void columnAdded( TableColumnModelEvent e) {
    }

    @Override
    public void columnRemoved( TableColumnModelEvent e) {
    }

    @Override
    public void columnSelectionChanged( ListSelectionEvent e) {
    }
}
