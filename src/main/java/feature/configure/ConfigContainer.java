/*
 * Joins a settings node's naming to Swing's TreeNode navigation, and adds its page, tree events,
 * change listeners, popup actions, access and parent link.
 */
package feature.configure;

import javax.swing.event.ChangeListener;
import javax.swing.tree.TreeNode;

import feature.configure.panels.generic.ConfigPanelBase;
import feature.configure.plugins.generic.ConfigTreeEvent;

/**
 * A node of the settings tree that holds a page and child nodes.
 */
public interface ConfigContainer extends ConfigNode, TreeNode {
    /** The key a path names this node by (its label). */
    default String getNodeKey() {
        // The key defaults to the label, so siblings with the same label also share a key.
        return getLabel();
    }

    ConfigPanelBase getPanel();

    /** The page that edits this node's settings. */
    default ConfigPanelBase getEditor() {
        // The editor defaults to the same page as getPanel; override this to edit through another
        // page.
        return getPanel();
    }

    void fireEvent(ConfigTreeEvent event);

    void addChangeListener(ChangeListener listener);

    ConfigActionProvider getActionProvider();

    boolean isDynamic();

    boolean isAccessible();

    void setParentContainer(ConfigContainer container);
}
