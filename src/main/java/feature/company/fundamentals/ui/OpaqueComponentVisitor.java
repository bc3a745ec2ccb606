/*
 * A visitor for the panel's component tree that clears the opaque flag on every JComponent,
 * letting parent backgrounds show through; afterVisit does nothing.
 */
package feature.company.fundamentals.ui;

import java.awt.Component;

import javax.swing.JComponent;

import obtator.trader.common.traverse.ComponentVisitor;

class OpaqueComponentVisitor implements ComponentVisitor {

    final FundamentalsPanel2 panel;

    OpaqueComponentVisitor(FundamentalsPanel2 fundamentalsPanel) {
        panel = fundamentalsPanel;
    }

    @Override
    public void visit(Component component) {
        if (component instanceof JComponent) {
            JComponent jComp = (JComponent)component;
            jComp.setOpaque(false);
        }
    }

    @Override
    public void afterVisit(Component component) {

    }
}
