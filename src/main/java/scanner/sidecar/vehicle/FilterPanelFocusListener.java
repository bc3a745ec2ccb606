/*
 * When the filter panel gains keyboard focus, tells the host's advanced filter to activate that
 * panel, which turns focus into activation.
 */
package scanner.sidecar.vehicle;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FilterPanelFocusListener extends FocusAdapter {
    final AbstractFilterPanel panel;

    FilterPanelFocusListener(AbstractFilterPanel panel) {
        this.panel = panel;
    }

    @Override
    public void focusGained(FocusEvent e) {
        AbstractFilterPanel.getHost(panel).getAdvancedFilter().activate(panel);
    }
}
