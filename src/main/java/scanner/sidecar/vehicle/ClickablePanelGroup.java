/*
 * A group of clickable panels that works like radio buttons. Each panel added gets a
 * FilterActionListener on its filter box, tied to this group. select switches on only the chosen
 * panel's box and remembers that panel.
 */
package scanner.sidecar.vehicle;

import java.util.ArrayList;
import java.util.List;

/**
 * Panels of which one at a time is chosen: the filter box of the chosen one is on, the others off.
 */
class ClickablePanelGroup {
    private final List<ClickablePanel> panels = new ArrayList<>();
    private ClickablePanel selected;

    void add(ClickablePanel panel) {
        panels.add(panel);
        panel.getItem().getFilterBox().addActionListener(new FilterActionListener(this, panel));
    }

    ClickablePanel getSelected() {
        return selected;
    }

    /**
     * A panel outside the group can still become selected, and then every grouped box is switched
     * off.
     */
    static void select(ClickablePanelGroup group, ClickablePanel panel) {
        group.selected = panel;
        for (ClickablePanel p : group.panels) {
            p.getItem().getFilterBox().setSelected(p == panel);
        }
    }
}
