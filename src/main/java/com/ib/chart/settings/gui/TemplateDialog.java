/*
 * Shows a modal dialog that lists the .tpl files in the settings directory, one row each, with
 * edit and delete columns. Apply, Refresh and Remove buttons act on the selected row through
 * static handlers. Those handlers share the table, the editor and the name of the template in use.
 * onRefresh rebuilds every row from disk, and each row's bold name marks the template in use.
 */
package com.ib.chart.settings.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import belvalio.Settings;

import ji18n.Language;

import jtable.basic.ColumnList;
import jtable.basic.GridTable;
import jtable.basic.NonEditableColumn;
import jtable.basic.TableView;

/**
 * Lists the saved chart templates: each can be edited or deleted, the selected one applied, and
 * the list read again from the settings directory.
 */
public class TemplateDialog extends JDialog {
    private static final String EXTENSION = ".tpl";

    private final TemplateEditor editor;
    private final TableView<TemplateItem> table;
    private final GridTable<TemplateItem> grid;
    /**
     * This is compared with file names including the extension; null means no template is marked
     * as in use.
     */
    private String currentTemplate;

    public TemplateDialog(Window owner, TemplateEditor editor, String currentTemplate) {
        super(owner, Language.get("Chart_templates"), ModalityType.APPLICATION_MODAL);
        this.editor = editor;
        this.currentTemplate = currentTemplate;
        ColumnList columns = new ColumnList();
        columns.add(new NonEditableColumn<TemplateItem, TableView<TemplateItem>>() {
            @Override
            public String getHeaderText() {
                return Language.get("Name");
            }

            /** The template's name; the template in use is shown in bold. */
            @Override
            public void configureRenderer(TableView<TemplateItem> view, TemplateItem row, java.awt.Component c,
                    boolean selected, boolean focused) {
                if (c instanceof javax.swing.JLabel) {
                    ((javax.swing.JLabel) c).setText(row.getName());
                }
                // Only the font's style changes; its family and size stay the same.
                c.setFont(c.getFont().deriveFont(row.isCurrent() ? java.awt.Font.BOLD : java.awt.Font.PLAIN));
            }
        });
        columns.add(new EditTemplateEditor(this, null));
        columns.add(new DeleteTemplateEditor(this, null));
        table = new TableView<TemplateItem>(columns);
        grid = new GridTable<TemplateItem>(table);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(button("Apply", new TemplateApplyListener(this)));
        buttons.add(button("Refresh", new TemplateRefreshListener(this)));
        buttons.add(button("Remove", new TemplateRemoveListener(this)));
        getContentPane().add(new JScrollPane(grid), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Loading the rows before pack lets the dialog size itself to the list.
        onRefresh(this);
        pack();
        setLocationRelativeTo(owner);
    }

    private static JButton button(String key, java.awt.event.ActionListener l) {
        JButton b = new JButton(Language.get(key));
        b.addActionListener(l);
        return b;
    }

    private TemplateItem getSelected() {
        int row = grid.getSelectedRow();
        // With no selection, the grid returns a negative row, which becomes null here.
        return row < 0 ? null : table.getRow(row);
    }

    static void setCurrentTemplate(TemplateDialog dialog, String name) {
        dialog.currentTemplate = name;
    }

    static TemplateEditor getTemplateEditor(TemplateDialog dialog) {
        return dialog.editor;
    }

    /** Opens the selected template and closes the dialog. */
    static void onApply(TemplateDialog dialog) {
        TemplateItem item = dialog.getSelected();
        // If the template fails to open, the dialog stays open so the user can pick another.
        if (item != null && dialog.editor.openTemplate(item.getKey(), false)) {
            dialog.dispose();
        }
    }

    /** Lists the template files of the settings directory again. */
    static void onRefresh(TemplateDialog dialog) {
        dialog.table.clearRows();
        // The directory is the parent of the path that Settings resolves for ".tpl". A null
        // parent, or a folder that cannot be listed, gives an empty list.
        File dir = new File(Settings.resolvePath(EXTENSION)).getAbsoluteFile().getParentFile();
        File[] files = dir == null ? null : dir.listFiles();
        List<TemplateItem> items = new ArrayList<TemplateItem>();
        if (files != null) {
            for (File f : files) {
                // Only plain files ending in .tpl are listed, and they are marked current by exact
                // name. For example, "a.tpl" matches only the current name "a.tpl".
                if (f.isFile() && f.getName().endsWith(EXTENSION)) {
                    items.add(new TemplateItem(f, f.getName().equals(dialog.currentTemplate)));
                }
            }
        }
        for (TemplateItem item : items) {
            dialog.table.addRow(item);
        }
        // All rows are added before one change event is fired, so the view redraws once.
        dialog.table.fireTableDataChanged();
    }

    /** Deletes the selected template's file. */
    static void onRemove(TemplateDialog dialog) {
        TemplateItem item = dialog.getSelected();
        if (item == null) {
            return;
        }
        if (item.isCurrent()) {
            // The in-use mark is cleared before deleting, so the refreshed list bolds nothing.
            dialog.currentTemplate = null;
        }
        item.delete();
        // The list is read again from disk, so it shows what remains after the delete.
        onRefresh(dialog);
    }
}
