/*
 * Static holder for shared Swing actions; EDIT_ALLOCATIONS is a single instance, so enabling or
 * disabling it affects every component bound to it.
 */
package jclient.page;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jclient.ClientApp;

/**
 * The actions of the pages that open other windows for them.
 */
public final class PageActions {
    private PageActions() {
    }

    /** Opens the allocation settings (the advisor's allocation groups and profiles). */
    public static final AbstractAction EDIT_ALLOCATIONS = new EditAllocations();

    static final class EditAllocations extends AbstractAction {
        private static final long serialVersionUID = 1L;

        EditAllocations() {
            // The label text is read once, when the class initializes the constant.
            super(trader.common.tag.LabelKeys.ALLOCATION.text());
        }

        @Override
        public void actionPerformed(ActionEvent event) {
            // Hands the allocation node's tag to the configuration manager, which opens that node.
            ClientApp.getInstance().getConfigurationManager().openNode(feature.configure.plugins.generic.ConfigTreeNode.allocationTag);
        }
    }
}
