/*
 * Holds one reference to the filter panel last passed to activate. Nothing here clears it, so it
 * changes only when another panel is activated.
 */
package scanner.sidecar.vehicle;

/**
 * Which filter panel of a template's fields the user works in: the one that last gained focus.
 */
public class ActiveFilterPanel {
    private AbstractFilterPanel active;

    /** Makes the panel the active one. */
    public void activate(AbstractFilterPanel panel) {
        active = panel;
    }

    /** @return the active panel; null before any gained focus */
    public AbstractFilterPanel getActive() {
        return active;
    }
}
