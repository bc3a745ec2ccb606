/*
 * Visits the components of the popup and turns on focus traversal keys for every JTable it meets,
 * so Tab can leave a table; other components and the after-visit step are left unchanged.
 */
package qmor.additionalparams;

import java.awt.Component;

import javax.swing.JTable;

import obtator.trader.common.traverse.ComponentVisitor;

/**
 * Lets Tab leave the tables of the popup for the next field, so the keyboard walks through every
 * field of the popup.
 */
class TraversalAction implements ComponentVisitor {
    final AttachedPopup popup;

    TraversalAction(AttachedPopup popup) {
        this.popup = popup;
    }

    @Override
    public void visit(Component component) {
        if (component instanceof JTable) {
            component.setFocusTraversalKeysEnabled(true);
        }
    }

    @Override
    public void afterVisit(Component component) {
    }
}
