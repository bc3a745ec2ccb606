/*
 * On each action, runs two static OrderDefaultPanel2 steps on its owner in a fixed order:
 * applyTagFlagsOf first, then updateDisplaySize.
 */
package feature.configure.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The fourth option box: shows or hides the apply-tag message and updates the display size row.
 */
class FourthOptionListener implements ActionListener {
    final OrderDefaultPanel2 owner;

    FourthOptionListener(OrderDefaultPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        OrderDefaultPanel2.applyTagFlagsOf(owner);
        OrderDefaultPanel2.updateDisplaySize(owner);
    }
}
