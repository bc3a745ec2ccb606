/*
 * Listens for state changes on an OptionsPanel's check boxes, keeps the first box exclusive of the
 * other two, and then notifies the panel.
 */
package feature.configure.order;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// selecting the first check box clears the other two
class MutualExclusionListener implements ChangeListener {
    MutualExclusionListener(OptionsPanel owner) {
        this.panel = owner;
    }
    @Override
    public void stateChanged(ChangeEvent e) {
        if ( OptionsPanel.primaryBoxOf(panel).isSelected() ) {
            OptionsPanel.secondBoxOf(panel).setSelected(false);
            OptionsPanel.thirdBoxOf(panel).setSelected(false);
        }
        // Runs on every change event, including ones where no box was cleared.
        OptionsPanel.onSelectionChanged(panel);
    }
    final OptionsPanel panel;
}
