/*
 * Finds a tree node by walking the model from the root, one path segment per level, matching each
 * child by its text. The public call only queues a TreeSelectionRunnable on the event thread.
 * resolvePath is the package's way in to the private lookup.
 */
package jclient;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Drives windows the way a tester would: selects the node of a tree named by its path, the texts
 * of the nodes below the root separated by '/' ("Orders/Presets/Stocks").
 */
public class QAHelper {

    private static final String SEPARATOR = "/";

    /** Selects the node and makes it visible, on the event thread; expand also opens the node. */
    public void selectTreeNode(JTree tree, String nodePath, boolean expand) {
        // Returns at once; the lookup and any expanding happen later, so the caller never learns
        // whether the path was found.
        SwingUtilities.invokeLater(new TreeSelectionRunnable(this, tree, nodePath, expand));
    }

    /** The path of the node, or null when a part of the path names no child. */
    private TreePath findPath(JTree tree, String nodePath, boolean expand) {
        TreeModel model = tree.getModel();
        Object node = model.getRoot();
        // A model with no root gives null.
        if (node == null) {
            return null;
        }
        TreePath path = new TreePath(node);
        // Empty segments are skipped, so "/Orders//Presets/" resolves like "Orders/Presets", and
        // an empty path gives the root alone.
        for (String name : nodePath.split(SEPARATOR)) {
            if (name.isEmpty()) {
                continue;
            }
            Object child = null;
            // The loop stops at the first child whose toString equals the segment, so of two
            // children with the same text the first wins.
            for (int i = 0; i < model.getChildCount(node) && child == null; i++) {
                Object candidate = model.getChild(node, i);
                if (name.equals(String.valueOf(candidate))) {
                    child = candidate;
                }
            }
            if (child == null) {
                return null;
            }
            node = child;
            path = path.pathByAddingChild(child);
        }
        // The path is expanded only once it has fully resolved; a path that fails part-way expands
        // nothing.
        if (expand) {
            tree.expandPath(path);
        }
        return path;
    }

    /**
     * The helper is passed in because findPath is an instance method.
     */
    static TreePath resolvePath(QAHelper helper, JTree tree, String nodePath, boolean expand) {
        return helper.findPath(tree, nodePath, expand);
    }
}
