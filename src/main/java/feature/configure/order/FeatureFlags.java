/*
 * Adapts ChangeListener to ActionListener: every state change of a flag box fires onChange with an
 * ActionEvent whose source is the owning panel, not the box.
 */
package feature.configure.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Passes a change of one of the order entry panel's flag boxes on as an action of the panel.
 */
final class FeatureFlags implements ChangeListener {
    final OrderEntryPanel owner;
    final ActionListener onChange;

    FeatureFlags(OrderEntryPanel owner, ActionListener onChange) {
        this.owner = owner;
        this.onChange = onChange;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // The command string is always "flags".
        onChange.actionPerformed(new ActionEvent(owner, ActionEvent.ACTION_PERFORMED, "flags"));
    }
}
