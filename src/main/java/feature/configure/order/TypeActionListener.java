/*
 * Built for exactly one of two panels: each constructor sets one field and leaves the other null,
 * and actionPerformed branches on which one is set.
 */
package feature.configure.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A new type chosen in a type combo: the attached-order section opens the fields of the type and
 * fills in the stop prices; the size section updates its amount field for the quantity type.
 */
class TypeActionListener implements ActionListener {
    final OrderDefaultPanel attached;
    final OrderDefaultPanel2 sizes;

    TypeActionListener(OrderDefaultPanel owner) {
        this.attached = owner;
        this.sizes = null;
    }

    TypeActionListener(OrderDefaultPanel2 owner) {
        this.attached = null;
        this.sizes = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // For the attached section, three steps run in a fixed order: stops are synced, then the
        // section is refreshed, then visibility is updated.
        if (attached != null) {
            OrderDefaultPanel.syncStops(attached);
            OrderDefaultPanel.refreshOf(attached);
            attached.updateVisibility();
        } else {
            OrderDefaultPanel2.refreshAmount(sizes);
        }
    }
}
