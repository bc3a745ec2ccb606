/*
 * Focus listener that passes its owning OrderFieldsPanel to the static scaleFieldsChanged hook
 * whenever a scale field loses focus.
 */
package feature.configure.order;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Leaving a scale field: the price field switches to scale mode when a scale value is set.
 */
class ScaleFocusHandler extends FocusAdapter {
    final OrderFieldsPanel owner;

    ScaleFocusHandler(OrderFieldsPanel owner) {
        this.owner = owner;
    }

    /**
     * Runs on every focus loss, whether or not the field was edited.
     */
    @Override
    public void focusLost(FocusEvent e) {
        OrderFieldsPanel.scaleFieldsChanged(owner);
    }
}
