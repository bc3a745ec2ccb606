package com.ib.chart.settings.gui;


import obtator.jutils.DebugFlags;
import javax.swing.JButton;
import javax.swing.JComponent;

import ji18n.Language;

import jtable.basic.ButtonColumn;
import jtable.basic.TableView;

/**
 * EditTemplateEditor shows a JButton to edit a single template (shown in the
 * JTable of TemplateDialog)
 */
class EditTemplateEditor extends ButtonColumn<TemplateItem> {

    // components
    final JButton editButton = new JButton(Language.get("Edit"));
    // container
    final TemplateDialog owner;

    /**
     * Constructs an EditTemplateEditor linked to the specified manage template
     * dialog
     *
     * @param tm the dialog
     */
    private EditTemplateEditor(TemplateDialog tm) {
        owner = tm;
    }

    @Override
    public JComponent getButton() {
        return editButton;
    }

    @Override
    public void onAction(TableView<TemplateItem> table, TemplateItem obj, Object line) {
        if (!DebugFlags.enabled) {
            // The dialog closes only if the template opened for editing. Otherwise it stays open.
            boolean cond = TemplateDialog.getTemplateEditor(owner).openTemplate(obj.getKey(), true);
            if (!cond)
                return;
        }
        owner.dispose();
    }

    EditTemplateEditor(TemplateDialog tm, MgActionListener listener) {
        this(tm);
    }
}
