/*
 * Change handler whose default handleChange passes the changed component to packWindow;
 * implementers supply only packWindow.
 */
package scanner.sidecar.vehicle;

import java.awt.Component;

/**
 * A change handler that resizes the window of the changed component.
 */
interface ResizeHandler extends ComponentChangeHandler {
    void packWindow(Component component);

    @Override
    default void handleChange(Component source) {
        packWindow(source);
    }
}
