/*
 * A toggle-button header UI that paints a vertical gradient when the button is selected and
 * otherwise uses ButtonUI2's background.
 */
package scanner.sidecar.vehicle;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Paint;

import veldaren.sidecar.ButtonUI2;
import veldaren.sidecar.SidecarToggleButton;
import jutils.ColorPalette;

class GradientHeaderUI extends ButtonUI2 {
    final FieldGroupPanel owner;
    // guess: the header's base colour is the sidecar's primary colour
    private final Color baseColor = PRIMARY_COLOR;

    GradientHeaderUI(FieldGroupPanel owner, final SidecarToggleButton rb) {
        super(rb);
        this.owner = owner;
    }

    @Override
    protected Paint getBackgroundPaint(boolean isSelected) {
        // The gradient runs from a brighter base colour at y=0 to the header background at y=18.
        // GradientPaint is acyclic by default, so every pixel below 18 px gets the header
        // background colour.
        if (isSelected) {
            return new GradientPaint(
                    0, 0, baseColor.brighter(),
                    0, 18, ColorPalette.HEADER_BACKGROUND);
        } else {
            return super.getBackgroundPaint(isSelected);
        }
    }
}
