/*
 * Resolves a node path string to a tree path, expanding along the way if asked, then selects that
 * path and makes it viewable in the tree.
 */
package jclient;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

class TreeSelectionRunnable implements Runnable {

   final JTree         tree;

   final String        nodePath;

   final boolean       expand;

   final QAHelper helper;

   TreeSelectionRunnable(QAHelper helper, JTree tree, String nodePath, boolean expand) {
      this.helper = helper;
      this.tree = tree;
      this.nodePath = nodePath;
      this.expand = expand;
   }

   @Override
   public void run() {
      TreePath path = QAHelper.resolvePath(this.helper, this.tree, this.nodePath, this.expand);
      // A path that cannot be resolved leaves the tree's current selection untouched.
      if (path == null) return;
      this.tree.setSelectionPath(path);
      this.tree.makeVisible(path);
   }
}
