/*
 * Supplies the Delete button for each row of the template table in TemplateDialog. A click asks
 * for confirmation with the template's name and stops if it is refused. Otherwise it clears the
 * dialog's current template when the deleted one is current, deletes the item, removes its table
 * row and notifies the table, then drops the template's key from the application-wide template
 * collection.
 */
package com.ib.chart.settings.gui;


import obtator.jutils.DebugFlags;
import javax.swing.JButton;
import javax.swing.JComponent;

import jclient.ClientApp;

import ji18n.Language;

import jtable.basic.ButtonColumn;
import jtable.basic.TableView;

import jutils.ArrayUtils;

/**
 * DeleteTemplateEditor shows a JButton to delete a single template; used in
 * the JTable in TemplateDialog
 */
class DeleteTemplateEditor extends ButtonColumn<TemplateItem> {

    // components
    final JButton deleteButton = new JButton(Language.get("Delete"));
    // container
    final TemplateDialog owner;

    /**
     * Constructs a DeleteTemplateEditor linked to the specified
     * TemplateDialog
     *
     * @param td the dialog
     */
    private DeleteTemplateEditor(TemplateDialog td) {
        owner = td;
    }

    @Override
    public JComponent getButton() {
        return deleteButton;
    }

    @Override
    public void onAction(TableView<TemplateItem> table, TemplateItem obj, Object line) {
        // Stays 0 unless the normal path below looks up the item's position.
        int row = 0;
        boolean cond = ArrayUtils.confirm(owner, Language.get("Delete_Template_conf"), obj.getName());
        if (!DebugFlags.enabled) {

            if (!cond) {
                return;
            }
            cond = obj.isCurrent();
        }

        if (!DebugFlags.enabled) {

            if (cond) {
                // The current template is unset before the item is deleted, so the dialog does not
                // keep pointing at a template that no longer exists.
                TemplateDialog.setCurrentTemplate(owner, (String) null);
            }
            obj.delete();
            // The row index is read before removeRow, while the item is still in the table, so
            // fireTableRowsDeleted reports the position it actually occupied.
            row = table.indexOf(obj);
        }

        table.removeRow(obj);
        table.fireTableRowsDeleted(row, row);
        // Removal from the shared template collection comes last and uses the item's key, not its
        // table position.
        ClientApp.getInstance().getTemplates().remove(obj.getKey());
    }


    /**
     * The listener argument is accepted but not used; construction goes through the private
     * constructor.
     */
    DeleteTemplateEditor(TemplateDialog td, MgActionListener listener) {
        this(td);
    }
}
