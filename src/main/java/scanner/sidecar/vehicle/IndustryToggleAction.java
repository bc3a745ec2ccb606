/*
 * Toggle action beside the industry button: every press passes null to
 * IndustrySelectionPanel.applyIndustryFor for the owning panel, so the chosen industry is cleared.
 */
package scanner.sidecar.vehicle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The toggle beside the industry button: clears the chosen industry (which hides the toggle).
 */
class IndustryToggleAction implements ActionListener {
    final IndustrySelectionPanel owner;

    IndustryToggleAction(IndustrySelectionPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // guess: the toggle only shows while an industry is set, and clearing is its one action
        IndustrySelectionPanel.applyIndustryFor(owner, null);
    }
}
