/*
 * Holds one mutable active flag, false until setActive changes it.
 */
package trader.configuration.data;

/** The state of a window kind's settings while its windows use them: whether they are the active ones. */
public class ConfigContent {
    private boolean active;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
