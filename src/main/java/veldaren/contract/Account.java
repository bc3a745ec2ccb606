/*
 * Focus listener that wraps an optional further listener, so one listener on the field covers both
 * the key flush and the caller's own handling.
 */
package veldaren.contract;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Focus listener of a {@link ContractComboBox}'s editor field: when the field gains the focus, the
 * keys queued for it (queueKeyEvent) are typed into it. A further listener, when given, is told
 * of the focus changes after that.
 */
class Account implements FocusListener {

    final ContractComboBox owner;
    private final FocusListener next;

    Account(ContractComboBox owner, FocusListener next) {
        this.owner = owner;
        this.next = next;
    }

    @Override
    public void focusGained(FocusEvent e) {
        // Drained first, so the queued keys are in the field before the further listener reacts to
        // the gain.
        ContractComboBox.drainPending(owner);
        if (next != null) {
            next.focusGained(e);
        }
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Losing focus is only forwarded; queued keys are left alone.
        if (next != null) {
            next.focusLost(e);
        }
    }
}
