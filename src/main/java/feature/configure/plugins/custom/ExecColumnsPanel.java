/*
 * Form panel that edits the column set of an execution table through a column selector. load hands
 * the selector a clone of the manager's current columns, so edits stay local until save replaces
 * the manager's columns with the selector's selection.
 */
package feature.configure.plugins.custom;

import feature.configure.ConfigException;
import feature.configure.panels.generic.BaseFormPanel;

import jcolumn.ColumnSelector;
import jcolumn.SelectorMode;

import talrenex.ExecColumnModel;
import talrenex.ExecTableColumnCollection;
import talrenex.ExecTableColumnMgr;

import ji18n.Language;

class ExecColumnsPanel extends BaseFormPanel {
    ColumnSelector columnSelector = new ColumnSelector(Language.get("Columns"), true, false);
    ExecTableColumnMgr columnMgr;
    
    ExecColumnsPanel(ExecTableColumnMgr columns) {
        addComponent(columnSelector, 101);
        columnMgr = columns;
    }
    
    // Overridden -- BaseFormPanel

    protected void load() {
        ExecTableColumnCollection allColumns = columnMgr.getColumns().clone();
        columnSelector.setModel(new ExecColumnModel(allColumns, this), SelectorMode.DEFAULT);
    }

    protected void save(boolean validating) throws ConfigException {
        // The cast relies on the selector returning the collection type that load supplied through
        // ExecColumnModel.
        columnMgr.setColumns((ExecTableColumnCollection)columnSelector.getSelection());
    }
}
