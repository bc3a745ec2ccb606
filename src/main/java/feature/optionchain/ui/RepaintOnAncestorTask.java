/*
 * Coalesced event-thread task that asks the sidecar frame enclosing the chain panel to update its
 * position. A panel with no SidecarContentPanel ancestor is left alone.
 */
package feature.optionchain.ui;

import javax.swing.SwingUtilities;

import veldaren.sidecar.SidecarContentPanel;

class RepaintOnAncestorTask extends CoalescedTask {
    final OptionChainPanel table2;

    RepaintOnAncestorTask(final OptionChainPanel table2) {
        // Passing null as the marker selects CoalescedTask's package constructor, because its
        // private one is not reachable from a subclass.
        super(table2, null);
        this.table2 = table2;
    }

    @Override
    void execute() {
        final SidecarContentPanel sidecarContentPanel = (SidecarContentPanel) SwingUtilities.getAncestorOfClass(SidecarContentPanel.class, this.table2);
        if (sidecarContentPanel != null) {
            sidecarContentPanel.getFrame().updatePosition();
        }
    }
}
