/*
 * Builds the configuration window's split view and tracks which node's page is shown. Selecting a
 * node in the tree records it in FrameManager and queues a RefreshTask. display selects and
 * scrolls to a node, enables its page when needed, refreshes the page only the first time it is
 * shown in a session, puts it into the right pane and queues any pending command. startSession
 * must run at each opening so that pages read their settings again. reload refreshes the tree
 * model and shows the selection again.
 */
package feature.configure;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import feature.configure.panels.generic.ConfigPanelBase;

/**
 * The content of the configuration window: the settings tree on the left, the selected node's page on the right.
 */
public class ConfigurationPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final FrameManager frameManager;
    private final JTree tree;
    private final JScrollPane pageScroll = new JScrollPane();
    private ConfigContainer shown;
    /**
     * An identity set compares pages by reference, so each page instance is refreshed once per
     * session even if it overrides equals.
     */
    private final java.util.Set<ConfigPanelBase> loaded = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<ConfigPanelBase, Boolean>());

    public ConfigurationPanel(FrameManager frameManager) {
        super(new BorderLayout());
        this.frameManager = frameManager;
        tree = new JTree(frameManager.getManager().getTreeModel());
        tree.setRootVisible(true);
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.addTreeSelectionListener(e -> {
            final Object node = e.getPath().getLastPathComponent();
            // The node != shown check skips the selection that display itself causes through
            // setSelectionPath, so that selection does not loop back into another select and
            // refresh.
            if (node instanceof ConfigContainer && node != shown) {
                frameManager.selectNode((ConfigContainer) node);
                // Queues a RefreshTask for the captured node to run after the current selection
                // event finishes.
                SwingUtilities.invokeLater(new RefreshTask(this, () -> node));
            }
        });
        JScrollPane treeScroll = new JScrollPane(tree);
        treeScroll.setPreferredSize(new Dimension(220, 500));
        pageScroll.setBorder(BorderFactory.createEmptyBorder());
        pageScroll.setPreferredSize(frameManager.getManager().getRoot().getPreferredSize()); // the tree's largest page (ConfigTreeNode)
        add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treeScroll, pageScroll), BorderLayout.CENTER);
    }

    static ConfigurationPanel getContentView(ConfigurationPanel owner) {
        return owner;
    }

    /** The window opens again: every page reads the settings anew. */
    void startSession() {
        // Clearing loaded makes every page refresh on its next display; clearing shown lets the
        // listener treat the next selection of the same node as new.
        loaded.clear();
        shown = null;
    }

    public JTree getTree() {
        return tree;
    }

    public ConfigContainer getShownNode() {
        return shown;
    }

    /** Reloads the tree from the model (the nodes may have been rebuilt) and shows the selected node again. */
    public void reload(boolean keepPage) {
        frameManager.getManager().getTreeModel().reload();
        ConfigContainer selected = frameManager.getSelectedNode();
        // With keepPage false the shown node is forgotten, so no stale node stays marked as shown
        // when nothing is selected.
        if (!keepPage)
            shown = null;
        // With no selection nothing is displayed, and the right pane keeps its old view.
        if (selected != null)
            display(selected);
    }

    /** Selects the node in the tree and shows its page; runs the window's pending command on it. */
    public void display(Object value) {
        // Anything that is not a settings node, null included, is ignored.
        if (!(value instanceof ConfigContainer))
            return;
        ConfigContainer node = (ConfigContainer) value;
        TreePath path = new TreePath(frameManager.getManager().getTreeModel().getPathToRoot(node));
        // This is set before setSelectionPath so the selection listener sees node == shown and
        // does not select or refresh the node a second time.
        shown = node;
        tree.setSelectionPath(path);
        tree.scrollPathToVisible(path);
        ConfigPanelBase page = node.getPanel();
        page.setContainer(node);
        // a page a node set (ConfigTreeNode.setPanel) starts disabled: it is enabled when shown, if its node is accessible
        if (!page.isEnabled() && node.isAccessible())
            page.enablePanel(true);
        // a page reads the settings the first time it is shown in this opening of the window; later it keeps its edits
        if (loaded.add(page))
            page.refresh();
        // Replaces whatever page was in the right pane.
        pageScroll.setViewportView(page);
        // Queued so the scroll reset runs after the current event, once the new page sits in the
        // viewport.
        SwingUtilities.invokeLater(new ScrollResetTask(this, pageScroll));
        // takeCommand resets the stored command to NONE, so a command runs on one displayed page
        // only and later displays get NONE.
        ConfigurationCommand command = frameManager.takeCommand();
        // A page that is not a CommandPanel drops the command, because it has already been taken.
        if (command != ConfigurationCommand.NONE && page instanceof CommandPanel)
            SwingUtilities.invokeLater(new CommandTask(this, (CommandPanel) page, command));
        // The viewport content changed, so the page must be laid out and painted again.
        revalidate();
        repaint();
    }
}
