/*
 * Listener for filter components. accepts decides whether a component is followed,
 * componentActivated must be implemented, and componentChanged does nothing by default.
 */
package scanner.sidecar.vehicle;

import java.awt.Component;

/**
 * Told when a filter component of the template editor is activated or changed.
 */
interface FilterChangeListener2 {

    /** Whether the listener follows the component. */
    boolean accepts(Component c);

    void componentActivated(Component c);

    /** The component's value changed; listeners that only follow activation ignore it. */
    default void componentChanged(Component c) {
    }
}
