/*
 * Adds nothing to ButtonUI2; it only passes the toggle button on to its constructor.
 */
package veldaren.sidecar;

/**
 * The sidecar toggle buttons' look (ButtonUI2), under the name the scanner's sidecar uses.
 */
public class SidecarToggleButtonUI extends ButtonUI2 {

    public SidecarToggleButtonUI(SidecarToggleButton button) {
        super(button);
    }
}
