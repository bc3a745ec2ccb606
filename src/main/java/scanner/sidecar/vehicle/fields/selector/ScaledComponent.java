/*
 * Implementations store only alpha, and getScale returns it unchanged by default. So alpha 0.5
 * means half of the preferred height.
 */
package scanner.sidecar.vehicle.fields.selector;

/**
 * A component a fade animation shows partly: its alpha goes from 0.0 to 1.0, and the layout gives
 * it that share of its height.
 */
public interface ScaledComponent {

    double getAlpha();

    void setAlpha(double alpha);

    /** The share of its preferred height the component takes: its alpha. */
    default double getScale() {
        return getAlpha();
    }
}
