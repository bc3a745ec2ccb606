/*
 * Tree node for one named execution-table column set; its name is both the tree label and the tag.
 * The column panel is built lazily on the first getPanel call, guarded by the selected flag so
 * later calls reuse the same panel.
 */
package feature.configure.plugins.custom;

import feature.configure.panels.generic.ConfigPanelBase;
import feature.configure.plugins.generic.ConfigTreeNode;

import jclient.ApplicationMode;

import talrenex.ExecTableColumnMgr;

class ExecTableColumnsPlugin extends ConfigTreeNode {
    private final String name;
    private final ExecTableColumnMgr columns;
    
    public ExecTableColumnsPlugin(ConfigTreeNode parent, String name, ExecTableColumnMgr columns) {
        super(parent, name, ApplicationMode.FINANCIAL_DATA);
        
        this.name = name;
        this.columns = columns;
    }
    
    // Overridden -- ConfigTreeNode

    public String tagName() {
        return name;
    }
    
    /* (non-Javadoc)
     * @see feature.configure.plugins.generic.ConfigTreeNode#getPanel()
     */
    public ConfigPanelBase getPanel() {
        if (!isSelected()) {
            setPanel(new ExecColumnsPanel(columns));
            setSelected(true);
        }
        return super.getPanel();
    }
}
