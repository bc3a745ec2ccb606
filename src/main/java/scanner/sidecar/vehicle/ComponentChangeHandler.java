/*
 * Single-method callback that receives the changed editor component as its source.
 */
package scanner.sidecar.vehicle;

import java.awt.Component;

/**
 * Told, after the listeners of a {@link ChangeNotifier}, that a component of the template editor
 * changed.
 */
interface ComponentChangeHandler {
    void handleChange(Component source);
}
