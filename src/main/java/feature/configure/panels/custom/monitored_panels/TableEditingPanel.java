/*
 * Table editing settings page: a TagChoicePanel between the primary and secondary editing labels
 * fills a one-cell grid. reload copies the user setting into it, and applyChanges writes the
 * selection back.
 */
package feature.configure.panels.custom.monitored_panels;

import feature.configure.ConfigException;
import feature.configure.panels.generic.BasePanel;

import java.awt.GridLayout;

import trader.common.FontUtils;
import trader.common.tag.LabelKeys;
import trader.common.tag.TagChoicePanel;

/**
 * 表格编辑设置
 */
public class TableEditingPanel extends BasePanel {

    private final TagChoicePanel tagEditor = new TagChoicePanel(LabelKeys.EDITING_PRIMARY, LabelKeys.EDITING_SECONDARY, false);

    public TableEditingPanel() {
        super();
        // A 1x1 grid makes the choice panel fill the page.
        setLayout(new GridLayout(1, 1));
        add(tagEditor);
        setBorder(FontUtils.createTitledBorder("Table_editing"));
    }

    @Override
    public void applyChanges(boolean isOk) throws ConfigException {
        super.applyChanges(isOk);
        getContext().getUserSettings().setTableEditing(tagEditor.getSelected());
    }

    @Override
    protected void reload() {
        tagEditor.setSelected(getContext().getUserSettings().getTableEditing());
    }
}
