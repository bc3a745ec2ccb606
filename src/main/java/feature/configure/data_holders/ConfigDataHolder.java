/*
 * A one-column table panel listing a node's children by their toString names. load replaces all
 * rows with the current children. save walks children and rows side by side by index and renames
 * each child whose name was edited.
 */
package feature.configure.data_holders;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import ji18n.Language;

import feature.configure.plugins.generic.ConfigTreeNode;

/**
 * The list of a node's pages (its children), each under the name the tree shows it by; load reads
 * the names from the children, save gives each child whose name was edited its new name.
 */
public class ConfigDataHolder extends JPanel {
    private static final long serialVersionUID = 1L;

    private final ConfigTreeNode node;
    private final DefaultTableModel model = new DefaultTableModel(new Object[] {Language.get("Name")}, 0);

    public ConfigDataHolder(ConfigTreeNode node) {
        super(new BorderLayout());
        this.node = node;
        add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        // The rows are filled once here; call load again after the children change.
        load();
    }

    public void load() {
        // The table is cleared first so that repeated loads do not duplicate rows.
        model.setRowCount(0);
        for (int i = 0; i < node.getChildCount(); i++)
            model.addRow(new Object[] {node.getChildAt(i).toString()});
    }

    public void save() {
        // The loop stops at the shorter of children and rows, so any extra rows or children are
        // ignored. For example, with 3 children and 2 rows only children 0 and 1 are checked.
        for (int i = 0; i < node.getChildCount() && i < model.getRowCount(); i++) {
            // The cast requires every child to be a ConfigTreeNode; any other TreeNode type throws
            // ClassCastException.
            ConfigTreeNode child = (ConfigTreeNode) node.getChildAt(i);
            // Trimming means surrounding spaces are not kept and a whitespace-only edit counts as
            // empty.
            String name = String.valueOf(model.getValueAt(i, 0)).trim();
            // Empty and unchanged names are skipped, so only real edits call setDisplayName.
            if (!name.isEmpty() && !name.equals(child.toString()))
                child.setDisplayName(name);
        }
    }
}
