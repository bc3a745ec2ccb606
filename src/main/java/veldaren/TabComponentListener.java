/*
 * Keeps TabbedOwner's vector of HTML title views in step with a JTabbedPane's tabs as children are
 * added and removed. Each slot matches a tab index: a rendered View for an HTML title and null for
 * a plain one. Children that are UIResources are skipped in both directions.
 */
package veldaren;

import java.awt.Component;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.util.Vector;

import javax.swing.JTabbedPane;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;

class TabComponentListener implements ContainerListener {
    final TabbedOwner tabbedPane;

    private TabComponentListener(TabbedOwner tabbedPane) {
        this.tabbedPane = tabbedPane;
    }

    @Override
    public void componentAdded(ContainerEvent e) {
        JTabbedPane tp = (JTabbedPane)e.getContainer();
        Component c = e.getChild();
        if (c instanceof UIResource) {
            return;
        }
        int index = tp.indexOfComponent(c);

        String title = tp.getTitleAt(index);
        if (BasicHTML.isHTMLString(title)) {
            // With no vector yet, the first HTML title causes a whole new vector to be built
            // through createHtmlViews instead of inserting a single view.
            if (TabbedOwner.getHtmlViews(tabbedPane) == null) {
                TabbedOwner.setHtmlViews(tabbedPane, TabbedOwner.createHtmlViews(tabbedPane));
            } else {
                View v = BasicHTML.createHTMLView(tp, title);
                TabbedOwner.getHtmlViews(tabbedPane).insertElementAt(v, index);
            }
        } else {
            if (TabbedOwner.getHtmlViews(tabbedPane) == null) {
                return;
            }
            // Plain titles get a null slot so that later indices still line up; with no vector,
            // nothing is tracked.
            TabbedOwner.getHtmlViews(tabbedPane).insertElementAt(null, index);
        }
    }

    @Override
    public void componentRemoved(ContainerEvent e) {
        JTabbedPane tp = (JTabbedPane)e.getContainer();
        Object c = e.getChild();
        if (c instanceof UIResource) {
            return;
        }
        // The index is read from a pane client property because the removed child can no longer be
        // found in the pane. Without that property, nothing is removed.
        Integer index = (Integer)(tp.getClientProperty("__index_to_remove__"));
        if (index == null) {
            return;
        }
        if (TabbedOwner.getHtmlViews(tabbedPane) == null)
        {
            return;
        }
        if (TabbedOwner.getHtmlViews(tabbedPane).size() < index)
        {
            return;
        }
        TabbedOwner.getHtmlViews(tabbedPane).removeElementAt(index);
    }
}
